/*
 * Date-grouped file list response: each ItemsBeanX holds one date and its ItemsBean entries, and
 * FileUrl is returned once for the whole response rather than per file. In the sample, groups run
 * from the newest date to the oldest, and each file carries an id, a FileName, a Created time and
 * a SerialNumber.
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class PictureListModel extends BaseModel{

    /**
     * State : 0
     * Message :
     * FileUrl : http://203.0.113.20:19000/UploadFiles/
     * Items : [{"Date":"14-05-02","Items":[{"Id":1,"UserId":3058,"Size":53.848633,"DataType":1,"Duration":0,"CreatedBy":1,"Created":"14-05-02 00:01:02","FileName":"14-05-02/f39b739d6ec14d0e9a2642bde3cb1962.jpg","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0},{"Id":2,"UserId":3058,"Size":86.11914,"DataType":1,"Duration":0,"CreatedBy":2,"Created":"14-05-02 00:02:44","FileName":"14-05-02/98635cdae19142b783251caa27470ed1.jpg","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0}]},{"Date":"14-04-30","Items":[{"Id":3,"UserId":3058,"Size":0.20644531,"DataType":0,"Duration":2,"CreatedBy":1,"Created":"14-04-30 23:58:38","FileName":"14-04-30/65761a76d8c448f3a0d1d62cee47d4be.aac","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0}]},{"Date":"14-04-29","Items":[{"Id":4,"UserId":3058,"Size":0.20644531,"DataType":0,"Duration":2,"CreatedBy":1,"Created":"14-04-29 23:54:30","FileName":"14-04-29/88e19dd520584bf9801107c213b5413d.aac","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0}]},{"Date":"14-04-12","Items":[{"Id":5,"UserId":3058,"Size":0.20644531,"DataType":0,"Duration":2,"CreatedBy":1,"Created":"14-04-12 00:02:31","FileName":"14-04-12/9c40f7a91bae4a3caa920b3d2af1216f.aac","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0},{"Id":6,"UserId":3058,"Size":0.20644531,"DataType":0,"Duration":2,"CreatedBy":1,"Created":"14-04-12 00:00:46","FileName":"14-04-12/4039055011574a1480c525ce858ebb7b.aac","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0}]},{"Date":"13-05-25","Items":[{"Id":7,"UserId":3058,"Size":0.20644531,"DataType":0,"Duration":2,"CreatedBy":0,"Created":"13-05-25 20:41:35","FileName":"13-05-25/SIM.wav","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0},{"Id":8,"UserId":3058,"Size":0.20644531,"DataType":0,"Duration":2,"CreatedBy":0,"Created":"13-05-25 20:41:10","FileName":"13-05-25/SIM.wav","SerialNumber":"a10000159579a9","ShowFunctions":null,"ItemNo":0,"StopTime":0}]}]
     */

    public int State;
    public String Message;
    public String FileUrl;
    /**
     * No default, so Items is null when the server omits it, unlike PhotoGroupListModel, which
     * starts with an empty list.
     */
    public List<ItemsBeanX> Items;

    /**
     * Named ItemsBeanX to keep it distinct from the nested ItemsBean class it contains.
     */
    public static class ItemsBeanX {
        public String Date;
        public List<ItemsBean> Items;


        /**
         * One file in a date group. The sample's Id key has no field here, and FileId has no key
         * in the sample, so when parsing matches names FileId stays 0 for such payloads; keys such
         * as Size and Duration are not mapped either.
         */
        public static class ItemsBean {
            /**
             * Id : 1
             * UserId : 3058
             * Size : 53.848633
             * DataType : 1
             * Duration : 0
             * CreatedBy : 1
             * Created : 14-05-02 00:01:02
             * FileName : 14-05-02/f39b739d6ec14d0e9a2642bde3cb1962.jpg
             * SerialNumber : a10000159579a9
             * ShowFunctions : null
             * ItemNo : 0
             * StopTime : 0
             */

            public int FileId;
            /**
             * In the sample, FileName is a folder named after the date plus a file name, ending in
             * .jpg for pictures and in .aac or .wav for audio.
             */
            public String FileName;
            public String Created;
            public String SerialNumber;

            /**
             * Url has no key in the sample; it stays null unless code sets it.
             */
            public String Url;
        }

    }
}

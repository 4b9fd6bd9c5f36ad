package com.welneren.geozoncare.model;

public class PhotoListModel {

    /**
     * Id : 14
     * UserId : 52
     * Size : 254.1123
     * DataType : 1
     * Duration : 0
     * CreatedBy : 1
     * Created : 17-02-24 17:58:12
     * FileName : 17-02-24/06ff26d2e1264b618476f5ae238ba291.jpg
     * SerialNumber : 111
     * ShowFunctions : null
     * ItemNo : 1
     * StopTime : 0
     */

    public int FileId;
    public String FileName;

    public String Created;
    public String SerialNumber;

    /**
     * Client-side selection state, not part of the sample. It starts false, and the name keeps its
     * spelling.
     */
    public boolean IsDelect = false;
}

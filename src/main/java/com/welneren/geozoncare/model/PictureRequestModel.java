/*
 * Picture list request, like GetPictureModel but with a Type field; likewise only Language and
 * AppId are set at construction.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class PictureRequestModel {

    public int UserId;
    public String Imei;
    public int Type;
    public int DayPerPage;
    public String MinDate;
    public String Token;
    public String Language;
    public String AppId;
    public PictureRequestModel(){
        Language = AppKit.GetLanguage();
        AppId = "111";
    }
}

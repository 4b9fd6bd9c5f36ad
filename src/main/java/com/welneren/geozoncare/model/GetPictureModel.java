/*
 * Picture query parameters. The constructor sets only Language and AppId; user, Imei, paging, date
 * and token fields are left for the caller.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class GetPictureModel {
    public int UserId;
    public String Imei;
    public int DayPerPage;
    public String MinDate;
    public String Token;
    public String Language;
    public String AppId;

    public GetPictureModel(){
        Language = AppKit.GetLanguage();
        AppId = "111";
    }
}

/*
 * Alert list request by user and type, with DataCode, an Exclude string, Id and Token.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 异常消息请求
 **/
public class ExceptionMessageListRequestModel {

    public String DataCode;
    public int UserID;
    public int TypeID;
    public String Exclude;
    /**
     * Paging starts at page 1 with 20 rows per page unless changed.
     */
    public int PageNo=1;
    public int PageCount=20;
    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
    public int Id;
    public String Token;
}

/*
 * One entry of the request list. Integers start at -1, strings start empty and isDelete starts
 * false, so a fresh entry has no null fields.
 */
package com.welneren.geozoncare.model;

/**
 * 申请列表项
 */

public class RequestListModel {
    public int DeviceId = -1;
    public int UserId = -1;
    public String UserName = "";
    public int RequestId = -1;
    //申请状态
    public int Status = -1;
    public String Created = "";
    public String Info = "";
    public String Nickname = "";
    public String Avatar = "";
    public String IMEI = "";
    public int TypeId = -1;
    public boolean isDelete = false;

}

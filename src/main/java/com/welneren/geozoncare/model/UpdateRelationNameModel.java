/*
 * Request to set a relation name for a user and device; both ids stay -1 unless set.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class UpdateRelationNameModel {
    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";

    public String Token;
    //用户ID
    public int UserId = -1;
    //设备ID
    public int DeviceId = -1;
    //亲属关系名称
    public String RelationName;

}

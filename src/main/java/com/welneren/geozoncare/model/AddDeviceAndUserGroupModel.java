/*
 * Request linking a user and a device under a relation name and phone, with Language and AppId
 * preset.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class AddDeviceAndUserGroupModel {
    public int UserId;
    public int DeviceId;
    public String RelationName;
    public String Info;

    public String RelationPhone;
    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

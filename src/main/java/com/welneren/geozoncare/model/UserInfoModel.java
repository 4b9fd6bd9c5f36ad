/*
 * Personal profile data with contact, avatar, time zone and third-party fields. UserId,
 * DeviceCount and ThirdType start at -1, strings stay null, and Language is read when the object
 * is built.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 获取个人信息
 */

public class UserInfoModel {

    public int UserId = -1;
    public String LoginName;
    public String Username;
    public String Email;
    public String CellPhone;
    public String Gender;
    public String Avatar;
    public String Timezone;
    public int DeviceCount = -1;
    public int ThirdType = -1;
    public String ThirdID;

    public String CodeUrl;

    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";


}

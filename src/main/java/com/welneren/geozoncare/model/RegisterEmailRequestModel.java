/*
 * Plain request data for an email account action, carrying login name, password, code and new
 * password. Zone, TimeOffset, Language and AppId get defaults on every new instance.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.ToolsClass;

/**
 * 邮箱密码重置
 */

public class RegisterEmailRequestModel {
    public String Username;

    //邮箱是传邮箱，手机是手机号码带区号
    public String LoginName;
    public String Password;
    public String Zone = "+86";//区号，中国：+86
    public String SMSCode;
    public String NewPass;
    //验证码类型
    public int codeType;
    //时区偏移
    public double TimeOffset = ToolsClass.GetTimeZone();
    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";

}

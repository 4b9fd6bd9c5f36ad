/*
 * Password reset request with login name, new password, SMS code and Zone; Language and AppId are
 * preset.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 修改密码
 **/
public class ChangePasswordNeedSMSCodeModel {
    public String NewPass;
    public String LoginName;
    public String SMSCode;
    public String Zone;
    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

/*
 * Request to change the password of account Id with old and new passwords, SMS code and Token;
 * Language and AppId are preset.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 修改密码请求
 **/
public class ChangePasswordRequestModel {
    public int Id;
    public int LoginType;
    public String OldPass;
    public String NewPass;
    public String SMSCode;
    public String Token;
    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

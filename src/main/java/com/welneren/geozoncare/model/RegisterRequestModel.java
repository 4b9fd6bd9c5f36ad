/*
 * Registration request data with login, password, code, contact, serial number and third-party
 * account fields. Language is read when the object is built; unset strings stay null and ThirdType
 * stays 0.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class RegisterRequestModel {

    public String Language = AppKit.GetLanguage();
    public String AppId = "111";
        public String Username;
        //邮箱是传邮箱，手机是手机号码带区号
        public String LoginName;
        public String ThirdID;
        public int ThirdType;
        public String ThirdName;
        public String ThirdImg;
        public String Zone;
        public String ContactPhone;
        public String Password;
        public String SMSCode;
        public String Contact;
        public String Email;
        public String SerialNumber;

}

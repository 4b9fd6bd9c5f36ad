/*
 * Request for an email verification code; codeType defaults to 1 and Language is read when the
 * object is built.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class SendCodeForEmailRequestModel {
    public String LoginName;
    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";

    //验证码类型
    public int codeType = 1;
}

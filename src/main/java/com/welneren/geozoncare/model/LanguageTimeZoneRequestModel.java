/*
 * Request for the language and time-zone lists; it sends only the current language and AppId.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 获取语言和时区请求类
 */
public class LanguageTimeZoneRequestModel extends BaseModel{

    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

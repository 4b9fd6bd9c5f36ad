/*
 * Paged request for a device's files by time. Imei, UserId, Type and Token must be set by the
 * caller; map type, a page size of 5, page 1, language and AppId come from field initializers.
 * Each field has a matching getter and setter.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.utils.AppKit;

public class PhotoFileListByTimeRequestModel {

    /**
     * Imei : 131
     * UserId : 947
     * Type : 1
     * Token : <token>
     * MapType : Baidu
     * Language : zh-cn
     * AppId : 111
     */

    //必需变量
    public String Imei;
    public int UserId;
    public int Type;
    public String Token;

    //其他变量
    public String MapType = Constant.MapType;
    public int PageSize = 5;
    public int PageNo = 1;
    /**
     * Language is read once, when the object is created; a later language change needs
     * setLanguage.
     */
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";

    public String getImei() {
        return Imei;
    }

    /**
     * Setters only assign, and nothing checks for null or empty values.
     */
    public void setImei(String imei) {
        Imei = imei;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }
}

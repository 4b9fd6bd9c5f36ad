/*
 * Share list request; DeviceId stays -1 unless set, and Language is read when the object is built.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 获取分享列表
 */

public class ShareListRequestModel {

    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";
    public String Token;
    public int DeviceId = -1;

}

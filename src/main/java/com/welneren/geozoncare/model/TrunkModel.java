/*
 * Request carrying a token and a device id, with Language read when the object is built.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 激活设备
 */

public class TrunkModel {
    public String Token;
    public int DeviceId;
    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";

}

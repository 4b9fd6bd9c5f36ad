/*
 * Request that looks up a device by SerialNumber for one UserId.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 设备查询
 **/
public class CheckDeviceModel {
    public int UserId;
    public String SerialNumber;
    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

/*
 * Request with one latitude and longitude pair; Language and AppId are filled at creation.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 获取坐标对应的地址请求
 **/
public class AddressRequestModel {
    public double Lat;

    public double Lng;

    public String Language= AppKit.GetLanguage();
    public String AppId= "111";

}

/*
 * Request body for listing geofences; map type, language and AppId are preset by field
 * initializers, so callers set only DeviceId.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.utils.AppKit;

/**
 * 获取围栏列表
 */
public class GeofenceListRequestModel {
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguage();
    public int DeviceId;
    public String AppId= "111";
}

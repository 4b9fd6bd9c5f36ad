/*
 * Request wrapper for one GeoFenceModel plus map type, language and AppId. The constructor fills
 * all four, so Item starts non-null and callers fill its fields directly.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.utils.AppKit;

public class GeofenceRequestModel {

    public GeoFenceModel Item;

    public String MapType;

    public String Language;

    public String AppId;

    public GeofenceRequestModel(){
        Item = new GeoFenceModel();
        MapType = Constant.MapType;
        Language = AppKit.GetLanguage();
        AppId = "111";
    }
}

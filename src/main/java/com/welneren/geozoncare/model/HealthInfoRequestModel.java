/*
 * Health-info request; DeviceId starts at -1 until the caller sets it, and TimeOffset and Language
 * are read when the object is built.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.ToolsClass;

public class HealthInfoRequestModel{
    public double TimeOffset;
    public int DeviceId;
    public String Language= ToolsClass.GetLanguage();
    public String AppId= "111";
    public HealthInfoRequestModel(){
        DeviceId = -1;
        TimeOffset = ToolsClass.GetTimeZone();
    }
}

/*
 * Sleep query for one device between StartTime and EndTime; the constructor fills Language, AppId
 * and TimeOffset, the last as a double from ToolsClass.GetTimeZone.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.ToolsClass;

public class HealthSleepRequestModel {
    public int DeviceId;
    public String StartTime;
    public String EndTime;
    public String Token;
    public String Language;
    public double TimeOffset;
    public String AppId;
    public HealthSleepRequestModel(){
        Language = AppKit.GetLanguage();
        TimeOffset = ToolsClass.GetTimeZone();
        AppId = "111";
    }
}

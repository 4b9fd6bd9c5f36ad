/*
 * Request for one day of steps; TimeOffset becomes text from the current time zone when the field
 * is initialised, and the constructor adds Language and AppId.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.ToolsClass;

public class HealthDayStepRequestModel {
    public String Date;
    public String Imei;
    public String TimeOffset= ""+ ToolsClass.GetTimeZone();
    public String Token;
    public String Language;
    public String AppId;

    public HealthDayStepRequestModel() {
        Language = ToolsClass.GetLanguage();
        AppId = "111";
    }
}

/*
 * Step-range request in which every field has a default, so a new instance has empty strings and
 * the current time zone and language.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.ToolsClass;

public class HealthStepRequestModel {
	
	public String EndDate= "";
	public String Imei= "";
	public String StartDate= "";
	public String TimeOffset= "" + ToolsClass.GetTimeZone();
	public String Token= "";
	public String Language= ToolsClass.GetLanguage();
	public String AppId= "111";
}

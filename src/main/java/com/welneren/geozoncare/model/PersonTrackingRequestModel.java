/*
 * Tracking request for one user's device; the constructor presets time offset, map type, language
 * and AppId, leaving UserId and DeviceId to the caller.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.ToolsClass;

public class PersonTrackingRequestModel {
	

	public int UserId;
	public int DeviceId;
	public String MapType;
	public double TimeOffset;
	public String Language;
	public String AppId;

	public PersonTrackingRequestModel() {
		TimeOffset = ToolsClass.GetTimeZone();
		MapType = Constant.MapType;
		Language = AppKit.GetLanguage();
		AppId = "111";
	}
}

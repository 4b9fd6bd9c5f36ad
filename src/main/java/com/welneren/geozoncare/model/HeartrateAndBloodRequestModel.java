/*
 * Request for heart-rate or blood history of one Imei between Start and End. TypeId starts at -1
 * until the caller picks a type. TimeOffset is a boxed Double filled from the current time zone,
 * and Language and AppId are also set.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.ToolsClass;

public class HeartrateAndBloodRequestModel {
	


	/**
	 * TypeId : 4
	 * Imei : 512345678
	 * Start : 2017/05/12
	 * End : 2018/06/09
	 * TimeOffset : -6
	 * Token : <token>
	 * Language : zh-cn
	 * AppId : 111
	 */

	public int TypeId;
	public String Imei;
	public String Start;
	public String End;
	public Double TimeOffset;
	public String Token;
	public String Language;
	public String AppId;

	public HeartrateAndBloodRequestModel() {
		this.TypeId = -1;
		this.TimeOffset = ToolsClass.GetTimeZone();
		this.Language = AppKit.GetLanguage();
		this.AppId = "111";
	}
}

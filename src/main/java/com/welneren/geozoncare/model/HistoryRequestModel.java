/*
 * History query for one device between StartTime and EndTime, with flags for whether LBS and Wifi
 * points are included, for filtering, and for the shape of the returned positions.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class HistoryRequestModel {

	public String EndTime;
	public String MapType;
	public String Language;
	public String StartTime;
	/**
		//1记录数据ID2字符串3经纬度4报警数据
		{"LocationId":1921"}
		{"LocationId":"1921","Key":"3C"}
		{"Lat":20,"Lng":110,"IsStop":1,"Icon":"1","LocationId":"1921","Time":
		"10:39","Speed":"0","Course":"0","Battery":0,"StopTime":0,"StopTimeStr":""}
		{"LocationId":"1921","Key":"06","AlarmId":1}
	 */
	public int PositionType;
	//ShowLbs,ShowWifi 数据是否包含LBS/Wifi
	public int ShowLbs;
	public int ShowWifi;
	//0为不过滤,业务平台默认 过滤
	public int SelectCount;
	public int DeviceId;
	public String AppId;

	/**
	 * Only Language and AppId get values here; MapType stays null, and the int flags stay 0, which
	 * for SelectCount means no filtering.
	 */
	public HistoryRequestModel() {
		Language = AppKit.GetLanguage();
		AppId = "111";
	}
}

/*
 * Track history response: paging markers (LastDeviceUtcDate, LastLocationId, ItemsCount) and a
 * list of Serializable points with position, speed, course, battery and stop data.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;
import java.util.List;

public class HistoryListModel extends BaseModel{

	/**
	 * State : 0
	 * Message :
	 * LastDeviceUtcDate :
	 * LastLocationId : 4339
	 * ItemsCount : 21
	 * Items : [{"IsStop":1,"Icon":"1","LocationId":26809,"Time":"07-22 10:36:03","Speed":0,"Course":307,"Battery":50,"StopTime":37,"StopTimeStr":"0分钟","DataType":1}]
	 */

	public int State;
	public String LastDeviceUtcDate;
	public int LastLocationId;
	public int ItemsCount;

	public List<ItemsBean> Items;

	/**
	 * Serializable, so a point can be passed where Java serialization is required; Lat and Lng are
	 * absent from the sample but are mapped as doubles.
	 */
	public static class ItemsBean implements Serializable {
		/**
		 * IsStop : 1
		 * Icon : 1
		 * LocationId : 26809
		 * Time : 07-22 10:36:03
		 * Speed : 0
		 * Course : 307
		 * Battery : 50
		 * StopTime : 37
		 * StopTimeStr : 0分钟
		 * DataType : 1
		 *
		 */

		public double Lat;
		public double Lng;
		public int IsStop;
		public String Icon;
		public int LocationId;
		public String Time;
		public float Speed;
		public int Course;
		public int Battery;
		/**
		 * StopTime is the raw number and StopTimeStr the server's display text; in the sample, 37
		 * is shown as a zero-minute string, so the text is not derived here.
		 */
		public int StopTime;
		public String StopTimeStr;
		public int DataType;
	}
}

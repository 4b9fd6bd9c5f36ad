/*
 * Heart-rate and blood history response: summary strings plus timed Items, each with heartbeat,
 * two blood pressure values, blood sugar, steps and two temperature strings.
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class HeartrateAndBloodModel extends BaseModel{
	/**
	 * State : 0
	 * Message :
	 * HeartRate :
	 * Blood :
	 * Items : [{"Heartbeat":0,"Shrink":0,"BloodSugar":0,"Steps":0,"Diastolic":0,"LastUpdate":"01-02 08:00"}]
	 */

	public int State;
	public String HeartRate;
	public String Blood;
	public List<ItemsBean> Items;

	public static class ItemsBean {
		/**
		 * Heartbeat : 0
		 * Shrink : 0
		 * BloodSugar : 0
		 * Steps : 0
		 * Diastolic : 0
		 * LastUpdate : 01-02 08:00
		 */

		public int Heartbeat;
		// 收缩压
		public int Shrink;
		// 舒张压
		public int Diastolic;
		public int Steps;
		/**
		 * LastUpdate is a short month-day and time string, as in the sample, not a full timestamp.
		 */
		public String LastUpdate;
		public int BloodSugar;
		public String Temperature;
		public String Temperature2;
	}
}

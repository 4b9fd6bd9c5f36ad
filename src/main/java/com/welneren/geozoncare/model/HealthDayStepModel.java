/*
 * Per-day step response: day totals as strings (Step, Distance and Cariello default to empty) and
 * an Items list with one entry per hour. In the sample above there are 24 entries, with Hour
 * running from "0" through "23".
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class HealthDayStepModel extends BaseModel{


	/**
	 * State : 0
	 * Step :
	 * Message :
	 * Item : [{"Hour":"0","Steps":0},{"Hour":"1","Steps":13},{"Hour":"2","Steps":4},
	 * {"Hour":"3","Steps":0},{"Hour":"4","Steps":15},{"Hour":"5","Steps":2},
	 * {"Hour":"6","Steps":17},{"Hour":"7","Steps":28},
	 * {"Hour":"8","Steps":116},{"Hour":"9","Steps":1704},
	 * {"Hour":"10","Steps":533},{"Hour":"11","Steps":744},
	 * {"Hour":"12","Steps":2238},{"Hour":"13","Steps":577},
	 * {"Hour":"14","Steps":2554},{"Hour":"15","Steps":380},
	 * {"Hour":"16","Steps":1280},{"Hour":"17","Steps":1250},
	 * {"Hour":"18","Steps":680},{"Hour":"19","Steps":530},
	 * {"Hour":"20","Steps":78},{"Hour":"21","Steps":701},
	 * {"Hour":"22","Steps":32},{"Hour":"23","Steps":1385}]
	 */

	public int State;
	public String Step = "";
	public String Distance = "";
	public String Cariello = "";
	public List<ItemsBean> Items;

	/**
	 * Hourly bucket; Hour is a string label such as "9", Steps an integer count, and Distance and
	 * Cariello are floats.
	 */
	public static class ItemsBean {
		/**
		 * Hour : 0
		 * Steps : 0
		 */

		public float Cariello;
		public float Distance;
		public int Steps;
		public String Hour;
	}
}

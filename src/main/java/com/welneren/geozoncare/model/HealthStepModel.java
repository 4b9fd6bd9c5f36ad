/*
 * Step history over a date range: totals as strings and one Items entry per date, with the newest
 * date first in the sample.
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class HealthStepModel extends BaseModel{

	/**
	 * State : 0
	 * Step :
	 * Distance :
	 * Cariello :
	 * Items : [{"Date":"2019/09/30","Steps":0,"Distance":0,"Cariello":0},{"Date":"2019/09/29","Steps":5303,"Distance":2.61,"Cariello":241.4},{"Date":"2019/09/28","Steps":7578,"Distance":3.72,"Cariello":344.87}]
	 */

	public int State;
	public String Step = "";
	public String Distance = "";
	public String Cariello = "";
	public List<ItemsBean> Items;

	/**
	 * Daily entry; in the sample, 5303 steps go with Distance 2.61 and Cariello 241.4, which is
	 * why both are floats.
	 */
	public static class ItemsBean {
		/**
		 * Date : 2019/09/30
		 * Steps : 0
		 * Distance : 0.0
		 * Cariello : 0.0
		 */

		public float Distance;
		public float Cariello;
		public int Steps;
		public String Date;
	}
}

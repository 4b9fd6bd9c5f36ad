package com.welneren.geozoncare.model;

import java.util.List;

public class PersonTrackingModel extends BaseModel{



	/**
	 * State : 2
	 * ExceptionCount : 4
	 * MessageCount : 0
	 * Message :
	 * Items : [{"Id":2844,"Name":"手表01","Speed":0,"Battery":0,"Status":0,"IsShared":false,"Sim":"4401","Protocol":"SOSWEBSOCKET","SerialNumber":"4401","MainPhone":"","Avatar":"http://203.0.113.10:8003/PhonePhoto/4401.png","UserId":131,"Type":"二轮电车","Functions":"","DeviceParams":"","AfterSaleService":"","ActiveDate":null,"ExpireDate":null,"IsActivation":0,"UserGroupId":0,"LastCommunication":null,"VaildateDays":180,"OriginalUserId":131,"NickName":"","IsMonitor":false,"Model":2,"MarkerColor":0,"TypeValue":6,"IllegalSim":true,"SimChange":false,"Wear":false,"QuickListen":false,"Radius":0,"PositionType":2}]
	 */

	public int State;
	public int ExceptionCount;
	public int MessageCount;
	public String Message;
	/**
	 * One entry per device.
	 */
	public List<ItemsBean> Items;

	public static class ItemsBean {
		/**
		 * Id : 2844
		 * Name : 手表01
		 * Speed : 0
		 * Battery : 0
		 * Status : 0
		 * IsShared : false
		 * Sim : 4401
		 * Protocol : SOSWEBSOCKET
		 * SerialNumber : 4401
		 * MainPhone :
		 * Avatar : http://203.0.113.10:8003/PhonePhoto/4401.png
		 * UserId : 131
		 * Type : 二轮电车
		 * Functions :
		 * DeviceParams :
		 * AfterSaleService :
		 * ActiveDate : null
		 * ExpireDate : null
		 * IsActivation : 0
		 * UserGroupId : 0
		 * LastCommunication : null
		 * VaildateDays : 180
		 * OriginalUserId : 131
		 * NickName :
		 * IsMonitor : false
		 * Model : 2
		 * MarkerColor : 0
		 * TypeValue : 6
		 * IllegalSim : true
		 * SimChange : false
		 * Wear : false
		 * QuickListen : false
		 * Radius : 0
		 * PositionType : 2
		 */

		public int Id;
		public String Name;
		public int Speed;
		public int Battery;
		public int Status;
		public boolean IsShared;
		public String Sim;
		public String Protocol;
		public String SerialNumber;
		public String MainPhone;
		public String Avatar;
		/**
		 * Type is display text such as 二轮电车, while TypeValue carries the number, 6 in the sample.
		 */
		public String Type;
		public String Functions;
		public String DeviceParams;
		public String AfterSaleService;
		/**
		 * Dates are kept as raw strings. ActiveDate, ExpireDate and LastCommunication are null in
		 * the sample, so check before parsing.
		 */
		public String ActiveDate;
		public String ExpireDate;
		public int IsActivation;
		public int UserGroupId;
		public String LastCommunication;
		/**
		 * VaildateDays keeps the key's spelling from the sample, as every field here mirrors a
		 * response key by name.
		 */
		public int VaildateDays;
		public int OriginalUserId;
		public String NickName;
		public boolean IsMonitor;
		public int Model;
		public int MarkerColor;
		public int TypeValue;
		public boolean IllegalSim;
		public boolean SimChange;
		public boolean Wear;
		public boolean QuickListen;
		public int Radius;
		public int PositionType;


		// 示例值：1
		public int Openlamp;

		/**
		 * Longitude/Latitude and OLng/OLat are two separate pairs, and both default to 0.0 when
		 * absent.
		 */
		public double Longitude;
		public double Latitude;
		public String HomeFx;
		public double OLng;
		public double OLat;

		public boolean NewVer;
		// 示例值：MoK0S 1.6-11插座	
		public String KSoftVersion;

		public int NewVoiceCount;
		// 示例值：382
		public int Course;
		public int Steps;
		/**
		 * HealthConfig and FenceConfig are null when the response omits them, so check before
		 * reading their flags.
		 */
		public HealthConfigBean HealthConfig;
		public FenceConfigBean FenceConfig;

		// 设备类型：0=运动手表；1=精灵手表；2=4G儿童定位；3=2G儿童定位；4=2G老人卡；5=3G老人卡（简开）；6=2G老人卡（简开）；7=运动手环
		public int DeviceType;

		/**
		 * Signal and Satellite default to 0 when absent.
		 */
		public int Signal;
		public int Satellite;

		public String Icon;
		public String DeviceUtcTime;

		/**
		 * The sample's Interval key has no field here. AlarmType is text such as Out.
		 */
		public static class FenceConfigBean {
			/**
			 * IsNeedSwitch : true
			 * Period : true
			 * Interval : 18-08 00:00 - 19-08 00:00 每日
			 * Maximum : 5
			 * AlarmType : Out
			 */

			public boolean IsNeedSwitch;
			public boolean Period;
			/**
			 * Maximum is a count, 5 in the sample.
			 */
			public int Maximum;
			public String AlarmType;
		}

		/**
		 * Each flag is false when the response omits it.
		 */
		public static class HealthConfigBean {
			/**
			 * HeartRate : true
			 * BloodPressure : true
			 * BloodSugar : true
			 * Step : true
			 * Sleep : true
			 */

			public boolean HeartRate;
			public boolean BloodPressure;
			public boolean BloodSugar;
			public boolean Step;
			public boolean Sleep;
		}

	}



}

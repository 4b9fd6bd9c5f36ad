/*
 * Serializable device list reply holding State, Message, message and exception counts, the device
 * Items and account video logins. Each ItemsBean has one device's identity, SIM, status, two
 * coordinate pairs, signal, battery and steps, service dates, firmware flags, and nested fence and
 * health settings.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;
import java.util.List;

/**
 * 设备列表返回
 **/
public class DeviceListModel extends BaseModel implements Serializable {
    public int State;
    public String Message = "";
    public int MessageCount;
    public int ExceptionCount;
    public List<ItemsBean> Items;

    public List<ThirdPartyBean> ThirdVideo;

    /**
     * A different class from the ThirdPartyBean nested in ItemsBean, which has only ThirdType and
     * ClientId; the two share a simple name, so imports must pick the right one.
     */
    public static class ThirdPartyBean implements Serializable {
        public int Id = -1;
        public int UserId = -1;
        public String ThirdType = "";
        public String ThirdUserName = "";
        public String ThirdUserPwd = "";
        public String ThirdUserId = "";
        public String CreateTime = "";

    }


    public static class ItemsBean implements Serializable {
        public int Id;
        public String Name;
        public String SerialNumber;
        public String MainPhone;
        public String Type;
        public int TypeValue;
        public String Sim;
        public String IMSI;
        public int Status;
        public int PositionType; //定位方式
        public int WatchUserCount; //监护人数
        public int UserGroupId;
        public boolean IsShared; //是否被共享
        public boolean IsMonitor;  //守护模式
        public int DeviceType; //设备类型


        public String Icon;
        public int MarkerColor;
        public String Avatar;
        public String DeviceParams;
        public String NickName;

        public String ActiveDate;
        public String ExpireDate;
        public int VaildateDays;
        public String LastCommunication;

        /**
         * Two coordinate pairs are kept, Latitude/Longitude and OLat/OLng;
         * ExceptionMessageListModel rows carry the same split.
         */
        public double Latitude;
        public double Longitude;
        public double OLat;
        public double OLng;

        public int Signal;
        public int Battery;
        public String Functions;
        public int Radius;
        public int Steps;
        public int Satellite;
        public String AfterSaleService;

        public int OriginalUserId; //群主ID

        public int Model;
        public int Openlamp;


        public boolean SimChange;
        public int NewVoiceCount; //音频未读数

        public boolean NewVer;//固件升级

        public String Protocol;//协议号


        public String KSoftVersion;
        public String DeviceUtcTime;
        public boolean QuickListen;//设备是否具有速记听功能
        public double Course;
        public double Speed;
        public boolean IllegalSim;

        public boolean Wear;//穿戴状态

        public int IsActivation;//是否激活设备

        public String HomeFx;

        /**
         * Built from the nested ThirdPartyBean below, not the outer one, and its ThirdType starts
         * at -1.
         */
        public List<ThirdPartyBean> ThirdVideoList;

        public static class ThirdPartyBean implements Serializable {
            public int ThirdType = -1;
            public String ClientId = "";

        }


        public String SaleServiceName;
        public String SaleServicePhone;
        public String SaleServiceInfo;


        public FenceConfigBean FenceConfig;

        public HealthConfigBean HealthConfig;

        /**
         * Fence settings: whether a switch is needed, a Maximum count, an alarm type string and a
         * Period flag.
         */
        public static class FenceConfigBean implements Serializable {
            public boolean IsNeedSwitch;
            public int Maximum;
            public String AlarmType;
            public boolean Period;

        }

        /**
         * One flag per health measure: blood pressure, blood sugar, steps, sleep and heart rate.
         */
        public static class HealthConfigBean implements Serializable {
            public boolean BloodPressure;
            public boolean BloodSugar;
            public boolean Step;
            public boolean Sleep;
            public boolean HeartRate;

        }
    }
}

/*
 * Paged reply of alert messages, each row naming device, alert, an optional fence by id and
 * number, two coordinate pairs with Address, and times.
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class ExceptionMessageListModel extends BaseModel {

    public int State;
    public int Page;
    public int Total;
    public List<ItemsBean> Items;

    public static class ItemsBean {

        public int ExceptionID;
        public String DeviceName;
        public int DeviceID;
        public String ExceptionName;
        public int GeoFenceID;
        public int FenceNo;
        public double Lat;
        public double Lng;
        public String Address;
        /**
         * An int from the reply, apart from the isDelete boolean below, which starts false.
         */
        public int Deleted;
        public int NotificationType;
        public String CreateDate;
        public String ModelName;
        public double OLat;
        public double OLng;
        public String Avatar;
        public String GeoName;
        public String SerialNumber;
        public String DeviceDate;
        public String Message;
        public String Nickname;
        public boolean isDelete=false;

    }
}

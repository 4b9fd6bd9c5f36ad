/*
 * Paged reply of call log entries: State and Msg, page and total counts, and Items rows giving the
 * caller, start time, duration and a Deleted flag.
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class CallLogListModel extends BaseModel {

    public int State;
    public String Msg;
    public int PageCount;
    public int Total;

    public List<ItemsBean> Items;

    public static class ItemsBean {
        public int CallID;

        public int DeviceID;

        public String IMEI;

        public int CallType;

        public String StartTime;

        public int CallDuration;

        public String PhoneNumber;

        public String Nickname;
        public boolean Deleted;
    }
}

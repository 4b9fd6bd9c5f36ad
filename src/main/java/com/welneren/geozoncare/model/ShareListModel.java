/*
 * Share list response with State, Message and a list of entries, each linking a user and a device
 * with group, names, contact numbers, serial number and admin, default and SOS flags. Items has no
 * initial value, so it is null until filled.
 */
package com.welneren.geozoncare.model;

import java.util.List;

/**
 * 获取分享列表
 */

public class ShareListModel extends BaseModel {

    public String Message;
    public int State;
    public List<ItemsBean> Items;

    public static class ItemsBean {
        public int UserId;
        public int DeviceId;
        public int UserGroupId;
        public String GroupName;
        public String DeviceName;
        public String Phone;
        public String Avatar;
        public String Nickname;
        public String Username;
        public String RelationName;
        public String RelationPhone;
        public String LoginName;
        public boolean IsAdmin;
        public boolean IsDefault;
        public boolean IsSos;
        public String SerialNumber;
    }
}

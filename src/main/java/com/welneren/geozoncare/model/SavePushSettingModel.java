/*
 * Push setting request data. New instances default to push on with sound and vibration, all-day
 * alerts, and a window from 08:00 to 22:00 kept as text.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class SavePushSettingModel {
    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";
    public String Token;
    public int Client;
    public int Id;

    public boolean IsPush = true;
    public boolean Sound = true;         //声音
    public boolean Shock = true;         //震动
    public boolean AllDayPush = true;    //全天提醒
    public String StartTime = "08:00";         //开始时间
    public String EndTime = "22:00";           //结束时间

    //登录用户类型
    public int LoginType;
}

/*
 * Serializable alarm record in which every field starts non-null, so a new alarm is enabled, with
 * empty name, time and weeks.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

/**
 * 闹钟类
 **/
public class AlarmWatchesModel implements Serializable {
    public String Name="";
    public String Time="";
    public int Type=0;
    public String Weeks="";
    public int IsEnable=1;
    public int BellType=0;
    public Boolean isCheck=false;
    public int RemindType=0;
    public int Interval=0;
    public String Remark="";
    public String StartTime="";
    public String EndTime="";
}

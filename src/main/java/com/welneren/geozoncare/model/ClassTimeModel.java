/*
 * Serializable reminder entry; RemindListAdapter shows Interval divided by 60 as minutes, and
 * names a RemindType of 1 or 2.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

/**
 * 课程类
 **/
public class ClassTimeModel implements Serializable {
    public String StartTime="";
    public String EndTime="";
    public String Weeks="";
    public String MainSwitch="0";
    public int IsEnable=1;

    public int RemindType=0;
    public int Interval=0;

}

/*
 * Serializable reminder with a visit time and text, both empty by default; the other keys in the
 * sample have no field here.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

public class HospitalRemindModel implements Serializable {
    /**
     * RemiderID : 3050
     * SeekTime : 09:00
     * Interval : 1, 2, 3, 4, 5, 6, 7
     * ReminderContent : sjsjsjsj
     * SerialNumber : 107101600313
     */

    public String SeekTime = "";
    public String ReminderContent = "";

}

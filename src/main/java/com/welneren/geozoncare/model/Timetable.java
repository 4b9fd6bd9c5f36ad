package com.welneren.geozoncare.model;

/**
 * One period of the class schedule: its time.
 */
public class Timetable {
    private String mTime;

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }
}

/*
 * One schedule entry as a week number and a subject, reached through getters and setters. toString
 * wraps Subject in quotes, so a null subject prints as ScheduleDataModel{Week=2, Subject='null'}.
 */
package com.welneren.geozoncare.model;

public class ScheduleDataModel {

    private int Week;
    private String Subject;

    public int getWeek() {
        return Week;
    }

    public void setWeek(int Week) {
        this.Week = Week;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    @Override
    public String toString() {
        return "ScheduleDataModel{" +
                "Week=" + Week +
                ", Subject='" + Subject + '\'' +
                '}';
    }
}

/*
 * One call log row, with its date kept both as text and as a long.
 */
package com.welneren.geozoncare.model;

public class CallLogModel {

    public String name;
    public String number;
    public String date;
    public String time;
    public long dateLong;
    public int duration;
    public int type;
    public int CallID;
}

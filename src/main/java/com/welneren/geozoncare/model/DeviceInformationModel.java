/*
 * Serializable profile of a device's wearer: name, school and grade, health fields such as
 * condition, drugs, allergies and blood type, body measures, phones, address and avatar.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

public class DeviceInformationModel implements Serializable {

    /**
     * DeviceID and UserId start at -1 instead of the default 0; other fields keep Java defaults.
     */
    public DeviceInformationModel() {
        DeviceID = -1;
        UserId = -1;
    }

    public int DeviceID;
    public int UserId;

    public int MarkerColor;
    public String Nickname;
    public String School;
    public String Grade;
    public String Breed;
    public String IDnumber;
 public int Organ;

    public String Condition;
    public String Drug;
    public String Allergic;
    public String BloodType;
    public String Sim;
 public int Gender;

    public String Height;
    public String Weight;
    public String CellPhone;
    public String Address;
    public String Area;
    public int Age;
    public String Avatar;
    public String UpdateTime;
    public String Birthday;
    public String Notes;
    public String CellPhone2;
    public String Remark;

}

/*
 * Latest health snapshot for one device: temperature, blood pressure, heart rate, activity and
 * sleep figures, with separate time strings for the temperature, blood and heart readings.
 * DeviceId and State start at -1, so an object that was never filled can be told apart from a
 * parsed one.
 */
package com.welneren.geozoncare.model;

public class HealthInfoModle extends BaseModel{
//            "State": 0,
//            "Message": null,
//            "DeviceId": 28,
//            "SerialNumber": "123456799",
//            "HealthTempTime": null,
//            "Temperature": 0,
//            "Temperature2": 0,
//            "LastUpdateTime": "/Date(-62135596800000)/",
//            "HealthBloodTime": "05-25 15:17",
//            "BloodMax": 143,
//            "BloodMin": 71,
//            "HealthHeartTime": "05-25 15:10",
//            "HeartRate": 97,
//            "Distance": 0,
//            "Step": 0,
//            "Energy": 0,
//            "DeepSleep": 0,
//            "LightSleep": 0
    public int DeviceId= -1;
    public String SerialNumber= "";
    public String HealthTempTime;
    public float Temperature;
    public float Temperature2;
    /**
     * These string fields start empty rather than null and keep that value when the server leaves
     * a key out.
     */
    public String LastUpdateTime= "";
    public String HealthBloodTime= "";
    public float BloodMax;
    public float BloodMin;
    public String HealthHeartTime= "";
    public float HeartRate;
    public float Distance;
    public int Step;
    public float Energy;
    public float DeepSleep;
    public float LightSleep;
    /**
     * SleepAll has no key in the sample JSON above and stays 0 when the server omits it.
     */
    public float SleepAll;
    public String Note= "";
    /**
     * Starts at -1 rather than 0, so a missing State key stays distinguishable from the 0 shown in
     * the sample.
     */
    public int State = -1;
}

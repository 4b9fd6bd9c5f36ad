/*
 * Serializable geofence with a center as latitude and longitude strings, radius, type, alarm type
 * and times.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

public class GeoFenceModel implements Serializable {
    /**
     * Every field is set here: DeviceId -1, FenceId 0, center "0.0", Radius 100, FenceType 1,
     * AlarmType 3, strings empty, and both Booleans false rather than null.
     */
    public GeoFenceModel() {

        DeviceId = -1;
        FenceId = 0;

        FenceName = "";
        Latitude = "0.0";
        Longitude = "0.0";

        Radius = 100;
        FenceType = 1;
        AlarmType = 3;

        IsDeviceFence = false;
        Address = "";
        StartTime = "";
        EndTime = "";
        InUse = false;
    }


    public int DeviceId;
    public int FenceId;
    public String FenceName;
    public String Latitude;
    public String Longitude;
    public String Address;
    public int Radius;
    public int FenceType;
    public int AlarmType ;
    public String StartTime;
    public String EndTime;
    public Boolean IsDeviceFence;
    public Boolean InUse;
}

package com.welneren.geozoncare.model;

/**
 * Operation is a constant name such as HEART_RATE_INTERVAL. CreateTime is a short form like 01-06
 * 17:46.
 */
public class LogListModel {
    /**
     * Id : 1977
     * Operation : HEART_RATE_INTERVAL
     * OperationType : 0
     * CreateTime : 01-06 17:46
     * UserId : 208
     * IMEI : 200FFFFFF
     * DeviceId : 4545
     */

    public int Id;
    public String Operation;
    public int OperationType;
    public String CreateTime;
    public int UserId;
    public String IMEI;
    public int DeviceId;
}

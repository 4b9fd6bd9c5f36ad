/*
 * Lookup reply giving serial, type, model, device id, whether a phone is needed, and State with
 * Message.
 */
package com.welneren.geozoncare.model;

/**
 * 设备查询结果
 **/
public class CheckDeviceResultModel extends BaseModel{
    public String SN;
    public int DeviceType;
    public int Model;
    public String ModelName;
    public boolean NeedPhone;
    public int DeviceId;
    public int State;
    public String Message;
}

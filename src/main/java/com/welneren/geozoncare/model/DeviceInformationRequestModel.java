/*
 * Profile request; both ids start at -1 until set.
 */
package com.welneren.geozoncare.model;

public class DeviceInformationRequestModel {
    public DeviceInformationRequestModel() {
        DeviceId = -1;
        UserId = -1;
    }

    public int DeviceId;
    public int UserId;
}

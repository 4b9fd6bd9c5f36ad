/*
 * Profile reply wrapping one DeviceInformationModel.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

import java.io.Serializable;

public class DeviceInformationReturnModel extends BaseModel implements Serializable{
    /**
     * Item is never null on a new object, State starts at -1, and Language and AppId are filled
     * here.
     */
    public DeviceInformationReturnModel() {
        Item = new DeviceInformationModel();
        State = -1;
        Language= AppKit.GetLanguage();
        AppId= "111";
    }
    public DeviceInformationModel Item;
    public int State;
    public String Language;
    public String AppId;
}

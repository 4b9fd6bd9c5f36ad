/*
 * Request with user, new user and device ids and a change type.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 群组操作
 **/
public class ChangeMasterUserModel {
    /**
     * Starts at -1 rather than the 0 that other ints get.
     */
    public ChangeMasterUserModel(){
        ChangeType=-1;
    }
    public int UserId;
    public int ChangeType;
    public int NewUserId;
    public String Language= AppKit.GetLanguage();
    public int DeviceId;
}

/*
 * Two-integer payload naming a push-setting record by Id and its login type.
 */
package com.welneren.geozoncare.model;

/**
 * 获取推送设置
 *
 */
public class GetPushSettingModel {

    /**
     * Id : 0
     * LoginType : 0
     */

    public int Id;
    public int LoginType;

}

/*
 * Push setting response with a State, -1 until set, and the settings item.
 */
package com.welneren.geozoncare.model;

/**
 * 推送设置返回
 */

public class ReturnSavePushSettingModel extends BaseModel {
    public int State = -1;
    public SavePushSettingModel Item;
}

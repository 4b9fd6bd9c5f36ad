/*
 * Common state response with Message, optional Wi-Fi entries and an avatar link that starts empty.
 */
package com.welneren.geozoncare.model;

import java.util.List;

/**
 * 公用State返回
 */

public class StateModel extends BaseModel {
    public int State;
    public String AvatarUrl = "";//头像链接
    public String Message;
    public List<WifiConnectedModel.WIFIItemBean> WifiItem;
}

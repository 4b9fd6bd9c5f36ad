/*
 * Request for a device's command list; DeviceId is -1 until set and IsNewCmdFormat is 1.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class CommandListRequestModel {

    public int DeviceId = -1;
    public String Language = AppKit.GetLanguage();
    public String Token = "";
    public int IsNewCmdFormat = 1;
}

/*
 * Request that turns one fence of a device on or off through InUse, with Token, Language, time
 * zone offset and AppId filled at creation.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.ToolsClass;

/**
 * 围栏状态切换
 **/
public class FenceStatusChangeModel {

    public int DeviceId;
    public int FenceId;


    public boolean InUse;
    public String Token;
    public String Language= AppKit.GetLanguage();
    public double TimeOffset= ToolsClass.GetTimeZone();
    public String AppId= "111";
}

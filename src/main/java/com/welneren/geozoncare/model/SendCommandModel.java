/*
 * Request to send a command to a device: user and device ids, command code, parameter text and
 * device model. IsNewCmdFormat starts at -1.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 发送命令
 */

public class SendCommandModel {

    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";

    public int UserId;
    public int DeviceId;
    public String CmdCode;
    public String Params;
    public String DeviceModel;
    //默认为-1
    public int IsNewCmdFormat = -1;
}

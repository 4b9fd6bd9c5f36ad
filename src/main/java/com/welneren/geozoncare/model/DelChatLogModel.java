/*
 * Request to delete the chat log of one Imei and user for a chat type, with DelTime as a string.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 删除聊天对话框
 **/
public class DelChatLogModel {
    public String Imei;
    public int UserId;
    public int ChatType;
    public String DelTime;
    public String Token;

    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

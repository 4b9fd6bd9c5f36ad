/*
 * Chat message request carrying content and chat type for one SerialNumber, with a Token.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.ToolsClass;

/**
 * 聊天消息请求
 **/
public class ChatTextModel {
    public int ChatType;
    public String Content;
    public String SerialNumber;

    public String Token;
    public String Language= AppKit.GetLanguage();
    /**
     * Time zone offset from ToolsClass, read once when the object is built.
     */
    public double TimeOffset= ToolsClass.GetTimeZone();
    public String AppId= "111";
}

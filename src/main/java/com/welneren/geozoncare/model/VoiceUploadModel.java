/*
 * Voice upload request data: device serial number, duration, recording time, voice command data,
 * identity, sender and chat and content types, plus token, Language and AppId.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 声音上传提交信息
 */

public class VoiceUploadModel {

    //语言及其他信息
    public String Language = AppKit.GetLanguage();
    public String AppId = "111";

    //SerialNumber：设备编号
    public String SerialNumber = "";
    //Long：语音时长
    public int Long;
    //VoiceTime：录音生成时间
    public String VoiceTime = "";
    //Command：语音数据命令
    public String Command = "";
    public String IdentityID = "";
    //UserId：用户编号
    public int UserId;
    //ChatType：对话类型
    public int ChatType;
    //ContentType：内容类型
    public int ContentType;
    public String Token;

    @Override
    public String toString() {
        // Prints every field except Command, which is replaced by fixed text so that long voice
        // data does not fill the output or logs.
        return "VoiceUploadModel{" +
                "SerialNumber='" + SerialNumber + '\'' +
                ", Long=" + Long +
                ", VoiceTime='" + VoiceTime + '\'' +
                ", Command='太长不给你看'" +
                ", IdentityID='" + IdentityID + '\'' +
                ", UserId=" + UserId +
                ", ChatType=" + ChatType +
                ", ContentType=" + ContentType +
                ", Token='" + Token + '\'' +
                ", Language='" + Language + '\'' +
                ", AppId='" + AppId + '\'' +
                '}';
    }
}

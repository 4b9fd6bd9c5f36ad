/*
 * Device list request for a user, filtered by GroupId; LastTime is left for the caller, while map
 * type, time offset, language and AppId are preset.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.ToolsClass;

public class PersonDeviceListRequestModel {
    public int UserId;
    /**
     * 0 查询全部设备
     * -n 未分组 绑定设备
     * n 用户分组
     */
    public int GroupId = 0;

    public String MapType = Constant.MapType;
    public String LastTime;
    public double TimeOffset;
    public String Language;
    public String AppId;
    public PersonDeviceListRequestModel() {
        TimeOffset = ToolsClass.GetTimeZone();
        Language = AppKit.GetLanguage();
        AppId = "111";
        // Repeats the field initializer, so GroupId is 0 after construction either way.
        GroupId = 0;
    }

}

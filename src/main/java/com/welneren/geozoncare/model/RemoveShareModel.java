/*
 * Request data for removing a share; UserGroupId defaults to 0 and Language is read when the
 * object is built.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.ToolsClass;

public class RemoveShareModel {
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "111";
    public String Token;
    public int UserId;
    public int UserGroupId = 0;
    public int DeviceId;

}

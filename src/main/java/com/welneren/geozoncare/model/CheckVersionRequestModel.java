/*
 * App update check request that holds the current VersionNo.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.ToolsClass;

/**
 * APP更新校验
 **/
public class CheckVersionRequestModel {
    /**
     * Language comes from ToolsClass, not AppKit as in the other requests; AppSystem is set to 1.
     */
    public CheckVersionRequestModel()
    {
         new ToolsClass();
        Language= ToolsClass.GetLanguage();
       AppId= "111";
         AppSystem=1;
    }
    public String VersionNo="";
    public String Language;
    public String AppId;
    public int AppSystem;
}

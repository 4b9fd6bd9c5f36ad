/*
 * Progress query for one RequestId, with TypeId giving the transfer direction; Language and AppId
 * are set at construction.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class ProcessRequestModel {
    public String Language;
    public String AppId;
    public int RequestId;
    //0 下载 1上传
    public int TypeId;
    public ProcessRequestModel (){
        Language = AppKit.GetLanguage();
        AppId = "111";
    }
}

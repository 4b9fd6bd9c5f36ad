/*
 * Request that passes FileIds as one string with a Token; Language and AppId are preset.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

/**
 * 根据ID删除文件
 **/
public class DeleteFileByIdsModel {
    public String FileIds;

    public String Token;
    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

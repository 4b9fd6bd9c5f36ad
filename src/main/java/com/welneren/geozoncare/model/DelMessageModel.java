/*
 * Delete request with Ids as one string and a TypeId, plus Token, Language and AppId.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class DelMessageModel extends BaseModel {
    public String Ids;
    public int TypeId;

    public String Token;
    public String Language= AppKit.GetLanguage();
    public String AppId= "111";
}

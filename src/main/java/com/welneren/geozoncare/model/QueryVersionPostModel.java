/*
 * Version query request; only AppId has a default, and the boxed TimeOffset and UserId stay null
 * until set.
 */
package com.welneren.geozoncare.model;

public class QueryVersionPostModel extends BaseModel {
    public String Language;
    public String SimCard;
    public Integer TimeOffset;
    public String SerialNumber;
    public String AppId = "111";
    public Integer UserId;
}

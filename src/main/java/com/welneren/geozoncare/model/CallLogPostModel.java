/*
 * Paged call log request for one Imei, with a Deleted flag.
 */
package com.welneren.geozoncare.model;

public class CallLogPostModel extends BaseModel{
    public int PageNo;
    public int PageSize;
    public boolean Deleted;
    public String Imei;
}

/*
 * Update reply; State starts at -1 and HasNewVersion at false.
 */
package com.welneren.geozoncare.model;

/**
 * APP更新返回
 **/
public class CheckVersionReturnModel extends BaseModel{
    public Boolean HasNewVersion=false;
    public String DownloadUrl="";
    public int State=-1;
}

/*
 * Reply holding one Address string and an int State code.
 */
package com.welneren.geozoncare.model;

/**
 * 地址返回结果
 **/
public class AddressModel extends BaseModel{
    public String Address;

    public int State;

}

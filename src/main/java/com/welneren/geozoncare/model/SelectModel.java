/*
 * Serializable pair of a value string and a name string, extending BaseModel.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

public class SelectModel extends BaseModel implements Serializable{
    public String Value;
    public String Name;
}

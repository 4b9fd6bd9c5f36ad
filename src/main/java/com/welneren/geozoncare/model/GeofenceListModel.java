/*
 * Serializable reply with a State code and GeoFenceModel Items.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;
import java.util.List;

/**
 * 电子围栏列表
 **/

public class GeofenceListModel extends BaseModel implements Serializable{

    public int State;
    public List<GeoFenceModel> Items ;
}

/*
 * File list grouped by date: each PhotoSubGroupModel holds a date and its files, and FileUrl is a
 * single string for the whole response, empty in the sample.
 */
package com.welneren.geozoncare.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroupListModel extends BaseModel{

    /**
     * State : 0
     * Message :
     * FileUrl :
     * Items : [{"Date":"17-02-24","Items":[{"Id":14,"UserId":52,"Size":254.1123,"DataType":1,"Duration":0,"CreatedBy":1,"Created":"17-02-24 17:58:12","FileName":"17-02-24/06ff26d2e1264b618476f5ae238ba291.jpg","SerialNumber":"111","ShowFunctions":null,"ItemNo":1,"StopTime":0},{"Id":15,"UserId":52,"Size":355.0112,"DataType":1,"Duration":0,"CreatedBy":2,"Created":"17-02-24 09:10:10","FileName":"17-02-24/d883dccc580d4339b85ca1721aabdd63.jpg","SerialNumber":"111","ShowFunctions":null,"ItemNo":0,"StopTime":0}]},{"Date":"17-02-23","Items":[{"Id":16,"UserId":52,"Size":1930.4033,"DataType":0,"Duration":1005,"CreatedBy":1,"Created":"17-02-23 15:44:58","FileName":"17-02-23/ffda080363c24a5a9389dd4413819b1e.wav","SerialNumber":"111","ShowFunctions":null,"ItemNo":0,"StopTime":0}]}]
     */

    public int State;
    public String FileUrl;
    /**
     * Items starts as an empty ArrayList, so a response without Items still gives zero groups
     * rather than null.
     */
    public List<PhotoSubGroupModel> Items =  new ArrayList<>();

}

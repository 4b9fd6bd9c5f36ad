/*
 * One date group of files: the Date label and the PhotoListModel entries for that date, starting
 * empty.
 */
package com.welneren.geozoncare.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSubGroupModel {

    /**
     * Date : 17-02-24
     * Items : [{"Id":14,"UserId":52,"Size":254.1123,"DataType":1,"Duration":0,"CreatedBy":1,"Created":"17-02-24 17:58:12","FileName":"17-02-24/06ff26d2e1264b618476f5ae238ba291.jpg","SerialNumber":"111","ShowFunctions":null,"ItemNo":1,"StopTime":0},{"Id":15,"UserId":52,"Size":355.0112,"DataType":1,"Duration":0,"CreatedBy":2,"Created":"17-02-24 09:10:10","FileName":"17-02-24/d883dccc580d4339b85ca1721aabdd63.jpg","SerialNumber":"111","ShowFunctions":null,"ItemNo":0,"StopTime":0}]
     */

    public String Date;
    /**
     * In the sample, every file's Created falls on the group's Date, so the grouping comes from
     * the server, not from this code.
     */
    public List<PhotoListModel> Items =  new ArrayList<>();
}

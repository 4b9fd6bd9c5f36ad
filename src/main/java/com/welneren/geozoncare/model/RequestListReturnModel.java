/*
 * Request list response; both lists start empty rather than null, and State starts at -1.
 */
package com.welneren.geozoncare.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取申请列表
 */

public class RequestListReturnModel extends BaseModel {
    public int State = -1;
    public List<RequestListModel> Items = new ArrayList<>();
    public List<LogListModel> LogItems = new ArrayList<>();

}

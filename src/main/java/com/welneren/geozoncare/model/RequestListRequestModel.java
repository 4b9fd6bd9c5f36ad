/*
 * Request holding only the user id, which stays -1 unless set.
 */
package com.welneren.geozoncare.model;

/**
 * 获取申请列表
 */

public class RequestListRequestModel {
    public int UserId = -1;
}

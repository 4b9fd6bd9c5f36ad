/*
 * Profile response whose UserInfo starts as a new, non-null UserInfoModel.
 */
package com.welneren.geozoncare.model;

/**
 * 获取个人信息返回
 */

public class UserInfoReturnModel extends BaseModel {

    public int State;
    public UserInfoModel UserInfo = new UserInfoModel();


}

/*
 * Response with max/min pairs for two blood readings and for heart rate, all 0 until set.
 */
package com.welneren.geozoncare.model;

public class HealInfoModel extends BaseModel {
    public int MaxBlood = 0;
    public int MinBlood = 0;
    public int MaxBloodTwo = 0;
    public int MinBloodTwo = 0;
    public int MaxHeartRate = 0;
    public int MinHeartRate = 0;
}

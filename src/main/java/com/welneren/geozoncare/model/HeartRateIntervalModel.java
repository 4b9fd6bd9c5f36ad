/*
 * Serializable heart-rate measurement setting: an interval in seconds (300 is 5 × 60) and an
 * on/off flag.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

public class HeartRateIntervalModel implements Serializable {
    // 时间间隔（默认5分钟）
    public int TimeInterval=300;
    // 开关
    public int Switch=0;
}

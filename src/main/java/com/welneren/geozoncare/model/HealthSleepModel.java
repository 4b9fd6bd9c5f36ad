/*
 * Sleep report: a state, step count, message and a list of sleep segments with durations in
 * seconds. In the sample, LightSleepSec 20880 plus DeepSleepSec 9180 gives 30060, below TotalSec
 * 32100, so TotalSec is not just their sum.
 */
package com.welneren.geozoncare.model;

import java.util.List;

/**
 * State : 0
 * StepCount : 0
 * Message :
 * Item : [{"TotalSec":32100,"Roll":1,"Wake":1,"LightSleepSec":20880,"DeepSleepSec":9180,"LastUpdated":null,"StartTime":"0","EndTime":"0","Imei":null}]
 */

public class HealthSleepModel extends BaseModel {
    public int State;
    public int StepCount;
    public String Message = "";
    public List<SleepItemsBean> SleepItems;

    public static class SleepItemsBean {
        /**
         * TotalSec : 32100
         * Roll : 1
         * Wake : 1
         * LightSleepSec : 20880
         * DeepSleepSec : 9180
         * LastUpdated : null
         * StartTime : 0
         * EndTime : 0
         * Imei : null
         */
        public String LastUpdated;
        /**
         * Start and end times default to empty strings, while LastUpdated and Imei stay null when
         * absent.
         */
        public String StartTime = "";
        public String EndTime = "";
        public String Imei;
        public int TotalSec;
        public int Roll;
        public int Wake;
        public int LightSleepSec;
        public int DeepSleepSec;
    }
}

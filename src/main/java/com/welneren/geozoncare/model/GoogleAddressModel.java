/*
 * Address lookup result: a status string and a list of results, each mapping only
 * formatted_address; toString prints the status and then every result.
 */
package com.welneren.geozoncare.model;

import java.util.List;

/**
 * 获取地址
 */
public class GoogleAddressModel extends BaseModel{

    /**
     * status : OK
     */

    public String status;
    public List<ResultsBean> results;

    @Override
    public String toString() {
        // The results list prints through List.toString, which calls ResultsBean.toString for each
        // entry; a null list prints as null.
        return "GoogleAddressModel{" +
                "status='" + status + '\'' +
                ", results=" + results +
                '}';
    }

    /**
     * One result entry; any other keys in a result object have no field here.
     */
    public static class ResultsBean {

        public String formatted_address;

        @Override
        public String toString() {
            return "ResultsBean{" +
                    "formatted_address='" + formatted_address + '\'' +
                    '}';
        }
    }
}

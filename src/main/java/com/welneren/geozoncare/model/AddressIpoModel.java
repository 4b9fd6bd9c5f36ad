/*
 * Gson fills result and its formatted_address from reply keys of the same names; only getters are
 * exposed.
 */
package com.welneren.geozoncare.model;

/**
 * Reverse-geocoding reply: the address of a position.
 */
public class AddressIpoModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}

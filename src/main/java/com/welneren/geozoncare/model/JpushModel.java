package com.welneren.geozoncare.model;

/**
 * Every field is a string that defaults to empty, even numeric ones such as DeviceID and FileId.
 */
public class JpushModel {

    /**
     * DataType : 6
     * T : 6
     * DeviceID : 45
     * IMEI : 123456
     * Voice : 123131.amr
     * FileId : 333
     * Ex :
     */

    public String DataType = "";
    public String T = "";
    public String DeviceID = "";
    public String IMEI = "";
    public String Voice = "";
    public String FileId = "";
    public String Ex = "";


}

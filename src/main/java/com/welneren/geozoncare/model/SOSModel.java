/*
 * Serializable holder for one SOS number, empty by default.
 */
package com.welneren.geozoncare.model;

import java.io.Serializable;

public class SOSModel implements Serializable {
    public String Number = "";

}

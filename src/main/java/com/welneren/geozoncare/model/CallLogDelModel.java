/*
 * Request naming one call log Id, which is empty until set.
 */
package com.welneren.geozoncare.model;

public class CallLogDelModel extends BaseModel {
    public CallLogDelModel(){
        Id="";
    }
    public String Id;
}

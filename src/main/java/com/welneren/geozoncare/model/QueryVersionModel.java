/*
 * Version query response with private fields behind getters and setters. State is a boxed Integer,
 * so getState returns null when unset, and unboxing that to int throws NullPointerException.
 */
package com.welneren.geozoncare.model;

public class QueryVersionModel extends BaseModel {
    private String Version;
    private String Message;
    private Integer State;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }
}

/*
 * Log entry to submit: message text, a numeric type and the fixed AppId.
 */
package com.welneren.geozoncare.model;

public class LogModel {

	public String Msg;
	public int Type;
	public String AppId;

	public LogModel() {
		this.AppId = "111";
	}
}

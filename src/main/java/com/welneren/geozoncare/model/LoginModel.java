/*
 * Login request; Name and Pass start as empty strings, not null, and Language and AppId are filled
 * at construction.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class LoginModel extends BaseModel {

	public String Name;
	public String Pass;
	public String Language;
	//登录类型 1邮箱 2手机
	public int LoginType;
	public String AppId;

	public LoginModel() {
		this.Name = "";
		this.Pass = "";
		this.AppId = "111";
		this.Language = AppKit.GetLanguage();
	}
}

package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.AppKit;

public class HomeChatRequestModel {
	/**
	 * pageCount : 10
	 * pageNo : 1
	 * Imei : 111
	 * Start : 2000-01-01
	 * End : 2000-01-01
	 * Language : zh-cn
	 * AppId : 111
	 */

	public int pageCount = 10;
	/**
	 * Pages start at 1, ten rows each by default.
	 */
	public int pageNo = 1;
	public String Imei;
	public String Start;
	public String End;
	//ChatType类型：0为获取全部、1为获取文本、2为获取音频文件
	public int ChatType = -1;
	/**
	 * UserId 客户ID
	 */
	public int UserId;
	/**
	 * FileType 文件类型( 0为获取全部,其它值为业务平台定义的文件类型)
	 */
	public int FileType;
	/**
	 * GetTop 是否查最新一条数据(即不用分页查询最新一条数据)
	 */
	public boolean GetTop;
	public String Language;
	public String AppId;

	/**
	 * ChatType starts at -1, outside the listed 0 to 2 range, until a caller chooses one.
	 */
	public HomeChatRequestModel() {
		Language = AppKit.GetLanguage();
		AppId = "111";
	}
}

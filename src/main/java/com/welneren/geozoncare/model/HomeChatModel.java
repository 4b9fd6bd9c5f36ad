/*
 * Chat message list built on the rapid-develop library. The outer model implements IModel for that
 * library's net layer, and each message extends MultiItemEntity, the library's base for multi-type
 * list items. All four IModel checks report no error and no null, so callers must read State
 * themselves.
 */
package com.welneren.geozoncare.model;

import com.xiaochao.lcrapiddeveloplibrary.entity.MultiItemEntity;
import com.xiaochao.lcrapiddeveloplibrary.net.IModel;

import java.util.List;

public class HomeChatModel extends MultiItemEntity implements IModel {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	/**
	 * State : 0
	 * Message :
	 * Item : [{"SerialNumber":"111","Id":218,"Item":{"UserId":0,"Created":"/Date(-62135596800000)/","SourceType":0,"Type":0,"Content":null,"Long":0,"IsRead":false,"IdentityID":"D341180806MU"}}]
	 */

	public int State = -1;
	public List<ItemsBean> Items;
	public static class ItemsBean extends MultiItemEntity{
		/**
		 * SerialNumber : 111
		 * Id : 218
		 * Item : {"UserId":0,"Created":"/Date(-62135596800000)/","SourceType":0,"Type":0,"Content":null,"Long":0,"IsRead":false,"IdentityID":"D341180806MU"}
		 */
		public String SerialNumber;
		public int FileId;
		//自定义变量，是否显示checkbox
		public Boolean isDelete = false;
		/**
		 * isPlay, like isDelete, is local state with no key in the sample JSON.
		 */
		public Boolean isPlay = false;

		public String VoiceTimeChange = "";
		public String Avatar;
		public int UserId;
		/**
		 * Created starts as a fixed placeholder string instead of null, and Type starts at -1, so
		 * an unset type differs from a real 0.
		 */
		public String Created = "1900-01-01";
		public int SourceType;
		public int Type = -1;
		public String Content;
		public int Long;
		public boolean IsRead;
		public String IdentityID;
		public String FileUrl;
	}
	/**
	 * Always reports no business error, whatever State holds.
	 */
	@Override
	public boolean isBizError() {
		return false;
	}

	@Override
	public boolean isAuthError() {
		return false;
	}

	@Override
	public String getErrorMsg() {
		return "";
	}

	/**
	 * Never reports null, so an empty or missing Items list still reaches the caller as a normal
	 * result.
	 */
	@Override
	public boolean isNull() {
		return false;
	}
}

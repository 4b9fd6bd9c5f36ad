/*
 * Login response: session state, an access token, a first-login flag, the user profile in Item and
 * third-party accounts in ThirdVideoList. Profile and account fields default to empty strings or
 * -1, so unset values can be told apart from real ones.
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class LoginUserInfoModel extends BaseModel {

    /**
     * State : 0
     * Message :
     * AccessToken : <access-token>
     * LoginType : 2
     * IsFirstLogin : true
     * Item : {"UserId":210,"Username":"demo","LoginName":"","Timezone":"","Avatar":"","Email":"","CellPhone":"","Token":"<token>","CodeUrl":"","DeviceCount":-1,"ThirdID":"","ThirdType":-1}
     * ThirdVideoList : []
     */
    public int State;
    public String Message;
    public String AccessToken;
    public int LoginType;
    public boolean IsFirstLogin;
    /**
     * Item and ThirdVideoList have no defaults and stay null when the server leaves them out.
     */
    public ItemBean Item;
    public List<ThirdPartyBean> ThirdVideoList;

    public static class ItemBean {
        /**
         * UserId : 210
         * Username : demo
         * LoginName :
         * Timezone :
         * Avatar :
         * Email :
         * CellPhone :
         * Token : <token>
         * CodeUrl :
         * DeviceCount : -1
         * ThirdID :
         * ThirdType : -1
         */
        public int UserId = -1;
        public String Username = "";
        public String LoginName = "";
        public String Timezone = "";
        public String Avatar = "";
        public String Email = "";
        public String CellPhone = "";
        public String Token = "";
        public String CodeUrl = "";
        /**
         * DeviceCount and ThirdType default to -1, the same value the sample shows.
         */
        public int DeviceCount = -1;
        public String ThirdID = "";
        public int ThirdType = -1;
    }

    public static class ThirdPartyBean {
        /**
         * Id : 1
         * UserId : 210
         * ThirdType : 0
         * ThirdUserName : 213
         * ThirdUserPwd : <password>
         * ThirdUserId : 123123
         */
        public int Id = -1;
        public int UserId = -1;
        /**
         * ThirdType is a string here but an int in ItemBean, so the two cannot be compared
         * directly.
         */
        public String ThirdType = "";
        public String ThirdUserName = "";
        public String ThirdUserPwd = "";
        public String ThirdUserId = "";
    }
}

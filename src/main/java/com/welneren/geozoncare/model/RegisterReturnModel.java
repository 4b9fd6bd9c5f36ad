/*
 * Registration response: an access token, a nested user record with id, names, email, time zone,
 * avatar and device count, an empty third-party holder, and State with Message.
 */
package com.welneren.geozoncare.model;

public class RegisterReturnModel extends BaseModel {

    public String AccessToken;
    public UserBean User;
    public ThirdPartyBean ThirdParty;

    public static class UserBean {
        public String LoginName;
        public String Username;
        public String Email;
        public String Timezone;
        public String Avatar;
        public int UserId;
        public int DeviceCount;
    }

    public static class ThirdPartyBean {
    }

    public int State;
    public String Message;
}

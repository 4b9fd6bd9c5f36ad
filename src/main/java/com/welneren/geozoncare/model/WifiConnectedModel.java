/*
 * Wi-Fi response with State, Message, Content and a list of networks, each with a name, SSID,
 * password and whether it is the current link.
 */
package com.welneren.geozoncare.model;

import java.util.List;

public class WifiConnectedModel {

    public String Message;
    public int State;
    public String Content;
    public List<WIFIItemBean> WIFIItem;

    public static class WIFIItemBean {
        public String WifiName;
        public String Ssid;
        public String Password;
        public boolean IsCurrentLink;
    }
}

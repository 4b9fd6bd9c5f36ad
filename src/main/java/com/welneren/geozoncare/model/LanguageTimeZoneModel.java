/*
 * Response listing the languages and time zones the server offers, each entry a pair of strings,
 * plus State and Message. The two lists are independent, and nothing here links a language to a
 * zone.
 */
package com.welneren.geozoncare.model;

import java.util.List;

/**
 * 获取语言和时区类
 */
public class LanguageTimeZoneModel extends BaseModel{
    /**
     * LanguageItems : [{"LValue":"こんにちは","Name":"日本語(C)"},{"LValue":"Hallo","Name":"Deutsch(C)"},{"LValue":"Hola\r\n","Name":"español(C)"},{"LValue":"Bonjour","Name":"français(C)"},{"LValue":"Asalamunalai","Name":"Indonesia(C)"},{"LValue":"ITALIANA","Name":"ITALIANA(C)"},{"LValue":"Portuguese.","Name":"Portuguese.(C)"},{"LValue":"Prywatny","Name":"Polski(C)"},{"LValue":"English","Name":"English(C)"},{"LValue":"русский язык","Name":"русский язык(C)"},{"LValue":"國語","Name":"国语(C)"}]
     * ZoneItems : [{"TimeZoneName":"(UTC+00:00)London，Lisbon","OffsetTime":"0"},{"TimeZoneName":"(UTC-01:00)Azores","OffsetTime":"-1"},{"TimeZoneName":"(UTC-02:00)MidAtlantic","OffsetTime":"-2"},{"TimeZoneName":"(UTC-03:00)亚松森，乌拉圭，西马德里，圣地亚哥","OffsetTime":"-3"},{"TimeZoneName":"(UTC-03:30)纽芬兰","OffsetTime":"-3.5"},{"TimeZoneName":"(UTC-04:00)新加坡","OffsetTime":"-4"},{"TimeZoneName":"(UTC-05:00)，伯格扎，利马，基多","OffsetTime":"-5"},{"TimeZoneName":"(UTC-06:00)洛杉矶","OffsetTime":"-6"},{"TimeZoneName":"(UTC-07:00)温哥华","OffsetTime":"-7"},{"TimeZoneName":"(UTC-08:00)丹佛","OffsetTime":"-8"},{"TimeZoneName":"(UTC-09:00)芝加哥……","OffsetTime":"-9"},{"TimeZoneName":"(UTC-10:00)纽约，迈阿密……","OffsetTime":"-10"},{"TimeZoneName":"(UTC-11:00)开罗，雅典……","OffsetTime":"-11"},{"TimeZoneName":"(UTC-12:00)莫斯科……","OffsetTime":"-12"},{"TimeZoneName":"(UTC-13:00)巴格达，利雅得……","OffsetTime":"-13"},{"TimeZoneName":"(UTC-14:00)德黑兰","OffsetTime":"-14"},{"TimeZoneName":"(UTC-15:00)迪拜，穆斯卡特，埃里温……","OffsetTime":"-15"},{"TimeZoneName":"(UTC-16:00)卡布尔……","OffsetTime":"-16"},{"TimeZoneName":"(UTC-17:00)伊斯兰堡，卡拉奇……","OffsetTime":"-17"},{"TimeZoneName":"(UTC-18:00)孟买，加尔各答……","OffsetTime":"-18"},{"TimeZoneName":"(UTC-19:00)加德满都","OffsetTime":"-19"},{"TimeZoneName":"(UTC-20:00)达卡，Astana……","OffsetTime":"-20"},{"TimeZoneName":"(UTC-21:00)纳比，科伦坡","OffsetTime":"-21"},{"TimeZoneName":"(UTC-22:00)大众物理研究所……","OffsetTime":"-22"},{"TimeZoneName":"(UTC-23:00)曼谷，雅加达……","OffsetTime":"-23"}]
     * State : 0
     * Message :
     */

    public int State;
    /**
     * Message has no default, so it stays null when absent.
     */
    public String Message;
    /**
     * Neither list has a default, so each is null when the server omits it.
     */
    public List<LanguageItemsBean> LanguageItems;
    /**
     * Zones keep the server's order; the sample runs from 0 down to -23 hours and includes one
     * half-hour offset.
     */
    public List<ZoneItemsBean> ZoneItems;

    public static class LanguageItemsBean {
        /**
         * LValue : こんにちは
         * Name : 日本語(C)
         */

        public String LValue;
        /**
         * In the sample, Name labels the language and LValue holds text written in that language.
         */
        public String Name;
    }

    public static class ZoneItemsBean {
        /**
         * TimeZoneName : (UTC+00:00)London，Lisbon
         * OffsetTime : 0
         */

        public String TimeZoneName;
        /**
         * OffsetTime is a string so it can hold fractional hours such as the sample's "-3.5";
         * callers must parse it, and Double.parseDouble("-3.5") gives -3.5.
         */
        public String OffsetTime;
    }
}

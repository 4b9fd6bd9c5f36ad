/*
 * Serializable phone-book contact in which every field has a default. The five-argument
 * constructor decodes the name and parses the SOS flag, while ShortNumber, Relation and Icon keep
 * their defaults.
 */
package com.welneren.geozoncare.model;

import com.welneren.geozoncare.utils.Toolkits;

import java.io.Serializable;

public class PhoneBookModel implements Serializable{
    public String Name = "";
    public String Number = "" ;
    public String ShortNumber = "";
    public String Relation = "";
    public int SosFlag = 0;
    public int Icon = 8;
    public String IconUrl = "";

    //是否已经下载头像 0：未下载 1：已下载
    public String isUpdate = "0";
    public PhoneBookModel() {
    }


    public PhoneBookModel(String name, String iconUrl,String sosFlag, String number,String isUpdate) {
        this.Name = Toolkits.unicodeNoPrefixToUtf8(name);
        this.IconUrl = iconUrl;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric sosFlag, so the
        // constructor fails on such input.
        this.SosFlag = Integer.parseInt(sosFlag);
        this.Number = number;
        this.isUpdate = isUpdate;
    }

}

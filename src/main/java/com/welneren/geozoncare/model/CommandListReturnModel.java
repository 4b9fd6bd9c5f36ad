package com.welneren.geozoncare.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommandListReturnModel extends BaseModel {

    public int State;
    /**
     * Items starts empty, so it can be iterated unless a response sets it to null.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean implements Serializable {

        public String Code;
        public String Name;
        public String SMSContent;
        public int SMSType;
        public String type;
        /**
         * Empty, not null, for a row the server sent no value for.
         */
        public String CmdValue = "";
        /**
         * Items nest their own type through this list, so they can form a tree.
         */
        public List<ItemsBean> CompleteData;
    }
}

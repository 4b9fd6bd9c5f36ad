/*
 * Maps values from the server and the settings screens to drawables and localized strings. Command
 * codes and avatar ids become icons, a string of day digits becomes day names, and an alarm type
 * becomes its label. Each method falls back to an "other" icon or an empty string for an unknown
 * value.
 */
package com.welneren.geozoncare.utils;

import android.content.Context;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;

/**
 * Icons and texts of command codes, contact roles, week days and alarm types.
 */
public class CaseData {

    public int returnCommandIconID(String code) {
        // Codes are matched as exact strings, so leading zeros count: "0084" gets the contacts
        // icon but "84" gets the default. A null code throws NullPointerException in the string
        // switch.
        switch (code) {
            case "9016": case "9204": case "9876": case "0084": case "1319":
                return R.drawable.ic_cmd_contacts;
            case "00001": case "9012": case "9013": case "0125": case "2815":
                return R.drawable.ic_cmd_health;
            case "00002": case "0039": case "0120": case "0144": case "9018":
                return R.drawable.ic_cmd_location;
            case "00003": case "0010": case "0048":
                return R.drawable.ic_cmd_power;
            case "00004": case "9017": case "1508": case "9200": case "9202": case "0316":
            case "0310": case "0309": case "0117": case "2812": case "4004":
                return R.drawable.ic_cmd_reminder;
            default:
                return R.drawable.ic_cmd_other;
        }
    }

    /**
     * Avatars of AddDeviceRelationActivity: 0 dad, 1 mom, 2 sister, 3 grandpa, 4 grandma,
     * 5 brother, 6 grandfather, 7 grandmother, anything else the default.
     */
    public int returnRoleIconID(int avatarId) {
        switch (avatarId) {
            case 0: case 3: case 5: case 6:
                return R.drawable.ic_role_male;
            case 1: case 2: case 4: case 7:
                return R.drawable.ic_role_female;
            default:
                // Unknown avatar ids share the "other" command icon.
                return R.drawable.ic_cmd_other;
        }
    }

    /**
     * Day digits 1 (Monday) to 7 (Sunday) as day names.
     */
    public String getWeekStr(String weeks, Context context) {
        StringBuilder days = new StringBuilder();
        for (char c : weeks.toCharArray()) {
            // Characters outside '1' to '7' are skipped. For example, "1,3,7" gives the names at
            // indexes 0, 2 and 6, separated by single spaces; a string with no day digits gives
            // "".
            if (c >= '1' && c <= '7') {
                days.append(days.length() > 0 ? " " : "").append(Constant.WEEK_SINGLE_TWO[c - '1']);
            }
        }
        return days.toString();
    }

    /**
     * Alarm types as TypeSelectActivity offers them: 1 drinking, 2 medicine, 3 sedentariness.
     */
    public String getAlarmTypeStr(String type, Context context) {
        // As with any string switch, a null type throws NullPointerException.
        switch (type) {
            case "1":
                return context.getString(R.string.TRCMDClockVC_Drinking);
            case "2":
                return context.getString(R.string.TRCMDClockVC_Medicine);
            case "3":
                return context.getString(R.string.TRCMDClockVC_Sedentariness);
            default:
                return "";
        }
    }
}

package com.welneren.geozoncare.utils;

/**
 * Contact names travel to the watch as 4 hex digits per UTF-16 unit, with no "\\u".
 */
public class Toolkits {
    public static String unicode2Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            hex.append(String.format("%04x", (int) text.charAt(i)));
        }
        return hex.toString();
    }

    /**
     * The inverse of unicode2Hex.
     */
    public static String unicodeNoPrefixToUtf8(String hex) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 4 <= hex.length(); i += 4) {
            text.append((char) Integer.parseInt(hex.substring(i, i + 4), 16));
        }
        return text.toString();
    }
}

package com.pgyersdk.utils;

public class KeyParser {
    /**
     * The app key as it is used as the app id: surrounding blanks dropped, null read as "".
     */
    public static String parse(String key) {
        return key == null ? "" : key.trim();
    }
}

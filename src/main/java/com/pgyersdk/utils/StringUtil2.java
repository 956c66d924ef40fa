package com.pgyersdk.utils;

public class StringUtil2 {
    /**
     * True for null or "". Blanks count as content.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

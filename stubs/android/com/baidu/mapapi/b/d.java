/*
 * Stand-in for the Baidu search SDK's internals (obfuscated names kept; not part of this app): the decoder of the service's "geo" strings. Their encoding is not known here, so
 * nothing is decoded: a gives no point and b_3 no lines.
 */
package com.baidu.mapapi.b;

import java.util.List;

public class d {
    public static a_2 a(String geo) {
        return null;
    }

    public static List<List<a_2>> b_3(String geo) {
        return null;
    }
}

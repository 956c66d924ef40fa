/*
 * Stand-in for the Baidu search SDK's internals (obfuscated names kept; not part of this app): the location value of a POI search in bounds.
 */
package com.baidu.mapapi.b;

public class b_2 {
}

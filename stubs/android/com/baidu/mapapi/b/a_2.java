/*
 * Stand-in for the Baidu search SDK's internals (obfuscated names kept; not part of this app): a point of a search result. The service data that would fill it is not here.
 */
package com.baidu.mapapi.b;

public class a_2 {
}

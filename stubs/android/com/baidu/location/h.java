/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names kept): the listener
 * that receives positions.
 */
package com.baidu.location;

public interface h {
    void a(BDLocation location);
}

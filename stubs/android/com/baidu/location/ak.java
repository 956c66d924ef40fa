/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names kept): the client
 * options. The stand-in's position does not depend on them, so they are only accepted.
 */
package com.baidu.location;

public final class ak {
    /** Location mode. */
    public void a(am mode) {
    }

    /** Whether an address is wanted. */
    public void g(boolean needAddress) {
    }

    /** Address type ("all"). */
    public void n(String addrType) {
    }

    /** Coordinate type ("bd09ll"). */
    public void e(String coorType) {
    }

    /** Scan span in ms. */
    public void l(int scanSpan) {
    }
}

/*
 * Declares no members, and its private constructor alone keeps it from being instantiated.
 */
package com.zxing.decode;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}

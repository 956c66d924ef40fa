/*
 * Holds int identifiers for beep and realm_properties, sharing high bits 0x7f05.
 */
package com.solnobex.importedGoods.activity;

public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int realm_properties = 0x7f050001;
}

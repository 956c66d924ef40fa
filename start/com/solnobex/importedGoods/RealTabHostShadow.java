package com.solnobex.importedGoods;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host part of the start under Robolectric: shadows of TabHost and its TabSpec that replace
 * Robolectric's own, so that addTab runs for real and the tab indicators sit in the TabWidget as
 * on a device. Named in src/test/resources/robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /** Lets TabSpec keep its indicator and content as on a device. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}

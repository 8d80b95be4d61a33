package com.teldavo.navigation;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up, not library code: Robolectric's own TabHost shadow breaks FragmentTabHost (no tab
 * widget while a tab's fragment builds its view, no indicators), so these shadows with no
 * implementations let the real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /**
     * TabSpec needs an empty shadow too, so the real TabSpec runs with the real TabHost.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}

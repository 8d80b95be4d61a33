/*
 * Tests the TabHost tab bar that pushTabBarButPopIfLoaded builds: tab titles, divider and strip
 * drawables, the bar's place for bottom and top alignment, tab clicks, back inside a tab, root
 * changes for tabs not shown, and returning to the bar. tabBar makes three tabs that each set up
 * their button a different way: text, a selector drawable, or a ready view.
 */
package com.teldavo.navigation;

import static com.teldavo.navigation.TestActivity.idle;
import static com.teldavo.navigation.TestActivity.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import teldavo.citnavigationlib.R;

@RunWith(RobolectricTestRunner.class)
public class TabHostTest {
    /**
     * Both drawables are checked with assertSame, so the bar must use these objects as given.
     */
    private final ColorDrawable strip = new ColorDrawable(0xFF3366CC);
    private final ColorDrawable divider = new ColorDrawable(0xFF000000);

    private TestActivity tabBar(int alignment, int defaultTab) {
        TestActivity activity = TestActivity.start();
        ArrayList<TabSpecDetails> tabs = tabs("tab_one", "tab_two", "tab_three");
        // The test expects this string to show as "OK".
        tabs.get(0).setTabBarText(android.R.string.ok);
        tabs.get(1).setTabButtonSelector(android.R.drawable.star_on);
        tabs.get(2).setTabButtonView(new TextView(activity));
        activity.pushTabBarButPopIfLoaded(new CITTabBarDetails(tabs, alignment, defaultTab, true, strip, divider),
                null, true, false, null);
        idle();
        return activity;
    }

    @Test
    public void showsTabsAndATabClickReachesOnTabChanged() {
        TestActivity activity = tabBar(CITNavigationConstants.BOTTOM_TAB, 1);
        TabWidget tabWidget = activity.getTabHost().getTabWidget();
        assertEquals(3, tabWidget.getTabCount());
        assertEquals("OK", ((TextView) tabWidget.getChildTabViewAt(0).findViewById(android.R.id.title)).getText());
        assertSame(divider, tabWidget.getDividerDrawable());
        assertEquals(1, activity.getTabHost().getCurrentTab());
        assertTrue(activity.shows("tab_two"));
        assertEquals("tab_two", activity.current());
        ViewGroup background = (ViewGroup) activity.findViewById(R.id.tabBackground);
        assertSame(strip, background.getBackground());
        // With BOTTOM_TAB the strip is its parent's third child; with TOP_TAB it is the first.
        assertSame(background, ((ViewGroup) background.getParent()).getChildAt(2));

        // A click on the third tab view must reach the activity's tab change callback, recorded as
        // "tabChanged tab_three".
        tabWidget.getChildTabViewAt(2).performClick();
        idle();
        assertTrue(activity.events.contains("tabChanged tab_three"));
        assertTrue(activity.shows("tab_three"));
        assertFalse(activity.shows("tab_two"));
        assertEquals("tab_three", activity.current());
    }

    @Test
    public void topTabBarAndBackInsideATab() {
        TestActivity activity = tabBar(CITNavigationConstants.TOP_TAB, 0);
        ViewGroup background = (ViewGroup) activity.findViewById(R.id.tabBackground);
        assertSame(background, ((ViewGroup) background.getParent()).getChildAt(0));

        activity.pushInsideTab("screen_one", null, null, "tab_one", true, false, null);
        idle();
        assertTrue(activity.shows("screen_one"));
        // Back pops only the screen pushed inside the tab; one entry is still expected on the
        // activity's support back stack.
        activity.onBackPressed();
        idle();
        assertTrue(activity.shows("tab_one"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void rootChangesOfOtherTabsShowWhenTheyAreShown() {
        TestActivity activity = tabBar(CITNavigationConstants.BOTTOM_TAB, 0);
        activity.pushInsideTab("screen_one", null, null, "tab_one", true, false, null);
        idle();
        // Tab 2 is not shown, so its new root appears when it is next selected; likewise the pop
        // of tab 0 takes effect only when tab 0 is selected again, which the asserts below check.
        activity.changeRootViewController(2, null, "screen_three", false, null);
        activity.setSelectTab(1);
        idle();
        activity.popRootViewController(0);

        activity.setSelectTab(2);
        idle();
        assertTrue(activity.shows("screen_three"));
        assertEquals("screen_three", activity.current());
        activity.setSelectTab(0);
        idle();
        assertTrue(activity.shows("tab_one"));
        assertFalse(activity.shows("screen_one"));
    }

    @Test
    public void pushTabBarButPopIfLoadedReturnsToTheTabBar() {
        TestActivity activity = tabBar(CITNavigationConstants.BOTTOM_TAB, 0);
        // The tag bottom_tabbar names the tab bar's entry; pushing the same details again returns
        // to the bar instead of stacking a new one.
        activity.push("screen_one", null, null, "bottom_tabbar", true, false, null);
        idle();
        activity.pushTabBarButPopIfLoaded(activity.getTabBarDetails(), null, true, false, null);
        idle();
        assertTrue(activity.shows("tab_one"));
        assertFalse(activity.shows("screen_one"));
    }
}

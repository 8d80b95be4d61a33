/*
 * Tests the TabLayout and pager tab bar that pushTabBar builds: the default tab, tab clicks with
 * their selected, unselected and reselected events, setSelectTab, screens pushed inside a tab and
 * how back pops them, root changes and pops for tabs, pushing over the bar, tab buttons from an
 * icon or a view, and turning swipe off. tabBar clears the events after setup, so each test sees
 * only the events of its own steps.
 */
package com.teldavo.navigation;

import static com.teldavo.navigation.TestActivity.drag;
import static com.teldavo.navigation.TestActivity.idle;
import static com.teldavo.navigation.TestActivity.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabLayoutTest {

    /**
     * swipe is passed as pushTabBar's last argument; false makes the pager ignore drags.
     */
    private static TestActivity tabBar(int defaultTab, boolean swipe) {
        TestActivity activity = TestActivity.start();
        ArrayList<TabSpecDetails> tabs = tabs("tab_one", "tab_two", "tab_three");
        tabs.get(0).setTabBarText(android.R.string.ok);
        activity.pushTabBar(new CITTabBarDetails(tabs, CITNavigationConstants.BOTTOM_TAB, defaultTab, true, null, null),
                null, true, swipe);
        idle();
        activity.events.clear();
        return activity;
    }

    @Test
    public void showsTabsWithTheDefaultTabSelected() {
        TestActivity activity = tabBar(1, true);
        TabLayout tabLayout = activity.getTabLayout();
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("OK", tabLayout.getTabAt(0).getText());
        // The fourth CITTabBarDetails argument is true here and gives fill gravity; false, as in
        // the icon test below, gives center.
        assertEquals(TabLayout.GRAVITY_FILL, tabLayout.getTabGravity());
        assertEquals(1, tabLayout.getSelectedTabPosition());
        assertEquals(1, activity.getTabPager().getCurrentItem());
        assertEquals("tab_two", activity.current());
        assertTrue(activity.shows("tab_two"));
        // bottom alignment: the strip below the pager
        ViewGroup screen = (ViewGroup) tabLayout.getParent();
        assertSame(tabLayout, screen.getChildAt(screen.getChildCount() - 1));
    }

    @Test
    public void tabClickSwitchesPageAndReachesTheActivity() {
        TestActivity activity = tabBar(0, true);
        activity.getTabLayout().getTabAt(1).select();
        idle();
        assertEquals(1, activity.getTabPager().getCurrentItem());
        assertEquals("tab_two", activity.current());
        // containsAll ignores order; selecting tab 1 must report unselected 0 and selected 1 and
        // run tab_two's view events.
        assertTrue(activity.events.containsAll(Arrays.asList("unselected 0", "selected 1", "init tab_two")));

        // Selecting the tab already shown reports reselected instead.
        activity.getTabLayout().getTabAt(1).select();
        assertTrue(activity.events.contains("reselected 1"));
    }

    @Test
    public void setSelectTabToAFarTabRunsItsViewEvents() {
        TestActivity activity = tabBar(0, true);
        // Tab 2 is not next to page 0; jumping straight to it must still run its view events.
        activity.setSelectTab(2);
        idle();
        assertEquals(2, activity.getTabPager().getCurrentItem());
        assertEquals("tab_three", activity.current());
        assertTrue(activity.events.contains("init tab_three"));
    }

    @Test
    public void insideATabBackPopsTheTabFirst() {
        TestActivity activity = tabBar(0, true);
        activity.pushInsideTab("screen_one", null, null, "tab_one", true, false, null);
        activity.pushInsideTab("screen_two", null, null, "screen_one", true, false, null);
        idle();
        assertTrue(activity.shows("screen_two"));
        assertEquals("screen_two", activity.current());
        // A screen pushed inside a tab reports TAB_CONTENT_SCREEN, and pushes then go through the
        // child manager of tab 0's container.
        assertEquals(CITNavigationConstants.TAB_CONTENT_SCREEN, ((CITFragment) activity.getCurrentFragment()).getFragmentScreenType());
        assertSame(activity.getTabContainerFrom(0).getChildFragmentManager(), activity.getFragmentManagerCIT());

        // screen_one is already on the tab's stack, so this pops back to it.
        activity.pushInsideTabButPopIfLoaded("screen_one", null, null, "screen_two", true, true, false, null);
        idle();
        assertTrue(activity.shows("screen_one"));

        // Back pops inside the tab first, returning to its root tab_one, and the activity keeps
        // running.
        activity.onBackPressed();
        idle();
        assertTrue(activity.shows("tab_one"));
        assertEquals("tab_one", activity.current());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void popRootViewControllerAtOnceAndWhenShown() {
        TestActivity activity = tabBar(0, true);
        // At its root the tab stays as it is.
        activity.popRootViewController(0);
        idle();
        assertTrue("a tab at its root stays", activity.shows("tab_one"));

        activity.pushInsideTab("screen_one", null, null, "tab_one", true, false, null);
        idle();
        activity.popRootViewController(0);
        idle();
        assertTrue(activity.shows("tab_one"));
    }

    @Test
    public void popRootViewControllerOfAnotherTabWhenItIsShown() {
        TestActivity activity = tabBar(0, true);
        activity.pushInsideTab("screen_one", null, null, "tab_one", true, false, null);
        idle();
        activity.setSelectTab(1);
        idle();
        // Tab 0 is not shown, so the pop is applied when it is selected again.
        activity.popRootViewController(0);
        activity.setSelectTab(0);
        idle();
        assertTrue(activity.shows("tab_one"));
        assertEquals("tab_one", activity.current());
    }

    @Test
    public void changeRootViewControllerAtOnceAndWhenShown() {
        TestActivity activity = tabBar(0, true);
        // Tab 0 is shown and changes at once; tabs 1 and 2 change when next selected, and the
        // RecordingScreen of tab 1 runs its view events then.
        activity.changeRootViewController(0, null, "screen_one", false, null);
        activity.changeRootViewController(1, new RecordingScreen(), "screen_two", false, null);
        activity.changeRootViewController(2, null, "screen_three", false, null);
        idle();
        assertTrue(activity.shows("screen_one"));
        assertEquals("screen_one", activity.current());

        activity.setSelectTab(1);
        idle();
        assertTrue(activity.shows("screen_two"));
        assertEquals("screen_two", activity.current());
        assertTrue(activity.events.contains("init screen_two"));
        activity.setSelectTab(2);
        idle();
        assertTrue(activity.shows("screen_three"));
        assertEquals("screen_three", activity.current());
    }

    @Test
    public void backFromAScreenPushedOverTheTabBarShowsTheTabBar() {
        TestActivity activity = tabBar(0, true);
        activity.pushInsideTab("screen_one", null, null, "tab_one", true, false, null);
        idle();
        // The current screen's arguments are passed along, and the tag bottom_tab_layout_screen
        // names the tab bar's entry, so back returns to the bar with screen_one still shown in tab
        // 0.
        activity.push("screen_two", null, activity.getCurrentFragment().getArguments(), "bottom_tab_layout_screen",
                true, false, null);
        idle();
        assertTrue(activity.shows("screen_two"));

        activity.onBackPressed();
        idle();
        assertFalse(activity.shows("screen_two"));
        assertTrue(activity.shows("screen_one"));
        assertEquals("screen_one", activity.current());
    }

    @Test
    public void tabWithNoTextGetsItsIconAndLaterTabsTheirViews() {
        TestActivity activity = TestActivity.start();
        ArrayList<TabSpecDetails> tabs = tabs("tab_one", "tab_two");
        tabs.get(0).setTabButtonSelector(android.R.drawable.star_on);
        TextView custom = new TextView(activity);
        tabs.get(1).setTabButtonView(custom);
        ColorDrawable strip = new ColorDrawable(0xFF3366CC);
        // Neither tab has text: the first shows its selector as an icon and the second the given
        // view; with TOP_TAB the strip is the first child and takes the passed drawable as its
        // background.
        activity.pushTabBarButPopIfLoaded(new CITTabBarDetails(tabs, CITNavigationConstants.TOP_TAB, 0, false, strip, null),
                null, false, false, null, false);
        idle();
        TabLayout tabLayout = activity.getTabLayout();
        assertNotNull(tabLayout.getTabAt(0).getIcon());
        assertSame(custom, tabLayout.getTabAt(1).getCustomView());
        assertSame(strip, tabLayout.getBackground());
        assertEquals(TabLayout.GRAVITY_CENTER, tabLayout.getTabGravity());
        assertSame(tabLayout, ((ViewGroup) tabLayout.getParent()).getChildAt(0));
    }

    @Test
    public void swipeOffKeepsThePage() {
        TestActivity activity = tabBar(0, false);
        CITTabViewPager pager = activity.getTabPager();
        assertFalse(pager.isSwipeEnable());
        // A drag from near the right edge to near the left would move to the next page; with swipe
        // off the pager stays on 0, and after setSwipeEnable(true) the same drag lands on page 1.
        drag(pager, pager.getWidth() - 10, 10, true);
        assertEquals(0, pager.getCurrentItem());

        pager.setSwipeEnable(true);
        drag(pager, pager.getWidth() - 10, 10, true);
        assertEquals(1, pager.getCurrentItem());
    }
}

/*
 * Tests slide panels through TestActivity: pushSlidePanel with a left, a right or both panels,
 * opening by toggle or drag, back and exitFromApplication closing them, screens pushed and popped
 * inside a panel, and the scale animation. Panels are opened through the SlidingMenu the activity
 * exposes, and panel events land in activity.events for the asserts.
 */
package com.teldavo.navigation;

import static com.teldavo.navigation.TestActivity.drag;
import static com.teldavo.navigation.TestActivity.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import teldavo.citnavigationlib.R;

@RunWith(RobolectricTestRunner.class)
public class SlidePanelTest {

    /**
     * Two screens and one back-stack entry, so the tests can tell a back that closes a panel from
     * one that pops a screen.
     */
    private static TestActivity withScreens() {
        TestActivity activity = TestActivity.start();
        activity.push("screen_one", null, null, null, false, false, null);
        activity.push("screen_two", null, null, "screen_one", true, false, null);
        idle();
        return activity;
    }

    @Test
    public void leftPanelOpensAndBackClosesIt() {
        TestActivity activity = withScreens();
        CITSlidePanelDetails details = new CITSlidePanelDetails(CITNavigationConstants.LEFT_SLIDE_PANEL, "menu_left",
                null, 240);
        activity.pushSlidePanel(details);
        idle();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.cit_left_slide_container);
        // The menu layout is inflated into the left container right after the push, yet shows
        // reports it hidden while the menu is closed.
        assertTrue(container.findViewById(R.id.menu_left) != null);
        assertFalse(activity.shows("menu_left"));
        // The container keeps the very details object it was given.
        assertSame(details, activity.getLeftSliderContainer().getLeftSlidePanelDetails());

        activity.getSlidingMenu().toggle(true);
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        assertTrue(activity.shows("menu_left"));
        // With the menu open, back closes it and screen_two stays; opening and closing the left
        // panel are reported once each.
        activity.onBackPressed();
        idle();
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertFalse(activity.shows("menu_left"));
        assertTrue(activity.shows("screen_two"));
        assertEquals(Arrays.asList("leftOpened", "leftClosed"), activity.events);
    }

    @Test
    public void rightPanelWithItsOwnScreenOpensAndBackClosesIt() {
        TestActivity activity = withScreens();
        RecordingScreen screen = new RecordingScreen();
        CITSlidePanelDetails details = new CITSlidePanelDetails(CITNavigationConstants.RIGHT_SLIDE_PANEL, "menu_right",
                screen, 240);
        // With this set, the sliding menu is expected to hang directly on the window's decor view.
        details.setSlideWithActionBar(true);
        activity.pushSlidePanel(details);
        idle();
        assertSame(activity.getWindow().getDecorView(), activity.getSlidingMenu().getParent());
        // A fragment given in the details becomes the right side fragment.
        assertSame(screen, activity.getRightSideFragment());
        assertSame(details, activity.getRightSliderContainer().getRightSlidePanelDetails());

        activity.getSlidingMenu().toggle(true);
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        assertTrue(activity.shows("menu_right"));
        activity.onBackPressed();
        idle();
        assertFalse(activity.shows("menu_right"));
        assertTrue(activity.shows("screen_two"));
        // Only the panel screen's init is recorded; the right panel adds no open or close event.
        assertEquals(Arrays.asList("init menu_right"), activity.events);
    }

    @Test
    public void bothPanelsOpenBySwipeAndExitClosesAndFinishes() {
        TestActivity activity = withScreens();
        activity.pushSlidePanel(new CITSlidePanelDetails(CITNavigationConstants.LEFT_SLIDE_PANEL, "menu_left", null, 240),
                new CITSlidePanelDetails(CITNavigationConstants.RIGHT_SLIDE_PANEL, "menu_right", null, 240));
        idle();
        SlidingMenu menu = activity.getSlidingMenu();
        // Dragging from near the right edge to near the left opens the secondary, right menu; the
        // drag the other way opens the left one.
        drag(menu, menu.getWidth() - 10, 10, true);
        assertTrue(menu.isSecondaryMenuShowing());
        assertTrue(activity.shows("menu_right"));
        assertFalse(activity.shows("menu_left"));

        activity.onBackPressed();
        idle();
        assertFalse(menu.isSecondaryMenuShowing());
        assertTrue(activity.shows("screen_two"));
        drag(menu, 10, menu.getWidth() - 10, true);
        assertTrue(menu.isMenuShowing());
        assertTrue(activity.shows("menu_left"));

        // One call both closes the open menu and finishes the activity.
        activity.exitFromApplication();
        assertFalse(menu.isMenuShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void insideASlidePanelPushAndPopToATag() {
        TestActivity activity = TestActivity.start();
        CITSlidePanelDetails details = new CITSlidePanelDetails(CITNavigationConstants.LEFT_SLIDE_PANEL, "menu_left",
                null, 240);
        activity.pushSlidePanel(details);
        idle();
        RecordingScreen screen = new RecordingScreen();
        // The first screen's tag is menu_left, the panel's own layout, and each later push names
        // the screen before it; all three go on the left panel's stack, and the RecordingScreen
        // gets the panel's details.
        activity.pushInsideSlidePanel(CITNavigationConstants.LEFT_SLIDE_PANEL, "screen_one", screen, null, "menu_left", true);
        activity.pushInsideSlidePanel(CITNavigationConstants.LEFT_SLIDE_PANEL, "screen_two", null, null, "screen_one", true);
        activity.pushInsideSlidePanel(CITNavigationConstants.LEFT_SLIDE_PANEL, "screen_three", null, null, "screen_two", true);
        idle();
        assertTrue(activity.findViewById(R.id.cit_left_slide_container).findViewById(R.id.screen_three) != null);
        assertSame(details, screen.getLeftSlidePanelDetails());

        // Popping to screen_two removes screen_three; a null tag then removes every pushed screen
        // and leaves the menu layout.
        activity.popSlidePanelScreen(CITNavigationConstants.LEFT_SLIDE_PANEL, "screen_two");
        idle();
        assertTrue(activity.findViewById(R.id.screen_two) != null);
        assertTrue(activity.findViewById(R.id.screen_three) == null);
        activity.popSlidePanelScreen(CITNavigationConstants.LEFT_SLIDE_PANEL, null);
        idle();
        assertTrue(activity.findViewById(R.id.screen_one) == null);
        assertTrue(activity.findViewById(R.id.menu_left) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scaleAnimationScalesTheMenuInAsItOpens() {
        TestActivity activity = TestActivity.start();
        CITSlidePanelDetails details = new CITSlidePanelDetails(CITNavigationConstants.LEFT_SLIDE_PANEL, "menu_left",
                null, 160);
        details.setSideMenuAnimation(CITNavigationConstants.SCALE);
        activity.pushSlidePanel(details);
        idle();
        SlidingMenu menu = activity.getSlidingMenu();
        // Drags from the left edge to a quarter of the menu's width, leaving the panel part way
        // open.
        drag(menu, 0, menu.getWidth() / 4f, false);
        final List<Float> scales = new ArrayList<>();
        // Only scale is overridden, so this canvas records each scale call's factors without
        // applying them.
        menu.draw(new Canvas() {
            @Override
            public void scale(float sx, float sy) {
                scales.add(sx);
                scales.add(sy);
            }
        });
        // One scale call is expected at this point: 0.5 across and 1 down.
        assertEquals(Arrays.asList(0.5f, 1f), scales);
    }
}

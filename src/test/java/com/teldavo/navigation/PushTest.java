/*
 * Tests the push and pop calls of CITActivity through TestActivity: the frame a push fills, the
 * details a screen reports, when the support back stack grows, the hooks of an animated push,
 * returning to a loaded screen, and the back button. Most tests start from threeScreens, whose
 * stack holds two entries, and call idle after pushes so the queued transactions run before the
 * asserts.
 */
package com.teldavo.navigation;

import static com.teldavo.navigation.TestActivity.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import teldavo.citnavigationlib.R;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** screen_one, then screen_two and screen_three on the stack, each entry named after the screen left. */
    private static TestActivity threeScreens() {
        TestActivity activity = TestActivity.start();
        // The back-stack flag is false here, so screen_one is the root and adds no entry; the two
        // pushes below add one each.
        activity.push("screen_one", null, null, null, false, false, null);
        activity.push("screen_two", null, null, "screen_one", true, false, null);
        activity.push("screen_three", null, null, "screen_two", true, false, null);
        // Pushes are queued transactions; the count is 2 only after idle runs them.
        idle();
        return activity;
    }

    @Test
    public void startShowsWhiteFrameAndPushShowsTheLayoutInIt() {
        TestActivity activity = TestActivity.start();
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.cit_activity_framecontent);
        // Before any push, start gives the content frame a plain white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) frame.getBackground()).getColor());

        activity.push("screen_one", null, null, null, false, false, null);
        idle();
        assertTrue(frame.findViewById(R.id.screen_one).isShown());
        assertEquals("screen_one", activity.current());
    }

    @Test
    public void aScreenTellsItsDetails() {
        TestActivity activity = TestActivity.start();
        activity.push("screen_one", null, null, null, false, false, null);
        idle();
        IFragmentDetails details = (IFragmentDetails) activity.getCurrentFragment();
        assertEquals("screen_one", details.getFragmentLayoutName());
        assertEquals(R.layout.screen_one, details.getFragmentLayoutResourceId());
        assertEquals(CITNavigationConstants.NORMAL_CONTENT_SCREEN, details.getFragmentScreenType());
        assertEquals(R.id.screen_one, details.getFragmentViewCIT().getId());
        // The navigation details are the activity itself, and outside a tab the manager screens
        // use is the activity's own support manager.
        assertSame(activity, details.getNavigationDetails());
        assertSame(activity.getSupportFragmentManager(), activity.getFragmentManagerCIT());
    }

    @Test
    public void pushAddsToTheBackStackOnlyWhenAsked() {
        TestActivity activity = threeScreens();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals(2, fm.getBackStackEntryCount());

        // Pushed with the flag false over screen_three: the shown screen is replaced, but the
        // count stays 2.
        activity.push("screen_one", null, null, "screen_three", false, false, null);
        idle();
        assertEquals(2, fm.getBackStackEntryCount());
        assertTrue(activity.shows("screen_one"));
        assertFalse(activity.shows("screen_three"));
    }

    @Test
    public void animatedPushCallsTheScreensTransitionHooks() {
        TestActivity activity = TestActivity.start();
        // RecordingScreen writes to the activity's events list; an animated push is expected to
        // give exactly init, transition start and transition completed, in that order.
        activity.push("screen_one", new RecordingScreen(), null, null, true, true, CITNavigationConstants.PUSH);
        idle();
        assertEquals(Arrays.asList("init screen_one", "transitionStart screen_one", "transitionCompleted screen_one"),
                activity.events);
    }

    @Test
    public void pushButPopIfLoadedReturnsToAScreenOnTheStack() {
        TestActivity activity = threeScreens();
        // screen_two is already on the stack, so the stack is popped back to it instead of a new
        // entry being added: the count falls from 2 to 1. The next call, with screen_three no
        // longer loaded, pushes it and the count is back to 2.
        activity.pushButPopIfLoaded("screen_two", null, null, "screen_three", true, true, false, null);
        idle();
        assertTrue(activity.shows("screen_two"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.pushButPopIfLoaded("screen_three", null, null, "screen_two", true, true, false, null);
        idle();
        assertTrue(activity.shows("screen_three"));
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backPopsOneScreenAtATimeThenFinishes() {
        TestActivity activity = threeScreens();
        // Each back pops one entry; with the stack empty the third back finishes the activity
        // instead.
        activity.onBackPressed();
        idle();
        assertTrue(activity.shows("screen_two"));
        activity.onBackPressed();
        idle();
        assertTrue(activity.shows("screen_one"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popToATagAndPopAll() {
        TestActivity activity = threeScreens();
        // No idle follows, so pop to a tag is expected to take effect at once; pop() then empties
        // the stack down to screen_one.
        activity.pop("screen_two");
        assertTrue(activity.shows("screen_two"));

        activity.push("screen_three", null, null, "screen_two", true, false, null);
        idle();
        activity.pop();
        assertTrue(activity.shows("screen_one"));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}

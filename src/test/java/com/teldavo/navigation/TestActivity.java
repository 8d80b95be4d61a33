package com.teldavo.navigation;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** An app's activity: extends CITActivity and records the callbacks it gets; with test helpers. */
public class TestActivity extends CITActivity {
    final List<String> events = new ArrayList<>();

    static TestActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached before a test touches them.
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    /** Runs what is queued and lets frames be drawn for a second (animations, smooth scrolls). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Drags across a view from one x to another, and lifts the finger unless told not to. */
    static void drag(View view, float fromX, float toX, boolean lift) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i of 10 lands i tenths of the way: from 0 to 500, step 1 is at 50 and step 10
            // at 500, so the last move reaches toX.
            float x = fromX + (toX - fromX) * i / 10;
            // All events share down time t, so they form one gesture; moves come 10 ms apart, the
            // last at t + 100, and the lift follows at t + 110.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Leaving the finger down lets a test check a half-dragged state before anything settles.
        if (lift) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
        }
        // Lets any settle or scroll the gesture started run before the test looks.
        idle();
    }

    static ArrayList<TabSpecDetails> tabs(String... layouts) {
        ArrayList<TabSpecDetails> list = new ArrayList<>();
        for (String layout : layouts) {
            TabSpecDetails tab = new TabSpecDetails();
            tab.setLayoutName(layout);
            tab.setFragment(new RecordingScreen());
            list.add(tab);
        }
        return list;
    }

    String current() {
        // Throws ClassCastException if the current fragment is not a CITFragment.
        return ((CITFragment) getCurrentFragment()).getFragmentLayoutName();
    }

    /** Whether the view of that layout (each test layout's id is its name) is on screen. */
    boolean shows(String layout) {
        View view = findViewById(getResources().getIdentifier(layout, "id", getPackageName()));
        // isShown() also needs every ancestor visible, so a view inside a hidden menu counts as
        // not shown.
        return view != null && view.isShown();
    }

    @Override
    public void onTabChanged(String tabId) {
        // super runs first, so any event it causes is recorded ahead of this one.
        super.onTabChanged(tabId);
        events.add("tabChanged " + tabId);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // super is not called here or in the two handlers below, so these only record the event.
        events.add("selected " + tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        events.add("unselected " + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        events.add("reselected " + tab.getPosition());
    }

    @Override
    public void onLeftMenuOpened() {
        events.add("leftOpened");
    }

    @Override
    public void onLeftMenuClosed() {
        events.add("leftClosed");
    }
}

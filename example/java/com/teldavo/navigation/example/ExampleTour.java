/*
 * Drives the example activity under Robolectric through a fixed run of taps, a swipe and back
 * presses, and after each one calls show, which lets the main looper run, draws the window into a
 * bitmap, collects the visible fragment layout names and texts, writes a numbered PNG and prints a
 * summary. tap and find locate a view by the text it shows, and swipe feeds a synthetic drag
 * gesture. The step counter shared by all show calls numbers both the printed entries and the
 * picture files, so the order of the calls in tour fixes the file names.
 */
package com.teldavo.navigation.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavo.navigation.IFragmentDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Starts the example app under Robolectric and walks it as a user would, printing after each
 * step the layouts and texts on screen and saving a picture of the screen. Not a test: it
 * asserts nothing, and runs only when asked for (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleTour {
    /**
     * Built by tour and read by every helper; the helpers assume tour has set it first.
     */
    private ExampleActivity activity;
    /**
     * Counts show calls; it is incremented before use, so the first picture is step1.png.
     */
    private int step;

    @Test
    public void tour() throws IOException {
        // Makes Robolectric run the views' real draw passes, so decor.draw in show paints the
        // screen into the bitmap.
        ShadowView.setUseRealDrawTraversals(true);
        // setup takes the activity through create, start and resume, so the slide panel and tab
        // bar pushed in onCreate exist before the first show.
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        show("start");
        tap("Details in this tab");
        show("tap 'Details in this tab'");
        tap("Back");
        show("tap 'Back'");
        // "List" is the second tab's label; tap climbs from that text to the clickable tab view.
        tap("List");
        show("switch to the List tab");
        tap("Open details");
        show("tap 'Open details'");
        // The sliding menu takes the gesture; dragging from 10 px in from its left edge to 10 px
        // short of its right edge pulls the left panel open.
        View screen = activity.getSlidingMenu();
        swipe(screen, 10, screen.getWidth() - 10);
        show("swipe right: open the menu");
        activity.onBackPressed();
        show("press back");
        activity.onBackPressed();
        show("press back");
    }

    private void show(String what) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's current size, so the window must already be laid out; a
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Runs a second of queued main-looper work, so pending fragment transactions and
        // animations finish before the screen is drawn and read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        // LinkedHashSet keeps first-seen order and drops repeats, so a name or text shown twice is
        // printed once.
        Set<String> layouts = new LinkedHashSet<>();
        layouts(activity.getSupportFragmentManager(), layouts);
        Set<String> texts = new LinkedHashSet<>();
        texts(decor, texts);
        // Pictures go under target/example, relative to the working directory.
        File png = new File("target/example/step" + (++step) + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(step + ". " + what + "\n   layouts: " + layouts + "\n   texts:   " + texts
                + "\n   picture: " + png.getAbsolutePath());
    }

    /**
     * A view counts only if it and all its ancestors are visible and some part of it lies inside
     * the window; isShown alone would also pass a view laid out outside the visible area.
     */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Walks the fragment tree depth first: a visible fragment adds its layout name, then its child
     * fragments are searched, so a screen pushed inside a container is listed after the container.
     * A hidden fragment is skipped with its whole subtree.
     */
    private static void layouts(FragmentManager fm, Set<String> out) {
        // Returns with nothing added when the manager reports no fragment list.
        if (fm.getFragments() == null) {
            return;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment.getView() != null && onScreen(fragment.getView())) {
                // Fragments without IFragmentDetails add no name, but their children are still
                // searched.
                if (fragment instanceof IFragmentDetails) {
                    out.add(((IFragmentDetails) fragment).getFragmentLayoutName());
                }
                layouts(fragment.getChildFragmentManager(), out);
            }
        }
    }

    /**
     * Depth first over the view tree; buttons are TextViews, so their labels are collected too.
     * Children of a hidden group are still visited but each fails onScreen.
     */
    private static void texts(View view, Set<String> out) {
        if (view instanceof TextView && onScreen(view)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view on screen that shows that text (a button, or the tab that holds it). */
    private void tap(String text) {
        // If no visible view shows the text, find returns null and the loop below throws
        // NullPointerException.
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to its nearest clickable ancestor, such as a tab's title up to
        // the tab view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Returns the first match in depth-first order, so of two visible views with the same text the
     * earlier one in the tree wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && onScreen(view) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Sends a down at fromX, ten moves in equal steps 10 ms apart, then an up at toX, all across
     * the view's vertical middle. From 10 to 470 on a 480 px view each move advances 46 px.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            // (toX - fromX) * i is a float before the division by 10, so no step is rounded; at i
            // = 5 the x is halfway.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, y, 0));
        }
        // The up comes at t + 110, 10 ms after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
    }
}

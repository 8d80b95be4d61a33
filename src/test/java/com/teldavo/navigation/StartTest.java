package com.teldavo.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teldavo.citnavigationlib.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void showsWhiteFrameAndPushesIntoIt() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.cit_activity_framecontent);
        assertEquals(Color.WHITE, ((ColorDrawable) frame.getBackground()).getColor());

        activity.push("screen_one", null, null, null, false, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(frame.findViewById(R.id.screen_one));
    }
}

/*
 * Checks small helpers: the AppLogger switch, CITActivity.isEmpty, the animation arrays from
 * CITNavigationConstants, and getPercentage and getDrawable on a started TestActivity.
 */
package com.teldavo.navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import teldavo.citnavigationlib.R;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void appLoggerLogsOnlyWhenEnabledAndNeverThrowsForAnEmptyMessage() {
        // ENABLE_LOG is a static switch; with it off, e leaves no log entry under the tag.
        AppLogger.ENABLE_LOG = false;
        AppLogger.e("CIT", "hidden");
        assertTrue(ShadowLog.getLogsForTag("CIT").isEmpty());

        AppLogger.ENABLE_LOG = true;
        // A null message and an empty one are still logged, three entries in all, and the null one
        // must come out as non-empty text.
        AppLogger.d("CIT", null);
        AppLogger.v("CIT", "");
        AppLogger.w("CIT", "shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CIT");
        assertEquals(3, logs.size());
        assertFalse(logs.get(0).msg.isEmpty());
        assertEquals("shown", logs.get(2).msg);
    }

    @Test
    public void isEmptyTakesBlankAndNullTextAsEmpty() {
        // Whitespace-only text and the words "null" and "NULL" all count as empty.
        for (String text : new String[]{null, "", "  ", "null", "NULL"}) {
            assertTrue(text, CITActivity.isEmpty(text));
        }
        assertFalse(CITActivity.isEmpty("screen_one"));
    }

    @Test
    public void animationsComeInEnterExitPopOrder() {
        // Each array is enter, exit, pop enter, pop exit; PUSH_FROM_LEFT is PUSH mirrored, and
        // FLIP gets null.
        assertArrayEquals(new int[]{R.anim.cit_slide_in_right, R.anim.cit_slide_out_left, R.anim.cit_slide_in_left,
                R.anim.cit_slide_out_right}, CITNavigationConstants.getAnimation(CITNavigationConstants.PUSH));
        assertArrayEquals(new int[]{R.anim.cit_slide_in_left, R.anim.cit_slide_out_right, R.anim.cit_slide_in_right,
                R.anim.cit_slide_out_left}, CITNavigationConstants.getAnimation(CITNavigationConstants.PUSH_FROM_LEFT));
        assertNull(CITNavigationConstants.getAnimation(CITNavigationConstants.FLIP));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void percentageIsTheBehindOffsetForASlideWidthAndDrawablesLoad() {
        TestActivity activity = TestActivity.start();
        // On a 480 dp wide mdpi screen a panel width of 240 is expected to give 120.
        assertEquals(120, activity.getPercentage(240));
        assertNotNull(CITActivity.getDrawable(activity, R.drawable.shadow));
    }
}

/*
 * Shared keys, screen-type strings and integer codes for the navigation library, each group tied
 * to an annotation so lint checks the values passed to annotated parameters. getAnimation maps a
 * navigation animation name to a set of slide animation resources.
 */
package com.teldavo.navigation;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import teldavo.citnavigationlib.R;

public class CITNavigationConstants {
    /**
     * Allowed values for tab-change behaviour, checked only by lint.
     */
    @StringDef
            ({
            POP_TO_ROOT_VIEW_CONTROLLER,
            CHANGE_ROOTVIEW_CONTROLLER
    })
    public @interface ChangeTabProperty{
    }
    public static final String POP_TO_ROOT_VIEW_CONTROLLER = "popToRootViewController";
    public static final String CHANGE_ROOTVIEW_CONTROLLER = "changeRootViewController";


    /**
     * Navigation animation names; only PUSH and PUSH_FROM_LEFT have resources in getAnimation.
     */
    @StringDef
            ({
            PUSH,
            PUSH_FROM_LEFT,
            PRESENT,
            FLIP
    })
    public @interface NavigationAnimation{
    }
    public static final String PUSH = "push";
    public static final String PUSH_FROM_LEFT = "push_from_left";
    public static final String PRESENT = "present";
    public static final String FLIP = "flip";

    @IntDef({BOTTOM_TAB, TOP_TAB})
    public @interface TabBarAlignment {
    }

    @IntDef({LEFT_SLIDE_PANEL, RIGHT_SLIDE_PANEL})
    public @interface SlidePanelMode {
    }

    /**
     * Slide panel animation codes; CITSlidePanelDetails defaults to NONE.
     */
    @IntDef({NONE, SCALE, SLIDE, ZOOM})
    public @interface SlidePanelAnimation {
    }

    public static final int BOTTOM_TAB = 0;
    public static final int TOP_TAB = 1;

    public static final int LEFT_SLIDE_PANEL = 0;
    public static final int RIGHT_SLIDE_PANEL = 1;

    /**
     * Tags for the left and right slide container fragments.
     */
    public static final String LEFT_FRAGMENT_CONTAINER_TAG = "cit_slide_left_container";
    public static final String LEFT_SLIDE_CONTENT_SCREEN = "left-slide-content";
    public static final String RIGHT_SLIDE_CONTENT_SCREEN = "right-slide-content";
    public static final String RIGHT_FRAGMENT_CONTAINER_TAG = "cit_slide_right_container";

    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int SLIDE = 2;
    public static final int ZOOM = 3;

    /**
     * Argument keys that CITFragment reads in onCreate.
     */
    public static final String LAYOUT_NAME_KEY = "layout_name";
    public static final String TAB_INDEX_KEY = "cit-tab-index";

    public static final String DEFAULT_TAB_INDEX_KEY = "default-selected-tab-index";

    /**
     * Screen-type values; CITFragment treats TAB_CONTENT_SCREEN and the two slide types specially,
     * and any other non-empty value as an ordinary screen.
     */
    public static final String TAB_CONTENT_SCREEN = "cit-tab-content";
    public static final String NORMAL_CONTENT_SCREEN = "cit-normal-content";
    public static final String SCREEN_TYPE_KEY = "cit-screen-type";

    /**
     * Returns four animation ids, with PUSH_FROM_LEFT holding PUSH's slides with left and right
     * swapped; PRESENT, FLIP and any other name give null, and a null name throws in the switch.
     */
    public static int[] getAnimation(@NavigationAnimation String animationType){
                switch (animationType){
                    case PUSH:
                        return new int[]{R.anim.cit_slide_in_right,R.anim.cit_slide_out_left,R.anim.cit_slide_in_left,R.anim.cit_slide_out_right};
                    case PUSH_FROM_LEFT:
                        return new int[]{R.anim.cit_slide_in_left,R.anim.cit_slide_out_right,R.anim.cit_slide_in_right,R.anim.cit_slide_out_left};
                    default:
                        return null;
                }
    }
}

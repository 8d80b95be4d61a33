/*
 * Hosts fragment navigation for the whole screen. onCreate installs one white FrameLayout whose id
 * is the container for every top-level push and tab bar. pushSlidePanel adds SlidingMenu side
 * panels, each backed by a container fragment found later by a fixed tag. The pushTabBar methods
 * install a tab screen, and each tab owns a container fragment with its own child fragment
 * manager. Fragments report themselves through setCurrentFragment, and getFragmentManagerCIT uses
 * that fragment's screen type to send pops and tab pushes either to the current tab's child
 * manager or to the activity's support manager. Back navigation first closes an open slide menu,
 * then pops the tab stack, then the activity stack, and finishes the activity when nothing is left
 * to pop.
 */
package com.teldavo.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

/**
 * Implements INavigationCIT. The overridden getters and setters hold the tab host, tab layout,
 * pager, current and side fragments and the active fragment manager, and the navigation methods
 * below read them.
 */
public class CITActivity extends AppCompatActivity implements INavigationCIT {

    private String TAG = "CITActivity";
    public static boolean LOG_NAVIGATION_LIBRARY = true;
    /**
     * Set through setCurrentFragment and by onPageSelected. Its screen type decides whether
     * getFragmentManagerCIT and popBackStack use a tab container's child manager or the support
     * manager. While it is null, the isInstance checks fail and the support manager is used.
     */
    private Fragment currentFragment;
    private Fragment leftSideFragment;
    private Fragment rightSideFragment;
    /**
     * Set through setTabHost. When present, getCurrentTabIndex reads it first, but
     * getTabContainerFrom lets a TabLayout and pager pair override it.
     */
    private FragmentTabHost fragmentTabHost;
    /**
     * The same list object that the tab bar details return, assigned by every pushTabBar variant.
     * While it is null or empty, the tab methods do nothing.
     */
    private ArrayList<TabSpecDetails> listTabSpec;
    /**
     * Holds the last manager that getFragmentManagerCIT chose or setFragmentManagerCIT stored. It
     * is returned unchanged when the current fragment is tab content but no tab container can be
     * found.
     */
    private FragmentManager tabFragmentManager;
    /**
     * Created lazily on the first pushSlidePanel call, or supplied through setSlideMenu. Once it
     * is non-null, later pushes reuse its configuration and only swap the menu views and container
     * fragments.
     */
    private SlidingMenu menu;
    private CITTabViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter tabPagerAdapter;
    /**
     * Caller-supplied flags keyed by screen name. This class only writes and exposes the map, and
     * a second put for the same name overwrites the earlier flag.
     */
    private ArrayMap<String, Boolean> mapBackStackEntry = new ArrayMap<>();

    public void addBackStackEntry(String screenName, boolean addToStack) {
        if (mapBackStackEntry != null) {
            // Stores the flag under screenName, replacing any value already kept for that name.
            mapBackStackEntry.put(screenName, addToStack);
        }
    }

    public void removeBackStackEntry(String screenName) {
        if (mapBackStackEntry != null) {
            // Removing a name that was never added leaves the map unchanged.
            mapBackStackEntry.remove(screenName);
        }
    }

    public ArrayMap<String, Boolean> getBackStackEntry() {
        // Returns the live field, so changes made by callers alter the state this activity holds.
        return mapBackStackEntry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code rather than inflated. Its id, cit_activity_framecontent, is
        // the target of every replace in push and the pushTabBar methods, so those calls need
        // onCreate to have run first.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(Color.WHITE);
        frameLayout.setId(R.id.cit_activity_framecontent);
        setContentView(frameLayout);
    }

    /**
     * @description Identify swipe tab is enable or not for TabLayout
     */
    public static boolean ENABLE_SWIPE = true;

    /**
     * The reference width that getPercentage scales slide widths against. It is public and static,
     * so changing it affects every instance.
     */
    public static int BASE_WIDTH = 320;

    /**
     * @description Returns the behind offset in pixels for the given slide width on a BASE_WIDTH scale
     */
    public int getPercentage(int pixelInDp) {
        // Converts the panel width into the width left uncovered. For example, a slide width of
        // 240 on a base of 320 gives 80, and on a display 1080 pixels wide the result is 1080 * 80
        // / 320 = 270 pixels. A width above BASE_WIDTH gives a negative value.
        pixelInDp = BASE_WIDTH - pixelInDp;
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Multiplying before dividing keeps precision in integer arithmetic. Dividing first, 80 /
        // 320 would give 0 and the offset would vanish.
        return (width * pixelInDp) / BASE_WIDTH;
    }

    /**
     * @description Set slide menu
     */
    public void setSlideMenu(SlidingMenu menu) {
        // A menu set here makes pushSlidePanel skip its whole configuration block, which runs only
        // while menu is null. That includes listenToLeftMenu, so the left-menu callbacks are not
        // attached.
        this.menu = menu;
    }

    /**
     * @param citSlidePanelDetails
     * @defination Push to left slide panel or rightslide panel which is specify inside citSlidePanelDetails
     */
    public void pushSlidePanel(final CITSlidePanelDetails citSlidePanelDetails) {
        // Any exception during setup is logged and swallowed. If the menu was already created when
        // the exception was thrown, later calls skip configuration because menu is no longer null.
        try {
            // Configuration runs only on the first call. Later calls keep the animation, shadow,
            // offset and attach mode from the first panel details, and only replace the menu view
            // and its container fragment.
            if (menu == null) {
                menu = new SlidingMenu(this);
                listenToLeftMenu();
                if (citSlidePanelDetails.getSideMenuAnimation() != CITNavigationConstants.NONE) {
                    // A cubic ease-out, computed as (t - 1)^3 + 1. It maps 0 to 0, 0.5 to 0.875
                    // and 1 to 1, so most of the motion happens early.
                    final Interpolator interp = new Interpolator() {
                        public float getInterpolation(float t) {
                            t -= 1.0f;
                            return t * t * t + 1;
                        }
                    };
                    // The animation type is read from the details object on every frame, and an
                    // unknown value falls through the switch, leaving the canvas untouched.
                    menu.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
                        @Override
                        public void transformCanvas(Canvas canvas, float percentOpen) {
                            switch (citSlidePanelDetails.getSideMenuAnimation()) {
                                case CITNavigationConstants.SCALE:
                                    // Scales only horizontally, pinned at the left edge. At
                                    // percentOpen 0.5 the behind view is drawn at half its width.
                                    canvas.scale(percentOpen, 1, 0, 0);
                                    break;
                                case CITNavigationConstants.SLIDE:
                                    // Shifts the behind view down by the fraction still closed. At
                                    // percentOpen 0.5 the shift is height * (1 - 0.875) = 0.125 *
                                    // height, and when fully open it is 0.
                                    canvas.translate(0, canvas.getHeight() * (1 - interp.getInterpolation
                                            (percentOpen)));
                                    break;
                                case CITNavigationConstants.ZOOM:
                                    // Zooms about the centre from 0.75 when closed to 1.0 when
                                    // open; half open gives 0.875.
                                    float scale = (float) (percentOpen * 0.25 + 0.75);
                                    canvas.scale(scale, scale, canvas.getWidth() / 2,
                                            canvas.getHeight() / 2);
                                    break;
                            }
                        }

                    });
                }
                // A swipe anywhere above the menu can open it only when the details enable swipe;
                // otherwise the above touch mode is set to none.
                menu.setTouchModeAbove(citSlidePanelDetails.isSwipeEnable() ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_NONE);
                menu.setFadeEnabled(true);
                menu.setShadowWidth(citSlidePanelDetails.getShadowWidth());
                // The shadow width and drawable come from the details, but the drawable may be
                // replaced just below.
                menu.setShadowDrawable(citSlidePanelDetails.getShadowDrawable());

                // When shadows are enabled, the drawables under R.drawable replace the drawable
                // from the details, chosen by panel side.
                if (citSlidePanelDetails.isShadowEnable()) {
                    if (citSlidePanelDetails.getSlidePanelType() == CITNavigationConstants.LEFT_SLIDE_PANEL) {
                        menu.setShadowDrawable(R.drawable.shadow);
                    } else {
                        menu.setShadowDrawable(R.drawable.shadowright);
                    }
                }

                // Slide width
                menu.setBehindOffset(getPercentage(citSlidePanelDetails.getSlideWidth()));
                // The fade degree is applied together with the fade enabled just above.
                menu.setFadeDegree(citSlidePanelDetails.getFadeDegree());

                // isSlideWithActionBar picks SLIDING_WINDOW, otherwise SLIDING_CONTENT. This
                // overload passes false as a third argument, while the two-panel overload uses the
                // two-argument form.
                menu.attachToActivity(this, citSlidePanelDetails.isSlideWithActionBar() ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT, false);

            }

            // A fresh host view is built on every call. Its id, set by panel side below, is where
            // the container fragment is placed.
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundColor(Color.WHITE);

            // Puts the menu in left-only mode. setMenu replaces any menu view that an earlier call
            // installed.
            if (citSlidePanelDetails.getSlidePanelType() == CITNavigationConstants.LEFT_SLIDE_PANEL) {
                frameLayout.setId(R.id.cit_left_slide_view);

                menu.setMode(SlidingMenu.LEFT);
                menu.setMenu(frameLayout);

                // The container receives its screen type and layout name as arguments.
                // pushInsideSlidePanel writes the same two keys for screens pushed into the panel
                // later.
                Bundle bundleLeftSide = new Bundle();
                bundleLeftSide.putString("cit-screen-type", "left-slide-content");
                bundleLeftSide.putString("layout_name", citSlidePanelDetails.getLayoutName());

                CITLeftSlideContainer citLeftSlideContainer = new CITLeftSlideContainer();
                citLeftSlideContainer.setCustomLeftSlideFragment(citSlidePanelDetails.getSidePanelFragment());
                citLeftSlideContainer.setLeftSlidePanelDetails(citSlidePanelDetails);
                citLeftSlideContainer.setArguments(bundleLeftSide);

                // The fixed tag lets popSlidePanelScreen, pushInsideSlidePanel and
                // getLeftSliderContainer find the container later. commit is asynchronous, so the
                // container cannot be found until the transaction has executed.
                getSupportFragmentManager().beginTransaction().replace(R
                        .id.cit_left_slide_view, citLeftSlideContainer, "cit_slide_left_container").commit();
            }

            // This is checked separately from the left case. A panel type matching neither
            // constant leaves the frame unused and adds no container.
            if (citSlidePanelDetails.getSlidePanelType() == CITNavigationConstants.RIGHT_SLIDE_PANEL) {
                frameLayout.setId(R.id.cit_right_slide_view);

                // Puts the menu in right-only mode, so listenToLeftMenu never flags a left open
                // for it.
                menu.setMode(SlidingMenu.RIGHT);
                menu.setMenu(frameLayout);

                Bundle bundleRightSide = new Bundle();
                bundleRightSide.putString("cit-screen-type",
                        "right-slide-content");
                bundleRightSide.putString("layout_name", citSlidePanelDetails
                        .getLayoutName());

                CITRightSlideContainer citRightSlideContainer = new CITRightSlideContainer();
                citRightSlideContainer.setCustomRightSlideFragment(citSlidePanelDetails.getSidePanelFragment());
                citRightSlideContainer.setRightSlidePanelDetails(citSlidePanelDetails);
                citRightSlideContainer.setArguments(bundleRightSide);

                // Tagged so that getRightSliderContainer and the panel push and pop methods can
                // look it up.
                getSupportFragmentManager().beginTransaction().replace(R
                                .id.cit_right_slide_view, citRightSlideContainer, "cit_slide_right_container")
                        .commit();
            }
        } catch (Exception e) {
            // Logs the failure instead of letting it propagate to the caller.
            Log.e(TAG, "Slide panel setup failed", e);
        }
    }

    /**
     * @description Push to left slide panel and right slide panel
     */
    public void pushSlidePanel(final CITSlidePanelDetails citSlidePanelDetailsLeft, CITSlidePanelDetails citSlidePanelDetailsRight) {

        // As in the one-panel overload, configuration runs only while menu is null. Most settings
        // come from the left details.
        if (menu == null) {
            menu = new SlidingMenu(this);
            listenToLeftMenu();

            //Set swipe enable and disable
            menu.setTouchModeAbove(citSlidePanelDetailsLeft.isSwipeEnable() ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_NONE);

            // setShadowWidthRes
            menu.setShadowWidth(citSlidePanelDetailsLeft.getShadowWidth());

            //Slide animation type, the right panel's wins if both are set
            int sideMenuAnimation = CITNavigationConstants.NONE;
            // Example: left ZOOM and right NONE gives ZOOM, while left ZOOM and right SLIDE gives
            // SLIDE.
            if (citSlidePanelDetailsLeft.getSideMenuAnimation() != CITNavigationConstants.NONE) {
                sideMenuAnimation = citSlidePanelDetailsLeft.getSideMenuAnimation();
            }
            if (citSlidePanelDetailsRight.getSideMenuAnimation() != CITNavigationConstants.NONE) {
                sideMenuAnimation = citSlidePanelDetailsRight.getSideMenuAnimation();
            }
            if (sideMenuAnimation != CITNavigationConstants.NONE) {
                // A final copy is captured, so the transformer does not read either details object
                // again on later frames.
                final int finalSideMenuAnimation = sideMenuAnimation;
                final Interpolator interp = new Interpolator() {
                    public float getInterpolation(float t) {
                        t -= 1.0f;
                        return t * t * t + 1;
                    }
                };
                menu.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
                    @Override
                    public void transformCanvas(Canvas canvas, float percentOpen) {
                        switch (finalSideMenuAnimation) {
                            case CITNavigationConstants.SCALE:
                                canvas.scale(percentOpen, 1, 0, 0);
                                break;
                            case CITNavigationConstants.SLIDE:
                                canvas.translate(0, canvas.getHeight() * (1 - interp.getInterpolation
                                        (percentOpen)));
                                break;
                            case CITNavigationConstants.ZOOM:
                                float scale = (float) (percentOpen * 0.25 + 0.75);
                                canvas.scale(scale, scale, canvas.getWidth() / 2,
                                        canvas.getHeight() / 2);
                                break;
                        }
                    }

                });
            }

            //Set left shadow
            if (citSlidePanelDetailsLeft.isShadowEnable() && citSlidePanelDetailsLeft.getSlidePanelType() ==
                    CITNavigationConstants.LEFT_SLIDE_PANEL) {
                // The primary shadow is used only when the left details enable shadows and really
                // describe a left panel.
                menu.setShadowDrawable(R.drawable.shadow);
            }
            //Set right shadow
            if (citSlidePanelDetailsRight.isShadowEnable()) {
                // When the right shadow is enabled, its width replaces the left width set earlier,
                // because SlidingMenu has one shadow width for both sides.
                menu.setShadowWidth(citSlidePanelDetailsRight.getShadowWidth());
                // The secondary shadow goes with the secondary, right-hand menu. The primary
                // shadow is set again only if the left panel also enables shadows.
                if (citSlidePanelDetailsRight.getSlidePanelType() == CITNavigationConstants.RIGHT_SLIDE_PANEL) {
                    if (citSlidePanelDetailsLeft.isShadowEnable()) {
                        menu.setShadowDrawable(R.drawable.shadow);
                    }
                    menu.setSecondaryShadowDrawable(R.drawable.shadowright);
                }
            }

            //Set Fade in and Fade out effect
            menu.setBehindOffset(getPercentage(citSlidePanelDetailsLeft.getSlideWidth()));
            // Both panels share one behind offset and one fade degree, both taken from the left
            // details.
            menu.setFadeDegree(citSlidePanelDetailsLeft.getFadeDegree());
            // The attach mode is also chosen from the left details alone.
            menu.attachToActivity(this, citSlidePanelDetailsLeft.isSlideWithActionBar() ? SlidingMenu
                    .SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
        }

        // The left host view. It is rebuilt on every call, even when the menu already exists.
        FrameLayout leftFrameLayout = new FrameLayout(this);
        leftFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        leftFrameLayout.setBackgroundColor(Color.WHITE);

        //set left slide view id
        leftFrameLayout.setId(R.id.cit_left_slide_view);

        //Left side menu
        menu.setMode(SlidingMenu.LEFT_RIGHT);
        // In LEFT_RIGHT mode, setMenu fills the left side and setSecondaryMenu fills the right.
        menu.setMenu(leftFrameLayout);

        // Gives the left container its screen type and layout name.
        Bundle bundleLeftSide = new Bundle();
        bundleLeftSide.putString("cit-screen-type", "left-slide-content");
        bundleLeftSide.putString("layout_name", citSlidePanelDetailsLeft.getLayoutName());

        CITLeftSlideContainer citLeftSlideContainer = new CITLeftSlideContainer();
        citLeftSlideContainer.setCustomLeftSlideFragment(citSlidePanelDetailsLeft.getSidePanelFragment());
        citLeftSlideContainer.setLeftSlidePanelDetails(citSlidePanelDetailsLeft);
        citLeftSlideContainer.setArguments(bundleLeftSide);

        // The left container is registered under the same tag the one-panel overload uses, so the
        // lookup methods work for both overloads.
        getSupportFragmentManager().beginTransaction().replace(R
                .id.cit_left_slide_view, citLeftSlideContainer, "cit_slide_left_container").commit();

        // The right host view gets the id that pushInsideSlidePanel and the one-panel overload use
        // for the right side.
        FrameLayout rightFrameLayout = new FrameLayout(this);
        rightFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightFrameLayout.setBackgroundColor(Color.WHITE);
        rightFrameLayout.setId(R.id.cit_right_slide_view);

        //Right side menu
        menu.setSecondaryMenu(rightFrameLayout);

        // Gives the right container its screen type and layout name.
        Bundle bundleRightSide = new Bundle();
        bundleRightSide.putString("cit-screen-type",
                "right-slide-content");
        bundleRightSide.putString("layout_name", citSlidePanelDetailsRight
                .getLayoutName());

        CITRightSlideContainer citRightSlideContainer = new CITRightSlideContainer();
        citRightSlideContainer.setCustomRightSlideFragment(citSlidePanelDetailsRight.getSidePanelFragment());
        citRightSlideContainer.setRightSlidePanelDetails(citSlidePanelDetailsRight);
        citRightSlideContainer.setArguments(bundleRightSide);

        // Committed after the left transaction; both run asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.cit_right_slide_view, citRightSlideContainer, "cit_slide_right_container").commit();
    }

    /**
     * @defination Pop left slide or right slide panel
     */
    public void popSlidePanelScreen(@CITNavigationConstants.SlidePanelMode int slidePanelType, String tag) {
        // Any panel type other than LEFT is treated as the right panel.
        if (slidePanelType == CITNavigationConstants.LEFT_SLIDE_PANEL) {
            CITFragment citFragment = (CITFragment) getSupportFragmentManager()
                    .findFragmentByTag("cit_slide_left_container");
            if (citFragment != null) {
                FragmentManager childFragmentManager = citFragment.getChildFragmentManager();
                // Pops the container's child stack asynchronously, down to and including the entry
                // named tag. An absent name pops nothing, and a null name with the inclusive flag
                // clears the whole child stack.
                childFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            CITFragment citFragment = (CITFragment) getSupportFragmentManager()
                    .findFragmentByTag("cit_slide_right_container");
            if (citFragment != null) {
                FragmentManager childFragmentManager = citFragment.getChildFragmentManager();
                childFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /**
     * Remembers whether the last open event was the left menu, so that a close fires
     * onLeftMenuClosed only for a left open.
     */
    private boolean leftMenuOpen;

    /**
     * @description Calls onLeftMenuOpened and onLeftMenuClosed when the left menu opens or closes
     */
    private void listenToLeftMenu() {
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                // The flag is set only when the mode is not RIGHT and the menu reports that it is
                // showing.
                leftMenuOpen = menu.getMode() != SlidingMenu.RIGHT && menu.isMenuShowing();
                if (leftMenuOpen) {
                    onLeftMenuOpened();
                }
            }
        });
        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                // Clears the flag before the callback, so each left open produces at most one
                // close callback.
                if (leftMenuOpen) {
                    leftMenuOpen = false;
                    onLeftMenuClosed();
                }
            }
        });
    }

    /**
     * @defination Get callback when left menu opened
     */
    public void onLeftMenuOpened() {
    }

    /**
     * @defination Get callback when left menu closed
     */
    public void onLeftMenuClosed() {
    }

    /**
     * Replaces the screen inside a slide panel's container. Nothing happens if the container tag
     * is not yet registered, for example before the pushSlidePanel transaction has executed.
     */
    public void pushInsideSlidePanel(
            @CITNavigationConstants.SlidePanelMode int slidePanelType,
            @NonNull String layoutname,
            @Nullable CITFragment fragment,
            @Nullable Bundle bundleArguments,
            @Nullable String prevFragmentTag,
            boolean addToStack) {

        // Any panel type other than LEFT selects the right container.
        String tag = slidePanelType == CITNavigationConstants.LEFT_SLIDE_PANEL ? "cit_slide_left_container" : "cit_slide_right_container";
        Fragment slideContainer = getSupportFragmentManager().findFragmentByTag(tag);

        if (slideContainer != null) {
            CITFragment citFragment = (CITFragment) slideContainer;
            FragmentManager slideFragmentManager = slideContainer.getChildFragmentManager();

            // Without a fragment, a plain CITFragment is created to show the layout.
            if (fragment == null) {
                fragment = new CITFragment();
            }

            // Copies the panel details from the container to the new screen, choosing the field
            // that matches its side.
            if (CITNavigationConstants.LEFT_SLIDE_PANEL == slidePanelType) {
                fragment.setLeftSlidePanelDetails(citFragment.getLeftSlidePanelDetails());
            } else {
                fragment.setRightSlidePanelDetails(citFragment.getRightSlidePanelDetails());
            }

            // Argument precedence is the explicit bundle, then the fragment's own arguments, then
            // a new bundle. The keys below are written into whichever bundle is chosen, so a
            // bundle passed by the caller is modified.
            if (bundleArguments == null && fragment.getArguments() != null) {
                bundleArguments = fragment.getArguments();
            } else if (bundleArguments == null) {
                bundleArguments = new Bundle();
            }

            if (slidePanelType == CITNavigationConstants.LEFT_SLIDE_PANEL) {
                bundleArguments.putString("cit-screen-type", "left-slide-content");
            } else {
                bundleArguments.putString("cit-screen-type", "right-slide-content");
            }

            bundleArguments.putString("layout_name", layoutname);
            fragment.setArguments(bundleArguments);
            FragmentTransaction ft = slideFragmentManager.beginTransaction();

            if (slidePanelType == CITNavigationConstants.LEFT_SLIDE_PANEL) {
                // These container ids belong to views inside the panel container fragment, not to
                // the menu host frames built in pushSlidePanel. The new screen is tagged with its
                // layout name.
                ft.replace(R.id.cit_left_slide_container, fragment, layoutname);
            } else {
                ft.replace(R.id.cit_right_slide_container, fragment, layoutname);
            }

            // The entry is named with the caller's previous tag, so popping that name inclusively
            // returns to the screen that was left.
            if (addToStack) {
                ft.addToBackStack(prevFragmentTag);
            } else {

                // Replace the top entry: reuse its back stack name and pop it
                int topIndex = slideFragmentManager.getBackStackEntryCount() - 1;
                if (topIndex >= 0) {
                    FragmentManager.BackStackEntry entry = slideFragmentManager.getBackStackEntryAt(topIndex);

                    if (entry != null) {
                        String entryName = entry.getName();
                        if (entryName != null) {
                            CITFragment entryFragment = (CITFragment) slideFragmentManager.findFragmentByTag(entryName);
                            if (entryFragment != null) {
                                prevFragmentTag = entryFragment.getTag();
                            }
                        }
                    }
                }

                // With no top entry the panel's first screen is replaced, off the stack
                if (slideFragmentManager.popBackStackImmediate()) {
                    ft.addToBackStack(prevFragmentTag);
                }
            }

            // Commits the replace, together with a back stack entry if one was added.
            ft.commit();
        }
    }

    /**
     * @param str
     * @return boolean
     * @description Check characters is null or empty or "NULL"
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        // Blank text and the word null in any case count as empty. Example: "  " and "Null" give
        // true, but " null " gives false, because the null comparison uses the untrimmed text.
        if (str == null || TextUtils.isEmpty(str.toString().trim()) || ("null").equalsIgnoreCase(str.toString())) {
            return true;
        }
        return false;
    }


    public void pushButPopIfLoaded(
            @NonNull String layoutname,
            @Nullable CITFragment fragment,
            Bundle bundleArguments,
            String prevFragmentTag,

            boolean popIfLoaded,
            boolean addToStack,
            boolean addAnim,
            String animSet) {

        // Entries are named after the screen that was replaced, so an entry named layoutname means
        // that screen lies beneath the top. The scan runs from the bottom and stops at the first
        // case-insensitive match.
        if (popIfLoaded) {
            int stackCount = this.getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < stackCount; i++) {

                FragmentManager.BackStackEntry stackEntry = this.getSupportFragmentManager().getBackStackEntryAt(i);
                if (layoutname.equalsIgnoreCase(stackEntry.getName())) {

                    CITFragment popFragment = (CITFragment) (this.getSupportFragmentManager().findFragmentByTag(stackEntry.getName()));
                    // Requires the fragment tagged layoutname to still be known to the manager,
                    // and skips the pop when layoutname equals the caller's previous tag. Example:
                    // with entries [Home, List] and Detail on top, asking for Home pops both
                    // entries and shows Home again.
                    if (popFragment != null && !(layoutname.equalsIgnoreCase(prevFragmentTag))) {
                        popToNavigate(layoutname);
                        return;
                    }
                }
            }
        }
        // Reached when popIfLoaded is false or no usable match was found, so a new instance is
        // pushed.
        push(layoutname, fragment, bundleArguments, prevFragmentTag, addToStack, addAnim, animSet);
    }

    /**
     * @param tabId
     * @description Disable animation while tab is change
     */
    public void onTabChanged(String tabId) {
        // Switches the shared static flag off so that a tab change is not animated. onBackPressed
        // and the pop methods switch it on again.
        CITFragment.enableAnimation = false;
    }

    public void pushInsideTabButPopIfLoaded(
            @NonNull String layoutname,
            @Nullable CITFragment fragment,
            Bundle bundleArguments,
            String prevFragmentTag,

            boolean popIfLoaded,
            boolean addToStack,
            boolean addAnim,
                    @CITNavigationConstants.NavigationAnimation String animSet) {

        // Same search as pushButPopIfLoaded, but over the active manager. When that manager is
        // null the scan is skipped and the push goes ahead.
        FragmentManager fm = getFragmentManagerCIT();

        // Support Backstack
        if (popIfLoaded && fm != null) {
            int stackCount = fm.getBackStackEntryCount();
            for (int i = 0; i < stackCount; i++) {
                FragmentManager.BackStackEntry stackEntry = fm.getBackStackEntryAt(i);
                if (layoutname.equalsIgnoreCase(stackEntry.getName())) {

                    CITFragment popFragment = (CITFragment) fm.findFragmentByTag(stackEntry.getName());
                    if (popFragment != null && !(layoutname.equalsIgnoreCase(prevFragmentTag))) {
                        popToNavigate(layoutname);
                        return;
                    }
                }
            }
        }

        pushInsideTab(layoutname, fragment, bundleArguments, prevFragmentTag, addToStack, addAnim, animSet);
    }

    /**
     * @param tabIndex
     * @description Method is used to pop view controller to its rootviewcontroller of given tabindex.
     */
    public void popRootViewController(int tabIndex) {
        // Needs tab bar details from a pushTabBar call and a non-empty spec list. tabIndex must be
        // a valid index, or ArrayList.get throws.
        if (tabBarDetails != null) {
            if (this.getListTabSpec() != null && !this.getListTabSpec().isEmpty()) {

                CITTabContainer citTabContainer = getTabContainerFrom(tabIndex);
                TabSpecDetails currentRootTabDetails = this.getListTabSpec().get(tabIndex);
                if (citTabContainer != null) {
                    // For a tab that is not currently shown, the action name and root details are
                    // handed to its container instead of popping now.
                    if (getTabHost() != null && getTabHost().getCurrentTab() != tabIndex) {
                        citTabContainer.updateTabSpecDetailsMap("popToRootViewController", currentRootTabDetails);
                    } else if (getTabLayout() != null && getTabLayout().getSelectedTabPosition() != tabIndex) {
                        citTabContainer.updateTabSpecDetailsMap("popToRootViewController", currentRootTabDetails);
                    } else {
                        // A null name with the inclusive flag empties the tab's child back stack
                        // synchronously. This branch also runs when neither a tab host nor a tab
                        // layout is set.
                        citTabContainer.getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    }
                }
            }
        }
    }

    /**
     * @param tabIndex
     * @return CITTabContainer object
     * @description Method is used to get citTabContainer from TabHost
     */
    @Nullable
    public CITTabContainer getTabContainerFromTabHost(int tabIndex) {
        CITTabContainer citTabContainer = null;

        if (tabBarDetails != null) {
            if (this.getListTabSpec() != null && !this.getListTabSpec().isEmpty()) {

                // Container tags combine the tab bar's tag with the index. Example: bottom
                // alignment and index 2 look up bottom_tabbar, then cit_tab_container_2 inside it.
                String tabBarTag = tabBarDetails.getTabBarAlignment() == CITNavigationConstants.TOP_TAB ?
                        "top_tabbar" : "bottom_tabbar";

                Fragment tabBarFragment = this.getSupportFragmentManager().findFragmentByTag(tabBarTag);
                if (tabBarFragment != null) {
                    Fragment tabContainer = tabBarFragment.getChildFragmentManager().findFragmentByTag("cit_tab_container_" + tabIndex);

                    // isInstance also rejects null, so a missing container leaves the result null.
                    if (CITTabContainer.class.isInstance(tabContainer)) {
                        citTabContainer = (CITTabContainer) tabContainer;
                        return citTabContainer;
                    }
                }
            }
        }
        return citTabContainer;

    }

    /**
     * @param tabIndex
     * @param citFragment
     * @param rootViewScreenName
     * @param addAnim
     * @param animSet
     * @description Method is used to change rootviewcontroller of given tabindex.
     */
    public void changeRootViewController(int tabIndex,
                                         @Nullable CITFragment citFragment,
                                         @NonNull String rootViewScreenName,
                                         boolean addAnim,
                                         @CITNavigationConstants.NavigationAnimation String animSet) {
        // Checks the details' own list rather than listTabSpec; both refer to the same list after
        // a pushTabBar call.
        if (tabBarDetails != null && !tabBarDetails.getListTabSpecDetails().isEmpty()) {

            CITTabContainer citTabContainer = getTabContainerFrom(tabIndex);
            // An invalid tabIndex makes get throw. The details are changed even when the tab has
            // no container yet.
            TabSpecDetails currentRootTabDetails = tabBarDetails.getListTabSpecDetails().get(tabIndex);
            // Read before setLayoutName overwrites it below.
            String existingTopScreenName = currentRootTabDetails.getLayoutName();
            // A tab with no container yet builds its root from these details when it is shown
            currentRootTabDetails.setLayoutName(rootViewScreenName);

            if (citFragment == null) {
                citFragment = new CITFragment();
            }
            // The details keep this fragment instance as the tab's root.
            currentRootTabDetails.setFragment(citFragment);

            if (citTabContainer != null) {
                if (getTabHost() != null && getTabHost().getCurrentTab() != tabIndex) {
                    // For a tab that is not shown, the new root details are handed to its
                    // container rather than applied now.
                    citTabContainer.updateTabSpecDetailsMap("changeRootViewController", currentRootTabDetails);
                } else if (getTabLayout() != null && getTabLayout().getSelectedTabPosition() != tabIndex) {
                    citTabContainer.updateTabSpecDetailsMap("changeRootViewController", currentRootTabDetails);
                } else {
                    citTabContainer.getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // In this branch the target tab is the selected one, which is where
                    // pushInsideTab places the screen. With addToStack false, the new root is
                    // committed without a back stack entry.
                    pushInsideTab(rootViewScreenName, citFragment, null, existingTopScreenName, false, addAnim, animSet);
                }
            }
        }
    }

    /**
     * Set to the activity's back stack count plus one before push and the five-argument
     * pushTabBarButPopIfLoaded. Example: 2 entries gives 3, the count expected once a push adds an
     * entry. It is set even when addToStack is false.
     */
    private int supportFMPrevCount;

    public int getSupportFMPrevCount() {
        return supportFMPrevCount;
    }

    public boolean isCurrentFragmentTab() {
        // isInstance is false for null, so no current fragment means not a tab.
        if (CITFragment.class.isInstance(getCurrentFragment())) {
            CITFragment citFragment = (CITFragment) getCurrentFragment();
            if ("cit-tab-content".equalsIgnoreCase(citFragment.getScreenType())) {
                return true;
            }
        }
        return false;
    }


    public void push(
            @NonNull String layoutname,
            @Nullable CITFragment fragment,
            @Nullable Bundle bundle,
            @Nullable String tag,
            boolean addToStack,
            boolean enableAnim,
            @CITNavigationConstants.NavigationAnimation String animationSet) {

        try {
            // Recorded before the fragment or transaction is touched, so it is set even if the
            // push fails below.
            supportFMPrevCount = getSupportFragmentManager().getBackStackEntryCount() + 1;
            //Check is the fragment is null
            if (fragment == null) {
                fragment = new CITFragment();
            }

            //Check is the bundle is null
            if (bundle == null && fragment.getArguments() != null) {
                bundle = fragment.getArguments();
            } else if (bundle == null) {
                bundle = new Bundle();
            }

            // Overwrites any earlier values. Tab pushes write cit-tab-content instead of
            // cit-normal-content.
            bundle.putString("layout_name", layoutname);
            bundle.putString("cit-screen-type", "cit-normal-content");

            fragment.setArguments(bundle);

            //Get the fragment manager
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // This if has no braces, so it guards only the animation block below. Animation is
            // skipped when tag names one of the four tab bar screens or the current fragment is
            // tab content; for example, a push with tag bottom_tabbar never animates.
            if (!("bottom_tabbar".equalsIgnoreCase(tag) || "top_tabbar".equalsIgnoreCase(tag) ||
                    "top_tab_layout_screen".equalsIgnoreCase(tag) || "bottom_tab_layout_screen".equalsIgnoreCase
                    (tag)
                    || isCurrentFragmentTab()))
                //Check is animation is enable or not
                if (enableAnim) {
                    int[] animation = CITNavigationConstants.getAnimation(animationSet);
                    if (animation != null) {
                        ft.setCustomAnimations(animation[0], animation[1], animation[2], animation[3]);
                        // The shared flag is switched on only when an animation set was found.
                        CITFragment.enableAnimation = true;
                    }
                }

            fragment.addedToStack(addToStack);
            // The fragment is tagged with its layout name, which lets findFragmentByTag and the
            // pop-if-loaded searches locate it later.
            ft.replace(R.id.cit_activity_framecontent, fragment, layoutname);

            //To maintain the fragment stack
            if (addToStack) {
                // The entry is named with the caller's tag, normally the screen being left, which
                // is what the pop-if-loaded methods and isTabBar look for.
                ft.addToBackStack(tag);
            }

            ft.commit();
        } catch (Exception e) {
            // Exceptions are printed and swallowed; if one is thrown before commit, nothing is
            // shown.
            e.printStackTrace();
        }
    }

    /**
     * @description Closes an open slide menu; otherwise pops the back stack.
     */
    @Override
    public void onBackPressed() {
        // Switches the shared flag on so the following pop can be animated.
        CITFragment.enableAnimation = true;
        boolean isSlideMenuOpen = false;
        if (getSlidingMenu() != null) {
            // Records whether either menu was open before toggling, because toggling changes what
            // the menu reports.
            isSlideMenuOpen = getSlidingMenu().isMenuShowing() || getSlidingMenu().isSecondaryMenuShowing();
            if (getSlidingMenu().isMenuShowing()) {
                // toggle(true) closes the open side with animation.
                getSlidingMenu().toggle(true);
            } else if (getSlidingMenu().isSecondaryMenuShowing()) {
                getSlidingMenu().toggle(true);
            }
        }
        // A back press that closed a menu does nothing else.
        if (!isSlideMenuOpen) {
            popBackStack();
        }
    }

    /**
     * @description Pop fragment from stack. If current fragment is tab content then pops from the tab container
     * fragment stack first. Once fragment stack is empty then application will pops from content frame layout.
     */
    public void popBackStack() {
        // Resets the shared flag that onTabChanged and onPageSelected may have switched off.
        CITFragment.enableAnimation = true;
        boolean done = false;
        String screenType = "";
        // A missing current fragment, or one that is not IFragmentDetails, leaves screenType empty
        // and skips the tab pop.
        if (IFragmentDetails.class.isInstance(getCurrentFragment())) {
            IFragmentDetails fragmentDetails = (IFragmentDetails) getCurrentFragment();
            screenType = fragmentDetails.getFragmentScreenType();
        }
        if ("cit-tab-content".equalsIgnoreCase(screenType)) {
            if (getFragmentManagerCIT() != null) {
                // The tab stack is popped synchronously and only when it has entries; done stays
                // false otherwise, so the pop falls through to the activity stack.
                done = getFragmentManagerCIT().getBackStackEntryCount() > 0 ? getFragmentManagerCIT().popBackStackImmediate() : false;
            }
        }
        if (!done) {
            // Finishes the activity when the activity stack has nothing left to pop.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.finish();
            } else {
                // When the top entry is named after a tab bar screen, popping returns to the tab
                // bar, so animation is switched off.
                if (isTabBar()) {
                    CITFragment.enableAnimation = false;
                }
                // An asynchronous pop, unlike the immediate pop used for the tab stack above.
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * @param context
     * @param drawableResourceId
     * @return Get drawable from resources.
     */
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableResourceId) {
        // From API 21 on, the themed overload is used so that theme attributes in the drawable
        // resolve.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(drawableResourceId, context.getTheme());
        } else {
            return context.getResources().getDrawable(drawableResourceId);
        }
    }

    /**
     * Set by every pushTabBar variant. popRootViewController, changeRootViewController and
     * getTabContainerFromTabHost do nothing while it is null.
     */
    private CITTabBarDetails tabBarDetails;


    public CITTabBarDetails getTabBarDetails() {
        return tabBarDetails;
    }

    /**
     * Installs a TabLayout-based tab screen with an explicit swipe flag. The three-argument
     * overload uses ENABLE_SWIPE instead.
     */
    public void pushTabBar(CITTabBarDetails citTabLayoutDetails,
                           @Nullable String tag,
                           boolean addToStack, boolean enableSwipeToTabChange) {
        Bundle bundle = new Bundle();
        CITTabLayoutFragment citTabFragment = new CITTabLayoutFragment();
        citTabFragment.setEnableSwipeTabChange(enableSwipeToTabChange);

        citTabFragment.setTabBarDetails(citTabLayoutDetails);
        // Stored before the commit, so tab methods called right afterwards see these details even
        // though the fragment is not yet attached.
        this.tabBarDetails = citTabLayoutDetails;
        this.listTabSpec = citTabLayoutDetails.getListTabSpecDetails();

        // Only TOP_TAB selects the top name; any other alignment selects the bottom name.
        String layoutName = citTabLayoutDetails.getTabBarAlignment()
                == CITNavigationConstants.TOP_TAB ? "top_tab_layout_screen" :
                "bottom_tab_layout_screen";
        bundle.putString("layout_name", layoutName);
        bundle.putInt("default-selected-tab-index",
                citTabLayoutDetails.getDefaultSelectedTab());

        citTabFragment.setArguments(bundle);
        // Resets the page that onPageSelected measures distance from to the default tab.
        this.lastTabIndex = citTabLayoutDetails.getDefaultSelectedTab();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        citTabFragment.addedToStack(addToStack);

        if (!isEmpty(layoutName)) {
            // Tagged with the layout name that isTabBar and the pop-if-loaded searches compare
            // against.
            ft.replace(R.id.cit_activity_framecontent, citTabFragment, layoutName);
        } else {
            ft.replace(R.id.cit_activity_framecontent, citTabFragment);
        }

        if (addToStack) {
            // The entry is named with the caller's tag.
            ft.addToBackStack(tag);
        }
        ft.commit();

    }

    /**
     * Same as the four-argument overload, with the swipe flag taken from the static ENABLE_SWIPE.
     */
    public void pushTabBar(CITTabBarDetails citTabLayoutDetails,
                           @Nullable String tag,
                           boolean addToStack) {
        Bundle bundle = new Bundle();
        CITTabLayoutFragment citTabFragment = new CITTabLayoutFragment();
        citTabFragment.setEnableSwipeTabChange(ENABLE_SWIPE);

        citTabFragment.setTabBarDetails(citTabLayoutDetails);
        this.tabBarDetails = citTabLayoutDetails;
        this.listTabSpec = citTabLayoutDetails.getListTabSpecDetails();

        String layoutName = citTabLayoutDetails.getTabBarAlignment()
                == CITNavigationConstants.TOP_TAB ? "top_tab_layout_screen" :
                "bottom_tab_layout_screen";
        bundle.putString("layout_name", layoutName);
        bundle.putInt("default-selected-tab-index",
                citTabLayoutDetails.getDefaultSelectedTab());

        citTabFragment.setArguments(bundle);
        // Keeps onPageSelected's distance measured from the default tab.
        this.lastTabIndex = citTabLayoutDetails.getDefaultSelectedTab();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        citTabFragment.addedToStack(addToStack);

        if (!isEmpty(layoutName)) {
            // The tab screen replaces whatever is in the root container.
            ft.replace(R.id.cit_activity_framecontent, citTabFragment, layoutName);
        } else {
            ft.replace(R.id.cit_activity_framecontent, citTabFragment);
        }

        if (addToStack) {
            ft.addToBackStack(tag);
        }
        ft.commit();

    }

    public void exitFromApplication() {
        // Closes an open menu with animation before finishing, so the menu does not remain open
        // during the exit.
        if (getSlidingMenu() != null) {
            if (getSlidingMenu().isMenuShowing()) {
                getSlidingMenu().toggle(true);
            } else if (getSlidingMenu().isSecondaryMenuShowing()) {
                getSlidingMenu().toggle(true);
            }
        }
        finish();
    }

    public void pushTabBarButPopIfLoaded(
            CITTabBarDetails citTabBarDetails,
            @Nullable String prevFragmentTag,
            boolean addToStack,
            boolean enableAnimation,
            @CITNavigationConstants.NavigationAnimation String animation) {
        // Set before the search, so it changes even when the search pops instead of pushing.
        supportFMPrevCount = getSupportFragmentManager().getBackStackEntryCount() + 1;

        // Host-based tab bar. Only BOTTOM_TAB selects bottom_tabbar, and any other alignment
        // selects top_tabbar.
        String layoutName = citTabBarDetails.getTabBarAlignment()
                == CITNavigationConstants.BOTTOM_TAB ? "bottom_tabbar" :
                "top_tabbar";

        // If an entry is named after this tab bar, the tab bar lies beneath the top; popping that
        // entry inclusively brings it back instead of building a new one.
        int stackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < stackCount; i++) {
            FragmentManager.BackStackEntry stackEntry = this.getSupportFragmentManager().getBackStackEntryAt(i);

            if (layoutName.equalsIgnoreCase(stackEntry.getName())) {
                popToNavigate(layoutName);
                return;
            }
        }

        Bundle bundle = new Bundle();
        // Unlike the TabLayout variants, this one uses CITTabFragment and does not reset
        // lastTabIndex.
        CITTabFragment citTabFragment = new CITTabFragment();
        citTabFragment.setTabBarDetails(citTabBarDetails);
        this.tabBarDetails = citTabBarDetails;
        this.listTabSpec = citTabBarDetails.getListTabSpecDetails();
        bundle.putString("layout_name",
                layoutName);
        bundle.putInt("default-selected-tab-index",
                citTabBarDetails.getDefaultSelectedTab());
        citTabFragment.setArguments(bundle);


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Animation applies only when requested and when getAnimation returns a set; the shared
        // static flag is not changed here.
        if (enableAnimation) {
            int[] anim = CITNavigationConstants.getAnimation(animation);
            if (anim != null) {
                ft.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
            }
        }

        citTabFragment.addedToStack(addToStack);

        if (!isEmpty(layoutName)) {
            ft.replace(R.id.cit_activity_framecontent, citTabFragment, layoutName);
        } else {
            ft.replace(R.id.cit_activity_framecontent, citTabFragment);
        }

        if (addToStack) {
            // The entry is named with the caller's previous tag.
            ft.addToBackStack(prevFragmentTag);
        }
        ft.commit();

    }

    public void pushTabBarButPopIfLoaded(
            CITTabBarDetails citTabLayoutDetails,
            @Nullable String prevFragmentTag,
            boolean addToStack,
            boolean enableAnimation,
            @CITNavigationConstants.NavigationAnimation String animation,
            boolean enableSwipeTab) {

        // TabLayout-based variant; unlike the five-argument overload, it does not update
        // supportFMPrevCount.
        String layoutName = citTabLayoutDetails.getTabBarAlignment()
                == CITNavigationConstants.TOP_TAB ? "top_tab_layout_screen" :
                "bottom_tab_layout_screen";

        int stackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < stackCount; i++) {
            FragmentManager.BackStackEntry stackEntry = this.getSupportFragmentManager().getBackStackEntryAt(i);

            // An existing entry with the same name restores the tab screen by popping back to it.
            if (layoutName.equalsIgnoreCase(stackEntry.getName())) {
                popToNavigate(layoutName);
                return;
            }
        }

        Bundle bundle = new Bundle();
        CITTabLayoutFragment citTabFragment = new CITTabLayoutFragment();
        citTabFragment.setEnableSwipeTabChange(enableSwipeTab);
        citTabFragment.setTabBarDetails(citTabLayoutDetails);

        this.tabBarDetails = citTabLayoutDetails;
        this.listTabSpec = citTabLayoutDetails.getListTabSpecDetails();

        bundle.putString("layout_name", layoutName);
        bundle.putInt("default-selected-tab-index",
                citTabLayoutDetails.getDefaultSelectedTab());
        citTabFragment.setArguments(bundle);
        // Resets onPageSelected's reference page to the default tab.
        this.lastTabIndex = citTabLayoutDetails.getDefaultSelectedTab();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (enableAnimation) {
            int[] anim = CITNavigationConstants.getAnimation(animation);
            // The four ids are passed in order as enter, exit, pop-enter and pop-exit animations.
            if (anim != null) {
                ft.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
            }
        }

        citTabFragment.addedToStack(addToStack);

        if (!isEmpty(layoutName)) {
            ft.replace(R.id.cit_activity_framecontent, citTabFragment, layoutName);
        } else {
            ft.replace(R.id.cit_activity_framecontent, citTabFragment);
        }

        if (addToStack) {
            ft.addToBackStack(prevFragmentTag);
        }
        ft.commit();

    }

    public void pushInsideTab(
            @NonNull String layoutname,
            @Nullable Fragment fragment,
            Bundle bundleArguments,
            @Nullable String prevFragmentTag,
            boolean addToStack,
            boolean enableAnimation,
            String animation) {
        try {

            // The container of the currently selected tab, or null when neither a tab host nor a
            // pager is set.
            CITTabContainer tabContainer = getTabContainerFrom();
            // Without tab specs, nothing is pushed.
            if (this.getListTabSpec() != null && !this.getListTabSpec().isEmpty()) {

                // Falls back to getFragmentManagerCIT when no container is found. That manager is
                // the support manager whenever the current fragment is not tab content.
                FragmentManager childFragmentManager = getFragmentManagerCIT();

                if (tabContainer != null) {
                    childFragmentManager = tabContainer.getChildFragmentManager();
                }

                if (childFragmentManager != null) {

                    if (fragment == null) {
                        fragment = new CITFragment();
                    }

                    // Argument precedence is the explicit bundle, then the fragment's own
                    // arguments, then a new bundle. A bundle passed by the caller gets the three
                    // keys below written into it.
                    if (bundleArguments == null && fragment.getArguments() != null) {
                        bundleArguments = fragment.getArguments();
                    } else if (bundleArguments == null) {
                        bundleArguments = new Bundle();
                    }

                    bundleArguments.putString("layout_name", layoutname);
                    // Records the selected tab, or -1 when neither a host nor a tab layout with a
                    // pager is set.
                    bundleArguments.putInt("cit-tab-index", getCurrentTabIndex());
                    // Marks the screen as tab content, the type that getFragmentManagerCIT and
                    // popBackStack check for.
                    bundleArguments.putString("cit-screen-type", "cit-tab-content");
                    fragment.setArguments(bundleArguments);

                    FragmentTransaction ft = childFragmentManager.beginTransaction();

                    // Only the two known fragment types are told whether they were stacked; any
                    // other fragment skips this.
                    if (CITFragment.class.isInstance(fragment)) {
                        ((CITFragment) fragment).addedToStack(addToStack);
                    } else if (CITTabFragment.class.isInstance(fragment)) {
                        ((CITTabFragment) fragment).addedToStack(addToStack);
                    }

                    if (enableAnimation) {
                        int[] anim = CITNavigationConstants.getAnimation(animation);
                        if (anim != null) {
                            ft.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
                        }
                        // Unlike push, this switches the shared flag on even when getAnimation
                        // returns no set.
                        CITFragment.enableAnimation = true;
                    }

                    // The screen is placed in the tab container's view and tagged with its layout
                    // name.
                    ft.replace(R.id.cit_tab_container, fragment, layoutname);
                    // The entry is named with the caller's previous tag, normally the tab screen
                    // being left.
                    if (addToStack) {
                        ft.addToBackStack(prevFragmentTag);
                    }
                    ft.commit();

                    // Stores the manager that was used. getFragmentManagerCIT recomputes the field
                    // on each call and keeps this value only when the current fragment is tab
                    // content and no container is found.
                    setFragmentManagerCIT(childFragmentManager);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param tag
     * @description Pop fragment from fragment manager based on tag. It will search fragment manager if
     * its null then it will search from support fragment manager.
     */
    public void pop(@Nullable String tag) {
        // Switches the shared flag on so this pop can animate.
        CITFragment.enableAnimation = true;
        boolean done = false;

        if (getFragmentManagerCIT() != null) {
            // Tries the active manager first. A name absent from its stack returns false, so the
            // activity stack is tried next. When the active manager is the support manager, that
            // second attempt repeats on the same stack.
            done = getFragmentManagerCIT().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (!done) {
            // A synchronous pop on the activity's own stack.
            getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * @param tag for backstack, its not a fragment tag
     * @description Provide back stack name. It will pops to the specified backstack name.
     */
    private void popToNavigate(@Nullable String tag) {
        // Same order as pop(String), but the shared animation flag is left unchanged.
        boolean done = false;
        if (getFragmentManagerCIT() != null) {
            done = getFragmentManagerCIT().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (!done) {
            getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * @description Pops the fragment from fragment manager.
     */
    public void pop() {
        CITFragment.enableAnimation = true;
        // A null name with the inclusive flag pops every entry from the activity stack
        // synchronously.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void setTabHost(@Nullable FragmentTabHost fragmentTabHost) {
        this.fragmentTabHost = fragmentTabHost;
    }

    @Override
    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void setTabPager(CITTabViewPager tabPager) {
        this.viewPager = tabPager;
        // The adapter is cached at set time, so getTabPagerAdapter does not see a later setAdapter
        // on the pager. getTabContainerFrom reads the adapter again on each call.
        if (this.viewPager != null) {
            this.tabPagerAdapter = (TabPagerAdapter) this.viewPager.getAdapter();
        }
    }

    @Override
    public CITTabViewPager getTabPager() {
        return viewPager;
    }

    public TabPagerAdapter getTabPagerAdapter() {
        return tabPagerAdapter;
    }

    @Override
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    @Nullable
    public FragmentTabHost getTabHost() {
        return fragmentTabHost;
    }

    @Override
    public void setCurrentFragment(@NonNull Fragment fragment) {
        this.currentFragment = fragment;
    }

    public void setSelectTab(final int tabIndex) {
        // Negative indices are ignored. A TabLayout with a tab at that index takes priority over
        // the tab host.
        if (tabIndex >= 0) {
            if (tabLayout != null && tabLayout.getTabAt(tabIndex) != null) {
                // Selection is posted 100 ms later on the calling thread's looper, and the tab is
                // fetched again when the runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.getTabAt(tabIndex).select();
                    }
                }, 100);
            } else if (getTabHost() != null) {
                // The tab host switches immediately, with no delay.
                getTabHost().setCurrentTab(tabIndex);
            }
        }
    }

    @Override
    public void setRightSideFragment(@NonNull Fragment fragment) {
        this.rightSideFragment = fragment;
    }

    @Override
    public void setLeftSideFragment(@NonNull Fragment fragment) {
        this.leftSideFragment = fragment;
    }

    @Override
    @Nullable
    public Fragment getRightSideFragment() {
        return this.rightSideFragment;
    }

    @Override
    @Nullable
    public Fragment getLeftSideFragment() {
        return this.leftSideFragment;
    }

    @Override
    @NonNull
    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    @Override
    @NonNull
    public CITActivity getActivityCIT() {
        return this;
    }

    @Override
    @Nullable
    public ArrayList<TabSpecDetails> getListTabSpec() {
        return this.listTabSpec;
    }

    /**
     * @return CITTabContainer object
     * @description Get currently loaded tab container for get citFragmentMananger or NavigationManager
     * of tab container
     */
    public CITTabContainer getTabContainerFrom() {
        // When both a tab host and a tab layout with a pager are set, the pager's container
        // overrides the host's.
        CITTabContainer tabContainer = null;
        if (getTabHost() != null) {
            tabContainer = getTabContainerFromTabHost(getTabHost().getCurrentTab());
        }
        if (getTabLayout() != null && getTabPager() != null) {
            TabPagerAdapter pagerAdapter = (TabPagerAdapter) getTabPager().getAdapter();
            // The pager path gets the container from the adapter rather than by fragment tag.
            tabContainer = pagerAdapter.getTabContainer(getTabLayout().getSelectedTabPosition());
        }
        return tabContainer;
    }

    /**
     * @return current selected Index position
     * @description Get current selected Index position
     */
    public int getCurrentTabIndex() {
        // The host is checked first here, the opposite priority to getTabContainerFrom.
        if (getTabHost() != null) {
            return getTabHost().getCurrentTab();
        }

        if (getTabLayout() != null && getTabPager() != null) {
            return getTabLayout().getSelectedTabPosition();
        }

        // -1 means no tab UI is registered; pushInsideTab stores it as the tab index in that case.
        return -1;
    }

    /**
     * The same host-then-pager priority as the no-argument version, with the pager winning when
     * both are set.
     */
    public CITTabContainer getTabContainerFrom(int tabIndex) {
        CITTabContainer tabContainer = null;
        if (getTabHost() != null) {
            tabContainer = getTabContainerFromTabHost(tabIndex);
        }
        if (getTabLayout() != null && getTabPager() != null) {
            TabPagerAdapter pagerAdapter = (TabPagerAdapter) getTabPager().getAdapter();
            tabContainer = pagerAdapter.getTabContainer(tabIndex);
        }
        return tabContainer;
    }

    @Override
    @Nullable
    public FragmentManager getFragmentManagerCIT() {

        // Recomputed on every call from the current fragment's screen type.
        String screenType = "";
        if (IFragmentDetails.class.isInstance(getCurrentFragment())) {
            IFragmentDetails fragmentDetails = (IFragmentDetails) getCurrentFragment();
            screenType = fragmentDetails.getFragmentScreenType();
        }

        // For tab content, the current tab container's child manager is used. If no container is
        // found, the previous tabFragmentManager is returned, and it may be null.
        if ("cit-tab-content".equalsIgnoreCase(screenType)) {
            if (this.getListTabSpec() != null && !this.getListTabSpec().isEmpty()) {
                CITTabContainer tabContainer = getTabContainerFrom();
                if (tabContainer != null) {
                    tabFragmentManager = tabContainer.getChildFragmentManager();
                }
            }
        } else {
            // Any other screen type, including an empty one, selects the activity's support
            // manager.
            tabFragmentManager = getSupportFragmentManager();
        }

        return tabFragmentManager;
    }

    protected void updateTabChildTabManager(int tabIndex, TabSpecDetails tabSpecDetails) {
        // Writes into listTabSpec, which is the same list the tab bar details hold. An index of -1
        // is ignored; any other index outside the list makes set throw.
        if (listTabSpec != null && tabIndex != -1) {
            listTabSpec.set(tabIndex, tabSpecDetails);
        }
    }

    @Override
    public void setFragmentManagerCIT(@NonNull FragmentManager fragmentManager) {
        // Stores the manager for getFragmentManagerCIT, which may overwrite it on its next call.
        tabFragmentManager = fragmentManager;
    }

    @Override
    @Nullable
    public SlidingMenu getSlidingMenu() {
        return this.menu;
    }

    /**
     * @Description: method is used to get left slide container.
     */
    @Override
    @Nullable
    public CITLeftSlideContainer getLeftSliderContainer() {
        // Looks up the tag that pushSlidePanel registers. The result is cast without a type check.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("cit_slide_left_container");
        if (fragment != null) {
            return (CITLeftSlideContainer) fragment;
        }
        return null;
    }

    /**
     * @description Method is used to get right slide container.
     */
    @Override
    @Nullable
    public CITRightSlideContainer getRightSliderContainer() {
        // Looks up the tag that pushSlidePanel uses for the right panel container.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("cit_slide_right_container");
        if (fragment != null) {
            return (CITRightSlideContainer) fragment;
        }
        return null;
    }

    /**
     * The page selected last. onPageSelected measures distance from it, and the TabLayout
     * pushTabBar variants reset it to the default tab.
     */
    private int lastTabIndex = 0;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }


    public void onPageSelected(int position) {

        // Example: moving from page 1 to page 2 gives distance 1, so the current fragment is
        // updated; jumping from 0 to 2 gives 2, so it is not.
        int tabDistance = Math.abs(lastTabIndex - position);
        if (getTabPagerAdapter() != null) {
            // Nothing but lastTabIndex changes while no pager adapter is cached.
            CITTabContainer tabContainer = getTabPagerAdapter().getTabContainer(position);

            // Only adjacent pages are already loaded by the pager
            if (tabDistance <= 1) {
                // Finds the fragment currently placed in the tab's container view.
                Fragment currentFragment = tabContainer.getChildFragmentManager().findFragmentById(R.id.cit_tab_container);
                if (CITFragment.class.isInstance(currentFragment)) {
                    setCurrentFragment(currentFragment);
                    // Marks the found fragment as visible to the user after it becomes the current
                    // fragment.
                    currentFragment.setUserVisibleHint(true);
                }
            }
            // Tab switches run without animation; the container's changeTabProperty is called for
            // every selected page, near or far.
            CITFragment.enableAnimation = false;
            tabContainer.changeTabProperty();
        }
        // Updated even when no adapter is cached, so the next distance is measured from this page.
        lastTabIndex = position;
    }

    private boolean isTabBar() {
        // Entries are named after the screen being left. A top entry named after a tab bar screen
        // therefore means that popping it returns to the tab bar; for example, pushing Detail with
        // tag bottom_tabbar makes that the top name.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            FragmentManager.BackStackEntry backStackEntry =
                    getSupportFragmentManager()
                            .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);

            if ("bottom_tabbar".equalsIgnoreCase(backStackEntry.getName()) ||
                    "top_tabbar".equalsIgnoreCase(backStackEntry.getName()) ||
                    "top_tab_layout_screen".equalsIgnoreCase(backStackEntry.getName()) ||
                    "bottom_tab_layout_screen".equalsIgnoreCase(backStackEntry.getName()))
                return true;
        }
        return false;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * Base screen fragment that inflates a layout named in its arguments, turning the name into a
 * resource id in onCreate. It must be hosted by a CITActivity, which it casts to and registers
 * itself with: as left side, right side or current fragment, chosen by screen type, in onCreate,
 * onViewCreated and onActivityCreated. It also keeps the activity's back-stack map up to date,
 * with true for its layout name on create and false on pause, stop and view destruction.
 * shouldCallLifeCycle reads tab index, that map and the content frame to decide whether
 * onActivityCreated runs initViewEvents. onCreateAnimation swaps in zero-length animations when
 * enableAnimation is off, and otherwise reports start and end to the transition hooks.
 */
package com.teldavo.navigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import teldavo.citnavigationlib.R;

public class CITFragment extends Fragment implements IFragmentDetails {

    /**
     * Set in onCreate from layout; 0 when the name is empty, and also 0 when getIdentifier finds
     * no layout of that name in the package.
     */
    private int layoutID;
    private String layout;
    private Bundle bundle;
    /**
     * Inflated once and kept across view recreation, so a fragment coming back from the back stack
     * shows the same view.
     */
    private View v = null;
    private String screenType;
    private CITSlidePanelDetails citLeftSlidePanelDetails, citRightSlidePanelDetails;
    CITActivity citActivity;
    /**
     * True after a fresh inflate and false when the cached view is reused; for tab screens
     * shouldCallLifeCycle overwrites it from the activity's back-stack map.
     */
    private boolean shouldCall = true;
    private boolean tabFragment;

    // Decides whether this fragment is the one currently shown and should run its view events.
    public boolean shouldCallLifeCycle() {
        // Tab screens pass only when built for the selected tab; then they pass outright if
        // addedToStack is true, otherwise by their back-stack map entry. Example: a pager page
        // built for tab 2 while tab 0 is selected returns false.
        if (CITNavigationConstants.TAB_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
            if (citActivity.getCurrentTabIndex() != addedInTabIndex) {
                return false;
            }
            if (isAddedToStack() || citActivity == null) {
                return true;
            } else {
                shouldCall = citActivity.getBackStackEntry().get(getFragmentLayoutName());
                return (shouldCall);
            }
        } else {
            // Any other screen with a non-empty type passes; only an empty type falls back to
            // comparing layout names, ignoring case, with the fragment in the main content frame,
            // and an empty frame or a non-CITFragment there counts as a pass.
            if (!CITActivity.isEmpty(getScreenType())) {
                return true;
            } else {
                Fragment fragment = citActivity.getSupportFragmentManager().findFragmentById(R.id.cit_activity_framecontent);
                if (CITFragment.class.isInstance(fragment)) {
                    CITFragment citFragment = (CITFragment) fragment;
                    return (getFragmentLayoutName().equalsIgnoreCase(citFragment.getFragmentLayoutName()));
                } else {
                    return true;
                }
            }
        }
    }

    // A tab screen is the current one only while its tab is selected; the pager also builds others.
    private boolean isShownScreen() {
        return !CITNavigationConstants.TAB_CONTENT_SCREEN.equalsIgnoreCase(screenType)
                || citActivity.getCurrentTabIndex() == addedInTabIndex;
    }

    public boolean isTabFragment() {
        return tabFragment;
    }

    /**
     * Defaults to true; while true, a tab screen's shouldCallLifeCycle skips the back-stack map
     * lookup.
     */
    public boolean addedToStack = true;

    public void addedToStack(boolean addedToStack) {
        this.addedToStack = addedToStack;
    }

    public boolean isAddedToStack() {
        return addedToStack;
    }

    public void setTabFragment(boolean tabFragment) {
        this.tabFragment = tabFragment;
    }

    public void setLeftSlidePanelDetails(@Nullable CITSlidePanelDetails citLeftSlidePanelDetails) {
        this.citLeftSlidePanelDetails = citLeftSlidePanelDetails;
    }

    public void setRightSlidePanelDetails(@Nullable CITSlidePanelDetails citRightSlidePanelDetails) {
        this.citRightSlidePanelDetails = citRightSlidePanelDetails;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    public CITSlidePanelDetails getLeftSlidePanelDetails() {
        return citLeftSlidePanelDetails;
    }

    @Nullable
    public CITSlidePanelDetails getRightSlidePanelDetails() {
        return citRightSlidePanelDetails;
    }

    @Override
    public void onPause() {
        // Marks the layout name false in the activity's map, as onStop and onDestroyView also do;
        // in this class only onCreate sets it back to true.
        super.onPause();
        if (citActivity != null) {
            citActivity.addBackStackEntry(getFragmentLayoutName(), false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (citActivity != null) {
            citActivity.addBackStackEntry(getFragmentLayoutName(), false);
        }
    }

    /**
     * Tab this fragment was built for, read from TAB_INDEX_KEY; -1 when the argument is absent.
     */
    private int addedInTabIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is added; a missing layout name or screen type
        // becomes an empty string.
        bundle = getArguments();
        layout = bundle.getString(CITNavigationConstants.LAYOUT_NAME_KEY, "");
        screenType = bundle.getString(CITNavigationConstants.SCREEN_TYPE_KEY, "");
        // Example: a layout name of "home_screen" resolves to the id of the layout with that name
        // in the app's own package.
        layoutID = CITActivity.isEmpty(layout) ?
                0 : getActivity().getResources().getIdentifier(layout, "layout", getActivity().getPackageName());

        addedInTabIndex = bundle.getInt(CITNavigationConstants.TAB_INDEX_KEY, -1);
        citActivity = (CITActivity) getActivity();
        // Registration goes by screen type: left and right slide screens register as side
        // fragments, every other type as the current fragment (a tab screen while its tab is shown).
        if (CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
            citActivity.setLeftSideFragment(this);
        } else if (CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
            citActivity.setRightSideFragment(this);
        } else if (isShownScreen()) {
            citActivity.setCurrentFragment(this);
        }
        // Comes after registration; marks this layout name as live in the activity's back-stack
        // map.
        citActivity.addBackStackEntry(getFragmentLayoutName(), true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment popped back from the stack keeps its instance, so the earlier view is
        // returned instead of inflating again.
        if (v == null) {
            v = inflater.inflate(layoutID, container, false);
            shouldCall = true;
        } else {
            shouldCall = false;
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (citActivity != null) {
            citActivity.addBackStackEntry(getFragmentLayoutName(), false);
        }
    }

    /**
     * Hook for subclasses to bind view events; the base version only logs the caller and layout
     * name at error level.
     */
    public void initViewEvents(String text){
        Log.e("initViewEvents","From "+text+" >>> "+getFragmentLayoutName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the edge to visible runs view events; becoming hidden does nothing extra.
        if (isVisibleToUser) {
            initViewEvents("setUserVisibleHint");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration repeats here and in onActivityCreated because a fragment returning from the
        // back stack skips onCreate but must take its slot in the activity back.
        citActivity = (CITActivity) getActivity();
        if (CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
            citActivity.setLeftSideFragment(this);
        } else if (CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
            citActivity.setRightSideFragment(this);
        } else if (isShownScreen()) {
            citActivity.setCurrentFragment(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        citActivity = (CITActivity) getActivity();
        if (CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
            citActivity.setLeftSideFragment(this);
        } else if (CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
            citActivity.setRightSideFragment(this);
        } else if (isShownScreen()) {
            citActivity.setCurrentFragment(this);
        }
        // Runs after registration so the check sees the current tab and stack state.
        if(shouldCallLifeCycle()){
            initViewEvents("onActivityCreated");
        }
    }

    /**
     * Called when a loaded transition animation starts; empty for subclasses to override.
     */
    protected void onScreenTransitionStart() {
    }

    /**
     * Called when a loaded transition animation ends; it does not fire while animations are
     * disabled or when no animation resource is given.
     */
    protected void onScreenTransitionCompleted() {
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            CITFragment.this.onScreenTransitionStart();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            CITFragment.this.onScreenTransitionCompleted();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Static, so it turns transitions on or off for every CITFragment at once; read again on each
     * onCreateAnimation call.
     */
    public static boolean enableAnimation = true;


    private Animation animation;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With animations disabled, entering and exiting alike get an empty zero-length Animation,
        // which overrides the transaction's own animation.
        if (enter && !enableAnimation) {
            animation = new Animation() {
            };
            animation.setDuration(0);
        } else if (!enableAnimation) {
            animation = new Animation() {
            };
            animation.setDuration(0);
        } else {
            // When enabled, the superclass result stands unless nextAnim names an animation
            // resource; that one is loaded and given the listener so the transition hooks fire.
            animation = super.onCreateAnimation(transit, enter, nextAnim);
            if (nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                animation.setAnimationListener(animationListener);
            }
        }
        return animation;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getFragmentLayoutName() {
        return layout;
    }

    @Override
    public int getFragmentLayoutResourceId() {
        return layoutID;
    }

    @Override
    public String getFragmentScreenType() {
        return screenType;
    }

    @Override
    public INavigationCIT getNavigationDetails() {
        // The host must implement INavigationCIT or this cast throws.
        return (INavigationCIT) getActivity();
    }

    @Override
    public View getFragmentViewCIT() {
        return v;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public int getLayoutID() {
        return layoutID;
    }

    /**
     * onCreate overwrites this value, so it only affects inflation if called after onCreate and
     * before the first onCreateView.
     */
    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
    }

    public String getLayout() {
        return layout;
    }

    /**
     * onCreate overwrites this from the arguments.
     */
    public void setLayout(String layout) {
        this.layout = layout;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * onCreate replaces this with getArguments.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public View getV() {
        return v;
    }

    /**
     * A non-null view set here is returned by onCreateView instead of inflating.
     */
    public void setV(View v) {
        this.v = v;
    }

    public String getScreenType() {
        return screenType;
    }

    /**
     * onCreate overwrites this from the arguments, which also decides registration.
     */
    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    /**
     * Reads the base field; a subclass that overrides getRightSlidePanelDetails with its own field
     * is not seen here.
     */
    public CITSlidePanelDetails getCitRightSlidePanelDetails() {
        return citRightSlidePanelDetails;
    }

    public void setCitRightSlidePanelDetails(CITSlidePanelDetails citRightSlidePanelDetails) {
        this.citRightSlidePanelDetails = citRightSlidePanelDetails;
    }

    /**
     * Reads the base field; a subclass that overrides getLeftSlidePanelDetails with its own field
     * is not seen here.
     */
    public CITSlidePanelDetails getCitLeftSlidePanelDetails() {
        return citLeftSlidePanelDetails;
    }

    public void setCitLeftSlidePanelDetails(CITSlidePanelDetails citLeftSlidePanelDetails) {
        this.citLeftSlidePanelDetails = citLeftSlidePanelDetails;
    }
}

package com.teldavo.navigation;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TabHost;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

/**
 * CITTabFragment  will be used show the tablayouts based on tab bar details class and tabclick will be listened by
 * TabHost.OnTabChangeListener() and tab strips will be added with CITTabContainer class.
 */
public class CITTabFragment extends Fragment {

    /**
     *  Stores the inflated tab bar view, created once and reused.
     */
    private View v;

    /**
     * CITTabBarDetails for Tab Details
     */
    private CITTabBarDetails citTabBarDetails;
    /**
     * Stores the CITTabFragment can be added to stack or not.
     */
    public boolean addedToStack = true;

    /**
     *Setter for CITTabFragment added to stack
     * @param addedToStack (whether CITTabFragment is to be added to stack)
     */
    public void addedToStack(boolean addedToStack) {
        this.addedToStack = addedToStack;
    }

    /**
     * Getter for CITTabFragment added to stack or not
     * @return (whether CITTabFragment is added to stack or not)
     */
    public boolean isAddedToStack(){
        return addedToStack;

    }

    /**
     * Cleared when the view is destroyed while CITTabFragment is not added to stack.
     */
    private boolean shouldCall = true;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
if(!isAddedToStack()){

    shouldCall = false;

}
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * Will be used to manage Tab details for CITTabFragment
     *
     * @param citTabBarDetails
     */
    public void setTabBarDetails(@NonNull CITTabBarDetails citTabBarDetails) {
        this.citTabBarDetails = citTabBarDetails;

    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        if (!CITFragment.enableAnimation) {

            Animation animation = new Animation() {


            };
            animation.setDuration(0);
            return animation;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (v == null) {

            // BOTTOM_TAB uses the bottom tab bar layout; any other value uses the top tab bar
            // layout.
            if (citTabBarDetails.getTabBarAlignment() == CITNavigationConstants.BOTTOM_TAB) {

                v = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_tabbar, container, false);
            } else {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.top_tabbar, container, false);
            }

            initilizeTabBar(v);
        }

        return v;
    }

    private TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {

            try {
                // For every tab click.
                // The below line is used to call the onTabChanged function of CITActivity class
                if (CITActivity.class.isInstance(getActivity())) {

                    CITActivity citActivity = ((CITActivity) getActivity());
                    // Tab ids have the form "cit_tab_container_<i>", for example
                    // "cit_tab_container_2", which maps to list index 2.
                    String tabIndex = tabId;

                    // Replace the prefix of the tabId with an empty string to find the TabSpecDetails
                    // The tabId is prefixed with cit_tab_container_ in initilizeTabBar
                    if (tabId.contains("cit_tab_container_")) {

                        tabIndex = tabId.replace("cit_tab_container_", "");
                    }

                    // Find the position of the Tab
                    if (!CITActivity.isEmpty(tabIndex) && TextUtils.isDigitsOnly(tabIndex)) {

                        int i = Integer.parseInt(tabIndex);
                        if (citActivity.getListTabSpec() != null) {

                            citActivity.onTabChanged(citActivity.getListTabSpec().get(i).getLayoutName());
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, for example an index outside the list, is logged and swallowed so a
                // tab click never crashes the app.
                Log.e("onTabChanged", "" + e.getMessage());
            }
        }
    };




    /**
     * This will be used to intilize the TabBar based on the parameters set in CITTabBarDetails
     *
     * @param v
     */
    public void initilizeTabBar(View v) {

        FragmentTabHost mTabHost = (FragmentTabHost) v.findViewById(android.R.id.tabhost);
        INavigationCIT navigationCIT = (INavigationCIT) getActivity();
        int tabContainer;
        //set location for tabs

        if (citTabBarDetails.getTabBarAlignment() == CITNavigationConstants.TOP_TAB) {
            tabContainer = android.R.id.tabcontent;

        } else {
            tabContainer = R.id.tabFragmentContainer;
        }

        // setup() must precede addTab; tabs use the child manager, so each CITTabContainer is
        // nested in this fragment.
        mTabHost.setup(navigationCIT.getActivityCIT(), getChildFragmentManager(), tabContainer);
        mTabHost.setOnTabChangedListener(tabChangeListener);
        ArrayList<TabSpecDetails> listTabSpecDetails = citTabBarDetails.getListTabSpecDetails();

        // The tab widget's parent must be a LinearLayout in both tab bar layouts, or this cast
        // fails.
        LinearLayout.LayoutParams tabHostParams = (LinearLayout.LayoutParams) mTabHost.getTabWidget().getLayoutParams();
        tabHostParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

        if (citTabBarDetails.isTabsFitToWidth()) {

            tabHostParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        }

        if (citTabBarDetails.getTabBarAlignment() == CITNavigationConstants.BOTTOM_TAB) {
            tabHostParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tabHostParams.gravity = Gravity.CENTER_HORIZONTAL;

        }

        mTabHost.getTabWidget().setLayoutParams(tabHostParams);

        mTabHost.getTabWidget().setDividerDrawable(citTabBarDetails.getTabDivider());

        // To Show Divider or not
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


        if (!listTabSpecDetails.isEmpty()) {
            int i = 0;
            for (TabSpecDetails tabSpecDetails : listTabSpecDetails) {
                Bundle tabBundle = tabSpecDetails.getBundleArguments();

                if (tabBundle == null) {
                    tabBundle = new Bundle();

                }
                // Every tab is given the same default index, so each CITTabContainer can tell
                // whether it is the default tab.
                int selectedIndex = getArguments().getInt("default-selected-tab-index", 0);
                tabBundle.putString("layout_name", tabSpecDetails.getLayoutName());
                tabBundle.putString("cit-screen-type", "cit-tab-content");
                tabBundle.putInt("default-selected-tab-index", selectedIndex);
                tabBundle.putInt("cit-tab-index", i);

                String indicatorText = "";


                // A value of 0 means no text resource is set; 0 is never a valid resource id.
                if ((tabSpecDetails.getTabBarText() != 0)) {

                    indicatorText = CITActivity.isEmpty(getString(tabSpecDetails.getTabBarText())) ? "" : getString(tabSpecDetails.getTabBarText());

                }

                Drawable drawable = null;
                if (tabSpecDetails.getTabButtonSelector() != 0) {

                    drawable = CITActivity.getDrawable(navigationCIT.getActivityCIT(), tabSpecDetails.getTabButtonSelector());

                }

                TabHost.TabSpec tabButtonSpec = mTabHost.newTabSpec("cit_tab_container_" + i);
                // Indicator precedence: a custom view, then text with an icon, then text alone,
                // then icon alone. With none of these, the spec gets no indicator.
                if (tabSpecDetails.getTabButtonView() != null) {
                    tabButtonSpec.setIndicator(tabSpecDetails.getTabButtonView());
                } else if (!TextUtils.isEmpty(indicatorText) && (drawable != null)) {

                    tabButtonSpec.setIndicator(indicatorText, drawable);

                } else if (!TextUtils.isEmpty(indicatorText)) {

                    tabButtonSpec.setIndicator(indicatorText);

                } else if (drawable != null) {

                    tabButtonSpec.setIndicator("", drawable);

                }

                mTabHost.addTab(tabButtonSpec, CITTabContainer.class, tabBundle);
                i++;
            }

            if (citTabBarDetails.getTabBarStripBackground() != null) {
                View tabBackgroundView = v.findViewById(R.id.tabBackground);
                // setBackground requires API 16; older releases use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    tabBackgroundView.setBackground(citTabBarDetails.getTabBarStripBackground());

                } else {
                    tabBackgroundView.setBackgroundDrawable(citTabBarDetails.getTabBarStripBackground());
                }

            }

            navigationCIT.setFragmentManagerCIT(getChildFragmentManager());

        }

        navigationCIT.setTabHost(mTabHost);

        // A negative default tab leaves the host's own initial selection.
        if (citTabBarDetails.getDefaultSelectedTab() >= 0) {
            mTabHost.setCurrentTab(citTabBarDetails.getDefaultSelectedTab());
        }
    }
}

package com.teldavo.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

/**
 * This Interface incorporates with TabLayout.OnTabSelectedListener will be used to manipulate various navigation options like
 * 1. Tab Bar
 * 2. Navigation Side Bar
 */
public interface INavigationCIT extends TabLayout.OnTabSelectedListener {


    /**
     * Returns the FragmentManager which will be used to incorporate various fragments over the activity
     *
     * @return
     */
    @Nullable
    FragmentManager getFragmentManagerCIT();

    /**
     * Used to set FragmentManager to which various fragments can be added or removed from to the CITActivity
     *
     * @param fragmentManager
     */
    public void setFragmentManagerCIT(@NonNull FragmentManager fragmentManager);

    /**
     * Will be used to set up an FragmentTabHost for the Tab Bar Navigation options
     *
     * @param fragmentTabHost
     */
    void setTabHost(@Nullable FragmentTabHost fragmentTabHost);

    /**
     * Will be used to set up a TabLayout for the Tab Navigation options
     *
     * @param tabLayout
     */
    void setTabLayout(TabLayout tabLayout);

    /**
     * Will be used to set up the CITTabViewPager
     */

    void setTabPager(CITTabViewPager citTabViewPager);

    /**
     * Will return the  CITTabViewPager instance of the NavigationCIT to which this CITFragment instance attached to.
     */
    CITTabViewPager getTabPager();

    /**
     * TabLayout will be used to listen for the TabBar  events.This will be used directly while initializing the CITFragment.
     *
     * @return
     */
    TabLayout getTabLayout();

    /**
     * FragmentTabHost  will be used to show the tab changes based on Tab strip click
     */
    @Nullable
    FragmentTabHost getTabHost();

    /**
     * Will be used for the use of current visible  CITFragment to be visible
     * @param fragment
     */
    void setCurrentFragment(@NonNull Fragment fragment);

    /**
     * Gets the current visible fragment
     * @return return the  currently visible fragment
     */
    @NonNull
    Fragment getCurrentFragment();


    /**
     * To get the activity of NavigationCIT class
     * @return
     */
    @NonNull
    CITActivity getActivityCIT();


    /**
     * List of TabSpecDetails  will be returned that has all the tab bar details
     *
     * @return
     */
    @Nullable
    ArrayList<TabSpecDetails> getListTabSpec();


    /**
     * Returns the instance of SlidingMenu used as part of the side menu navigation
     *
     * @return
     */
    @Nullable
    SlidingMenu getSlidingMenu();

    /**
     * Will be user defined fragment as to be shown at the right side menu of the CITActivity
     *
     * @param rightSideFragment
     */
    void setRightSideFragment(@NonNull Fragment rightSideFragment);

    /**
     * Will be user defined fragment  be shown at the left side menu of the CITActivity
     *
     * @param leftSideFragment
     */
    void setLeftSideFragment(@NonNull Fragment leftSideFragment);

    /**
     * Null until setRightSideFragment has been called.
     */
    @Nullable
    Fragment getRightSideFragment();

    /**
     * Null until setLeftSideFragment has been called.
     */
    @Nullable
    Fragment getLeftSideFragment();

    /**
     * Nullable: may be null where no left side menu container is in use.
     */
    @Nullable
    CITLeftSlideContainer getLeftSliderContainer();

    /**
     * Nullable: may be null where no right side menu container is in use.
     */
    @Nullable
    CITRightSlideContainer getRightSliderContainer();
}

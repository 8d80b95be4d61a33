/*
 * Holds the settings for one tab, which TabPagerAdapter reads when it builds its pages: the layout
 * name becomes the page title and the layout_name argument, and the bundle, if set, becomes the
 * arguments of that tab's fragment.
 */
package com.teldavo.navigation;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * The TabSpecDetails class is to store the details of a tab.
 */
public class TabSpecDetails {

    public Fragment fragmentClass;
    public View tabButtonView;
    public String layoutName;
    /**
     * A drawable resource id that stays 0 until it is set, as tabBarText does.
     */
    public int tabButtonSelector;
    private String tabContainerId;
    public int tabBarText;
    public FragmentManager childFragmentManager;
    /**
     * Stays null until setBundleArguments is called, and TabPagerAdapter then gives that tab a new
     * empty Bundle.
     */
    private Bundle bundleArguments;

    @Nullable
    public Fragment getFragment() {
        return fragmentClass;
    }

    public void setFragment(@Nullable Fragment citFragment) {
        fragmentClass = citFragment;
    }

    @NonNull
    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(@NonNull String layoutName) {
        this.layoutName = layoutName;
    }

    @DrawableRes
    public int getTabButtonSelector() {
        return tabButtonSelector;
    }

    public void setTabButtonSelector(@DrawableRes int tabButtonSelector) {
        this.tabButtonSelector = tabButtonSelector;
    }

    /**
     * Holds a string resource id; defaults to 0 when unset.
     */
    @StringRes
    public int getTabBarText() {
        return tabBarText;
    }

    public void setTabBarText(@StringRes int tabBarText) {
        this.tabBarText = tabBarText;
    }

    @Nullable
    public FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public void setChildFragmentManager(@NonNull FragmentManager childFragmentManager) {
        this.childFragmentManager = childFragmentManager;
    }

    @Nullable
    public View getTabButtonView() {
        return tabButtonView;
    }

    public void setTabButtonView(@NonNull View tabButtonView) {
        this.tabButtonView = tabButtonView;
    }

    /**
     * Returns the stored Bundle itself, so TabPagerAdapter.initFragment writes its layout_name,
     * cit-screen-type and tab index keys into it, and later calls here see those keys.
     */
    @Nullable
    public Bundle getBundleArguments() {
        return bundleArguments;
    }

    public void setBundleArguments(@NonNull Bundle bundleArguments) {
        this.bundleArguments = bundleArguments;
    }

    /**
     * TabPagerAdapter never reads this id; it is only stored and returned here.
     */
    public String getTabContainerId() {
        return tabContainerId;
    }

    public void setTabContainerId(String tabContainerId) {
        this.tabContainerId = tabContainerId;
    }
}

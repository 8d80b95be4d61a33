/*
 * Settings for the tab bar: the list of tab specs, top or bottom alignment, which tab starts
 * selected, whether tabs share the width, and the optional strip background and divider drawables.
 * The constructor fixes all of these; only the bottom strip's height and visibility can change
 * later, through setters.
 */
package com.teldavo.navigation;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

public class CITTabBarDetails {
   private Drawable tabBarStripBackground;
   private Drawable tabDivider;
   /**
    * The caller's list is stored as given, so later changes to it show through
    * getListTabSpecDetails.
    */
   private ArrayList<TabSpecDetails> listTabSpecDetails;
   /**
    * BOTTOM_TAB or TOP_TAB, checked only by lint.
    */
   @CITNavigationConstants.TabBarAlignment
   private int tabBarAlignment;
   private boolean tabsFitToWidth;
   /**
    * Starting tab position, stored as given with no bounds check.
    */
   private int defaultSelectedTab;
   /**
    * Defaults to 0 and is changed only by its setter.
    */
   private int heightTabBottomStrip = 0;
   /**
    * Hidden by default; the constructor leaves it alone.
    */
   private boolean hideTabBottomStrip = true;

    /**
     * Both drawables may be null.
     */
    public CITTabBarDetails(@NonNull ArrayList<TabSpecDetails> listTabSpecDetails, @CITNavigationConstants.TabBarAlignment int tabBarAlignment, int defaultSelectedTab, boolean tabsFitToWidth, @Nullable Drawable tabBarStripBackground, @Nullable Drawable tabDivider) {
        this.listTabSpecDetails = listTabSpecDetails;
        this.tabBarStripBackground = tabBarStripBackground;
        this.tabsFitToWidth = tabsFitToWidth;
        this.tabBarAlignment = tabBarAlignment;
        this.defaultSelectedTab = defaultSelectedTab;
        this.tabDivider = tabDivider;
    }
    @NonNull
    public ArrayList<TabSpecDetails> getListTabSpecDetails() {
        return listTabSpecDetails;
    }
    @Nullable
    public Drawable getTabBarStripBackground() {
        return tabBarStripBackground;
    }

    @Nullable
    public Drawable getTabDivider() {
        return tabDivider;
    }

    public boolean isTabsFitToWidth() {
        return tabsFitToWidth;
    }

    @CITNavigationConstants.TabBarAlignment
    public int getTabBarAlignment() {
        return tabBarAlignment;
    }

    public int getDefaultSelectedTab() {
        return defaultSelectedTab;
    }

    public int getHeightTabBottomStrip() {
        return heightTabBottomStrip;
    }

    public void setHeightTabBottomStrip(int heightTabBottomStrip) {
        this.heightTabBottomStrip = heightTabBottomStrip;
    }

    public boolean isHideTabBottomStrip() {
        return hideTabBottomStrip;
    }

    public void setHideTabBottomStrip(boolean hideTabBottomStrip) {
        this.hideTabBottomStrip = hideTabBottomStrip;
    }
}

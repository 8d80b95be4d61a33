/*
 * Settings for one slide panel: which side it opens from, which layout and fragment fill it, its
 * width, and its shadow, fade, swipe and animation options. The constructor sets the side, layout
 * name, fragment and width; the rest start at the field defaults and change only through setters.
 * The class holds values and performs no checks of its own.
 */
package com.teldavo.navigation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class CITSlidePanelDetails {

    /**
     * LEFT_SLIDE_PANEL or RIGHT_SLIDE_PANEL, checked only by lint.
     */
    @CITNavigationConstants.SlidePanelMode
    private int slidePanelType;
    /**
     * Stays 0 unless set.
     */
    private int shadowDrawableResource;
    /**
     * Defaults to 100 until setShadowWidth is called.
     */
    private int shadowWidth = 100;
    private int slideWidth =  160 ;

    /**
     * Defaults to 0.5; the 0.0 to 1.0 range on the setter is a lint hint only and is not enforced
     * at run time.
     */
    private float fadeDegree = 0.5f;
    private boolean swipeEnable = true;
    private boolean slideWithActionBar = false;
    private boolean shadowEnable = true;
    /**
     * Defaults to NONE, so the panel has no menu animation unless one is set.
     */
    @CITNavigationConstants.SlidePanelAnimation
    private int sideMenuAnimation = CITNavigationConstants.NONE;

    private String layoutName;
    private CITFragment citFragment;
    /**
     * Null until setBundleArguments is called, which is why its getter is marked nullable.
     */
    private Bundle bundleArguments;
    /**
     * Kept apart from shadowDrawableResource; both can be set independently.
     */
    private Drawable shadowDrawable;


    /**
     * The layout name must not be null.
     */
    public CITSlidePanelDetails(@CITNavigationConstants.SlidePanelMode int slidePanelType, @NonNull String layoutName,
                                CITFragment citFragment, int slideWidth) {
        this.slidePanelType = slidePanelType;
        this.layoutName = layoutName;
        this.citFragment = citFragment;
        this.slideWidth = slideWidth;
    }

    @CITNavigationConstants.SlidePanelMode
    public int getSlidePanelType() {
        return slidePanelType;
    }

    @DrawableRes
    public int getShadowDrawableResource() {
        return shadowDrawableResource;
    }

    public void setShadowDrawableResource(@DrawableRes int shadowDrawableResource) {
        this.shadowDrawableResource = shadowDrawableResource;
    }

    public float getFadeDegree() {
        return fadeDegree;
    }

    public void setFadeDegree(@FloatRange(from = 0.0, to = 1.0) float fadeDegree){
        this.fadeDegree = fadeDegree;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isSlideWithActionBar() {
        return slideWithActionBar;
    }

    public void setSlideWithActionBar(boolean slideWithActionBar) {
        this.slideWithActionBar = slideWithActionBar;
    }
    @NonNull
    public String getLayoutName() {
        return layoutName;
    }

    public CITFragment getSidePanelFragment() {
        return citFragment;
    }

    @Nullable
    public Bundle getBundleArguments() {
        return bundleArguments;
    }

    /**
     * Marked non-null, yet the getter may still return null if this is never called.
     */
    public void setBundleArguments(@NonNull Bundle bundleArguments) {
        this.bundleArguments = bundleArguments;
    }

    public int getSlideWidth() {
        return slideWidth;
    }

    public void setSlideWidth(int slideWidth) {
        this.slideWidth = slideWidth;
    }

    public Drawable getShadowDrawable() {
        return shadowDrawable;
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
    }

    public void setCitFragment(CITFragment citFragment) {
        this.citFragment = citFragment;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    /**
     * Takes the same LEFT_SLIDE_PANEL or RIGHT_SLIDE_PANEL codes as the constructor.
     */
    public void setSlidePanelType(int slidePanelType) {
        this.slidePanelType = slidePanelType;
    }

    public boolean isShadowEnable() {
        return shadowEnable;
    }

    public void setShadowEnable(boolean shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    @CITNavigationConstants.SlidePanelAnimation
    public int getSideMenuAnimation() {
        return sideMenuAnimation;
    }

    /**
     * Takes one of NONE, SCALE, SLIDE or ZOOM.
     */
    public void setSideMenuAnimation(@CITNavigationConstants.SlidePanelAnimation int sideMenuAnimation) {
        this.sideMenuAnimation = sideMenuAnimation;
    }
}

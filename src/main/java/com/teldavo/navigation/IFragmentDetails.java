package com.teldavo.navigation;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Exposes the layout and navigation details of a screen that is hosted by the navigation library.
 */
public interface IFragmentDetails {
    /**
     * Will be used by the user to find the layout name used to inflate the UI
     *
     * @return
     */
    String getFragmentLayoutName();

    /**
     * Will be used by the user to find the layout resource id used to inflate the UI
     *
     * @return
     */
    int getFragmentLayoutResourceId();

    /**
     * Will be used by the user to find the screen type either tab content or normal
     *
     * @return
     */
    String getFragmentScreenType();

    /**
     * Will be used by the user to find the NavigationCIT that binds particular screen layout with the activity
     * which NavigationCIT has been initiated
     *
     * @return
     */
    INavigationCIT getNavigationDetails();

    /**
     * Returns  the screen's view
     *
     * @return
     */
    View getFragmentViewCIT();

    /**
     * Returns the Fragment to which this CITFragment attached to
     *
     * @return
     */
    Fragment getFragment();
}

/*
 * Hosts the right slide panel inside a white, full-size FrameLayout with a fixed id, built once.
 * On the first onViewCreated it rewrites its own arguments to the right-slide screen type and
 * places either the supplied custom fragment or a plain CITFragment in that frame through the
 * child fragment manager. It then registers that child with the activity as right side fragment.
 * Panel details given to this container are handed to the child before the commit.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import teldavo.citnavigationlib.R;

public class CITRightSlideContainer extends CITFragment {
    private FrameLayout frameLayout;
    private INavigationCIT navigationCIT;

    private boolean isActivate = false;

    private CITFragment customRightSlideFragment;
    /**
     * Shadows the base field; the overridden getter and setter use this copy, so the base
     * getCitRightSlidePanelDetails does not see it.
     */
    private CITSlidePanelDetails citRightSlidePanelDetails;

    @Override
    @Nullable
    public CITSlidePanelDetails getRightSlidePanelDetails() {
        return citRightSlidePanelDetails;
    }

    @Override
    public void setRightSlidePanelDetails(@Nullable CITSlidePanelDetails citRightSlidePanelDetails) {
        this.citRightSlidePanelDetails = citRightSlidePanelDetails;
    }

    public void setCustomRightSlideFragment(@Nullable CITFragment customRightSlideFragment) {
        this.customRightSlideFragment = customRightSlideFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused so the panel keeps its content when the view is recreated.
        if (frameLayout == null) {
            frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundColor(Color.WHITE);
            frameLayout.setId(R.id.cit_right_slide_container);
        }
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ensures the child transaction runs only on the first view creation, not on later
        // recreations.
        if (!isActivate) {
            isActivate = true;
            navigationCIT = (INavigationCIT) getActivity();
            Bundle bundle = getArguments();
            // The same Bundle becomes the child's arguments, so the child reads the right-slide
            // type and this container's layout name and registers itself as right side fragment.
            bundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN);
            bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, getFragmentLayoutName());

            if (navigationCIT != null) {
                if(customRightSlideFragment == null){
                    customRightSlideFragment = new CITFragment();
                }
                customRightSlideFragment.setArguments(bundle);
                customRightSlideFragment.setRightSlidePanelDetails(citRightSlidePanelDetails);
                // The child is tagged with the layout name; replace drops any fragment already in
                // the frame.
                getChildFragmentManager().beginTransaction().replace(R.id.cit_right_slide_container, customRightSlideFragment, getFragmentLayoutName()).commit();
                navigationCIT.setRightSideFragment(customRightSlideFragment);
            }
        }
    }
}

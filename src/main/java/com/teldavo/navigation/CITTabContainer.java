/*
 * Hosts one tab's content in a white FrameLayout and builds that tab's root content fragment in
 * its child FragmentManager the first time its view is created. Other code queues changes through
 * updateTabSpecDetailsMap, keyed by property name. On each onResume, changeTabProperty applies one
 * queued change, with pop-to-root taking priority over change-root. After building or changing the
 * root, the container hands its child manager back to the activity through
 * updateTabChildTabManager. While a change runs, the shared CITFragment.enableAnimation flag is
 * turned off, so onCreateAnimation returns a zero-duration animation.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import teldavo.citnavigationlib.R;

import java.util.LinkedHashMap;

/**
 * CITTabContainer is a fragment class contains the fragment attached into every individual TabBar .
 * changeTabMap will stores the updated information of CITTabContainer like popToRootViewController and changeRootViewController
 */
public class CITTabContainer extends Fragment {


    /**
     * Host activity cast to INavigationCIT. It is re-read in several lifecycle callbacks, so a
     * recreated activity replaces the old reference.
     */
    private INavigationCIT navigationCIT;
    /**
     * Position of this tab in the activity's tab list, read from the "cit-tab-index" argument. It
     * is -1 when the argument is missing, which makes onViewCreated skip building the root.
     */
    private int tabIndex;
    /**
     * Pending changes keyed by property name. Putting the same key again replaces the earlier
     * spec, so only the latest change of each kind is applied.
     */
    private LinkedHashMap<String, TabSpecDetails> changeTabMap = new LinkedHashMap<>();


    /**
     * Updates the TabSpecDetails changeTabMap based on ChangeTabProperty
     *
     * @param changeTabProperty
     * @param newTabSpecification
     */
    public void updateTabSpecDetailsMap(@CITNavigationConstants.ChangeTabProperty String changeTabProperty, TabSpecDetails newTabSpecification) {

        changeTabMap.put(changeTabProperty, newTabSpecification);

    }

    /*
     The system calls this when creating the fragment. Within onCreate(), you should initialize essential components of the fragment that you want to retain when the fragment is paused or stopped, then resumed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        navigationCIT = ((INavigationCIT) getActivity());
        Bundle bundle = getArguments();
        // getArguments must be non-null here. The tab host passes the tab position in the
        // arguments, for example 2 for the third tab added.
        tabIndex = bundle.getInt("cit-tab-index", -1);

    }

    /**
     * FrameLayout attached to CITTabContainer  at which the UI of the tab will be depicted
     */
    private FrameLayout frameLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        navigationCIT = ((INavigationCIT) getActivity());

        // The view is created once and kept in the field, so a later onCreateView returns the same
        // FrameLayout together with the views of its child fragments.
        if (frameLayout == null) {

            frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundColor(Color.WHITE);
            // Child transactions in changeRootViewController and onViewCreated replace into this
            // id, so the container must carry it.
            frameLayout.setId(R.id.cit_tab_container);
        }
        return frameLayout;

    }

    /**
     * Guards onViewCreated so the root content is built only on the first view creation, not each
     * time the view is recreated.
     */
    private boolean isActivate = false;

    /**
     * TabSpecDetails for Fragment in CITTabContainer
     */
    private TabSpecDetails tabSpecDetails;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigationCIT = ((INavigationCIT) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queued changes are applied on resume, so a change requested while the tab was off screen
        // takes effect when the tab returns.
        changeTabProperty();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getArguments() != null) {

            navigationCIT = ((INavigationCIT) getActivity());

        }
    }

    /**
     * Does nothing when there is no activity or nothing is queued. Otherwise it fills
     * tabSpecDetails from the activity's list at tabIndex if it is still null, then applies one
     * change. If both keys are queued, pop-to-root runs now and change-root stays queued until a
     * later call.
     */
    public void changeTabProperty() {

        if (navigationCIT != null) {

            CITActivity citActivity = navigationCIT.getActivityCIT();
            if ((changeTabMap == null) || (changeTabMap.isEmpty())) {
                return;
            }

            // This static flag is shared with every CIT fragment, and this class never sets it
            // back to true.
            CITFragment.enableAnimation = false;
            if (tabSpecDetails == null) {

                if ((citActivity.getListTabSpec() != null) && (!citActivity.getListTabSpec().isEmpty()))
                    tabSpecDetails = citActivity.getListTabSpec().get(tabIndex);

            }

            if (changeTabMap.containsKey("popToRootViewController")) {

                popToRootController();

            } else if (changeTabMap.containsKey("changeRootViewController")) {

                changeRootViewController();
            }

        }
    }

    private void popToRootController() {

        // Returns before removing the key, so the pop request stays queued until tabSpecDetails is
        // known.
        if (tabSpecDetails == null) {
            return;
        }

        changeTabMap.remove("popToRootViewController");
        int size = getChildFragmentManager().getBackStackEntryCount();

        // Pops through the activity only when this tab's child back stack has entries; otherwise
        // it just re-registers the manager.
        if (size > 0) {

            navigationCIT.getActivityCIT().pop(null);

        }

        tabSpecDetails.setChildFragmentManager(getChildFragmentManager());
        navigationCIT.getActivityCIT().updateTabChildTabManager(tabIndex, tabSpecDetails);

    }

    private void changeRootViewController() {

        // The entry is removed even when its value is null, so a null spec is dropped without any
        // change.
        TabSpecDetails newRootTabSpecDetails = changeTabMap.get("changeRootViewController");
        changeTabMap.remove("changeRootViewController");

        if (newRootTabSpecDetails != null) {

            int size = getChildFragmentManager().getBackStackEntryCount();
            if (size > 0) {

                // Clears this tab's whole child back stack, inclusive, at once, so the new root
                // replaces everything pushed above the old root.
                getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }

            CITFragment fragment = (CITFragment) newRootTabSpecDetails.getFragment();
            // Arguments come from the current spec, not the new one. When they are null, the
            // fragment's own arguments are used, else a new Bundle. Example: no bundle and a fresh
            // CITFragment give a new Bundle that holds only the three keys set below.
            Bundle bundleArguments = tabSpecDetails.getBundleArguments();

            if (fragment == null) {

                fragment = new CITFragment();

            }

            if ((bundleArguments == null) && (fragment.getArguments() != null)) {

                bundleArguments = fragment.getArguments();

            } else if (bundleArguments == null) {

                bundleArguments = new Bundle();

            }
            bundleArguments.putString("layout_name", newRootTabSpecDetails.getLayoutName());
            bundleArguments.putString("cit-screen-type", "cit-tab-content");
            bundleArguments.putInt("cit-tab-index", tabIndex);
            fragment.setArguments(bundleArguments);
            newRootTabSpecDetails.setFragment(fragment);

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.cit_tab_container, fragment, newRootTabSpecDetails.getLayoutName());
            ft.commit();
            // Making the new spec current means a later pop-to-root acts on this new root.
            tabSpecDetails = newRootTabSpecDetails;
            tabSpecDetails.setChildFragmentManager(getChildFragmentManager());
            navigationCIT.getActivityCIT().updateTabChildTabManager(tabIndex, tabSpecDetails);


        }

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        if (!CITFragment.enableAnimation) {

            // An Animation with duration 0 ends at once, so the fragment transition shows no
            // motion.
            Animation animation = new Animation() {


            };
            animation.setDuration(0);
            return animation;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navigationCIT = ((INavigationCIT) getActivity());
        if (!isActivate) {
            isActivate = true;
            // The root is built from the tab's current details, so changes queued before are done
            changeTabMap.clear();

            // With no activity, no tab list, or tabIndex -1, isActivate is still set, so the root
            // is never built for this instance.
            if ((navigationCIT != null) && (navigationCIT.getListTabSpec() != null) && (tabIndex != -1)) {

                tabSpecDetails = navigationCIT.getListTabSpec().get(tabIndex);
                Fragment fragment = tabSpecDetails.getFragment();
                String layout = tabSpecDetails.getLayoutName();
                Bundle bundle = getArguments();
                // Writes into the same Bundle this container received, so the root fragment shares
                // it, including "cit-tab-index".
                bundle.putString("cit-screen-type", "cit-tab-content");
                bundle.putString("layout_name", layout);
                if (fragment == null) {

                    fragment = new CITFragment();
                }

                fragment.setArguments(bundle);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.cit_tab_container, fragment, layout);
                ft.commit();
                tabSpecDetails.setChildFragmentManager(getChildFragmentManager());

                navigationCIT.getActivityCIT().updateTabChildTabManager(tabIndex, tabSpecDetails);
                if (navigationCIT.getActivityCIT().getCurrentTabIndex() == tabIndex) {
                    // Only the selected tab registers as the current fragment, when it is first built.
                    navigationCIT.setCurrentFragment(fragment);
                }
            }

        }

    }


}

package com.teldavo.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Adapter to initialize the ViewPager for the Tab view.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private LinkedHashMap<Integer, CITTabContainer> mapTabContainers;
    private ArrayList<TabSpecDetails> listTabsDetails;
    private int size = 0;

    /**
     * Constructor of the adapter.
     *
     * @param fm               FragmentManager for the current fragment.
     * @param listTabSpecDetails ArrayList of TabSpecDetails objects.
     */
    public TabPagerAdapter(FragmentManager fm, ArrayList<TabSpecDetails> listTabSpecDetails) {
        super(fm);
        listTabsDetails = listTabSpecDetails;
        if (listTabsDetails != null && !listTabsDetails.isEmpty()) {
            // size is fixed here; changing the list afterwards does not change getCount until a
            // new adapter is built.
            size = listTabsDetails.size();
        }
        initFragment();
    }

    /**
     * Method to initialize CITTabContainer fragment for ViewPager.
     */
    public void initFragment() {
        // A fresh map is made on every call, so calling initFragment again replaces all containers
        // with new instances.
        mapTabContainers = new LinkedHashMap<Integer, CITTabContainer>();
        if (listTabsDetails == null) {
            return;
        }
        int position = 0;
        for (TabSpecDetails tabSpecDetails : listTabsDetails) {
            Bundle tabBundle = tabSpecDetails.getBundleArguments();
            CITTabContainer fragment = new CITTabContainer();
            if(tabBundle ==null) {
                tabBundle = new Bundle();
            }
            // These keys are written into the caller's own Bundle when one is set, so the
            // TabSpecDetails arguments are changed in place and any existing values under these
            // keys are overwritten.
            tabBundle.putString("layout_name", tabSpecDetails.getLayoutName());
            tabBundle.putString("cit-screen-type", "cit-tab-content");
            tabBundle.putInt("default-selected-tab-index", 0);
            // The tab index matches the map key and list order, so page N always carries
            // "cit-tab-index" N.
            tabBundle.putInt("cit-tab-index", position);
            fragment.setArguments(tabBundle);
            mapTabContainers.put(position,fragment);
            position++;
        }
    }

    /**
     * Method to get CITTabContainer corresponding to the given int value.
     *
     * @param position index of the tab
     * @return the stored CITTabContainer, or a new one if none exists for the position
     */
    @Override
    public Fragment getItem(int position) {
        // The map holds only positions 0 to size-1, so a blank CITTabContainer is returned only
        // when the pager asks outside that range.
        return mapTabContainers.containsKey(position) ? mapTabContainers.get(position) : new CITTabContainer();
    }

    /**
     * Method to get the position of the CITTabContainer.
     *
     * @param object the page object
     * @return always POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged, so rebuilt tab containers are picked up.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

    /**
     * Method to get the size of the adapter.
     *
     * @return number of tabs
     */
    @Override
    public int getCount() {
        return size;
    }

    /**
     * Method to get CITTabContainer based on the index position on tab.
     *
     * @param position index of the tab
     * @return the CITTabContainer for the position, or null if none exists
     */
    public CITTabContainer getTabContainer(int position) {
        return mapTabContainers.containsKey(position) ? mapTabContainers.get(position) : null;
    }

    /**
     * Method to get the title of the tab at the given position.
     *
     * @param position index of the tab
     * @return the layout name of the tab
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, this has no fallback and throws for a null list or an out-of-range
        // position.
        return listTabsDetails.get(position).getLayoutName();
    }

}

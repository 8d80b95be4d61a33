/*
 * Shows tabs as a TabLayout strip linked to a CITTabViewPager, whose pages come from a
 * TabPagerAdapter over the CITTabBarDetails tab list. setTabBarDetails must be called before the
 * view is created, because onCreateView reads the alignment and initializeTabBar reads the list.
 * The view is inflated and set up once, then reused. initializeTabBar wires the pager, strip,
 * gravity and indicator height, and hands the child FragmentManager, TabLayout and pager to the
 * host activity. It then calls setUpTabs to decorate each tab. Tab selection events and page
 * selections are forwarded to the host activity.
 */
package com.teldavo.navigation;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

/**
 * CITTabLayoutFragment  will be used to show the tabstrip views.
 * The TabStrip position will be either top or bottom.
 */
public class CITTabLayoutFragment extends Fragment implements ViewPager.OnPageChangeListener
{

    /**
     * Inflated root view, kept so onCreateView reuses it instead of building the tabs again.
     */
    private View v;
    private CITTabBarDetails citTabBarDetails;
    private CITTabViewPager citTabViewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter tabPagerAdapter;
    private INavigationCIT navigationCIT;
    /**
     * False by default. The pager reads this value only once, in initializeTabBar, so
     * setEnableSwipeTabChange must be called before the view is created to have any effect.
     */
    private boolean enableSwipeTabChange;

    /**
     * When false, onDestroyView clears shouldCall.
     */
    public boolean addedToStack = true;

    /**
     * Setter for addedToStack boolean for CITTabLayoutFragment
     * @param addedToStack (whether CITTabLayoutFragment is to be added to stack )
     */
    public void addedToStack(boolean addedToStack)
    {
        this.addedToStack = addedToStack;
    }

    /**
     * Getter  for getAddedToStack boolean for CITTabLayoutFragment
     * @return true if CITTabLayoutFragment is added to stack or not
     */
    public boolean isAddedToStack()
    {
        return addedToStack;

    }

    /**
     * Setter for limiting swipable or not
     * @param enableSwipeTabChange
     */
    public void setEnableSwipeTabChange(boolean enableSwipeTabChange)
    {
        this.enableSwipeTabChange = enableSwipeTabChange;
    }

    /**
     * Getter for determining whether enable swipeable tab change or not
     * @return true if Tabs swipable else false
     */
    public boolean isEnableSwipeTabChange()
    {

        return enableSwipeTabChange;

    }

    /**
     * Cleared when the view is destroyed while CITTabLayoutFragment is not added to stack.
     */
    private boolean shouldCall = true;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The activity must implement INavigationCIT. The tab and page listeners call through this
        // field.
        navigationCIT = (INavigationCIT) getActivity();

    }

    /**
     * Setter for setting the Tab specifications
     * @param citTabBarDetails (Specifications to CITTabLayoutFragment )
     */
    public void setTabBarDetails(@NonNull CITTabBarDetails citTabBarDetails)
    {

        this.citTabBarDetails = citTabBarDetails;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        navigationCIT = (INavigationCIT) getActivity();


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        navigationCIT = (INavigationCIT) getActivity();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {

        // When CIT animations are off, a zero-duration Animation ends at once, so the transition
        // is skipped.
        if (!CITFragment.enableAnimation)
        {
            Animation animation = new Animation()
            {


            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if(!isAddedToStack()){

            shouldCall = false;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Built only once. Later calls return the cached view, already set up, without reading
        // citTabBarDetails again.
        if (v == null)
        {

            // TOP_TAB uses the top layout; any other value uses the bottom layout, which is
            // the reverse test to CITTabFragment's check for BOTTOM_TAB.
            if (citTabBarDetails.getTabBarAlignment() == CITNavigationConstants.TOP_TAB)
            {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.top_tab_layout_screen, container, false);
            } else
            {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_tab_layout_screen, container, false);
            }
            initializeTabBar(v);
        }

        return v;
    }

    /**
     * Decorates tab i with spec i. Tabs the strip lacks are skipped. The priority is custom view,
     * then text with icon, then text, then icon; with none of these the tab keeps what
     * setupWithViewPager gave it. The tab list comes from the parameter, but the strip background
     * comes from the field.
     */
    public void setUpTabs(CITTabBarDetails citTabBarDetails)
    {

        try
        {
            if (tabLayout != null)
            {
                for (int i = 0; i < citTabBarDetails.getListTabSpecDetails().size(); i++)
                {
                    TabSpecDetails tabSpecDetails = citTabBarDetails.getListTabSpecDetails().get(i);
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null)
                    {

                        if (tabSpecDetails.getTabButtonView() != null)
                        {
                            // Made non-clickable so the touch falls through to the tab, which
                            // handles selection.
                            tabSpecDetails.getTabButtonView().setClickable(false);
                            tab.setCustomView(tabSpecDetails.getTabButtonView());
                        } else
                        {

                            // A text of 0 means no text
                            String indicatorText = tabSpecDetails.getTabBarText() != 0 ? getString(tabSpecDetails.getTabBarText()) : "";
                            Drawable drawable = null;
                            // A failed resource lookup leaves drawable null, so the tab falls back
                            // to text only.
                            try
                            {
                                if (tabSpecDetails.getTabButtonSelector() != 0)
                                {
                                    drawable = ContextCompat.getDrawable(getActivity(), tabSpecDetails.getTabButtonSelector());
                                }
                            } catch (Exception ex)
                            {
                                drawable = null;
                            }


                            if (!TextUtils.isEmpty(indicatorText) && (drawable != null))
                            {

                                tab.setText(indicatorText);
                                tab.setIcon(drawable);

                            } else if (!TextUtils.isEmpty(indicatorText))
                            {

                                tab.setText(indicatorText);

                            } else if (drawable != null)
                            {

                                tab.setIcon(drawable);
                            }

                        }

                    }
                }

                if (this.citTabBarDetails.getTabBarStripBackground() != null)
                {
                    // setBackground needs API 16 or later; older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {

                        tabLayout.setBackground(this.citTabBarDetails.getTabBarStripBackground());

                    } else
                    {
                        tabLayout.setBackgroundDrawable(this.citTabBarDetails.getTabBarStripBackground());
                    }

                }


            }

        } catch (Exception ex)
        {

        }


    }

    /**
     * This will be used to intilize the TabBar based on the parameters set in CITTabBarDetails.
     *
     * @param v
     */
    public void initializeTabBar(View v)
    {
        // Order matters: setupWithViewPager creates the tabs from the adapter before setUpTabs
        // decorates them. An exception at any step ends the remaining steps.
        try
        {
            navigationCIT = (INavigationCIT) getActivity();
            ArrayList<TabSpecDetails> listTabSpecDetails = citTabBarDetails.getListTabSpecDetails();

            citTabViewPager = (CITTabViewPager) v.findViewById(R.id.citTabViewPager);
            citTabViewPager.setSwipeEnable(isEnableSwipeTabChange());

            tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), listTabSpecDetails);

            tabLayout = (TabLayout) v.findViewById(R.id.cit_tablayout);

            // With an empty list no adapter is attached, so the strip has no tabs and setUpTabs
            // finds none to decorate.
            if (!listTabSpecDetails.isEmpty())
            {
                citTabViewPager.setAdapter(tabPagerAdapter);
                tabLayout.setupWithViewPager(citTabViewPager);
            }

            if (citTabBarDetails.isTabsFitToWidth())
            {
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            } else
            {
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

            }

            // Hiding wins over a custom height. A height of 0 or less keeps the TabLayout default.
            if (citTabBarDetails.isHideTabBottomStrip())
            {
                tabLayout.setSelectedTabIndicatorHeight(0);

            } else if (citTabBarDetails.getHeightTabBottomStrip() > 0)
            {
                tabLayout.setSelectedTabIndicatorHeight(citTabBarDetails.getHeightTabBottomStrip());

            }

            // Page changes go to onPageSelected, and tab events go to tabSelectListener; both are
            // forwarded to the activity.
            citTabViewPager.addOnPageChangeListener(this);
            tabLayout.addOnTabSelectedListener(tabSelectListener);
            navigationCIT.setFragmentManagerCIT(getChildFragmentManager());
            navigationCIT.setTabLayout(tabLayout);
            navigationCIT.setTabPager(citTabViewPager);
            setUpTabs(citTabBarDetails);
            // Passing false jumps without scrolling. For example, a default of 2 shows the third
            // page at once and fires onPageSelected(2).
            citTabViewPager.setCurrentItem(citTabBarDetails.getDefaultSelectedTab(), false);
        } catch (Exception ex)
        {

        }
    }


    /**
     * Relays every TabLayout event to the activity through navigationCIT, which must already be
     * set.
     */
    private TabLayout.OnTabSelectedListener tabSelectListener = new TabLayout.OnTabSelectedListener()
    {
        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            navigationCIT.onTabSelected(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab)
        {

            navigationCIT.onTabUnselected(tab);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab)
        {

            navigationCIT.onTabReselected(tab);
        }

    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Reports the zero-based position, whether the page changed by swipe, tab click or
        // setCurrentItem.
        navigationCIT.getActivityCIT().onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

}

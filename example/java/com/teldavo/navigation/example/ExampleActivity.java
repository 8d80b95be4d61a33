package com.teldavo.navigation.example;

import android.os.Bundle;
import android.view.View;

import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITFragment;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.teldavo.navigation.CITTabBarDetails;
import com.teldavo.navigation.TabSpecDetails;

import java.util.ArrayList;

import teldavo.citnavigationlib.R;

/** The example app's one activity: a left menu, two tabs, and buttons that push and go back. */
public class ExampleActivity extends CITActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.example_title);
        // The menu is set up before the tab bar. The 240 is the panel's slide width.
        pushSlidePanel(new CITSlidePanelDetails(CITNavigationConstants.LEFT_SLIDE_PANEL, "example_menu", null, 240));

        ArrayList<TabSpecDetails> tabs = new ArrayList<>();
        tabs.add(tab("example_home", R.string.tab_home));
        tabs.add(tab("example_list", R.string.tab_list));
        // Tab 0, example_home, is selected first. The last true turns page swiping on, as the
        // swipe flag in the tab tests does.
        pushTabBar(new CITTabBarDetails(tabs, CITNavigationConstants.BOTTOM_TAB, 0, true, null, null), null, false, true);
    }

    private static TabSpecDetails tab(String layoutName, int text) {
        TabSpecDetails tab = new TabSpecDetails();
        tab.setLayoutName(layoutName);
        tab.setTabBarText(text);
        return tab;
    }

    /** "Open details": a screen over the tab bar. */
    public void onPush(View button) {
        // The entry is named after the tab-bar screen it leaves. Back therefore returns to the
        // tabs with the tab's own stack as it was.
        push("example_detail", null, null, "bottom_tab_layout_screen", true, true, CITNavigationConstants.PUSH);
    }

    /** "Details in this tab": a screen inside the current tab, which keeps its own back stack. */
    public void onPushInsideTab(View button) {
        // The cast assumes the shown fragment is a CITFragment. Its layout name tags the entry so
        // back lands on it.
        String shown = ((CITFragment) getCurrentFragment()).getFragmentLayoutName();
        pushInsideTab("example_detail", null, null, shown, true, true, CITNavigationConstants.PUSH);
    }

    public void onBack(View button) {
        // This takes the same path as the back key: inside a tab it pops the tab's stack before
        // anything else.
        onBackPressed();
    }
}

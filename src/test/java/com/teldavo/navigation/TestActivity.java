package com.teldavo.navigation;

import java.util.ArrayList;
import java.util.List;

/** An app's activity: extends CITActivity and records the callbacks it gets. */
public class TestActivity extends CITActivity {
    final List<String> events = new ArrayList<>();

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        events.add("tabChanged " + tabId);
    }

    @Override
    public void onLeftMenuOpened() {
        events.add("leftOpened");
    }

    @Override
    public void onLeftMenuClosed() {
        events.add("leftClosed");
    }
}

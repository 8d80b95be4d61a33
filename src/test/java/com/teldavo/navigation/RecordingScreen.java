package com.teldavo.navigation;

/** An app's screen: a CITFragment subclass that records its view events and transitions. */
public class RecordingScreen extends CITFragment {

    @Override
    public void initViewEvents(String text) {
        // The text argument is ignored. The layout name alone identifies the screen.
        log("init " + getFragmentLayoutName());
    }

    @Override
    protected void onScreenTransitionStart() {
        log("transitionStart " + getFragmentLayoutName());
    }

    @Override
    protected void onScreenTransitionCompleted() {
        log("transitionCompleted " + getFragmentLayoutName());
    }

    /**
     * This works only under TestActivity, whose shared events list the tests read.
     */
    private void log(String event) {
        ((TestActivity) getActivity()).events.add(event);
    }
}

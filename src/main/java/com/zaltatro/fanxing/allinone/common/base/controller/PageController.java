package com.zaltatro.fanxing.allinone.common.base.controller;

import com.zaltatro.fanxing.allinone.common.base.LifecycleDispatcher;

/**
 * The room page's lifecycle as the room context hands it on: each step goes to the registered
 * handlers; release drops them.
 */
public class PageController extends LifecycleDispatcher {

    public void onPause() {
        dispatchPause();
    }

    public void onResume() {
        dispatchResume();
    }

    public void onStop() {
        dispatchStop();
    }

    public void onStart() {
        dispatchStart();
    }

    public void onDestroy() {
        dispatchDestroy();
    }

    public void onDetach() {
        dispatchDetach();
    }

    /**
     * Release sends no lifecycle step to the handlers. It only removes them, so a later dispatch
     * has none to reach.
     */
    public void onRelease() {
        clearListeners();
    }

    public void onHide() {
    }
}

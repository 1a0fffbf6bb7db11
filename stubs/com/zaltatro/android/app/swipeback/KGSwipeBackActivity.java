/*
 * Stand-in for the host app's KGSwipeBackActivity: a support-library FragmentActivity whose
 * swipe-to-close gesture a page can turn off (the stand-in keeps the setting).
 */
package com.zaltatro.android.app.swipeback;

import android.support.v4.app.FragmentActivity;

public class KGSwipeBackActivity extends FragmentActivity {
    /** The host's swipe-back gesture settings. */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }

        public boolean isEnableGesture() {
            return enableGesture;
        }
    }

    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** The host tied Rx subscriptions to the activity's life; nothing more to do here. */
    public void enableRxLifeDelegate() {
    }
}

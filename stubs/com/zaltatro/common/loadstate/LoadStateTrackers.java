/*
 * Stand-in for the host app's LoadStateTrackers: builds a LoadStateTracker for a failure view or
 * a fragment.
 */
package com.zaltatro.common.loadstate;

import android.view.View;

public class LoadStateTrackers {
    public static class Builder {
        private View failView;
        private Object fragment;

        /** Attaches a failure view, or a fragment (any other object). */
        public Builder attach(Object target) {
            if (target instanceof View) {
                failView = (View) target;
            } else {
                fragment = target;
            }
            return this;
        }

        public LoadStateTracker build() {
            return new LoadStateTracker(failView, fragment, 0);
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}

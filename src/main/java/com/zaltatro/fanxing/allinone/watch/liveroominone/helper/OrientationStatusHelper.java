/*
 * Keeps one process-wide video orientation: once onOrientationChanged gives a value of 0 or more,
 * that value wins; until then getOrientation asks the StatusProvider, or returns the caller's
 * default when none is set.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.content.Context;

/**
 * Holds the last video orientation told by the store and reads saved ones through a StatusProvider.
 */
public class OrientationStatusHelper implements VideoOrientationListener {
    private static final OrientationStatusHelper INSTANCE = new OrientationStatusHelper();
    private StatusProvider statusProvider;
    private int orientation = -1;

    public static OrientationStatusHelper getInstance() {
        return INSTANCE;
    }

    public void setStatusProvider(StatusProvider provider) {
        statusProvider = provider;
    }

    public int getOrientation(Context context, int defaultOrientation) {
        // -1 means not told yet; a later negative value also sends lookups back to the provider.
        if (orientation >= 0) {
            return orientation;
        }
        return statusProvider != null ? statusProvider.queryStatus(context, defaultOrientation) : defaultOrientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }
}

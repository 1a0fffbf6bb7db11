/*
 * Stand-in for the host app's DataCollector: the host's click and page tracking; the stand-in
 * logs what it is told.
 */
package com.zaltatro.common.datacollect;

import android.util.Log;
import android.view.View;

public class DataCollector {
    private static final DataCollector INSTANCE = new DataCollector();

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    public void onClick(View view) {
        trackView(view);
    }

    public void trackView(View view) {
        Log.d("datacollect", "view " + (view == null ? null : view.getId()));
    }

    public void trackPage(Object page) {
        Log.d("datacollect", "page " + (page == null ? null : page.getClass().getSimpleName()));
    }
}

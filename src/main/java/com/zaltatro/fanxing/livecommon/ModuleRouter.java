package com.zaltatro.fanxing.livecommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

/**
 * Opens a host page by its page id; the host names the screen behind each id.
 */
public class ModuleRouter {
    private static final ModuleRouter instance = new ModuleRouter();
    /**
     * Registering the same page id again replaces the earlier screen.
     */
    private final SparseArray<Class<? extends Activity>> pages = new SparseArray<>();

    public static ModuleRouter getInstance() {
        return instance;
    }

    public void registerPage(int pageId, Class<? extends Activity> screen) {
        pages.put(pageId, screen);
    }

    /** An id the host did not name is logged and dropped. */
    public void startModule(Context context, int pageId, Bundle args) {
        Class<? extends Activity> screen = pages.get(pageId);
        if (screen == null) {
            Log.w("ModuleRouter", "no page for id " + pageId);
            return;
        }
        Intent intent = new Intent(context, screen);
        if (args != null) {
            // The args' entries are copied into the intent's extras; null args adds none.
            intent.putExtras(args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Reports that a list page was shown (page name, list type, entry type). */
    public static void reportListExpo(Context context, String page,
            com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.ListExpoBiExtra extra) {
        // Only logs. With a null extra it logs type null and entry 0.
        Log.i("ModuleRouter", "list expo " + page + " type=" + (extra != null ? extra.getListPageType() : null)
                + " entry=" + (extra != null ? extra.getListPageEntryType() : 0));
    }
}

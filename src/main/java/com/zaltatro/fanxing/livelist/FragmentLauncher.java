/*
 * Builds the intent for FragmentSwipeBackActivity carrying the caller's extras. start() wraps
 * createIntent() and launches it.
 */
package com.zaltatro.fanxing.livelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;

/**
 * 打开一个页面：bundle 里 EXTRA_CLASS 指定的 fragment，放在 FragmentSwipeBackActivity 里
 */
public class FragmentLauncher {

    /**
     * Alias of the activity's key, so the name callers write here and the key the activity reads
     * are the same string.
     */
    public static final String EXTRA_CLASS = FragmentSwipeBackActivity.EXTRA_CLASS;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FragmentSwipeBackActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, Bundle bundle) {
        // A null context does nothing.
        if (context != null) {
            context.startActivity(createIntent(context, bundle));
        }
    }
}

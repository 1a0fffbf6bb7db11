package com.zaltatro.fanxing.allinone.core.callback;

import android.content.Intent;

/**
 * Told when the screen it listens on is started again with a new Intent.
 */
public interface NewIntentListener {
    /**
     * The intent is the new one, not the one the screen first started with.
     */
    void onNewIntent(Intent intent);
}

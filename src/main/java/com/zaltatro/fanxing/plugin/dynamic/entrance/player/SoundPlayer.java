package com.zaltatro.fanxing.plugin.dynamic.entrance.player;

import android.app.Activity;

import com.zaltatro.fanxing.plugin.dynamic.entrance.callback.SoundPlayCallback;

/**
 * Loads the host's sound-effect plug-in. The plug-in is not part of this module and cannot be
 * fetched here, so a load reports failure after it starts.
 */
public class SoundPlayer {
    public static void load(Activity activity, boolean showProgress, SoundPlayCallback callback) {
        callback.onStart();
        // onSuccess is never called; a cancelled load ends after onStart.
        if (!callback.isCancelled()) {
            callback.onFailure();
        }
    }
}

package com.zaltatro.fanxing.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the app that answers an action and a data URI; a context that is no activity starts it
 * in a new task.
 */
public class IntentLauncher {
    private static final IntentLauncher INSTANCE = new IntentLauncher();

    public static IntentLauncher getInstance() {
        return INSTANCE;
    }

    public void startActivity(Context context, String action, Uri data) {
        Intent intent = new Intent(action, data);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app answers the action and URI, Android throws ActivityNotFoundException, which
        // is not caught here.
        context.startActivity(intent);
    }
}

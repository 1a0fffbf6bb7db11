/*
 * Opens live-hall screens the way the app's launcher does, and waits on their asynchronous loads.
 * open tags an intent with the entry name and builds HostLauncher; start then builds whichever
 * activity the launcher started. await polls a condition while moving the main looper on.
 */
package com.zaltatro.fanxing.livehall;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Opens a live-hall screen through the stand-in host's launcher, as the host did. */
final class Screens {
    /**
     * The caller's intent is reused and gets the entry extra added; null gives a fresh intent.
     */
    static Activity open(String entry, Intent extras) {
        Intent intent = extras != null ? extras : new Intent();
        intent.putExtra(HostLauncher.EXTRA_ENTRY, entry);
        Activity host = Robolectric.buildActivity(HostLauncher.class, intent).setup().get();
        return start(host);
    }

    /** Builds the activity the given one started last. */
    static Activity start(Activity from) {
        // Takes the activity the given one queued; if it started none, next is null and the next
        // line throws.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            // A class name that cannot be loaded ends the test as an AssertionError.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Checks up to 301 times. Between checks it moves main-looper time on by 100 ms and sleeps 10
     * ms for backend threads. The error names stack frame 2, the caller of await. A last idle runs
     * whatever the final step posted.
     */
    static void await(Callable<Boolean> until) throws Exception {
        for (int i = 0; !until.call(); i++) {
            if (i == 300) {
                throw new AssertionError("timed out waiting for the condition at " + Thread.currentThread().getStackTrace()[2]);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private Screens() {
    }
}

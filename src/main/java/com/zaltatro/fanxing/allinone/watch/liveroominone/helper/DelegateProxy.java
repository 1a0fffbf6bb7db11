/*
 * Forwards every ActivityLauncher call to the launcher taken from ModuleHolder's service, and does
 * nothing when there is none. It adds one piece of state of its own: a flag raised when a launch
 * with a callback starts and lowered by each of the three outcomes. shouldBlockPlay reads that
 * flag so playback can wait while the launched prompt is open. The single instance is created on
 * the first getInstance call, and the delegate is fetched once at that point and never refreshed.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.http.ActivityLauncher;

public class DelegateProxy implements ActivityLauncher {
    /**
     * Captured once in the constructor and possibly null; every method checks it before use.
     */
    private ActivityLauncher delegate;
    /** Set while a launched prompt waits for the user's answer. */
    private volatile boolean waiting;

    /**
     * Outcome callbacks for launch; onFail's code is passed through unchanged from the delegate.
     */
    public interface ProxyCallback {
        void onSuccess();

        void onFail(int i);

        void onCancel();
    }

    private DelegateProxy() {
        this.delegate = ModuleHolder.getService().getActivityLauncher();
    }

    public static DelegateProxy getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * JVM class initialisation makes creating the instance lazy and thread-safe without an
     * explicit lock.
     */
    private static class SingletonHolder {
        private static DelegateProxy instance = new DelegateProxy();

        private SingletonHolder() {
        }
    }

    @Override // com.zaltatro.fanxing.allinone.core.http.ActivityLauncher
    public boolean canLaunch(Context context) {
        ActivityLauncher activityLauncher = this.delegate;
        // Returns false when no delegate exists, without asking anything else.
        return activityLauncher != null && activityLauncher.canLaunch(context);
    }

    @Override // com.zaltatro.fanxing.allinone.core.http.ActivityLauncher
    public void launch(Activity activity, final ProxyCallback proxyCallback) {
        ActivityLauncher activityLauncher = this.delegate;
        if (activityLauncher != null) {
            // The flag is raised before handing off, so a check made while the prompt is open sees
            // it. When the delegate is missing, the flag is left as it was.
            waiting = true;
            // Each outcome clears the flag first and then forwards to the caller's callback, which
            // may be null.
            activityLauncher.launch(activity, new ProxyCallback() {
                @Override
                public void onSuccess() {
                    waiting = false;
                    if (proxyCallback != null) {
                        proxyCallback.onSuccess();
                    }
                }

                @Override
                public void onFail(int i) {
                    waiting = false;
                    if (proxyCallback != null) {
                        proxyCallback.onFail(i);
                    }
                }

                @Override
                public void onCancel() {
                    waiting = false;
                    if (proxyCallback != null) {
                        proxyCallback.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Play is held while a launched prompt still waits for the user's answer and still applies
     * to this context.
     */
    public boolean shouldBlockPlay(Context context) {
        // Both conditions must hold. For example, waiting is true but the delegate says it cannot
        // launch for this context, so the result is false.
        return waiting && canLaunch(context);
    }

    @Override // com.zaltatro.fanxing.allinone.core.http.ActivityLauncher
    public void launch(Activity activity) {
        ActivityLauncher activityLauncher = this.delegate;
        if (activityLauncher != null) {
            // This overload never sets the waiting flag, so it has no effect on shouldBlockPlay.
            activityLauncher.launch(activity);
        }
    }

    @Override // com.zaltatro.fanxing.allinone.core.http.ActivityLauncher
    public void onCreateRoom() {
        ActivityLauncher activityLauncher = this.delegate;
        if (activityLauncher != null) {
            activityLauncher.onCreateRoom();
        }
    }

    @Override // com.zaltatro.fanxing.allinone.core.http.ActivityLauncher
    public void onDestroyRoom() {
        ActivityLauncher activityLauncher = this.delegate;
        if (activityLauncher != null) {
            activityLauncher.onDestroyRoom();
        }
    }
}

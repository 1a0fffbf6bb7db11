/*
 * Forwards player calls to the PlayerDelegate that LiveModuleFactory supplies, behind one
 * process-wide instance. The delegate is looked up once, when getInstance first runs. If it is
 * null, isAvailable returns false and the other calls do nothing, so callers need no null checks
 * of their own.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.api.PlayerDelegate;

public class PlayerFacade implements PlayerDelegate {
    private PlayerDelegate delegate;

    /**
     * This holder class delays building the instance until getInstance first touches it. The JVM's
     * class initialization makes that construction happen once.
     */
    private static class PlayerFacadeHolder {
        private static PlayerFacade instance = new PlayerFacade();
    }

    private PlayerFacade() {
        delegate = LiveModuleFactory.getInstance().getPlayerDelegate();
    }

    public static PlayerFacade getInstance() {
        return PlayerFacadeHolder.instance;
    }

    @Override
    public boolean isAvailable(Context context) {
        return delegate != null ? delegate.isAvailable(context) : false;
    }

    @Override
    public void show(Activity context) {
        if (delegate != null) {
            delegate.show(context);
        }
    }

    @Override
    public void show(Activity activity, PlayerListener listener) {
        if (delegate != null) {
            delegate.show(activity, listener);
        }
    }

    @Override
    public void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    /**
     * These callbacks are passed through show(Activity, PlayerListener) to the delegate; this
     * class never invokes them itself.
     */
    public interface PlayerListener {
        void onReady();

        void onError(int errorCode);

        void onDismiss();
    }
}

/*
 * Lazily created singleton that forwards every ActivityGuard call to the guard taken from
 * ModuleFacade when the singleton is built. If that guard was null, the void methods do nothing
 * and isAllowed answers false. The delegate is read only once, so a guard that becomes available
 * later is never picked up.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.roomcontrol;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.fanxing.allinone.core.ModuleFacade;
import com.zaltatro.fanxing.allinone.http.ActivityGuard;

/** 只把用到的模块暴露出去
 */

public class RoomFeatureProxy implements ActivityGuard {

    private ActivityGuard delegate;

    private RoomFeatureProxy() {
        delegate = ModuleFacade.getInstance().getActivityGuard();
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, even across threads.
     */
    private static class InstanceHolder{
        private static RoomFeatureProxy instance = new RoomFeatureProxy();
    }

    public static RoomFeatureProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean isAllowed(Context context) {
        return delegate != null ? delegate.isAllowed(context) : false;
    }

    @Override
    public void bindActivity(Activity activity) {
        if (delegate != null)
            delegate.bindActivity(activity);
    }

    @Override
    public void checkLogin() {
        if (delegate != null)
            delegate.checkLogin();
    }

    @Override
    public void clear() {
        if (delegate != null)
            delegate.clear();
    }
}

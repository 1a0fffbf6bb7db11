/*
 * Forwards every LiveRoomNavigator call to the navigator that ServiceLocator supplies when the
 * singleton is created. If that navigator is null, each forwarding method does nothing and
 * canOpenRoom returns false. The nested OrientationCallback is passed through to the navigator
 * unchanged.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.playersettings;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.http.LiveRoomNavigator;

public class OrientationDelegate implements LiveRoomNavigator {
    private static class SingletonHolder {
        private static OrientationDelegate INSTANCE = new OrientationDelegate();
    }

    private OrientationDelegate() {
        // The navigator is fetched only once, when the holder class first loads on getInstance. If
        // it is null then, every method below stays a no-op for the rest of the process, because
        // nothing else assigns this field.
        delegate = ServiceLocator.getInstance().getLiveRoomNavigator();
    }

    public static OrientationDelegate getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private LiveRoomNavigator delegate;

    @Override
    public boolean canOpenRoom(Context context) {
        if (delegate != null) {
            return delegate.canOpenRoom(context);
        } else
            return false;
    }

    @Override
    public void attachActivity(Activity activity) {
        if (delegate != null) {
            delegate.attachActivity(activity);
        }
    }

    @Override
    public void openRoomWithCallback(Activity activity, final OrientationCallback callback) {
        if (delegate != null) {
            delegate.openRoomWithCallback(activity, callback);
        }
    }

    @Override
    public void closeRoom() {
        if (delegate != null) {
            delegate.closeRoom();
        }
    }

    @Override
    public void refresh() {
        if (delegate != null) {
            delegate.refresh();
        }
    }

    /**
     * Receives orientation changes as an int, plus enable and disable notices.
     * openRoomWithCallback hands it straight to the navigator.
     */
    public static interface OrientationCallback {
        void onOrientationChanged(int currentOrientation);
        void onEnabled();
        void onDisabled();
    }

}

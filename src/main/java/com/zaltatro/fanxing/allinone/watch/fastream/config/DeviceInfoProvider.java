/*
 * Answers the stream layer's device questions by delegating each call to app utilities: plain and
 * real screen size, status and navigation bar height, notch presence and height, and dp
 * conversion. It also reports free-flow state, app memory figures, and whether a room is supported
 * according to LiveRoomState. The status-bar and notch queries cast their context to Activity.
 */
package com.zaltatro.fanxing.allinone.watch.fastream.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zaltatro.fanxing.allinone.base.fastream.core.provider.StreamProviders;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.notch.NotchHelper;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.library.ping.util.SystemInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class DeviceInfoProvider implements StreamProviders.DeviceInfoSource {
    private Application application;

    public DeviceInfoProvider(Application application) {
        this.application = application;
    }

    @Override
    public int getScreenWidth(Context ctx) {
        return UiUtils.getScreenWidth(ctx);
    }

    @Override
    public int getScreenHeight(Context ctx) {
        return UiUtils.getScreenHeight(ctx);
    }

    @Override
    public int getStatusBarHeight(Context ctx) {
        // The cast throws ClassCastException if given a non-Activity context such as the
        // Application; the notch methods below cast the same way.
        return UiUtils.getStatusBarHeight((Activity) ctx);
    }

    @Override
    public int getRealScreenWidth(Context ctx) {
        return UiUtils.getRealScreenWidth(ctx);
    }

    @Override
    public int getRealScreenHeight(Context ctx) {
        return UiUtils.getRealScreenHeight(ctx);
    }

    @Override
    public boolean hasNotch(Context ctx) {
        return NotchHelper.getInstance().hasNotch((Activity) ctx);
    }

    @Override
    public int getNotchHeight(Context ctx) {
        return NotchHelper.getInstance().getNotchHeight((Activity) ctx);
    }

    @Override
    public boolean isCurrentRoomSupported() {
        return LiveRoomState.isRoomSupported(LiveRoomState.getRoomId());
    }

    @Override
    public boolean isRoomSupported(long roomId) {
        // The long id is narrowed to int before the lookup, so ids above Integer.MAX_VALUE wrap to
        // a different value.
        return LiveRoomState.isRoomSupported((int) roomId);
    }

    @Override
    public int dip2px(Context context, float dp) {
        return UiUtils.dipToPx(context, dp);
    }

    @Override
    public int getNavigationBarHeight(Context ctx) {
        return UiUtils.getNavigationBarHeight(ctx);
    }

    @Override
    public boolean isFreeFlow() {
        return HttpRequestClient.getSharedRequester().isFreeFlow();
    }

    @Override
    public long[] getMemoryInfo() {
        // Returns a two-element array: index 0 holds SystemInfo's app total and index 1 its app
        // free figure.
        SystemInfo.MemInfo memInfo = SystemInfo.getMemInfo(application);
        return new long[]{memInfo.mAppTotal, memInfo.mAppFree};
    }
}

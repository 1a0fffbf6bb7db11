package com.zaltatro.fanxing.allinone.core.http;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.DelegateProxy;

/**
 * Activity 跳转相关接口
 */
public interface ActivityLauncher {

    /**
     * Checked with a Context before launching.
     */
    boolean canLaunch(Context context);

    void onCreateRoom();

    void onDestroyRoom();

    void bindActivity(Activity activity);

    /**
     * Same as bindActivity but also registers a proxy callback.
     */
    void bindWithCallback(Activity activity, DelegateProxy.ProxyCallback callback);
}

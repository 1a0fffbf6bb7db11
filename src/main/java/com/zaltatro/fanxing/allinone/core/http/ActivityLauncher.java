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

    void launch(Activity activity);

    /**
     * Same as launch but also registers a proxy callback.
     */
    void launch(Activity activity, DelegateProxy.ProxyCallback callback);
}

/*
 * Base for UI parts of a host Activity. It registers itself on the default EventBus when built and
 * unregisters in onDestroy. It keeps visible, ready and destroyed flags that lifecycle hooks set;
 * FxUiDelegateManager calls those hooks in bulk. It also holds a root view and offers helpers for
 * finding views, building Messages and checking login.
 */
package com.zaltatro.fanxing.base;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.utils.NetworkUtil;
import com.zaltatro.fanxing.allinone.common.helper.AutoFollowManager;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.statistics.FxEventIds;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import de.greenrobot.event.EventBus;

/**
 * ui代理
 *
 */
public class FxUiDelegate {

    private View rootView;
    private boolean visible;
    private boolean ready;
    private boolean destroyed;
    protected Activity activity;

    public FxUiDelegate(Activity activity) {
        this.activity = activity;
        AppLog.verbose("FxUiDelegate.class.getName()" + FxUiDelegate.class.getName());
        // Registration keeps a reference to this delegate on the bus until onDestroy unregisters
        // it. greenrobot EventBus finds the handler by its onEventMainThread name.
        EventBus.getDefault().register(this);
    }

    public void setRootView(View view) {
        this.rootView = view;
    }

    public void clearRootView() {
        rootView = null;
    }

    protected void onShow() {
       visible = true;
    }

    protected void onHide() {
        visible = false;
    }

    protected void onStop() {
        ready = false;
    }

    protected void onDestroy() {
        destroyed = true;
        // This clears sticky events for the whole default bus, not only those this delegate used.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        clearRootView();
    }

    public final boolean isVisible() {
        return visible;
    }

    public View getRootView() {
        return rootView;
    }

    protected Activity getActivity() {
        return activity;
    }

    public boolean isFinished() {
        // A null activity counts as finished.
        return activity == null || activity.isFinishing();
    }

    /**
     * The cast is unchecked, so the caller's target type decides T, and a wrong type fails with
     * ClassCastException in the caller; a null parent gives null.
     */
    public <T extends View> T findView(View parent, int resId) {
        T view = null;
        if (parent != null) {
            view = (T) parent.findViewById(resId);
        }
        return view;
    }

    public static Message obtainMessage(int what) {
        return obtainMessage(what, 0, 0, null);
    }

    public static Message obtainMessage(int what, Object obj) {
        return obtainMessage(what, 0, 0, obj);
    }

    public static Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        // Message.obtain takes a message from the shared pool; the shorter overloads fill arg1 and
        // arg2 with 0 and obj with null.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;

        return msg;
    }

    /**
     * 验证用户登录
     */
    protected boolean checkLogin(boolean gotoLogin) {
        // Resets auto-follow on every call, whatever the result. Login then has two stages: with
        // no Kugou id it may open the login page, and with a Kugou id but no user id it starts
        // GlobalUser.tryLogin when the network is up. Both stages still return false, so the
        // caller must check again later.
        AutoFollowManager.reset();
        if (GlobalUser.getKugouId() <= 0) {
            if (getActivity() != null && gotoLogin) {
                gotoLogin();
            }
            return false;
        }

        if (GlobalUser.getUserId() <= 0) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                GlobalUser.tryLogin(activity);
            }
            return false;
        }

        return true;
    }

    /**
     * 跳转到登录页面
     */
    protected void gotoLogin() {
        // Needs a non-null activity; checkLogin makes that check before calling this.
        EventReporter.reportEvent(getActivity(), FxEventIds.GOTO_LOGIN);
        Intent intent = new Intent(activity, KgUserLoginAndRegActivity.class);
        activity.startActivity(intent);
    }

    /**
     * EventBus接受消息方法
     */
    public void onEventMainThread(Object e) {

    }

}

/*
 * Base for live-room delegates that are tied to an Activity. The constructor takes the activity
 * from the host context and registers with the shared event bus when the subclass's needsEventBus
 * returns true; onDestroy unregisters under the same check. isInvalid combines the activity's
 * finishing and destroyed state with the alive flag inherited from BaseDelegate, so callers can
 * skip work after teardown. Messages built with the static obtainMessage helpers go up to the host
 * through dispatchMessage. Subclasses supply refreshContent and hasData.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.BaseLiveRoomContext;
import com.zaltatro.fanxing.allinone.common.base.VisibilityListener;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;

public abstract class ActivityDelegate extends BaseDelegate implements VisibilityListener {
    public Activity activity;
    protected View contentView;
    public BaseLiveRoomContext host;
    /**
     * Set to true by activate and otherwise changed only through setPendingLoad.
     */
    private boolean pendingLoad = false;
    private boolean viewDirty = false;

    protected abstract boolean needsEventBus();

    public boolean isPendingLoad() {
        return this.pendingLoad;
    }

    public void setPendingLoad(boolean pendingLoad) {
        this.pendingLoad = pendingLoad;
    }

    /**
     * host must be non-null because its activity is read at once. needsEventBus is called here,
     * during superclass construction, so an override must not depend on subclass fields that are
     * not yet assigned. alive becomes true only after registration.
     */
    public ActivityDelegate(BaseLiveRoomContext host) {
        this.host = host;
        this.activity = host.activity;
        registerEventBus();
        this.alive = true;
    }

    private void registerEventBus() {
        if (needsEventBus()) {
            EventBusHelper.getInstance().register(this);
        }
    }

    public void setContentView(View view) {
        this.contentView = view;
        this.viewDirty = false;
    }

    /**
     * Returns true when there is no activity, when it is finishing, or (on API 17+, where
     * isDestroyed exists) when it is destroyed. Otherwise it returns the negation of alive, so
     * after onDestroy it returns true even while the activity lives.
     */
    public boolean isInvalid() {
        if (this.activity == null || this.activity.isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 17 && this.activity.isDestroyed()) {
            return true;
        }
        return !this.alive;
    }

    /**
     * Takes a pooled Message from Message.obtain and fills what, arg1, arg2 and obj; the caller
     * passes it on through dispatchMessage or the platform.
     */
    public static Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    public static Message obtainMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    protected void hideKeyboard() {
        UiUtils.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView());
    }

    /**
     * Marks a load as pending before running the onShown hook, so the hook can already see
     * isPendingLoad() as true.
     */
    @Override
    public void activate() {
        setPendingLoad(true);
        onShown();
    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }

    public void onShown() {
    }

    /**
     * Silently drops the message when there is no host.
     */
    protected void dispatchMessage(Message msg) {
        if (this.host != null) {
            this.host.dispatchMessage(msg);
        }
    }

    /**
     * Unregisters only if needsEventBus still returns true, so it must return the same value here
     * as during construction.
     */
    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.BaseDelegate
    public void onDestroy() {
        super.onDestroy();
        if (needsEventBus()) {
            EventBusHelper.getInstance().unregister(this);
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Returns the activity itself as the Context, so it is null whenever activity is null.
     */
    public Context getContext() {
        return this.activity;
    }

    @Override // com.zaltatro.fanxing.allinone.common.base.VisibilityListener
    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Empty default for login events that subclasses may override.
     */
    public void onEventMainThread(LoginEvent event) {
    }

    public abstract void refreshContent();

    public abstract boolean hasData();
}

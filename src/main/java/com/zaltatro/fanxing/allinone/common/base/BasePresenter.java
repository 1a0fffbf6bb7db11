/*
 * Holds an Activity and a View for a presenter, and tracks whether it is still attached. detach
 * drops the Activity, so isActivityFinished reports true afterwards as well as while the Activity
 * is finishing.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.view.View;

public class BasePresenter {
    protected Activity activity;
    protected boolean attached = false;
    protected boolean visible = false;
    protected View view;

    public BasePresenter(Activity activity) {
        this.activity = activity;
        // A presenter counts as attached from construction until detach is called.
        this.attached = true;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

    public void detach() {
        this.attached = false;
        this.activity = null;
    }

    public final boolean isActivityFinished() {
        return this.activity == null || this.activity.isFinishing();
    }

    public Activity getActivity() {
        return this.activity;
    }
}

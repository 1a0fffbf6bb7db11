package com.zaltatro.fanxing.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.fanxing.base.global.GlobalUser;

/**
 * Base of the module's room screens: keeps the activity, context, fragment manager and a main
 * thread handler at hand, routes keys to handleKeyEvent, tells whether the screen is in the
 * background, and runs actions that need a logged-in user after the login.
 */
public class BaseActivity extends FragmentActivity {

    /** Shows a short message to the user. */
    public static class ErrorTip {
        private final Context context;

        public ErrorTip(Context context) {
            this.context = context;
        }

        public void show(CharSequence message) {
            ToastUtil.showToast(context, message);
        }
    }

    protected Activity mActivity;
    protected Context mContext;
    protected Bundle savedInstanceState;
    protected FragmentManager fragmentManager;
    protected Handler uiHandler = new Handler(Looper.getMainLooper());
    protected ErrorTip errorTip;
    protected Toast exitToast;
    protected boolean isInBackground = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        this.mActivity = this;
        this.mContext = this;
        this.fragmentManager = getSupportFragmentManager();
        this.errorTip = new ErrorTip(this);
        initWindowBackground();
    }

    protected void initWindowBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        if (exitToast != null) {
            exitToast.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Runs the action now for a logged-in user; otherwise opens the login page and runs it once
     * the user has logged in.
     */
    public void doActionAfterLogin(Runnable action) {
        GlobalUser.tryLogin(this, action);
    }

    protected boolean isActivityGone() {
        return isFinishing();
    }

    /** Called when the user leaves the room screen. */
    protected void onLeaveRoom() {
    }

    /** Called when the screen is closed by the slide-back gesture. */
    protected void onSlideExit() {
    }

    /** Called when the window turns translucent (during slide-back) or opaque again. */
    protected void onTranslucentChanged(boolean translucent) {
    }

    /** Called when the "only on Wi-Fi" setting was switched off. */
    protected void onOnlyWifiClosed() {
    }
}

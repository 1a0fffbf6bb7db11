/*
 * Base activity that other screens extend: it forwards lifecycle callbacks to a
 * PageLifecycleHelper, keeps alive and paused flags, builds a hashed per-page key, and shows or
 * hides a back-to-app float. Key presses go through weakly held KeyEventHandlers first, then the
 * support fragment back stack, then the subclass hook, and only then the platform default.
 * Event-bus login and interrupt events are turned into overridable hooks or into one of three
 * cached dialogs. The helper is created in onCreate and released and nulled in onDestroy, where
 * the cached dialogs are also dismissed and cleared.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.fanxing.allinone.core.AppFlagHelper;
import com.zaltatro.fanxing.allinone.core.callback.NewIntentListener;
import com.zaltatro.fanxing.allinone.common.tracker.ActivityStateTracker;
import com.zaltatro.fanxing.allinone.common.session.LoginSession;
import com.zaltatro.fanxing.allinone.common.lifecycle.page.PageLifecycleHelper;
import com.zaltatro.fanxing.allinone.common.helper.BackAppFloatHelper;
import com.zaltatro.fanxing.allinone.common.user.event.ConsumeInterruptEvent;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.allinone.common.user.event.LoginUserInfoEvent;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.StringHashUtils;
import com.zaltatro.fanxing.allinone.common.utils.OrientationUtils;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.provider.component.FAActivityProvider;
import com.zaltatro.fanxing.allinone.utils.DialogUtils;
import com.zaltatro.fanxing.media.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * BaseActivity：所有Activity的基类
 *
 */
public class BaseActivity extends FAActivityProvider implements Handler.Callback, BackAppFloatHelper.FloatStateListener {
    /**
     * Set to true in onCreate after the lifecycle helper exists, and back to false in onDestroy
     * once the helper is released.
     */
    protected boolean alive = false;/*页面是否还存活*/
    private PageLifecycleHelper lifecycleHelper;
    /**
     * Never assigned in this class; onNewIntent walks it only when it is non-null.
     */
    ArrayList<NewIntentListener> newIntentListeners;
    /* 标记页面是pause的状态，（在这个状态下可能不适合做一些操作）*/
    protected volatile boolean paused = false;
    /**
     * Created lazily the first time onWindowFocusChanged is allowed to show it; it stays null
     * until then, so every use checks for null.
     */
    protected BackAppFloatHelper floatHelper;
    /**
     * Filled by createPageKey during onCreate, so getPageKey returns null before that.
     */
    private String pageKey;
    /**
     * The newest handler sits at index 0 and is asked first. Weak references let a handler be
     * collected without being removed, and such cleared entries are pruned during dispatch and
     * removal.
     */
    private ArrayList<WeakReference<KeyEventHandler>> keyEventHandlers = new ArrayList<WeakReference<KeyEventHandler>>();
    /**
     * This and the next two dialogs are built on first use, reused afterwards, and dismissed and
     * nulled in onDestroy.
     */
    private Dialog changePasswordDialog;
    private Dialog knownDialog;
    private Dialog confirmDialog;

    /**
     * Static, so it outlives the activity that set it; it holds a device-check interrupt that
     * arrived while the top activity's class name contained SplashActivity, instead of showing a
     * dialog there.
     */
    public static ConsumeInterruptEvent pendingInterruptEvent;

    /**
     * Same object as getBaseActivity, typed as a plain Activity.
     */
    public Activity getActivity() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OrientationUtils.fixOrientation(this);
        super.onCreate(savedInstanceState);

        // A subclass returns false from shouldInit to skip LoginHelper.init for its screen.
        if (shouldInit()) {
            LoginHelper.init();
        }

        // Created after super.onCreate; the later null checks in the lifecycle methods cover calls
        // that arrive after onDestroy has nulled it.
        lifecycleHelper = new PageLifecycleHelper();
        alive = true;
        // The returned key is ignored here; the call matters for storing pageKey.
        createPageKey();

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // When shouldIgnoreOrientation says so, the request is dropped without reaching the
        // platform.
        if (OrientationUtils.shouldIgnoreOrientation(this))
            return;
        super.setRequestedOrientation(requestedOrientation);
    }

    protected boolean shouldInit() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppLog.isLogEnabled())
            AppLog.debug("BaseActivity", getClass().getSimpleName() + " : onStart()");
        if (lifecycleHelper != null) {
            lifecycleHelper.onStart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // With no fragments attached, nothing is forwarded.
        if (fm.getFragments() == null || fm.getFragments().isEmpty()) {
            return;
        }
        List<Fragment> fragmentList = fm.getFragments();
        Iterator<Fragment> fragmentIterator = fragmentList.iterator();
        for (; fragmentIterator.hasNext(); ) {
            Fragment fragment = fragmentIterator.next();
            // Only fragments tagged share_empty_fragment receive the result; every other fragment
            // is skipped by this loop.
            if (fragment != null && TextUtils.equals(fragment.getTag(), "share_empty_fragment")) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // The float is shown only when focus is gained, logging is enabled and the subclass allows
        // it through isBackAppFloatAllowed.
        if (!hasFocus || !AppLog.isLogEnabled() || !isBackAppFloatAllowed())
            return;

        if (floatHelper == null) {
            floatHelper = new BackAppFloatHelper(this);
        }

        floatHelper.show();
    }

    @Override
    protected void onResume() {
        ActivityStateTracker.onResume(this);
        super.onResume();
        // The compat resume runs here only below API 29 or when the compat flag is on; otherwise
        // this class neither calls lifecycleHelper.onResume nor clears paused from this path.
        if (AppFlagHelper.isLifecycleCompatEnabled() || Build.VERSION.SDK_INT < 29) {
            if (AppLog.isLogEnabled())
                AppLog.debug("BaseActivity", getClass().getSimpleName() + " : onResume()");
            onResumeCompat2();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d("BaseActivity", getClass().getSimpleName() + " : onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    protected void onResumeCompat2() {
        if (AppLog.isLogEnabled())
            AppLog.debug("BaseActivity", getClass().getSimpleName() + " : onResumeCompat()");
        if (lifecycleHelper != null) {
            lifecycleHelper.onResume();
        }
        paused = false;
        // The float is shown only while logging is enabled, so if logging is now off a float left
        // from before is hidden on resume.
        if (floatHelper != null && floatHelper.isShowing() && !AppLog.isLogEnabled()) {
            floatHelper.hide();
        }
    }

    protected void onPauseCompat2() {
        if (AppLog.isLogEnabled())
            AppLog.debug("BaseActivity", getClass().getSimpleName() + " : onPauseCompat()");
        if (lifecycleHelper != null) {
            lifecycleHelper.onPause();
        }
        // Set only here and cleared only in onResumeCompat2, so it follows the same API 29 and
        // compat-flag condition as those methods.
        paused = true;
    }

    @Override
    protected void onPause() {
        ActivityStateTracker.onPause(this);
        super.onPause();
        // Mirrors onResume: onPauseCompat2 runs only below API 29 or with the compat flag, so on
        // newer systems paused is not set from here.
        if (AppFlagHelper.isLifecycleCompatEnabled() || Build.VERSION.SDK_INT < 29) {
            if (AppLog.isLogEnabled())
                AppLog.debug("BaseActivity", getClass().getSimpleName() + " : onPause()");
            onPauseCompat2();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        if (AppLog.isLogEnabled())
            AppLog.debug("BaseActivity", getClass().getSimpleName() + " : onStop()");
        // The float is hidden before super.onStop, while the helper is told after it.
        if (floatHelper != null) {
            floatHelper.hide();
        }

        super.onStop();

        if (lifecycleHelper != null) {
            lifecycleHelper.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // An IllegalStateException from the platform teardown is swallowed so that the helper
        // release, toast release, event-bus unregister and dialog dismissal below still run.
        try {
            super.onDestroy();
        } catch (IllegalStateException e) {
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.onDestroy();
            lifecycleHelper.release();
            // Nulling after release makes later callbacks such as onTrimMemory skip the helper.
            lifecycleHelper = null;
        }

        alive = false;

        ToastUtils.release(this);
        EventBusHelper.getInstance().unregister(this);

        // dismiss dialog
        if (changePasswordDialog != null) {
            changePasswordDialog.dismiss();
            changePasswordDialog = null;
        }
        if (knownDialog != null) {
            knownDialog.dismiss();
            knownDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (lifecycleHelper != null) {
            lifecycleHelper.onTrimMemory(level);
        }
    }

    protected String createPageKey() {
        // The key mixes the user id, the simple class name, a seed from generateSeed and the
        // elapsed realtime, then hashes the result. Two instances of the same screen for the same
        // user therefore differ through the seed and the clock.
        String raw = LoginHelper.getUserId() + getClass().getSimpleName()
                + StringHashUtils.generateSeed() + SystemClock.elapsedRealtime();
        pageKey = StringHashUtils.hash(raw);
        return pageKey;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void showToast(int resId) {
        showToast(getText(resId));
    }

    public void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(CharSequence text, int duration) {
        // A gravity of 0 is passed when the caller gives none.
        showToast(text, duration, 0);
    }

    public void showToast(CharSequence text, int duration, int gravity) {
        // Any exception from ToastUtils is swallowed, so a failed toast never reaches the caller.
        try {
            ToastUtils.show(this, text, duration, gravity);
        } catch (Exception e) {

        }
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        // Unchecked cast; a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) findViewById(resId);
    }

    /**
     * @param id       查找id
     * @param listener 点击监听
     * @return 找到的view
     */
    public <T extends View> T findViewAndBindClick(int id, View.OnClickListener listener) {
        // If the id is not found, view is null and the next line throws.
        T view = findView(id);
        view.setOnClickListener(listener);
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewInView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Final, so subclasses change key handling only through handleKeyEvent or registered
     * KeyEventHandlers. Order: handlers, then for BACK a fragment back-stack pop, then
     * handleKeyEvent, then the platform default.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 优先分发给注册的KeyEventHandler
        if (dispatchKeyToHandlers(keyCode, event)) {
            return true;
        }
        // 尝试分发给android.support内置Fragment
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // A successful pop consumes BACK; an exception is printed and handling falls
                // through to the later steps.
                if (getSupportFragmentManager().popBackStackImmediate()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 尝试在子类中处理按键事件
        if (handleKeyEvent(keyCode, event)) {
            return true;
        }
        // 调用Activity的默认处理
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            // If the platform back handling throws, the activity is finished instead.
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 处理按键事件
     *
     * @param keyCode 键码
     * @param event   事件
     * @return true：接管按键事件；false：忽略按键事件。
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Stops at the first handler that returns true, so later handlers never see that event.
     * Cleared references met on the way are removed.
     */
    private boolean dispatchKeyToHandlers(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (!keyEventHandlers.isEmpty()) {
            Iterator<WeakReference<KeyEventHandler>> it = keyEventHandlers.iterator();
            while (it.hasNext()) {
                KeyEventHandler handler = it.next().get();
                if (handler == null) {
                    it.remove();
                    continue;
                }
                handled = handler.handleKeyEvent(keyCode, event);
                if (handled) {
                    break;
                }
            }
        }
        return handled;
    }

    public void addKeyEventHandler(KeyEventHandler keyEventHandler) {
        if (keyEventHandler != null) {
            // Removing first keeps a single entry per handler and moves it to the front. Example:
            // add A, add B gives [B, A]; adding A again gives [A, B].
            removeKeyEventHandler(keyEventHandler);
            keyEventHandlers.add(0, new WeakReference<KeyEventHandler>(keyEventHandler));
        }
    }

    public void removeKeyEventHandler(KeyEventHandler keyEventHandler) {
        Iterator<WeakReference<KeyEventHandler>> it = keyEventHandlers.iterator();
        while (it.hasNext()) {
            KeyEventHandler handler = it.next().get();
            // Compared by identity, and cleared references are pruned in the same pass.
            if (handler == null || handler == keyEventHandler) {
                it.remove();
            }
        }
    }

    public void onEventMainThread(LoginEvent event) {
        if (event == null) {
            return;
        }
        // Code 257 calls onLoginRequired, 258 calls onLogoutEvent and 260 calls onTokenExpired;
        // any other code is ignored.
        switch (event.what) {
            case 257:
                onLoginRequired();
                break;
            case 258:
                onLogoutEvent();
                break;
            case 260:
                onTokenExpired();
                break;
        }
    }

    /**
     * 当用户类型修改的时候，需要子类处理的UUI界面
     *
     * @param loginUserInfoEvent 事件定义
     */
    public void onEventMainThread(LoginUserInfoEvent loginUserInfoEvent) {
        // A type of 0 is ignored, as is any event arriving while the activity is finishing.
        if (isFinishing() || loginUserInfoEvent.mType == 0) {
            return;
        }
        onUserTypeChanged(loginUserInfoEvent.mType);
    }

    public void onLoginRequired() {
        // Default behaviour calls requestLogin; subclasses override to handle it themselves.
        requestLogin();
    }

    public void onLogoutEvent() {

    }

    public void onTokenExpired() {

    }

    public void onUserTypeChanged(int userType) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isPaused() {
        return paused;
    }

    protected boolean isActivityGone() {
        // The result follows isFinishing, since this is never null inside an instance method.
        boolean gone = (this == null) || isFinishing();
        return gone;
    }

    public void onEventMainThread(ConsumeInterruptEvent event) {
        // Only the activity currently on top reacts, so a single activity shows the dialog while
        // the others in the stack return.
        final Activity act = LoginHelper.getTopActivity();
        if (this != act || isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }

        // Device-check events are stored for later when the top screen is a splash activity and
        // shown as an interrupt dialog otherwise; all other events open the change-password
        // dialog.
        if (event.isLoginDeviceChceck) {
            if (act.getLocalClassName() != null && act.getLocalClassName().contains("SplashActivity")) {
                pendingInterruptEvent = event;
            } else {
                showInterruptDialog(event.title, event.message, event.loginType);
            }
        } else {
            showChangePasswordDialog(event.message);
        }
    }

    private void showChangePasswordDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            // An empty message falls back to the default tip from resources.
            message = getString(R.string.consume_interrupt_default_tip);
        }
        // The first call builds the dialog through DialogUtils; later calls reuse it, updating the
        // message view and showing it again only if it is hidden, so a message arriving while it
        // is visible is dropped.
        if (changePasswordDialog == null) {
            changePasswordDialog = DialogUtils.showOneButtonDialog(this, null, message, "更改密码", new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    // With a passport id the change-password page is opened for that id, otherwise
                    // the default change-password page.
                    if (LoginSession.hasPassportId()) {
                        String passportId = LoginSession.getPassportId();
                        LoginHelper.openChangePasswordPage(BaseActivity.this, passportId);
                    } else {
                        LoginHelper.openDefaultChangePasswordPage(BaseActivity.this);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        } else {
            if (!changePasswordDialog.isShowing()) {
                ((TextView) changePasswordDialog.findViewById(android.R.id.message)).setText(message);
                changePasswordDialog.show();
            }
        }
    }

    public void showInterruptDialog(String title, String message, int msgType) {
        // An empty message shows nothing here, unlike the change-password dialog, which falls back
        // to a default tip.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Type 1 gets a single acknowledgement button; any other type gets the two-button dialog
        // that also offers changing the password.
        if (msgType == 1) {
            if (knownDialog == null) {
                knownDialog = DialogUtils.showOneButtonDialog(this, title, message, "我知道了", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            } else {
                // Reused only when hidden; the new text is written into the platform message view
                // before showing.
                if (!knownDialog.isShowing()) {
                    ((TextView) knownDialog.findViewById(android.R.id.message)).setText(message);
                    knownDialog.show();
                }
            }
        } else {
            if (confirmDialog == null) {
                confirmDialog = DialogUtils.showTwoButtonDialog(this, title, message, "更改密码", "我知道了", true, new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // Same routing as the change-password dialog: the passport-id page when an
                        // id exists, else the default page.
                        if (LoginSession.hasPassportId()) {
                            String passportId = LoginSession.getPassportId();
                            LoginHelper.openChangePasswordPage(BaseActivity.this, passportId);
                        } else {
                            LoginHelper.openDefaultChangePasswordPage(BaseActivity.this);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The second button and cancel only dismiss, and the cached dialog remains
                        // for reuse.
                        dialog.dismiss();
                    }
                });
            } else {
                if (!confirmDialog.isShowing()) {
                    ((TextView) confirmDialog.findViewById(android.R.id.message)).setText(message);
                    confirmDialog.show();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (newIntentListeners != null) {
            // Iteration holds this activity's monitor, so code that changes the list while holding
            // the same lock cannot interleave with the loop.
            synchronized (this) {
                for (NewIntentListener l : newIntentListeners) {
                    l.onNewIntent(intent);
                }
            }
        }
    }

    public void onReady() {

    }

    public void setBackAppFloatEnabled(boolean enabled) {
        // No effect until the float helper has been created by a focus change.
        if (floatHelper != null) {
            floatHelper.setEnabled(enabled);
        }
    }

    public void onEventMainThread(BackAppFloatHelper.DismissBackAppEvent event) {
        // Hides the float only if this activity has created one; each activity receiving the event
        // hides its own float.
        if (floatHelper != null) {
            AppLog.info(BackAppFloatHelper.TAG, getClass().getSimpleName() + " receive dismiss event");
            floatHelper.hide();
        }
    }

    protected boolean isBackAppFloatAllowed() {
        return true;
    }

    @Override
    public void onFloatStateChanged(boolean isFloating) {

    }

}

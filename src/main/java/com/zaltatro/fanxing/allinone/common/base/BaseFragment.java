/*
 * Base fragment that holds its owning BaseActivity while attached and listens on the event bus
 * from onAttach to onDetach. It forwards start, resume, pause, stop, destroy and trim-memory calls
 * to a PageLifecycleHelper that exists from onCreate until onDestroy. Resume and pause are also
 * reported to PageStatistics under getTagName unless shouldReportPage says no. Login and user-info
 * bus events become overridable hooks, but only while the activity is still alive. Message
 * handling and key-event registration are delegated to the activity and do nothing when none is
 * attached.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.lifecycle.page.PageLifecycleHelper;
import com.zaltatro.fanxing.allinone.common.global.TrimMemoryEvent;
import com.zaltatro.fanxing.allinone.common.statistics.PageStatistics;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.allinone.common.user.event.LoginUserInfoEvent;
import com.zaltatro.fanxing.allinone.provider.component.FAFragmentProvider;

/**
 * Base fragment that subscribes to the event bus while attached and forwards lifecycle calls to a
 * PageLifecycleHelper.
 */
public class BaseFragment extends FAFragmentProvider implements KeyEventHandler {
    /**
     * Set only when the host activity is a BaseActivity. It stays null for other hosts and is
     * cleared again in onDetach.
     */
    protected BaseActivity activity;
    /**
     * True from onViewCreated until onDestroyView. isAlive reports it.
     */
    protected boolean viewAlive;
    protected boolean paused;

    /**
     * Created in onCreate and released and nulled in onDestroy. Every forwarder checks for null,
     * so calls before onCreate or after onDestroy are dropped.
     */
    private PageLifecycleHelper lifecycleListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleListener = new PageLifecycleHelper();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach. Events can arrive while attached but before the view
        // exists, which is why the handlers check isActivityGone.
        EventBusHelper.getInstance().register(this);
        if (activity instanceof BaseActivity) {
            // With any other host, activity stays null. Then handleMessage returns false and
            // registerToActivity does nothing.
            this.activity = (BaseActivity) activity;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.getInstance().unregister(this);
        // Clearing it makes isActivityGone return true from now on, so bus events that arrive late
        // are ignored.
        activity = null;
    }

    public void addSlidingIgnoredView(View ignoredView) {
        // Only a BaseUIActivity host can exclude views from swipe-back. Any other host ignores the
        // call.
        if (activity != null && activity instanceof BaseUIActivity) {
            ((BaseUIActivity) activity).addSlidingIgnoredView(ignoredView);
        }
    }

    public void dispatchTrimMemory(int level) {
        // Copies the field to a local once, so the null check and the call use the same object
        // even if onDestroy clears the field.
        PageLifecycleHelper listener = lifecycleListener;
        if (listener != null) {
            listener.onTrimMemory(level);
        }
    }

    /**
     * Trim-memory levels posted on the bus reach the lifecycle helper through dispatchTrimMemory.
     * A null event is ignored.
     */
    public void onEventMainThread(TrimMemoryEvent event) {
        if (event == null) {
            return;
        }
        dispatchTrimMemory(event.level);
    }

    /**
     * Gone means any of three things: no activity, an activity that is finishing, or one that is
     * already destroyed. Activity.isDestroyed only exists from API 17, hence the version check.
     */
    public boolean isActivityGone() {
        if (activity == null)
            return true;
        if (activity.isFinishing())
            return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
            return true;
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        PageLifecycleHelper listener = lifecycleListener;
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        // Statistics and the paused flag are updated before the superclass and the helper see the
        // resume.
        if (shouldReportPage()) {
            PageStatistics.onPageResume(getTagName());
        }
        paused = false;
        super.onResume();
        PageLifecycleHelper listener = lifecycleListener;
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        if (shouldReportPage()) {
            PageStatistics.onPagePause(getTagName());
        }
        // Mirrors onResume: the pause is reported and paused is set before the superclass and the
        // helper run.
        paused = true;
        super.onPause();
        PageLifecycleHelper listener = lifecycleListener;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PageLifecycleHelper listener = lifecycleListener;
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageLifecycleHelper listener = lifecycleListener;
        if (listener != null) {
            listener.onDestroy();
            // The helper receives onDestroy before release. Nulling the field afterwards turns
            // every later forward into a no-op.
            listener.release();
            lifecycleListener = null;
        }
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * 页面统计名称，需要自定义请重写该方法
     */
    public String getTagName() {
        // Uses the simple class name by default, so a subclass named LiveFragment is reported as
        // "LiveFragment".
        return getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewAlive = true;
        // Makes the fragment's root view focusable.
        view.setFocusable(true);
    }

    @Override
    public void onDestroyView() {
        viewAlive = false;
        super.onDestroyView();
    }

    /**
     * T is inferred at the call site. A view of another type throws ClassCastException there, and
     * an id that is not found gives null.
     */
    public <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    public <T extends View> T findViewAndSetClick(View view, int id, View.OnClickListener listener) {
        // If the id is not found, v is null and setOnClickListener throws a NullPointerException.
        T v = findViewById(view, id);
        v.setOnClickListener(listener);
        return v;
    }

    /**
     * 注册到所属Activity
     */
    public void registerToActivity() {
        // Lets the activity route key events to handleKeyEvent. Call unregisterFromActivity to
        // stop. Does nothing while no BaseActivity is attached.
        if (activity != null) {
            activity.addKeyEventHandler(this);
        }
    }

    /**
     * 从所属Activity注销
     */
    public void unregisterFromActivity() {
        if (activity != null) {
            activity.removeKeyEventHandler(this);
        }
    }

    /**
     * 登录事件分发
     */
    public void onEventMainThread(LoginEvent event) {
        if (event == null) {
            return;
        }

        // Login events are dropped once the host is finishing or destroyed, so hooks never run
        // against a dead activity.
        if (isActivityGone()) {
            return;
        }

        // Only codes 258, 257 and 260 are mapped, to onLoginRequired, onLoginSucceeded and
        // onLogoutCompleted. Any other code is ignored.
        switch (event.what) {
            case 258: {
                onLoginRequired();
                break;
            }

            case 257: {
                onLoginSucceeded();
                break;
            }

            case 260: {
                onLogoutCompleted();
                break;
            }

            default: {
                break;
            }
        }
    }

    public void onEventMainThread(LoginUserInfoEvent event) {
        if (isActivityGone()) {
            return;
        }

        // Type 0 is filtered out. Every other type is passed on unchanged to onUserInfoChanged.
        if (event.mType == 0) {
            return;
        }

        onUserInfoChanged(event.mType);
    }


    /**
     * Passes the message to the attached activity. Returns false when detached.
     */
    public boolean handleMessage(Message msg) {
        if (activity != null) {
            return activity.handleMessage(msg);
        } else {
            return false;
        }
    }

    public static Message obtainMessage(int what) {
        // Message.obtain reuses a pooled Message when one is free. Fields not set here keep their
        // reset defaults.
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    public static Message obtainMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    public static Message obtainMessage(int what, int arg1, int arg2) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        return msg;
    }

    public static Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    public boolean isAlive() {
        return viewAlive;
    }

    public boolean isPaused() {
        return paused;
    }

    public Context getHostContext() {
        // The owning BaseActivity, or null while not attached.
        return getBaseActivity();
    }

    /**
     * Subclasses return false to keep this page out of the resume and pause statistics.
     */
    public boolean shouldReportPage() {
        return true;
    }

    //登录完成
    public void onLoginSucceeded() {

    }

    //登录被要求
    public void onLoginRequired() {

    }

    //退出完成
    public void onLogoutCompleted() {

    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Consumes no key event by default. Subclasses that register with the activity override
        // this and return true when they handle a key.
        return false;
    }

    public void onUserInfoChanged(int type) {

    }

    public void onNetworkStateChanged(boolean isConnected) {

    }
}

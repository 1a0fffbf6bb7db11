package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Base of the live room's view delegates (also imported as MessageSender and BaseHandler). It
 * holds the host activity and the delegate's view, receives the room's lifecycle from
 * LifecycleDispatcher, and sends messages to the host activity's handleMessage on the main
 * thread.
 */
public abstract class FxBaseHandler {
    protected Activity mActivity;
    protected View mView;
    /**
     * True between onPause and onResume; overrides must call super to keep it right.
     */
    protected boolean isPause;
    private boolean destroyed;
    private Handler hostHandler;

    public FxBaseHandler(Activity activity) {
        this.mActivity = activity;
    }

    public static Message obtainMessage(int what) {
        // Made with no target; Handler.sendMessage sets the host handler as target when sending.
        return Message.obtain(null, what);
    }

    public static Message obtainMessage(int what, Object obj) {
        return Message.obtain(null, what, obj);
    }

    public static Message obtainMessage(int what, int arg1) {
        return Message.obtain(null, what, arg1, 0);
    }

    public static Message obtainMessage(int what, int arg1, int arg2) {
        return Message.obtain(null, what, arg1, arg2);
    }

    public static Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return Message.obtain(null, what, arg1, arg2, obj);
    }

    public void attachView(View view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        // getContext and getHostContext both return the activity, null once it is cleared.
        return mActivity;
    }

    public Context getHostContext() {
        return mActivity;
    }

    /**
     * True once the delegate is destroyed or its activity is gone or finishing.
     */
    public boolean isHostInvalid() {
        // Activity.isDestroyed needs API 17.
        return destroyed || mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Hands the message to the host activity when it handles messages (Handler.Callback); dropped
     * once the host is invalid.
     */
    protected void sendMessage(Message message) {
        // Dropped are null messages, an invalid host, and an activity that does not handle
        // messages.
        if (message == null || isHostInvalid() || !(mActivity instanceof Handler.Callback)) {
            return;
        }
        if (hostHandler == null) {
            // Made on first send and kept. It runs on the main looper, so handleMessage runs on
            // the main thread whatever thread sends.
            hostHandler = new Handler(Looper.getMainLooper(), (Handler.Callback) mActivity);
        }
        hostHandler.sendMessage(message);
    }

    public void onStart() {
    }

    public void onResume() {
        isPause = false;
    }

    public void onPause() {
        isPause = true;
    }

    public void onStop() {
    }

    public void onIndexChanged(int index) {
    }

    public void registerSocketListener(long roomId) {
    }

    public void onDestroy() {
        // Set first so sends during teardown are dropped. Queued messages are then removed, so
        // none reach the activity after destroy.
        destroyed = true;
        if (hostHandler != null) {
            hostHandler.removeCallbacksAndMessages(null);
        }
        detachView();
    }
}

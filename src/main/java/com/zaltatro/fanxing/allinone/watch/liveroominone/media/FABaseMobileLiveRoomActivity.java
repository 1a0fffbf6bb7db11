/*
 * Base activity for a mobile live room. onCreate keeps the screen on, records the room type, marks
 * the room as being entered, and sets up a lifecycle delegate, a call-state listener and a
 * connectivity receiver. Each lifecycle callback forwards to the ModuleDispatcher, once
 * getRoomHelper has created it, and then to the delegate; onDestroy unregisters the phone listener
 * and the network receiver. Messages reach handleMessage through a weakly held Handler, and helper
 * methods build pooled Message objects for it. Subclasses fill in onNetworkChanged, onReleaseRoom
 * and onRoomEvent.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zaltatro.fanxing.allinone.common.base.BaseUIActivity;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.LifecycleDelegate;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import com.zaltatro.fanxing.allinone.common.base.ModuleDispatcher;
import com.zaltatro.fanxing.allinone.common.base.platform.PlatformConfig;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.state.ScreenState;
import com.zaltatro.fanxing.allinone.common.utils.DialogUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.R;

import java.lang.ref.WeakReference;

public abstract class FABaseMobileLiveRoomActivity extends BaseUIActivity implements LiveRoomHost {

    /**
     * Created in onCreate with this activity as its live-room host; the later callbacks null-check
     * it because it exists only after onCreate.
     */
    protected LifecycleDelegate lifecycleDelegate;
    /**
     * When true, onDestroy skips releaseRoom, but finish still calls it.
     */
    protected boolean keepAlive;
    /**
     * The confirm dialog from showMessageDialog; while it is showing, new messages are dropped,
     * and finish dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Set when a message dialog is shown and cleared only on confirm, so errors that arrive before
     * the user confirms are dropped.
     */
    private boolean dialogShowing;
    /**
     * Stays null until getRoomHelper is first called; lifecycle forwarding skips it until then.
     */
    private ModuleDispatcher roomHelper;

    /**
     * -1 means no call state has been seen since the last registration; registerTelephone resets
     * it and CallStateListener stores each reported state.
     */
    private int lastCallState = -1;
    /**
     * Holds the activity weakly, so messages still queued do not keep a destroyed activity in
     * memory.
     */
    protected final Handler messageHandler = new MessageHandler(this);

    protected final LiveRoomType roomType = LiveRoomType.PC;
    protected LiveRoomType2 liveRoomMode = LiveRoomType2.NORMAL;

    protected TelephonyManager telephonyManager = null;
    private PhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarTinted(false);
        super.onCreate(savedInstanceState);
        PlatformConfig.getInstance();
        // Anonymous delegate whose only override reports this activity as the live-room host.
        lifecycleDelegate = new LifecycleDelegate(this) {
            @Override
            public LiveRoomHost getLiveRoomHost() {
                return FABaseMobileLiveRoomActivity.this;
            }
        };
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Only created here; it is registered in onStart by registerTelephone.
        phoneStateListener = new CallStateListener(this);
        // Registered here and unregistered in onDestroy, so network changes are delivered even
        // while the activity is stopped.
        registerNetworkReceiver();
        LiveRoomState.setRoomType(roomType);
        // Cleared in onWindowFocusChanged the first time the window gains focus.
        ScreenState.setEnteringRoom(true);
    }

    /**
     * Creates the dispatcher lazily; lifecycle callbacks that ran before the first call are not
     * replayed to it.
     */
    public ModuleDispatcher getRoomHelper() {
        if (roomHelper == null) {
            roomHelper = new ModuleDispatcher();
        }
        return roomHelper;
    }

    /**
     * enableSubTitle is ignored; the method shows errorMsg, or the default error string when
     * errorMsg is null or empty, and always returns false.
     */
    protected boolean handleError(boolean enableSubTitle, String errorMsg) {
        this.showMessageDialog(TextUtils.isEmpty(errorMsg) ? getString(R.string.default_error_message) : errorMsg);
        return false;
    }

    /**
     * Shows a confirm dialog whose button dismisses it and finishes the activity.
     */
    protected void showMessageDialog(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) return;

        if (dialogShowing) return;
        // Set before the dialog is built, so a second call made meanwhile returns at the check
        // above.
        dialogShowing = true;
        DialogUtils.DialogListener listener = new DialogUtils.DialogListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                getActivity().finish();
                dialogShowing = false;
            }

            // Cancel leaves dialogShowing true, so no later message dialog appears in this
            // activity.
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        };
        loadingDialog = DialogUtils.showConfirmDialog(getActivity(), null, message, "确定", false, listener);
    }

    protected boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Each obtain helper takes a Message from the platform pool and sets only the fields named in
     * its parameters.
     */
    public Message obtainWhatMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    public Message obtainArgMessage(int what, int arg1, int arg2) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        return msg;
    }

    public Message obtainFullMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    public Message obtainObjMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    /**
     * Ignores broadcasts once finishing, and ignores the sticky broadcast delivered at
     * registration, so onNetworkChanged runs only for changes after registration.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            AppLog.debug("MobileLiveRoomActivity", "网络发现变化");
            if (isFinishing()) return;
            if (!isInitialStickyBroadcast()) {
                FABaseMobileLiveRoomActivity.this.onNetworkChanged(AppFacade.getActiveNetworkInfo());
            }
        }
    };

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A failed registration is swallowed, and onNetworkChanged is then never called.
        try {
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
        }
    }

    private void unregisterNetworkReceiver() {
        // Swallows the exception thrown when the receiver was never registered.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Empty hook; subclasses override it, and info may be whatever AppFacade reports, possibly
     * null when offline.
     */
    public void onNetworkChanged(NetworkInfo info) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, while unregistration happens only in onDestroy, so the same
        // listener is registered again after each stop and start.
        registerTelephone();
        if (this.roomHelper != null) this.roomHelper.startAll();
        if (lifecycleDelegate != null) lifecycleDelegate.start();
    }

    protected void registerTelephone() {
        AppLog.debug("wlk", "FABaseMobileLiveRoomActivity: registerTelephone: ");
        try {
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                // Reset after listen succeeds, so the next state the listener stores starts from a
                // clean value.
                lastCallState = -1;
            }
        } catch (Exception e) {
            AppLog.debug("wlk", "FABaseMobileLiveRoomActivity: registerTelephone: error");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.roomHelper != null) this.roomHelper.stopAll();
        if (lifecycleDelegate != null) lifecycleDelegate.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.roomHelper != null) this.roomHelper.resumeAll();
        if (lifecycleDelegate != null) lifecycleDelegate.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.roomHelper != null) this.roomHelper.pauseAll();
        if (lifecycleDelegate != null) lifecycleDelegate.pause();
    }

    @Override
    public void onDestroy() {
        // The room is released before the delegate is destroyed; the dispatcher is torn down last.
        super.onDestroy();
        if (!keepAlive) releaseRoom();
        if (lifecycleDelegate != null) lifecycleDelegate.destroy();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // Nulling the manager makes any later registerTelephone call do nothing.
            telephonyManager = null;
            phoneStateListener = null;
        }
        unregisterNetworkReceiver();
        if (this.roomHelper != null) this.roomHelper.destroyAll();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && ScreenState.isEnteringRoom()) {
            ScreenState.setEnteringRoom(false);
        }
    }

    @Override
    protected void onSlideOpened() {
        // handleMessage runs directly rather than through messageHandler, so it completes before
        // super.onSlideOpened; when closing, the order is reversed and the message follows super.
        handleMessage(obtainWhatMessage(20510));
        super.onSlideOpened();
    }

    @Override
    protected void onSlideClosed() {
        super.onSlideClosed();
        handleMessage(obtainWhatMessage(20509));
    }

    protected void onRoomEvent(int event) {
    }

    /**
     * The dialog is dismissed before the activity finishes. When keepAlive is false, releaseRoom
     * runs here and again in onDestroy, so onReleaseRoom must tolerate repeated calls.
     */
    @Override
    public void finish() {
        if (loadingDialog != null) loadingDialog.dismiss();
        super.finish();
        releaseRoom();
    }

    /**
     * Always passes force=false; a forced release needs a direct onReleaseRoom call.
     */
    protected void releaseRoom() {
        onReleaseRoom(false);
    }

    protected void onReleaseRoom(boolean force) {
    }

    /**
     * Listens through a weak reference, does nothing once the activity is gone or finishing, and
     * otherwise stores each reported state in lastCallState.
     */
    private static class CallStateListener extends PhoneStateListener {

        private final WeakReference<FABaseMobileLiveRoomActivity> activityRef;

        CallStateListener(FABaseMobileLiveRoomActivity instance) {
            activityRef = new WeakReference<>(instance);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            final FABaseMobileLiveRoomActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                int lastState = activity.lastCallState;
            }
            activity.lastCallState = state;
        }

    }

    /**
     * Drops a message when the activity has been collected or is finishing; otherwise it passes
     * the message to the activity's handleMessage on the thread whose Looper created this handler.
     */
    private static class MessageHandler extends Handler {

        final WeakReference<FABaseMobileLiveRoomActivity> activityRef;

        public MessageHandler(FABaseMobileLiveRoomActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final FABaseMobileLiveRoomActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;

            activity.handleMessage(msg);
        }
    }

}

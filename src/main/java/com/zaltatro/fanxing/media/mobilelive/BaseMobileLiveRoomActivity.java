/*
 * Base activity for a live room that keeps the screen on, tracks foreground state, and turns phone
 * call changes and network broadcasts into overridable hooks (onCallStarted, onCallEnded,
 * onNetworkChanged). onCreate reads the room type from the intent, puts a new DialogManager into
 * LiveRoomCache, and picks the error dialog handler from the type. The mobile handler shares the
 * PresenterManager that the lifecycle callbacks fan out to. Call listening starts in onStart and
 * stops only in onDestroy, which also unregisters the network receiver and destroys the
 * presenters. Messages posted to handler reach handleMessage only while the activity is alive and
 * not finishing.
 */
package com.zaltatro.fanxing.media.mobilelive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.base.activity.SlidingBaseUIActivity;
import com.zaltatro.fanxing.media.base.presenter.PresenterManager;
import com.zaltatro.fanxing.media.player.LivePlayer;
import com.zaltatro.fanxing.media.mobilelive.cache.LiveRoomCache;
import com.zaltatro.fanxing.media.mobilelive.dialog.ErrorDialogHandler;
import com.zaltatro.fanxing.media.mobilelive.dialog.FinishActivityErrorDialog;
import com.zaltatro.fanxing.media.mobilelive.dialog.MobileErrorDialog;
import com.zaltatro.fanxing.media.mobilelive.helper.MobileLivePlayerCallback;
import com.zaltatro.fanxing.util.DialogManager;

import java.lang.ref.WeakReference;

/**
 * 直播间的基础类
 *
 */
public abstract class BaseMobileLiveRoomActivity extends SlidingBaseUIActivity implements MobileLivePlayerCallback {

    /**
     * Chosen in onCreate from the room type and dismissed in onDestroy; it is assigned on every
     * onCreate path.
     */
    protected ErrorDialogHandler errorDialogHandler;

    /**
     * 手机状态监听
     */
    private PhoneStateListener phoneStateListener;
    protected TelephonyManager telephonyManager = null;
    protected Toast toast;
    /**
     * Starts true and is false only between onResume and onPause.
     */
    protected boolean inBackground = true;
    /**
     * Read from the "LiveRoomType" intent extra; when the extra is absent it is null, and the room
     * is treated as non-mobile.
     */
    private LiveRoomType liveRoomType;

    /**
     * 跟随Activity生命周期回调的管理器
     */
    private PresenterManager mediaController;

    /**
     * One per activity instance; posted messages are forwarded to handleMessage, whose default
     * returns false.
     */
    protected final Handler handler = new ActivityHandler(this);

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity
     * reachable; messages that arrive after collection or while finishing are dropped.
     */
    private static class ActivityHandler extends Handler {

        final WeakReference<BaseMobileLiveRoomActivity> activityRef;

        public ActivityHandler(BaseMobileLiveRoomActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseMobileLiveRoomActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Set by finish() and, if not yet set, by onDestroy, so it is true once the activity is on its
     * way out.
     */
    protected boolean finishRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The telephony service and call listener are prepared here but receive events only after
        // onStart calls listen.
        telephonyManager = (TelephonyManager) BaseMobileLiveRoomActivity.this.getSystemService
                (Context.TELEPHONY_SERVICE);
        phoneStateListener = new CallStateListener(this);

        Intent intent = getIntent();
        // A missing extra gives null, which fails the MOBILE check below and selects
        // FinishActivityErrorDialog.
        liveRoomType = (LiveRoomType) intent.getSerializableExtra("LiveRoomType");
        // LiveRoomCache and the error dialog handler hold this same DialogManager instance.
        DialogManager dialogManager = new DialogManager();
        LiveRoomCache.INSTANCE.setDialogManager(dialogManager);
        // Only the mobile branch calls initVideoDelegateHost, so for other room types
        // mediaController stays null until it is called elsewhere; this is why every lifecycle
        // method null-checks it.
        errorDialogHandler = liveRoomType == LiveRoomType.MOBILE ?
                new MobileErrorDialog(this, initVideoDelegateHost(), dialogManager) :
                new FinishActivityErrorDialog(this, dialogManager);
        registerNetworkReceiver();
    }

    /**
     * 注册网络状态切换的广播
     */
    private void registerNetworkReceiver() {
        // Listens for system connectivity changes and the app's network mode switch action; either
        // one ends in onNetworkChanged.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);//网络状态变化
        filter.addAction("com.zaltatro.android.action.net_mode_changed");//网络模式切换
        try {
            // A registration failure is swallowed, so the activity still starts without network
            // callbacks.
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
        }
    }

    private void unregisterNetworkReceiver() {
        try {
            // Swallowing the exception lets onDestroy continue when the receiver was never
            // registered.
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (telephonyManager != null) {
            // Registered on every start but not removed in onStop, so call events keep arriving
            // while the activity is stopped, until onDestroy.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        if (mediaController != null) {
            mediaController.startAll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaController != null) {
            mediaController.stopAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaController != null) {
            mediaController.resumeAll();
        }
        inBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaController != null) {
            mediaController.pauseAll();
        }
        inBackground = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        // Covers a destroy that did not go through finish(), such as one started by the system.
        if (!finishRequested) {
            markFinishRequested();
        }
        // Dismisses any error dialog still showing so it does not outlive the activity window.
        errorDialogHandler.dismissErrorDialog();

        if (telephonyManager != null) {
            // LISTEN_NONE stops call callbacks before the references are dropped; nulling
            // telephonyManager also makes this block run at most once.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
            phoneStateListener = null;
        }
        unregisterNetworkReceiver();
        if (mediaController != null) {
            mediaController.destroyAll();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mediaController != null) {
            // Forwards the memory trim level to the presenters.
            mediaController.dispatchMessage(level);
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the activity is finishing are ignored.
            if (isFinishing() || intent == null)
                return;
            switch (intent.getAction()) {
                case "com.zaltatro.android.action.net_mode_changed":
                    // The mode-switch action calls onOnlyWifiClosed before the general network
                    // notification below; connectivity actions go straight to that notification.
                    onOnlyWifiClosed();
                    break;
                default:
                    break;
            }
            // 每次收到广播都通知当前网络状态
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so
            // onNetworkChanged must accept null.
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            onNetworkChanged(info);
        }
    };

    /**
     * Empty hook that subclasses override to react to connectivity; info may be null.
     */
    public void onNetworkChanged(NetworkInfo info) {
    }

    /**
     * Empty hook, called when the phone rings or a call goes off-hook.
     */
    public void onCallStarted() {
    }

    /**
     * Empty hook, called when the call state returns to idle.
     */
    public void onCallEnded() {
    }

    /**
     * Lazily creates the PresenterManager and returns the same instance on later calls, so the
     * error dialog and the lifecycle methods act on the same presenters.
     */
    public PresenterManager initVideoDelegateHost() {
        if (mediaController == null) {
            mediaController = new PresenterManager();
        }
        return mediaController;
    }

    private LivePlayer player;

    @Override
    public LivePlayer getPlayer() {
        // Lazily creates one LivePlayer per activity and returns it on later calls.
        if (player == null) {
            player = new LivePlayer();
        }
        return player;
    }

    /**
     * Holds the activity weakly, like ActivityHandler; it maps IDLE to onCallEnded and RINGING or
     * OFFHOOK to onCallStarted, and ignores events once the activity is gone or finishing.
     */
    private static class CallStateListener extends PhoneStateListener {

        private final WeakReference<BaseMobileLiveRoomActivity> activityRef;

        CallStateListener(BaseMobileLiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            BaseMobileLiveRoomActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (state) {
                    /**  电话挂断 */
                    case TelephonyManager.CALL_STATE_IDLE: //空闲中
                        activity.onCallEnded();
                        break;
                    /**  接打电话 */
                    case TelephonyManager.CALL_STATE_RINGING: //响铃
                    case TelephonyManager.CALL_STATE_OFFHOOK: //摘机
                        activity.onCallStarted();
                        break;
                    default:
                }
            }
        }
    }

    /**
     * True only for cellular connection types; for example, TYPE_WIFI or a null info returns
     * false.
     */
    protected static boolean isLiveNetworkType(NetworkInfo info) {
        if (info != null) {
            int type = info.getType();
            switch (type) {
                //移动网络
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return true;

            }
        }
        return false;
    }

    protected void markFinishRequested(){
        finishRequested = true;
    }

    @Override
    public void finish() {
        // Marking after super.finish makes finishRequested reflect every finish request, including
        // those from the error dialogs.
        super.finish();
        markFinishRequested();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}

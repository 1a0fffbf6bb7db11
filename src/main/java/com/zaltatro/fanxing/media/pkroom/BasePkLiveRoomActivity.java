/*
 * Base activity for PK live rooms that ties the platform lifecycle to shared room services.
 * onCreate gets the telephony service and registers a connectivity receiver. It also builds one
 * DialogManager and hands it to both the PkRoomManager singleton and the
 * FinishActivityErrorDialog. onStart subscribes to call-state changes, and onDestroy unsubscribes
 * and unregisters. Phone, network and handler events reach overridable hooks through static
 * helpers that hold the activity weakly and drop events once it is finishing. Lifecycle callbacks
 * are also forwarded to a PresenterManager, but only after getLifecycleHelper has created it.
 */
package com.zaltatro.fanxing.media.pkroom;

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

import com.zaltatro.fanxing.media.base.activity.SlidingBaseUIActivity;
import com.zaltatro.fanxing.media.base.presenter.PresenterManager;
import com.zaltatro.fanxing.media.mobilelive.dialog.ErrorDialogHandler;
import com.zaltatro.fanxing.media.mobilelive.dialog.FinishActivityErrorDialog;
import com.zaltatro.fanxing.media.mobilelive.helper.MobileLivePlayerCallback;
import com.zaltatro.fanxing.media.pkroom.roomstate.PkRoomManager;
import com.zaltatro.fanxing.util.DialogManager;

import java.lang.ref.WeakReference;

/**
 * 直播间Activity基类
 */
public abstract class BasePkLiveRoomActivity extends SlidingBaseUIActivity implements MobileLivePlayerCallback {

    protected TelephonyManager telephonyManager = null;
    /**
     * True before the first onResume and after each onPause; false only while the activity is
     * resumed.
     */
    protected boolean isPaused = true;
    protected ErrorDialogHandler liveRoomPresenter;

    private PhoneStateListener phoneStateListener;
    private PresenterManager lifecycleHelper;
    /**
     * Set through markFinished by finish(); onDestroy calls markFinished itself only when finish()
     * never ran, as when the system destroys the activity.
     */
    private boolean finishCalled;

    /**
     * Created during construction, so the no-argument Handler binds to the looper of the thread
     * that builds the activity; messages reach handleMessage below through ActivityHandler.
     */
    protected final Handler messageHandler = new ActivityHandler(this);

    @Override
    public boolean handleMessage(Message msg) {
        // The default ignores every message, and subclasses override it. ActivityHandler calls it
        // only while the activity is alive and not finishing, and discards the returned value.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the service is unavailable; onStart and onDestroy check for that before
        // using it.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateCallback(this);

        // A single DialogManager instance is shared: the singleton room manager keeps it in its
        // cache, and the error dialog handler uses the same object.
        final DialogManager dialogManager = new DialogManager();
        PkRoomManager.INSTANCE.setDialogManager(dialogManager);
        liveRoomPresenter = new FinishActivityErrorDialog(this, dialogManager);

        // Registered here and removed only in onDestroy, so network events arrive for the whole
        // created lifetime, including while the activity is stopped.
        registerNetworkReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // lifecycleHelper stays null until getLifecycleHelper is first called, so presenters
        // receive start, pause, resume, trim and destroy only after that call.
        if (lifecycleHelper != null) {
            lifecycleHelper.pauseAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (lifecycleHelper != null) {
            lifecycleHelper.resumeAll();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (telephonyManager != null) {
            // Listening starts on every onStart but is switched off only in onDestroy, so call
            // states are still reported while the activity is stopped.
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.startAll();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (lifecycleHelper != null) {
            // The trim level is passed through unchanged to the PresenterManager.
            lifecycleHelper.dispatchMessage(level);
        }
    }

    @Override
    public void finish() {
        super.finish();
        markFinished();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        if (!finishCalled) {
            markFinished();
        }

        if (lifecycleHelper != null) {
            lifecycleHelper.destroyAll();
        }

        if (telephonyManager != null) {
            // LISTEN_NONE detaches the listener before both references are nulled.
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
            phoneStateListener = null;
        }

        unregisterNetworkReceiver();
    }

    public void onNetworkInfoChanged(NetworkInfo info) {
    }

    /**
     * Returns true for the five mobile connection types (plain, SUPL, DUN, HIPRI, MMS). Null info,
     * Wi-Fi or any other type gives false.
     */
    protected static boolean isMobileNetwork(NetworkInfo info) {
        if (info != null) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return true;
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return true;
                case ConnectivityManager.TYPE_MOBILE_DUN:
                    return true;
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return true;
                case ConnectivityManager.TYPE_MOBILE_MMS:
                    return true;
            }
        }

        return false;
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.zaltatro.android.action.net_mode_changed");

        // Any registration exception is caught and ignored, so the activity still starts, just
        // without network callbacks.
        try {
            registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    private void unregisterNetworkReceiver() {
        // Exceptions here, such as when registration had failed earlier, are caught and ignored.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after finishing has begun are dropped before any hook runs.
            if (isFinishing() || intent == null) {
                return;
            }

            // Only the custom mode-changed action triggers onOnlyWifiClosed; both accepted actions
            // then go on to the active-network lookup.
            switch (intent.getAction()) {
                case "com.zaltatro.android.action.net_mode_changed":
                    onOnlyWifiClosed();
                    break;
                default:
                    break;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active, so onNetworkInfoChanged
            // receives null in that case.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            onNetworkInfoChanged(info);
        }
    };

    protected void markFinished() {
        this.finishCalled = true;
    }

    /**
     * Creates the manager lazily once; the first call also switches on forwarding from the
     * lifecycle callbacks above.
     */
    public PresenterManager getLifecycleHelper() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new PresenterManager();
        }
        return lifecycleHelper;
    }

    /**
     * 来电或通话中
     */
    public void onPhoneCallStarted() {
    }

    /**
     * 通话结束
     */
    public void onPhoneCallEnded() {
    }

    /**
     * Holds the activity weakly so the registered listener does not keep a destroyed activity
     * reachable.
     */
    private static class PhoneStateCallback extends PhoneStateListener {
        private final WeakReference<BasePkLiveRoomActivity> activityRef;

        PhoneStateCallback(BasePkLiveRoomActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            BasePkLiveRoomActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // IDLE maps to call ended, while both RINGING and OFFHOOK map to call started. A
            // ringing call that is then answered therefore raises onPhoneCallStarted twice.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    activity.onPhoneCallEnded();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    activity.onPhoneCallStarted();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The weak reference keeps queued messages from holding the activity. Messages delivered after
     * it is collected or finishing are dropped.
     */
    private static class ActivityHandler extends Handler {
        final WeakReference<BasePkLiveRoomActivity> activityRef;

        public ActivityHandler(BasePkLiveRoomActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BasePkLiveRoomActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.handleMessage(msg);
        }
    }

}

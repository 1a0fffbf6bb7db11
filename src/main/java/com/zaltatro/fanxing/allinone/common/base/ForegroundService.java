/*
 * Keeps a foreground notification up while a caller holds a keep-alive token. startKeepAlive
 * issues a new token, stores the notification text, cancels any pending stop and starts the
 * service, which shows the notification in onCreate and again on later starts. stopKeepAlive acts
 * only for the latest token and keeps the notification up for at least the configured delay,
 * either stopping at once or posting StopRunnable on the main handler. The static fields carry
 * this state across calls and service instances.
 */
package com.zaltatro.fanxing.allinone.common.base;

import com.zaltatro.fanxing.R;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.zaltatro.fanxing.allinone.apm.ApmEnvironment;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.utils.IdGenerator;
import com.zaltatro.fanxing.notification.util.NotificationUtils;
import com.zaltatro.fanxing.notification.util.NotificationUtils.NotificationType;

import java.lang.ref.WeakReference;

public class ForegroundService extends Service {

    /**
     * Set once per service instance, so repeated starts update the same notification.
     */
    private int notificationId;
    private boolean firstStart = true;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Grows by one on each enabled start and is never reset, so each token differs from the
     * previous one.
     */
    private static int startCount;
    /**
     * Zero means no keep-alive is active; only a token equal to this value can stop the service.
     */
    private static int activeStartId;
    private static String pendingText;
    /**
     * Zero means the notification has not been shown since the latest start.
     */
    private static long lastStartTime;
    private static Runnable stopRunnable;

    public ForegroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ForegroundService", "ForegroundService onCreate");
        notificationId = IdGenerator.nextId();
        showNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ForegroundService", "ForegroundService onStartCommand");
        // The first start after onCreate is skipped because onCreate has just shown the
        // notification; later starts refresh it with the current text.
        if (!firstStart) {
            showNotification();
        }
        firstStart = false;
        return START_NOT_STICKY;
    }

    private void showNotification() {
        // Marks when the notification appeared, which stopKeepAlive uses as the start of the
        // minimum display time.
        lastStartTime = SystemClock.elapsedRealtime();
        NotificationUtils.showNotification(this, notificationId, NotificationType.LiveRoomBg,
                getString(R.string.live_room_bg_notification_text, pendingText == null ? "" : pendingText));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        AppLog.debug("ForegroundService", "ForegroundService onDestroy");
    }

    //***************************api for app*************************/

    public static int startKeepAlive(Context context, String text) {
        if (context == null) {
            return 0;
        }
        if (ApmEnvironment.isAvailable() && FeatureConfig.isForegroundServiceEnabled()) {
            startCount++;
            activeStartId = startCount;
            pendingText = text;
            // Cleared so that a stop arriving before the service shows the notification waits the
            // full delay.
            lastStartTime = 0;
            // Cancels a pending stop so an earlier release cannot stop the keep-alive requested
            // now.
            if (stopRunnable != null) {
                mainHandler.removeCallbacks(stopRunnable);
                stopRunnable = null;
                AppLog.debug("ForegroundService", "startForegroundService remove sStopRunnable");
            }

            Intent intent = new Intent(context, ForegroundService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return activeStartId;
        }
        return 0;
    }


    public static void stopKeepAlive(Context context, int startId) {
        // A startId of 0, which startKeepAlive returns when the feature is off, is ignored here.
        if (context == null || startId <= 0 || activeStartId <= 0) {
            return;
        }
        if (ApmEnvironment.isAvailable() && FeatureConfig.isForegroundServiceEnabled()) {
            // Tokens from earlier starts are ignored, so only the most recent caller can stop the
            // service.
            if (activeStartId != startId) {
                return;
            }

            stopRunnable = new StopRunnable(context);

            long now = SystemClock.elapsedRealtime();
            long limitDuration = FeatureConfig.getLiveRoomForegroundServiceStopDelayTime();
            // With a limit of 3000 ms and the notification shown at 10000, a stop at 14000 has
            // 4000 elapsed and runs now; a stop at 11000 posts a delay of 3000 - 1000 = 2000.
            if (lastStartTime != 0 && now - lastStartTime >= limitDuration) {
                stopRunnable.run();
                stopRunnable = null;
            } else {
                long delay = lastStartTime == 0 ? limitDuration : limitDuration - (now - lastStartTime);
                AppLog.debug("ForegroundService", "stopForegroundService postDelayed time:" + delay);
                mainHandler.postDelayed(stopRunnable, delay);
            }
        }
    }

    /**
     * Holds the context weakly; if it has been collected, run does nothing and the static state is
     * left as it was.
     */
    private static class StopRunnable implements Runnable {

        private WeakReference<Context> contextRef;

        private StopRunnable(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            AppLog.debug("ForegroundService", "StopRunnable run");
            Context c = contextRef.get();
            if (c == null) {
                return;
            }

            // Clearing the token makes later stopKeepAlive calls with the same id return early.
            activeStartId = 0;
            pendingText = null;
            stopRunnable = null;

            c.stopService(new Intent(c, ForegroundService.class));
        }
    }
}

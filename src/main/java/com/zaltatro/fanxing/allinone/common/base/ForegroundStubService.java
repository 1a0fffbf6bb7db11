/*
 * Starts itself in the foreground with a notification whose id comes from the intent or is newly
 * generated, then stops itself after 10 seconds. Each start posts its own timer.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.common.utils.IdGenerator;
import com.zaltatro.fanxing.allinone.common.utils.NotificationHelper;

/**
 * 这个服务只是用来显示通知的，
 * Service在显示后10s会自行停止
 */
public class ForegroundStubService extends Service {

    /**
     * Intent extra key for the notification id; a missing or non-positive value makes the service
     * generate one.
     */
    public static String noticeIdExtra = "NOTICE_ID";

    private boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int noticeId = 0;
        if (intent != null) {
            noticeId = intent.getIntExtra(noticeIdExtra, 0);
        }
        noticeId = noticeId > 0 ? noticeId : IdGenerator.nextId();
        NotificationHelper.showForeground(this, ForegroundStubService.class.getSimpleName(), noticeId);
        // The posted runnable can outlive the service, so it checks destroyed before calling
        // stopSelf.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }

                stopSelf();
            }
        }, 10 * 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        AppLog.debug("ForegroundService", "ForegroundStubService onDestroy");
    }
}

/*
 * Stand-in for the host app's LoadingPresenter: times a CommonLoadingView. The primary trigger
 * fires after the time spec, the secondary after twice that; stopping reports the duration and
 * how far the timer got through the LoadingApmHelper.
 */
package com.zaltatro.common.widget.loading;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zaltatro.common.widget.CommonLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoadingPresenter implements ILoadingPresenter {
    public interface TimerCallback {
        void onTimerStart();

        void onPrimaryTrigger();

        void onSecondaryTrigger();
    }

    private final CommonLoadingView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingApmHelper apmHelper;
    private TimerCallback timerCallback;
    private WeakReference<TimerCallback> callbackRef;
    private int timeSpec = LoadingManager.getInstance().getDefaultTime();
    private long startTime;
    private int triggered;

    public LoadingPresenter(CommonLoadingView view) {
        this.view = view;
        this.apmHelper = new LoadingApmHelper(view);
        this.timerCallback = new TimerCallback() {
            @Override
            public void onTimerStart() {
            }

            @Override
            public void onPrimaryTrigger() {
                triggered = 1;
                view.setText("Loading...");
            }

            @Override
            public void onSecondaryTrigger() {
                triggered = 2;
                view.setText("Still loading...");
            }
        };
        this.callbackRef = new WeakReference<>(timerCallback);
    }

    private final Runnable primary = new Runnable() {
        @Override
        public void run() {
            TimerCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onPrimaryTrigger();
            }
            handler.postDelayed(secondary, timeSpec);
        }
    };

    private final Runnable secondary = new Runnable() {
        @Override
        public void run() {
            TimerCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onSecondaryTrigger();
            }
        }
    };

    @Override
    public void setTimeSpec(int timeSpec) {
        this.timeSpec = timeSpec;
    }

    @Override
    public void startAnimWithTimer() {
        handler.removeCallbacks(primary);
        handler.removeCallbacks(secondary);
        startTime = SystemClock.elapsedRealtime();
        triggered = 0;
        view.setText("");
        TimerCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onTimerStart();
        }
        handler.postDelayed(primary, timeSpec);
    }

    @Override
    public void stopAnim() {
        handler.removeCallbacks(primary);
        handler.removeCallbacks(secondary);
        if (startTime == 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("reqid", String.valueOf(view.getPageId()));
        map.put("para1", String.valueOf(triggered));
        map.put("time", String.valueOf(SystemClock.elapsedRealtime() - startTime));
        startTime = 0;
        if (apmHelper != null) {
            apmHelper.report(map);
        }
    }
}

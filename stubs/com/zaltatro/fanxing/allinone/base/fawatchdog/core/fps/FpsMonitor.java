package com.zaltatro.fanxing.allinone.base.fawatchdog.core.fps;

import android.app.Application;
import android.os.SystemClock;
import android.view.Choreographer;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: frames per second, counted from Choreographer frame callbacks (started on the main thread). */
public class FpsMonitor extends MonitorService implements Choreographer.FrameCallback {
    private int frames;
    private long since;
    private boolean running;

    @Override
    public void onStart(Application app) {
        running = true;
        frames = 0;
        since = SystemClock.elapsedRealtime();
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void onStop(Application app) {
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frames++;
        if (running) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public Object sample(String key, Application app) {
        long now = SystemClock.elapsedRealtime();
        if (now <= since) {
            return null;
        }
        int fps = (int) (frames * 1000L / (now - since));
        frames = 0;
        since = now;
        return fps;
    }
}

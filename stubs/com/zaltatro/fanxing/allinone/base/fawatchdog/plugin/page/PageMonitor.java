package com.zaltatro.fanxing.allinone.base.fawatchdog.plugin.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: the page (activity) in front, by class name. */
public class PageMonitor extends MonitorService implements Application.ActivityLifecycleCallbacks {
    private volatile String page;

    @Override
    public void onStart(Application app) {
        if (app != null) {
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onStop(Application app) {
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public Object sample(String key, Application app) {
        return page;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        page = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

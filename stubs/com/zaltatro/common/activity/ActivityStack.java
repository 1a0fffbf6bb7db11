/*
 * Stand-in for the host app's activity stack (also reached as activity.ActivityStackManager and
 * lifecycle.ActivityStackManager): the activities that are alive, in the order they were
 * created, learnt from the application's lifecycle callbacks.
 */
package com.zaltatro.common.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zaltatro.common.app.KGCommonApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activities are tracked through weak references that are added on creation and removed on
 * destruction, along with any references already cleared. When getInstance sees a new application,
 * it empties the list and registers itself with that application. getTopActivity scans from the
 * newest activity and skips cleared or finishing ones.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static ActivityStack instance;
    private static Application registeredWith;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    protected ActivityStack() {
    }

    /** The stack, registered with the running application (a new one starts an empty stack). */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        Application app = KGCommonApplication.getAttachApplication();
        if (app != null && app != registeredWith) {
            registeredWith = app;
            instance.activities.clear();
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public synchronized List<WeakReference<Activity>> getActivities() {
        return new ArrayList<>(activities);
    }

    public List<WeakReference<Activity>> getActivityStack() {
        return getActivities();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}

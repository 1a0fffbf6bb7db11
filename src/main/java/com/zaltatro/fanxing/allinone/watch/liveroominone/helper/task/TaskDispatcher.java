/*
 * Keeps one app-wide registry of conditional tasks by key and reports each finished child key to
 * all of them. When a task's last child key completes, its action runs directly on the main thread
 * or is posted there from other threads, and the task leaves the registry.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum TaskDispatcher {
    INSTANCE;

    private Map<String, ConditionalTask> tasks;
    private Handler handler;

    TaskDispatcher() {
        this.tasks = new ConcurrentHashMap<String, ConditionalTask>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void register(ConditionalTask task) {
        // Registering a second task with the same key replaces the first.
        tasks.put(task.key, task);
    }

    public void unregister(String taskKey) {
        tasks.remove(taskKey);
    }

    public void dispatch(String childKey) {
        synchronized(this) {
            Iterator<Map.Entry<String, ConditionalTask>> iterator = tasks.entrySet().iterator();
            Map.Entry<String, ConditionalTask> entry;
            while(iterator.hasNext()) {
                entry = iterator.next();
                if(entry != null) {
                    ConditionalTask task = entry.getValue();
                    if(task != null && task.markDone(childKey)) {
                        Runnable action = task.getAction();
                        if(action != null) {
                            if(Thread.currentThread() != Looper.getMainLooper().getThread()) {
                                handler.post(task.getAction());
                            } else {
                                task.getAction().run();
                            }
                            // Dropping the task means a later dispatch of the same child key
                            // doesn't fire it again.
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    public void clear() {
        if(tasks != null) {
            tasks.clear();
        }
        if(handler != null) {
            // Passing null drops every pending posted action, so completed actions not yet run on
            // the main thread are discarded.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

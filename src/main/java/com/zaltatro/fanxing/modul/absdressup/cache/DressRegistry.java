/*
 * Registry keyed by user id that tracks received dress infos, which ids have been requested, and
 * one-shot callbacks. putInfo fires the info callback for that id, and markRequested fires the
 * value callback. Each collection is locked on its own instance. A callback is removed under the
 * lock and run outside it, so it fires at most once per registration.
 */
package com.zaltatro.fanxing.modul.absdressup.cache;

import android.text.TextUtils;

import com.zaltatro.fanxing.modul.absdressup.entity.UserDressInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class DressRegistry {

    private final HashMap<String, UserDressInfo> infoCache = new HashMap<>();
    /**
     * Used as a set: contains() is checked before adding, so ids are unique; lookups are linear.
     */
    private final ArrayList<String> requestedIds = new ArrayList<>();
    private final HashMap<String, Runnable> infoCallbacks = new HashMap<>();
    private final HashMap<String, Runnable> valueCallbacks = new HashMap<>();

    private static class Holder {
        private static final DressRegistry instance = new DressRegistry();
    }

    public static DressRegistry getInstance() {
        return Holder.instance;
    }

    private DressRegistry() {

    }

    public void putInfo(String kugouId, UserDressInfo info) {
        if (TextUtils.isEmpty(kugouId) || info == null)
            return;
        synchronized (infoCache) {
            infoCache.put(kugouId, info);
        }
        // Runs on the caller's thread, after the info is stored and the lock is released.
        runInfoCallback(kugouId);
    }

    public boolean hasInfo(String kugouId) {
        synchronized (infoCache) {
            // putInfo never stores null, so a non-null get means an info was put and not yet
            // removed.
            return infoCache.get(kugouId) != null;
        }
    }

    public UserDressInfo removeInfo(String kugouId) {
        synchronized (infoCache) {
            return infoCache.remove(kugouId);
        }
    }

    public void markRequested(String kugouId) {
        if (TextUtils.isEmpty(kugouId))
            return;

        synchronized (requestedIds) {
            if (!requestedIds.contains(kugouId))
                requestedIds.add(kugouId);
        }

        // Fires the value callback even when the id was already marked.
        runValueCallback(kugouId);
    }

    public boolean isRequested(String kugouId) {
        synchronized (requestedIds) {
            return requestedIds.contains(kugouId);
        }
    }

    /**
     * One callback per id; a later call replaces the earlier one.
     */
    public void setInfoCallback(String kugouId, Runnable callback) {
        if (TextUtils.isEmpty(kugouId))
            return;
        synchronized (infoCallbacks) {
            infoCallbacks.put(kugouId, callback);
        }
    }

    public boolean removeInfoCallback(String kugouId) {
        synchronized (infoCallbacks) {
            return infoCallbacks.remove(kugouId) != null;
        }
    }

    /**
     * Running the job outside the lock lets it register a new callback for the same id without
     * contention.
     */
    private void runInfoCallback(String kugouId) {
        Runnable job;
        synchronized (infoCallbacks) {
            job = infoCallbacks.remove(kugouId);
        }
        if (job != null)
            job.run();
    }

    public void setValueCallback(String kugouId, Runnable callback) {
        if (TextUtils.isEmpty(kugouId))
            return;
        synchronized (valueCallbacks) {
            valueCallbacks.put(kugouId, callback);
        }
    }

    public boolean removeValueCallback(String kugouId) {
        synchronized (valueCallbacks) {
            return valueCallbacks.remove(kugouId) != null;
        }
    }

    private void runValueCallback(String kugouId) {
        Runnable job;
        synchronized (valueCallbacks) {
            job = valueCallbacks.remove(kugouId);
        }
        if (job != null)
            job.run();
    }

    /**
     * Each collection is cleared under its own lock, one after another, so a put made between two
     * steps can survive.
     */
    public void clear() {
        synchronized (infoCache) {
            infoCache.clear();
        }
        synchronized (infoCallbacks) {
            infoCallbacks.clear();
        }
        synchronized (valueCallbacks) {
            valueCallbacks.clear();
        }
        synchronized (requestedIds) {
            requestedIds.clear();
        }
    }

}

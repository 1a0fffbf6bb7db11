/*
 * Keeps a lazily created, process-wide set of room ids filled from preset values and a network
 * list, and tracks whether the current room is in that set. Loads only ever add ids, and a lock on
 * the instance guards the set. matched is volatile, so isMatched can be read from any thread.
 * setCurrentRoomId and clearCurrentRoomId must pair by room id for the flag to stay correct.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.roomcache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class RoomIdCache {
    private static volatile RoomIdCache sInstance;
    private Set<Integer> roomIds = new HashSet();
    private volatile boolean matched;
    private long currentRoomId;
    /**
     * A single shared parser; Gson instances are thread-safe.
     */
    private static Gson sGson = new Gson();
    private static final int[] presetRoomIds = {};

    public static RoomIdCache getInstance() {
        // Double-checked locking on the volatile field creates one instance, and init runs inside
        // the lock.
        if (sInstance == null) {
            synchronized (RoomIdCache.class) {
                if (sInstance == null) {
                    sInstance = new RoomIdCache();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        for (int i : presetRoomIds) {
            this.roomIds.add(Integer.valueOf(i));
        }
        // Presets go in first. The first fetch passes true, so it starts no follow-up loads.
        loadRoomIds(true);
    }

    /**
     * A call with isRetry false schedules one follow-up load with true from empty data, onFinish
     * or onError. Calls with true never chain further, so the chain depth is at most one extra
     * level.
     */
    public void loadRoomIds(final boolean isRetry) {
        new RoomIdListProtocol(AppFacade.getApplication()).requestRoomIds(isRetry, new HttpCallbacks.BaseCallback() {
            @Override
            public void onData(String str) {
                if (!TextUtils.isEmpty(str)) {
                    try {
                        // The TypeToken keeps the element type, so Gson yields Integer values
                        // instead of the Double it uses for untyped numbers.
                        List<Integer> list = (List) RoomIdCache.sGson.fromJson(str, new TypeToken<ArrayList<Integer>>() {
                        }.getType());
                        synchronized (RoomIdCache.this) {
                            if (list != null) {
                                // addAll on a set collapses duplicates, and the ids merge with
                                // those already held. Malformed JSON is swallowed and leaves the
                                // set unchanged.
                                RoomIdCache.this.roomIds.addAll(list);
                            }
                        }
                    } catch (Exception unused) {
                    }
                } else if (!isRetry) {
                    RoomIdCache.this.loadRoomIds(true);
                }
            }

            @Override
            public void onFinish() {
                if (!isRetry) {
                    RoomIdCache.this.loadRoomIds(true);
                }
            }

            @Override
            public void onError(Integer num, String str) {
                if (!isRetry) {
                    RoomIdCache.this.loadRoomIds(true);
                }
            }
        });
    }

    public void setCurrentRoomId(long roomId) {
        this.currentRoomId = roomId;
        boolean z = false;
        synchronized (this) {
            Iterator<Integer> it = this.roomIds.iterator();
            while (it.hasNext()) {
                // Each Integer is widened to long before comparing, so an id outside int range
                // never matches. The loop scans the whole set without stopping early.
                if (it.next().intValue() == roomId) {
                    z = true;
                }
            }
        }
        // Written after the lock is released. currentRoomId is set before the scan.
        this.matched = z;
    }

    public void clearCurrentRoomId(long roomId) {
        // Only clears when the id matches. After set(100), set(200), clear(100) the state for 200
        // stays intact.
        if (this.currentRoomId == roomId) {
            this.currentRoomId = 0L;
            this.matched = false;
        }
    }

    public boolean isMatched() {
        return this.matched;
    }

    /**
     * Checks membership without touching currentRoomId or matched, stopping at the first hit.
     */
    public boolean containsRoomId(long roomId) {
        boolean z;
        synchronized (this) {
            Iterator<Integer> it = this.roomIds.iterator();
            z = false;
            while (true) {
                if (it.hasNext()) {
                    if (it.next().intValue() == roomId) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return z;
    }

    public Header createHeader() {
        // A new header object is built on each call.
        return new BasicHeader("", "kglive");
    }
}

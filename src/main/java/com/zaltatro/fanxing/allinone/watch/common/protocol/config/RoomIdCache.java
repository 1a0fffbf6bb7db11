/*
 * Keeps a process-wide set of room ids fetched from the show configuration and answers whether a
 * given room, or the one marked current, is in it. getInstance lazily builds the single instance
 * and starts a fetch, and each successful reply adds ids to the set without removing any.
 * setCurrentRoom records the room and caches its membership in matched. clearCurrentRoom resets
 * that cache only for the same room.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class RoomIdCache {
    private static volatile RoomIdCache instance;
    private static final int[] presetIds = {};
    private static Gson gson = new Gson();
    private volatile boolean matched;
    private long currentRoomId;
    /**
     * Copy-on-write set, so iteration in setCurrentRoom and containsRoom works on a stable
     * snapshot while a fetch callback adds ids.
     */
    private Set<Integer> roomIds = new CopyOnWriteArraySet<>();

    public static RoomIdCache getInstance() {
        if (instance == null) {
            synchronized (RoomIdCache.class) {
                if (instance == null) {
                    instance = new RoomIdCache();
                    instance.init();
                }
            }
        }

        return instance;
    }

    private void init() {
        for (int roomId : presetIds) {
            roomIds.add(roomId);
        }
        refreshRoomIds(true);
    }

    /**
     * A failed or empty reply with refresh false retries once with refresh true. A call with
     * refresh true never retries, so one call makes at most two fetches. A reply that does not
     * parse as a list of integers leaves the set as it is.
     */
    public void refreshRoomIds(final boolean refresh) {
        ShowConfigRequest configRequest = new ShowConfigRequest(AppFacade.getApplication());
        configRequest.fetchConfig(refresh, new NetworkCallbacks.ResultCallback() {
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        List<Integer> list = gson.fromJson(s, new TypeToken<ArrayList<Integer>>() {}.getType());
                        synchronized (RoomIdCache.this) {
                            for (Integer i : list) {
                                if (i != null) {
                                    roomIds.add(i);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else if (!refresh) {
                    // 失败时强制刷新重试一次
                    refreshRoomIds(true);
                }
            }

            public void onNetworkError() {
                if (!refresh) {
                    refreshRoomIds(true);
                }
            }

            public void onFail(Integer errCode, String msg) {
                if (!refresh) {
                    refreshRoomIds(true);
                }
            }
        });
    }

    public void setCurrentRoom(long roomId) {
        currentRoomId = roomId;
        synchronized (RoomIdCache.this) {
            for (Integer i : roomIds) {
                // The Integer unboxes and widens to long, so this compares by value; a room id
                // above the int range, such as 5000000000, never matches.
                if (i == roomId) {
                    matched = true;
                    return;
                }
            }
        }

        matched = false;
    }

    public void clearCurrentRoom(long roomId) {
        // Only the current room is cleared: after setCurrentRoom(7) then setCurrentRoom(9),
        // clearCurrentRoom(7) changes nothing and matched keeps the answer for 9.
        if (currentRoomId == roomId) {
            currentRoomId = 0;
            matched = false;
        }
    }

    public boolean isMatched() {
        return matched;
    }

    public boolean containsRoom(long roomId) {
        synchronized (RoomIdCache.this) {
            for (Integer i : roomIds) {
                if (i == roomId) {
                    return true;
                }
            }
        }
        return false;
    }

    public Header createHeader() {
        return new BasicHeader("", "kglive");
    }


}

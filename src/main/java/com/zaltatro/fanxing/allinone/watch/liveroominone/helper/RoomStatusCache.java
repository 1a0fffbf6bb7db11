/*
 * Fetches a live room's status from the server and keeps the last good answer per room, so a later
 * failure can fall back to it. fetchRoomStatus times the request for APM, parses the reply into a
 * RoomStatus, stores it in statusCache and hands it to the callback. On an empty reply, a parse
 * error, a network error or a server failure, it answers from getCachedStatus instead and reports
 * the failure. Replies for a room the user has already left are dropped without any callback.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks.BaseCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.RoomStatusProtocol;
import com.zaltatro.fanxing.allinone.watch.kugoulive.apm.report.ApmReportHelper;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.RoomStatus;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum RoomStatusCache {
    INSTANCE;

    /**
     * Access-ordered LinkedHashMap that works as an LRU: each get or put marks a room as most
     * recent, and adding a 101st room evicts the least recently touched one. The synchronized
     * wrapper guards single calls only.
     */
    private Map<Integer, RoomStatus> statusCache = Collections
            .synchronizedMap(new LinkedHashMap<Integer, RoomStatus>(100, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Integer, RoomStatus> eldest) {
                    return size() > 100;
                }
            });

    /**
     * Zero until setTimeout runs in this process; until then getTimeout falls back to the stored
     * value.
     */
    private int timeoutSeconds;

    public int getTimeout() {
        // Example: after a restart timeoutSeconds is 0, so a stored 300 is returned; with nothing
        // stored the result is 0.
        return timeoutSeconds > 0 ? timeoutSeconds : ((Integer) SpUtils
                .getValue(AppFacade.getApplication(), "SP_FX_ROOM_STATUS_TIMEOUT", 0)).intValue();
    }

    public void setTimeout(int timeout) {
        timeoutSeconds = timeout;
        SpUtils.putValue(AppFacade.getApplication(), "SP_FX_ROOM_STATUS_TIMEOUT", timeoutSeconds);
    }

    public void fetchRoomStatus(Context context, final int roomId, final RoomStatusCallback callback) {
        RoomStatusProtocol request = new RoomStatusProtocol(context);
        ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.startTiming();
        request.requestRoomStatus(roomId, 0, new BaseCallback() {
            @Override
            public void onDataResult(String response) {
                // The user may have switched rooms while the request was in flight; a stale reply
                // cancels the timing and never reaches the callback.
                if (roomId != LiveRoomState.getRoomId()) {
                    ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.cancelTiming();
                } else if (TextUtils.isEmpty(response)) {
                    RoomStatusCache.this.notifyFromCache(roomId, 200002, "E2", callback);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Missing keys read as 0, so a reply without transientStatus counts as
                        // false.
                        boolean transientStatus = jsonObject.optInt("transientStatus", 0) == 1;
                        int timeout = jsonObject.optInt("timeout", 0);
                        int liveType = jsonObject.optInt("liveType", 0);
                        int roomType = jsonObject.optInt("roomType", 0);
                        List<Integer> roomTag = null;
                        JSONArray roomTagArray = jsonObject.optJSONArray("roomTag");
                        // roomTag stays null for a missing or empty array. A non-integer element
                        // makes getInt throw, which leads to the JSONException branch and its
                        // cache fallback.
                        if (roomTagArray != null && roomTagArray.length() > 0) {
                            int tagLength = roomTagArray.length();
                            roomTag = new ArrayList<>();
                            for (int i = 0; i < tagLength; i++) {
                                roomTag.add(Integer.valueOf(roomTagArray.getInt(i)));
                            }
                        }
                        // Only a positive timeout that differs from the current one is saved, so a
                        // 0 or a repeated value does not rewrite storage.
                        if (timeout != RoomStatusCache.INSTANCE.getTimeout() && timeout > 0) {
                            RoomStatusCache.INSTANCE.setTimeout(timeout);
                        }
                        // Kept as the fallback answer for this room while it is fresh.
                        RoomStatus status = new RoomStatus();
                        status.roomId = roomId;
                        status.transientStatus = transientStatus ? 1 : 0;
                        status.liveType = liveType;
                        status.roomType = roomType;
                        status.roomTag = roomTag;
                        status.lastUpdateTime = System.currentTimeMillis();
                        // Replaces any earlier entry for this room and can evict the least
                        // recently used room. fromCache below is false only on this fresh-reply
                        // path.
                        statusCache.put(Integer.valueOf(roomId), status);
                        callback.onResult(transientStatus, liveType, roomType, roomTag, false);
                        RoomStatusCache.this.reportApm(true, 0, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        RoomStatusCache.this.notifyFromCache(roomId, 200001, "E2", callback);
                    }
                }
            }

            @Override
            public void onNetworkError() {
                if (roomId != LiveRoomState.getRoomId()) {
                    ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.cancelTiming();
                } else {
                    RoomStatusCache.this.notifyFromCache(roomId, 600001, "E6", callback);
                }
            }

            @Override
            public void onFailure2(Integer errorCode, String errorMessage) {
                if (roomId != LiveRoomState.getRoomId()) {
                    ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.cancelTiming();
                } else {
                    // getErrorType comes from BaseCallback; the server's own error code is passed
                    // on as the APM code.
                    RoomStatusCache.this.notifyFromCache(roomId, errorCode.intValue(), getErrorType(), callback);
                }
            }
        });
    }

    /**
     * Calls the callback even on a cache miss, passing false, 0, 0 and a null tag list, so the
     * current room always gets one onResult per fetch. fromCache is true either way. The failure
     * is reported to APM in both cases, and the cache-hit event is tracked only when a cached
     * status exists.
     */
    private void notifyFromCache(int roomId, int errorCode, String errorTypeCode, RoomStatusCallback callback) {
        RoomStatus status = INSTANCE.getCachedStatus(roomId);
        if (status != null) {
            FxStats.trackEvent(AppFacade.getApplication(), "fx_live_roomstatus_getCache_success");
        }
        callback.onResult(status != null && status.transientStatus == 1, status == null ? 0 : status.liveType,
                status == null ? 0 : status.roomType, status == null ? null : status.roomTag, true);
        reportApm(false, errorCode, errorTypeCode);
    }

    /**
     * On success, adds the tab parameter and ends the timing started in fetchRoomStatus. On
     * failure, hands both the timing and rate metrics to ApmReportHelper with the error type and
     * code.
     */
    private void reportApm(boolean success, int errorCode, String errorTypeCode) {
        if (success) {
            ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.addParam("tab", "1");
            ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.end();
            return;
        }
        ApmReportHelper.reportFailure(ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME, ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE,
                errorTypeCode, errorCode, "1");
    }

    /**
     * Returns null for roomId 0 or an empty cache. A found entry that isExpire reports as expired
     * is removed and null is returned, so expired data is never served. Because the map is
     * access-ordered, a successful get also refreshes the room's LRU position.
     */
    public RoomStatus getCachedStatus(int roomId) {
        if (roomId == 0 || statusCache == null || statusCache.size() == 0) {
            return null;
        }
        RoomStatus status = statusCache.get(Integer.valueOf(roomId));
        if (status == null || !status.isExpire()) {
            return status;
        }
        statusCache.remove(Integer.valueOf(roomId));
        return null;
    }

    public void clearExpired() {
        if (statusCache != null && statusCache.size() != 0) {
            // Iterating a synchronizedMap view is not itself locked, so the loop holds the map's
            // lock to keep concurrent writers out.
            synchronized (statusCache) {
                // Uses the iterator's own remove, since removing through the map during iteration
                // would throw ConcurrentModificationException.
                Iterator<RoomStatus> iterator = statusCache.values().iterator();
                while (iterator.hasNext()) {
                    RoomStatus status = iterator.next();
                    if (status == null || status.isExpire()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * fromCache is true whenever the values came from the fallback path, including the all-default
     * miss case.
     */
    public interface RoomStatusCallback {
        void onResult(boolean transientStatus, int liveType, int roomType, List<Integer> roomTag, boolean fromCache);
    }
}

/*
 * Fetches whether a live room is shown in landscape and answers a StatusCallback with the result.
 * The last successful answer for each room is kept in a bounded LRU cache and used as the answer
 * when a request fails. fetchStatus starts the status APM timer, and each response path closes it.
 * If the user has meanwhile moved to another room, the path cancels the timer; a successful parse
 * ends it, and every other outcome reports a failure through fallbackToCache. The server may also
 * send a timeout, which is held in memory and persisted to shared preferences.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.roomcontrol;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.http.ResponseHandlers;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.RoomStatusRequest;
import com.zaltatro.fanxing.allinone.watch.kugoulive.apm.ApmReporter;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.RoomStatus;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public enum RoomStatusCache {
	INSTANCE;
	private Map<Integer, RoomStatus> statusMap;
	private int statusTimeout;

	public int getStatusTimeout() {
		// A positive in-memory value wins; otherwise the persisted value is returned, or 0 when
		// none was saved.
		return statusTimeout > 0 ? statusTimeout : (int) SpUtils.getValue(AppContextHolder.getContext(), "SP_FX_ROOM_STATUS_TIMEOUT", 0);
	}

	public void setStatusTimeout(final int statusTimeout) {
		this.statusTimeout = statusTimeout;
		SpUtils.putValue(AppContextHolder.getContext(), "SP_FX_ROOM_STATUS_TIMEOUT", statusTimeout);
	}

	public void fetchStatus(final Context context, final int roomId, final StatusCallback callback) {
		final RoomStatusRequest roomStatusRequest = new RoomStatusRequest(context);
		ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.startTiming();
		roomStatusRequest.requestRoomStatus(roomId, new ResponseHandlers.ResponseBase() {
			@Override
			public void onSuccess(final String response) {
				// A response for a room the user has already left cancels the timer and never
				// calls the callback.
				if (roomId != LiveRoomState.getRoomId()) {
					ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.cancelTiming();
					return;
				}

				boolean isLandscape = false;
				if (TextUtils.isEmpty(response)) {
					// An empty body reports 200002, a parse failure 200001 and completion 600001,
					// so the failure source can be told apart.
					fallbackToCache(roomId, 200002, "E2", callback);
					return;
				} else {
					try {
						final JSONObject jsonObject = new JSONObject(response);
						isLandscape = (jsonObject.optInt("isLandscape", 0) == 1);
						final int timeout = jsonObject.optInt("timeout", 0);
						// Only a positive timeout that differs from the current one is stored. For
						// example, 30 replaces 0 or 20, while 0, or 30 again, causes no preference
						// write.
						if (timeout != RoomStatusCache.INSTANCE.getStatusTimeout() && timeout > 0) {
							RoomStatusCache.INSTANCE.setStatusTimeout(timeout);
						}
						// Kept as the fallback answer for this room while it is fresh.
						final RoomStatus status = new RoomStatus();
						status.roomId = roomId;
						status.isLandscape = isLandscape ? 1 : 0;
						status.lastUpdateTime = System.currentTimeMillis();
						statusMap.put(roomId, status);
					} catch (JSONException e2) {
						e2.printStackTrace();
						fallbackToCache(roomId, 200001, "E2", callback);
						return;
					}
					// This runs only when parsing succeeded, after the fresh entry was cached.
					callback.onLandscape(isLandscape);
					reportStatusTime(true, 0, null);
				}
			}

			@Override
			public void onComplete() {
				if (roomId != LiveRoomState.getRoomId()) {
					ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.cancelTiming();
					return;
				}
				// Every completion for the current room is reported as failure 600001 with E6 and
				// answered from the cache.
				fallbackToCache(roomId, 600001, "E6", callback);
			}

			@Override
			public void onError(final Integer code, final String message) {
				if (roomId != LiveRoomState.getRoomId()) {
					ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.cancelTiming();
					return;
				}

				fallbackToCache(roomId, code, getErrorMessage(), callback);
			}
		});
	}

	private void fallbackToCache(final int roomId, final int code, final String failInfo, final StatusCallback callback) {
		final RoomStatus fallback = INSTANCE.getStatus(roomId);
		if (fallback != null) {
			EventReporter.reportEvent(AppContextHolder.getContext(), "fx_live_roomstatus_getCache_success");
		}
		// Without a fresh cached entry the answer defaults to false. Each failure path calls this
		// once, so the callback still fires exactly once.
		final boolean isLandscape = fallback != null && fallback.isLandscape == 1;
		callback.onLandscape(isLandscape);
		this.reportStatusTime(false, code, failInfo);
	}

	private void reportStatusTime(final boolean isSessionEnd, final int code, final String failInfo) {
		if (isSessionEnd) {
			ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.addParam("tab", "1");
			ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.end();
		} else {
			ApmReporter.reportTabEvent(ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME, ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE, failInfo, code, "1");
		}
	}

	private RoomStatusCache() {
		// The third argument, true, makes the map access-ordered, so each get moves an entry to
		// the end. removeEldestEntry then drops the least recently used room once a 101st entry is
		// put, which caps the cache at 100.
		statusMap = Collections.synchronizedMap(new LinkedHashMap<Integer, RoomStatus>(100, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(final Map.Entry<Integer, RoomStatus> eldest) {
				return size() > 100;
			}
		});
	}

	public RoomStatus getStatus(final int roomId) {
		// Room 0 or an empty map returns null at once. An expired entry is removed on read, so
		// callers see only fresh entries or null.
		if (roomId != 0 && statusMap != null && statusMap.size() != 0) {
			final RoomStatus roomStatus = statusMap.get(roomId);
			if (roomStatus != null) {
				if (roomStatus.isExpire()) {
					statusMap.remove(roomId);
					return null;
				}
			}
			return roomStatus;
		}
		return null;
	}

	/**
	 * Iterating a synchronizedMap view is not atomic, so the loop holds the map's lock.
	 */
	public void evictExpired() {
		// The size check runs before taking the lock as a quick skip. Removing through the values
		// iterator removes the whole entry.
		if (statusMap != null && statusMap.size() != 0) {
			synchronized (statusMap) {
				final Iterator<RoomStatus> iterator = statusMap.values().iterator();
				while (iterator.hasNext()) {
					final RoomStatus statusCache = iterator.next();
					if (statusCache == null || statusCache.isExpire()) {
						iterator.remove();
					}
				}
			}
		}
	}

	public interface StatusCallback {
		void onLandscape(final boolean isLandscape);
	}
}

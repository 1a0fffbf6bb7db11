/*
 * Reports analytics events when a live room is entered or left. Each event is named by a
 * StatisticsEvent key followed by the source's text and carries a string map. Both paths merge the
 * keys from buildBaseParams (aid, rid, lt and isfl, refreshed from LiveRoomState into one shared
 * map) with p1, p2 and a p3 that depends on the source. Subclasses may add their own keys to the
 * shared map, or drop it with clearBaseParams.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.stats;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.core.config.RoomEnterer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.util.HashMap;
import java.util.Map;

public abstract class RoomBiReporter implements RoomEnterer {
	/**
	 * Created on first use by buildBaseParams and set back to null by clearBaseParams; until then,
	 * every call hands out this same instance.
	 */
	protected Map<String, String> baseParams;

	@Override
	public void onEnterRoom(Context context, Intent intent, LiveRoomType liveRoomType, long rid, long userId, long kugouId) {
		// A missing source extra falls back to Source.OTHER, so the event id still gets a suffix
		// from OTHER.
		Source source = (Source) intent.getSerializableExtra("KEY_SOURCE_KEY");
		if (source == null) source = Source.OTHER;
		FxStats.trackEventWithMap(context, StatisticsEvent.fx_click_enterroom_from_.getKey() + source.getSource(), this.buildEnterParams(source, liveRoomType, rid, intent));
	}

	@Override
	public void onQuitRoom(Context context, Source source, long enterTimestamp, LiveRoomType liveRoomType, Intent intent, boolean hasRoomListCtrl, ILiveRoomListEntity data) {
		if (source == null) source = Source.OTHER;
		final String eventId = StatisticsEvent.fx_click_quit_from_.getKey() + source.getSource();
		// Passes true for duration, so the quit event always goes through the p3 branches; it uses
		// the application context rather than one passed in by a caller.
		FxStats.trackEventWithMap(AppFacade.getApplication(), eventId, this.buildReportParams(enterTimestamp, true, source, intent));
	}

	/**
	 * Returns a new map on each call, so callers can change it without touching the shared base
	 * map; p3 is added only when duration is true.
	 */
	protected Map<String, String> buildReportParams(long enterTimestamp, boolean duration, Source source, Intent intent) {
		long current = SystemClock.elapsedRealtime();

		// Both values must come from elapsedRealtime; for example, entering at 10000 and quitting
		// at 25000 gives p1 "15000".
		long retentionTime = current - enterTimestamp;
		Map<String, String> params = new HashMap<>();
		params.put("p1", String.valueOf(retentionTime));
		params.put("p2", enterTimestamp + "#" + getFollowFlag());

		Map<String, String> baseParams = this.buildBaseParams();
		// Base keys are merged after p1 and p2, so a subclass key of the same name in baseParams
		// replaces them, while p3 below is written last.
		params.putAll(baseParams);

		if (duration) {
			// For TING_BUBBLE with a song hash, p3 is "3,hash,uuid" when a play uuid exists, else
			// the hash twice, for example "1,abc,abc"; with no hash, no p3 is added.
			if (source == Source.TING_BUBBLE) {
				String songHash = intent.getStringExtra("KEY_SONG_HASH");
				if (!TextUtils.isEmpty(songHash)) {
					String currentPlayUUid = intent.getStringExtra("KEY_PLAY_UUID");
					if (!TextUtils.isEmpty(currentPlayUUid)) {
						params.put("p3", "3," + songHash + "," + currentPlayUUid);
					}
					else {
						params.put("p3", "1," + songHash + "," + songHash);
					}
				}
			}
			else if (source == Source.ORDER_TEMPLET && !TextUtils.isEmpty(source.getP1())) {
				params.put("p3", source.getP1());
			}
			else if (source == Source.KAN_OFFLINE_RECOMMEND && !TextUtils.isEmpty(source.getP1())) {
				params.put("p3", source.getP1());
			}
			else if (source == Source.KAN_FOCUS_TAB_FOLLOW || source == Source.KAN_FOCUS_TAB_RECOMMEND) {
				int isFromOut = 0;
				if (!TextUtils.isEmpty(source.getP2()) && source.getP2().equals("isFromOut")) {
					isFromOut = 1;
				}

				params.put("p3", source.getP1() + "#" + isFromOut);
			}
		}
		return params;
	}

	/**
	 * Reuses one shared map and overwrites aid, rid, lt and isfl from LiveRoomState on every
	 * call. Any other keys a subclass added stay in it until clearBaseParams.
	 */
	protected Map<String, String> buildBaseParams() {
		if (baseParams == null) {
			baseParams = new HashMap<>();
		}
		baseParams.put("aid", String.valueOf(LiveRoomState.getAid()));
		baseParams.put("rid", String.valueOf(LiveRoomState.getRoomId()));
		// lt is 1 only for mobile rooms and 0 for any other room type.
		baseParams.put("lt", "" + (LiveRoomState.getRoomType() == LiveRoomType.MOBILE ? 1 : 0));

		// Same 0 or 1 value that p2 carries after its #.
		baseParams.put("isfl", String.valueOf(getFollowFlag()));

		return baseParams;
	}

	/**
	 * Empties and drops the shared map, so the next buildBaseParams starts from a new one that
	 * holds only the four state keys.
	 */
	protected void clearBaseParams() {
		if (baseParams != null) {
			baseParams.clear();
			baseParams = null;
		}
	}

	private Map<String, String> buildEnterParams(Source source, LiveRoomType liveRoomType, long rid, Intent intent) {
		// Copies the shared map so per-event keys never leak into it; unlike in buildReportParams,
		// p1 and p2 are written after the base keys and replace any of the same name.
		final Map<String, String> params = new HashMap<>(this.buildBaseParams());
		// Here p1 is the room kind, 2 for mobile and 1 otherwise, not a duration.
		params.put("p1", liveRoomType == LiveRoomType.MOBILE ? "2" : "1");
		params.put("p2", rid + "#" + getFollowFlag());
		// Same p3 rules as in buildReportParams, applied without any duration check.
		if (source == Source.TING_BUBBLE) {
			String songHash = intent.getStringExtra("KEY_SONG_HASH");
			if (!TextUtils.isEmpty(songHash)) {
				String currentPlayUUid = intent.getStringExtra("KEY_PLAY_UUID");
				if (!TextUtils.isEmpty(currentPlayUUid)) {
					params.put("p3", "3," + songHash + "," + currentPlayUUid);
				}
				else {
					params.put("p3", "1," + songHash + "," + songHash);
				}
			}
		}
		else if (source == Source.ORDER_TEMPLET && !TextUtils.isEmpty(source.getP1())) {
			params.put("p3", source.getP1());
		}
		else if (source == Source.KAN_OFFLINE_RECOMMEND && !TextUtils.isEmpty(source.getP1())) {
			params.put("p3", source.getP1());
		}
		else if (source == Source.KAN_FOCUS_TAB_FOLLOW || source == Source.KAN_FOCUS_TAB_RECOMMEND) {
			int isFromOut = 0;
			if (!TextUtils.isEmpty(source.getP2()) && source.getP2().equals("isFromOut")) {
				isFromOut = 1;
			}

			params.put("p3", source.getP1() + "#" + isFromOut);
		}

		return params;
	}

	protected int getFollowFlag() {
		// Read fresh from LiveRoomState on each call, so isfl and p2 reflect the follow state at
		// the moment of reporting.
		return LiveRoomState.isFollowed() ? 1 : 0;
	}

}

/*
 * Builds and sends analytics events through FxStats for opening and quitting a live room, as the
 * abstract base of a LiveRoomLauncher. Both the open and quit paths start from commonParams().
 * That method refreshes one shared map with the current room's star id, room id, room type and
 * follow flag from LiveRoomState. Each path then adds p1, p2 and a p3 that depends on the source.
 * The shared map lasts until clearCommonParams() drops it.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.module.core.LiveRoomLauncher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 进出房间基础类
 */
public abstract class BaseRoomLauncher implements LiveRoomLauncher {
	/**
	 * Reused across calls and rewritten by commonParams() each time. Callers that need extra keys
	 * copy it first, as buildOpenParams does.
	 */
	protected Map<String, String> commonParams;
	@Override
	public void openRoomWithIntent(Context context, Intent intent, LiveRoomType roomType, long fxid, long fxid2, long roomId) {
		// A missing source extra falls back to Source.OTHER, so the event id always gets a suffix.
		// The id is the enter-room prefix key followed by the source's own string.
		Source source = (Source)intent.getSerializableExtra("KEY_SOURCE_KEY");
		if (source == null)
			source = Source.OTHER;
		String eventID = StatisticsEvent.fx_click_enterroom_from_.getKey()+source.getSource();
		FxStats.trackEventWithMap(context, eventID, buildOpenParams(source, roomType, fxid, intent));
	}
	
	/**
	 * Sends the quit-room event: the quit prefix plus the source string, with buildQuitParams run
	 * with useExtra true. It reports through the application context, not the caller's context.
	 */
	@Override
	public void openRoomFull(Context context, Source source, long fxid, LiveRoomType roomType, Intent intent, boolean backToMain, ILiveRoomListEntity sender) {
		if (source == null)
			source = Source.OTHER;
		String eventID = StatisticsEvent.fx_click_quit_from_.getKey()+source.getSource();
		FxStats.trackEventWithMap(AppFacade.getApplication(),eventID, buildQuitParams(fxid, true, source, intent));
	}
	
	/**
	 * 退房统计参数
	 */
	protected Map<String, String> buildQuitParams(long fxid, boolean useExtra, Source source, Intent intent) {
		// p1 is SystemClock.elapsedRealtime() minus the fxid argument; with 90000 now and 60000
		// passed it is "30000". p2 joins that same fxid with the follow flag, e.g. "60000#1".
		long runtime = SystemClock.elapsedRealtime() - fxid;
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("p1", String.valueOf(runtime));
		paramsMap.put("p2", String.valueOf(fxid)+"#"+getFollowedFlag());
		// Common keys are merged after p1 and p2, and this call also refreshes the shared field
		// map.
		paramsMap.putAll(commonParams());
		
		if (useExtra){
			// Only these sources get a p3. For TING_BUBBLE, p3 is set only when a song hash extra
			// exists: with play uuid u it is "3,hash,u", and without it "1,hash,hash".
			if (source == Source.TING_BUBBLE ) {
				String hash = intent.getStringExtra("KEY_SONG_HASH");
				if (!TextUtils.isEmpty(hash)) {
					String sa_ssid = intent.getStringExtra("KEY_PLAY_UUID");
					if (!TextUtils.isEmpty(sa_ssid))
						paramsMap.put("p3", "3,"+hash+","+sa_ssid);
					else
						paramsMap.put("p3", "1,"+hash+","+hash);
				}
			} else if (source == Source.ORDER_TEMPLET && !TextUtils.isEmpty(source.getP1())) {
				paramsMap.put("p3", source.getP1());
			} else if (source == Source.KAN_OFFLINE_RECOMMEND && !TextUtils.isEmpty(source.getP1())) {
				paramsMap.put("p3", source.getP1());
			} else if (source == Source.KAN_FOCUS_TAB_FOLLOW || source == Source.KAN_FOCUS_TAB_RECOMMEND) {
				boolean isFromOut = !TextUtils.isEmpty(source.getP2()) && source.getP2().equals("isFromOut");
				paramsMap.put("p3", source.getP1()+"#"+ String.valueOf(isFromOut ? 1 : 0));
			}
		}
		
		return paramsMap;
	}
	
	/**
	 * Lazily creates the shared map and overwrites its four keys from LiveRoomState on every call;
	 * lt is 1 only for a mobile room. It returns the field itself, not a copy.
	 */
	protected Map<String, String> commonParams() {
		if (commonParams == null)
			commonParams = new HashMap<String, String>();
		commonParams.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
		commonParams.put("rid", String.valueOf(LiveRoomState.getRoomId()));
		commonParams.put("lt", ""+(LiveRoomState.getRoomType() == LiveRoomType.MOBILE ? 1 : 0));
		commonParams.put("isfl", String.valueOf(getFollowedFlag()));
		return commonParams;
	}
	
	/**
	 * Empties and drops the shared map; the next commonParams() call rebuilds it.
	 */
	protected void clearCommonParams() {
		if (commonParams != null) {
			commonParams.clear();
			commonParams = null;
		}
	}

	/**
	 * 获取点击标签中进房参数
	 */
	private Map<String, String> buildOpenParams(Source source, LiveRoomType roomType, long fxid, Intent intent) {
		// Copies the common map so the open-only keys do not leak into the shared field. p1 is "2"
		// for a mobile room type and "1" otherwise. p3 follows the same source rules as
		// buildQuitParams, without a useExtra switch.
		Map<String, String> params = new HashMap<String, String>(commonParams());
		params.put("p1", roomType ==  LiveRoomType.MOBILE ? "2" : "1");
		params.put("p2", String.valueOf(fxid)+"#"+String.valueOf(getFollowedFlag()));

		if (source == Source.TING_BUBBLE) {
			String hash = intent.getStringExtra("KEY_SONG_HASH");
			if (!TextUtils.isEmpty(hash)) {
				String sa_ssid = intent.getStringExtra("KEY_PLAY_UUID");
				if (!TextUtils.isEmpty(sa_ssid))
					params.put("p3", "3," + hash + "," + sa_ssid);
				else
					params.put("p3", "1," + hash + "," + hash);
			}
		} else if (source == Source.ORDER_TEMPLET && !TextUtils.isEmpty(source.getP1())) {
			params.put("p3", source.getP1());
		} else if (source == Source.KAN_OFFLINE_RECOMMEND && !TextUtils.isEmpty(source.getP1())) {
			params.put("p3", source.getP1());
		} else if (source == Source.KAN_FOCUS_TAB_FOLLOW || source == Source.KAN_FOCUS_TAB_RECOMMEND) {
			boolean isFromOut = !TextUtils.isEmpty(source.getP2()) && source.getP2().equals("isFromOut");
			params.put("p3", source.getP1() + "#" + String.valueOf(isFromOut ? 1 : 0));
		}
		return params;
	}

	/**
	 * 1 when LiveRoomState reports the room as followed, else 0; used for isfl and inside p2.
	 */
	protected int getFollowedFlag() {
		return LiveRoomState.isFollowed() ? 1 : 0;
	}
}

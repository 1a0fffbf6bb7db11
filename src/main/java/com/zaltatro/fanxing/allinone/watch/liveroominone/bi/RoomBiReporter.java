/*
 * Reports room enter and exit analytics through EventReporter, for rooms entered from a list and
 * by sliding, and keeps each enter paired with its exit in static state. A list enter is reported
 * only while the "sp_bi_enter_exit_room" preference is true, and the report turns it off. A list
 * exit needs a prior reported enter. Enter data comes either from a staged pendingEnter, which is
 * then carried to pendingExit for the matching exit, or from the clicked list item. A slide enter
 * reads stored list parameters and keeps its entity so the next slide exit can reuse its fields.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.EnterRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.ExitRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.SlideEnterRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.SlideExitRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BaseRoomBiExtra;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.ExtraFlags;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.ExtraState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomBiReporter {

	/**
	 * Staged list data for the next enter. When set it is used instead of the sender, and
	 * reportRoomEnter clears it after copying it into pendingExit.
	 */
	public static RoomListEntry pendingEnter;
	public static RoomListEntry pendingExit;

	/**
	 * Last slide-enter entity, read by reportSlideExit; slideEntered records that it is ready.
	 */
	private static SlideEnterRoomBiEntity lastSlideEnter;
	private static boolean slideEntered = false;
	public static final String TAG = RoomBiReporter.class.getSimpleName();

	/**
	 * True between a reported list enter and its exit, so an exit without an enter is dropped.
	 */
	private static boolean enterReported = false;
	/**
	 * List parameters for slide events, loaded from preferences by restoreListParams and reset by
	 * clearListParams.
	 */
	private static boolean lastIsFeature = false;
	private static String lastCategoryId = "other";
	private static String lastPageType = "other";

	/**
	 * Turns null into an empty string and backslash-escapes double quotes so the value can sit
	 * inside another quoted string, e.g. {"a":1} becomes {\"a\":1}. The result is also logged
	 * under the event id.
	 */
	public static String encodeParam(final String eventID, String str) {
		if (str == null)
			str = "";
		str = str.replace("\"", "\\\"");
		AppLog.debug(TAG, eventID + ":" + str);
		return str;
	}

	public static String encodeObject(final String eventID, Object obj) {
		// Serializes with GsonUtils, then applies the same quote escaping and logging as
		// encodeParam.
		String str = GsonUtils.toJsonString(obj);
		str = str.replace("\"", "\\\"");
		AppLog.debug(TAG, eventID + ":" + str);
		return str;
	}

	public static void reportRoomEnter(final ILiveRoomListEntity sender, final ExtraFlags extraFlags) {
		// Proceeds if the sender has a category id or a staged pendingEnter has a non-empty cid.
		// So when pendingEnter is null below, the sender is known to be non-null.
		if (sender == null || sender.getBiCategoryId() == null) {
			if (pendingEnter == null || TextUtils.isEmpty(pendingEnter.cid)) {
				return;
			}
		}

		// Reporting is gated by a stored flag, and setEnterExitEnabled(false) at the end means one
		// enable allows one enter report.
		boolean openEnter = (Boolean) SpUtils.getValue(AppFacade.getApplication(), "sp_bi_enter_exit_room", false);
		if (!openEnter)
			return;

		EnterRoomBiEntity bi = new EnterRoomBiEntity();
		String recomJson = "";
		// 判断是否来自待发送数据
		if (pendingEnter != null) {
			// The staged entry has no right icons, so rightIcon is empty and an unset isPk
			// defaults to false. The chosen value is written back into extraFlags.
			List<String> leftTags = (pendingEnter.leftTags != null ? pendingEnter.leftTags : Collections.<String> emptyList());
			bi.setCid(pendingEnter.cid);
			bi.setRoomIndex(pendingEnter.roomIndex);
			bi.setLeftTag(TextUtils.join(",", leftTags));
			bi.setRightIcon("");
			if (pendingEnter.extra != null) {
				bi.setListPageType(pendingEnter.extra.getListPageType());
				bi.setIsFeatureItem(pendingEnter.extra.isFeatureItem() ? 1 : 0);
				bi.setLiveCast(pendingEnter.extra.getLiveCast());
				bi.setRoomCast(pendingEnter.extra.getRoomCast());
				recomJson = encodeParam("fx_listpg_rm_enter_room", pendingEnter.extra.getRecomJson());
			}
			if (extraFlags.getIsPk() == null)
				extraFlags.setIsPk(false);
			bi.setIsPk(extraFlags.getIsPk() ? 1 : 0);
			// A shallow copy, so the exit shares the tag list and extra object with this entry.
			pendingExit = pendingEnter.copy();

			pendingEnter = null;
		} else {
			List<String> leftTags = (sender.getLeftTagNameList() != null ? sender.getLeftTagNameList() : Collections.<String> emptyList());
			List<String> rightIcons = (sender.getRightIconList() != null ? sender.getRightIconList() : Collections.<String> emptyList());
			bi.setCid(normalizeCategory(sender.getBiCategoryId()));
			bi.setListPageType(sender.getListPageType());
			bi.setIsFeatureItem(sender.getIsFeatureItem() ? 1 : 0);
			bi.setRoomIndex(sender.getEnterRoomPosition());
			bi.setRecommendIdx(sender.getRecommendIdx());
			bi.setLeftTag(TextUtils.join(",", leftTags));
			bi.setRightIcon(TextUtils.join(",", rightIcons));
			bi.setLiveCast(sender.getLiveCast());
			bi.setRoomCast(sender.getRoomCast());
			if (LiveModuleFactory.isModeZero()) {
				bi.setIsEnterGuide(sender.getIsEnterGuide());
			}
			// Without an explicit value, PK is inferred from a right icon equal to "1".
			if (extraFlags.getIsPk() == null) {
				extraFlags.setIsPk(rightIcons.contains("1"));
			}
			bi.setIsPk(extraFlags.getIsPk() ? 1 : 0);
			recomJson = encodeParam("fx_listpg_rm_enter_room", sender.getRecomJson());

			// Clears any leftover staged exit so the exit also uses the sender.
			pendingExit = null;
		}
		// 1 only when in full screen and the room source is KAN_MAIN_OUT or KAN_MAIN.
		bi.setIsPkReplay(LiveRoomState.isFullScreen() && (LiveRoomState.getSource() == Source.KAN_MAIN_OUT || LiveRoomState.getSource() == Source.KAN_MAIN) ? 1 : 0);
		bi.setSid(LiveRoomState.getRoomKey());

		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("p2", recomJson);
		eventParams.put("p3", encodeObject("fx_listpg_rm_enter_room", bi));
		eventParams.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
		eventParams.put("rid", String.valueOf(LiveRoomState.getRoomId()));
		eventParams.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");

		// p2 and the recom argument both carry the escaped recommendation JSON.
		EventReporter.reportEventWithMap(AppFacade.getApplication(), "fx_listpg_rm_enter_room", "", recomJson, eventParams);
		enterReported = true;

		setEnterExitEnabled(false);
	}

	public static void reportRoomExit(final ILiveRoomListEntity sender, final ExtraState extraState) {
		if (sender == null || sender.getBiCategoryId() == null) {
			if (pendingExit == null || TextUtils.isEmpty(pendingExit.cid)) {
				return;
			}
		}

		// Exit data comes from pendingExit when present and from the sender otherwise, mirroring
		// reportRoomEnter.
		if (!enterReported)
			return;

		ExitRoomBiEntity bi = new ExitRoomBiEntity();

		String recomJson = "";
		if (pendingExit != null) {
			List<String> leftTags = (pendingExit.leftTags != null ? pendingExit.leftTags : Collections.<String> emptyList());
			bi.setCid(pendingExit.cid);
			bi.setRoomIndex(pendingExit.roomIndex);
			bi.setLeftTag(TextUtils.join(",", leftTags));
			bi.setRightIcon("");
			if (pendingExit.extra != null) {
				bi.setListPageType(pendingExit.extra.getListPageType());
				bi.setIsFeatureItem(pendingExit.extra.isFeatureItem() ? 1 : 0);
				bi.setLiveCast(pendingExit.extra.getLiveCast());
				bi.setRoomCast(pendingExit.extra.getRoomCast());
				recomJson = encodeParam("fx_listpg_rm_exit_room", pendingExit.extra.getRecomJson());
			}
			pendingExit = null;
		} else {
			List<String> leftTags = (sender.getLeftTagNameList() != null ? sender.getLeftTagNameList() : Collections.<String> emptyList());
			List<String> rightIcons = (sender.getRightIconList() != null ? sender.getRightIconList() : Collections.<String> emptyList());
			bi.setCid(normalizeCategory(sender.getBiCategoryId()));

			bi.setListPageType(sender.getListPageType());
			bi.setIsFeatureItem(sender.getIsFeatureItem() ? 1 : 0);
			bi.setRoomIndex(sender.getEnterRoomPosition());
			bi.setRecommendIdx(sender.getRecommendIdx());
			bi.setLeftTag(TextUtils.join(",", leftTags));
			bi.setRightIcon(TextUtils.join(",", rightIcons));
			bi.setLiveCast(sender.getLiveCast());
			bi.setRoomCast(sender.getRoomCast());
			if (LiveModuleFactory.isModeZero()) {
				bi.setIsEnterGuide(sender.getIsEnterGuide());
			}
			recomJson = encodeParam("fx_listpg_rm_exit_room", sender.getRecomJson());

		}

		bi.setIsPkReplay(LiveRoomState.isFullScreen() && (LiveRoomState.getSource() == Source.KAN_MAIN_OUT || LiveRoomState.getSource() == Source.KAN_MAIN) ? 1 : 0);
		// Full-screen state is read for isPkReplay first and then reset, so it does not carry over
		// to the next room.
		LiveRoomState.setFullScreen(false);
		bi.setSid(LiveRoomState.getRoomKey());
		// Duration is in seconds: elapsed realtime is divided by 1000 before the enter time is
		// subtracted, so 125000 ms with enter time 100 gives 25. A non-positive enter time leaves
		// dur unset.
		if (extraState.getEnterTime() > 0) {
			bi.setDur(SystemClock.elapsedRealtime() / 1000 - extraState.getEnterTime());
		}
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("p2", recomJson);
		eventParams.put("p3", encodeObject("fx_listpg_rm_exit_room", bi));
		eventParams.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
		eventParams.put("rid", String.valueOf(LiveRoomState.getRoomId()));
		eventParams.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");
		EventReporter.reportEventWithMap(AppFacade.getApplication(), "fx_listpg_rm_exit_room", "", recomJson, eventParams);

		// Resets the pairing so a second exit is ignored until another enter is reported.
		enterReported = false;
	}

	public static void reportSlideEnter(ILiveRoomListEntity sender, ExtraFlags extraFlags) {
		// Loads the last list category, page type and feature flag first, so the slide event
		// carries those list values. Unlike the list enter, this report is not gated by the stored
		// flag.
		restoreListParams();

		SlideEnterRoomBiEntity bi = new SlideEnterRoomBiEntity();

		bi.setSid(LiveRoomState.getRoomKey());
		bi.setSlideSourceId(extraFlags.getSlideSourceId());

		bi.setLiveCast(sender.getLiveCast());
		bi.setRoomCast(sender.getRoomCast());
		// A null isPk counts as 0.
		bi.setIsPk(extraFlags.getIsPk() != null && extraFlags.getIsPk() ? 1 : 0);

		bi.setIsFeatureItem(lastIsFeature ? 1 : 0);
		bi.setCid(lastCategoryId);
		bi.setListPageType(lastPageType);

		// Kept for reportSlideExit, which reuses its source id, casts, category, feature flag and
		// page type.
		lastSlideEnter = bi;

		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("p2", "");
		eventParams.put("p3", encodeObject("fx_listpg_rm_scroll_enter_room", bi));
		eventParams.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
		eventParams.put("rid", String.valueOf(LiveRoomState.getRoomId()));
		eventParams.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");
		EventReporter.reportEventWithMap(AppFacade.getApplication(), "fx_listpg_rm_scroll_enter_room", "", "", eventParams);

		slideEntered = true;
	}

	public static void reportSlideExit(ILiveRoomListEntity sender, final ExtraState extraState) {
		// Only one exit is reported per slide enter; the flag is cleared before the event is
		// built.
		if (!slideEntered)
			return;
		slideEntered = false;
		SlideExitRoomBiEntity bi = new SlideExitRoomBiEntity();

		bi.setSid(LiveRoomState.getRoomKey());
		bi.setSlideSourceId(lastSlideEnter.slideSourceId);

		bi.setLiveCast(lastSlideEnter.getLiveCast());
		bi.setRoomCast(lastSlideEnter.getRoomCast());
		// PK comes from the exit state, not from the entered entity.
		bi.setIsPk(extraState.getIsPk() != null && extraState.getIsPk() ? 1 : 0);
		bi.setIsFeatureItem(lastSlideEnter.getIsFeatureItem());
		bi.setCid(lastSlideEnter.getCid());
		bi.setListPageType(lastSlideEnter.getListPageType());
		if (extraState.getEnterTime() > 0) {
			bi.setDur((SystemClock.elapsedRealtime() / 1000 - extraState.getEnterTime()));
		}
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("p2", "");
		eventParams.put("p3", encodeObject("fx_listpg_rm_scroll_exit_room", bi));
		eventParams.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
		eventParams.put("rid", String.valueOf(LiveRoomState.getRoomId()));
		eventParams.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");
		EventReporter.reportEventWithMap(AppFacade.getApplication(), "fx_listpg_rm_scroll_exit_room", "", "", eventParams);
	}

	/**
	 * Null, empty and "0" all map to "other".
	 */
	public static String normalizeCategory(final String str) {
		return (TextUtils.isEmpty(str) || str.equals("0")) ? "other" : str;
	}

	/**
	 * Snapshot of list-item data used for a staged enter and its exit.
	 */
	public static class RoomListEntry implements Cloneable {
		public String cid;
		public int roomIndex;
		public List<String> leftTags;
		public BaseRoomBiExtra extra;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return copy();
		}

		/**
		 * Copies field references only, so leftTags and extra are shared with the source entry;
		 * clone() returns the same kind of copy.
		 */
		protected RoomListEntry copy() {
			RoomListEntry ret = new RoomListEntry();
			ret.cid = cid;
			ret.roomIndex = roomIndex;
			ret.leftTags = leftTags;
			ret.extra = extra;
			return ret;
		}
	}

	public static void setEnterExitEnabled(boolean enabled) {
		SpUtils.putValue(AppFacade.getApplication(), "sp_bi_enter_exit_room", enabled);
	}

	/**
	 * Each value is read only if its key exists, so a missing key keeps the current static value
	 * rather than resetting it.
	 */
	public static void restoreListParams() {
		final Application application = AppFacade.getApplication();
		if (SpUtils.contains(application, "sp_bi_last_list_enter_room_page_type"))
			lastPageType = (String) SpUtils.getValue(application, "sp_bi_last_list_enter_room_page_type", "other");
		if (SpUtils.contains(application, "sp_bi_last_list_enter_room_category_id"))
			lastCategoryId = (String) SpUtils.getValue(application, "sp_bi_last_list_enter_room_category_id", "other");
		if (SpUtils.contains(application, "sp_bi_last_list_enter_room_is_feature"))
			lastIsFeature = (Boolean) SpUtils.getValue(application, "sp_bi_last_list_enter_room_is_feature", false);
	}

	/**
	 * Resets the statics and removes the stored keys, so a later restoreListParams leaves these
	 * defaults in place.
	 */
	public static void clearListParams() {
		lastIsFeature = false;
		lastCategoryId = "other";
		lastPageType = "other";
		AppLog.debug(TAG, "重置列表进房参数");
		final Application application = AppFacade.getApplication();
		SpUtils.remove(application, "sp_bi_last_list_enter_room_page_type");
		SpUtils.remove(application, "sp_bi_last_list_enter_room_category_id");
		SpUtils.remove(application, "sp_bi_last_list_enter_room_is_feature");
	}

	/**
	 * True only for exactly "pk", "choose" or "punish"; null and empty give false.
	 */
	public static boolean isSpecialTag(final String tag) {
		if (TextUtils.isEmpty(tag))
			return false;
		return TextUtils.equals(tag, "pk") || TextUtils.equals(tag, "choose") || TextUtils.equals(tag, "punish");
	}
}

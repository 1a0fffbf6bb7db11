/*
 * Sends analytics events when a viewer enters or leaves a live room, either by tapping a list item
 * or by sliding between rooms, and it keeps all of its state in static fields shared by every
 * caller. reportEnterRoom builds an EnterRoomBiEntity from a pending RoomListEnterState when one
 * is set, otherwise from the list entity. It serializes the entity into quote-escaped JSON, sends
 * it through FxStats with a p2/p3/aid/rid/isfl map, and marks an enter as pending. The matching
 * exit is sent only while that mark is set, and it reads the same values again, taking the state
 * copied at enter time when there is one. Slide events take their category and page type from
 * values restored out of SharedPreferences, and they keep the slide enter entity so the exit can
 * copy it. The broadcast variants reuse these paths under other event ids when liveCast is 100,
 * and they track their own pending flags.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.stats;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.bi.BiReporter;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.ExpConfig;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;
import com.zaltatro.fanxing.allinone.watch.liveroom.LiveRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.BaseBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.EnterRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.ExitRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.SlideEnterRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.SlideExitRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BaseRoomBiExtra;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BiExtraLongParams;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BiExtraParams;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RoomListBiReporter {
    public static final String TAG = RoomListBiReporter.class.getSimpleName();
    /**
     * Set by reportEnterRoom after it sends. reportExitRoom sends only while this is true and then
     * clears it. onBroadcastRoomEnter moves its value into pendingBroadcastEnter and clears it, so
     * a normal exit is not sent for that room.
     */
    private static boolean listEnterPending = false;
    /**
     * Set by reportSlideEnterRoom and consumed by reportSlideExitRoom. onScrollBroadcastRoomEnter
     * clears it so that only the broadcast exit path can fire.
     */
    private static boolean scrollEnterPending = false;
    private static boolean roomSwitching = false;
    /**
     * Used only by the slide enter event, together with the two fields below. Defaults to "other",
     * is overwritten by restoreLastListEnterParams when the stored key exists, and is put back to
     * the default by resetListEnterParams.
     */
    private static String currentCategoryId = "other";
    private static String currentSubCategoryId = null;
    private static String currentPageType = "other";
    /**
     * Holds the escaped p2 of the latest enter event. The exit senders set it back to "".
     */
    public static String lastEnterExtra = "";
    private static String lastSlideExtra = "";
    /**
     * Holds the entity sent by the latest enter event. Each exit sender sets it back to null.
     */
    public static BaseBiEntity currentBiEntity = null;
    /**
     * Holds the last slide enter entity so the slide exit can copy its source id, casts, cids and
     * page type. The shown code only assigns it when a slide enter is built and never clears it.
     */
    private static SlideEnterRoomBiEntity slideEnterEntity = null;
    private static boolean pendingBroadcastEnter = false;
    private static boolean pendingScrollBroadcastEnter = false;
    /**
     * When non-null, reportEnterRoom takes cid, subCid, index, tags and extra from this state
     * instead of the entity. It then moves a copy to activeListEnterState and nulls this field, so
     * one state serves exactly one enter.
     */
    public static RoomListEnterState pendingListEnterState = null;
    /**
     * Set by a pending-state enter and consumed by sendExitRoomEvent, which nulls it after use. A
     * plain entity enter clears it.
     */
    public static RoomListEnterState activeListEnterState = null;

    // Builds an already-escaped JSON object holding the experiment name.
    public static String buildExpNameParam() {
        // The experiment name is inserted as is, so any quote inside it is not escaped.
        return "{\\\"expname\\\":\\\"" + ExpConfig.getExpName() + "\\\"}";
    }

    /**
     * Unescapes \" to a plain quote, parses the text as a JSON object, puts the key, and escapes
     * the quotes again. For example, {\"a\":\"1\"} with shp_shape=2 becomes an escaped object that
     * holds both a and shp_shape. An empty src gives an object with only the new key. If parsing
     * fails, the trace is printed and src is returned as it stood after the unescape step.
     */
    public static String appendJsonParam(String src, String key, String value) {
        try {
            JSONObject root;
            if (!TextUtils.isEmpty(src)) {
                src = src.replace("\\\"", "\"");
                root = new JSONObject(src);
            } else {
                root = new JSONObject();
            }
            root.put(key, value);
            src = root.toString().replace("\"", "\\\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Turns any object into JSON with Gson and escapes every double quote, so the result can be
     * embedded as a string value in the event map.
     */
    public static String serializeParam(String eventId, Object data) {
        String json = GsonUtils.toJsonString(data);
        return json.replace("\"", "\\\"");
    }

    /**
     * A null value is treated as "". For example, {"k":"v"} becomes {\"k\":\"v\"}.
     */
    public static String escapeParam(String eventId, String value) {
        if (value == null) value = "";
        return value.replace("\"", "\\\"");
    }

    /**
     * Prefers the current item's recommendation JSON when it is non-empty and falls back to the
     * list entity's own. A null entity yields "".
     */
    private static String getRecomParam(String eventId, ILiveRoomListEntity entity) {
        if (entity == null) return "";

        MobileLiveRoomListItemEntity curentEntity = entity.getCurrent();
        if (curentEntity != null && !TextUtils.isEmpty(curentEntity.getRecomJson())) {
            return escapeParam(eventId, curentEntity.getRecomJson());
        }

        return escapeParam(eventId, entity.getRecomJson());
    }

    public static void reportEnterRoom(ILiveRoomListEntity entity, BiExtraParams params) {
        // Continues only when the entity carries a category id or a pending state has a cid. This
        // means the entity branch below always has a non-null entity with a category.
        if (entity == null || entity.getBiCategoryId() == null) {
            if (pendingListEnterState == null || TextUtils.isEmpty(pendingListEnterState.cid)) {
                return;
            }
        }
        // The event is sent when either stored flag is true. Both flags are cleared after sending,
        // so every later enter needs one of them to be set again through setEnterExitRoomFlag or
        // setOfflineEnterExitFlag.
        boolean enterRoomEnabled = (boolean) SpUtils.getValue(AppFacade.getApplication(),
                "sp_bi_enter_exit_room", false);
        boolean offlineRoomEnabled = (boolean) SpUtils.getValue(AppFacade.getApplication(),
                "sp_bi_offline_enter_exit_room", false);
        if (!enterRoomEnabled && !offlineRoomEnabled) {
            return;
        }
        EnterRoomBiEntity data = new EnterRoomBiEntity();
        // A caller-supplied text overrides the default event id. The broadcast path uses this.
        String eventId = TextUtils.isEmpty(params.getText())
                ? "fx_listpg_rm_enter_room" : params.getText();
        String extra = buildExpNameParam();
        String p2 = "";
        String shp_shape = "";

        // Only category 3018 carries a shape value.
        if (pendingListEnterState != null && String.valueOf(3018).equals(pendingListEnterState.cid)) {
            // The value is "2" when the shape feature is enabled and "1" otherwise. An empty value
            // means the key is not added to p3 at all.
            shp_shape = FeatureConfig.isShapeEnabled() ? "2" : "1";
        } else if (pendingListEnterState != null) {
            shp_shape = "";
        } else if (entity.getBiCategoryId() != null
                && entity.getBiCategoryId().equals(String.valueOf(3018))) {
            shp_shape = FeatureConfig.isShapeEnabled() ? "2" : "1";
        }
        // In the pending-state branch the cid is used as given without normalizeCategoryId, the
        // right icon is always empty, and general index, recommend index and entry source are left
        // unset.
        if (pendingListEnterState != null) {
            List<String> leftTags = pendingListEnterState.leftTags != null
                    ? pendingListEnterState.leftTags : Collections.emptyList();

            data.setCid(pendingListEnterState.cid);
            if (!TextUtils.isEmpty(pendingListEnterState.subCid)) {
                data.setSubCid(pendingListEnterState.subCid);
            }
            data.setRoomIndex(pendingListEnterState.roomIndex);
            data.setLeftTag(TextUtils.join(",", leftTags));
            data.setRightIcon("");

            if (pendingListEnterState.extra != null) {
                data.setListPageType(pendingListEnterState.extra.getListPageType());
                data.setLiveCast(pendingListEnterState.extra.getLiveCast());
                data.setRoomCast(pendingListEnterState.extra.getRoomCast());
                p2 = escapeParam(eventId, pendingListEnterState.extra.getRecomJson());
            }
            // A null flag means "not PK" here. The entity branch instead derives the flag from the
            // right icons. Either way, the flag written back to params stays visible to the
            // caller.
            if (params.getFlag() == null) {
                params.setFlag(false);
            }
            data.setIsPk(params.getFlag() ? 1 : 0);
            // The copy shares leftTags and extra with the original, because copy() only copies
            // references.
            activeListEnterState = pendingListEnterState.copy();
            pendingListEnterState = null;

        } else {
            List<String> leftTags = entity.getLeftTagNameList() != null
                    ? entity.getLeftTagNameList() : Collections.emptyList();
            List<String> icons = entity.getRightIconList() != null
                    ? entity.getRightIconList() : Collections.emptyList();

            // Empty or "0" ids become "other", so a "0" category is reported as "other".
            data.setCid(normalizeCategoryId(entity.getBiCategoryId()));
            if (!TextUtils.isEmpty(entity.getBiSubCategoryId())) {
                data.setSubCid(normalizeCategoryId(entity.getBiSubCategoryId()));
            }
            data.setListPageType(entity.getListPageType());
            data.setRoomIndex(entity.getEnterRoomPosition());
            // Room index and general index both carry the same enter position.
            data.setGeneralIndex(entity.getEnterRoomPosition());
            data.setRecommendIdx(entity.getRecommendIdx());
            data.setLeftTag(TextUtils.join(",", leftTags));
            data.setRightIcon(TextUtils.join(",", icons));
            data.setLeftBottomTag(entity.getLeftBottomTag());
            data.setPersonNumConfig(FeatureConfig.getLeftBottomPersonNumConfig());
            data.setLiveCast(entity.getLiveCast());
            data.setRoomCast(entity.getRoomCast());

            if (ModuleHolder.isNormalMode()) {
                data.setIsEnterGuide(entity.getIsEnterGuide());
            }
            // Example: right icons ["3","1"] contain "1", so the flag becomes true and isPk is 1.
            // A flag the caller already set is kept.
            if (params.getFlag() == null) {
                params.setFlag(icons.contains("1"));
            }
            data.setIsPk(params.getFlag() ? 1 : 0);
            p2 = getRecomParam(eventId, entity);

            if (entity.getConfigExtra() != null) {
                data.setEntryFrom(entity.getConfigExtra().getEntryFrom());
            }
            // Clears any state left from an earlier enter so the next exit reads the entity
            // instead.
            activeListEnterState = null;
        }
        // Replay fields are written only during playback. isPkReplay is 1 for the two KAN_MAIN
        // sources. The dance-replay and replay-video fields both follow isTimeMach, and both are 0
        // when the entity is null.
        if (LiveRoomState.isPlaybackOn()) {
            data.setIsPkReplay(LiveRoomState.getSource() == Source.KAN_MAIN_OUT
                    || LiveRoomState.getSource() == Source.KAN_MAIN ? 1 : 0);
            data.setIsDanceReplay(entity != null && entity.isTimeMach() ? 1 : 0);
            data.setIsReplayVideo(entity != null && entity.isTimeMach() ? 1 : 0);
        }
        if (entity != null) {
            data.setIsAuto(entity.getIsAuto());
        }
        data.setSid(LiveRoomState.getRoomKey());

        // p3 is the escaped JSON of the entity, with shp_shape added only for the shape category.
        String param = serializeParam(eventId, data);
        if (!TextUtils.isEmpty(shp_shape)) {
            param = appendJsonParam(param, "shp_shape", shp_shape);
        }
        Map<String, String> params2 = new HashMap<>();
        params2.put("p2", p2);
        params2.put("p3", param);
        params2.put("aid", String.valueOf(LiveRoomState.getAid()));
        params2.put("rid", String.valueOf(LiveRoomState.getRoomId()));
        params2.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");

        // Only the default event id gets the platform parameter. Overridden ids, such as the
        // broadcast one, are sent without it.
        if (!TextUtils.isEmpty(eventId) && "fx_listpg_rm_enter_room".equals(eventId)) {
            params2 = LiveRoomProtocol.addPlatformParam(LiveRoomProtocol.isKuMaoStar(), params2);
        }

        if (AppLog.forceLog) {
            AppLog.debug(TAG, "列表进房：p2 = " + p2 + ", param = " + params2);
        }
        // The experiment-name JSON goes in the extra slot, and p2 is passed both on its own and
        // inside the map.
        FxStats.trackEventWithMap3(AppFacade.getApplication(), eventId, extra, p2, params2);
        lastEnterExtra = p2;
        currentBiEntity = data;
        // Marks an enter whose exit has not yet been sent, and then clears both stored gate flags.
        listEnterPending = true;
        setEnterExitRoomFlag(false);
        setOfflineEnterExitFlag(false);
    }

    /**
     * Sends an exit only after a list enter whose exit has not been sent. The pending mark is
     * cleared even when sendExitRoomEvent returns without sending.
     */
    public static void reportExitRoom(ILiveRoomListEntity entity, BiExtraLongParams params) {
        if (!listEnterPending) return;
        sendExitRoomEvent(entity, params);
        listEnterPending = false;
    }

    /**
     * Mirrors the enter event field by field but does not check the stored gate flags. The
     * broadcast exit also calls it directly, bypassing listEnterPending.
     */
    private static void sendExitRoomEvent(ILiveRoomListEntity entity, BiExtraLongParams params) {
        // Same entry rule as the enter: with no usable entity category, a state copied at enter
        // time with a cid must exist.
        if (entity == null || entity.getBiCategoryId() == null) {
            if (activeListEnterState == null || TextUtils.isEmpty(activeListEnterState.cid)) {
                return;
            }
        }
        ExitRoomBiEntity data = new ExitRoomBiEntity();
        String eventId = TextUtils.isEmpty(params.getLabel())
                ? "fx_listpg_rm_exit_room" : params.getLabel();
        String extra = buildExpNameParam();

        String p2;
        String shp_shape = "";

        // Only category 3018 carries a shape value.
        if (activeListEnterState != null && String.valueOf(3018).equals(activeListEnterState.cid)) {
            shp_shape = FeatureConfig.isShapeEnabled() ? "2" : "1";
        } else if (activeListEnterState != null) {
            shp_shape = "";
        } else if (entity.getBiCategoryId() != null
                && entity.getBiCategoryId().equals(String.valueOf(3018))) {
            shp_shape = FeatureConfig.isShapeEnabled() ? "2" : "1";
        }

        // The state copied at enter time is used for exactly one exit and then nulled. Its p2
        // comes from the stored extra, or is empty when there is none.
        if (activeListEnterState != null) {
            List<String> leftTags = activeListEnterState.leftTags != null
                    ? activeListEnterState.leftTags : Collections.emptyList();

            data.setCid(activeListEnterState.cid);
            if (!TextUtils.isEmpty(activeListEnterState.subCid)) {
                data.setSubCid(activeListEnterState.subCid);
            }
            data.setRoomIndex(activeListEnterState.roomIndex);
            data.setLeftTag(TextUtils.join(",", leftTags));
            data.setRightIcon("");

            if (activeListEnterState.extra != null) {
                data.setListPageType(activeListEnterState.extra.getListPageType());
                data.setLiveCast(activeListEnterState.extra.getLiveCast());
                data.setRoomCast(activeListEnterState.extra.getRoomCast());
                p2 = escapeParam(eventId, activeListEnterState.extra.getRecomJson());
            } else {
                p2 = "";
            }

            activeListEnterState = null;
        } else {
            List<String> leftTags = entity.getLeftTagNameList() != null
                    ? entity.getLeftTagNameList() : Collections.emptyList();
            List<String> icons = entity.getRightIconList() != null
                    ? entity.getRightIconList() : Collections.emptyList();

            data.setCid(normalizeCategoryId(entity.getBiCategoryId()));
            if (!TextUtils.isEmpty(entity.getBiSubCategoryId())) {
                data.setSubCid(normalizeCategoryId(entity.getBiSubCategoryId()));
            }
            data.setListPageType(entity.getListPageType());
            data.setRoomIndex(entity.getEnterRoomPosition());
            data.setGeneralIndex(entity.getEnterRoomPosition());
            data.setRecommendIdx(entity.getRecommendIdx());
            data.setLeftTag(TextUtils.join(",", leftTags));
            data.setRightIcon(TextUtils.join(",", icons));
            data.setLeftBottomTag(entity.getLeftBottomTag());
            data.setPersonNumConfig(FeatureConfig.getLeftBottomPersonNumConfig());
            data.setLiveCast(entity.getLiveCast());
            data.setRoomCast(entity.getRoomCast());

            if (entity.getConfigExtra() != null) {
                data.setEntryFrom(entity.getConfigExtra().getEntryFrom());
            }
            if (ModuleHolder.isNormalMode()) {
                data.setIsEnterGuide(entity.getIsEnterGuide());
            }

            // Without a stored state, p2 is read again from the current entity, just as at enter
            // time.
            p2 = getRecomParam(eventId, entity);
        }

        if (LiveRoomState.isPlaybackOn()) {
            data.setIsPkReplay(LiveRoomState.getSource() == Source.KAN_MAIN_OUT
                    || LiveRoomState.getSource() == Source.KAN_MAIN ? 1 : 0);
            data.setIsDanceReplay(entity != null && entity.isTimeMach() ? 1 : 0);
            data.setIsReplayVideo(entity != null && entity.isTimeMach() ? 1 : 0);
        }

        data.setSid(LiveRoomState.getRoomKey());
        // The duration parameter is treated as a start time in elapsedRealtime seconds. For
        // example, now 5000 s and start 4880 s gives dur 120. A value of zero or less leaves dur
        // unset.
        if (params.getDuration() > 0L) {
            data.setDur(SystemClock.elapsedRealtime() / 1000L - params.getDuration());
        }

        String param = serializeParam(eventId, data);
        if (!TextUtils.isEmpty(shp_shape)) {
            param = appendJsonParam(param, "shp_shape", shp_shape);
        }

        Map<String, String> params2 = new HashMap<>();
        params2.put("p2", p2);
        params2.put("p3", param);
        params2.put("aid", String.valueOf(LiveRoomState.getAid()));
        params2.put("rid", String.valueOf(LiveRoomState.getRoomId()));
        params2.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");

        if (!TextUtils.isEmpty(eventId) && "fx_listpg_rm_exit_room".equals(eventId)) {
            params2 = LiveRoomProtocol.addPlatformParam(LiveRoomProtocol.isKuMaoStar(), params2);
        }

        if (AppLog.forceLog) {
            AppLog.debug(TAG, "列表退房：p2 = " + p2 + ", param = " + params2);
        }
        FxStats.trackEventWithMap3(AppFacade.getApplication(), eventId, extra, p2, params2);
        // Follow state is reset only after isfl above has been read for this exit.
        LiveRoomState.setFollowed(false);
        // Clears the enter bookkeeping so nothing from this room leaks into the next event.
        lastEnterExtra = "";
        currentBiEntity = null;
    }

    /**
     * Reloads the stored category, sub-category and page type before building the event. Unlike
     * the list enter, it checks no stored flag and no entity category, and it dereferences the
     * entity directly.
     */
    public static void reportSlideEnterRoom(ILiveRoomListEntity entity, BiExtraParams params) {
        restoreLastListEnterParams();
        SlideEnterRoomBiEntity data = new SlideEnterRoomBiEntity();
        data.setSid(LiveRoomState.getRoomKey());
        data.setSlideSourceId(params.getCount());
        data.setLiveCast(entity.getLiveCast());
        data.setRoomCast(entity.getRoomCast());
        // isPk is 1 only when the flag is explicitly true. A null flag gives 0.
        data.setIsPk(params.getFlag() != null && params.getFlag() ? 1 : 0);
        data.setCid(currentCategoryId);
        if (!TextUtils.isEmpty(currentSubCategoryId)) {
            data.setSubCid(currentSubCategoryId);
        }
        data.setListPageType(currentPageType);
        // Stored before sending so the slide exit can reuse these values even if sending fails.
        slideEnterEntity = data;

        String eventId = TextUtils.isEmpty(params.getText())
                ? "fx_listpg_rm_scroll_enter_room" : params.getText();
        String shp_escape = "";
        // The shape rule here uses the restored category instead of the entity's.
        if (currentCategoryId != null && currentCategoryId.equals(String.valueOf(3018))) {
            shp_escape = FeatureConfig.isShapeEnabled() ? "2" : "1";
        }

        String p2 = getRecomParam(eventId, entity);
        String param = serializeParam(eventId, data);
        if (!TextUtils.isEmpty(shp_escape)) {
            param = appendJsonParam(param, "shp_shape", shp_escape);
        }

        Map<String, String> params2 = new HashMap<>();
        params2.put("p2", p2);
        params2.put("p3", param);
        params2.put("aid", String.valueOf(LiveRoomState.getAid()));
        params2.put("rid", String.valueOf(LiveRoomState.getRoomId()));
        params2.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");

        if (!TextUtils.isEmpty(eventId) && "fx_listpg_rm_scroll_enter_room".equals(eventId)) {
            params2 = LiveRoomProtocol.addPlatformParam(LiveRoomProtocol.isKuMaoStar(), params2);
        }

        if (AppLog.forceLog) {
            AppLog.debug(TAG, "上下滑进房：p2 = " + p2 + ", param = " + params2);
        }
        // Slide events pass an empty extra instead of the experiment-name JSON.
        FxStats.trackEventWithMap3(AppFacade.getApplication(), eventId, "", p2, params2);
        lastEnterExtra = p2;
        currentBiEntity = data;
        scrollEnterPending = true;
    }

    /**
     * Clears the pending mark before sending, so a failure while sending cannot cause a second
     * exit.
     */
    public static void reportSlideExitRoom(ILiveRoomListEntity entity, BiExtraLongParams params) {
        if (!scrollEnterPending) return;
        scrollEnterPending = false;
        sendSlideExitRoomEvent(entity, params);
    }

    /**
     * Values come from the stored slide enter entity, except isPk, which is read from the exit
     * params' enabled flag, and p2, which is read from the entity passed in.
     */
    private static void sendSlideExitRoomEvent(ILiveRoomListEntity entity, BiExtraLongParams params) {
        if (slideEnterEntity == null) return;
        SlideExitRoomBiEntity data = new SlideExitRoomBiEntity();
        data.setSid(LiveRoomState.getRoomKey());
        data.setSlideSourceId(slideEnterEntity.slideSourceId);
        data.setLiveCast(slideEnterEntity.getLiveCast());
        data.setRoomCast(slideEnterEntity.getRoomCast());
        data.setIsPk(params.getEnabled() != null && params.getEnabled() ? 1 : 0);
        data.setCid(slideEnterEntity.getCid());
        if (!TextUtils.isEmpty(slideEnterEntity.getSubCid())) {
            data.setSubCid(slideEnterEntity.getSubCid());
        }
        data.setListPageType(slideEnterEntity.getListPageType());
        // Same duration rule as the list exit: now in seconds minus the supplied start, and only
        // when the start is positive.
        if (params.getDuration() > 0L) {
            data.setDur(SystemClock.elapsedRealtime() / 1000L - params.getDuration());
        }

        String eventId = TextUtils.isEmpty(params.getLabel())
                ? "fx_listpg_rm_scroll_exit_room" : params.getLabel();
        String shp_escape = "";
        if (slideEnterEntity != null && slideEnterEntity.getCid() != null
                && slideEnterEntity.getCid().equals(String.valueOf(3018))) {
            shp_escape = FeatureConfig.isShapeEnabled() ? "2" : "1";
        }

        // With a null entity, p2 is "".
        String p2 = getRecomParam(eventId, entity);
        String param = serializeParam(eventId, data);
        if (!TextUtils.isEmpty(shp_escape)) {
            param = appendJsonParam(param, "shp_shape", shp_escape);
        }

        Map<String, String> params2 = new HashMap<>();
        params2.put("p2", p2);
        params2.put("p3", param);
        params2.put("aid", String.valueOf(LiveRoomState.getAid()));
        params2.put("rid", String.valueOf(LiveRoomState.getRoomId()));
        params2.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");

        if (!TextUtils.isEmpty(eventId) && "fx_listpg_rm_scroll_exit_room".equals(eventId)) {
            params2 = LiveRoomProtocol.addPlatformParam(LiveRoomProtocol.isKuMaoStar(), params2);
        }

        if (AppLog.forceLog) {
            AppLog.debug(TAG, eventId + ": p1 = , p2 = " + p2 + ", map = " + params2);
        }
        FxStats.trackEventWithMap3(AppFacade.getApplication(), eventId, "", p2, params2);
        lastEnterExtra = "";
        currentBiEntity = null;
    }

    /**
     * Examples: null or "" gives "other", "0" gives "other", and "12" stays "12".
     */
    public static String normalizeCategoryId(String categoryId) {
        if (TextUtils.isEmpty(categoryId) || categoryId.equals("0")) {
            return "other";
        }
        return categoryId;
    }

    /**
     * Writes the stored gate flag that reportEnterRoom reads. That method resets the flag to false
     * after each send.
     */
    public static void setEnterExitRoomFlag(boolean enabled) {
        SpUtils.putValue(AppFacade.getApplication(), "sp_bi_enter_exit_room", enabled);
    }

    /**
     * Writes the second gate flag that reportEnterRoom reads. Either flag being true is enough for
     * an enter to be sent.
     */
    public static void setOfflineEnterExitFlag(boolean enabled) {
        SpUtils.putValue(AppFacade.getApplication(), "sp_bi_offline_enter_exit_room", enabled);
    }

    /**
     * Overwrites a field only when its key exists, so absent keys keep the current in-memory
     * values. A stored null sub-category also leaves the previous one in place.
     */
    public static void restoreLastListEnterParams() {
        Application context = AppFacade.getApplication();
        if (SpUtils.contains(context, "sp_bi_last_list_enter_room_page_type")) {
            currentPageType = (String) SpUtils.getValue(context,
                    "sp_bi_last_list_enter_room_page_type", "other");
        }
        if (SpUtils.contains(context, "sp_bi_last_list_enter_room_category_id")) {
            currentCategoryId = (String) SpUtils.getValue(context,
                    "sp_bi_last_list_enter_room_category_id", "other");
        }
        if (SpUtils.contains(context, "sp_bi_last_list_enter_room_sub_category_id")) {
            Object subCategoryId = SpUtils.getValue(context, "sp_bi_last_list_enter_room_sub_category_id", null);
            if (subCategoryId != null) currentSubCategoryId = (String) subCategoryId;
        }
    }

    /**
     * Clears both the in-memory values and the stored keys, so a later restore finds nothing and
     * keeps these defaults.
     */
    public static void resetListEnterParams() {
        currentCategoryId = "other";
        currentSubCategoryId = null;
        currentPageType = "other";
        AppLog.debug(TAG, "重置列表进房参数");
        Application context = AppFacade.getApplication();
        SpUtils.remove(context, "sp_bi_last_list_enter_room_page_type");
        SpUtils.remove(context, "sp_bi_last_list_enter_room_category_id");
        SpUtils.remove(context, "sp_bi_last_list_enter_room_sub_category_id");
    }

    /**
     * True only for an exact "pk", "choose" or "punish". Null or empty input gives false.
     */
    public static boolean isSpecialRoomType(String extra) {
        return !TextUtils.isEmpty(extra) && (TextUtils.equals(extra, "pk")
                || TextUtils.equals(extra, "choose") || TextUtils.equals(extra, "punish"));
    }

    /**
     * The duration goes in as the event value and the sid is passed through. The cid comes from
     * the room list entity held by LiveRoomState, wrapped in escaped JSON.
     */
    public static void reportDanceReplayDuration(long duration, String sid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", LiveRoomState.getRoomListEntity().getBiCategoryId());
        String param = serializeParam(StatisticsEvent.fx_dance_replay_duration.getKey(), map);
        BiReporter.onEvent(StatisticsEvent.fx_dance_replay_duration.getKey(),
                String.valueOf(duration), sid, param,
                LiveRoomState.getRoomId(), LiveRoomState.getAid());
    }

    /**
     * The count is set to the slide source id whatever the cast. Only liveCast 100 sends an enter,
     * under the broadcast event id. The pending mark is then moved into pendingBroadcastEnter even
     * when nothing was sent here, so only onBroadcastRoomExit can report the exit.
     */
    public static void onBroadcastRoomEnter(ILiveRoomListEntity entity, BiExtraParams params) {
        if (entity == null || params == null) return;
        params.setCount(entity.getSlideSourceId());
        if (entity.getLiveCast() == 100) {
            params.setText("fx_listpg_rm_broadcast_enter_room");
            reportEnterRoom(entity, params);
        }
        pendingBroadcastEnter = listEnterPending;
        listEnterPending = false;
    }

    /**
     * Consumes the broadcast pending mark first, so a second call sends nothing. It sends only for
     * liveCast 100, bypassing reportExitRoom and its pending check.
     */
    public static void onBroadcastRoomExit(ILiveRoomListEntity entity, BiExtraLongParams params) {
        if (entity == null || params == null) return;
        if (!pendingBroadcastEnter) return;
        pendingBroadcastEnter = false;
        if (entity.getLiveCast() == 100) {
            params.setLabel("fx_listpg_rm_broadcast_exit_room");
            sendExitRoomEvent(entity, params);
        }
    }

    /**
     * Marks a scroll broadcast enter as pending whatever the cast, and clears scrollEnterPending
     * so reportSlideExitRoom will not also fire for this room.
     */
    public static void onScrollBroadcastRoomEnter(ILiveRoomListEntity entity, BiExtraParams params) {
        if (entity == null || params == null) return;
        if (entity.getLiveCast() == 100) {
            params.setText("fx_listpg_rm_scroll_broadcast_enter_room");
            reportSlideEnterRoom(entity, params);
        }
        scrollEnterPending = false;
        pendingScrollBroadcastEnter = true;
    }

    /**
     * Consumes the scroll broadcast mark before checking the cast. A non-100 room therefore drops
     * the pending exit without sending anything.
     */
    public static void onScrollBroadcastRoomExit(ILiveRoomListEntity entity, BiExtraLongParams params) {
        if (entity == null || params == null) return;
        if (!pendingScrollBroadcastEnter) return;
        pendingScrollBroadcastEnter = false;
        if (entity.getLiveCast() == 100) {
            params.setLabel("fx_listpg_rm_scroll_broadcast_exit_room");
            sendSlideExitRoomEvent(entity, params);
        }
    }

    /**
     * Holds list-entry values that callers set in pendingListEnterState before an enter. These
     * values override the entity's own for both that enter and its exit.
     */
    public static class RoomListEnterState implements Cloneable {
        public String cid;
        public String subCid;
        public int roomIndex;
        public List<String> leftTags;
        public BaseRoomBiExtra extra;

        /**
         * Shallow copy: leftTags and extra are shared with the original, so changing them through
         * one instance affects the other.
         */
        protected RoomListEnterState copy() {
            RoomListEnterState copy = new RoomListEnterState();
            copy.cid = this.cid;
            copy.subCid = this.subCid;
            copy.roomIndex = this.roomIndex;
            copy.leftTags = this.leftTags;
            copy.extra = this.extra;
            return copy;
        }

        /**
         * Delegates to copy() instead of Object.clone, so it never throws
         * CloneNotSupportedException.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }
}

package com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.entity.KuGouLiveSwitchEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.net.URLDecoder;

/**
 * Static switch state for KuGou live rooms. entity starts as a default instance, so the getters
 * never see null before loadConfig runs.
 */
public class SwitchConfig {
    private static KuGouLiveSwitchEntity defaultEntity = new KuGouLiveSwitchEntity();
    private static KuGouLiveSwitchEntity entity = defaultEntity;
    private static boolean giftNoticeEnabled = true;

    /**
     * True only inside a KuGou live room whose KuGou live info is present and has streamType 1.
     */
    public static boolean isStreamTypeOne() {
        return LiveRoomState.isKugouLiveRoom() && LiveRoomState.getKgLiveInfo() != null && LiveRoomState.getKgLiveInfo().streamType == 1;
    }

    /**
     * True inside a KuGou live room, where these switches apply.
     */
    public static boolean isEnabled() {
        return LiveRoomState.isKugouLiveRoom();
    }

    /**
     * Replaces the switch entity with one parsed from the JSON in configJson, then reloads the gift
     * notice preference for the given id. A null or empty configJson leaves both untouched.
     */
    public static void loadConfig(Context context, String configJson, int id) {
        if (configJson != null && !TextUtils.isEmpty(configJson)) {
            Gson gson = new Gson();
            try {
                String decodedJson = URLDecoder.decode(configJson, "UTF-8");
                if (decodedJson != null) {
                    KuGouLiveSwitchEntity kuGouLiveSwitchEntity = (KuGouLiveSwitchEntity) gson.fromJson(decodedJson, KuGouLiveSwitchEntity.class);
                    // A null parse result, such as the JSON literal null, keeps the previous
                    // entity instead of clearing it.
                    if (kuGouLiveSwitchEntity != null) {
                        entity = kuGouLiveSwitchEntity;
                    }
                }
            } catch (Exception e) {
                // A parse failure is only logged and the previous entity stays in effect. The gift
                // notice preference below is still reloaded.
                e.printStackTrace();
            }
            // Falls back to true when nothing has been saved for this id.
            giftNoticeEnabled = ((Boolean) SpUtils.getValue(context, "key_gift_notice_switch_" + id, true)).booleanValue();
        }
    }

    /**
     * Outside KuGou rooms these features are always allowed. Inside one, a field value of 0 blocks
     * the feature and any other value allows it.
     */
    public static boolean isOrderSongAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getOrderSong() != 0;
    }

    public static boolean isGuardAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getGuard() != 0;
    }

    public static boolean isPrivateChatAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getPrivateChat() != 0;
    }

    public static boolean isGiftsOfWeekAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getGiftsOfWeek() != 0;
    }

    public static boolean isFansRankOfMonthAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getFansRankOfMonth() != 0;
    }

    public static boolean isAutoFollowAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getAutoFollow() != 0;
    }

    public static boolean isFaceGiftAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getFaceGift() != 0;
    }

    public static boolean isSongSheetAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getSongSheet() != 0;
    }

    public static boolean isSongLyricsAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getSongLyrics() != 0;
    }

    /**
     * This gate works the other way round: outside KuGou rooms the result is always false, and
     * inside one it is true only when the field is not 0.
     */
    public static boolean isGuestSendGiftAllowed() {
        return LiveRoomState.isKugouLiveRoom() && entity.getGuestSendGift() != 0;
    }

    public static boolean isHorizontalScreenAllowed() {
        return LiveRoomState.isKugouLiveRoom() && entity.getHorizontalScreen() != 0;
    }

    public static boolean isGiftButtonAllowed() {
        return !LiveRoomState.isKugouLiveRoom() || entity.getGiftButton() != 0;
    }

    public static boolean isGiftNoticeAllowed() {
        return LiveRoomState.isKugouLiveRoom() && entity.getGiftNotice() != 0;
    }

    public static boolean isGiftNoticeEnabled() {
        // When gift notices are not allowed this returns true, so the saved user preference only
        // matters when they are allowed.
        return !isGiftNoticeAllowed() || giftNoticeEnabled;
    }

    public static void saveGiftNoticeSwitch(Context context, int id, boolean enabled) {
        // Saves only with a non-null context, a positive id and inside a KuGou room; otherwise the
        // in-memory flag is not changed either. The key matches the one read in loadConfig, so the
        // choice survives a restart.
        if (context != null && id > 0 && LiveRoomState.isKugouLiveRoom()) {
            SpUtils.putValueOption(context, "key_gift_notice_switch_" + id, Boolean.valueOf(enabled), true);
            giftNoticeEnabled = enabled;
        }
    }
}

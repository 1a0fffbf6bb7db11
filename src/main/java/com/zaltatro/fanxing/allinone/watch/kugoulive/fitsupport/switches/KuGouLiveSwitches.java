/*
 * Holds one process-wide set of feature switches and answers per-feature "disabled" questions by
 * combining it with the live-room mode. `updateFromJson` replaces the shared static entity, and
 * every query method reads whichever entity is current at call time. Until a parse succeeds, the
 * answers come from a default-constructed entity. Most queries report disabled when the room is
 * not in mode one or when the feature's flag is 0. The guest-gift and horizontal-screen queries
 * invert the mode part: they can be disabled only while in mode one.
 */
package com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.entity.KuGouLiveSwitchEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class KuGouLiveSwitches {

    private static KuGouLiveSwitchEntity DEFAULT_ENTITY = new KuGouLiveSwitchEntity();
    /**
     * Reassigned only with a non-null parse result, so the queries can dereference it without a
     * null check.
     */
    private static KuGouLiveSwitchEntity currentEntity = DEFAULT_ENTITY;

    /**
     * True only in mode one with non-null live info whose `streamType` is 1. The live info is
     * fetched twice, once for the null check and once for the field.
     */
    public static boolean isLiveStreamType() {
        return LiveRoomState.isLiveModeOne() && LiveRoomState.getKgLiveInfo() != null
                && LiveRoomState.getKgLiveInfo().streamType == 1;

    }

    public static void updateFromJson(String json) {
        // A null or empty payload leaves the current switches untouched.
        if (json == null || TextUtils.isEmpty(json))
            return;
        Gson gson = new Gson();
        try {
            // The payload may arrive URL-encoded, so Gson parses the decoded string.
            String decodeJson = URLDecoder.decode(json, "UTF-8");
            if (decodeJson != null) {
                // A result that is null leaves the previous entity in place. Malformed JSON makes
                // Gson throw JsonSyntaxException, which is caught below and also keeps it.
                KuGouLiveSwitchEntity temp = gson.fromJson(decodeJson, KuGouLiveSwitchEntity.class);
                if (temp != null) {
                    currentEntity = temp;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // `URLDecoder` throws this for a malformed percent escape such as "%zz". Like the
            // other two failures, it is only printed, and the previous switches stay in effect.
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    public static boolean isOrderSongDisabled() {
        // Outside mode one this whole group reads as disabled. Inside it, a flag of 0 disables the
        // feature and any other value enables it.
        return !LiveRoomState.isLiveModeOne() || currentEntity.getOrderSong() == 0;
    }

    public static boolean isGuardDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getGuard() == 0;
    }

    public static boolean isPrivateChatDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getPrivateChat() == 0;
    }

    public static boolean isGiftsOfWeekDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getGiftsOfWeek() == 0;
    }

    public static boolean isFansRankOfMonthDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getFansRankOfMonth() == 0;
    }

    public static boolean isAutoFollowDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getAutoFollow() == 0;
    }

    public static boolean isFaceGiftDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getFaceGift() == 0;
    }

    public static boolean isSongSheetDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getSongSheet() == 0;
    }

    public static boolean isSongLyricsDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getSongLyrics() == 0;
    }
    
    public static boolean isGuestSendGiftDisabled() {
        // The rule is inverted here: outside mode one this returns false, so guest gifting is not
        // blocked. Only a 0 flag while in mode one disables it.
        return LiveRoomState.isLiveModeOne() && currentEntity.getGuestSendGift() == 0;
    }

    public static boolean isHorizontalScreenDisabled() {
        // Same inverted rule as guest gifting: disabled only in mode one with a 0 flag.
        return LiveRoomState.isLiveModeOne() && currentEntity.getHorizontalScreen() == 0;
    }

    public static boolean isGiftButtonDisabled() {
        return !LiveRoomState.isLiveModeOne() || currentEntity.getGiftButton() == 0;
    }
}

/*
 * Holds one process-wide set of feature switches, parsed from a URL-encoded JSON string, and
 * answers on/off queries for the current live room. Each query first checks through LiveRoomState
 * that the room is of PC type and has a normal room info whose specialType is 1. Outside such
 * rooms the Off queries report true and the Enabled queries report false, whatever the stored
 * switches hold. updateSwitch replaces the shared switches only when decoding and parsing both
 * succeed, so a bad update leaves the last good set in place.
 */
package com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.entity.KuGouLiveSwitchEntity;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LiveSwitchHelper {
  private static KuGouLiveSwitchEntity defaultSwitch = new KuGouLiveSwitchEntity();

  /**
   * Starts as the default entity and is only ever reassigned to a non-null parse result, so the
   * getters below never run on null.
   */
  private static KuGouLiveSwitchEntity currentSwitch = defaultSwitch;

  public static boolean isPcStreamTypeOne() {
    // A null live info yields false instead of throwing, and so does any room that fails the
    // special-room check.
    return isPcSpecialRoom() && LiveRoomState.getKgLiveInfo() != null &&
        LiveRoomState.getKgLiveInfo().streamType == 1;
  }

  public static boolean isPcSpecialRoom() {
    return LiveRoomState.getRoomType() == LiveRoomType.PC &&
        LiveRoomState.getRoomInfo() != null &&
        LiveRoomState.getRoomInfo().getNormalRoomInfo() != null &&
        LiveRoomState.getRoomInfo().getNormalRoomInfo().specialType == 1;
  }

  public static void updateSwitch(String s) {
    if (s != null && !TextUtils.isEmpty(s)) {
      Gson gson = new Gson();

      try {
        // A malformed percent escape makes decode throw IllegalArgumentException, which is caught
        // below; for example "%7B%7D" decodes to "{}", and Gson turns that into an entity with no
        // field set from the input.
        String decoded = URLDecoder.decode(s, "UTF-8");
        if (decoded != null) {
          KuGouLiveSwitchEntity tmp = gson.fromJson(decoded, KuGouLiveSwitchEntity.class);
          if (tmp != null) {
            currentSwitch = tmp;
          }
        }
      } catch (UnsupportedEncodingException | IllegalArgumentException | JsonParseException e) {
        e.printStackTrace();
      }

    }
  }

  public static boolean isOrderSongOff() {
    return !isPcSpecialRoom() || currentSwitch.getOrderSong() == 0;
  }

  public static boolean isGuardOff() {
    return !isPcSpecialRoom() || currentSwitch.getGuard() == 0;
  }

  public static boolean isPrivateChatOff() {
    return !isPcSpecialRoom() || currentSwitch.getPrivateChat() == 0;
  }

  public static boolean isGiftsOfWeekOff() {
    return !isPcSpecialRoom() || currentSwitch.getGiftsOfWeek() == 0;
  }

  public static boolean isFansRankOfMonthOff() {
    return !isPcSpecialRoom() || currentSwitch.getFansRankOfMonth() == 0;
  }

  public static boolean isAutoFollowOff() {
    return !isPcSpecialRoom() || currentSwitch.getAutoFollow() == 0;
  }

  public static boolean isFaceGiftOff() {
    return !isPcSpecialRoom() || currentSwitch.getFaceGift() == 0;
  }

  public static boolean isSongSheetOff() {
    return !isPcSpecialRoom() || currentSwitch.getSongSheet() == 0;
  }

  public static boolean isSongLyricsOff() {
    return !isPcSpecialRoom() || currentSwitch.getSongLyrics() == 0;
  }

  /**
   * Unlike the Off queries, the two Enabled queries need a non-zero flag, so any non-zero value
   * counts as on.
   */
  public static boolean isGuestGiftEnabled() {
    return isPcSpecialRoom() && currentSwitch.getGuestSendGift() != 0;
  }

  public static boolean isHorizontalScreenEnabled() {
    return isPcSpecialRoom() && currentSwitch.getHorizontalScreen() != 0;
  }

  public static boolean isGiftButtonOff() {
    return !isPcSpecialRoom() || currentSwitch.getGiftButton() == 0;
  }
}

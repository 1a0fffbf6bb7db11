/*
 * Keeps one process-wide record of the current room's tab context and offers small helpers for
 * reporting: percentage sampling, URL encoding and a tab-type code read from LiveRoomState. setTab
 * builds the shared TabState, and clearTab resets it to -1, null and an empty key. The roomId
 * overloads of the getters refill that state from RoomStatusCache when it is unset. Each such fill
 * overwrites all three fields, not just the one asked for.
 */
package com.zaltatro.fanxing.allinone.common.apm.roomtab;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.core.log.StatReporter;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.RoomStatus;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.RoomStatusCache;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

public class RoomTabCache {

    /**
     * Created lazily by setTab and then reused; while null, the getters return -1, null or an
     * empty key.
     */
    private static TabState tabState;

    /**
     * Example: percent 25 passes when nextFloat() is below 0.25, so about a quarter of calls
     * return true; 0 or less never passes and 100 or more always does.
     */
    public static boolean isSampled(float percent){
        if (percent <= 0) {
            return false;
        }
        if (percent >= 100) {
            return true;
        }
        boolean isSampled = new Random().nextFloat() < (percent / 100);
        return isSampled;
    }

    public static boolean isTabEnabled() {
        return false;
    }

    /**
     * URLEncoder writes spaces as "+", so they are swapped for "%20"; "a b" becomes "a%20b". Null
     * or empty input gives an empty string, and an unsupported charset gives null.
     */
    public static String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8").replace("+", "%20");
        } catch (UnsupportedEncodingException ignore) {
        }
        return null;
    }

    /**
     * The checks run in order and the first match wins, so an official channel reports "6" even
     * when the later conditions also hold.
     */
    public static String getTabType() {
        return LiveRoomState.isOfficialChannel()
                ? "6"
                : (LiveRoomState.isSpecialLiveMode()
                ? "7"
                : (LiveRoomState.isLiveModeOne()
                ? "5"
                : (LiveRoomState.getRoomInfo() != null && LiveRoomState.getRoomInfo().getNormalRoomInfo() != null && LiveRoomState.getRoomInfo().getNormalRoomInfo().specialType == 4
                ? "10"
                : "1")));
    }


    /**
     * Tab设置的上下文
     */
    private static class TabState {

        private String tabKey = "";
        private int roomType;
        private int liveType;
        private List<Integer> roomTags;


        /**
         * Example: roomType 2, liveType 3 and tags [7, 9] give the key "2-3-7-9"; a null or empty
         * tag list gives "2-3".
         */
        public void set(int roomType, int liveType, List<Integer> roomTags) {
            StringBuilder sb = new StringBuilder();
            sb.append(roomType).append("-").append(liveType);
            if (roomTags != null && roomTags.size() > 0) {
                for (int i = 0, size = roomTags.size(); i < size; i++) {
                    sb.append("-").append(roomTags.get(i));
                }
            }

            tabKey = sb.toString();
            this.roomType = roomType;
            this.liveType = liveType;
            // The caller's list is stored as given.
            this.roomTags = roomTags;
        }

        public String getTabKey() {
            return tabKey;
        }

        public List<Integer> getRoomTags() {
            return roomTags;
        }

        public int getRoomType() {
            return roomType;
        }

        public int getLiveType() {
            return liveType;
        }

        /**
         * The -1 and null values are what make the roomId lookups treat the state as unset and
         * reload it.
         */
        public void clear() {
            roomType = -1;
            liveType = -1;
            roomTags = null;
            tabKey = "";
        }
    }

    public static int getRoomType() {
        return tabState == null ? -1 : tabState.getRoomType();
    }

    /**
     * Falls back to the cached RoomStatus only when no type is set. It stores that status as the
     * current tab before returning, and returns -1 if the room is not cached either.
     */
    public static int getRoomType(int roomId) {
        int roomType = getRoomType();
        if (roomType < 0) {
            RoomStatus roomStatus = RoomStatusCache.INSTANCE.getCachedStatus(roomId);
            if (roomStatus != null) {
                setTab(roomStatus.roomType, roomStatus.liveType, roomStatus.roomTag);
                roomType = getRoomType();
            }
        }
        return roomType;
    }

    public static int getLiveType() {
        return tabState == null ? -1 : tabState.getLiveType();
    }

    public static int getLiveType(int roomId) {
        int liveType = getLiveType();
        if (liveType < 0) {
            RoomStatus roomStatus = RoomStatusCache.INSTANCE.getCachedStatus(roomId);
            if (roomStatus != null) {
                setTab(roomStatus.roomType, roomStatus.liveType, roomStatus.roomTag);
                liveType = getLiveType();
            }
        }
        return liveType;
    }

    public static List<Integer> getRoomTags() {
        return tabState == null ? null : tabState.getRoomTags();
    }

    public static List<Integer> getRoomTags(int roomId) {
        List<Integer> roomTags = getRoomTags();
        if (roomTags == null) {
            RoomStatus roomStatus = RoomStatusCache.INSTANCE.getCachedStatus(roomId);
            if (roomStatus != null) {
                setTab(roomStatus.roomType, roomStatus.liveType, roomStatus.roomTag);
                roomTags = getRoomTags();
            }
        }
        return roomTags;
    }

    public static String getTabKey() {
        return tabState == null ? "" : tabState.getTabKey();
    }


    /**
     * A non-numeric string leaves roomId at -1, and any non-positive id skips the lookup, so the
     * current key comes back unchanged.
     */
    public static String getTabKey(String roomIdStr) {
        String tabKey = getTabKey();
        if (TextUtils.isEmpty(tabKey)) {
            int roomId = -1;
            try {
                roomId = Integer.parseInt(roomIdStr);
            } catch (Exception ignore) {
            }
            if (roomId > 0) {
                tabKey = getTabKey(roomId);
            }
        }
        return tabKey;
    }

    public static String getTabKey(int roomId) {
        String tabKey = getTabKey();
        if (TextUtils.isEmpty(tabKey)) {
            RoomStatus roomStatus = RoomStatusCache.INSTANCE.getCachedStatus(roomId);
            if (roomStatus != null) {
                setTab(roomStatus.roomType, roomStatus.liveType, roomStatus.roomTag);
                tabKey = getTabKey();
            }
        }
        return tabKey;
    }


    /**
     * The log line is written before the state changes, on every call.
     */
    public static void setTab(int roomType, int liveType, List<Integer> roomTags) {
        if(tabState == null){
            tabState = new TabState();
        }
        StatReporter.log("NewTab", "setNewApmRoomTab() roomType=" + roomType + ", liveType=" + liveType + ", roomTag=" + roomTags);
        tabState.set(roomType, liveType, roomTags);
    }

    /**
     * The TabState object is kept and only reset, so later setTab calls reuse it.
     */
    public static void clearTab() {
        StatReporter.log("NewTab", "clearNewRoomTab()");
        if (tabState != null) {
            tabState.clear();
        }
    }
}

/*
 * Per-room dress cache: values and infos each live in a list capped at 10 with the oldest
 * insertion evicted, plus one slot each for the room's star, matched against
 * LiveRoomState.getKugouId(). Lookups check the star slot before the list. The class has no
 * locking of its own; DressManager calls it only while holding its cacheLock.
 */
package com.zaltatro.fanxing.modul.absdressup.cache;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.modul.absdressup.entity.UserDressInfo;

import java.util.ArrayList;

/**
 * 直播间内的换装信息缓存
 */

class UserDressCache {

    /**用户id与换装数值的缓存列表，其大小最多为10，除此之外另存当前用户**/
    private final ArrayList<DressValueEntry> valueEntries = new ArrayList<>();
    /**用户id与换装信息（数值）的缓存列表，其大小最多为10，除此之外另存当前用户**/
    private final ArrayList<DressInfoEntry> infoEntries = new ArrayList<>();
    /**当前直播间用户id与换装**/
    private DressValueEntry currentUserValue;
    /**当前直播间用户id与换装信息（数值）**/
    private DressInfoEntry currentUserInfo;

    /**
     * Entries are updated in place when a user already has one.
     */
    private static class DressValueEntry {
        private DressValueEntry(String kugouId, String value) {
            this.kugouId = kugouId;
            this.value = value;
        }
        String kugouId;
        String value;
    }

    static final class DressInfoEntry {

        DressInfoEntry(UserDressInfo info, String value) {
            this.info = info;
            this.value = value;
        }

        UserDressInfo info;
        String value;
    }

    /**
     * The value is also written through putValue, so a later getValue sees it; an empty value
     * skips that write but is still kept in the info entry. An info with an empty user id is
     * dropped.
     */
    void putInfo(UserDressInfo info, String value) {
        String kugouId = info.getKugouId();
        if (TextUtils.isEmpty(kugouId))
            return;
        putValue(kugouId, value);
        // The star id is read on every put, so which slot an entry lands in depends on the room
        // state at that moment.
        long starKugouId = LiveRoomState.getKugouId();
        // The current room's star is kept in the single current-user slot. That slot never counts
        // toward the cap of 10 and is never evicted.
        if (starKugouId > 0 && kugouId.equals(String.valueOf(starKugouId))) {
            currentUserInfo = new DressInfoEntry(info, value);
        } else {
            DressInfoEntry next = findInfoEntry(kugouId);
            if (next != null) {
                next.info = info;
                next.value = value;
            } else {
                infoEntries.add(new DressInfoEntry(info, value));
                // Eviction removes index 0, the oldest insertion; updates in place do not move an
                // entry, so the 11th distinct user evicts the first one added, however recently it
                // was updated.
                if (infoEntries.size() > 10) // self is not in the list
                    infoEntries.remove(0);
            }
        }
    }

    void putValue(String kugouId, String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(kugouId))
            return;
        long starKugouId = LiveRoomState.getKugouId();
        // The star id is compared as its decimal string; a star id of 0 or below sends every user
        // to the list.
        if (starKugouId > 0 && kugouId.equals(String.valueOf(starKugouId))) { // the star
            currentUserValue = new DressValueEntry(kugouId, value);
        } else {
            int size = valueEntries.size();
            DressValueEntry next;
            for (int i = 0; i < size; i++) {
                next = valueEntries.get(i);
                if (kugouId.equals(next.kugouId)) {
                    next.value = value;
                    return;
                }
            }
            valueEntries.add(new DressValueEntry(kugouId, value));
            if (valueEntries.size() > 10) // self is not in the list
                valueEntries.remove(0);
        }
    }

    /**
     * An empty star value falls through to the list lookup.
     */
    String getValue(String kugouId) {
        if (TextUtils.isEmpty(kugouId))
            return null;
        String current = findCurrentUserValue(kugouId);
        return TextUtils.isEmpty(current) ? findValue(kugouId) : current;
    }

    UserDressCache.DressInfoEntry getInfoEntry(String kugouId) {
        if (TextUtils.isEmpty(kugouId))
            return null;
        UserDressCache.DressInfoEntry current = findCurrentUserInfo(kugouId);
        return current == null ? findInfoEntry(kugouId) : current;
    }

    /**
     * The info slot is matched by the id inside the stored info, not by the current star id.
     */
    private UserDressCache.DressInfoEntry findCurrentUserInfo(String kugouId) {
        if (!TextUtils.isEmpty(kugouId) && currentUserInfo != null
                && kugouId.equals(currentUserInfo.info.getKugouId()))
            return currentUserInfo;
        return null;
    }

    private UserDressCache.DressInfoEntry findInfoEntry(String kugouId) {
        if (TextUtils.isEmpty(kugouId))
            return null;
        int size = infoEntries.size();
        UserDressCache.DressInfoEntry next;
        for (int  i = 0; i < size; i++) {
            next = infoEntries.get(i);
            if (kugouId.equals(next.info.getKugouId())) {
                return next;
            }
        }
        return null;
    }

    private String findCurrentUserValue(String kugouId) {
        if (!TextUtils.isEmpty(kugouId) && currentUserValue != null
                && kugouId.equals(currentUserValue.kugouId))
            return currentUserValue.value;
        return null;
    }

    private String findValue(String kugouId) {
        if (TextUtils.isEmpty(kugouId))
            return null;
        int size = valueEntries.size();
        DressValueEntry next;
        for (int  i = 0; i < size; i++) {
            next = valueEntries.get(i);
            if (kugouId.equals(next.kugouId)) {
                return next.value;
            }
        }
        return null;
    }

}

/*
 * Holds dress data for the local user and, for each room id, a UserDressCache with other users'
 * dress values and infos. The self info and the room map are guarded by two separate locks. Infos
 * pass through clone() both when stored and when read, so callers do not share instances held
 * here. Lookups and writes silently ignore room ids of 0 or below and empty user ids.
 */
package com.zaltatro.fanxing.modul.absdressup.cache;

import android.text.TextUtils;

import com.zaltatro.fanxing.modul.absdressup.entity.UserDressInfo;

import java.util.HashMap;

/**
 * 对各个直播间换装数据的管理类
 */

public class DressManager {

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static final DressManager instance = new DressManager();
    }

    public static DressManager getInstance() {
        return Holder.instance;
    }

    private DressManager() {

    }

    /**自己的换装数据**/
    private final Object selfLock = new Object();
    private UserDressInfo selfDressInfo;

    /**
     * Passing null clears the stored self info.
     */
    public void setSelfDressInfo(UserDressInfo info) {
        synchronized (selfLock) {
            this.selfDressInfo = info == null ? null : info.clone();
        }
    }

    /**
     * 获取自己的换装信息
     */
    public UserDressInfo getSelfDressInfo() {
        synchronized (selfLock) {
            return this.selfDressInfo == null ? null : this.selfDressInfo.clone();
        }
    }

    /**
     * The HashMap itself is not thread-safe; every access below is made while holding cacheLock.
     */
    private HashMap<Long, UserDressCache> caches = new HashMap<>();
    private final Object cacheLock = new Object();

    /**
     * 保存各个直播间所有用户的换装信息
     * @param roomId        直播间id
     * @param userInfo      用户的换装信息
     * @param value     用户的换装数字
     */
    public void putDressInfo(long roomId, UserDressInfo userInfo, String value) {
        if (roomId <= 0 || userInfo == null) {
            return;
        }
        synchronized (cacheLock) {
            // A room's cache is created on the first write for that room.
            UserDressCache cache = caches.get(roomId);
            if (cache == null) {
                cache = new UserDressCache();
                caches.put(roomId, cache);
            }
            cache.putInfo(userInfo.clone(), value);
        }
    }

    /**
     * 保存各个直播间所有用户的换装数字
     * @param roomId        直播间id
     * @param kugouId       用户id
     * @param value         用户的换装数字
     */
    public void putDressValue(long roomId, String kugouId, String value) {
        // An empty value is dropped as well, so it never overwrites a stored one.
        if (roomId <= 0 || TextUtils.isEmpty(value) || TextUtils.isEmpty(kugouId)) {
            return;
        }
        synchronized (cacheLock) {
            UserDressCache cache = caches.get(roomId);
            if (cache == null) {
                cache = new UserDressCache();
                caches.put(roomId, cache);
            }
            cache.putValue(kugouId, value);
        }
    }

    /**
     * 获取各个直播间所有用户的换装数字
     * @param roomId        直播间id
     * @param kugouId       用户id
     * @return              用户的换装数字，还未获取的话返回null
     */
    public String getDressValue(long roomId, String kugouId) {
        if (roomId <= 0 || TextUtils.isEmpty(kugouId)) {
            return null;
        }
        synchronized (cacheLock) {
            UserDressCache cache = caches.get(roomId);
            return cache == null ? null : cache.getValue(kugouId);
        }
    }

    /**
     * Returns false when the room has no cache. Returns true when no value is stored for the user,
     * since there is nothing to compare. Otherwise compares the stored value with the value saved
     * beside the info, e.g. value "5" and info value "5" gives true, and a missing info gives
     * false.
     */
    public boolean isDressValueSame(long roomId, String kugouId) {//换装数字是否和换装信息里保存的一致
        if (roomId <= 0 || TextUtils.isEmpty(kugouId)) {
            return false;
        }
        synchronized (cacheLock) {
            UserDressCache cache = caches.get(roomId);
            if (cache == null) {
                return false;
            }
            String value = cache.getValue(kugouId);
            if (TextUtils.isEmpty(value)) {
                return true;
            }
            UserDressCache.DressInfoEntry infoItem = cache.getInfoEntry(kugouId);
            String dressVa = infoItem == null ? null : infoItem.value;
            return value.equals(dressVa);
        }
    }

    /**
     * 获取各个直播间所有用户的换装信息
     * @param roomId        直播间id
     * @param kugouId       用户id
     * @return              用户的换装信息，还未获取的话返回null
     */
    public UserDressInfo getDressInfo(long roomId, String kugouId) {
        if (roomId <= 0 || TextUtils.isEmpty(kugouId)) {
            return null;
        }
        synchronized (cacheLock) {
            UserDressCache cache = caches.get(roomId);
            if (cache == null) {
                return null;
            }
            UserDressCache.DressInfoEntry infoItem = cache.getInfoEntry(kugouId);
            // Returns a clone so the cached entry is not handed out.
            return infoItem == null ? null : infoItem.info.clone();
        }
    }

    /**
     * 删除该直播间的换装信息缓存
     * @param roomId        直播间id
     */
    public void removeCache(long roomId) {
        // Drops every user's values and infos for that room in one step.
        synchronized (cacheLock) {
            caches.remove(roomId);
        }
    }

}

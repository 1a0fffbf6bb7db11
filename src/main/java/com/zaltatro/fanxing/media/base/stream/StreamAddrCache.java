/*
 * Enum singleton holding a list of cached stream entries, with every list mutation guarded by a
 * private lock. removeEntry walks the list and drops the first entry matching a room id and live
 * type.
 */
package com.zaltatro.fanxing.media.base.stream;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 拉流地址缓存,枚举类的唯一性保证
 *
 */
public enum StreamAddrCache {

    INSTANCE;

    /**
     * 缓存过期时间,默认30分钟
     */
    private long expireMillis = 30L * 60L * 1000L;
    private ArrayList<StreamCacheEntity> entries;
    private final Object lock = new Object();

    StreamAddrCache() {
        entries = new ArrayList<StreamCacheEntity>();
    }


    public void removeEntry(long roomId, int liveType) {
        if (entries != null) {
            synchronized (lock) {
                // The explicit iterator allows removal during the walk. The return after the first
                // match leaves any later duplicates in place.
                for (Iterator<StreamCacheEntity> it = entries.iterator(); it.hasNext(); ) {
                    StreamCacheEntity e = it.next();
                    if (e.isSameEntity(roomId, liveType)) {
                        it.remove();
                        AppLog.debug("StreamAddrCacheHelper", "" + e.getUpdateTimes() + "--" + e.getStreamInfo() + "--" + entries.size());
                        return;
                    }
                }
            }
        }
    }

}

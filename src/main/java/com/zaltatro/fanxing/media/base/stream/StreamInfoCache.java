/*
 * Process-wide cache of LiveStreamInfo keyed by int room id, holding at most 200 rooms in
 * least-recently-accessed order. prefetch batch-requests rooms that are missing or expired through
 * StreamInfoRequest and stores the results. getStreamInfo and removeExpired drop expired entries
 * lazily, and StreamAddrFetcher reads and fills the same instance.
 */
package com.zaltatro.fanxing.media.base.stream;

import android.content.Context;

import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.pro.base.ProtocolError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：这是一个拉流地址的缓存。
 * 单例模式，利用LinkedHashMap的访问排序和溢出淘汰机制，最多缓存200个房间的拉流地址。
 */
public class StreamInfoCache {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static StreamInfoCache instance;

    private Map<Integer, LiveStreamInfo> cache;
    /**
     * Set true when a prefetch starts and false when its callback arrives.
     */
    private boolean fetching;

    private StreamInfoCache() {
        // The true flag orders entries by access, so get counts as a use. Once a put brings the
        // size past 200, the least recently accessed entry is evicted.
        cache = new LinkedHashMap<Integer, LiveStreamInfo>(200, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Integer, LiveStreamInfo> eldest) {
                return size() > 200;
            }
        };
    }

    public static StreamInfoCache getInstance() {
        if (instance == null) {
            synchronized (StreamInfoCache.class) {
                if (instance == null) {
                    instance = new StreamInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * 接口预请求
     *
     * @param context 非空上下文
     * @param liveType 请求类型
     * @param fromHomePageRooms 房间列表
     */
    public void prefetch(Context context, int liveType, List<Integer> fromHomePageRooms) {
        // An empty or null room list does nothing.
        if (fromHomePageRooms == null || fromHomePageRooms.size() == 0)
            return;
        // A negative liveType is treated as 0.
        liveType = liveType < 0 ? 0 : liveType;
        List<Integer> toRequestRooms = new ArrayList<>();

        // 剔除缓存中已有且未过期的房间
        if (cache != null && cache.size() > 0) {
            for (Integer roomId : fromHomePageRooms) {
                if (cache.containsKey(roomId)) {
                    LiveStreamInfo streamInfo = cache.get(roomId);
                    if (streamInfo == null) {
                        cache.remove(roomId);
                    } else {
                        if (streamInfo.isExpire()) {
                            cache.remove(roomId);
                            toRequestRooms.add(roomId);
                        }
                    }
                } else {
                    toRequestRooms.add(roomId);
                }
            }
        } else {
            // With an empty cache the caller's own list is passed on as is.
            toRequestRooms = fromHomePageRooms;
        }
        fetching = true;

        // If every room is already cached and fresh, no request is sent and fetching stays true.
        if (toRequestRooms.size() == 0) {
            return;
        }

        new StreamInfoRequest(context).requestStreams(liveType, toRequestRooms, new StreamInfoRequest.RequestCallback() {
            @Override
            public void onSuccess(List<LiveStreamInfo> streamInfos) {
                fetching = false;
                if (streamInfos != null) {
                    for (LiveStreamInfo stream : streamInfos) {
                        // Each result is stored under its own room id, so rooms missing from the
                        // response are not cached. The later sweep also removes any results that
                        // are already expired.
                        putStreamInfo(stream.getRoomid(), stream);
                    }
                    removeExpired();
                }
            }

            @Override
            public void onFailure(int code, String msg, ProtocolError errorType) {
                fetching = false;
            }
        });
    }

    /**
     * 根据roomId从缓存中去拉流地址
     *
     * @param roomId 房间号
     * @return 缓存中的拉流信息，没有数据或已过期为null
     */
    public LiveStreamInfo getStreamInfo(int roomId) {
        // A room id of 0 is treated as absent.
        if (roomId == 0 || cache == null || cache.size() == 0)
            return null;
        LiveStreamInfo streamInfo = cache.get(roomId);
        // 过期则从缓存中移除该房间的拉流地址
        if (streamInfo == null) {
            return null;
        } else {
            // Expiry is checked on read. An expired entry is removed here and reported as missing.
            if (streamInfo.isExpire()) {
                cache.remove(roomId);
                return null;
            }
        }
        return streamInfo;
    }

    /**
     * 缓存中添加拉流地址
     *
     * @param roomId 房间号
     * @param streamInfo 拉流信息
     */
    public void putStreamInfo(int roomId, LiveStreamInfo streamInfo) {
        // A null info is ignored. Putting an existing room id replaces its entry.
        if (cache == null || streamInfo == null)
            return;
        cache.put(roomId, streamInfo);
    }

    /**
     * 移除房间的拉流地址（已用过或已离开的房间）
     *
     * @param roomId 房间号
     */
    public void remove(int roomId) {
        if (cache != null) {
            cache.remove(roomId);
        }
    }

    /**
     * 移除缓存中为空或已过期的拉流地址
     */
    public void removeExpired() {
        if (cache == null || cache.size() == 0)
            return;
        // Removing through the iterator avoids a ConcurrentModificationException during the sweep.
        for (Iterator<LiveStreamInfo> iterator = cache.values().iterator(); iterator.hasNext(); ) {
            LiveStreamInfo streamInfo = iterator.next();
            if (streamInfo == null || streamInfo.isExpire()) {
                iterator.remove();
            }
        }
    }
}

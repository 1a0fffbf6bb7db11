/*
 * Keeps prefetched StreamInfo objects per room id so single-room lookups can skip the network.
 * requestStreams narrows the requested ids to those missing or expired, fetches them in one
 * MultiStreamProtocol call, stores the results through putStream and then prunes expired entries.
 * getStream returns a live entry or null, dropping an expired one on the way. One lazily created
 * singleton holds the single map that all callers share.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StreamInfoCache {
    /**
     * With access order, a get counts as use, so rooms read through getStream survive eviction
     * longer than rooms that were only prefetched.
     */
    private static final int MAX_CACHED = 200;
    private Map<Integer, StreamInfo> cache;
    /**
     * Set true when requestStreams proceeds past its empty-list check, and set false when the
     * batch request answers either way.
     */
    private boolean loading;
    private static volatile StreamInfoCache instance;

    private StreamInfoCache() {
        // access-ordered map that drops the least recently used entry beyond MAX_CACHED
        cache = (new LinkedHashMap<Integer, StreamInfo>(MAX_CACHED, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(
                    Map.Entry<Integer, StreamInfo> eldest) {
                return size() > MAX_CACHED;
            }
        });
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see only a
     * fully constructed instance.
     */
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

    public void requestStreams(Context context, int count, List<Integer> roomIds) {
        // A null or empty list returns at once without touching loading.
        if (roomIds != null && roomIds.size() != 0) {
            List<Integer> tempRoomIds = new ArrayList<>();
            // When the cache is empty, every id is requested as given, duplicates included.
            if (cache != null && cache.size() > 0) {
                // only rooms that are not cached or whose cached entry expired are requested
                for (int i = 0; i < roomIds.size(); i++) {
                    Integer roomId = roomIds.get(i);
                    if (cache.containsKey(roomId)) {
                        StreamInfo info = cache.get(roomId);
                        // For ids 1, 2 and 3 with 1 live and 2 expired, only 2 and 3 are
                        // requested, and 2's old entry is removed first. A key mapped to null is
                        // removed but not requested.
                        if (info == null) {
                            cache.remove(roomId);
                        } else if (info.isExpire()) {
                            cache.remove(roomId);
                            tempRoomIds.add(roomId);
                        }
                    } else {
                        tempRoomIds.add(roomId);
                    }
                }

                roomIds = tempRoomIds;
            }

            loading = true;
            if (roomIds.size() != 0) {
                MultiStreamProtocol.MultiStreamListener listener = new MultiStreamProtocol.MultiStreamListener() {
                    @Override
                    public void onSuccess(List<StreamInfo> streamInfo) {
                        loading = false;
                        if (streamInfo != null) {
                            Iterator iterator = streamInfo.iterator();

                            while (iterator.hasNext()) {
                                StreamInfo info = (StreamInfo) iterator.next();
                                // Entries are keyed by the room id inside each returned
                                // StreamInfo, not by position in the requested list.
                                StreamInfoCache.this.putStream(info.getRoomid(), info);
                            }

                            // Pruning after insertion also clears stale entries for rooms outside
                            // this batch.
                            StreamInfoCache.this.removeExpired();
                        }

                    }

                    @Override
                    public void onFailure(int responseCode, String responseMsg, String errType) {
                        loading = false;
                    }
                };
                (new MultiStreamProtocol(context)).requestStreams(roomIds, listener);
            }
        }
    }

    public StreamInfo getStream(int rid) {
        StreamInfo info = null;
        // Room id 0 or an empty map returns null without a lookup.
        if (rid != 0 && cache != null && cache.size() != 0) {
            info = cache.get(rid);
            if (info == null) {
                info = null;
            } else if (info.isExpire()) {
                // An expired entry is removed on read, so a later requestStreams fetches that room
                // again.
                cache.remove(rid);
                return null;
            }
        }

        return info;
    }

    public void putStream(int rid, StreamInfo info) {
        // A null info is ignored, so this method never adds null values.
        if (cache != null && info != null) {
            cache.put(rid, info);
        }

    }

    public void removeExpired() {
        if (cache != null && cache.size() != 0) {
            // Removing through the iterator lets the scan change the map without a
            // ConcurrentModificationException.
            Iterator iter = cache.values().iterator();

            while (iter.hasNext()) {
                StreamInfo info = (StreamInfo) iter.next();
                if (info == null || info.isExpire()) {
                    iter.remove();
                }
            }

        }
    }

    public void removeStream(int rid) {
        if (cache != null) {
            cache.remove(rid);
        }

    }
}

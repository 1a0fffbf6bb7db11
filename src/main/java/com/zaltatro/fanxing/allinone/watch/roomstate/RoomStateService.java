package com.zaltatro.fanxing.allinone.watch.roomstate;

import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The room-state service's stream cache: stream info pushed for rooms, served until it expires.
 * (The socket that pushes room states is not part of this build.)
 */
public class RoomStateService {
    private static final RoomStateService INSTANCE = new RoomStateService();
    private final Map<Long, StreamInfo> streams = new HashMap<>();

    public static RoomStateService getInstance() {
        return INSTANCE;
    }

    /**
     * A null info is ignored, so it never clears an entry; a new info replaces the old one for
     * that room.
     */
    public synchronized void putStream(long roomId, StreamInfo info) {
        if (info != null) {
            streams.put(roomId, info);
        }
    }

    /** The cached stream of a room, or null when there is none or it expired. */
    public synchronized StreamInfo getCachedStream(long roomId) {
        // Expired entries are removed only when read; an entry never read stays in the map.
        StreamInfo info = streams.get(roomId);
        if (info != null && info.isExpire()) {
            streams.remove(roomId);
            return null;
        }
        return info;
    }
}

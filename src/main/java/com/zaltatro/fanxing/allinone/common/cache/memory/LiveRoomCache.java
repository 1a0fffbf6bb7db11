package com.zaltatro.fanxing.allinone.common.cache.memory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory values handed between the host and the live room, such as the room list the host
 * opened a room from ("LIVE_ROOM_INFOS").
 */
public class LiveRoomCache {
    private static final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static Object get(String key) {
        return values.get(key);
    }

    public static void put(String key, Object value) {
        // ConcurrentHashMap takes no null values, so putting null removes the key. get then
        // returns null, the same as for a key never set.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}

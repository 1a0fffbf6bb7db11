package com.zaltatro.fanxing.dispatcher.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Message id to message class map of a dispatch channel; keyOf answers the id of a class.
 */
public class DispatcherMap<K, V> extends LinkedHashMap<K, V> {

    /** The first key whose value is this value, or null. */
    public K keyOf(Object value) {
        // Linear scan in insertion order, so when several keys share a value the earliest-inserted
        // key is returned. A null value matches an entry holding null.
        for (Map.Entry<K, V> entry : entrySet()) {
            if (entry.getValue() == value || (value != null && value.equals(entry.getValue()))) {
                return entry.getKey();
            }
        }
        return null;
    }
}

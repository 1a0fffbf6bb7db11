/*
 * Wraps a HashMap keyed by subscriber and constrains values to MapValue.
 */
package com.zaltatro.fanxing.allinone.common.socket.collections;

import java.util.HashMap;
import java.util.Map;

public class TypedMap<T, V extends MapValue> {
    private Map<T, V> map = new HashMap();

    public void put(T subscriber, V value) {
        this.map.put(subscriber, value);
    }

    public V remove(T subscriber) {
        return this.map.remove(subscriber);
    }

    public V get(T subscriber) {
        return this.map.get(subscriber);
    }

    /**
     * Returns the live backing map, so changes made through it show up in every later get or
     * remove.
     */
    public Map<T, V> getMap() {
        return this.map;
    }
}

/*
 * Identifies a socket subscription by name and command code, plus mutable settings that do not
 * take part in equality.
 */
package com.zaltatro.fanxing.allinone.common.socket;

public class SocketKey {
    public int sequence;
    public final String name;
    public final int code;
    public String tag;
    public boolean persistent = false;
    public int priority = 1;

    public SocketKey(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public SocketKey(String name, int code, boolean persistent) {
        this.name = name;
        this.code = code;
        this.persistent = persistent;
    }

    /**
     * Only code and name decide equality; sequence, tag, persistent and priority are ignored, so
     * keys differing only in those collide in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SocketKey socketKey = (SocketKey) o;
        if (this.code != socketKey.code) {
            return false;
        }

        return this.name != null ? this.name.equals(socketKey.name) : socketKey.name == null;

    }

    /**
     * Consistent with equals: a null name counts as 0, so name null with code 5 hashes to 5.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + code;
        return result;
    }

}

/*
 * Holds a room-state config in private fields: an open flag, a timeout, a close delay and an
 * expiry in seconds, and a list of host and port addresses. Only getters are shown, so the values
 * are filled outside these methods.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class ConfigEntity implements BaseEntity {
    /**
     * True only when open equals 1, so 0, 2 or -1 all give false.
     */
    public boolean isOpen() {
        return open == 1;
    }

    private int open;
    private int timeoutSeconds;
    private int closeDelaySeconds;
    private int expireSeconds;
    private List<Address> addrs;

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public int getCloseDelaySeconds() {
        return closeDelaySeconds;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    /**
     * Returns the stored list itself, which is null if it was never filled.
     */
    public List<Address> getAddrs() {
        return addrs;
    }

    /**
     * A non-static inner class, so each Address instance belongs to an enclosing ConfigEntity.
     */
    public class Address implements BaseEntity {
        private String host;
        private int port;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }
    }
}

/*
 * Stand-in for the maker's socket SDK: the settings of one chat-socket connection (wait times
 * in ms and the protocol type that picks the module's protocol strategy).
 */
package com.zaltatro.fanxing.allinone.base.net.socket.core;

public class BaseSocketConfig {
    public long noNetworkWaitTime = 5000;
    public long retryWaitTime = 3000;
    public long updateWaitOffsetTime;
    public long updateWaitMaxTime;
    public int protocolType = 1;

    public int getProtocolType() {
        return protocolType;
    }
}

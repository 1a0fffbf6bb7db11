/*
 * Fills the inherited socket timing fields from ServerConfig at construction, so each new
 * SocketConfig takes the values ServerConfig returns at that moment.
 */
package com.zaltatro.fanxing.allinone.common.socket.config;

import com.zaltatro.fanxing.allinone.base.net.socket.core.BaseSocketConfig;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;

public class SocketConfig extends BaseSocketConfig {
    public SocketConfig() {
        this.noNetworkWaitTime = ServerConfig.getSocketWaitTimeNoNetwork();
        this.retryWaitTime = ServerConfig.getSocketWaitTimeRetry();
        this.updateWaitOffsetTime = ServerConfig.getSocketWaitOffsetTimeUpdate();
        this.updateWaitMaxTime = ServerConfig.getSocketWaitMaxTimeUpdate();
    }
}

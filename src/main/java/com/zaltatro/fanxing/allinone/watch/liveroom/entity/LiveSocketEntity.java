/*
 * Carries chat socket endpoints plus a user id and token. generateDefaultInstance builds a
 * fallback holding exactly one endpoint, taken from ServerConfig's chat host and port, and leaves
 * userId at 0 and token null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class LiveSocketEntity implements BaseEntity {
    public List<SocketInfo> socketInfo;
    public long userId;
    public String token;

    public static LiveSocketEntity generateDefaultInstance(){
        LiveSocketEntity liveSocketEntity = new LiveSocketEntity();
        List<LiveSocketEntity.SocketInfo> list = new ArrayList<>(1);
        list.add(new LiveSocketEntity.SocketInfo(ServerConfig.getChatHost(), ServerConfig.getChatPort()));
        liveSocketEntity.socketInfo = list;
        return liveSocketEntity;
    }

    /**
     * Static, so it can be created without an outer instance. The no-arg constructor leaves ip
     * null and port 0 for code that fills fields after construction.
     */
    public static class SocketInfo implements BaseEntity {
        public String ip;
        public int port;

        public SocketInfo() {
        }

        public SocketInfo(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }
    }

}

/*
 * Mutable connection settings for one server: address, credentials, timeout, path and retry count.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity;

public class ServerAddress {

    public String ip;
    public int port;

    public String token;
    public String secret;
    public int timeout;
    public long timestamp;
    public String path;
    public int retryCount;
}

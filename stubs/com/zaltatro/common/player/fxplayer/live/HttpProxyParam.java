/*
 * Stand-in for the host app's HttpProxyParam: the carrier proxy a stream may go through.
 */
package com.zaltatro.common.player.fxplayer.live;

public class HttpProxyParam {
    public String host;
    public String imsi;
    public String phoneNub;
    public String proxyIP;
    public int proxyPort;
    public int proxyType;
    public String spid;
    public String spkey;
    public String userAgent;
}

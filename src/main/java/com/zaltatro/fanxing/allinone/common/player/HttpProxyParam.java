/*
 * Mutable holder whose public fields start as null or 0 and are filled in directly by callers; it
 * carries no logic.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class HttpProxyParam implements BaseEntity{
    public static final int PROXY_DianXin = 1;

    public String host;
    public String proxyIP;
    public int proxyPort;
    public int proxyType;
    public String spid;
    public String spkey;
    public String imsi;
    public String phoneNub;
    public String userAgent;
}

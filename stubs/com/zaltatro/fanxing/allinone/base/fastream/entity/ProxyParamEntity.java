package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: the carrier proxy parameters for one URL. */
public class ProxyParamEntity {
    public int proxyType;
    public String spid;
    public String spkey;
    public String host;
    public String phoneNub;
    public String userAgent;
    public String imsi;
    public String proxyIP;
    public int proxyPort;
}

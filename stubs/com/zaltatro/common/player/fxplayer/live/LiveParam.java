/*
 * Stand-in for the host app's LiveParam: the live stream the player plays and its buffer
 * settings.
 */
package com.zaltatro.common.player.fxplayer.live;

public class LiveParam {
    public String path;
    public int timeout;
    public boolean useHardwareDecode;
    public boolean stuckDataSwitch;
    public boolean isWifi;
    public int aStuckTm;
    public int vStuckTm;
    public String dnsAddr;
    public HttpProxyParam httpProxyParam;
    public int initialCache;
    public int increaseCache;
    public boolean levelCache;
    public int slowRatio;
    public int showThreshold;
    public float prepareCacheSec;
    public float stuckCacheSec;
    public long sessionId;
    public int preSourceMatchMode;
}

/*
 * Stand-in for the host app's PreloadInfo: a stream domain the player may connect to ahead.
 */
package com.zaltatro.common.player.fxplayer.live;

public class PreloadInfo {
    public int sid;
    public String[] domain;
    public int poolsize;
    public int bgTimeOut;
    public int liveTime;
    public int pingInterval;
    public boolean onOff;
}

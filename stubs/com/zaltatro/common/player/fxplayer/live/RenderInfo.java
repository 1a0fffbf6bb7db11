/*
 * Stand-in for the host app's RenderInfo: the player's pull, decode and render counters.
 */
package com.zaltatro.common.player.fxplayer.live;

public class RenderInfo {
    public int pullCount;
    public int decodeCount;
    public int renderCount;
    public long[] pullPts = new long[0];
    public long[] pullLocalPts = new long[0];
    public long[] pullPacketSizes = new long[0];
    public long[] decodePts = new long[0];
    public long[] decodeLocalPts = new long[0];
    public long[] renderPts = new long[0];
    public long[] renderLocalPts = new long[0];
}

/*
 * Stand-in for the host app's mv.MvParam: what the MV player plays.
 */
package com.zaltatro.common.player.fxplayer.mv;

public class MvParam {
    public String path;
    public long startMs;
    public boolean useHardwareDecode;
}

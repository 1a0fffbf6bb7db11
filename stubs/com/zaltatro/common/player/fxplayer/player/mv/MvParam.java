/*
 * Stand-in for the host app's MvParam: what the MV player plays.
 */
package com.zaltatro.common.player.fxplayer.player.mv;

public class MvParam {
    public String path;
    public long startMs;
    public boolean useHardwareDecode;
    public boolean useOpenGL;
}

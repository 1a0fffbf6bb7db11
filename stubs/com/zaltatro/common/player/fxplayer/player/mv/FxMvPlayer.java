/*
 * Stand-in for the host app's MV player (see FxPlayer).
 */
package com.zaltatro.common.player.fxplayer.player.mv;

import com.zaltatro.common.player.fxplayer.player.FxPlayer;

public class FxMvPlayer extends FxPlayer {
    public void setDataSource(MvParam param) {
        setPath(param.path);
        seek((int) param.startMs);
    }
}

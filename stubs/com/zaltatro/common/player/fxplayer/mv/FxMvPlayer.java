/*
 * Stand-in for the host app's mv.FxMvPlayer: the MV player with its own listener type
 * (see FxPlayer).
 */
package com.zaltatro.common.player.fxplayer.mv;

import com.zaltatro.common.player.fxplayer.player.FxPlayer;

public class FxMvPlayer extends FxPlayer {
    public interface OnFxMvListener {
        void onEvent(FxMvPlayer player, int type, int id);

        /** The stand-in never fails, so it sends no errors, infos or data. */
        default void onError(FxMvPlayer player, int type, int id) {
        }

        default void onInfo(FxMvPlayer player, int type, int id) {
        }

        default void onData(FxMvPlayer player, int type, int id, byte[] data) {
        }
    }

    private OnFxMvListener listener;

    public void setFxMvListener(OnFxMvListener listener) {
        this.listener = listener;
    }

    public void setDataSource(MvParam param) {
        setPath(param.path);
        seek((int) param.startMs);
    }

    @Override
    protected void onEvent(int what, int extra) {
        if (listener != null) {
            listener.onEvent(this, what, extra);
        }
    }
}

package com.zaltatro.fanxing.allinone.base.fastream.control.quality;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;

/* Stand-in for the maker's FAStream player SDK: quality (rate) and line switching of a player.
 * A switch opens the player's room again with the new quality and line. */
public class QualitySwitcher {

    /** The stand-in has no quality names of its own; it shows the number. */
    public String getQualityName(int quality) {
        return String.valueOf(quality);
    }

    public void setSmartRate(int playerId, boolean open, boolean fromTip) {
    }

    public void switchQuality(int playerId, int quality, int line, int layout, final SwitchCallback callback) {
        final StreamPlayer player = StreamAgent.getInstance().getPlayer(playerId);
        if (player != null) {
            player.switchQuality(quality, line, layout);
        }
        StreamAgent.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(player != null ? 0 : -1, player != null);
                }
            }
        });
    }

    /** The 1-based index of the line among the player's lines (the stand-in has its current one), -1 if absent. */
    public int getLineIndex(int playerId, int line) {
        StreamPlayer player = StreamAgent.getInstance().getPlayer(playerId);
        return player != null && player.getLine() == line ? 1 : -1;
    }

    public interface SwitchCallback {
        void onResult(int code, boolean success);
    }
}

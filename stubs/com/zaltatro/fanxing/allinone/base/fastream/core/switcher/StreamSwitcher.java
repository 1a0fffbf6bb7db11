package com.zaltatro.fanxing.allinone.base.fastream.core.switcher;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;

/* Stand-in for the maker's FAStream player SDK: switches a player to another line by opening its
 * room again; it answers whether a player was there to switch. */
public class StreamSwitcher {

    public void switchStream(int playerId, final int sid, int packetId, final int line, final SwitchCallback callback) {
        final StreamPlayer player = StreamAgent.getInstance().getPlayer(playerId);
        if (player != null) {
            player.switchQuality(player.getQuality(), line, player.getStreamType());
        }
        StreamAgent.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSwitchResult(sid, player != null);
                }
            }
        });
    }

    public interface SwitchCallback {
        void onSwitchResult(int sid, boolean hasPublish);
    }
}

package com.zaltatro.fanxing.allinone.base.fastream.control.room;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;
import com.zaltatro.fanxing.allinone.base.fastream.service.stream.StreamInfoFetcher;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;

/* Stand-in for the maker's FAStream player SDK: a room's stream status and layouts, and a
 * player's current line and quality. */
public class RoomStreamController {

    public int getCurrentLine(int playerId) {
        StreamPlayer player = StreamAgent.getInstance().getPlayer(playerId);
        return player == null ? 0 : player.getLine();
    }

    public int getCurrentQuality(int playerId) {
        StreamPlayer player = StreamAgent.getInstance().getPlayer(playerId);
        return player == null ? 0 : player.getQuality();
    }

    /** The layouts the room's last address answer offers: 1 landscape, 2 portrait, 3 both; else the default. */
    public int getStreamLayout(int roomId, int defaultLayout) {
        StreamInfo info = StreamAgent.getInstance().getStreamInfoFetcher().getStreamInfo(roomId);
        if (info == null) {
            return defaultLayout;
        }
        return (info.supportHorizontalStream() ? 1 : 0) | (info.supportVerticalStream() ? 2 : 0);
    }

    public void requestStreamStatus(long roomId, int layout, final StatusCallback callback) {
        StreamAgent.getInstance().getStreamInfoFetcher().fetchStream(roomId, true, layout, new StreamInfoFetcher.Callback() {
            @Override
            public void onSuccess(long rid, int status, int currentLayout, boolean fromCache) {
                callback.onStatus(rid, status, currentLayout, true);
            }

            @Override
            public void onNetworkError(long rid) {
                callback.onFailure(rid);
            }

            @Override
            public void onFailure(long rid, Integer errorCode, String errorMsg) {
                callback.onError(rid, errorCode, errorMsg);
            }
        });
    }

    public interface StatusCallback {
        void onStatus(long roomId, int status, int currentLayout, boolean success);

        void onFailure(long roomId);

        void onError(long roomId, Integer code, String message);
    }
}

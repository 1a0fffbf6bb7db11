package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.os.Handler;
import android.view.View;

/**
 * What the room's view delegates ask of the room screen: host messages go through handleMessage,
 * and the player side is reached through getPlayerController.
 */
public interface MediaCallback extends Handler.Callback {

    PlayerController getPlayerController();

    /**
     * PlayerDelegate in FALiveRoomInOneActivity returns itself as the VideoHolder.
     */
    interface PlayerController {
        VideoHolder getPlayer();
    }

    interface VideoHolder {
        /**
         * The view the room video is drawn in.
         */
        View getVideoView();
    }
}

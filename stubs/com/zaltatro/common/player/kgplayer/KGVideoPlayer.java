/*
 * Stand-in for the host app's KGVideoPlayer: the host's video player (see PlayController).
 */
package com.zaltatro.common.player.kgplayer;

import android.content.Context;

import com.zaltatro.common.player.kugouplayer.PlayController;

public class KGVideoPlayer extends PlayController {
    public static KGVideoPlayer create(Context context) {
        return new KGVideoPlayer();
    }
}

/*
 * A Handler callback that can also supply its LivePlayer.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import android.os.Handler;

import com.zaltatro.fanxing.media.player.LivePlayer;

public interface MobileLivePlayerCallback extends Handler.Callback {
	LivePlayer getPlayer();
}

/*
 * Gives media delegates the player view, a PlayerApi per type and the primary player; as a
 * Handler.Callback it also takes the Messages that ViewDelegate.dispatchMessage forwards.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.os.Handler;

import com.zaltatro.fanxing.allinone.common.player.PlayerApi;
import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;

public interface MediaHost extends Handler.Callback {

	public MediaPlayerView getPlayerView();

	public PlayerApi getPlayerApi(int type);

	public PrimaryPlayer getPrimaryPlayer();

}

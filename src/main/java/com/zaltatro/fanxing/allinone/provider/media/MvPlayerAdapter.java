/*
 * Wraps FxMvPlayer behind the same PlayerAdapter interface. setDataSource builds an MvParam from
 * the path, the start offset and a hardware-decode decision, and each control call is forwarded
 * only while player is non-null. mvListener maps the player's callback codes onto the app
 * listeners, including a completion callback and extra event codes that become info codes 18, 25
 * and 26.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.zaltatro.common.player.fxplayer.hardware.HwDecodeSupport;
import com.zaltatro.common.player.fxplayer.mv.FxMvPlayer;
import com.zaltatro.common.player.fxplayer.mv.MvParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdapter;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.HardDecodeBlacklist;

public class MvPlayerAdapter implements PlayerAdapter {
	private FxMvPlayer player;
	private final String logTag = "FxLivePlayerAdapters";
	private PlayerListeners.StartListener onStartListener;
	private PlayerListeners.StopListener errorListener;
	private PlayerListeners.SizeListener progressListener;
	private PlayerListeners.BufferListener timeListener;
	private PlayerListeners.PrepareListener prepareListener;
	private PlayerListeners.InfoListener infoListener;
	private PlayerListeners.CompletionListener completionListener;

	public MvPlayerAdapter() {
		player = new FxMvPlayer();
		player.setFxMvListener(mvListener);
	}

	@Override
	public void setOnStartListener(com.zaltatro.fanxing.allinone.module.player.PlayerListeners.StartListener listener) {
		this.onStartListener = listener;

	}

	@Override
	public void setErrorListener(com.zaltatro.fanxing.allinone.module.player.PlayerListeners.StopListener listener) {
		this.errorListener = listener;
	}

	@Override
	public void setProgressListener(com.zaltatro.fanxing.allinone.module.player.PlayerListeners.SizeListener listener) {
		this.progressListener = listener;
	}

	@Override
	public void setTimeListener(com.zaltatro.fanxing.allinone.module.player.PlayerListeners.BufferListener listener) {
		this.timeListener = listener;
	}

	@Override
	public void setPrepareListener(com.zaltatro.fanxing.allinone.module.player.PlayerListeners.PrepareListener listener) {
		this.prepareListener = listener;
	}

	@Override
	public void setInfoListener(com.zaltatro.fanxing.allinone.module.player.PlayerListeners.InfoListener listener) {
		this.infoListener = listener;
	}

	public void setCompletionListener(com.zaltatro.fanxing.allinone.module.player.PlayerListeners.CompletionListener listener) {
		this.completionListener = listener;
	}

	/**
	 * param must be non-null once player exists, since its path is read at once. startMs sets
	 * where playback begins.
	 */
	@Override
	public void setDataSource(PlayerParam param) {
		if (player != null) {
			MvParam mvParam = new MvParam();
			mvParam.path = param.path;
			// Uses the same rule as the live adapter: requested, not blacklisted, and then either
			// forced with an H.264 hardware decoder present or canUseHwH264Decoder.
			if (param.useHardwareDecode && HardDecodeBlacklist.canUseHardDecode()
				&& (param.compulsionHardwareDecode && HwDecodeSupport.supportHwH264Decoder() || HwDecodeSupport
					.canUseHwH264Decoder())) {
				mvParam.useHardwareDecode = true;
			} else {
				mvParam.useHardwareDecode = false;
			}
			mvParam.startMs = param.startMs;
			Log.i("FxMvPlayer", "setPlaySource useHardwareDecode: " + mvParam.useHardwareDecode);
			player.setDataSource(mvParam);
		}
	}

	@Override
	public void startPlay() {
		if (player != null) {
			player.startPlay();
		}
	}

	@Override
	public void stopPlay() {
		if (player != null) {
			player.stopPlay();
		}
		// onInfoStart fires after the player stops, as in the live adapter.
		if (infoListener != null) {
			infoListener.onInfoStart();
		}
	}

	/**
	 * Status values 1 to 6 pass through unchanged; anything else, or a missing player, gives 0.
	 */
	@Override
	public int getPlayStatus() {
		int status = 0;
		if (player != null) {
			switch (player.getPlayStatus()) {
				case 1:
					status = 1;
					break;
				case 2:
					status = 2;
					break;
				case 3:
					status = 3;
					break;
				case 4:
					status = 4;
					break;
				case 5:
					status = 5;
					break;
				case 6:
					status = 6;
					break;
			}
		}
		return status;
	}

	@Override
	public void release() {
		if (player != null) {
			player.release();
		}

	}

	@Override
	public boolean initNewRender(Surface sur, int play_speed, int volume) {
		if (player != null) {
			return player.initNewRender(sur, play_speed, volume);
		}
		return false;
	}

	@Override
	public void releaseNewRender() {
		if (player != null) {
			player.releaseNewRender();
		}
	}

	@Override
	public int getVideoWidth() {
		return player != null ? player.getVideoWidth() : 0;
	}

	@Override
	public int getVideoHeight() {
		return player != null ? player.getVideoHeight() : 0;
	}

	/**
	 * Returns long, unlike the live adapter's int position.
	 */
	public long getPlayPositionMs() {
		return player != null ? player.getPlayPositionMs() : 0;
	}

	public long getDuration() {
		return player != null ? player.getDuration() : 0;
	}

	public void addPreLoadSource(String sourceArray) {
		if (player != null) {
			player.addPreLoadSource(sourceArray);
		}
	}

	public void seek(int ms) {
		if (player != null) {
			player.seek(ms);
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	public void setMute(boolean isMute) {
		if (player != null) {
			player.setMute(isMute);
		}
	}

	/**
	 * Event 1 and event 7 produce no callback; 8 reports completion; 6, 9 and 10 become info codes
	 * 18, 25 and 26 with the player's id.
	 */
	FxMvPlayer.OnFxMvListener mvListener = new FxMvPlayer.OnFxMvListener() {

		@Override
		public void onEvent(FxMvPlayer mp, int type, int id) {
			switch (type) {
				case 4:
					// 准备状态
					if (prepareListener != null) {
						prepareListener.onPrepared(MvPlayerAdapter.this);
					}
					break;
				case 2:
					// 播放进度回调
					if (progressListener != null) {
						progressListener.onSizeChanged(MvPlayerAdapter.this, type, id);
					}
					break;
				case 3:
					// 播放时间回调(缓冲);
					if (timeListener != null) {
						timeListener.onBuffer(id);
					}
					break;
				case 1:
					break;
				case 5:
					if (onStartListener != null) {
						onStartListener.onStart(MvPlayerAdapter.this);
					}
					break;
				case 8:
					if (completionListener != null) {
						completionListener.onCompletion();
					}
					break;
				case 6:
					if (infoListener != null) {
						infoListener
							.onInfo(MvPlayerAdapter.this, 18, id, null);
					}
					break;
				case 7:
					if (infoListener != null) {

					}
					break;
				case 9:
					if (infoListener != null) {
						infoListener.onInfo(MvPlayerAdapter.this,
							25, id, null);
					}
					break;
				case 10:
					if (infoListener != null) {
						infoListener.onInfo(MvPlayerAdapter.this,
							26, id, null);
					}
					break;
				default:
					Log.e(logTag, "onEvent:  not define event!!!");
			}
		}

		// Same mapping as the live adapter except type 1, which keeps error 3 for every id.
		@Override
		public void onError(FxMvPlayer mp, int type, int id) {
			int error = 3;
			switch (type) {
				case 1:
					break;
				case 2:
					switch (id) {
						case 3:
						case 4:
							error = 11;
							break;
						case 6:
							error = 10;
							break;
						default:
							error = 5;
							break;
					}
					break;
				case 3:
					switch (id) {
						case 2:
							error = 8;
							break;
						default:
							error = 5;
							break;
					}
					break;
				case 4:
					switch (id) {
						case 5:
						case 6:
							error = 20;
							HwDecodeSupport.decodeError();
							break;
						case 7:
							error = 21;
							HwDecodeSupport.decodeError();
							break;
						default:
							error = 5;
							break;
					}
					break;
				default:
					Log.e(logTag, "onData:  not define data!!!");
					error = 5;
			}
			if (errorListener != null && error > 0) {
				errorListener.onStop(MvPlayerAdapter.this, error, id);
			}
		}

		// Only info types 1 and 2 are mapped, to 0 and 1; others are logged and dropped.
		@Override
		public void onInfo(FxMvPlayer mp, int type, int id) {
			int info = -1;
			switch (type) {
				case 1:
					info = 0;
					break;
				case 2:
					info = 1;
					break;
				default:
					Log.e(logTag, "onData:  not define data!!!");
			}
			if (infoListener != null && info >= 0) {
				infoListener.onInfo(MvPlayerAdapter.this, info, id, null);
			}
		}

		// Types 1 and 2 become info 8 and 9; any other type still goes to PlayerMessageParser with
		// info -1, and only a non-null result reaches the listener.
		@Override
		public void onData(FxMvPlayer mp, int type, int id, byte[] data) {
			int info = -1;
			switch (type) {
				case 1:
					info = 8;
					break;
				case 2:
					info = 9;
					break;
				default:
					Log.e(logTag, "onData:  not define data!!!");
			}
			Message msg = new Message();
			msg.arg1 = info;
			msg.arg2 = id;
			msg.obj = data;
			msg = PlayerMessageParser.parseMessage(msg);
			if (infoListener != null && msg != null) {
				infoListener.onInfo(MvPlayerAdapter.this, msg.arg1, msg.arg2, msg.obj);
			}
		}

	};
}

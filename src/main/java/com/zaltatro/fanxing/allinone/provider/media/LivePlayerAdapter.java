/*
 * Wraps the live-stream FxLivePlayer behind the app's PlayerAdapter interface. setDataSource turns
 * the app's PlayerParam into the player's LiveParam and keeps it, and most control calls are
 * forwarded only while player is non-null. playerListener turns the player's numeric event, error,
 * info and data codes into the codes the app's listeners expect. A delayed switch to audio-only
 * playback is also managed here: command 0 posts audioModeSwitcher on a Handler after
 * audioModeNeedTime ms, and command 1, stopPlay, release and each new conversion in toLiveParam
 * cancel it. The audio-mode fields are written under lock, and the Runnable reads the volatile
 * flags without taking it.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.zaltatro.common.player.fxplayer.hardware.HwDecodeSupport;
import com.zaltatro.common.player.fxplayer.live.FxLivePlayer;
import com.zaltatro.common.player.fxplayer.live.HttpProxyParam;
import com.zaltatro.common.player.fxplayer.live.LiveParam;
import com.zaltatro.common.player.fxplayer.live.PreloadInfo;
import com.zaltatro.fanxing.allinone.common.player.AudioParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdapter;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.HardDecodeBlacklist;

public class LivePlayerAdapter implements PlayerAdapter {

	private FxLivePlayer player;
	private static String logTag = "FxLivePlayerAdapters";
	private AudioParam audioParam;
	private LivePlayerManager.AudioDataListener audioDataListener;
	private PlayerListeners.StartListener onStartListener;
	private PlayerListeners.StopListener errorListener;
	private PlayerListeners.SizeListener progressListener;
	private PlayerListeners.BufferListener timeListener;
	private PlayerListeners.PrepareListener prepareListener;
	private PlayerListeners.InfoListener infoListener;
	private final Object lock = new Object();
	private boolean audioModeEnabled = false;
	/**
	 * Defaults to 60 * 1000 = 60000 ms; toLiveParam overwrites it with param.audioModeNeedTime on
	 * every conversion.
	 */
	private int audioModeNeedTime = 60 * 1000;
	/**
	 * Marked volatile because switchToAudioOnly checks it on the Handler's thread without holding
	 * lock, so a cancel that lands just before the Runnable runs is still seen.
	 */
	private volatile boolean audioModeActive = false;
	/**
	 * new Handler() binds to the Looper of the thread that builds the adapter, so that thread must
	 * have a Looper and the audio switch runs on it.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds the LiveParam from the last setDataSource; switchToAudioOnly reuses its path to reopen
	 * the stream.
	 */
	private volatile LiveParam liveParam;

	/**
	 * 切换音频模式；
	 */
	private Runnable audioModeSwitcher = new Runnable() {
		@Override
		public void run() {
			switchToAudioOnly();

		}
	};

	/**
	 * Static: the infos go to the FxLivePlayer class as a whole, not to one instance.
	 */
	public static void addPreloadInfos(PreloadInfo[] infos) {
		FxLivePlayer.addPreloadInfo(infos);
	}

	/**
	 * Instance field initializers run before the constructor body, so playerListener is already
	 * set when it is registered here.
	 */
	public LivePlayerAdapter() {
		player = new FxLivePlayer();
		player.setFxPlayerListener(playerListener);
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


	private void switchToAudioOnly() {
		if (audioModeActive && player != null && (player.getStreamPlayMode() != 1)) {
			// 直播流，需要替换播放url
			if (liveParam != null && liveParam.path.contains("http://") && liveParam.path.contains(".flv")) {
				player.stopPlay();
				String oldPath = liveParam.path;
				liveParam.path += "&only-audio=1"; // 拼接only-audio
				player.setDataSource(liveParam);
				liveParam.path = oldPath; // 恢复之前的路径，方便下次继续拼接only-audio
			}
			player.setAudioMode(true);
			Log.i(logTag, "mPlayer.setAudioMode(true);");
		}
	}

	/**
	 * Commands: 0 schedules the audio-only switch, 1 cancels it and leaves audio mode, 2 mutes, 3
	 * unmutes; any other value does nothing.
	 */
	public void handleAudioCommand(int cmd) {
		if (player == null) {
			return;
		}
		switch (cmd) {
			case 0:
				// 延时切换到纯音频模式
				synchronized (lock) {
					if (audioModeEnabled) {
						// Each command 0 posts the same Runnable again; removeCallbacks drops
						// every pending post of it, so one cancel clears them all.
						handler.postDelayed(audioModeSwitcher, audioModeNeedTime);
						audioModeActive = true;
					}

				}
				break;
			case 1:
				// 取消纯音频模式
				synchronized (lock) {
					if (audioModeEnabled) {
						handler.removeCallbacks(audioModeSwitcher);
						audioModeActive = false;
					}
					// Runs even when audio-mode switching is disabled, so command 1 always asks
					// the player to leave audio mode.
					player.setAudioMode(false);
				}
				break;
			case 2:
				player.setMute(true);
				break;
			case 3:
				player.setMute(false);
			default:
				break;
		}
	}

	/**
	 * Copies field by field into the player's own PreloadInfo type; the element passed in must be
	 * non-null.
	 */
	private PreloadInfo toLivePreloadInfo(com.zaltatro.fanxing.allinone.common.player.PreloadInfo preloadInfo) {
		PreloadInfo sdkPreloadInfo = new PreloadInfo();
		sdkPreloadInfo.sid = preloadInfo.sid;
		sdkPreloadInfo.domain = preloadInfo.domain;
		sdkPreloadInfo.poolsize = preloadInfo.poolsize;
		sdkPreloadInfo.bgTimeOut = preloadInfo.bgTimeOut;
		sdkPreloadInfo.liveTime = preloadInfo.liveTime;
		sdkPreloadInfo.pingInterval = preloadInfo.pingInterval;
		sdkPreloadInfo.onOff = preloadInfo.onOff;
		return sdkPreloadInfo;
	}

	/**
	 * Returns null for a null input, so a LiveParam without proxy settings carries a null
	 * httpProxyParam.
	 */
	private HttpProxyParam toLiveProxyParam(com.zaltatro.fanxing.allinone.common.player.HttpProxyParam param) {
		HttpProxyParam livePararm = null;
		if (param != null) {
			livePararm = new HttpProxyParam();
			livePararm.proxyType = param.proxyType;
			livePararm.spid = param.spid;
			livePararm.spkey = param.spkey;
			livePararm.host = param.host;
			livePararm.phoneNub = param.phoneNub;
			livePararm.userAgent = param.userAgent;
			livePararm.imsi = param.imsi;
			livePararm.proxyIP = param.proxyIP;
			livePararm.proxyPort = param.proxyPort;
		}
		return livePararm;
	}

	/**
	 * Returns null for a null param. Besides building the LiveParam, it registers preload infos
	 * globally and resets the audio-mode state, so setDataSource and addPreSource both cancel any
	 * pending audio switch.
	 */
	private LiveParam toLiveParam(PlayerParam param) {
		LiveParam livePararm = null;
		if (param != null) {
			livePararm = new LiveParam();
			livePararm.path = param.path;
			livePararm.timeout = param.timeout;
			livePararm.dnsAddr = param.dnsAddr;
			// && binds tighter than ||, so hardware decode needs the request flag and the
			// blacklist check, and then either (forced and the device supports an H.264 hardware
			// decoder) or canUseHwH264Decoder. Example: request true, forced false, canUse false
			// gives false.
			if (param.useHardwareDecode && HardDecodeBlacklist.canUseHardDecode() && (param.compulsionHardwareDecode && HwDecodeSupport.supportHwH264Decoder() || HwDecodeSupport.canUseHwH264Decoder())) {
				livePararm.useHardwareDecode = true;
			} else {
				livePararm.useHardwareDecode = false;
			}
			livePararm.stuckDataSwitch = param.stuckDataSwitch;
			livePararm.isWifi = param.isWifi;
			livePararm.aStuckTm = param.aStuckTm;
			livePararm.vStuckTm = param.vStuckTm;
			// Preload registration happens only on Android M (API 23) and later, and a null or
			// empty array is skipped.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (param.preloadInfo != null && param.preloadInfo.length > 0) {
					PreloadInfo[] sdkPreloadInfo = new PreloadInfo[param.preloadInfo.length];
					for (int i = 0; i < param.preloadInfo.length; i++) {
						sdkPreloadInfo[i] = toLivePreloadInfo(param.preloadInfo[i]);
					}
					LivePlayerAdapter.addPreloadInfos(sdkPreloadInfo);
				}
			}
			// Without a pullStreamConfig the cache fields keep the LiveParam defaults.
			if (param.pullStreamConfig != null) {
				livePararm.levelCache = param.pullStreamConfig.levelCache;
				livePararm.initialCache = param.pullStreamConfig.initialCache;
				livePararm.increaseCache = param.pullStreamConfig.increaseCache;
				livePararm.slowRatio = param.pullStreamConfig.slowRatio;
				livePararm.showThreshold = param.pullStreamConfig.showThreshold;
				livePararm.prepareCacheSec = param.pullStreamConfig.prepareCacheSec;
				livePararm.stuckCacheSec = param.pullStreamConfig.stuckCacheSec;
			}
			// Cancels any pending switch before loading the new delay and switch flag, so a
			// Runnable scheduled for the old source cannot fire under the new settings.
			synchronized (LivePlayerAdapter.this.lock) {
				handler.removeCallbacks(audioModeSwitcher);
				audioModeActive = false;
				audioModeNeedTime = param.audioModeNeedTime;
				audioModeEnabled = param.audioModeSwitch;
			}
			livePararm.sessionId = param.sessionId;
			livePararm.preSourceMatchMode = param.preSourceMatchMode;
			livePararm.httpProxyParam = toLiveProxyParam(param.httpProxyParam);
			Log.i("FxPlayer", "setPlaySource useHardwareDecode: " + livePararm.useHardwareDecode);
		}
		return livePararm;
	}

	@Override
	public void setDataSource(PlayerParam param) {
		if (player != null) {
			// Stored before being passed on so switchToAudioOnly can later rebuild the URL from
			// it; a null param stores and passes null.
			liveParam = toLiveParam(param);
			player.setDataSource(liveParam);// 设置直播流播放
		}
	}

	@Override
	public void startPlay() {
		if (player != null) {
			player.startPlay(); // 启动播放器
		}
	}

	@Override
	public void stopPlay() {
		// The pending switch is cancelled only when switching is enabled; otherwise no command 0
		// could have posted it.
		synchronized (lock) {
			if (audioModeEnabled) {
				handler.removeCallbacks(audioModeSwitcher);
				audioModeActive = false;
			}
		}
		if (player != null) {
			player.stopPlay(); // 停止播放器
		}
		// The info listener is told through onInfoStart only after the player has stopped.
		if (infoListener != null) {
			infoListener.onInfoStart();
		}
	}

	/**
	 * Translates the player's status into the app's values: 1 to 3 pass through, 4 becomes 5, 5
	 * becomes 6, and any other value or a missing player gives 0, so 4 is never returned.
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
					status = 5;
					break;
				case 5:
					status = 6;
					break;

			}
		}
		return status;
	}

	@Override
	public void release() {
		if (handler != null) {
			// Removes the pending switch whether or not switching is enabled, so it cannot run
			// against a released player.
			handler.removeCallbacks(audioModeSwitcher);
		}
		if (player != null) {
			player.release(); // 释放播放器
		}
	}

	public void enableLyricSync(boolean flag) {
		if (player != null) {
			player.enableLyricSync(flag); // 打开歌词同步
		}
	}

	public void setPlaySpeedParam(double s1, double s2, int ms1, int ms2, boolean flag) {
		if (player != null) {
			player.setPlaySpeedParam(s1, s2, ms1, ms2, flag);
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

	public int getStreamPlayMode() {
		return player != null ? player.getStreamPlayMode() : 0;
	}

	public int getPlayPositionMs() {
		return player != null ? player.getPlayPositionMs() : 0;
	}

	/**
	 * Fills the caller's RenderInfo, which must be non-null, from a fresh player-side RenderInfo;
	 * with no player it is left unchanged.
	 */
	public void getVideoRenderInfo(RenderInfo renderInfo) {
		if (player != null) {
			com.zaltatro.common.player.fxplayer.live.RenderInfo renderInfo1 = new com.zaltatro.common.player.fxplayer.live.RenderInfo();
			player.getVideoRenderInfo(renderInfo1);
			renderInfo.pullCount = renderInfo1.pullCount;
			renderInfo.decodeCount = renderInfo1.decodeCount;
			renderInfo.renderCount = renderInfo1.renderCount;
			renderInfo.pullPts = renderInfo1.pullPts;
			renderInfo.pullLocalPts = renderInfo1.pullLocalPts;
			renderInfo.pullPacketSizes = renderInfo1.pullPacketSizes;
			renderInfo.decodePts = renderInfo1.decodePts;
			renderInfo.decodeLocalPts = renderInfo1.decodeLocalPts;
			renderInfo.renderPts = renderInfo1.renderPts;
			renderInfo.renderLocalPts = renderInfo1.renderLocalPts;
		}
	}

	/**
	 * Does the same copy as getVideoRenderInfo.
	 */
	public void fetchVideoRenderInfo(RenderInfo renderInfo) {
		if (player != null) {
			com.zaltatro.common.player.fxplayer.live.RenderInfo renderInfo1 = new com.zaltatro.common.player.fxplayer.live.RenderInfo();
			player.getVideoRenderInfo(renderInfo1);
			renderInfo.pullCount = renderInfo1.pullCount;
			renderInfo.decodeCount = renderInfo1.decodeCount;
			renderInfo.renderCount = renderInfo1.renderCount;
			renderInfo.pullPts = renderInfo1.pullPts;
			renderInfo.pullLocalPts = renderInfo1.pullLocalPts;
			renderInfo.pullPacketSizes = renderInfo1.pullPacketSizes;
			renderInfo.decodePts = renderInfo1.decodePts;
			renderInfo.decodeLocalPts = renderInfo1.decodeLocalPts;
			renderInfo.renderPts = renderInfo1.renderPts;
			renderInfo.renderLocalPts = renderInfo1.renderLocalPts;
		}

	}

	public String getMetaDataValue(String key) {
		return player != null ? player.getMetaDataValue(key) : null;
	}

	public int[] getCacheDataDuration() {
		// Returns null rather than an empty array when there is no player.
		return player != null ? player.getCacheDataDuration() : null;
	}

	public int getPullStreamNetSpeed() {
		return player != null ? player.getPullStreamNetSpeed() : 0;
	}

	public void openAudioEffect(int preset) {
		if (player != null) {
			player.openAudioEffect(preset);
		}
	}

	public void closeAudioEffect() {
		if (player != null) {
			player.closeAudioEffect();
		}
	}

	/**
	 * toLiveParam here also resets the audio-mode state and registers preloads, but liveParam is
	 * not replaced, so the audio switch still uses the main source's path.
	 */
	public void addPreSource(PlayerParam param) {
		if (player != null) {
			player.addPreSource(toLiveParam(param));
		}

	}

	public void closePreSource() {
		if (player != null) {
			player.closePreSource();
		}
	}

	public boolean isStreamConnecting() {
		return player != null ? player.isStreamConnecting() : false;
	}

	public void setDataCollectEvent(int type) {
		if (player != null) {
			player.setDataCollectEvent(type);
		}
	}

	/**
	 * Event codes: 4 reports prepared, 2 goes to the size listener with type and id, 3 passes id
	 * to the buffer listener, 1 sets CDN block flag 3 on the player, and 5 reports start.
	 */
	FxLivePlayer.OnFxPlayerListener playerListener = new FxLivePlayer.OnFxPlayerListener() {
		@Override
		public void onEvent(FxLivePlayer mp, int type, int id) {
			switch (type) {
				case 4:
					// 准备状态
					if (prepareListener != null) {
						prepareListener.onPrepared(LivePlayerAdapter.this);
					}
					break;
				case 2:
					// 播放进度回调
					if (progressListener != null) {
						progressListener.onSizeChanged(LivePlayerAdapter.this, type, id);
					}
					break;
				case 3:
					// 播放时间回调(缓冲);
					if (timeListener != null) {
						timeListener.onBuffer(id);
					}
					break;
				case 1:
					if (player != null) {
						player.setCDNBlockFlag(3);
					}
					break;
				case 5:
					if (onStartListener != null) {
						onStartListener.onStart(LivePlayerAdapter.this);
					}
					break;
				default:
					Log.e(logTag, "onEvent:  not define event!!!");
			}
		}

		// Starts from error 3 and refines it by type and id, for example type 2 with id 6 gives 10
		// and type 3 with id 2 gives 8. Type 4 with ids 5 to 7 also calls
		// HwDecodeSupport.decodeError(). Type 1 ids other than 9999 and 10005 stay 3, and unknown
		// types give 5. The listener gets the player's original id.
		@Override
		public void onError(FxLivePlayer mp, int type, int id) {
			int error = 3;
			switch (type) {
				case 1:
					switch (id) {
						case 9999:
						case 10005:
							error = 4;
							break;
						default:
							break;
					}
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
				errorListener.onStop(LivePlayerAdapter.this, error, id);
			}
		}

		@Override
		public void onInfo(FxLivePlayer mp, int type, int id) {
			// -1 marks an unmapped type; such types, including 7, are logged and never reach the
			// listener.
			int info = -1;
			switch (type) {
				case 1:
					info = 0;
					break;
				case 2:
					info = 1;
					break;
				case 3:
					info = 16;
					break;
				case 4:
					info = 23;
					break;
				case 5:
					info = 21;
					break;
				case 6:
					info = 22;
					break;
				case 8:
					info = 20;
					break;
				case 9:
					info = 27;
					break;
				default:
					Log.e(logTag, "onData:  not define data!!!");
			}
			if (infoListener != null && info >= 0) {
				infoListener.onInfo(LivePlayerAdapter.this, info, id, null);
			}
		}

		// Data types become info codes 8, 9, 14, 15, 6 and 7; type 5 instead hands the raw bytes
		// to audioDataListener, with channels and sample rate from audioParam, and leaves info at
		// -1.
		@Override
		public void onData(FxLivePlayer mp, int type, int id, byte[] data) {
			int info = -1;

			switch (type) {
				case 1:
					info = 8;
					break;
				case 2:
					info = 9;
					break;
				case 3:
					info = 14;
					break;
				case 4:
					info = 15;
					break;
				case 5:
					// 数据回调方法;
					if (audioDataListener != null) {
						audioDataListener.onAudioData(data, audioParam.channels, audioParam.sample_rate);
					}
					break;
				case 6:
					info = 6;
					break;
				case 7:
					info = 7;
					break;
				default:
					Log.e(logTag, "onData:  not define data!!!");
			}
			// The Message only carries info, id and payload into PlayerMessageParser and is never
			// sent to a Handler; a null result from the parser means nothing is forwarded.
			Message msg = new Message();
			msg.arg1 = info;
			msg.arg2 = id;
			msg.obj = data;
			msg = PlayerMessageParser.parseMessage(msg);
			if (infoListener != null && msg != null) {
				infoListener.onInfo(LivePlayerAdapter.this, msg.arg1, msg.arg2, msg.obj);
			}
		}
	};
}

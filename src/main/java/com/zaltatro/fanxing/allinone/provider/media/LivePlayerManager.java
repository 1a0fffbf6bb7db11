/*
 * Wraps a LivePlayerAdapter that exists only when the native library loads, so each method guards
 * on player and does nothing, or returns 0, false or null, without it. The static initializer
 * starts MediaConfigManager's background fetches, and prepare copies their results and this
 * instance's timeouts into the PlayerParam before handing it to the adapter. The constructor
 * registers eventHandler with MediaControlRegistry. prepare and start activate it and register key
 * 5 unless setEnabled(false) was called, and release unregisters both. Requests arriving through
 * askStop, askPauseVolume and askResumeVolume are routed back to stop, pauseVolume and
 * resumeVolume.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.zaltatro.common.media.MediaControlCallback;
import com.zaltatro.common.media.MediaControlHandler;
import com.zaltatro.common.player.kugouplayer.LibraryManager;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.FrameResortParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;
import com.zaltatro.framework.service.ipc.core.media.control.MediaControlRegistry;

public class LivePlayerManager implements MediaControlCallback, PlayerListeners  {

	static {
		// Runs once when the class loads, before the first constructor. init only schedules
		// background work, so an early prepare can still read the default values and a null
		// preload array.
		MediaConfigManager.init();
	}

	/**
	 * Guards only the adapter release call in this class.
	 */
	private Object lock = new Object();

	private boolean libraryLoaded = false;
	private LivePlayerAdapter player = null;

	private Object playData;
	private boolean started;
	/**
	 * Volatile because setEnabled writes it and registerEvents reads it, possibly from different
	 * threads.
	 */
	private volatile boolean enabled = true;
	protected MediaControlHandler eventHandler = new MediaControlHandler(this) ;

	private BindingSurface bindingSurface;

	/**
	 * These three values are copied into each PlayerParam by prepare, so a change affects only
	 * later prepare calls.
	 */
	private int timeout = 2;
	private int aStuckTimeout = 150;
	private int vStuckTimeout = 300;

	public LivePlayerManager(Context context) {
		// If loading fails, player stays null for the life of the object, but the handler is still
		// registered below.
		libraryLoaded = LibraryManager.loadLibrary();
		if (libraryLoaded) {
			player = new LivePlayerAdapter();
		}
		MediaControlRegistry.registerHandler(eventHandler);
	}

	public void setTimeout(int timeout){
		this.timeout = timeout;
	}

	public void setStuckTimeouts(int aStuckTimeout,int vStuckTimeout){
		this.aStuckTimeout = aStuckTimeout;
		this.vStuckTimeout = vStuckTimeout;
	}

	public void setCallback(StartListener listener) {
		if (player!=null) {
			player.setOnStartListener(listener);
		}
	}

	public void setCallback(StopListener listener) {
		if (player!=null) {
			player.setErrorListener(listener);
		}
	}

	public void setCallback(SizeListener listener) {
		if (player!=null) {
			player.setProgressListener(listener);
		}
	}

	public void setCallback(BufferListener listener) {
		if (player!=null) {
			player.setTimeListener(listener);
		}
	}

	public void setCallback(PrepareListener listener) {
		if (player!=null) {
		    player.setPrepareListener(listener);
		}
	}

	public void setCallback(InfoListener listener) {
		if (player!=null) {
		    player.setInfoListener(listener);
		}
	}

	public void pauseVolume(){
		if (player !=null) {
			player.handleAudioCommand(2);
		}
	}

	public void resumeVolume(){
		if (player !=null) {
			player.handleAudioCommand(3);
		}
	}

	/**
	 * Only states 0 to 3 are forwarded, and any other value is ignored. pauseVolume and
	 * resumeVolume send 2 and 3 through the same adapter call.
	 */
	public void setState(int state) {
		switch (state) {
		case 0:
		case 1:
		case 2:
		case 3:
			if (player !=null) {
				player.handleAudioCommand(state);
			}
			break;
		}
	}

	/**
	 * param must be non-null, because it is written even when there is no player. The return value
	 * of registerEvents is ignored, so a disabled manager still sets the data source, just without
	 * activating its handler.
	 */
	public void prepare(PlayerParam param) {
		registerEvents();
		param.preloadInfo = MediaConfigManager.getPreloadInfos();
		param.pullStreamConfig = MediaConfigManager.getPullStreamConfig();
		param.audioModeSwitch= MediaConfigManager.isAudioModeSwitch();
		param.audioModeNeedTime = MediaConfigManager.getAudioModeNeedTime();
		param.timeout = timeout;
		param.aStuckTm = aStuckTimeout;
		param.vStuckTm = vStuckTimeout;
		if (player !=null) {
			player.setDataSource(param);
		}
	}

	public void start() {
		registerEvents();
		if (player != null) {
			player.startPlay();
			// started becomes true only when an adapter actually received startPlay.
			started = true;
		}
	}

	public void stop() {
		if (player != null) {
			player.stopPlay();
		}
		// started is set by start when a player exists and cleared here.
		started = false;
		playData = null;
	}

	public boolean isStarted() {
		return started;
	}

	public Object getPlayData() {
		return playData;
	}

	public boolean isPaused() {
		// Status 3 is reported as paused here and status 6 as buffering in isBuffering. Both are
		// false without a player.
		return player != null && 3 == player.getPlayStatus();
	}

	public boolean isBuffering() {
		return player != null && 6 == player.getPlayStatus();
	}

	public void reset() {
		// do nothing
	}

	public void release() {
		synchronized (lock) {
			if (player !=null) {
				player.release();
			}
		}
		// Unregistration runs whether or not a player exists, and uses the same fixed key that
		// registerEvents registered.
		MediaControlRegistry.unregisterHandler(eventHandler);
		MediaControlRegistry.unregisterPlayerKey(getEventKey());
	}

	public long getTimestampOffset() {
		return 0;
	}

	public long getCurrentPosition() {
		if (player==null) {
			return 0L;
		}
		return player.getPlayPositionMs();
	}

	public void setMute(boolean mute) {
		if (player !=null) {
			// The mute flag is passed unchanged as the argument of enableLyricSync.
			player.enableLyricSync(mute);
		}
	}

	public void flush() {
		if (player !=null) {
			player.closeAudioEffect();
		}
	}

	public void setRenderInfo(FrameResortParam param) {
		if (player !=null) {
			// Only logs. The FrameResortParam is not used.
			Log.i("LivePlayerManager", "new player don't need setRenderParam");
		}
	}

	public void setRenderInfo(RenderInfo renderInfo) {
		if (player !=null) {
		    player.getVideoRenderInfo(renderInfo);
		}
	}

	public void updateRenderInfo(RenderInfo renderInfo) {
		if (player !=null) {
			player.fetchVideoRenderInfo(renderInfo);
		}
	}

	public void setPlaceholder(int flag) {
	}

	public long getVideoSize() {
		return 0;
	}

	public void setPlaceholderFlag(boolean bFlag) {
	}

	/**
	 * 设置智能缓冲参数
	 */
	public void setSmartBuffer(SmartBufferParam config) {
		if (player !=null) {
			// config is dereferenced only when a player exists, so a null config is harmless
			// without one.
			player.setPlaySpeedParam(config.getMinCacheTime(),config.getNormalCacheTime(),config.getMinSpeed(),config.getNormalSpeed(),config.isUseSpeedUp());
		}
	}

	public void setPlaybackRate(int rate){
		if (player !=null) {
			player.setDataCollectEvent(rate);
		}
	}

	public void updatePlayerParam(PlayerParam param){
		if(player !=null){
			player.addPreSource(param);
		}
	}

	public int[] getDroppedFrames(){
		// Returns the adapter's getCacheDataDuration array, or null without a player, so callers
		// must check for null.
		return player !=null?player.getCacheDataDuration():null;
	}

	public int getCurrentPositionDroppedFrames(){
		return player !=null?player.getPullStreamNetSpeed():0;
	}

	public String getPlayerInfo(String name){
		return player !=null?player.getMetaDataValue(name):null;
	}

	public BindingSurface getBindingSurface() {
		return bindingSurface;
	}

	/**
	 * bindingSurface is replaced only when initNewRender succeeds. On failure the previous binding
	 * stays in place and false is returned.
	 */
	public boolean setSurface(Surface surface, int width, int height) {
		boolean newSuc = false;
		if (player != null) {
			newSuc = player.initNewRender(surface, width, height);
			if(newSuc) {
				bindingSurface = new BindingSurface(surface, width, height);
			}else {
				AppLog.error("KugouPlayer", "渲染初始化失败");
			}
		}
		return newSuc;
	}

	public void pause() {
		if(player!=null){
			player.closePreSource();
		}
	}

	public boolean isSeekable() {
		return player != null && player.isStreamConnecting();
	}

	public void     setEnabled(boolean enabled) {
		// Repeating the current value does nothing. Enabling only re-registers the handler, and
		// the player key comes back on the next prepare or start through registerEvents.
		if (this.enabled != enabled) {
			if (!enabled) {
				MediaControlRegistry.unregisterHandler(eventHandler);
				MediaControlRegistry.unregisterPlayerKey(getEventKey());
				this.enabled = false;
			} else {
				MediaControlRegistry.registerHandler(eventHandler);
				this.enabled = true;
			}
		}
	}

	public void releaseRender() {

		if (player != null) {
			player.releaseNewRender();
			// The binding is cleared only when a player exists to release the renderer.
			bindingSurface = null;
		}
	}

	public void setVolume(int volume){
		if(player!=null){
			player.openAudioEffect(volume);
		}
	}

	/**
	 * When disabled, it returns false without touching the registry.
	 */
	public boolean registerEvents() {
		if (!enabled) {
			return false;
		}
		MediaControlRegistry.activateHandler(eventHandler);
		MediaControlRegistry.registerPlayerKey(getEventKey());
		return true;
	}

	public int getEventKey() {
		// Every instance uses key 5, whereas LivePlayerWrapper uses its hashCode.
		return 5;
	}

    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    public int getVideoBitrate() {
        // Returns the adapter's stream play mode, or 0 without a player.
        return player != null ? player.getStreamPlayMode() : 0;
    }

    @Override
    public void askStop() {
	    stop();
    }

    @Override
    public void askPauseVolume() {
        pauseVolume();
    }

    @Override
    public void askResumeVolume() {
        resumeVolume();
    }

	/**
	 * 音频数据监听抽象接口
	 */
	public interface AudioDataListener {

		/**
		 * 实时回调音频数据
		 */
		void onAudioData(byte[] data, int length, int rate);
	}

}

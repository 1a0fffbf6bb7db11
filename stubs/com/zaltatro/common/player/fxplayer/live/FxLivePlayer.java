/*
 * Stand-in for the host app's live-stream player (see FxPlayer): it "plays" the stream path,
 * reporting prepared, started and first frame to its listener; it pulls and decodes nothing.
 */
package com.zaltatro.common.player.fxplayer.live;

import com.zaltatro.common.player.fxplayer.player.FxPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FxLivePlayer extends FxPlayer {
    public interface OnFxPlayerListener {
        void onEvent(FxLivePlayer player, int type, int id);

        void onError(FxLivePlayer player, int type, int id);

        void onInfo(FxLivePlayer player, int type, int id);

        void onData(FxLivePlayer player, int type, int id, byte[] data);
    }

    private static final List<PreloadInfo> PRELOAD = new ArrayList<>();
    private OnFxPlayerListener listener;
    private boolean audioMode;
    private String preSource;

    /** Registers stream domains to connect to ahead (the stand-in keeps them). */
    public static synchronized void addPreloadInfo(PreloadInfo[] infos) {
        if (infos != null) {
            PRELOAD.addAll(Arrays.asList(infos));
        }
    }

    public void setFxPlayerListener(OnFxPlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(LiveParam param) {
        setPath(param.path);
    }

    public void addPreSource(LiveParam param) {
        preSource = param.path;
    }

    public void closePreSource() {
        preSource = null;
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    /** 1: audio only, 0: audio and video. */
    public int getStreamPlayMode() {
        return audioMode ? 1 : 0;
    }

    public boolean isStreamConnecting() {
        return getPlayStatus() == STATUS_PREPARING;
    }

    public void getVideoRenderInfo(RenderInfo info) {
    }

    public String getMetaDataValue(String key) {
        return null;
    }

    public int[] getCacheDataDuration() {
        return null;
    }

    public int getPullStreamNetSpeed() {
        return 0;
    }

    public void setCDNBlockFlag(int flag) {
    }

    public void setDataCollectEvent(int type) {
    }

    public void enableLyricSync(boolean enable) {
    }

    public void openAudioEffect(int preset) {
    }

    public void closeAudioEffect() {
    }

    public void setPlaySpeedParam(double s1, double s2, int ms1, int ms2, boolean flag) {
    }

    @Override
    protected void onEvent(int what, int extra) {
        if (listener != null) {
            listener.onEvent(this, what, extra);
        }
    }

    @Override
    protected void onInfo(int what, int extra) {
        if (listener != null) {
            listener.onInfo(this, what, extra);
        }
    }
}

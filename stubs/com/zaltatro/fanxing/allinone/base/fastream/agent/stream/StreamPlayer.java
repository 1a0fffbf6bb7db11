package com.zaltatro.fanxing.allinone.base.fastream.agent.stream;

import android.text.TextUtils;
import android.view.Surface;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.service.stream.StreamInfoFetcher;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;

/* Stand-in for the maker's FAStream native live player. It decodes and draws nothing: given a
 * room (its address is fetched through the agent's StreamInfoFetcher) or a URL, it reports
 * prepared, then first frame (with a video size taken from the layout: 1 landscape, else
 * portrait) and render finish to the player's listeners, each posted on the main thread. */
public class StreamPlayer implements FAStream {
    private static int nextPlayerId = 1;

    private final int playerId;
    private long roomId;
    private String streamUrl;
    private int streamType;
    private int layout;
    private int mediaMode;
    private int playState;
    private int headsetMode;
    private int audioMode;
    private int videoWidth;
    private int videoHeight;
    private boolean playing;
    private boolean preloadReady;
    private int line;
    private int quality;
    private Surface surface;
    /** Bumped by every open and stop, so events of an older open are dropped. */
    private int session;

    public StreamPlayer(int streamType) {
        synchronized (StreamPlayer.class) {
            this.playerId = nextPlayerId++;
        }
        this.streamType = streamType;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    @Override
    public int getStreamType() {
        return streamType;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public void setMediaMode(int mediaMode) {
        this.mediaMode = mediaMode;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setHeadsetMode(int headsetMode) {
        this.headsetMode = headsetMode;
    }

    /** The sound effect's audio mode; the stand-in plays no sound. */
    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getLine() {
        return line;
    }

    public int getQuality() {
        return quality;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** The layouts the room's stream offers (1 landscape, 2 portrait). */
    public int[] getLayouts() {
        StreamInfo info = StreamAgent.getInstance().getStreamInfoFetcher().getStreamInfo(roomId);
        if (info == null) {
            return new int[]{layout};
        }
        if (info.supportHorizontalStream() && info.supportVerticalStream()) {
            return new int[]{1, 2};
        }
        return new int[]{info.supportHorizontalStream() ? 1 : 2};
    }

    /** Fetches the address for another layout ahead of a switch; 0 when the request went out. */
    public int preloadLayout(int layout) {
        preloadReady = false;
        StreamAgent.getInstance().getStreamInfoFetcher().requestStreamInfo(roomId, layout, new StreamInfoFetcher.Callback() {
            @Override
            public void onSuccess(long rid, int status, int currentLayout, boolean fromCache) {
                preloadReady = true;
            }

            @Override
            public void onNetworkError(long rid) {
            }

            @Override
            public void onFailure(long rid, Integer errorCode, String errorMsg) {
            }
        });
        return 0;
    }

    public boolean isPreloadReady() {
        return preloadReady;
    }

    public void startChorusRecord(String path) {
    }

    public void stopChorusRecord() {
    }

    /** Opens the room's live stream in the given layout. */
    public void open(final long roomId, final int layout) {
        this.roomId = roomId;
        final int token = ++session;
        StreamAgent.getInstance().getStreamInfoFetcher().requestStreamInfo(roomId, layout, new StreamInfoFetcher.Callback() {
            @Override
            public void onSuccess(long rid, int status, int currentLayout, boolean fromCache) {
                if (token != session) {
                    return;
                }
                StreamInfo info = StreamAgent.getInstance().getStreamInfoFetcher().getStreamInfo(rid);
                String url = info == null ? null : info.nextStreamSrc();
                if (TextUtils.isEmpty(url)) {
                    fail(token, layout, -1);
                } else {
                    play(token, url, currentLayout);
                }
            }

            @Override
            public void onNetworkError(long rid) {
                fail(token, layout, -2);
            }

            @Override
            public void onFailure(long rid, Integer errorCode, String errorMsg) {
                fail(token, layout, errorCode == null ? -1 : errorCode);
            }
        });
    }

    /** Opens a given stream URL (replay, MV or a known address). */
    public void openUrl(long roomId, String url, int layout) {
        this.roomId = roomId;
        play(++session, url, layout);
    }

    /** Switches line and quality by opening the room again. */
    public void switchQuality(int quality, int line, int layout) {
        this.quality = quality;
        this.line = line;
        if (roomId > 0) {
            open(roomId, layout);
        }
    }

    public void stopPlay() {
        session++;
        playing = false;
    }

    public void release() {
        stopPlay();
        surface = null;
        StreamAgent.getInstance().releasePlayer(this);
    }

    private void play(final int token, String url, final int layout) {
        streamUrl = url;
        this.layout = layout;
        streamType = layout;
        playing = false;
        final long rid = roomId;
        final StreamAgent agent = StreamAgent.getInstance();
        agent.schedule(new Runnable() {
            @Override
            public void run() {
                if (token != session) {
                    return;
                }
                for (StreamAgent.StreamManager.Listener listener : agent.getListeners(playerId)) {
                    listener.onPrepared(rid, playerId, 0, 0);
                }
                videoWidth = layout == 1 ? 1280 : 720;
                videoHeight = layout == 1 ? 720 : 1280;
                playing = true;
                for (StreamAgent.StreamManager.Listener listener : agent.getListeners(playerId)) {
                    listener.onFirstFrame(rid, playerId, streamType);
                }
                for (StreamAgent.StreamManager.Listener listener : agent.getListeners(playerId)) {
                    listener.onRenderFinish(rid, playerId);
                }
            }
        });
    }

    private void fail(final int token, final int layout, final int what) {
        final long rid = roomId;
        final StreamAgent agent = StreamAgent.getInstance();
        agent.schedule(new Runnable() {
            @Override
            public void run() {
                if (token != session) {
                    return;
                }
                for (StreamAgent.StreamManager.Listener listener : agent.getListeners(playerId)) {
                    listener.onError(rid, playerId, layout, what, 0);
                }
            }
        });
    }
}

/*
 * Adapts an FxMvPlayer to the FxPlayerAdapter interface. The constructor creates the player and
 * attaches one listener. That listener translates the player's numeric event, error, info and data
 * codes into the app's own codes and forwards them to whichever PlayerCallbacks listeners have
 * been set. setPlaySource picks hardware decoding, OpenGL rendering and an optional local proxy
 * URL before handing the source to the player. Follow-up sources are queued by addPreloadSource
 * and handed to the player one at a time in response to the player's own preload events; the queue
 * and two counters are shared under one lock. The remaining methods forward to the player and
 * return zero or false, or do nothing, when it is null.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.zaltatro.common.player.fxplayer.hardware.HWGLRenderSupport;
import com.zaltatro.common.player.fxplayer.hardware.HwDecodeSupport;
import com.zaltatro.common.player.fxplayer.player.FxPlayer;
import com.zaltatro.common.player.fxplayer.player.mv.FxMvPlayer;
import com.zaltatro.common.player.fxplayer.player.mv.MvParam;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.download.DownloadManager;
import com.zaltatro.fanxing.allinone.common.download.ProxyDownloadFailedEvent;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import com.zaltatro.fanxing.allinone.common.utils.UrlHelper;
import com.zaltatro.fanxing.allinone.core.player.FxPlayerAdapter;
import com.zaltatro.fanxing.allinone.core.player.PlayerCallbacks;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.util.LinkedList;
import java.util.Queue;

public class FxMvPlayerAdapter implements FxPlayerAdapter {
    private PlayerCallbacks.CompletionListener completionListener;
    private PlayerCallbacks.DataListener dataListener;
    private PlayerCallbacks.ErrorListener errorListener;
    private PlayerCallbacks.EventListener eventListener;
    private final String logTag = "FxLivePlayerAdapters";
    /**
     * Guards pendingPaths, playIndex and preloadedCount. Callers write them through setPlaySource
     * and addPreloadSource, and the player listener writes them too, so the check-then-poll in
     * event 2001 must stay atomic.
     */
    private final Object lock = new Object();
    private FxMvPlayer mvPlayer;
    private PlayerCallbacks.RenderListener renderListener;
    /**
     * Records whether the last setPlaySource asked the player for OpenGL rendering; isOpenGl
     * reports this value without querying the player.
     */
    private boolean openGlEnabled = false;

    private PlayerCallbacks.PreparedListener preparedListener;
    private PlayerCallbacks.SeekListener seekListener;
    /**
     * Paths waiting to be handed to the player, in the order addPreloadSource queued them. The
     * queue is cleared on each setPlaySource, so no path carries over to a new source.
     */
    private final Queue<String> pendingPaths = new LinkedList<>();
    /**
     * Index of the last queued path handed to the player, starting at -1 for a fresh source.
     * Together with preloadedCount it limits how far hand-offs can run ahead of the player's 2000
     * events.
     */
    private int playIndex = -1;
    /**
     * Number of 2000 events seen since the last setPlaySource.
     */
    private int preloadedCount = 0;

    FxPlayer.OnFxPlayerListener fxPlayerListener = new FxPlayer.OnFxPlayerListener() {
        public void onEvent(FxPlayer fxPlayer, int what, int extra) {
            // Event 1 matches no branch and is dropped. Every other known code goes to exactly one
            // listener, and a listener that is not set turns the event into a no-op.
            if (what != 1) {
                if (what != 2) {
                    if (what != 3) {
                        if (what != 4) {
                            if (what != 5) {
                                if (what != 1000) {
                                    switch (what) {
                                        case 2000:
                                            // The count is raised before the listener is notified,
                                            // so a 2001 event that arrives next already sees it.
                                            // The data listener then gets code 18 with the
                                            // player's extra.
                                            synchronized (FxMvPlayerAdapter.this.lock) {
                                                FxMvPlayerAdapter.this.preloadedCount++;
                                            }
                                            if (FxMvPlayerAdapter.this.dataListener != null) {
                                                FxMvPlayerAdapter.this.dataListener.onData(FxMvPlayerAdapter.this, 18, extra, null);
                                                return;
                                            }
                                            return;
                                        case 2001:
                                            PlayerCallbacks.DataListener currentDataListener = FxMvPlayerAdapter.this.dataListener;
                                            if (FxMvPlayerAdapter.this.mvPlayer != null) {
                                                String str;
                                                synchronized (FxMvPlayerAdapter.this.lock) {
                                                    // A path is handed over only while playIndex is
                                                    // below preloadedCount. With a fresh source
                                                    // (playIndex -1, count 0), the first 2001 polls one
                                                    // path and playIndex becomes 0. A second 2001 then
                                                    // returns early (0 >= 0) until a 2000 raises the
                                                    // count to 1. An empty queue also ends the event.
                                                    if (FxMvPlayerAdapter.this.pendingPaths.isEmpty() || FxMvPlayerAdapter.this.playIndex >= FxMvPlayerAdapter.this.preloadedCount) {
                                                        return;
                                                    }
                                                    str = FxMvPlayerAdapter.this.pendingPaths.poll();
                                                    FxMvPlayerAdapter.this.playIndex++;
                                                }
                                                Log.d("free_flow", "FxMvPlayerAdapter: onEvent: 播放下一个视频，videoPath = " + str);
                                                if (FxMvPlayerAdapter.this.isProxyEnabled()) {
                                                    // 免流状态下，设置代理播放，并进行预下载操作
                                                    String proxyPath = resolveProxyPath(str);
                                                    AppLog.info("free_flow", "FxMvPlayerAdapter: onEvent: proxyPath=" + proxyPath);
                                                    if (TextUtils.isEmpty(proxyPath)) {
                                                        // 不能获取代理数据源时，使用源地址播放，保证播放连续性
                                                        proxyPath = str;
                                                    }
                                                    str = proxyPath;
                                                }

                                                // A null or empty path, whether queued that way or
                                                // left after the proxy fallback, is still taken off
                                                // the queue and counted in playIndex, but never
                                                // reaches the player.
                                                if (!TextUtils.isEmpty(str)) {
                                                    FxMvPlayerAdapter.this.mvPlayer.addPreLoadSource(str);
                                                }

                                                return;
                                            }
                                            return;
                                        case 2002:
                                            if (FxMvPlayerAdapter.this.dataListener != null) {
                                                FxMvPlayerAdapter.this.dataListener.onData(FxMvPlayerAdapter.this, 25, extra, null);
                                                return;
                                            }
                                            return;
                                        case 2003:
                                            if (FxMvPlayerAdapter.this.dataListener != null) {
                                                FxMvPlayerAdapter.this.dataListener.onData(FxMvPlayerAdapter.this, 26, extra, null);
                                                return;
                                            }
                                            return;
                                        default:
                                            Log.e("FxLivePlayerAdapters", "onEvent:  not define event!!!");
                                            return;
                                    }
                                } else if (FxMvPlayerAdapter.this.renderListener != null) {
                                    FxMvPlayerAdapter.this.renderListener.onRender();
                                }
                            } else if (FxMvPlayerAdapter.this.completionListener != null) {
                                FxMvPlayerAdapter.this.completionListener.onCompletion(FxMvPlayerAdapter.this);
                            }
                        } else if (FxMvPlayerAdapter.this.preparedListener != null) {
                            FxMvPlayerAdapter.this.preparedListener.onPrepared(FxMvPlayerAdapter.this);
                        }
                    } else if (FxMvPlayerAdapter.this.seekListener != null) {
                        // Event 3 delivers only the extra value to the seek listener.
                        FxMvPlayerAdapter.this.seekListener.onSeek(extra);
                    }
                } else if (FxMvPlayerAdapter.this.eventListener != null) {
                    // Event 2 passes the player's own what and extra through unchanged, unlike the
                    // other events.
                    FxMvPlayerAdapter.this.eventListener.onEvent(FxMvPlayerAdapter.this, what, extra);
                }
            }
        }

        public void onError(FxPlayer fxPlayer, int what, int extra) {
            // Code 5 is the fallback for any what/extra pair without its own mapping. The mappings
            // are: what 1 gives 3; what 2 gives 11 for extra 3 or 4 and 10 for extra 7; what 3
            // gives 8 for extra 2; what 4 gives 20 for extra 5 or 6 and 21 for extra 7.
            int errorCode = 5;
            if (what != 1) {
                if (what != 2) {
                    if (what != 3) {
                        if (what != 4) {
                            Log.e("FxLivePlayerAdapters", "onData:  not define data!!!");
                        } else if (extra == 5 || extra == 6) {
                            // For what 4 with extra 5, 6 or 7, HwDecodeSupport.decodeError is also
                            // called before the listener is told.
                            HwDecodeSupport.decodeError();
                            errorCode = 20;
                        } else if (extra == 7) {
                            errorCode = 21;
                            HwDecodeSupport.decodeError();
                        }
                    } else if (extra == 2) {
                        errorCode = 8;
                    }
                } else if (extra == 3 || extra == 4) {
                    errorCode = 11;
                } else if (extra == 7) {
                    errorCode = 10;
                }
            } else {
                errorCode = 3;
            }
            // Every branch above leaves a positive code, so the listener is called whenever it is
            // set, together with the original extra. An unknown what is logged and still reported
            // as 5.
            if (FxMvPlayerAdapter.this.errorListener != null && errorCode > 0) {
                FxMvPlayerAdapter.this.errorListener.onError(FxMvPlayerAdapter.this, errorCode, extra);
            }
        }

        public void onInfo(FxPlayer fxPlayer, int what, int extra) {
            int infoCode;
            // Info what 1 becomes data code 0 and what 2 becomes 1; any other what is logged and
            // not forwarded.
            if (what == 1) {
                infoCode = 0;
            } else if (what != 2) {
                Log.e("FxLivePlayerAdapters", "onData:  not define data!!!");
                infoCode = -1;
            } else {
                infoCode = 1;
            }
            if (FxMvPlayerAdapter.this.dataListener != null && infoCode >= 0) {
                FxMvPlayerAdapter.this.dataListener.onData(FxMvPlayerAdapter.this, infoCode, extra, null);
            }
        }

        public void onData(FxPlayer fxPlayer, int what, int arg, byte[] data) {
            int dataCode;
            // Data what 1 and 2 become codes 8 and 9. The payload is wrapped in a Message so
            // PlayerInfoParser can supply the code, argument and object that are forwarded.
            if (what == 1) {
                dataCode = 8;
            } else if (what != 2) {
                Log.e("FxLivePlayerAdapters", "onData:  not define data!!!");
                dataCode = -1;
            } else {
                dataCode = 9;
            }
            Message message = new Message();
            message.arg1 = dataCode;
            message.arg2 = arg;
            message.obj = data;
            // An unknown what still reaches the parser, with code -1. The listener is called only
            // when the parser returns a Message, and it receives the parser's values rather than
            // the raw ones.
            Message parsed = PlayerInfoParser.parse(message);
            if (FxMvPlayerAdapter.this.dataListener != null && parsed != null) {
                FxMvPlayerAdapter.this.dataListener.onData(FxMvPlayerAdapter.this, parsed.arg1, parsed.arg2, parsed.obj);
            }
        }
    };

    /**
     * The listener is attached at construction. It reads the callback fields at event time, so
     * listeners set later through the setters still receive events.
     */
    public FxMvPlayerAdapter() {
        FxMvPlayer fxMvPlayer = new FxMvPlayer();
        this.mvPlayer = fxMvPlayer;
        fxMvPlayer.setFxPlayerListener(this.fxPlayerListener);
    }

    public void setCompletionListener(PlayerCallbacks.CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setErrorListener(PlayerCallbacks.ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setEventListener(PlayerCallbacks.EventListener listener) {
        this.eventListener = listener;
    }

    public void setSeekListener(PlayerCallbacks.SeekListener listener) {
        this.seekListener = listener;
    }

    public void setPreparedListener(PlayerCallbacks.PreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setDataListener(PlayerCallbacks.DataListener listener) {
        this.dataListener = listener;
    }

    public void setRenderListener(PlayerCallbacks.RenderListener listener) {
        this.renderListener = listener;
    }

    public void setPlaySource(PlayerParam playerParam) {
        if (this.mvPlayer != null) {
            MvParam mvParam = new MvParam();
            mvParam.path = playerParam.path;
            // Hardware decoding needs three things: the caller's request, the room-level
            // allowance, and either a forced request on a device that supports a hardware H.264
            // decoder or a positive canUseHwH264Decoder check. For example, a request with
            // compulsion false and canUseHwH264Decoder false gives software decoding even when the
            // decoder is supported.
            if (playerParam.useHardwareDecode && com.zaltatro.fanxing.allinone.watch.liveroominone.helper.LiveRoomHelper.isHardwareDecodeAllowed() && ((playerParam.compulsionHardwareDecode && HwDecodeSupport.supportHwH264Decoder()) || HwDecodeSupport.canUseHwH264Decoder())) {
                mvParam.useHardwareDecode = true;
            } else {
                mvParam.useHardwareDecode = false;
            }
            mvParam.startMs = playerParam.startMs;
            // OpenGL rendering is requested only on top of hardware decoding, and only when GL
            // rendering is usable, the feature flag is on and the source is not an AI song.
            if (mvParam.useHardwareDecode) {
                if (HWGLRenderSupport.canUseGLRender() && FeatureConfig.isDecodeUseOpenGl()) {
                    if (!playerParam.isAISong) {
                        mvParam.useOpenGL = true;
                    }
                }
            }
            this.openGlEnabled = mvParam.useOpenGL;
            Log.i("FxMvPlayer", "setPlaySource" + " useHardwareDecode: " + mvParam.useHardwareDecode);
            AppLog.info("free_flow", "FxMvPlayerAdapter: setPlaySource: path=" + mvParam.path);
            // The player receives the proxy URL only when one was produced; otherwise the original
            // path is kept.
            if (isProxyEnabled()) {
                String proxyUrl = resolveProxyPath(mvParam.path);
                AppLog.info("free_flow", "FxMvPlayerAdapter: setPlaySource: proxyUrl=" + proxyUrl);
                if (!TextUtils.isEmpty(proxyUrl)) {
                    mvParam.path = proxyUrl;
                }
            }

            // Preload state is reset before the new source reaches the player. Its 2000 and 2001
            // events therefore count from scratch, and paths queued for the previous source are
            // dropped.
            synchronized (this.lock) {
                this.playIndex = -1;
                this.preloadedCount = 0;
                this.pendingPaths.clear();
            }
            this.mvPlayer.setDataSource(mvParam);
        }
    }


    /**
     * 是否启用代理
     */
    private boolean isProxyEnabled() {
        // True only when the network is available and the shared HTTP requester reports free flow.
        // It is checked again for each source and each hand-off.
        boolean state = AppFacade.isNetworkAvailable();
        return state && HttpRequestClient.getSharedRequester().isFreeFlow();
    }


    /**
     * 计算代理地址
     */
    private String resolveProxyPath(String videoPath) {
        // Returns null for an empty path or when storage is too low; both callers then fall back
        // to the original path.
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        String key = UrlHelper.buildKey(videoPath);

        // When free space is below the download manager's minimum, no proxy is started. Instead a
        // ProxyDownloadFailedEvent carrying code 115 and the path's key is posted.
        if (DownloadManager.getInstance().getFreeSpace() < DownloadManager.getInstance().getMinFreeSpace()) {
            EventBusHelper.getInstance().post(new ProxyDownloadFailedEvent(key, 115));
            return null;
        }
        String ext = "";
        // The extension is the text after the last '.' anywhere in the string; a trailing dot or
        // no dot leaves it empty. For example, "v/clip.flv" gives "flv" and "v/clip" gives "".
        int extIndex = videoPath.lastIndexOf(".");
        if (extIndex >= 0 && extIndex < videoPath.length() - 1) {
            ext = videoPath.substring(extIndex + 1);
        }

        // An empty extension is sent as "mp4". The URL returned by startProxy becomes the playback
        // path, and an empty result makes callers keep the original.
        return DownloadManager.getInstance().startProxy(key,
                videoPath,
                DownloadManager.getInstance().getProxyPort(),
                DownloadManager.getInstance().getProxyTimeout(),
                TextUtils.isEmpty(ext) ? "mp4" : ext);
    }

    public void play() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.startPlay();
        }
    }

    public void stop() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.stopPlay();
        }
        // The data listener's onStopped is called even when there is no player to stop.
        PlayerCallbacks.DataListener currentDataListener = this.dataListener;
        if (currentDataListener != null) {
            currentDataListener.onStopped();
        }
    }

    public int getPlayState() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer == null) {
            return 0;
        }
        // Player statuses 1 to 3 keep their values, while 4, 5 and 6 are renumbered to 5, 6 and 4.
        // Anything else, or no player, reads as 0. KugouPlayerWrapper tests the results 3, 4 and
        // 6.
        switch (fxMvPlayer.getPlayStatus()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 4;
            default:
                return 0;
        }
    }

    public void release() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.release();
        }
    }

    public boolean initRender(Surface surface, int width, int height) {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            return fxMvPlayer.initNewRender(surface, width, height);
        }
        return false;
    }

    public void changeSurface(Surface surface, int width, int height) {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.surfaceChange(surface, width, height);
        }
    }


    public void releaseRender() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.releaseNewRender();
        }
    }

    public int getVideoWidth() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            return fxMvPlayer.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            return fxMvPlayer.getVideoHeight();
        }
        return 0;
    }

    public long getPosition() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            return fxMvPlayer.getPlayPositionMs();
        }
        return 0;
    }

    public long getDuration() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            return fxMvPlayer.getDuration();
        }
        return 0;
    }


    /**
     * Only queues the path; it reaches the player later, through event 2001. Nothing is queued
     * when there is no player.
     */
    public void addPreloadSource(String str) {
        if (this.mvPlayer != null) {
            synchronized (this.lock) {
                this.pendingPaths.add(str);
            }
        }
    }


    public void seek(int position) {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.seek(position);
        }
    }

    public void pause() {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.pause();
        }
    }

    public void setMute(boolean mute) {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.setMute(mute);
        }
    }

    public void setDrawMode(int mode) {
        FxMvPlayer fxMvPlayer = this.mvPlayer;
        if (fxMvPlayer != null) {
            fxMvPlayer.setDrawMode(mode);
        }
    }

    public boolean isOpenGl() {
        return this.openGlEnabled;
    }
}

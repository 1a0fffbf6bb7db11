/*
 * Drives a live-stream video player inside a room overlay: it binds a GL surface to a LivePlayer,
 * opens stream URLs taken from LiveRoomCache, and turns player callbacks into status messages,
 * retries and loading or failure UI. setView must run first, because it looks up the views, builds
 * the timeout runnables and calls initPlayer. openLiveStream then rewinds the cached stream info
 * and openSource hands a URL to the player. A prepare or first-frame callback leads to
 * showStatusPlaying. Errors go to handlePlayerError, which retries the same URL, moves to the next
 * source, or calls showStatusLoadFail2; that method reschedules a reopen every second for up to 60
 * s. playState is shared by all of these: showStatusLoading sets it to 1, showStatusPlaying to 2,
 * showNoNetwork to 3 and showStatusLoadFail2 to 4.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmDataManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.player.callback.PlayerListener;
import com.zaltatro.common.player.callback.PlayerListenerAdapter;
import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.fanxing.base.BaseActivity;
import com.zaltatro.fanxing.base.entity.ReportUserStuckEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.PlayerLifecycle;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.message.MessageUtils;
import com.zaltatro.fanxing.media.mobilelive.cache.LiveRoomCache;
import com.zaltatro.fanxing.media.mobilelive.event.GuideVisibilityEvent;
import com.zaltatro.fanxing.media.mobilelive.helper.BufferReporter;
import com.zaltatro.fanxing.media.mobilelive.helper.PlaybackStatsReporter;
import com.zaltatro.fanxing.media.mobilelive.helper.StreamUrlRetrier;
import com.zaltatro.fanxing.media.mobilelive.view.PlayerSurfaceView;
import com.zaltatro.fanxing.media.player.FxGLSurfaceView;
import com.zaltatro.fanxing.media.player.LivePlayer;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.util.ConfigUtils;
import com.zaltatro.fanxing.util.DialogUtils;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements StreamUpdateListener so that results from the StreamUrlRetrier built in the
 * constructor come back through onStreamReady.
 */
public class VideoViewDelegate extends BaseLiveOverlay implements PlayerLifecycle,
        StreamUrlRetrier.StreamUpdateListener {
    /**
     * Registered with BackgroundServiceUtil in setView and removed in onDestroy. The delegate is
     * held only weakly, so the static listener does not keep the delegate or its activity
     * reachable.
     */
    private static class NetworkReconnectListener implements BackgroundServiceUtil.ServiceConnectedListener {

        private WeakReference<VideoViewDelegate> delegateRef;

        private NetworkReconnectListener(VideoViewDelegate delegate) {
            this.delegateRef = new WeakReference<VideoViewDelegate>(delegate);
        }

        @Override
        public void onServiceConnected() {
            if (delegateRef != null) {
                VideoViewDelegate delegate = delegateRef.get();
                // Reconnects only for a live activity that is not already playing and that has a
                // URL from an earlier openSource call.
                if (delegate != null
                        && !delegate.isActivityFinished()
                        && !delegate.isPlaying()
                        && !TextUtils.isEmpty(delegate.getSourceUrl())) {
                    // Only re-sets the data source. It does not touch retryCount, pendingUrl or
                    // the loading UI the way openSource does.
                    delegate.setPlaybackSource(delegate.getSourceUrl());
                }
            }
        }

        @Override
        public void onServiceDisconnected() {
        }
    }

    /**
     * Non-static inner class, so it reads mediaPlayer, captureRequested, playerSurface and
     * screenshotCallback straight from the enclosing delegate. It also forwards surface events to
     * the player.
     */
    private class SurfaceRenderer implements FxGLSurfaceView.Renderer {
        /**
         * Starts at 0, so the first frame never waits: elapsedRealtime is already far past 50 ms.
         */
        private long lastFrameTime;

        SurfaceRenderer() {
        }

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
            AppLog.info("VideoViewDelegate", "onSurfaceCreated");
            if (mediaPlayer != null) {
                mediaPlayer.onSurfaceCreated(gl10);
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
            AppLog.info("VideoViewDelegate", "onSurfaceChanged");
            if (mediaPlayer != null) {
                // The viewport covers the whole surface in pixels, so the player draws to the full
                // view size reported here.
                mediaPlayer.setViewport(0, 0, width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl10) {
            if (mediaPlayer != null) {
                // Throttling before each draw caps rendering at about 20 frames per second (1000 /
                // 50).
                throttleFrame();
                mediaPlayer.drawFrame();
                gl10.glFlush();
                // The capture happens right after drawing and glFlush, so the pixels that are read
                // belong to the frame just drawn.
                if (captureRequested) {
                    int width = playerSurface.getWidth();
                    int height = playerSurface.getHeight();
                    // Example: a 720 x 540 surface gives 388800 pixels and a direct buffer of
                    // 1555200 bytes, at 4 bytes per pixel.
                    int pixelCount = width * height;
                    ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(pixelCount * 4);
                    // Native order makes asIntBuffer read each 4-byte pixel as one int in the
                    // platform byte order.
                    pixelBuffer.order(ByteOrder.nativeOrder());
                    gl10.glReadPixels(0, 0, width, height, 6408, 5121, pixelBuffer);
                    int[] pixels = new int[pixelCount];
                    pixelBuffer.asIntBuffer().get(pixels);
                    // The RGB_565 bitmap stores 16 bits per pixel, so setPixels converts each int
                    // pixel down to that format.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    // glReadPixels returns rows from the bottom up. Starting at the last row
                    // (offset pixelCount - width) with a negative stride of -width writes them
                    // top-down, which flips the image upright.
                    bitmap.setPixels(pixels, pixelCount - width, -width, 0, 0, width, height);
                    // One short per pixel matches the 2-byte RGB_565 layout that
                    // copyPixelsToBuffer writes.
                    short[] shorts = new short[pixelCount];
                    ShortBuffer shortBuffer = ShortBuffer.wrap(shorts);
                    bitmap.copyPixelsToBuffer(shortBuffer);
                    // swap the red and blue channels of every RGB_565 pixel
                    for (int i = 0; i < pixelCount; i++) {
                        short s = shorts[i];
                        // Example: 0xF800 (only the top five bits set) becomes 0x001F. Those five
                        // bits shift down by 11 and the middle six bits are kept as they are.
                        shorts[i] = (short) ((((s & 63488) >> 11) | ((s & 31) << 11)) | (s & 2016));
                    }
                    // copyPixelsToBuffer left the position at the end of the buffer. Without the
                    // rewind, copyPixelsFromBuffer would start reading past the data.
                    shortBuffer.rewind();
                    bitmap.copyPixelsFromBuffer(shortBuffer);
                    // Cleared before the callback so the next onDrawFrame does not capture again.
                    // The wrapper built in captureScreenshot clears it as well.
                    captureRequested = false;
                    // The callback receives an immutable ARGB_8888 copy, not the RGB_565 bitmap
                    // used for the channel swap.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    // The callback is the wrapper set by captureScreenshot. It nulls
                    // screenshotCallback itself before passing the bitmap on.
                    if (screenshotCallback != null) {
                        screenshotCallback.onCaptured(copy);
                    }
                }
            }
        }

        // keeps at least 50 ms between two frames
        private void throttleFrame() {
            // Example: last frame at 1000 ms and now 1020 ms gives a 30 ms sleep. At 1080 ms the
            // result is negative and drawing goes ahead at once.
            long waitMs = 50 - (SystemClock.elapsedRealtime() - lastFrameTime);
            if (waitMs > 0) {
                SystemClock.sleep(waitMs);
            }
            // Stamped after any sleep, so the next gap is measured from the end of this wait.
            lastFrameTime = SystemClock.elapsedRealtime();
        }
    }

    private CommonLoadingView loadingBarView;
    private LiveStreamInfo streamInfo;
    private Runnable showLoadingImageRunnable;
    private CommonLoadingView overlayLoadingView;
    private PlayerSurfaceView playerSurface;
    /**
     * Filled by initTimeouts with per-segment durations in milliseconds, derived from the
     * configured timeout list.
     */
    private List<Integer> segmentTimeouts;
    private List<Integer> segmentIntervals;
    private NetworkReconnectListener reconnectListener;
    /**
     * stallPending and bufferingPending are written in handlePlayerInfo, which runs on whatever
     * thread delivers onInfo. They are read by runnables on the main-looper handler, hence
     * volatile.
     */
    private volatile boolean stallPending;
    private volatile boolean bufferingPending;
    /**
     * Makes sure loading is shown once per buffering episode and that only a shown loading state
     * is switched back to playing.
     */
    private volatile boolean loadingShown;
    /**
     * Holds the last background applied by setPlayerBackground, so the view is only touched when
     * the value changes. It starts false.
     */
    private volatile boolean backgroundTransparent;
    private Runnable loadFailRunnable;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onLayoutReady() {
    }

    public boolean isPlaying() {
        // With no player created yet (before setView), this reports not playing.
        return this.mediaPlayer != null ? this.mediaPlayer.isPlaying() : false;
    }

    public void setPlayerBackground(boolean transparent) {
        // Because the field starts false, the setPlayerBackground(false) call in initPlayer
        // changes nothing. The view keeps its layout background until the first true.
        if (this.backgroundTransparent != transparent) {
            this.backgroundTransparent = transparent;
            this.playerSurface.setBackgroundColor(transparent ? 0
                    : KGCommonApplication.getContext().getResources().getColor(R.color.d));
        }
    }

    public View getPlayerSurface() {
        return this.playerSurface;
    }

    /**
     * Obtained from getPlayer in initPlayer, so it stays null until setView has run.
     */
    LivePlayer mediaPlayer = null;
    SurfaceRenderer renderer = null;
    /**
     * Set by captureScreenshot and consumed inside SurfaceRenderer.onDrawFrame.
     */
    boolean captureRequested = false;
    private long roomId;
    private ViewStub loadingStub;
    private ViewStub intNetWorkStub;
    private View intNetWorkView;
    private View loadingIamge;
    private Handler handler;
    /**
     * Defaults to 3000. initTimeouts overwrites it with entry 0 of the configured list, taken as
     * is.
     */
    private int loadingDelay = 3 * 1000;
    /**
     * Stays 0 until a status method changes it. While it is 0, handlePlayerInfo ignores player
     * info and openSource skips the loading status.
     */
    private int playState = 0;
    /**
     * setPlayMode stores modes 0 and 1 here and modes 2 and 3 in slowMode.
     */
    private int playMode = 1;
    private int slowMode = 3;
    private static final int PLAY = 0;
    private static final int SLOW2 = 3;
    private StreamUrlRetrier streamRetrier;
    /**
     * Indexed by retryCount 0 to 2 and passed to seekTo, which sets the player timeout, before
     * each same-URL retry. That allows three retries per URL.
     */
    private int[] retryTimeouts = {
            10, 6, 10
    };
    private int retryCount = 0;
    /**
     * The URL last handed to openSource. It is used for same-URL retries, stream statistics and
     * getSourceUrl.
     */
    private String pendingUrl = "";
    /**
     * -1 means there is nothing to restore. onPause and onPhoneComing store the current play mode
     * here, and onResume consumes it.
     */
    private int resumeMode = -1;
    /**
     * Set by pausePlayback and pauseOrDefer and cleared by reopenSource. While set, onStreamReady
     * does not reopen the stream.
     */
    private boolean pausedByUser = false;
    /**
     * A pause requested before the player was prepared. onPrepared consumes it by pausing, and the
     * first-frame listener skips its reports while it is set.
     */
    private boolean closeOnPrepared = false;
    public boolean needsLoginCheck = false;
    private boolean resumeOnPhoneComing = false;
    private Dialog failDialog;
    /**
     * This field obscures the enum type of the same name. LiveRoomType.MOBILE is therefore a
     * static access through the field, which Java resolves without dereferencing it, even when the
     * field is null.
     */
    private LiveRoomType LiveRoomType;
    private boolean restRetry = false;
    private PlayerLifecycle.ScreenshotCallback screenshotCallback = null;
    private BufferReporter reportHelper;
    /**
     * Stays true until the first prepared or error callback. reportLoadingStats ends the loading
     * APM record only once it is false.
     */
    private boolean firstOpen = true;
    private long openTime = 0;
    /**
     * errorCode, errorSource and errorPosition are rewritten by mapErrorCode on every player
     * error.
     */
    public String errorCode = "1";
    public String errorSource = "E2";
    public String errorPosition = "01";
    /**
     * Set by close. It blocks openLiveStream, openSource, the network-change reopen and the
     * first-frame reports.
     */
    private boolean closed = false;
    /**
     * Set on the first onPrepared. Before that, showStatusLoading changes playState but dispatches
     * no message.
     */
    private boolean prepareListenerAttached = false;
    /**
     * Set by the caller before a room switch. The next prepared callback reports the switch events
     * once and clears it.
     */
    private boolean roomSwitching = false;

    /**
     * Overwritten in initTimeouts with the last configured entry times 1000. It delays
     * loadFailRunnable.
     */
    private int loadFailTimeout = 15 * 1000;

    public void resumePlayView() {
        if (this.playerSurface != null) {
            this.playerSurface.onResume();
        }
    }

    public void pausePlayView() {
        // Logs the method name at stack index 3 to show which caller paused the view.
        AppLog.debug("VideoViewDelegate",
                "pausePlayView called from" + Thread.currentThread().getStackTrace()[3]
                        .getMethodName());
        if (this.playerSurface != null) {
            this.playerSurface.onPause();
        }
    }

    /**
     * Acts only on a playing player. Setting pausedByUser keeps onStreamReady from reopening the
     * stream until reopenSource clears it.
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            pausePlayView();
            this.paused = true;
            this.pausedByUser = true;
        }
    }

    /**
     * Records one APM block sample every 60 s. Mobile rooms count success as playState 2, other
     * rooms as isPlaying(). The runnable reposts itself while the handler exists; onDestroy
     * removes it and nulls the handler, which ends the chain.
     */
    private Runnable blockReportRunnable = new Runnable() {
        public void run() {
            if (LiveRoomType == LiveRoomType.MOBILE) {
                ApmDataManager.getInstance()
                        .start(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, -2L);
                ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, "tab", "2");
                ApmDataManager.getInstance()
                        .setSuccess(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, playState == 2);
                ApmDataManager.getInstance()
                        .end(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, -2L);
                AppLog.verbose("apm APM_FX_LOAD_VIDEO_BLOCK " + (
                        playState == 2));
            } else {
                ApmDataManager.getInstance()
                        .start(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, -2L);
                ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, "tab", "1");
                ApmDataManager.getInstance()
                        .setSuccess(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, isPlaying());
                ApmDataManager.getInstance()
                        .end(ApmDataEnum.APM_FX_LOAD_VIDEO_BLOCK, -2L);
                AppLog.verbose("apm APM_FX_LOAD_VIDEO_BLOCK " + isPlaying());
            }
            if (handler != null) {
                handler.postDelayed(this, 60 * 1000);
            }
        }
    };

    long lastRetryTime = 0L;
    /**
     * Posted on playerSurface with a 1 s delay by showStatusLoadFail2. It is cancelled by
     * showStatusPlaying, onNetworkChanged, the no-network click handler and onDestroy.
     */
    private Runnable reopenRunnable = new Runnable() {
        @Override
        public void run() {
            if (!VideoViewDelegate.this.getActivity().isFinishing()) {
                VideoViewDelegate.this.openLiveStream();
            }
        }
    };

    /**
     * Callbacks that touch UI state hop to the UI thread through runOnUiThread. onInfo and
     * onStatistics run directly on the calling thread.
     */
    private PlayerListener playerListener = new PlayerListenerAdapter() {

        @Override
        public void onError(final int what, final int extra) throws RemoteException {
            AppLog.info("VideoViewDelegate", "PlayController->onError");
            VideoViewDelegate.this.activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // handlePlayerError runs before firstOpen is cleared. mapErrorCode then also
                    // updates errorSource and errorPosition as a side effect before message 106
                    // carries the code.
                    VideoViewDelegate.this.handlePlayerError(what, extra);
                    if (VideoViewDelegate.this.firstOpen) {
                        VideoViewDelegate.this.firstOpen = false;
                    }
                    errorCode = mapErrorCode(what);
                    Message message = MessageUtils.obtainMessage(106);
                    message.obj = errorCode;
                    VideoViewDelegate.this.dispatchMessage(message);
                }
            });
        }

        @Override
        public void onPrepared() throws RemoteException {
            AppLog.info("VideoViewDelegate", "PlayController->onPrepared");

            VideoViewDelegate.this.activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        VideoViewDelegate.this.onPrepared();
                        if (firstOpen) {
                            firstOpen = false;
                        }
                        // Started only when not already running, so a later prepare after a retry
                        // does not restart the prepared timer.
                        if (!ApmDataManager.getInstance().isStarted(ApmDataEnum.APM_FX_VIDEO_PREPARED)) {
                            ApmDataManager.getInstance()
                                    .start(ApmDataEnum.APM_FX_VIDEO_PREPARED, -2L);
                        }
                        // Reads the room type from LiveRoomCache at callback time, not from the
                        // field captured in the constructor.
                        if (LiveRoomCache.INSTANCE.getLiveRoomType() == LiveRoomType.MOBILE) {
                            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, "sf", "1");
                            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, "tab", "2");
                            ApmDataManager.getInstance()
                                    .setSuccess(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, true);
                            ApmDataManager.getInstance()
                                    .end(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, -2L);
                            AppLog.verbose("apm APM_FX_LOAD_MOBILE_VIDEO true");
                        } else {
                            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO, "sf", "1");
                            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO, "tab", "1");
                            ApmDataManager.getInstance()
                                    .setSuccess(ApmDataEnum.APM_FX_LOAD_VIDEO, true);
                            ApmDataManager.getInstance()
                                    .end(ApmDataEnum.APM_FX_LOAD_VIDEO, -2L);
                            AppLog.verbose("apm APM_FX_LOAD_VIDEO true");
                        }
                        // Consumed once: only the first prepare after setRoomSwitching(true)
                        // reports switch success.
                        if (VideoViewDelegate.this.roomSwitching) {
                            VideoViewDelegate.this.roomSwitching = false;
                            AppLog.info("FxKPIStatistics", "FxKPIStatistics -> fx_room_swich_room_success");
                            EventReporter.reportEventWithThreeParams(VideoViewDelegate.this.getActivity(), "fx_room_swich_room_success", null, roomId + "", null);
                            if (LiveRoomType == LiveRoomType.MOBILE) {
                                AppLog.info("FxKPIStatistics", "FxKPIStatistics -> fx_mobile_live_room_switch_live_room");
                                EventReporter.reportEventWithThreeParams(VideoViewDelegate.this.getActivity(), "fx_mobile_live_room_switch_live_room", null, roomId + "", null);
                            } else {
                                AppLog.info("FxKPIStatistics", "FxKPIStatistics -> fx_live_room_swich_room_success");
                                EventReporter.reportEventWithThreeParams(VideoViewDelegate.this.getActivity(), "fx_live_room_swich_room_success", null, roomId + "", null);

                            }
                        }

                        if (VideoViewDelegate.this.handler != null) {
                            // Removing before posting leaves a single pending block-report chain,
                            // however many times the player prepares.
                            VideoViewDelegate.this.handler.removeCallbacks(VideoViewDelegate.this.blockReportRunnable);
                            VideoViewDelegate.this.handler.postDelayed(blockReportRunnable, 1 * 60 * 1000);
                        }
                    }
                }
            });
        }

        @Override
        public void onCompletion() throws RemoteException {
            AppLog.info("VideoViewDelegate", "PlayController->onCompletion");
            VideoViewDelegate.this.activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onPlayCompleted();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) throws RemoteException {
            super.onInfo(what, extra);
            // Not wrapped in runOnUiThread. handlePlayerInfo reaches the UI only through the
            // main-looper handler.
            handlePlayerInfo(what, extra);
        }

        @Override
        public void onStatistics(int what, int extra, String message) throws RemoteException {
            super.onStatistics(what, extra, message);
            AppLog.warn("VideoViewDelegate", message);
            if (reportHelper != null) {
                // Reports a sid of -1 when no stream info has been loaded yet.
                reportHelper
                        .reportStats(message, streamInfo != null ? streamInfo.getSid() : -1);
            }
        }

    };

    /**
     * Runs 3 s after a buffering-start info. Example: start at t=0 and end at t=2 s. The end
     * cancels this runnable and clears the pending flag, so no loading state appears.
     */
    private Runnable bufferStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isFinishing() && bufferingPending && !loadingShown) {
                showStatusLoading(true);
                bufferingPending = false;
                loadingShown = true;
            }
        }
    };
    /**
     * Same 3 s grace period as bufferStartRunnable, but driven by the stall info codes 7 and 8.
     */
    private Runnable stallRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isFinishing() && stallPending && !loadingShown) {
                showStatusLoading(true);
                stallPending = false;
                loadingShown = true;
            }
        }
    };
    /**
     * Switches to playing only when one of the two delayed runnables actually showed loading.
     * Short buffering episodes therefore cause no status change.
     */
    private Runnable bufferEndRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isFinishing() && loadingShown) {
                showStatusPlaying();
                loadingShown = false;
            }
        }
    };
    /**
     * postAtFrontOfQueue makes the first-frame reports run ahead of messages already queued on the
     * main thread. Nothing is posted after close, a pending pause, activity finish or onDestroy.
     */
    private PlayController.OnFirstFrameRenderListener firstFrameListener = new PlayController.OnFirstFrameRenderListener() {
        @Override
        public void onRendered(PlayController playController) {
            AppLog.info("VideoViewDelegate", "isClose = " + closed + ", closeOnPrepared = " + closeOnPrepared);
            if (mediaPlayer != null && !closed && !closeOnPrepared && !isActivityFinished() && handler != null) {
                handler.postAtFrontOfQueue(firstFrameRunnable);
            }
        }
    };
    /**
     * reportLoadingStats calls showStatusPlaying, so the first rendered frame is what moves
     * playState to 2.
     */
    private Runnable firstFrameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isActivityFinished()) {
                reportLoadingStats();
                reportOpenStats();
            }
        }
    };
    View loadingContainer;

    public VideoViewDelegate(BaseActivity activity) {
        super(activity);
        // Bound to the main looper, so every runnable posted through it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        this.LiveRoomType = LiveRoomCache.INSTANCE.getLiveRoomType();
        // The retrier mode and the reporter tab are 2 for mobile rooms and 1 for others, fixed
        // from the room type read once here.
        streamRetrier = new StreamUrlRetrier(activity, LiveRoomType == LiveRoomType.MOBILE ? 2 : 1, this);
        reportHelper =
                new BufferReporter(LiveRoomType == LiveRoomType.MOBILE ? "2" : "1");
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        cancelViewAnimation(view);
        initPlayer();
        reconnectListener = new NetworkReconnectListener(this);
        BackgroundServiceUtil.addServiceConnectedListener(reconnectListener);
    }

    /**
     * Looks up the child views, sizes the player container and builds the timeout runnables. Every
     * show or hide loading method depends on what is built here.
     */
    private void cancelViewAnimation(View view) {
        playerSurface = (PlayerSurfaceView) view.findViewById(R.id.u);
        loadingStub = (ViewStub) view.findViewById(R.id.a2);
        intNetWorkStub = (ViewStub) view.findViewById(R.id.a3);
        loadingContainer = view.findViewById(R.id.w);
        loadingBarView = (CommonLoadingView) loadingContainer.findViewById(R.id.beI);
        adjustPlayerLayout(view);
        initTimeouts();
    }

    /**
     * Entry 0 of the config list is the loading delay; later entries are cumulative seconds.
     * Example: [3, 5, 10, 15] gives segmentTimeouts [5000, 5000, 5000], segmentIntervals [2000,
     * 5000, 5000] and loadFailTimeout 15000. An empty list makes get(0) throw.
     */
    private void initTimeouts() {
        segmentTimeouts = new ArrayList<>();
        List<Integer> timeouts = ConfigUtils.getSegmentTimeouts();
        for (int i = 1; i < timeouts.size(); i++) {
            if (i == 1) {
                segmentTimeouts.add(timeouts.get(i) * 1000);
            } else {
                segmentTimeouts.add((timeouts.get(i) - timeouts.get(i - 1)) * 1000);
            }
        }
        loadingDelay = timeouts.get(0);
        segmentIntervals = new ArrayList<>();
        for (int i = 1; i < timeouts.size(); i++) {
            segmentIntervals.add((timeouts.get(i) - timeouts.get(i - 1)) * 1000);
        }
        // Fires loadingDelay after showLoadingOverlay. It stops the bar animation, hides the bar
        // and shows the overlay, but only when the overlay has already been inflated.
        showLoadingImageRunnable = new Runnable() {
            @Override
            public void run() {
                if (loadingIamge != null) {
                    if (handler != null) {
                        handler.removeCallbacks(showLoadingImageRunnable);
                    }
                    if (loadingContainer != null) {
                        loadingBarView.getLoadingPresenter().stopAnim();
                        loadingContainer.setVisibility(View.GONE);
                    }
                    loadingIamge.setVisibility(View.VISIBLE);
                }
            }
        };
        loadFailTimeout = timeouts.get(timeouts.size() - 1) * 1000;
        // Fires loadFailTimeout after a show-loading call. It creates the failure dialog once and
        // afterwards re-shows it if hidden, reporting a show event with "1" for PC rooms and "2"
        // otherwise.
        loadFailRunnable = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(loadFailRunnable);
                if (failDialog == null) {
                    failDialog = DialogUtils.showDialog(activity, "视频加载失败", "逛逛其他房间", "退出房间",
                            new DialogUtils.DialogCallback() {
                                @Override
                                public void onOKClick(Dialog dialog) {
                                    // The OK button posts GuideVisibilityEvent(true); the cancel
                                    // button finishes the activity.
                                    dialog.dismiss();
                                    EventReporter.reportEventWithParam(activity, "fx_loading_video_fail_click_enter_other",
                                                    LiveRoomType == LiveRoomType.PC ? "1" : "2");
                                    EventBus.getDefault().post(new GuideVisibilityEvent(true));
                                }

                                @Override
                                public void onCancelClick(Dialog dialog) {
                                    dialog.dismiss();
                                    EventReporter.reportEventWithParam(activity, "fx_loading_video_fail_click_exit",
                                                    LiveRoomType == LiveRoomType.PC ? "1" : "2");
                                    activity.finish();
                                }
                            });
                    EventReporter.reportEventWithParam(activity, "fx_loading_video_fail_show",
                                    LiveRoomType == LiveRoomType.PC ? "1" : "2");
                } else if (!failDialog.isShowing()) {
                    failDialog.show();
                    EventReporter.reportEventWithParam(activity, "fx_loading_video_fail_show",
                                    LiveRoomType == LiveRoomType.PC ? "1" : "2");
                }
            }
        };
    }

    /**
     * Example: a 1080 px wide screen gives a height of 810, since the multiplication by 3 happens
     * before the integer division by 4. The top margin is 84 dp plus the status bar height.
     */
    private void adjustPlayerLayout(View view) {
        View video_view_control = view.findViewById(R.id.x);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view_control
                .getLayoutParams();
        layoutParams
                .height =
                DimenUtils.getScreenWidth(KGCommonApplication.getContext())
                        * 3 / 4;
        layoutParams.topMargin =
                DimenUtils.dip2px(KGCommonApplication.getContext(), 84.0F)
                        + NetworkStateUtils.getStatusBarHeight(KGCommonApplication.getContext());
        video_view_control.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only runs after onPause or onPhoneComing has stored a mode.
        if (resumeMode != -1) {
            // Trace: when not playing, both clauses hold and the stream reopens. When playing, it
            // reopens only if the user paused it and a phone call is pending.
            if ((pausedByUser || !isPlaying()) && (!isPlaying() || resumeOnPhoneComing)) {
                // Returns before resumeMode is reset, so the next onResume tries again once a user
                // id is present.
                if (needsLoginCheck && GlobalUser.getKugouId() <= 0) {
                    return;
                }
                AppLog.debug("VideoViewDelegate", "***********ReOpenSource**********");
                reopenSource();
                setPlayMode(1);
                resumeOnPhoneComing = false;
            }
            resumeMode = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the current play mode so that onResume knows a pause happened.
        resumeMode = getPlayMode();
        if (!pausedByUser && resumeMode != 0) {
        }
    }

    @Override
    public void onDestroy() {
        // The loading runnables are removed before super.onDestroy. The reopen, block-report and
        // first-frame runnables are removed after it, and the handler is then nulled so
        // null-checked posts do nothing.
        if (handler != null) {
            if (bufferStartRunnable != null) {
                handler.removeCallbacks(bufferStartRunnable);
            }
            if (stallRunnable != null) {
                handler.removeCallbacks(stallRunnable);
            }
            if (bufferEndRunnable != null) {
                handler.removeCallbacks(bufferEndRunnable);
            }
            if (showLoadingImageRunnable != null) {
                handler.removeCallbacks(showLoadingImageRunnable);
            }
            if (loadFailRunnable != null) {
                handler.removeCallbacks(loadFailRunnable);
            }
        }
        if (reconnectListener != null) {
            BackgroundServiceUtil.removeServiceConnectedListener(reconnectListener);
        }
        super.onDestroy();
        if (this.playerSurface != null) {
            this.playerSurface.removeCallbacks(this.reopenRunnable);
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.blockReportRunnable);
            this.handler.removeCallbacks(firstFrameRunnable);
            this.handler = null;
        }
        if (this.renderer != null) {
            this.renderer = null;
        }
        // The retrier is stopped but kept, so later null checks on it still pass.
        if (streamRetrier != null) {
            streamRetrier.stop();
        }
        if (failDialog != null) {
            failDialog.dismiss();
            failDialog = null;
        }
    }

    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (!closed && networkInfo != null) {
            if (networkInfo.isAvailable()) {
                // A restored network reopens at once only from the no-network or failed states.
                // The pending 1 s reopen is cancelled first so it cannot fire twice.
                if (playState == 4 || playState == 3) {
                    if (playerSurface != null) {
                        playerSurface.removeCallbacks(reopenRunnable);
                    }
                    openLiveStream();
                }
            } else if (LiveRoomType == LiveRoomType.PC) {
                showNoNetwork();
            }
        }
    }

    public void onPhoneComing() {
        AppLog.info("VideoViewDelegate", "-->phone coming");
        // The mode is remembered only when the user had not paused already, so onPhoneOff does not
        // resume a user pause.
        if (!pausedByUser) {
            this.resumeOnPhoneComing = true;
            this.resumeMode = getPlayMode();
        }
        pauseOrDefer();
    }

    public void onPhoneOff() {
        AppLog.info("VideoViewDelegate", "-->phone off");
        // The stream is reopened first, then the remembered mode is applied to the player.
        if (this.resumeOnPhoneComing) {
            reopenSource();
            setPlayMode(this.resumeMode);
            this.resumeOnPhoneComing = false;
        }
    }

    private void onPrepared() {
        AppLog.info("VideoViewDelegate", "prepareListener");
        // The retrier is paused because the stream URL worked. retryCount resets, so a later error
        // gets three fresh same-URL retries.
        if (this.streamRetrier != null) {
            this.streamRetrier.pause();
        }
        this.prepareListenerAttached = true;
        this.retryCount = 0;
        // A pause requested before prepare is consumed here. Both this case and the closed case
        // pause instead of showing video.
        if (this.closeOnPrepared) {
            this.closeOnPrepared = false;
            pauseOrDefer();
        } else if (this.closed) {
            pauseOrDefer();
        } else {
            int resumeState = this.resumeMode;
            // onEmptyHook runs only when nothing is waiting to be restored and the mode is 0.
            if (resumeState == -1 && getPlayMode() == PLAY) {
                onEmptyHook();
            }
            this.mediaPlayer.setDisplaySize(ConfigUtils.getScreenWidth(), ConfigUtils.getScreenHeight());
            resumePlayView();
        }
    }

    private void onPlayCompleted() {
        // With a retrier, completion starts it and shows loading without an APM stuck sample (the
        // flag is false).
        if (this.streamRetrier != null) {
            this.streamRetrier.start();
            showStatusLoading(false);
        } else {
            // Without a retrier, the same URL is retried with timeouts 10, 6 and 10. After three
            // retries the failure path runs with rest=true.
            if (this.retryCount <= 2) {
                seekTo(this.retryTimeouts[this.retryCount]);
                this.retryCount++;
                openSource(this.pendingUrl);
            } else {
                showStatusLoadFail2(true);
            }
            this.showLoadingOverlay();
        }
    }

    private void handlePlayerError(int what, int extra) {
        AppLog.info("VideoViewDelegate", "onPlayerError() called with: what = [" + what + "], extra = [" + extra + "]");
        // While the retrier is running, errors only show loading. The retrier's result arrives
        // later in onStreamReady.
        boolean busy = streamRetrier != null && streamRetrier.isRunning();
        if (busy) {
            showStatusLoading(false);
        } else {
            if (streamRetrier != null) {
                streamRetrier.checkExpired(what, extra, streamInfo);
            }
            // Trace for these codes: errors 1 to 3 reopen pendingUrl as retryCount goes 1, 2, 3.
            // Error 4 resets it to 0 and opens the next source, which then gets its own three
            // retries.
            if (what == 5 || what == 7 || what == 2 ||
                    what == 4 || what == 9) {
                if (!TextUtils.isEmpty(pendingUrl) && streamInfo != null) {
                    if (retryCount <= 2) {
                        seekTo(retryTimeouts[retryCount]);
                        retryCount++;
                        openSource(pendingUrl);
                    } else {
                        retryCount = 0;
                        String nextSrc;
                        // When no next source is left, the failure path runs with rest=false.
                        if (!TextUtils.isEmpty((nextSrc = streamInfo.nextStreamSrc()))) {
                            seekTo(retryTimeouts[retryCount]);
                            openSource(nextSrc);
                        } else {
                            showStatusLoadFail2(false);
                        }
                    }
                } else {
                    showStatusLoadFail2(true);
                }
            } else if (what == 6) {
                if (streamInfo != null) {
                    String nextSrc;
                    if (!TextUtils.isEmpty((nextSrc = streamInfo.nextStreamSrc()))) {
                        retryCount = 0;
                        seekTo(retryTimeouts[retryCount]);
                        openSource(nextSrc);
                    } else {
                        showStatusLoadFail2(false);
                    }
                }
            } else {
                showStatusLoadFail2(true);
            }
        }
    }

    /**
     * The room id also goes to the retrier (as its user id) and to the buffer reporter.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
        if (streamRetrier != null) {
            streamRetrier.setUserId(roomId);
        }
        if (reportHelper != null) {
            reportHelper.setRoomId(roomId);
        }
    }

    public void openLiveStream() {
        if (!closed) {
            // Reads the cache each time, so stream info stored by onStreamReady is picked up. Null
            // info opens nothing.
            streamInfo = LiveRoomCache.INSTANCE.getStreamInfo();
            if (streamInfo != null) {
                // Rewinding makes each open start from the first source of the list.
                streamInfo.rewind();
                openSource(streamInfo.nextStreamSrc());
            }
        }
    }

    public void openSource(String paramString) {
        AppLog.info("VideoViewDelegate", "open source: " + paramString);
        // In an offline environment the request only pauses or defers, and openTime is not
        // updated.
        if (!EnvironmentConfig.isOnline()) {
            pauseOrDefer();
            return;
        }
        if (closed) {
            return;
        }
        // An empty URL goes straight to the failure path with rest=false.
        if (TextUtils.isEmpty(paramString)) {
            showStatusLoadFail2(false);
        } else {
            setPlaybackSource(paramString);
            this.pendingUrl = paramString;
            this.closeOnPrepared = false;
            // Loading status and the loading APM timer start only on reopens. On the very first
            // open playState is still 0.
            if (playState != 0) {
                showStatusLoading(true);
                if (LiveRoomType == LiveRoomType.MOBILE) {
                    ApmDataManager.getInstance()
                            .start(ApmDataEnum.APM_FX_LOADING_MOBILE_VIDEO, -2L);
                } else {
                    ApmDataManager.getInstance()
                            .start(ApmDataEnum.APM_FX_LOADING_VIDEO, -2L);
                }
            }
        }
        // Also stamped when the URL is empty.
        this.openTime = System.currentTimeMillis();
    }

    private void pauseOrDefer() {
        // Not yet playing means the pause is deferred: onPrepared pauses once the player is ready,
        // and the first-frame reports are skipped.
        if (isPlaying()) {
            pausePlayer();
            pausePlayView();
            this.pausedByUser = true;
        } else {
            this.closeOnPrepared = true;
        }
    }

    private void resetState() {
        this.resumeMode = -1;
        this.playMode = 1;
        this.slowMode = SLOW2;
        this.firstOpen = true;
        this.resumeOnPhoneComing = false;
    }

    public void close() {
        // Set first, so every open path ignores later requests.
        closed = true;
        pauseOrDefer();
        resetState();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public void reopenSource() {
        // Clears the user pause so that onStreamReady may reopen again.
        this.pausedByUser = false;
        openLiveStream();
    }

    public void onEmptyHook() {
    }

    public void showStatusPlaying() {
        AppLog.info("VideoViewDelegate", "showStatusPlaying");
        playState = 2;
        setPlayerBackground(true);

        // Resetting to 0 starts a new 60 s retry window at the next failure in
        // showStatusLoadFail2.
        lastRetryTime = 0;//重置等待时间为0
        if (playerSurface != null) {
            playerSurface.removeCallbacks(reopenRunnable);
        }

        Message msg = obtainMessage(104);
        dispatchMessage(msg);

        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
    }

    public void showStatusLoading(boolean recursive) {
        AppLog.debug("VideoViewDelegate", "showStatusLoading");
        // A stuck sample is recorded only on a change into state 1 and only when the flag is true.
        // Repeated calls while already loading record nothing.
        if (playState != 1 && recursive) {
            ApmDataManager.getInstance().start(ApmDataEnum.APM_FX_VIDEO_STUCK, -2L);
            ApmDataManager.getInstance().setSuccess(ApmDataEnum.APM_FX_VIDEO_STUCK, true);
            ApmDataManager.getInstance().finish(ApmDataEnum.APM_FX_VIDEO_STUCK, -2L);
        }
        playState = 1;
        if (prepareListenerAttached) {
            Message msg = obtainMessage(103);
            dispatchMessage(msg);
        }
    }

    public void hideNoNetworkView() {
        if (intNetWorkView != null) {
            intNetWorkView.setVisibility(View.GONE);
            intNetWorkView.setOnClickListener(null);
        }
    }

    /**
     * Sets state 3 and dispatches 105 for every room type. Only PC rooms inflate and show the
     * no-network view.
     */
    public void showNoNetwork() {
        AppLog.info("VideoViewDelegate", "showNoNetWork() called with: ");
        playState = 3;
        Message msg = obtainMessage(105);
        dispatchMessage(msg);

        if (LiveRoomCache.INSTANCE.getLiveRoomType() == LiveRoomType.PC) {
            hideLoadingOverlay();
            if (intNetWorkView == null) {
                // Inflated once; later calls reuse the view.
                intNetWorkView = intNetWorkStub.inflate();
            }
            intNetWorkView.setVisibility(View.VISIBLE);
            intNetWorkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reopens only when the network is back and the state is still 3 or 4.
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        if (playState == 4 || playState == 3) {
                            if (playerSurface != null) {
                                playerSurface.removeCallbacks(reopenRunnable);
                            }
                            openLiveStream();
                        }
                    }
                }
            });
        }
    }

    public void showStatusLoadFail2(boolean rest) {

        AppLog.debug("VideoViewDelegate", "showStatusLoadFail->isRest:" + rest);
        setPlayerBackground(false);
        restRetry = rest;
        // Closes the KAN_MAIN APM record as a failure only when rest is true, the record is
        // running and the room came from that source. te is E6 without network, otherwise E2.
        if (rest && ApmDataManager.getInstance().isStarted(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO)
                && LiveRoomCache.INSTANCE.getSource() == Source.KAN_MAIN) {
            ApmDataManager.getInstance().setSuccess(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, false);
            String code = !NetworkUtils.isNetworkAvailable(activity) ? "E6" : "E2";
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, "sf", "1");
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, "fs", "1");
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, "te", code);
            ApmDataManager.getInstance()
                    .addParam(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, "position", "01");
            ApmDataManager.getInstance().end(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, -2L);
        }

        // Without a network this defers to showNoNetwork instead of scheduling reopens.
        if (DimenUtils.isNetworkAvailable(activity)) {
            playState = 4;
            long now = System.currentTimeMillis(); //当前时间
            // Example: the first failure at t=0 stamps 0. Later failures each schedule a reopen 1
            // s out until t reaches 60 s; after that they dispatch 1111 instead.
            if (lastRetryTime == 0) { //首次 保存当前时间
                lastRetryTime = now;
            }
            if (now - lastRetryTime >= 60 * 1000) { //持续重试超过60s
                Message msg = obtainMessage(1111);
                dispatchMessage(msg);
            } else {
                AppLog.info("VideoViewDelegate", "showStatusLoadFail() called with: lastRetryTime = [" + lastRetryTime + "]" + "now - lastRetryTime >= 60000" + (now - lastRetryTime >= 60 * 1000));
                if (playerSurface != null) {
                    playerSurface.removeCallbacks(reopenRunnable);
                    playerSurface.postDelayed(reopenRunnable, 1 * 1000);
                }
            }
        } else {
            showNoNetwork();
        }
    }

    /**
     * Needs playerSurface from setView. The renderer and both listeners are attached before init.
     */
    public void initPlayer() {
        setPlayerBackground(false);
        mediaPlayer = getPlayer();
        renderer = new SurfaceRenderer();
        playerSurface.setRenderer(renderer);
        mediaPlayer.setOnFirstFrameRenderListener(firstFrameListener);
        mediaPlayer.setPlayerListener(playerListener);
        mediaPlayer.init();
    }

    /**
     * As an EventBus subscriber, this receives ReportUserStuckEvent on the main thread and passes
     * both flags to the reporter.
     */
    public void onEventMainThread(ReportUserStuckEvent event) {
        if (event == null) {
            return;
        }
        if (reportHelper != null) {
            reportHelper.reportLagHold(event.isUserClick, event.isFromStuckMatching);
        }
    }

    private void handlePlayerInfo(int what, int extra) {
        // Ignored before any status is set and after onDestroy has nulled the handler.
        if (playState == 0 || handler == null) {
            return;
        }
        // Codes 0 and 7 arm 3 s delayed loading; codes 1 and 8 cancel the matching delay and post
        // the end runnable.
        if (what == 0) {
            bufferingPending = true;
            handler.postDelayed(bufferStartRunnable, 3000);
        } else if (what == 7) {
            stallPending = true;
            handler.postDelayed(stallRunnable, 3000);
        } else if (what == 1) {
            bufferingPending = false;
            handler.removeCallbacks(bufferStartRunnable);
            handler.post(bufferEndRunnable);
        } else if (what == 8) {
            stallPending = false;
            handler.removeCallbacks(stallRunnable);
            handler.post(bufferEndRunnable);
        } else if (what == 11) {
            Message message = obtainMessage(107);
            message.obj = new PlaybackStatsReporter.StreamParams(pendingUrl, streamInfo.getSid(), extra, false);
            dispatchMessage(message);
        } else if (what == 12) {
            Message message = obtainMessage(107);
            message.obj = new PlaybackStatsReporter.StreamParams(pendingUrl, streamInfo.getSid(), extra, true);
            dispatchMessage(message);
        }
    }

    public String mapErrorCode(int paramInt) {
        // A missing network overrides every player code: the result is "1" with source E6.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            this.errorSource = "E6";
            this.errorPosition = "01";
            return "1";
        }
        // Mapping: 5 gives 4002, 2 gives 4001, 1 gives 4000, 6 gives 4003 with source E5, 7 gives
        // 4004. Any other code gives "1". Position is always "01".
        if (paramInt == 5) {
            this.errorSource = "E2";
            this.errorPosition = "01";
            return "4002";
        }
        if (paramInt == 2) {
            this.errorSource = "E2";
            this.errorPosition = "01";
            return "4001";
        }
        if (paramInt == 1) {
            this.errorSource = "E2";
            this.errorPosition = "01";
            return "4000";
        }

        if (paramInt == 6) {
            this.errorSource = "E5";
            this.errorPosition = "01";
            return "4003";
        }
        if (paramInt == 7) {
            this.errorSource = "E2";
            this.errorPosition = "01";
            return "4004";
        }

        this.errorSource = "E2";
        this.errorPosition = "01";
        return "1";
    }

    public void setPlaybackSource(String source) {
        if (mediaPlayer != null) {
            mediaPlayer.setDataSource(source, true);
        }
    }

    /**
     * Forwards the value to setTimeout on the player. It is not a seek position. Callers pass
     * entries of retryTimeouts.
     */
    public void seekTo(int paramInt) {
        if (mediaPlayer != null) {
            mediaPlayer.setTimeout(paramInt);
        }
    }

    public void pausePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void restartPlayer() {
        resumePlayView();
        setPlayMode(1);
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int mode) {
        // Without a player, no mode is stored either.
        if (mediaPlayer == null) {
            return;
        }
        // Modes 0 and 1 are stored in playMode and modes 2 and 3 in slowMode, all forwarded to the
        // player. Any other value is ignored.
        switch (mode) {
            case 0:
            case 1:
                this.playMode = mode;
                this.mediaPlayer.setPlayMode(mode);
                break;
            case 2:
            case 3:
                this.slowMode = mode;
                this.mediaPlayer.setPlayMode(mode);
                break;
        }
    }

    public void captureScreenshot(final PlayerLifecycle.ScreenshotCallback callback) {
        // A capture is requested only while playing (state 2). The bitmap arrives later from
        // onDrawFrame. In any other state the callback gets null at once.
        if (playState == 2) {
            screenshotCallback = new PlayerLifecycle.ScreenshotCallback() {
                @Override
                public void onCaptured(Bitmap bitmap) {
                    screenshotCallback = null;
                    captureRequested = false;
                    if (callback != null) {
                        callback.onCaptured(bitmap);
                    }
                }
            };
            captureRequested = true;
        } else if (callback != null) {
            callback.onCaptured(null);
        }
    }

    public void showLoadingOverlay() {
        // Each call posts another loadFailRunnable. The hide methods remove every pending copy.
        Message msg = obtainMessage(108);
        dispatchMessage(msg);
        if (handler != null) {
            handler.postDelayed(loadFailRunnable, loadFailTimeout);
        }
        // Inflated from the stub once and reused afterwards.
        if (loadingIamge == null) {
            loadingIamge = loadingStub.inflate();
            overlayLoadingView = (CommonLoadingView) loadingIamge
                    .findViewById(R.id.beI);
        }
        // Mobile rooms get a transparent background. Other rooms get a black background with alpha
        // 0x66 (102 of 255, about 40 %).
        if (LiveRoomType == LiveRoomType.MOBILE) {
            loadingIamge.setBackgroundColor(0);
        } else {
            loadingIamge.setBackgroundColor(0x66000000);
        }
        if (handler != null) {
            handler.postDelayed(showLoadingImageRunnable, loadingDelay);
        }
        hideNoNetworkView();
    }

    public void showLoadingBar() {
        // Same failure timer as showLoadingOverlay, but it shows the in-place loading bar and
        // starts its animation.
        Message msg = obtainMessage(108);
        dispatchMessage(msg);
        if (handler != null) {
            handler.postDelayed(loadFailRunnable, loadFailTimeout);
        }
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
            loadingBarView.getLoadingPresenter().startAnimWithTimer();
        }
        hideNoNetworkView();
    }

    /**
     * Removes the pending overlay swap and the failure dialog timer, so a hidden loading state
     * cannot later show either one.
     */
    public void hideLoadingBar() {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
            loadingBarView.getLoadingPresenter().stopAnim();
        }
        if (showLoadingImageRunnable != null && handler != null) {
            handler.removeCallbacks(showLoadingImageRunnable);
        }
        if (loadFailRunnable != null && handler != null) {
            handler.removeCallbacks(loadFailRunnable);
        }
    }

    public void hideLoadingOverlay() {
        if (loadingIamge != null) {
            loadingIamge.setVisibility(View.GONE);
        }
        if (handler != null && showLoadingImageRunnable != null) {
            handler.removeCallbacks(showLoadingImageRunnable);
        }
        if (handler != null && loadFailRunnable != null) {
            handler.removeCallbacks(loadFailRunnable);
        }
    }

    public String getSourceUrl() {
        return pendingUrl;
    }

    public int getStreamSid() {
        // Returns -1 when no stream info has been loaded.
        return streamInfo != null ? streamInfo.getSid() : -1;
    }

    private void reportOpenStats() {
        Source source = LiveRoomCache.INSTANCE.getSource();
        // The union id is 0 when the room has no source.
        int unionId = source != null ? source.getUnionId() : 0;
        if (LiveRoomType == LiveRoomType.MOBILE) {
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, "sf", "1");
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, "tab", "2");
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, "room_id", roomId + "");

            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, "para", unionId + "");
            ApmDataManager.getInstance()
                    .setSuccess(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, true);
            ApmDataManager.getInstance()
                    .end(ApmDataEnum.APM_FX_LOAD_MOBILE_VIDEO, -2L);
            AppLog.verbose("apm APM_FX_LOAD_MOBILE_VIDEO true");
        } else {
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO, "sf", "1");
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO, "tab", "1");
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO, "room_id", roomId + "");
            ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO, "para", unionId + "");
            ApmDataManager.getInstance()
                    .setSuccess(ApmDataEnum.APM_FX_LOAD_VIDEO, true);
            ApmDataManager.getInstance()
                    .end(ApmDataEnum.APM_FX_LOAD_VIDEO, -2L);
            AppLog.verbose("apm APM_FX_LOAD_VIDEO true");
        }
    }

    private void reportLoadingStats() {
        if (streamRetrier != null) {
            // The retrier resets and playing status is shown before the APM records close.
            streamRetrier.reset();
        }
        showStatusPlaying();
        // The loading record ends only after a first prepare or error. The timer it ends is
        // started by openSource on reopens.
        if (!firstOpen) {
            if (LiveRoomCache.INSTANCE.getLiveRoomType() == LiveRoomType.MOBILE) {
                ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOADING_MOBILE_VIDEO, "sf", "1");
                ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOADING_MOBILE_VIDEO, "tab", "2");
                ApmDataManager.getInstance()
                        .setSuccess(ApmDataEnum.APM_FX_LOADING_MOBILE_VIDEO, true);
                ApmDataManager.getInstance()
                        .end(ApmDataEnum.APM_FX_LOADING_MOBILE_VIDEO, -2L);
                AppLog.verbose("apm APM_FX_LOADING_MOBILE_VIDEO true");
            } else {
                ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOADING_VIDEO, "sf", "1");
                ApmDataManager.getInstance().addParam(ApmDataEnum.APM_FX_LOADING_VIDEO, "tab", "1");
                ApmDataManager.getInstance()
                        .setSuccess(ApmDataEnum.APM_FX_LOADING_VIDEO, true);
                ApmDataManager.getInstance()
                        .end(ApmDataEnum.APM_FX_LOADING_VIDEO, -2L);
                AppLog.verbose("apm APM_FX_LOADING_VIDEO true");
            }
        }

        if (ApmDataManager.getInstance().isStarted(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO)
                && LiveRoomCache.INSTANCE.getSource() == Source.KAN_MAIN) {
            ApmDataManager.getInstance().setSuccess(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, true);
            ApmDataManager.getInstance()
                    .end(ApmDataEnum.APM_FX_KAN_MAIN_VIDEO, -2L);
        }
    }

    public void setRoomSwitching(boolean roomSwitching) {
        this.roomSwitching = roomSwitching;
    }

    public void retryConnection() {
        // The retrier is refreshed only when the player is not playing.
        if (!isPlaying() && streamRetrier != null) {
            streamRetrier.refresh();
        }
    }

    @Override
    public void onStreamReady(boolean getStreamSuccess, LiveStreamInfo streamInfo) {
        if (getStreamSuccess) {
            // An offline stream dispatches 1111 instead of opening.
            if (streamInfo.isOffline()) {
                Message msg = obtainMessage(1111);
                dispatchMessage(msg);
            } else {
                LiveRoomCache.INSTANCE.setStreamInfo(streamInfo);
                // New stream info always goes into the cache, but it is opened only when the user
                // has not paused and no pause is pending. The player is paused and retries reset
                // first.
                if (!pausedByUser && !closeOnPrepared) {
                    pausePlayer();
                    retryCount = 0;
                    openLiveStream();
                }
            }
        } else if (streamRetrier.isRetryExhausted()) {
            Message msg = obtainMessage(1111);
            dispatchMessage(msg);
        }
    }
}

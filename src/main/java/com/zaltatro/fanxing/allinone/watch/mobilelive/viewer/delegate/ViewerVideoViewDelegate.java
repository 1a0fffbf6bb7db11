/*
 * Runs the video area of a viewer's live room. It holds a live StreamPlayer, taken from
 * StreamAgent's cache or newly built, and an MvPlayer from SinglePlayerManager for offline and
 * replay URL lists, and attaches whichever one is active to the FAStreamPlayerView. Live player
 * callbacks arrive through the StreamAgent listener methods near the end, and MvPlayer callbacks
 * arrive as SinglePlayManagerEvent on the event bus; both feed one videoStatus state machine that
 * sends handler messages and sets the background, error and retry views. The stateFlags bits and
 * pauseFlags bits decide whether open() may play and whether the player is paused, and
 * pendingClose holds a close request until a prepare callback can honour it. attachView must run
 * first because it creates the views and both players; while roomId differs from LiveRoomState's
 * room, outgoing messages are queued and flushPendingMessages replays them later.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.event.ForegroundEvent;
import com.zaltatro.fanxing.allinone.base.face.detect.data.FaceInfo;
import com.zaltatro.fanxing.allinone.base.face.detect.data.FaceInfoManager;
import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;
import com.zaltatro.fanxing.allinone.base.fastream.agent.view.FAStreamPlayerView;
import com.zaltatro.fanxing.allinone.base.fastream.control.quality.QualitySwitcher;
import com.zaltatro.fanxing.allinone.base.fastream.control.room.RoomStreamController;
import com.zaltatro.fanxing.allinone.base.fastream.model.VideoLayoutInfo;
import com.zaltatro.fanxing.allinone.base.fastream.model.VideoSizeInfo;
import com.zaltatro.fanxing.allinone.base.core.log.StatReporter;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.apm.roomtab.RoomTabCache;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.BaseActivity;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.bi.BiReporter;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.monitor.MonitorReporter;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.player.MvPlayer;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.executor.MainThreadHandler;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.allinone.common.utils.ActivityUtils;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.common.utils.VibrateUtils;
import com.zaltatro.fanxing.allinone.common.widget.event.StreamSizeEvent;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.provider.ProviderBootstrap;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.SwitchConfig;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.SmartRateSwitchEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.SwitchVideoHorizontalRatioEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.SwitchVideoQualityEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.tracker.PullStreamTracker;
import com.zaltatro.fanxing.allinone.watch.liveroom.tracker.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.stats.LineStatsReporter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.SoundEffectChangeEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.DelegateProxy;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.NightModeManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.PlayBackStatis;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.PlaybackStateHolder;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoOrientationStore;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.OnFinishedListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.RoomPositionListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaInputs;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.user.helper.HeadsetStateManager;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ChangeStreamEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.PullStreamSuccessEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoChorusInfoEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoLayoutChangeEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoSizeChangeEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoTopChangeEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.BatchCursor;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.HorizontalRatioHelper;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.BackgroundSurfaceView;
import com.zaltatro.fanxing.allinone.watch.playermanager.FALiveRoomPlayerEvent;
import com.zaltatro.fanxing.allinone.watch.playermanager.RoomSilentEvent;
import com.zaltatro.fanxing.allinone.watch.playermanager.SinglePlayManagerEvent;
import com.zaltatro.fanxing.allinone.watch.playermanager.SinglePlayerManager;
import com.zaltatro.fanxing.allinone.watch.playermanager.StarTalkInfo;
import com.zaltatro.fanxing.allinone.watch.playermanager.StarTalkManager;
import com.zaltatro.fanxing.allinone.watch.playermanager.VideoPlayEvent;
import com.zaltatro.fanxing.base.entity.ReportUserStuckEvent;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.event.StarTalkEvent;
import com.zaltatro.fanxing.liveroom.helper.LiveRoomLogger;
import com.zaltatro.fanxing.liveroom.helper.RoomStreamHelper;
import com.zaltatro.fanxing.media.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewerVideoViewDelegate extends ViewDelegate implements StreamAgent.StreamManager.Listener,
        FAStreamPlayerView.VideoChangeListener, PullStreamTracker.StreamInfoProvider, RoomPositionListener,
        OnFinishedListener, MediaInputs {
    /**
     * Platform double-tap window in milliseconds. Both tap handlers count a second tap as a double
     * tap only when it lands sooner than this after the previous one.
     */
    private static final long DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Created by bindTouch. Until then it is null, and addTouchCallback and removeTouchCallback do
     * nothing.
     */
    private TouchDispatcher touchDispatcher;
    /**
     * Lets showPlayingStatus send message 104 with arg1 1 only on the first switch to playing
     * after a reset; later switches send arg1 0.
     */
    private boolean firstPlayingNotified;
    /**
     * Room this delegate plays. sendMessage compares it with LiveRoomState's room to decide
     * between sending and queueing, and isInvalidRoom compares it with the room id of each stream
     * callback.
     */
    private long roomId;
    /**
     * Set by suspendPlayback and cleared by resumePlayback. While true, onPlayerCompletion skips
     * its loading-and-error step.
     */
    private boolean suspended;
    /**
     * Inflated from retry_stub, or found by id, the first time showRetryButton runs.
     */
    private View retryView;
    /**
     * Created by setupBackground. It is shown behind the video when the player's content scale is
     * below 0.75, and hidden again by reset.
     */
    private View backgroundContainer;
    /**
     * While true, open() refuses to start the live stream.
     */
    private boolean stopByFlowDialog;
    /**
     * Seek target applied once by onOfflinePrepared. It wins over offlineStartPosition and is
     * reset to 0 after use.
     */
    private long pendingSeekPosition;
    /**
     * Declared volatile so that a write is seen by any thread that reads it. It is set on info
     * code 0 and is read by bufferTimeoutRunnable 3 s later.
     */
    private volatile boolean isBuffering;
    /**
     * Network-buffering counterpart of isBuffering. It is set on info code 2, only while the
     * network is available, and read by netBufferTimeoutRunnable.
     */
    private volatile boolean isNetBuffering;
    /**
     * True once a buffering timeout has switched the UI to loading. bufferEndRunnable reads it to
     * decide whether showPlayingStatus must run again.
     */
    private volatile boolean isBufferLoading;
    /**
     * Time of the last retry click. showRetryButton holds the button back until 5000 ms after it.
     */
    private long lastRetryClickTime;
    /**
     * Created once, with the retry view. Only one copy is kept posted, and showPlayingStatus
     * removes it.
     */
    private Runnable showRetryRunnable;
    /**
     * Found in the activity by id. It holds the video background colour; surfaceChanged hides it
     * again after updateHorizontalRatio has shown it.
     */
    private BackgroundSurfaceView backgroundSurfaceView;
    private View networkErrorStub;
    private View networkErrorView;
    private View verticalErrorView;
    /**
     * When true, retryOnNetworkRecover does nothing.
     */
    private boolean disableAutoReopen;
    /**
     * Decoded video size recorded at the first frame. clear() resets it to 0, and
     * updateHorizontalRatio computes its ratio from it.
     */
    private int videoHeight;
    private int videoWidth;
    /**
     * Cached PlayBackStatis instance. getPlayStatis fills it, and reset drops it.
     */
    private PlayBackStatis playStatis;
    /**
     * Records the URLs and position of a seamless replay batch, so that retryPlayback can rebuild
     * the MvPlayer list after an error. It is created lazily, and only in seamless mode.
     */
    private BatchCursor batchCursor;
    /**
     * True when the last preloadLayout call returned 3. In that case onPlayerCompletion ignores
     * completion, and onStreamChange runs its layout and open steps at once instead of delaying
     * them.
     */
    private boolean triggerPreload;
    private TextView networkErrorText;
    /**
     * Live stream player. initPlayer takes it from the cache keyed by room key or builds a new
     * one; onDestroy releases it unless willNotStop is set.
     */
    private StreamPlayer liveStream;
    /**
     * Set by the first rendered frame and cleared by release. setBackground then uses the default
     * drawable instead of a plain colour.
     */
    private boolean frameRendered;
    /**
     * Position in milliseconds at which the first offline URL should start. onOfflinePrepared
     * applies it when no pendingSeekPosition is set.
     */
    private long offlineStartPosition;
    /**
     * setSeamlessPaused(false) records pauseStartTime, and setSeamlessPaused(true) turns it into
     * pauseDuration, both on the elapsedRealtime clock.
     */
    private long pauseStartTime;
    private long pauseDuration;
    /**
     * Two separate mute reasons, set from RoomSilentEvent. Silent mode stays on while either of
     * them is true.
     */
    boolean dynamicSongSilent;
    boolean roomSilent;
    private FAStreamPlayerView playerView;
    /**
     * Kept up to date by the SurfaceHolder callback. setBackground makes the view transparent only
     * while a surface exists.
     */
    private boolean surfaceCreated;
    /**
     * Set true by showPlayingStatus and bufferEndRunnable, and false while loading or buffering.
     */
    private boolean playing;
    private View landscapeView;
    private View landscapeExtraView;
    /**
     * Created on the first pat double tap and added to playerView; it is reused after that.
     */
    private ImageView patAnimView;
    private long lastTapTime;
    /**
     * Set when a close is carried out. onFirstMvFrameRendered then uses up the next MvPlayer
     * first-frame event without marking the view as playing.
     */
    private boolean skipNextMvFrame;
    /**
     * Set to 0 by reset, 1 by showLoadingStatus, 2 by showPlayingStatus, 3 by
     * showNetworkErrorStatus, 4 by showLoadFailStatus, 5 by stopPlay, 6 by the error handlers and
     * 7 by setStreamDetached. Each change except 0 and 7 is also sent as message 20516.
     */
    private int videoStatus = 0;
    /**
     * 0 is used by setVideoMode and 1 by setAudioMode. open() applies it to the stream again.
     */
    private int mediaMode = 0;
    /**
     * Read by onOfflinePrepared: 2 pauses the MvPlayer and 3 resumes it. resetState sets it back
     * to 3.
     */
    private int offlinePlayState = 3;
    /**
     * Player for offline and replay URL lists, obtained from SinglePlayerManager in initPlayer and
     * cleared in onDestroy.
     */
    private MvPlayer mvPlayer = null;
    private boolean preparedFlag = false;
    /**
     * Notified by dispatchFirstFrame on every first frame, live or MvPlayer. clear() empties it.
     */
    private List<FirstFrameCallback> firstFrameCallbacks = new ArrayList<>();
    /**
     * getStreamInfo picks bufferLevels[retryIndex % 6]. Every entry is 6, so the level is 6 for
     * any retryIndex.
     */
    private int[] bufferLevels = {6, 6, 6, 6, 6, 6};
    /**
     * Reset to 0 whenever a player prepares or reaches the playing state.
     */
    private int retryIndex = 0;
    /**
     * URL of the offline or replay item currently loaded. PullStreamSuccessEvent and getStreamInfo
     * report it.
     */
    private String currentUrl = "";
    /**
     * -1 means no mode is saved. onPause and going to the background store mediaMode here, and
     * restoreFromBackground acts only when it is not -1.
     */
    private int savedMediaMode = -1;
    /**
     * True after a close has really stopped the player. It blocks onForegroundChanged, and
     * clearFlagAndPlay, resumePlayback and reset clear it.
     */
    private boolean videoClosed = false;
    /**
     * A close that was requested while nothing was playing. onLivePrepared or onOfflinePrepared
     * carries it out as soon as a player prepares.
     */
    private boolean pendingClose = false;
    /**
     * Set when a VideoPlayEvent stops video that was still open, so that restoreFromBackground
     * reopens it.
     */
    private boolean needReopen = false;
    /**
     * True while offline URLs are played. offlineType 0 sends the first URL through liveStream;
     * types 1 and 2 queue all URLs on mvPlayer.
     */
    private boolean offlineMode = false;
    private ArrayList<String> offlineUrls = null;
    private int offlineType = -1;
    /**
     * 0 means no tap yet, 1 a first tap, and 2 a completed double tap. An orientation change or
     * reset sets it back to 0.
     */
    private int tapCount = 0;
    /**
     * True while updateHorizontalRatio has the background surface showing; the next surfaceChanged
     * hides it.
     */
    private boolean backgroundSurfaceShown = false;
    /**
     * When set, stopPlay leaves a playing stream running, and onDestroy only unregisters the
     * listener and does not release liveStream.
     */
    private boolean willNotStop = false;
    /**
     * Bit 1 is set while the app is in the background (onForegroundChanged) and bit 16 while
     * silent mode is on.
     */
    private int pauseFlags = 0;
    /**
     * Posted by handleGameDoubleTap for DOUBLE_TAP_TIMEOUT + 10 ms. If no second tap cancels it,
     * it sends 11019 to the host.
     */
    private final Runnable singleTapRunnable = new Runnable() {
        @Override
        public void run() {
            // Full screen, the host delegate and the screen lock are checked again at run time,
            // because they may have changed during the delay.
            if (LiveRoomState.isFullScreen() && ViewerVideoViewDelegate.this.delegate != null
                    && !LiveRoomState.isScreenLocked()) {
                ViewerVideoViewDelegate.this.sendMessage(FxBaseHandler.obtainMessage(11019));
            }
            // The next tap then starts a new sequence.
            ViewerVideoViewDelegate.this.tapCount = 0;
        }
    };
    private boolean pendingSwitch = false;
    /**
     * Messages held while this is not the current room. A CopyOnWriteArrayList iterates over a
     * snapshot, so saveMessage can remove entries inside its for-each loop without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Message> pendingMessages = new CopyOnWriteArrayList<>();
    // bit flags of the reasons that keep the video closed
    private int stateFlags = 0;
    /**
     * Decides whether a result is reported with code 60013 (first open) or 60014 (later opens),
     * and whether the first-pull APM measures end.
     */
    private boolean firstPlay = true;
    /**
     * Base of the elapsed time sent to MonitorReporter, computed as now minus openStartTime in
     * milliseconds.
     */
    private long openStartTime = 0L;
    /**
     * Set by release and cleared by markOpen or setOfflineList. While true, open() and
     * openOfflineUrl refuse to play, and isInvalidRoom drops every stream callback.
     */
    private boolean isClose = false;
    private boolean prepared = false;
    /**
     * Starts true and is cleared by showPlayingStatus. restoreFromBackground keeps the background
     * opaque while it is true.
     */
    private boolean inErrorState = true;
    /**
     * Set when going to the background moved a live stream to audio mode; restoreFromBackground
     * undoes that switch.
     */
    private boolean switchedToAudio = false;
    /**
     * Mirrors the last addPauseFlag or removePauseFlag call. applyPauseState applies it to the
     * stream again on each open.
     */
    private boolean paused = false;
    /**
     * -1 means not yet chosen (setMediaMode does nothing then), 1 means live stream, and 2 means
     * MvPlayer offline playback.
     */
    private int playMode = -1;
    /**
     * True after initPlayer reused a cached stream or a seamless replay was rebound. The next
     * render-finish callback is then handled as a first frame.
     */
    private boolean reboundStream = false;
    private boolean pendingRebind = false;
    /**
     * Runs 3000 ms after buffering starts. It shows the loading state only if buffering is still
     * on and loading was not already shown, then flips the flags so that bufferEndRunnable knows
     * to restore the playing state.
     */
    private Runnable bufferTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (ViewerVideoViewDelegate.this.mActivity != null && !ViewerVideoViewDelegate.this.mActivity.isFinishing()
                    && ViewerVideoViewDelegate.this.isBuffering && !ViewerVideoViewDelegate.this.isBufferLoading) {
                ViewerVideoViewDelegate.this.showLoadingStatus(true);
                ViewerVideoViewDelegate.this.isBuffering = false;
                ViewerVideoViewDelegate.this.isBufferLoading = true;
            }
        }
    };
    /**
     * Same as bufferTimeoutRunnable, but for network buffering (info code 2).
     */
    private Runnable netBufferTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (ViewerVideoViewDelegate.this.mActivity != null && !ViewerVideoViewDelegate.this.mActivity.isFinishing()
                    && ViewerVideoViewDelegate.this.isNetBuffering && !ViewerVideoViewDelegate.this.isBufferLoading) {
                ViewerVideoViewDelegate.this.showLoadingStatus(true);
                ViewerVideoViewDelegate.this.isNetBuffering = false;
                ViewerVideoViewDelegate.this.isBufferLoading = true;
            }
        }
    };
    /**
     * Posted when buffering ends. If a timeout had shown loading, the playing status comes back.
     * Otherwise, for a short stall where the timeout was removed before it fired, the view is only
     * marked playing again and the background goes transparent if the stream is playing.
     */
    private Runnable bufferEndRunnable = new Runnable() {
        @Override
        public void run() {
            if (ViewerVideoViewDelegate.this.mActivity != null && !ViewerVideoViewDelegate.this.mActivity.isFinishing()) {
                if (ViewerVideoViewDelegate.this.isBufferLoading) {
                    Log.d("tsg2", "video buffer end");
                    ViewerVideoViewDelegate.this.showPlayingStatus();
                    ViewerVideoViewDelegate.this.isBufferLoading = false;
                } else if (!ViewerVideoViewDelegate.this.playing) {
                    ViewerVideoViewDelegate.this.playing = true;
                    if (ViewerVideoViewDelegate.this.isPlaying()) {
                        ViewerVideoViewDelegate.this.setBackgroundTransparent(true);
                    }
                }
            }
        }
    };
    /**
     * Posted for the total frame time of the pat animation, so the image hides when the animation
     * ends.
     */
    private Runnable hidePatAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (ViewerVideoViewDelegate.this.isHostInvalid()) {
                return;
            }
            if (ViewerVideoViewDelegate.this.patAnimView != null) {
                ViewerVideoViewDelegate.this.patAnimView.setVisibility(8);
            }
        }
    };
    /**
     * True when no replay list is in progress. appendOfflineUrl sets it false, info code 18 sets
     * it from its extra, and requestNextReplay sets it true.
     */
    private boolean replayCompleted = true;
    private boolean seamlessPaused = false;
    /**
     * StreamChangeHandler holds this delegate only through a WeakReference, so a delayed message
     * does not keep the delegate reachable.
     */
    private Handler handler = new StreamChangeHandler(this);
    /**
     * Real screen size, read once when the object is built. onOrientationChanged uses it to size
     * the background in landscape.
     */
    private int landscapeHeight = UiUtils.getRealScreenHeight(getActivity());
    private int landscapeWidth = UiUtils.getRealScreenWidth(getActivity());

    /**
     * Registers with the PullStreamTracker singleton. The delegate implements its
     * StreamInfoProvider and answers through getStreamInfo.
     */
    public ViewerVideoViewDelegate(Activity activity, MediaCallback delegate) {
        super(activity, delegate);
        PullStreamTracker.getInstance().setListener(this);
    }

    public void showPlayerView() {
        // Visibility 0 is View.VISIBLE.
        getVideoView().setVisibility(0);
    }

    public void hidePlayerView() {
        // The background is made opaque first, then the view is set to 8, View.GONE.
        setBackgroundTransparent(false);
        getVideoView().setVisibility(8);
    }

    public StreamPlayer getStream() {
        return liveStream;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        initViews(view);
        initPlayer();
    }

    @Override
    public View getVideoView() {
        return playerView;
    }

    private void initViews(View view) {
        // Finds the player and status views, adds a screen-height provider and surface callbacks,
        // and registers this delegate for video change callbacks.
        playerView = (FAStreamPlayerView) view.findViewById(R.id.player_view);
        playerView.setScreenSizeProvider(new FAStreamPlayerView.ScreenSizeProvider() {
            public int getScreenHeight() {
                // Returns the larger of the decor view height and the screen height. For example,
                // a decor of 2340 px and a screen of 2200 px give 2340.
                int screenHeight = UiUtils.getScreenHeight(ViewerVideoViewDelegate.this.mActivity);
                return ViewerVideoViewDelegate.this.mActivity != null
                        && ViewerVideoViewDelegate.this.mActivity.getWindow() != null
                        && ViewerVideoViewDelegate.this.mActivity.getWindow().getDecorView() != null
                        && ViewerVideoViewDelegate.this.mActivity.getWindow().getDecorView().getHeight() > screenHeight
                        ? ViewerVideoViewDelegate.this.mActivity.getWindow().getDecorView().getHeight() : screenHeight;
            }
        });
        playerView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // setBackground clears the background only while a surface exists. So if playback
                // began before the surface existed and no frame has been drawn yet, the background
                // is made transparent here.
                ViewerVideoViewDelegate.this.surfaceCreated = true;
                if (ViewerVideoViewDelegate.this.playing && !ViewerVideoViewDelegate.this.frameRendered) {
                    ViewerVideoViewDelegate.this.setBackgroundTransparent(true);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (ViewerVideoViewDelegate.this.backgroundSurfaceView != null
                        && ViewerVideoViewDelegate.this.backgroundSurfaceShown) {
                    // Hides the background surface shown by updateHorizontalRatio once the video
                    // surface has its real size.
                    ViewerVideoViewDelegate.this.backgroundSurfaceView.setVisibility(8);
                    ViewerVideoViewDelegate.this.backgroundSurfaceShown = false;
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Without a surface the video cannot show, so the background goes back to opaque.
                ViewerVideoViewDelegate.this.surfaceCreated = false;
                ViewerVideoViewDelegate.this.setBackgroundTransparent(false);
            }
        });
        verticalErrorView = view.findViewById(R.id.vertical_error_view);
        landscapeView = view.findViewById(R.id.landscape_view);
        landscapeExtraView = view.findViewById(R.id.landscape_extra_view);
        registerViewListener();
        // Large screens centre the player horizontally.
        centerPlayerViewIfLargeScreen();
    }

    public boolean isFirstPlay() {
        return firstPlay;
    }

    public void registerViewListener() {
        // Does nothing until initViews has set playerView.
        FAStreamPlayerView playerView = this.playerView;
        if (playerView == null) {
            return;
        }
        playerView.addVideoChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the audio-only switch made when the app went to the background, and reopens the
        // stream if it needs it.
        restoreFromBackground();
        // Only when the background bit is the sole pause reason does resuming send 20517 and clear
        // that bit. For example, pauseFlags 17 (background plus silent) leaves the player paused.
        if (paused && pauseFlags == 1) {
            sendMessage(obtainMessage(20517));
            onForegroundChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A saved mode that is not -1 tells restoreFromBackground that it has work to do on
        // return.
        savedMediaMode = getMediaMode();
    }

    @Override
    public void onIndexChanged(int index) {
        super.onIndexChanged(index);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        AppLog.debug("ViewerVideoViewDelegate", "onDestroy == " + roomId);
        // release() has already run if isClose is set, so this skips closing a second time.
        if (!isClose) {
            release();
        }
        clear();
        replayCompleted = true;
        if (ModuleHolder.isSinglePlayerEnabled()) {
            SinglePlayerManager.INSTANCE.release();
        }
        // Detaches from the view so that it no longer calls back into this destroyed delegate.
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.removeVideoChangeListener(this);
            this.playerView.setScreenSizeProvider(null);
        }
        // Without willNotStop, both players are stopped and the live stream is released. With it,
        // the stream stays alive for reuse and only this listener is removed from the registry.
        if (!willNotStop) {
            AppLog.debug("ViewerVideoViewDelegate", "release livestream  == " + willNotStop);
            mvPlayer.stopPlay();
            liveStream.release();
            liveStream = null;
        } else {
            StreamAgent.getInstance().getListenerRegistry().unregister(liveStream.getPlayerId(), this);
        }
        mvPlayer = null;
        super.onDestroy();
        // Offline statistics are finished with true here, as they are in reset; error and stop
        // paths pass false.
        if (offlineMode) {
            getPlayStatis().finish(true);
        }
        // A pending single-tap would otherwise fire after destruction.
        MainThreadHandler.cancel(singleTapRunnable);
    }

    /**
     * Drops all per-room timers, callbacks and batch state, and finishes an open pull-fail-rate
     * APM record. reset() calls it, and so does onDestroy.
     */
    public void clear() {
        AppLog.debug("ViewerVideoViewDelegate", "clear");
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(bufferTimeoutRunnable);
            this.handler.removeCallbacks(netBufferTimeoutRunnable);
            this.handler.removeCallbacks(bufferEndRunnable);
            this.handler.removeCallbacks(hidePatAnimRunnable);
            // removeCallbacksAndMessages(null) drops every pending runnable and message on this
            // handler, including StreamChangeHandler's what 0 and 1.
            this.handler.removeCallbacksAndMessages(null);
        }
        reboundStream = false;
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setOnTouchListener(null);
        }
        playMode = -1;
        pendingMessages.clear();
        skipNextMvFrame = false;
        List<FirstFrameCallback> firstFrameCallbacks = this.firstFrameCallbacks;
        if (firstFrameCallbacks != null) {
            firstFrameCallbacks.clear();
        }
        // For live, non-seamless playback, a pull-fail-rate measure that is still running is
        // closed with the room id and a tab value. PC rooms use 5, 6 or 1 depending on the
        // channel; other rooms use 2.
        if (isLiveStreamMode() && !isSeamlessMode()) {
            if (LiveRoomState.getRoomType() == LiveRoomType.PC) {
                ApmDataEnum.APM_CACHE_RECOVERY_COMMON_ROOM.cancelTiming();
                if (ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.isRunning()) {
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("room_id", String.valueOf(roomId));
                    if (LiveRoomState.isOfficialChannel()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "5");
                    } else if (LiveRoomState.isKugouLiveRoom()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "6");
                    } else {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "1");
                    }
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.end();
                }
            } else {
                ApmDataEnum.APM_CACHE_RECOVERY_MOBILE_ROOM.cancelTiming();
                if (ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.isRunning()) {
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("room_id", String.valueOf(roomId));
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "2");
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.end();
                }
            }
        }
        BatchCursor batchCursor = this.batchCursor;
        // The batch cursor belongs to one replay session, so it is reset and dropped.
        if (batchCursor != null) {
            batchCursor.reset();
            this.batchCursor = null;
        }
        // The chorus recording is tied to the stream of this room and stops together with it.
        stopChorusRecord();
        videoHeight = 0;
        videoWidth = 0;
    }

    public void flushPendingMessages() {
        // Only once this is the current room; sendMessage would otherwise just queue the messages
        // again.
        if (isCurrentRoom()) {
            CopyOnWriteArrayList<Message> pendingMessages = this.pendingMessages;
            if (pendingMessages != null && !pendingMessages.isEmpty()) {
                for (Message message : this.pendingMessages) {
                    if (message == null) {
                        continue;
                    }
                    AppLog.debug("ViewerVideoViewDelegate",
                            "\u8865\u53d1\u6d88\u606f : " + message.what);
                    // roomId now matches, so sendMessage forwards the message instead of saving
                    // it.
                    sendMessage(message);
                }
                this.pendingMessages.clear();
            }
        }
    }

    /**
     * When the network becomes available again while in network error (3) or load failed (4),
     * playback restarts. Seamless replay first tries its batch, then asks for the next replay;
     * offline mode replays its list; otherwise the live stream reopens.
     */
    public void onNetworkChanged(NetworkInfo info) {
        if (isClose) {
            return;
        }
        if (info != null && info.isAvailable()) {
            int videoStatus = this.videoStatus;
            if (videoStatus == 4 || videoStatus == 3) {
                if (isSeamlessMode()) {
                    if (!retryPlayback()) {
                        requestNextReplay();
                    }
                } else if (offlineMode) {
                    playOfflineMv(offlineUrls, offlineType);
                } else {
                    reopenStream();
                }
            }
        }
    }

    private boolean isSeamlessMode() {
        // Seamless mode needs playback enabled in LiveRoomState and this delegate's room to be the
        // current one.
        return LiveRoomState.isPlaybackOn() && isCurrentRoom();
    }

    public void onEventMainThread(VideoPlayEvent event) {
        // Any event with status 5 and a type other than 3 stops the video. needReopen is set only
        // if the video was still open, so restoreFromBackground reopens only what this event
        // closed.
        if (event.type != 3 && event.status == 5) {
            if (!videoClosed) {
                needReopen = true;
            }
            stopVideo();
        }
    }

    public void onEventMainThread(SwitchVideoQualityEvent event) {
        int line = event.line;
        int layout = event.layout;
        int mQuality = event.mQuality;
        int from = event.from;
        // The quality name comes from the QualitySwitcher, so the toasts in switchLine can show
        // it.
        switchLine(mQuality, StreamAgent.getInstance().getQualitySwitcher().getQualityName(mQuality), line, layout,
                from);
    }

    public void onEventMainThread(SmartRateSwitchEvent event) {
        // Only the live stream has a player id known to the QualitySwitcher.
        if (isLiveStreamMode() && liveStream != null) {
            StreamAgent.getInstance().getQualitySwitcher().setSmartRate(liveStream.getPlayerId(), event.isOpen,
                    event.isFromTip);
        }
    }

    public void onForegroundChanged(boolean foreground) {
        if (videoClosed) {
            return;
        }
        if (foreground) {
            // Coming to the foreground clears bit 1. When it is the only bit, removePauseFlag also
            // resumes the player; otherwise the bit is cleared directly and the player stays
            // paused for the other reasons. For example, 17 becomes 16 and silent mode keeps the
            // player paused.
            int pauseFlags = this.pauseFlags;
            if (pauseFlags == 1) {
                removePauseFlag(1);
            } else {
                this.pauseFlags = pauseFlags & ~1;
            }
        } else {
            // Going to the background adds bit 1 and pauses the active player.
            addPauseFlag(1);
        }
    }

    /**
     * Runs when the live stream is prepared: it applies the sound effect, resets retries, then
     * carries out any close that was deferred while nothing was playing.
     */
    private void onLivePrepared() {
        AppLog.debug("ViewerVideoViewDelegate", "prepareListener");
        if (!isLiveStreamMode()) {
            AppLog.debug("ViewerVideoViewDelegate", "prepareListener : no living");
            return;
        }
        prepared = true;
        applySoundEffect();
        resetRetryIndex();
        // A close asked for before the stream was prepared is carried out now, and pendingClose is
        // cleared so that it runs only once.
        if (pendingClose) {
            pendingClose = false;
            stopVideo();
            return;
        }
        if (isClose) {
            stopVideo();
        }
    }

    /**
     * Runs when the MvPlayer is prepared. It carries out deferred closes, then applies the
     * remembered pause state, reports APM, sets the batch end time, starts the player and seeks.
     */
    private void onOfflinePrepared() {
        AppLog.debug("ViewerVideoViewDelegate", "prepareListener");
        if (playMode != 2) {
            AppLog.debug("ViewerVideoViewDelegate",
                    "\u4e0d\u662f\u79bb\u7ebf\u6a21\u5f0f,return");
            return;
        }
        prepared = true;
        resetRetryIndex();
        if (pendingClose) {
            pendingClose = false;
            stopVideo();
            return;
        }
        if (isClose) {
            stopVideo();
            return;
        }
        int offlinePlayState = this.offlinePlayState;
        // offlinePlayState 2 keeps a paused replay paused after re-preparing; 3 resumes it.
        if (offlinePlayState == 2) {
            mvPlayer.pause();
        } else if (offlinePlayState == 3) {
            mvPlayer.resume();
        }
        // The offline-rate APM measure is closed as a success for room kind "1" or "2", with the
        // tab value for that kind.
        if ("1".equals(LiveRoomState.getRoomKind()) && ApmDataEnum.APM_VIDEO_OFFLINE_RATE.isRunning()) {
            ApmDataEnum.APM_VIDEO_OFFLINE_RATE.startRate(true);
            ApmDataEnum.APM_VIDEO_OFFLINE_RATE.addParam("tab", RoomTabCache.getTabType());
            ApmDataEnum.APM_VIDEO_OFFLINE_RATE.end();
        } else if ("2".equals(LiveRoomState.getRoomKind())
                && ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.isRunning()) {
            ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.startRate(true);
            ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.addParam("tab", "2");
            ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.end();
        }
        if (LiveRoomState.isPlaybackOn() && batchCursor != null) {
            // In seamless playback the batch records the item's duration as its end time.
            long duration = mvPlayer.getDuration();
            batchCursor.setEndTime(duration);
        }
        mvPlayer.setAutoStart(true);
        mvPlayer.start();
        // The seek target is cast to int milliseconds. pendingSeekPosition wins; otherwise
        // offlineStartPosition is used, for example 120000 seeks 2 minutes in, and each is reset
        // to 0 once applied.
        long seekPosition = pendingSeekPosition;
        if (seekPosition > 0L) {
            mvPlayer.seekTo((int) seekPosition);
            pendingSeekPosition = 0L;
        } else {
            long offlineStartPosition = this.offlineStartPosition;
            if (offlineStartPosition > 0L) {
                mvPlayer.seekTo((int) offlineStartPosition);
                this.offlineStartPosition = 0L;
            }
        }
    }

    @Override
    public StreamInfo getStreamInfo() {
        // The buffer level is picked by retryIndex. For example, retryIndex 7 gives 7 % 6 = 1 and
        // level 6.
        System.currentTimeMillis();
        int[] bufferLevels = this.bufferLevels;
        int level = bufferLevels[retryIndex % bufferLevels.length];
        return new StreamInfo(level, getDefaultLayout(), roomId, getCurrentUrl());
    }

    /**
     * Runs on the first live frame. It records the video size, shows the background for narrow
     * video, notifies callbacks, switches to playing, reports timings and publishes the stream
     * URL.
     */
    private void onFirstFrameRendered(int streamType) {
        Log.d("ViewerVideoViewDelegate", "onFirstFrameRendered");
        if (!isLiveStreamMode()) {
            AppLog.debug("ViewerVideoViewDelegate", "onFirstFrameRendered : no living");
            return;
        }
        frameRendered = true;
        if (this.playerView.getVisibility() != 0) {
            this.playerView.setVisibility(0);
        }
        // The pull tracker counts the stream as connected only once a frame has arrived.
        PullStreamTracker.getInstance().onStreamConnected();
        if (this.playerView != null) {
            StreamPlayer liveStream = this.liveStream;
            if (liveStream != null) {
                int width = liveStream.getVideoWidth();
                int height = this.liveStream.getVideoHeight();
                // Only positive sizes are stored, so a stream that does not know its size yet
                // leaves the old values untouched.
                if (width > 0 && height > 0) {
                    this.playerView.setVideoSize(width, height);
                    videoWidth = width;
                    videoHeight = height;
                    LiveRoomState.setVideoWidth(width);
                    LiveRoomState.setVideoHeight(height);
                    // Below a content scale of 0.75 the video leaves empty space, so the 4:3
                    // background container fills it, unless the feature is turned off.
                    if (!FeatureConfig.isVideoBgDisabled()) {
                        float contentScale = this.playerView.getContentScale();
                        if (contentScale < 0.75F) {
                            if (backgroundContainer == null) {
                                setupBackground();
                            }
                            backgroundContainer.setVisibility(0);
                        }
                    }
                    // Size events and ratio changes affect only the visible room.
                    if (isCurrentRoom()) {
                        EventBusHelper.getInstance().post(new StreamSizeEvent(width, height));
                        updateHorizontalRatio();
                    }
                }
            }
        }
        dispatchFirstFrame(this.liveStream.getStreamType());
        showPlayingStatus();
        // The first open ends the first-pull APM timing and records a success rate, then reports
        // code 60013. Later opens report 60014. Both report the milliseconds since openStartTime.
        if (firstPlay) {
            firstPlay = false;
            if (ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.isRunning()) {
                ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.addParam("tab", "2");
                ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.end();
                ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.startRate(true);
                ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.addParam("tab", "2");
                ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.end();
            }
            MonitorReporter.report(60013, 1, System.currentTimeMillis() - openStartTime, null, null);
        } else {
            MonitorReporter.report(60014, 1, System.currentTimeMillis() - openStartTime, null, null);
        }
        // Any close reason other than bit 0 must keep the video closed, so a stream that started
        // anyway is stopped right after its first frame.
        if (hasOtherFlags()) {
            stopVideo();
        }
        if (isCurrentRoom()) {
            // In live mode (playMode 1) the stream's own URL is published; an offline URL played
            // through the stream uses currentUrl.
            if (playMode == 1) {
                LiveRoomState.setStreamUrl(this.liveStream.getStreamUrl());
            } else {
                LiveRoomState.setStreamUrl(currentUrl);
            }
            EventBusHelper.getInstance().post(new PullStreamSuccessEvent(currentUrl));
        }
    }

    private void onFirstMvFrameRendered() {
        Log.d("ViewerVideoViewDelegate", "onFirstMvFrameRendered");
        // This frame belongs to a player that was just closed, so it is used up without showing
        // playback.
        if (skipNextMvFrame) {
            skipNextMvFrame = false;
            return;
        }
        frameRendered = true;
        if (playerView.getVisibility() != 0) {
            playerView.setVisibility(0);
        }
        dispatchFirstFrame(playerView.getStreamType());
        // A replay whose orientation differs from the room layout asks the host to switch layout;
        // see checkLayoutMatch.
        checkLayoutMatch(true);
        showPlayingStatus();
        MvPlayer mvPlayer = this.mvPlayer;
        if (mvPlayer != null) {
            int width = mvPlayer.getVideoWidth();
            int height = this.mvPlayer.getVideoHeight();
            if (width > 0 && height > 0) {
                playerView.setVideoSize(width, height);
                videoWidth = width;
                videoHeight = height;
                LiveRoomState.setVideoWidth(width);
                LiveRoomState.setVideoHeight(height);
                if (isCurrentRoom()) {
                    EventBusHelper.getInstance().post(new StreamSizeEvent(width, height));
                }
            }
        }
        if (hasOtherFlags()) {
            stopVideo();
        }
        LiveRoomState.setStreamUrl(currentUrl);
        if (isCurrentRoom()) {
            EventBusHelper.getInstance().post(new PullStreamSuccessEvent(currentUrl));
        }
        // Offline statistics start counting when the first frame is drawn, and in playback mode
        // the batch cursor marks its item as started.
        if (offlineMode) {
            getPlayStatis().start();
        }
        if (LiveRoomState.isPlaybackOn()) {
            BatchCursor batchCursor = this.batchCursor;
            if (batchCursor != null) {
                batchCursor.markStarted();
            }
        }
    }

    /**
     * Handles the end of the live stream or of a replay item. It ignores preload switches, turns
     * the end of a PK into a status check, moves on in seamless playback, and otherwise reports
     * the end and treats it as an error.
     */
    private void onPlayerCompletion() {
        StatReporter.debug("ViewerVideoViewDelegate", "onPlayerCompletion()== " + triggerPreload);
        // A seamless preload is switching streams, so this completion does not mean the broadcast
        // has ended.
        if (triggerPreload) {
            StatReporter.debug("ViewerVideoViewDelegate",
                    "onPlayerCompletion() \u89e6\u53d1\u4e86\u65e0\u7f1d\u9884\u52a0\u8f7d\u903b\u8f91\uff0c\u8fd9\u91cc\u5ffd\u7565complete\u4e8b\u4ef6");
            return;
        }
        // A PK ended while the room is not in PK mode, so the stream's status is asked for again
        // and loading is shown meanwhile.
        if (LiveRoomState.isPkRunning() && LiveRoomState.getLiveRoomMode() != LiveRoomType2.PK) {
            showLoadingStatus(true);
            handlePkComplete(roomId);
            return;
        }
        if (LiveRoomState.isPlaybackOn()) {
            // Seamless playback first rebuilds the current batch; if there is nothing to rebuild,
            // it asks for the next replay.
            if (!retryPlayback()) {
                requestNextReplay();
            }
            return;
        }
        sendMessage(obtainMessage(1112));
        // Unless playback was suspended on purpose or SwitchConfig is on, completion shows loading
        // and is handled as error -1.
        if (!suspended && !SwitchConfig.isEnabled()) {
            showLoadingStatus(true);
            onPlayError(-1, 0);
        }
    }

    /**
     * Returns false when the MvPlayer video's orientation does not match LiveRoomState's stream
     * layout. Taller than wide means layout 2, otherwise layout 1; for example 720x1280 gives 2,
     * and if the room layout is 1 the view goes opaque and, when notify is true, message 12007
     * asks for layout 2. Live mode and unknown sizes always return true.
     */
    private boolean checkLayoutMatch(boolean notify) {
        MvPlayer mvPlayer = this.mvPlayer;
        int landscapeLayout = 1;
        if (mvPlayer != null && !isLiveStreamMode()) {
            int width = this.mvPlayer.getVideoWidth();
            int height = this.mvPlayer.getVideoHeight();
            if (width > 0 && height > 0) {
                int portrait;
                if (height > width) {
                    portrait = 1;
                } else {
                    portrait = 0;
                }
                int layout = portrait != 0 ? 2 : 1;
                if (LiveRoomState.getStreamLayout() != layout) {
                    setBackgroundTransparent(false);
                    if (notify) {
                        sendMessage(obtainMessage(12007, Integer.valueOf(portrait != 0 ? 2 : landscapeLayout)));
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets status 6 and retries at once for error codes 20 and 21. It shows the network error when
     * offline; otherwise it reports the failure and shows the load-fail state.
     */
    private void onPlayError(int what, int extra) {
        videoStatus = 6;
        if (what == 20 || what == 21) {
            if (offlineMode) {
                playOfflineList(offlineUrls);
            } else {
                reopenStream();
            }
        }
        // Without a network, the network-error view takes over and nothing is reported.
        if (!AppFacade.isNetworkAvailable()) {
            showNetworkErrorStatus();
            return;
        }
        sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
        if (!offlineMode) {
            ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.startRate(false);
            if (!AppFacade.isNetworkAvailable()) {
                ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.reportRate("E6", "01", 600001);
            } else {
                // The APM failure is typed through getErrorType and getErrorCode. For example,
                // what 4 reports type "E5" with code 4003.
                int errorCode = getErrorCode(what);
                String errorType = getErrorType(what);
                ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.reportRate(errorType, "01", errorCode);
            }
            if (LiveRoomState.isOfficialChannel()) {
                ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "5");
            } else if (LiveRoomState.isKugouLiveRoom()) {
                ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "6");
            } else {
                ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "2");
            }
        }
        // The host gets 9002 with the error code in arg1, then 1112.
        Message message = obtainMessage(9002);
        message.arg1 = what;
        sendMessage(message);
        sendMessage(obtainMessage(1112));
        inErrorState = true;
        if (!offlineMode) {
            // Only live playback shows the load-fail state here, with reason 2.
            showLoadFailStatus(true, 2);
        }
    }

    /**
     * Handles an MvPlayer error. Codes 20 and 21 replay the list. Other codes show the network
     * error when offline, in playback mode rebuild or advance the replay, ignore the error for a
     * playing type-1 list, and otherwise send 639.
     */
    private void onOfflineError(int what, int extra) {
        videoStatus = 6;
        sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
        if (what != 20 && what != 21) {
            if (!AppFacade.isNetworkAvailable()) {
                beforeRetry();
                showNetworkErrorStatus();
                if (LiveRoomState.isPlaybackOn()) {
                    // In playback mode a pending network-buffering timeout is dropped so that it
                    // cannot switch the network-error view to loading, and 467 is sent.
                    Runnable netBufferTimeoutRunnable = this.netBufferTimeoutRunnable;
                    if (netBufferTimeoutRunnable != null) {
                        Handler handler = this.handler;
                        if (handler != null) {
                            handler.removeCallbacks(netBufferTimeoutRunnable);
                        }
                    }
                    sendMessage(obtainMessage(467));
                }
                return;
            }
            if (LiveRoomState.isPlaybackOn()) {
                if (!retryPlayback()) {
                    requestNextReplay();
                }
                return;
            }
            // A type-1 list that is still playing carries on past the error.
            if (isPlaying() && offlineType == 1) {
                return;
            }
            sendMessage(obtainMessage(639));
            return;
        }
        playOfflineList(offlineUrls);
    }

    public void markOpen() {
        isClose = false;
    }

    public void reopenStream() {
        FAStreamPlayerView playerView = this.playerView;
        // The layout comes from the view's current stream type, or from LiveRoomState before a
        // view exists.
        open(playerView != null ? playerView.getStreamType() : LiveRoomState.getStreamLayout());
    }

    private void resetPlayingStatus() {
        // If the status says playing (2) but the stream is not, it is set back to loading (1).
        // This lets open() pass its videoStatus != 2 check and start again.
        if (videoStatus == 2 && !isPlaying()) {
            setBackgroundTransparent(false);
            videoStatus = 1;
            sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
        }
    }

    @Override
    public void open(int layout) {
        resetPlayingStatus();
        // A live open needs a stream, an open delegate, no playing status, no flow-dialog stop, no
        // close reason other than bit 0, and live mode. When any of these fails, the call only
        // logs.
        if (liveStream != null && !isClose && videoStatus != 2 && !stopByFlowDialog && !hasOtherFlags()
                && isLiveStreamMode()) {
            if (isClose) {
                LogHelper.info("stream", "ViewerVideoViewDelegate", "play_isClose");
                return;
            }
            // The host's DelegateProxy can forbid playing for this activity; the video is then
            // closed.
            if (DelegateProxy.getInstance().shouldBlockPlay(getActivity())) {
                stopVideo();
                return;
            }
            pendingClose = false;
            // The stored audio or video mode and the pause state are applied to the stream before
            // it opens.
            setMediaMode(mediaMode);
            applyPauseState();
            attachStream(liveStream);
            AppLog.debug("ViewerVideoViewDelegate", "open streamLayout == " + layout);
            // From status 0 (first open) no loading state is shown; otherwise it is.
            if (videoStatus != 0) {
                showLoadingStatus(true);
            }
            liveStream.open(roomId, layout);
            if (playerView.getVisibility() != 0) {
                playerView.setVisibility(0);
            }
            return;
        }
        AppLog.debug("ViewerVideoViewDelegate",
                "enter open() fail ViewerVideoViewDelegate isClose=" + isClose + ", currVideoStatus=" + videoStatus
                + ", stopByFlowDialog=" + stopByFlowDialog + " ,playMode == " + playMode);
        LogHelper.info("player", "ViewerVideoViewDelegate",
                "isClose=" + isClose + ", currVideoStatus=" + videoStatus + ", stopByFlowDialog=" + stopByFlowDialog);
    }

    private void attachStream(StreamPlayer stream) {
        // In mini-player mode the stream is not bound to this view; message 20515 is sent instead.
        if (LiveRoomState.isMiniPlayerMode()) {
            sendMessage(obtainMessage(20515));
            return;
        }
        playerView.attachStream(stream);
    }

    /**
     * Plays an offline URL of type 0 through the live stream. An empty URL, or the same URL while
     * it is playing, is skipped.
     */
    private void playOfflineStream(String url, int layout) {
        AppLog.debug("ViewerVideoViewDelegate",
                "enter playOfflineStream(" + url + ") " + Thread.currentThread().getName());
        if (isClose) {
            LogHelper.info("stream", "ViewerVideoViewDelegate", "play_isClose");
            return;
        }
        if (DelegateProxy.getInstance().shouldBlockPlay(getActivity())) {
            stopVideo();
            return;
        }
        if (!TextUtils.isEmpty(url) && (!TextUtils.equals(currentUrl, url) || !isPlaying())) {
            pendingClose = false;
            currentUrl = url;
            attachStream(liveStream);
            liveStream.openUrl(roomId, currentUrl, layout);
        }
    }

    /**
     * Brings back an offline list saved for a seamless switch. Type -1 means nothing was saved.
     */
    private void restoreOfflineList() {
        int type = LiveRoomState.getSeamlessOfflineType();
        if (type == -1) {
            return;
        }
        ArrayList<String> list = LiveRoomState.getSeamlessOfflineUrls();
        if (list != null && !list.isEmpty()) {
            setOfflineList(list, type);
        }
    }

    /**
     * Takes over a replay that is already playing after a seamless switch. The saved info is read
     * and then cleared, so it is used only once, and the call returns true only if a list was
     * saved and the stream is playing. Types 1 and 2 re-add every URL except the one playing. For
     * example, a saved index of 2 with three URLs means item 1 is playing, so items 0 and 2 are
     * appended; an index out of range falls back to 0.
     */
    public boolean playBySeamlessSwitch(ArrayList<String> list) {
        int type = LiveRoomState.getSeamlessOfflineType();
        ArrayList<String> urls = LiveRoomState.getSeamlessOfflineUrls();
        LiveRoomState.setSeamlessOfflineInfo(null, -1, -1);
        if (type == -1) {
            return false;
        }
        if (urls != null && !urls.isEmpty()) {
            if (!isPlaying()) {
                return false;
            }
            startOfflineSession(urls, type);
            Log.d("ViewerVideoViewDelegate", "playOfflineStreamBySeamlessSwitch: ");
            pendingClose = false;
            currentUrl = urls.get(0);
            if (type != 0) {
                if (type == 1 || type == 2) {
                    attachStream(mvPlayer);
                    int playingIndex = LiveRoomState.getSeamlessOfflineIndex() - 1;
                    if (playingIndex < 0 || playingIndex >= urls.size()) {
                        playingIndex = 0;
                    }
                    for (int i = 0; i < urls.size(); i++) {
                        if (i != playingIndex) {
                            appendOfflineUrl(urls.get(i), false);
                        }
                    }
                }
            } else {
                attachStream(liveStream);
            }
            return true;
        }
        return false;
    }

    /**
     * Switches the live stream to another quality and line. It reports the change, shows a toast
     * while switching, and on failure shows a toast built from qualityName and the line index.
     */
    private void switchLine(int quality, String qualityName, int line, int layout, int from) {
        if (isLiveStreamMode()) {
            StreamPlayer liveStream = this.liveStream;
            if (liveStream != null) {
                int playerId = liveStream.getPlayerId();
                int currentLine = StreamAgent.getInstance().getRoomStreamController().getCurrentLine(playerId);
                int currentQuality = StreamAgent.getInstance().getRoomStreamController().getCurrentQuality(playerId);
                // Trigger 1 means the same line with a new quality; 2 means a different line.
                LineStatsReporter.setTrigger(currentLine == line ? 1 : 2);
                LineStatsReporter.setReason(1);
                LineStatsReporter.reportLineClientEvent(true, from, currentLine, line, currentQuality, quality);
                BiReporter.report("fx3_liveroom_click_change_stream_line", String.valueOf(line),
                        String.valueOf(quality), LiveRoomState.getStarFxId(),
                        LiveRoomState.getKugouId());
                ((BaseActivity) mActivity)
                        .showToast(String.format("\u6b63\u5728\u5207\u6362\u5230%s\u7ebf\u8def\uff0c\u8bf7\u7a0d\u7b49", qualityName));
                StreamAgent.getInstance().getQualitySwitcher().switchQuality(this.liveStream.getPlayerId(), quality,
                        line, layout, new QualitySwitcher.SwitchCallback() {
                    public void onResult(int code, boolean success) {
                        // The callback can arrive after the host is gone, so it checks first.
                        if (ViewerVideoViewDelegate.this.isHostInvalid()) {
                            return;
                        }
                        if (success) {
                            // On success the host gets 469 with the line in arg1 and the quality
                            // name as obj.
                            ViewerVideoViewDelegate.this.sendMessage(FxBaseHandler.obtainMessage(469, line, 0,
                                    qualityName));
                        } else {
                            int lineIndex = StreamAgent.getInstance().getQualitySwitcher()
                                    .getLineIndex(ViewerVideoViewDelegate.this.liveStream.getPlayerId(), line);
                            // The line index is added to the label only when the switcher found
                            // it, that is when it is not -1.
                            String lineText = lineIndex != -1 ? "\u7ebf\u8def" + lineIndex : "\u7ebf\u8def";
                            ((BaseActivity) ViewerVideoViewDelegate.this.mActivity)
                                    .showToast(String.format("\u65e0\u6cd5\u5207\u6362\u5230%s%s", qualityName, lineText));
                        }
                    }
                });
            }
        }
    }

    /**
     * Records the close reason as a stateFlags bit, then closes; the bit keeps later open() calls
     * refused.
     */
    public void setFlagAndClose(int flag) {
        setStateFlag(flag, false);
        stopVideo();
    }

    /**
     * Like setFlagAndClose, but the MvPlayer is paused instead of stopped. When nothing is playing
     * and the status is not 2, the close is only deferred through pendingClose.
     */
    public void setFlagAndPause(int flag) {
        setStateFlag(flag, false);
        if (!isPlaying() && videoStatus != 2) {
            pendingClose = true;
        } else {
            pausePlayback();
            AppLog.debug("ViewerVideoViewDelegate", "mobile closeVideo");
            videoClosed = true;
            skipNextMvFrame = true;
        }
    }

    /**
     * flag is a bit index. For example, flag 2 sets mask 4, and clear removes that bit again.
     */
    private void setStateFlag(int flag, boolean clear) {
        if (clear) {
            stateFlags = ~(1 << flag) & stateFlags;
        } else {
            stateFlags = 1 << flag | stateFlags;
        }
    }

    /**
     * Bit 2 is cleared by restoreFromBackground once the user is logged in.
     */
    private boolean isFlagBit2Set() {
        return (stateFlags & 4) > 0;
    }

    /**
     * Bit 1 is cleared by a LoginEvent with what 257.
     */
    private boolean isFlagBit1Set() {
        return (stateFlags & 2) > 0;
    }

    public boolean isFlagBit5Set() {
        return (stateFlags & 0x20) > 0;
    }

    public boolean isFlagBit6Set() {
        return (stateFlags & 0x40) > 0;
    }

    /**
     * True if any bit except bit 0 is set. stateFlags 1 gives false and 3 gives true, so
     * playDefault (bit 0) alone cannot override the other reasons.
     */
    private boolean hasOtherFlags() {
        return (stateFlags & ~1) > 0;
    }

    @Override
    public void stopVideo() {
        closeVideo(false);
    }

    public void closeVideo(boolean force) {
        // If nothing plays, force is false and the status is not 2, the stop is deferred to the
        // next prepare through pendingClose. Otherwise the player stops now and the video is
        // marked closed.
        if (!isPlaying() && !force && videoStatus != 2) {
            pendingClose = true;
        } else {
            stopPlayback();
            AppLog.debug("ViewerVideoViewDelegate", "mobile closeVideo");
            videoClosed = true;
            skipNextMvFrame = true;
        }
    }

    @Override
    public boolean isTriggerPreload() {
        return triggerPreload;
    }

    /**
     * Marks playback as stopped on purpose, so the completion path does not show loading or an
     * error.
     */
    public void suspendPlayback() {
        suspended = true;
        stopVideo();
    }

    /**
     * Clears videoClosed first, so that events such as onForegroundChanged act again, then
     * reopens.
     */
    public void resumePlayback() {
        suspended = false;
        videoClosed = false;
        reopenStream();
    }

    private void resetState() {
        savedMediaMode = -1;
        mediaMode = 0;
        offlinePlayState = 3;
        firstPlay = true;
    }

    /**
     * Ends playback for this room. isClose is set before the forced close, so callbacks that
     * arrive during it are dropped; the view's stream is released only when the activity is
     * finishing.
     */
    public void release() {
        AppLog.debug("ViewerVideoViewDelegate", "mobile \u7ed3\u675f\u72b6\u6001 close");
        frameRendered = false;
        isClose = true;
        closeVideo(true);
        if (playerView != null && getActivity() != null && getActivity().isFinishing()) {
            releaseStream();
        }
        resetState();
    }

    /**
     * Releases the player view and unbinds its stream. It does not release the StreamPlayer
     * itself.
     */
    public void releaseStream() {
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.release();
            this.playerView.setStream(null);
        }
    }

    public void playDefault() {
        // Bit 0 is the default close reason. hasOtherFlags ignores it, so clearing it here reopens
        // unless other reasons are set.
        clearFlagAndPlay(0);
    }

    /**
     * Clears one close reason and restarts whichever mode is active. A seamless replay moves to
     * the next item if the current one finished, otherwise it starts. Offline resumes a paused
     * MvPlayer or replays the list. Live mode reopens, and open() still refuses while other bits
     * remain.
     */
    public void clearFlagAndPlay(int flag) {
        setStateFlag(flag, true);
        videoClosed = false;
        if (isSeamlessMode()) {
            MvPlayer mvPlayer = this.mvPlayer;
            if (mvPlayer != null) {
                if (mvPlayer.isCompleted()) {
                    requestNextReplay();
                } else {
                    this.mvPlayer.start();
                }
            }
        } else if (offlineMode) {
            MvPlayer mvPlayer = this.mvPlayer;
            if (mvPlayer != null && mvPlayer.isPaused()) {
                this.mvPlayer.start();
                getPlayStatis().start();
            } else {
                playOfflineMv(offlineUrls, offlineType);
            }
        } else {
            reopenStream();
        }
    }

    /**
     * Switches to the playing state. It clears the error flag, makes the background transparent,
     * sends the status and 104, and cancels and hides the retry and error views.
     */
    public void showPlayingStatus() {
        if (playerView == null) {
            return;
        }
        inErrorState = false;
        setBackgroundTransparent(true);
        videoStatus = 2;
        sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
        playing = true;
        resetRetryIndex();
        AppLog.debug("ViewerVideoViewDelegate", "mobile showStatusPlaying");
        // arg1 is 1 only for the first playing state since reset, so the host can tell a first
        // start from a recovery.
        if (!firstPlayingNotified) {
            firstPlayingNotified = true;
            sendMessage(obtainMessage(104, 1, 0));
        } else {
            sendMessage(obtainMessage(104, 0, 0));
        }
        Handler handler = this.handler;
        if (handler != null) {
            // A retry button that is still scheduled would otherwise appear over video that is
            // playing.
            Runnable runnable = showRetryRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        hideRetryButton();
        hideStatusViews();
    }

    private void resetRetryIndex() {
        retryIndex = 0;
    }

    /**
     * Switches to loading (status 1). report false marks a loading state that the code itself
     * started, which skips the APM loading-rate record.
     */
    public void showLoadingStatus(boolean report) {
        AppLog.info("ViewerVideoViewDelegate", "mobile showStatusLoading");
        // The loading rate is recorded only on entry from another status, with report true, in
        // live, non-playback mode.
        if (videoStatus != 1 && report && !offlineMode && !LiveRoomState.isPlaybackOn()) {
            ApmDataEnum.APM_LIVE_ROOM_LOADING.startRate(true);
            ApmDataEnum.APM_LIVE_ROOM_LOADING.addParam("room_id", String.valueOf(roomId));
            ApmDataEnum.APM_LIVE_ROOM_LOADING.addParam("tab", "2");
            ApmDataEnum.APM_LIVE_ROOM_LOADING.end();
        }
        videoStatus = 1;
        sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
        playing = false;
        if (!surfaceCreated) {
            setBackgroundTransparent(false);
        }
        // After a prepare, 103 tells the host the loading kind in arg2: 3 for offline, 2 when
        // report is false, and 0 otherwise.
        if (prepared) {
            sendMessage(obtainMessage(103, 0, offlineMode ? 3 : !report ? 2 : 0));
        }
        hideStatusViews();
    }

    /**
     * Switches to network error (status 3). Landscape rooms use the landscape error view, inflated
     * once, aligned to the background container and with text that depends on whether the network
     * is up. Other rooms use the vertical error view; in both, a tap retries playback.
     */
    public void showNetworkErrorStatus() {
        videoStatus = 3;
        setBackgroundTransparent(false);
        sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
        sendMessage(obtainMessage(1060));
        if (LiveRoomState.isLandscapeRoom()) {
            if (networkErrorView == null) {
                networkErrorStub = mView.findViewById(R.id.network_error_stub);
                View view = networkErrorStub;
                // The stub is inflated only once. Later lookups find the view that replaced it, so
                // that view is used directly.
                if (view instanceof ViewStub) {
                    networkErrorView = ((ViewStub) view).inflate();
                } else {
                    networkErrorView = view;
                }
                networkErrorText = (TextView) networkErrorView.findViewById(R.id.network_error_text);
            }
            if (networkErrorText != null) {
                if (AppFacade.isNetworkAvailable()) {
                    networkErrorText.setText(R.string.network_error_tip);
                } else {
                    networkErrorText.setText(R.string.network_unavailable_tip);
                }
            }
            if (!FeatureConfig.isVideoBgDisabled()) {
                ViewGroup.LayoutParams layoutParams = networkErrorView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    // Rules 5 to 8 are ALIGN_LEFT, ALIGN_TOP, ALIGN_RIGHT and ALIGN_BOTTOM, so the
                    // error view covers exactly the video background box.
                    params.addRule(5, R.id.video_background_container);
                    params.addRule(6, R.id.video_background_container);
                    params.addRule(7, R.id.video_background_container);
                    params.addRule(8, R.id.video_background_container);
                }
            }
            networkErrorView.setVisibility(0);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the error statuses 3, 4 and 6 make a tap retry, so a stale view tapped
                    // after recovery does nothing.
                    if (ActivityUtils.isAvailable(ViewerVideoViewDelegate.this.mActivity)
                            && (ViewerVideoViewDelegate.this.videoStatus == 4
                            || ViewerVideoViewDelegate.this.videoStatus == 3
                            || ViewerVideoViewDelegate.this.videoStatus == 6)) {
                        ViewerVideoViewDelegate.this.showLoadingStatus(false);
                        ViewerVideoViewDelegate.this.beforeRetry();
                        // Only the landscape handler tries the seamless replay batch first; the
                        // vertical handler below goes straight to the offline list or the live
                        // stream.
                        if (LiveRoomState.isPlaybackOn()) {
                            if (!ViewerVideoViewDelegate.this.retryPlayback()) {
                                ViewerVideoViewDelegate.this.requestNextReplay();
                            }
                            return;
                        }
                        if (ViewerVideoViewDelegate.this.offlineMode) {
                            ViewerVideoViewDelegate delegate = ViewerVideoViewDelegate.this;
                            delegate.playOfflineList(delegate.offlineUrls);
                            return;
                        }
                        ViewerVideoViewDelegate.this.reopenStream();
                    }
                }
            });
        } else {
            verticalErrorView.setVisibility(0);
            verticalErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ActivityUtils.isAvailable(ViewerVideoViewDelegate.this.mActivity)
                            && (ViewerVideoViewDelegate.this.videoStatus == 4
                            || ViewerVideoViewDelegate.this.videoStatus == 3
                            || ViewerVideoViewDelegate.this.videoStatus == 6)) {
                        ViewerVideoViewDelegate.this.showLoadingStatus(false);
                        ViewerVideoViewDelegate.this.beforeRetry();
                        if (ViewerVideoViewDelegate.this.offlineMode) {
                            ViewerVideoViewDelegate delegate = ViewerVideoViewDelegate.this;
                            delegate.playOfflineList(delegate.offlineUrls);
                            return;
                        }
                        ViewerVideoViewDelegate.this.reopenStream();
                    }
                }
            });
        }
    }

    /**
     * Removing the click listeners means a hidden error view cannot start a retry.
     */
    private void hideStatusViews() {
        View view = networkErrorView;
        if (view != null) {
            view.setVisibility(8);
            networkErrorView.setOnClickListener(null);
        }
        View view1 = verticalErrorView;
        if (view1 != null) {
            view1.setVisibility(8);
            verticalErrorView.setOnClickListener(null);
        }
    }

    /**
     * Switches to load failed (status 4), or to network error when offline. isRest true reports an
     * offline-rate failure "E2" for room kind "1" or "2"; false cancels those timings. Offline and
     * playback modes skip the APM part.
     */
    public void showLoadFailStatus(boolean isRest, int reason) {
        AppLog.info("ViewerVideoViewDelegate", "mobile showStatusLoadFail->isRest:" + isRest);
        if (!offlineMode && !LiveRoomState.isPlaybackOn()) {
            if (isRest) {
                if ("1".equals(LiveRoomState.getRoomKind())
                        && ApmDataEnum.APM_VIDEO_OFFLINE_RATE.isRunning()) {
                    ApmDataEnum.APM_VIDEO_OFFLINE_RATE.reportRate("tab", "2", "E2", "01", 1);
                } else if ("2".equals(LiveRoomState.getRoomKind())
                        && ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.isRunning()) {
                    ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.reportRate(null, null, "E2", "01", 1);
                }
            } else {
                ApmDataEnum.APM_VIDEO_OFFLINE_RATE.cancelTiming();
                ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.cancelTiming();
            }
        }
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            videoStatus = 4;
            sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
            // With SwitchConfig on, a retry button is shown. Otherwise landscape or non-PC rooms
            // tell the host through notifyLoadFail.
            if (SwitchConfig.isEnabled()) {
                showRetryButton();
            } else if (LiveRoomState.isLandscapeRoom()
                    || LiveRoomState.getRoomType() != LiveRoomType.PC) {
                notifyLoadFail(true, reason);
            }
        } else {
            showNetworkErrorStatus();
            if (SwitchConfig.isEnabled()) {
                showRetryButton();
            }
        }
    }

    /**
     * Shows the retry button, creating it, its click handler and its delayed show task on the
     * first call. It never appears sooner than 5000 ms after the last retry click.
     */
    private void showRetryButton() {
        if (retryView == null) {
            ViewStub stub = (ViewStub) mView.findViewById(R.id.retry_stub);
            if (stub != null) {
                retryView = stub.inflate();
            }
            // Falls back to finding the view by id when the stub was already inflated; returns if
            // neither exists.
            if (retryView == null) {
                retryView = mView.findViewById(R.id.retry_view);
            }
            if (retryView == null) {
                return;
            }
            if (!FeatureConfig.isVideoBgDisabled()) {
                ViewGroup.LayoutParams layoutParams = retryView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    params.addRule(5, R.id.video_background_container);
                    params.addRule(6, R.id.video_background_container);
                    params.addRule(7, R.id.video_background_container);
                    params.addRule(8, R.id.video_background_container);
                }
            }
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click time restarts the 5000 ms wait before the button may show again.
                    ViewerVideoViewDelegate.this.lastRetryClickTime = System.currentTimeMillis();
                    if (ViewerVideoViewDelegate.this.liveStream != null) {
                        ViewerVideoViewDelegate.this.reopenStream();
                    }
                    ViewerVideoViewDelegate.this.hideRetryButton();
                }
            });
            if (showRetryRunnable == null) {
                showRetryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Playback may have recovered during the delay, so the button is not shown
                        // in status 2.
                        if (ViewerVideoViewDelegate.this.retryView != null
                                && ViewerVideoViewDelegate.this.videoStatus != 2) {
                            ViewerVideoViewDelegate.this.retryView.setVisibility(0);
                        }
                    }
                };
            }
        }
        // the retry button is shown at most once every 5 seconds after a click
        long delay = 5000L - (System.currentTimeMillis() - lastRetryClickTime);
        // For example, a click 2000 ms ago gives a delay of 3000 ms, and the earlier post is
        // removed so only one is pending. With no click yet (time 0) the delay is negative and the
        // button shows at once.
        if (delay > 0L) {
            handler.removeCallbacks(showRetryRunnable);
            handler.postDelayed(showRetryRunnable, delay);
        } else {
            retryView.setVisibility(0);
        }
    }

    /**
     * Builds the 4:3 box that sits behind narrow video: full screen width, three quarters of that
     * as height, for example 1080 by 810 px, placed at the room's video top margin.
     */
    private void setupBackground() {
        backgroundSurfaceView = (BackgroundSurfaceView) mActivity.findViewById(R.id.background_surface_view);
        backgroundContainer = mView.findViewById(R.id.video_background_container);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundContainer.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth(getActivity());
        layoutParams.height = (int) (UiUtils.getScreenWidth(getActivity()) * 3.0F / 4.0F);
        layoutParams.topMargin = LiveRoomState.getVideoTopMargin();
        // Rule 14 is CENTER_HORIZONTAL. It applies on large screens and for one specific
        // Build.PRODUCT value.
        if ("IdeaHub".equals(Build.PRODUCT) || isLargeScreen(getContext())) {
            layoutParams.addRule(14);
        }
        backgroundContainer.setLayoutParams(layoutParams);
        backgroundSurfaceView.setBgColor(mActivity.getResources().getColor(R.color.video_bg));
        backgroundContainer.setVisibility(0);
    }

    private void hideRetryButton() {
        View view = retryView;
        if (view != null && view.getVisibility() == 0) {
            retryView.setVisibility(8);
        }
    }

    public boolean isCurrentRoom() {
        return roomId == LiveRoomState.getRoomId();
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * Gets both players. A cached live stream for the room key is reused and its room id adopted;
     * otherwise a new auto-playing, reusable stream of type 0 is built with this delegate as
     * listener.
     */
    private void initPlayer() {
        setBackgroundTransparent(false);
        mvPlayer = SinglePlayerManager.INSTANCE.obtainPlayer(AppFacade.getApplication());
        AppLog.debug("ViewerVideoViewDelegate",
                "\u521b\u5efa\u64ad\u653e\u5668 liveEntity== " + LiveRoomState.getRoomKey());
        liveStream = StreamAgent.getInstance().getStreamCache().get(LiveRoomState.getRoomKey());
        if (liveStream == null) {
            AppLog.debug("ViewerVideoViewDelegate",
                    "\u627e\u4e0d\u5230\u7f13\u5b58\u5355\u4f8b,\u521b\u5efa\u65b0\u7684 == " + roomId);
            liveStream = StreamAgent.getInstance().newStreamBuilder().setAutoPlay(true).setStreamType(0)
                    .setReuse(true).setListener(this).build();
        } else {
            AppLog.debug("ViewerVideoViewDelegate",
                    "\u627e\u5230\u7f13\u5b58\u5355\u4f8b,liveEntity== "
                    + LiveRoomState.getRoomKey());
            // Reusing a cached stream sets the preload state to 0, registers this delegate for the
            // stream's callbacks and restores any saved offline list.
            LiveRoomState.setPreloadState(0);
            roomId = liveStream.getRoomId();
            StreamAgent.getInstance().getListenerRegistry().register(liveStream.getPlayerId(), this);
            restoreOfflineList();
            // A player that is already playing is bound to the view and its stream type applied,
            // without reopening.
            if (isPlaying()) {
                if (isLiveStreamMode()) {
                    AppLog.debug("ViewerVideoViewDelegate",
                            "\u6b63\u5728\u64ad\u653e live stream reBindStream== " + liveStream.getStreamType());
                    playerView.setStream(liveStream);
                    setStreamType(liveStream.getStreamType());
                } else {
                    AppLog.debug("ViewerVideoViewDelegate",
                            "\u6b63\u5728\u64ad\u653e mMvPlayer== " + mvPlayer.getStreamType());
                    playerView.setStream(mvPlayer);
                    setStreamType(mvPlayer.getStreamType());
                }
            }
            // The next render-finish then stands in for the first-frame callback, which this
            // delegate did not receive.
            reboundStream = true;
        }
        playerView.setStream(liveStream);
    }

    /**
     * Handles MvPlayer events from SinglePlayerManager. Events for another room are dropped unless
     * in offline mode (playMode 2) or no room is set yet (roomId 0); closed delegates drop
     * everything. The rest are posted again as FALiveRoomPlayerEvent and then sent to the matching
     * handler.
     */
    public void onEventMainThread(SinglePlayManagerEvent event) {
        if (event == null) {
            return;
        }
        if (isHostInvalid()) {
            return;
        }
        long currentRoomId = roomId;
        if (currentRoomId > 0L && currentRoomId != event.mCurrentRoomId && playMode != 2) {
            return;
        }
        if (isClose) {
            return;
        }
        EventBusHelper.getInstance()
                .post(new FALiveRoomPlayerEvent(event.eventAction, event.mCurrentRoomId, event.mWhat, event.mExtra,
                event.mExtraData));
        if (event.eventAction == SinglePlayManagerEvent.ON_COMPLETION) {
            onPlayCompleted();
        } else if (event.eventAction == SinglePlayManagerEvent.ON_ERROR) {
            onMvError(event.mWhat, event.mExtra);
        } else if (event.eventAction == SinglePlayManagerEvent.ON_FIRSTFRAMERENDER) {
            onFirstMvFrameRendered();
            reportSubscribeRevisit();
        } else if (event.eventAction == SinglePlayManagerEvent.ON_FRAMERENDERFINISH) {
            handleRenderFinish();
        } else if (event.eventAction == SinglePlayManagerEvent.ON_PREPARED) {
            onMvPrepared(event.mWhat, event.mExtra);
        } else if (event.eventAction == SinglePlayManagerEvent.ON_INFO) {
            handleMvPlayerInfo(event.mWhat, event.mExtra, event.mExtraData);
        } else if (event.eventAction == SinglePlayManagerEvent.ON_STOP) {
            // ON_STOP only records status 5 and sends no message.
            videoStatus = 5;
        }
    }

    /**
     * Each source sets its own silent flag. Silent mode stays on while either flag is set; for
     * example, the room going silent and then the song becoming audible keeps the player muted.
     */
    public void onEventMainThread(RoomSilentEvent event) {
        if (event != null && !isHostInvalid()) {
            boolean isDynamicPlaySong = event.isDynamicPlaySong;
            if (isDynamicPlaySong) {
                dynamicSongSilent = event.silent == 1;
            } else {
                roomSilent = event.silent == 1;
            }
            if (!dynamicSongSilent && !roomSilent) {
                exitSilentMode();
            } else {
                enterSilentMode();
            }
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // After a login (what 257) the bit-1 close reason is lifted and playback restarts.
        if (event.what == 257 && isFlagBit1Set()) {
            clearFlagAndPlay(1);
        }
    }

    /**
     * Handles live stream info codes. 14 and 15 are passed to the host as 9101 and 9102 with what,
     * extra and data; 29, 35 and 37 carry face, star-talk and chorus data; 0 to 3 drive buffering,
     * and 6 and 7 switch the voice controller.
     */
    private void handlePlayerInfo(int what, int extra, Object data) {
        if (what == 14) {
            Message message = obtainMessage(9101);
            message.arg1 = what;
            message.arg2 = extra;
            message.obj = data;
            sendMessage(message);
        } else if (what == 15) {
            Message message = obtainMessage(9102);
            message.arg1 = what;
            message.arg2 = extra;
            message.obj = data;
            sendMessage(message);
        } else if (what == 20) {
            LogHelper.info("player", "ViewerVideoViewDelegate",
                    "hongry_ViewerVideoViewDelegate_first_packet:" + extra);
        } else if (what == 29) {
            if (data instanceof FaceInfo) {
                FaceInfoManager.getInstance().onFaceInfo((FaceInfo) data);
            }
        } else if (what == 35) {
            if (data instanceof StarTalkInfo) {
                StarTalkManager starTalkManager = StarTalkManager.getInstance();
                StarTalkInfo starTalkInfo = (StarTalkInfo) data;
                starTalkManager.update(starTalkInfo);
                EventBusHelper.getInstance().post(new StarTalkEvent(starTalkInfo));
            }
        } else if (what == 37) {
            EventBusHelper.getInstance().post(new VideoChorusInfoEvent(what, extra));
        }
        // In status 0 nothing has been opened yet, so buffering and voice codes are ignored.
        if (videoStatus == 0) {
            return;
        }
        if (what == 0) {
            isBuffering = true;
            playing = false;
            // A stall shorter than 3000 ms ends (code 1) before the timeout fires, so loading
            // never shows.
            handler.postDelayed(bufferTimeoutRunnable, 3000L);
        } else if (what == 2) {
            // Network buffering is tracked only while a network exists; otherwise the
            // network-error path takes over.
            if (AppFacade.isNetworkAvailable()) {
                isNetBuffering = true;
                playing = false;
                handler.postDelayed(netBufferTimeoutRunnable, 3000L);
            }
        } else if (what == 1) {
            isBuffering = false;
            handler.removeCallbacks(bufferTimeoutRunnable);
            // Ending a stall cancels its timeout and lets bufferEndRunnable restore the state.
            handler.post(bufferEndRunnable);
        } else if (what == 3) {
            isNetBuffering = false;
            handler.removeCallbacks(netBufferTimeoutRunnable);
            handler.post(bufferEndRunnable);
        } else if (what == 6) {
            ModuleHolder.getService().getVoiceController().setActive(false);
        } else if (what == 7) {
            // The voice controller is not made active again while the host is paused.
            if (isPause) {
                return;
            }
            ModuleHolder.getService().getVoiceController().setActive(true);
        }
    }

    /**
     * Handles MvPlayer info codes. It shares the buffering logic with handlePlayerInfo and adds
     * the replay codes: 16 reports a switch to lower quality, 18 finishes a replay, and 25 and 26
     * update the seamless batch step and start time.
     */
    private void handleMvPlayerInfo(int what, int extra, Object data) {
        if (videoStatus == 0) {
            return;
        }
        if (what == 0) {
            isBuffering = true;
            playing = false;
            handler.postDelayed(bufferTimeoutRunnable, 3000L);
        } else if (what == 2) {
            if (AppFacade.isNetworkAvailable()) {
                isNetBuffering = true;
                playing = false;
                handler.postDelayed(netBufferTimeoutRunnable, 3000L);
            }
        } else if (what == 1) {
            isBuffering = false;
            handler.removeCallbacks(bufferTimeoutRunnable);
            handler.post(bufferEndRunnable);
        } else if (what == 3) {
            isNetBuffering = false;
            handler.removeCallbacks(netBufferTimeoutRunnable);
            handler.post(bufferEndRunnable);
        } else if (what != 6) {
            if (what == 7) {
                if (isPause) {
                    return;
                }
            } else if (what == 8) {
                if (extra == 6 && (data == null || !(data instanceof JSONObject))) {
                    return;
                }
            } else if (what == 16) {
                LogHelper.info("player", "ViewerVideoViewDelegate",
                        "\u64ad\u653e\u5668\u901a\u77e5\u5207\u6362\u5230\u4f4e\u7801\u7387");
                BiReporter.onEvent(getContext(), "fx_live_switch_lower_quality_tip");
            } else if (what == 18) {
                // An extra of 1 means the replay is complete; the batch end time is updated, and
                // on completion 1116 is sent.
                replayCompleted = extra == 1;
                BatchCursor batchCursor = this.batchCursor;
                if (batchCursor != null) {
                    batchCursor.setEndTime(mvPlayer.getDuration());
                }
                if (replayCompleted) {
                    sendMessage(obtainMessage(1116));
                }
            } else if (what != 21 && what != 22) {
                if (what == 25) {
                    if (isSeamlessMode()) {
                        BatchCursor batchCursor = this.batchCursor;
                        if (batchCursor != null) {
                            batchCursor.setStep(extra);
                        }
                    }
                } else if (what == 26 && isSeamlessMode()) {
                    BatchCursor batchCursor = this.batchCursor;
                    if (batchCursor != null) {
                        batchCursor.setStartTime((long) extra);
                    }
                }
            }
        }
    }

    /**
     * Live stream prepared. It runs onLivePrepared, then for live, non-playback mode records pull
     * success and ends the cache-recovery timing.
     */
    private void handlePrepared(int what, int extra) {
        AppLog.debugFormat("ViewerVideoViewDelegate",
                "mobile IFAPlayController->onPrepared,what->%d,errorExtra->%d",
                new Object[]{Integer.valueOf(what), Integer.valueOf(extra)});
        onLivePrepared();
        if (!offlineMode && !LiveRoomState.isPlaybackOn()) {
            ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.startRate(true);
            ApmDataEnum.APM_CACHE_RECOVERY_MOBILE_ROOM.end();
        }
    }

    private void onMvPrepared(int what, int extra) {
        AppLog.debugFormat("ViewerVideoViewDelegate",
                "mobile IFAPlayController->onPrepared,what->%d,errorExtra->%d",
                new Object[]{Integer.valueOf(what), Integer.valueOf(extra)});
        // A prepare with what -1 restarts the whole offline list instead of continuing.
        if (what == -1) {
            playOfflineMv(offlineUrls, offlineType);
            return;
        }
        onOfflinePrepared();
    }

    /**
     * Reports a visit from a subscription. The JSON of source and review id has each quote turned
     * into a backslash and quote, so {"source":"1"} is sent as {\"source\":\"1\"}.
     */
    private void reportSubscribeRevisit() {
        if (LiveRoomState.isSubscribeRevisit()) {
            JSONObject object = new JSONObject();
            try {
                object.put("source", String.valueOf(LiveRoomState.getRevisitSource()));
                object.put("review_id", String.valueOf(LiveRoomState.getReviewId()));
                String json = object.toString();
                FxStats.onEventWithExtras(getContext(), "fx_subscribe_rvisit",
                        String.valueOf(LiveRoomState.getSubscribeStarId()),
                        json.replaceAll("\"", "\\\\\\\""), "1", FxStats.getExtraInfo());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void onLiveFirstFrame(int streamType) {
        onFirstFrameRendered(streamType);
    }

    /**
     * A normal render-finish only makes the background transparent. After a rebind, or in
     * mini-player mode, it is handled as the first frame of the active player and the rebind flag
     * is cleared.
     */
    private void handleRenderFinish() {
        AppLog.debug("ViewerVideoViewDelegate", "onVideoFrameRenderFinish");
        if (!reboundStream && !LiveRoomState.isMiniPlayerMode()) {
            setBackgroundTransparent(true);
        } else {
            if (isLiveStreamMode()) {
                onLiveFirstFrame(0);
            } else {
                onFirstMvFrameRendered();
            }
            reboundStream = false;
        }
    }

    /**
     * Live stream error. It runs onPlayError, then for live, non-playback mode tracks the error
     * code and reports the failure, as code 60013 with result 0 on the first open and 60014 after
     * that.
     */
    private void onLiveError(int what, int extra) {
        AppLog.debug("ViewerVideoViewDelegate", "mobile IFAPlayController->onError");
        onPlayError(what, extra);
        if (!offlineMode && !LiveRoomState.isPlaybackOn()) {
            FxStats.trackEventWithParams3(getActivity(), "fx2_mobile_live_stream_error", "1",
                    String.valueOf(what));
            if (firstPlay) {
                firstPlay = false;
                // A failure on the first open marks the room stream as failed with 7 and cancels
                // the first-pull timing.
                RoomStreamHelper.markFailed(7);
                if (ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.isRunning()) {
                    ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.cancelTiming();
                    ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.reportRate("tab", "2", "E2", "01",
                            getErrorCode(what));
                }
                MonitorReporter.report(60013, 0, System.currentTimeMillis() - openStartTime, null, null);
            } else {
                MonitorReporter.report(60014, 0, System.currentTimeMillis() - openStartTime, null, null);
            }
        }
        if (offlineMode) {
            getPlayStatis().finish(false);
        }
    }

    private void onMvError(int what, int extra) {
        AppLog.debug("ViewerVideoViewDelegate", "mobile IFAPlayController->onError");
        onOfflineError(what, extra);
        getPlayStatis().finish(false);
    }

    /**
     * A player finished. Offline mode sends 640, finishes statistics and retries them while a
     * network exists. Live and playback modes mark the seamless pause and run the completion
     * logic.
     */
    private void onPlayCompleted() {
        AppLog.debug("ViewerVideoViewDelegate", "mobile IFAPlayController->onCompletion");
        if (offlineMode) {
            sendMessage(obtainMessage(640));
            getPlayStatis().finish(false);
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                getPlayStatis().retry();
            }
        } else {
            if (LiveRoomState.isPlaybackOn()) {
                setSeamlessPaused(true);
            }
            onPlayerCompletion();
            if (LiveRoomState.isKugouLiveRoom()) {
                sendMessage(obtainMessage(9210, Boolean.valueOf(false)));
            }
        }
        // A finished stream cannot be buffering, so pending buffering timeouts are dropped.
        handler.removeCallbacks(bufferTimeoutRunnable);
        handler.removeCallbacks(netBufferTimeoutRunnable);
    }

    @Override
    public void setWillNotStop(boolean willNotStop) {
        this.willNotStop = willNotStop;
    }

    @Override
    public int getPlayerId() {
        StreamPlayer liveStream = this.liveStream;
        // 0 stands for no stream.
        return liveStream == null ? 0 : liveStream.getPlayerId();
    }

    @Override
    public boolean isIdleOrLoading() {
        int videoStatus = this.videoStatus;
        // Status 0 (never opened) and 1 (loading) count as idle or loading.
        return videoStatus == 0 || videoStatus == 1;
    }

    public void stopPlayback() {
        stopPlay(false);
    }

    public void pausePlayback() {
        stopPlay(true);
    }

    /**
     * Stops playback; pause true pauses the MvPlayer instead of stopping it. It cancels pending
     * buffering timeouts, leaves a playing stream alone when willNotStop is set, and always ends
     * in status 5.
     */
    public void stopPlay(boolean pause) {
        if (playerView != null) {
            LogHelper.info("player", "ViewerVideoViewDelegate", "mobile stopPlay");
            if (handler != null) {
                if (isNetBuffering) {
                    Runnable netBufferTimeoutRunnable = this.netBufferTimeoutRunnable;
                    if (netBufferTimeoutRunnable != null) {
                        handler.removeCallbacks(netBufferTimeoutRunnable);
                        isNetBuffering = false;
                    }
                }
                if (isBuffering) {
                    Runnable bufferTimeoutRunnable = this.bufferTimeoutRunnable;
                    if (bufferTimeoutRunnable != null) {
                        handler.removeCallbacks(bufferTimeoutRunnable);
                        isBuffering = false;
                    }
                }
            }
            if (willNotStop && isPlaying()) {
                AppLog.debug("ViewerVideoViewDelegate",
                        "stopplay but isWillNotStop == " + willNotStop);
            } else {
                if (liveStream != null) {
                    AppLog.debug("ViewerVideoViewDelegate", "liveStream.stopPlay");
                    liveStream.stopPlay();
                }
                // The MvPlayer comes from SinglePlayerManager, so it is stopped only when this
                // delegate's room is current or no room is set (0 or less); otherwise it may be
                // playing another room's media.
                if (mvPlayer != null && (isCurrentRoom() || LiveRoomState.getRoomId() <= 0)) {
                    if (pause) {
                        AppLog.debug("ViewerVideoViewDelegate", "mMvPlayer.pausePlay");
                        mvPlayer.pausePlay();
                    } else {
                        AppLog.debug("ViewerVideoViewDelegate", "mMvPlayer.stopPlay");
                        mvPlayer.stopPlay();
                    }
                }
            }
            if (offlineMode) {
                getPlayStatis().finish(false);
            }
        } else {
            LogHelper.info("player", "ViewerVideoViewDelegate",
                    "mobile stopPlay--\u4f46\u672a\u6267\u884c-\u300b\u623f\u95f4\u53f7\u5df2\u53d8\u66f4");
        }
        // Status 5 is set even when no view exists.
        videoStatus = 5;
        sendMessage(obtainMessage(20516, Integer.valueOf(videoStatus)));
    }

    @Override
    public boolean isPlaying() {
        return isStreamPlaying();
    }

    /**
     * The background is picked in this order: transparent (colour 0) when asked for and a surface
     * exists; the given colour resource; the default drawable after a first frame; otherwise the
     * night or day colour.
     */
    public void setBackground(boolean transparent, int colorRes) {
        if (transparent && surfaceCreated) {
            playerView.setBackgroundColor(0);
        } else if (colorRes != 0) {
            playerView.setBackgroundColor(getActivity().getResources().getColor(colorRes));
        } else if (frameRendered) {
            playerView.setBackgroundResource(R.drawable.player_default_bg);
        } else {
            playerView.setBackgroundColor(getActivity().getResources()
                    .getColor(NightModeManager.getInstance().isNightMode() ? R.color.night_bg : R.color.default_bg));
        }
    }

    private void setBackgroundTransparent(boolean transparent) {
        setBackground(transparent, 0);
    }

    public void setRoomId(long roomId) {
        // The shared player manager is told the room too, so its events carry the room id that
        // onEventMainThread compares against.
        this.roomId = roomId;
        SinglePlayerManager.INSTANCE.setRoomId(roomId);
    }

    /**
     * Returns the delegate to its freshly built state for a new room. It clears flags, URLs,
     * offline state and status, hides the retry, background and landscape views, and drops the
     * network error view so that the next error finds it again; then it runs clear() and resets
     * the view.
     */
    @Override
    public void reset() {
        roomId = 0L;
        setBackgroundTransparent(false);
        if (offlineMode) {
            getPlayStatis().finish(true);
        }
        firstPlay = true;
        openStartTime = 0L;
        prepared = false;
        firstPlayingNotified = false;
        playing = false;
        inErrorState = true;
        preparedFlag = false;
        retryIndex = 0;
        currentUrl = "";
        savedMediaMode = -1;
        videoStatus = 0;
        videoClosed = false;
        pendingClose = false;
        needReopen = false;
        isBuffering = false;
        isNetBuffering = false;
        isBufferLoading = false;
        offlineMode = false;
        offlineUrls = null;
        replayCompleted = true;
        pendingSeekPosition = 0L;
        offlineStartPosition = 0L;
        stopByFlowDialog = false;
        stateFlags = 0;
        View view = retryView;
        if (view != null) {
            view.setVisibility(8);
        }
        View view1 = backgroundContainer;
        if (view1 != null) {
            view1.setVisibility(8);
            // The background colour is set back to the default when the container is hidden.
            backgroundSurfaceView.setBgColor(mActivity.getResources().getColor(R.color.default_bg));
        }
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null && playerView.getVisibility() != 0) {
            this.playerView.setVisibility(0);
        }
        View landscapeExtraView = this.landscapeExtraView;
        if (landscapeExtraView != null) {
            landscapeExtraView.setVisibility(8);
        }
        View landscapeView = this.landscapeView;
        if (landscapeView != null) {
            landscapeView.setVisibility(8);
        }
        hideStatusViews();
        networkErrorView = null;
        clear();
        playStatis = null;
        lastTapTime = 0L;
        MainThreadHandler.cancel(singleTapRunnable);
        tapCount = 0;
        resetView();
    }

    /**
     * Resizes the background box for the new orientation and shows or hides the landscape views.
     * In landscape the box covers the real screen with no top margin. In portrait the 4:3 box
     * stays only when the feature is on and the content scale is below 0.75 (or no view exists);
     * otherwise it is hidden.
     */
    @Override
    public void onOrientationChanged(boolean isLandscape) {
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setScreenOrientation(isLandscape);
        }
        // A tap sequence does not carry over a rotation.
        tapCount = 0;
        if (backgroundContainer == null) {
            setupBackground();
        }
        View view = backgroundContainer;
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            applyParams: {
                if (isLandscape) {
                    layoutParams.width = landscapeWidth;
                    layoutParams.height = landscapeHeight;
                    layoutParams.topMargin = 0;
                    backgroundContainer.setVisibility(0);
                    BackgroundSurfaceView surfaceView = backgroundSurfaceView;
                    if (surfaceView != null) {
                        surfaceView.setBgColor(mActivity.getResources().getColor(R.color.video_bg));
                    }
                } else {
                    hideContainer: {
                        if (!FeatureConfig.isVideoBgDisabled()) {
                            FAStreamPlayerView currentView = this.playerView;
                            if (currentView != null) {
                                float contentScale = currentView.getContentScale();
                                if (contentScale >= 0.75F) {
                                    // Video that fills at least 0.75 of the width needs no box, so
                                    // the code jumps to hiding the container.
                                    break hideContainer;
                                }
                            }
                            layoutParams.width = UiUtils.getScreenWidth(getActivity());
                            layoutParams.height = (int) (UiUtils.getScreenWidth(getActivity()) * 3.0F / 4.0F);
                            layoutParams.topMargin = LiveRoomState.getVideoTopMargin();
                            // Leaves both blocks and keeps the box visible with its 4:3 size; the
                            // hide step below is skipped.
                            break applyParams;
                        }
                    }
                    backgroundContainer.setVisibility(8);
                    BackgroundSurfaceView surfaceView = backgroundSurfaceView;
                    if (surfaceView != null) {
                        surfaceView.setBgColor(mActivity.getResources().getColor(R.color.default_bg));
                    }
                }
            }
            backgroundContainer.setLayoutParams(layoutParams);
        }
        if (isLandscape) {
            View landscapeExtraView = this.landscapeExtraView;
            if (landscapeExtraView != null) {
                landscapeExtraView.setVisibility(0);
            }
            View landscapeView = this.landscapeView;
            if (landscapeView != null) {
                landscapeView.setVisibility(0);
            }
        } else {
            View landscapeExtraView = this.landscapeExtraView;
            if (landscapeExtraView != null) {
                landscapeExtraView.setVisibility(8);
            }
            View landscapeView = this.landscapeView;
            if (landscapeView != null) {
                landscapeView.setVisibility(8);
            }
        }
    }

    public void setAudioMode() {
        AppLog.debug("setAudioMode");
        // Mode 1 means audio only. setMediaMode does nothing while playMode is still -1.
        setMediaMode(1);
    }

    public void setVideoMode() {
        setMediaMode(0);
    }

    @Override
    public void enterSilentMode() {
        addPauseFlag(16);
    }

    /**
     * Adds a pause reason and pauses the active player. For example, flag 16 with pauseFlags 1
     * gives 17. The live stream gets play state 2; the MvPlayer is paused only in offline mode
     * (playMode 2).
     */
    public void addPauseFlag(int flag) {
        paused = true;
        pauseFlags = flag | pauseFlags;
        if (isLiveStreamMode()) {
            liveStream.setPlayState(2);
        } else if (playMode == 2) {
            mvPlayer.pause();
        }
    }

    @Override
    public void exitSilentMode() {
        removePauseFlag(16);
    }

    /**
     * Clears only the given bits, but sets paused false and resumes the player (play state 3)
     * without checking the bits that remain. onForegroundChanged calls it only when bit 1 is the
     * only bit set.
     */
    public void removePauseFlag(int flag) {
        paused = false;
        pauseFlags = ~flag & pauseFlags;
        if (isLiveStreamMode()) {
            liveStream.setPlayState(3);
        } else if (playMode == 2) {
            mvPlayer.resume();
        }
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Does nothing until a play mode is chosen. It then stores the mode and sends it to the live
     * stream or the MvPlayer, whichever is active.
     */
    public void setMediaMode(int mediaMode) {
        if (playMode == -1) {
            return;
        }
        this.mediaMode = mediaMode;
        if (isLiveStreamMode()) {
            liveStream.setMediaMode(mediaMode);
        } else {
            mvPlayer.setMediaMode(mediaMode);
        }
    }

    private void applyPauseState() {
        // Sends the remembered pause state to the stream about to open.
        if (paused) {
            enterSilentMode();
        } else {
            exitSilentMode();
        }
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    public void registerEventBus() {
        // The isRegistered check makes repeated calls harmless.
        if (!EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().unregister(this);
        }
    }

    /**
     * Sets the top margin of horizontal video: the bar height plus 20 dp plus the status bar for
     * official channels, otherwise plus 10 dp. For example, 132 px + 60 px + 72 px = 264 px.
     * Official channels also store and post that margin, move the background box and place the top
     * bar.
     */
    @Override
    public void onModeChanged(int mode) {
        if (playerView != null) {
            if (LiveRoomState.isOfficialChannel()) {
                int topMargin = (int) getContext().getResources().getDimension(R.dimen.top_bar_height)
                        + UiUtils.dipToPx(getContext(), 20.0F) + UiUtils.getStatusBarHeight(getContext());
                playerView.setHorizontalTopMargin(topMargin);
                LiveRoomState.setHorizontalTopMargin(topMargin);
                LiveRoomState.setHorizontalExtraMargin(UiUtils.dipToPx(getContext(), 20.0F));
                EventBusHelper.getInstance().post(new VideoTopChangeEvent(topMargin));
                View view = backgroundContainer;
                if (view != null) {
                    ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = topMargin;
                }
                View topBar = getActivity().findViewById(R.id.top_bar_container);
                if (topBar != null) {
                    if (!LiveRoomState.isLandscapeRoom()) {
                        ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams()).topMargin = UiUtils.dipToPx(getContext(), 10.0F);
                    } else {
                        ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams()).topMargin = LiveRoomState.getTopBarMargin();
                    }
                }
            } else {
                int topMargin = (int) getContext().getResources().getDimension(R.dimen.top_bar_height)
                        + UiUtils.dipToPx(getContext(), 10.0F) + UiUtils.getStatusBarHeight(getContext());
                playerView.setHorizontalTopMargin(topMargin);
            }
            return;
        }
        // Without a player view, horizontal-ratio rooms only recompute their ratio layout.
        if (LiveRoomState.isHorizontalRatioRoom()) {
            updateHorizontalRatio();
        }
    }

    public void setStreamType(int streamType) {
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setStreamType(streamType);
            // Stream type 2 in a full-screen game room sends 456 with false.
            if (LiveRoomState.isGameRoom() && LiveRoomState.isFullScreen() && streamType == 2) {
                sendMessage(obtainMessage(456, Boolean.valueOf(false)));
            }
        }
    }

    private void notifyLoadFail(boolean isRest, int reason) {
        // One room kind is told with 1117; the rest get 1111 with arg1 1 when isRest is true.
        if (LiveRoomState.isKugouLiveRoom()) {
            sendMessage(obtainMessage(1117));
            return;
        }
        sendMessage(obtainMessage(1111, isRest ? 1 : 0, 0));
    }

    public void playOfflineMv(ArrayList<String> list, int type) {
        AppLog.debug("free_flow", "ViewerVideoViewDelegate: playOffLineMv: ");
        // An empty or null list starts nothing, and offline mode stays as it was.
        if (list != null && !list.isEmpty()) {
            AppLog.debug("free_flow",
                    "ViewerVideoViewDelegate: playOffLineMv: 1, size=" + list.size());
            startOfflineSession(list, type);
            playOfflineList(list);
        }
    }

    /**
     * Type 0 plays only the first URL through the live stream; types 1 and 2 queue the whole list
     * on the MvPlayer. Any other type plays nothing.
     */
    private void playOfflineList(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            int offlineType = this.offlineType;
            if (offlineType != 0) {
                if (offlineType == 1 || offlineType == 2) {
                    playMvList(list);
                }
            } else {
                playFirstOffline(list);
            }
        }
    }

    private void playFirstOffline(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            playOfflineStream(list.get(0), LiveRoomState.getStreamLayout());
        }
    }

    private void playMvList(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            // The first URL opens from position 0 and the host gets 465; each later URL is
            // appended to the MvPlayer queue in order.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    openOfflineUrl(list.get(i), 0L, false);
                    sendMessage(obtainMessage(465));
                } else {
                    appendOfflineUrl(list.get(i), false);
                }
            }
        }
    }

    @Override
    protected void sendMessage(Message message) {
        // messages of a room that is not the current one are kept until it becomes current
        if (roomId != LiveRoomState.getRoomId()) {
            saveMessage(message);
            return;
        }
        super.sendMessage(message);
    }

    /**
     * Queues a message for when this room becomes current. 103 is never queued, and an older
     * message with the same what is replaced, so for example two 20516 status messages leave only
     * the later one.
     */
    private void saveMessage(Message message) {
        if (message == null) {
            return;
        }
        if (message.what == 103) {
            AppLog.debug("ViewerVideoViewDelegate", "ignoreMessage : " + message.what);
            return;
        }
        for (Message saved : pendingMessages) {
            if (saved.what == message.what) {
                pendingMessages.remove(saved);
            }
        }
        AppLog.debug("ViewerVideoViewDelegate", "saveMessage : " + message.what);
        pendingMessages.add(message);
    }

    /**
     * Switches to offline mode with the list, then sets the statistics' user and room from
     * LiveRoomState.
     */
    public void startOfflineSession(ArrayList<String> list, int type) {
        if (list == null) {
            return;
        }
        setOfflineList(list, type);
        getPlayStatis().setVideoInfo(LiveRoomState.getKugouId(),
                LiveRoomState.getRoomId());
    }

    /**
     * Moves to playMode 2 and clears isClose, so that openOfflineUrl and playOfflineStream may
     * run.
     */
    public void setOfflineList(ArrayList<String> offlineUrls, int offlineType) {
        if (offlineUrls == null) {
            return;
        }
        setPlayMode(2);
        offlineMode = true;
        isClose = false;
        this.offlineUrls = offlineUrls;
        this.offlineType = offlineType;
    }

    public void hideVideo() {
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setVisibility(8);
        }
        // Official channels also hide the background box and set its colour back to the default.
        if (LiveRoomState.isOfficialChannel()) {
            View view = backgroundContainer;
            if (view != null) {
                view.setVisibility(8);
                BackgroundSurfaceView surfaceView = backgroundSurfaceView;
                if (surfaceView != null) {
                    surfaceView.setBgColor(mActivity.getResources().getColor(R.color.default_bg));
                }
            }
        }
    }

    public void cancelPendingTap(View view) {
        MainThreadHandler.cancel(singleTapRunnable);
    }

    public void bindTouchIfNeeded(View view) {
        // Touch handling is bound only for app type 1.
        if (ProviderBootstrap.getAppType() == 1) {
            bindTouch(view);
        }
    }

    /**
     * Routes taps on the given view to the game or pat double-tap handler, and touch-downs on a
     * locked full screen to the host as 20501.
     */
    public void bindTouch(View view) {
        if (playerView != null) {
            touchDispatcher = new TouchDispatcher();
            touchDispatcher.attach(view, new TouchDispatcher.TouchCallback() {
                @Override
                public void onTap(MotionEvent event) {
                    if (LiveRoomState.isGameRoom()) {
                        ViewerVideoViewDelegate.this.handleGameDoubleTap();
                    } else if (ProviderBootstrap.getAppType() == 0
                            && LiveRoomState.isPatPatEnabled()) {
                        ViewerVideoViewDelegate.this.handlePatDoubleTap(event);
                    }
                }

                @Override
                public void onTouchDown() {
                    if (LiveRoomState.isScreenLocked()
                            && LiveRoomState.isFullScreen()) {
                        ViewerVideoViewDelegate.this.sendMessage(FxBaseHandler.obtainMessage(20501));
                    }
                }
            });
            playerView.setOnTouchListener(touchDispatcher);
        }
    }

    /**
     * Double tap toggles full screen in game rooms. Taking DOUBLE_TAP_TIMEOUT as 300 ms: a first
     * tap sets tapCount 1 and, in full screen, schedules the single tap for 310 ms. A second tap
     * 200 ms later cancels it, sets tapCount 2 and sends 12000 with the new full-screen value. A
     * third quick tap changes nothing but the time, and a locked screen only updates the time.
     */
    private void handleGameDoubleTap() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!LiveRoomState.isScreenLocked()) {
            long interval = currentTimeMillis - lastTapTime;
            if (interval < DOUBLE_TAP_TIMEOUT && tapCount == 1) {
                MainThreadHandler.cancel(singleTapRunnable);
                tapCount = 2;
                boolean fullScreen = !LiveRoomState.isFullScreen();
                sendMessage(obtainMessage(12000, Boolean.valueOf(fullScreen)));
                FxStats.trackEventWithParam(getContext(),
                        StatisticsEvent.fx_game_fullscreen_double_click.getKey(), fullScreen ? "1" : "2");
            } else if (interval >= DOUBLE_TAP_TIMEOUT) {
                tapCount = 1;
                if (LiveRoomState.isFullScreen() && delegate != null) {
                    MainThreadHandler.postDelayed(singleTapRunnable, DOUBLE_TAP_TIMEOUT + 10L);
                }
            }
        }
        lastTapTime = currentTimeMillis;
    }

    /**
     * A second tap inside the window plays the pat animation at the touch point. When no-links PK
     * info exists, only the left half of the screen counts; for example, on a 1080 px screen x 600
     * gives 1200, which is not below 1080, so nothing shows.
     */
    private void handlePatDoubleTap(MotionEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTapTime < DOUBLE_TAP_TIMEOUT && tapCount == 1) {
            tapCount = 2;
            if (LiveRoomState.getNoLinksPkInfo() != null) {
                float x = event.getX();
                if (2.0F * x < UiUtils.getScreenWidth(getContext())) {
                    showPatAnimation(x, event.getY());
                }
            } else {
                showPatAnimation(event.getX(), event.getY());
            }
        } else {
            tapCount = 1;
        }
        lastTapTime = currentTimeMillis;
    }

    /**
     * Plays the pat animation centred on the touch. The image view is created once at 66x55 dp, a
     * running animation restarts from frame 0, and the view hides after the summed frame
     * durations. It also vibrates for 100 ms with no repeat and reports the tap.
     */
    private void showPatAnimation(float x, float y) {
        if (playerView != null) {
            handler.removeCallbacks(hidePatAnimRunnable);
            if (patAnimView == null) {
                patAnimView = new ImageView(getContext());
                patAnimView.setImageResource(R.drawable.double_tap_anim);
                patAnimView.setScaleType(ImageView.ScaleType.CENTER);
                playerView.addView(patAnimView);
                int width = UiUtils.dipToPx(getContext(), 66.0F);
                int height = UiUtils.dipToPx(getContext(), 55.0F);
                ((RelativeLayout.LayoutParams) patAnimView.getLayoutParams()).width = width;
                ((RelativeLayout.LayoutParams) patAnimView.getLayoutParams()).height = height;
            }
            AnimationDrawable drawable = (AnimationDrawable) patAnimView.getDrawable();
            boolean running = drawable.isRunning();
            int frame = 0;
            if (running) {
                drawable.stop();
                drawable.selectDrawable(0);
            }
            ((RelativeLayout.LayoutParams) patAnimView.getLayoutParams()).leftMargin = Math.round(x)
                    - patAnimView.getLayoutParams().width / 2;
            ((RelativeLayout.LayoutParams) patAnimView.getLayoutParams()).topMargin = Math.round(y)
                    - patAnimView.getLayoutParams().height / 2;
            patAnimView.requestLayout();
            patAnimView.setVisibility(0);
            drawable.start();
            int totalDuration = 0;
            for (; frame < drawable.getNumberOfFrames(); frame++) {
                totalDuration += drawable.getDuration(frame);
            }
            handler.postDelayed(hidePatAnimRunnable, totalDuration);
            VibrateUtils.vibrate(getContext(), new long[]{0L, 100L}, -1);
            FxStats.trackEventWithParams3(getContext(),
                    StatisticsEvent.fx_patpat_action_dblclick.getKey(), "2",
                    String.valueOf(LiveRoomState.getStarFxId()));
            sendMessage(obtainMessage(205240));
        }
    }

    public void setStopByFlowDialog(boolean stopByFlowDialog) {
        this.stopByFlowDialog = stopByFlowDialog;
    }

    public boolean isStopByFlowDialog() {
        return stopByFlowDialog;
    }

    /**
     * Stops the current stream, then changes layout and reopens, both through the handler. Stream
     * type 1 waits 1000 ms for both steps; other types apply the layout at once and reopen after
     * 300 ms. With a preload running, both steps run immediately.
     */
    @Override
    public void onStreamChange(int streamType) {
        StatReporter.debug("ViewerVideoViewDelegate",
                ">>>>>>>> onStreamChange() streamType = " + streamType + ", mTriggerPreload=" + triggerPreload);
        setBackground(false, NightModeManager.getInstance().shouldUseNightTheme() ? R.color.night_bg : R.color.default_bg);
        stopPlayback();
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null && playerView.getVisibility() != 0) {
            this.playerView.setVisibility(0);
        }
        // Dropping queued layout and open messages means only the latest stream change is acted
        // on.
        handler.removeMessages(0);
        handler.removeMessages(1);
        long openDelay = 1000L;
        long layoutDelay = streamType == 1 ? 1000L : 0L;
        if (streamType != 1) {
            openDelay = 300L;
        }
        if (!triggerPreload) {
            handler.sendEmptyMessageDelayed(0, layoutDelay);
            handler.sendEmptyMessageDelayed(1, openDelay);
        } else {
            handleRequestLayout(this);
            handleOpenStreamChange(this);
        }
    }

    /**
     * Ends the PK and asks the controller for the room's stream status. Status 0 without
     * SwitchConfig counts as load fail with reason 5. Otherwise, unless the video is closed or a
     * close is pending, the stream stops and reopens: layout 1 when the saved orientation is 1,
     * the stream layout is 3 and the room is current, and layout 2 in any other case.
     */
    private void handlePkComplete(long pkRoomId) {
        AppLog.debug("ViewerVideoViewDelegate", "handlePkComplete == " + pkRoomId);
        LiveRoomState.setInPk(false);
        StreamAgent.getInstance().getRoomStreamController().requestStreamStatus(pkRoomId, 2,
                new RoomStreamController.StatusCallback() {
            public void onStatus(long statusRoomId, int status, int currentLayout, boolean success) {
                AppLog.debug("ViewerVideoViewDelegate",
                        "handlePkComplete == " + statusRoomId + " ,stauts == " + status + ",currentLayout == " + currentLayout);
                // Replies for another room, or after the host is gone, are ignored.
                if (!ViewerVideoViewDelegate.this.isHostInvalid() && statusRoomId == ViewerVideoViewDelegate.this.roomId) {
                    if (status == 0 && !SwitchConfig.isEnabled()) {
                        ViewerVideoViewDelegate.this.notifyLoadFail(false, 5);
                        return;
                    }
                    int savedLayout = VideoOrientationStore.getSavedLayout(ViewerVideoViewDelegate.this.mActivity, 2);
                    int streamLayout = StreamAgent.getInstance().getRoomStreamController()
                            .getStreamLayout((int) ViewerVideoViewDelegate.this.roomId, 1);
                    if (!ViewerVideoViewDelegate.this.videoClosed && !ViewerVideoViewDelegate.this.pendingClose) {
                        ViewerVideoViewDelegate.this.stopPlayback();
                        ViewerVideoViewDelegate.this.resetRetryIndex();
                        if (savedLayout == 1 && streamLayout == 3 && ViewerVideoViewDelegate.this.isCurrentRoom()) {
                            EventBusHelper.getInstance().post(new ChangeStreamEvent(1, true));
                            ViewerVideoViewDelegate.this.open(1);
                        } else {
                            ViewerVideoViewDelegate.this.open(2);
                        }
                    }
                }
            }

            public void onFailure(long failedRoomId) {
                if (!ViewerVideoViewDelegate.this.isHostInvalid() && failedRoomId == ViewerVideoViewDelegate.this.roomId) {
                    // When the status request fails, the completion logic runs again.
                    ViewerVideoViewDelegate.this.onPlayerCompletion();
                }
            }

            public void onError(long failedRoomId, Integer code, String message) {
                if (!ViewerVideoViewDelegate.this.isHostInvalid() && failedRoomId == ViewerVideoViewDelegate.this.roomId) {
                    ViewerVideoViewDelegate.this.onPlayerCompletion();
                }
            }
        });
    }

    /**
     * Static and taking the delegate, so the handler can call it through its weak reference.
     * Landscape rooms get stream type 1, others 2.
     */
    private static void handleRequestLayout(ViewerVideoViewDelegate delegate) {
        if (delegate.isHostInvalid()) {
            return;
        }
        if (delegate.playerView != null) {
            StatReporter.debug("ViewerVideoViewDelegate",
                    new StringBuilder().append(">>>>>>>> handleMsgOfRequestLayout() requestLayout=")
                    .append(!LiveRoomState.isLandscapeRoom() ? 2 : 1).toString());
            delegate.setStreamType(LiveRoomState.isLandscapeRoom() ? 1 : 2);
        }
    }

    /**
     * Reopens only if nothing is playing, replaying the offline list or marking the delegate open
     * and reopening the live stream.
     */
    private static void handleOpenStreamChange(ViewerVideoViewDelegate delegate) {
        if (delegate.isHostInvalid()) {
            return;
        }
        if (!delegate.isPlaying()) {
            delegate.showLoadingStatus(false);
            if (delegate.offlineMode) {
                delegate.playOfflineList(delegate.offlineUrls);
            } else {
                StatReporter.debug("ViewerVideoViewDelegate",
                        ">>>>>>>> handleMsgOfOpenStreamChange()");
                delegate.markOpen();
                delegate.reopenStream();
            }
        }
    }

    public void exitOfflineMode() {
        offlineMode = false;
        setPlayMode(1);
    }

    public long getOfflinePosition() {
        // Reports 0 outside offline mode; otherwise the MvPlayer's position in milliseconds.
        if (playMode != 2) {
            return 0L;
        }
        return mvPlayer.getCurrentPosition();
    }

    /**
     * Gives up the current replay and asks the host for the next one with 1113. It first marks the
     * replay complete, drops the start position, stops and shows loading without an APM record.
     */
    public void requestNextReplay() {
        replayCompleted = true;
        offlineStartPosition = 0L;
        if (LiveRoomState.isPlaybackOn()) {
            setSeamlessPaused(true);
        }
        stopPlayback();
        showLoadingStatus(false);
        PlaybackStateHolder.getInstance().setPlaying(false);
        sendMessage(obtainMessage(1113));
    }

    /**
     * Adds a URL to the MvPlayer queue, only in offline mode (playMode 2). In seamless mode it
     * also records the URL in the batch, unless the call comes from a retry that rebuilds URLs
     * already recorded.
     */
    public void appendOfflineUrl(String url, boolean fromRetry) {
        if (playMode != 2) {
            return;
        }
        replayCompleted = false;
        mvPlayer.addUrl(url);
        if (isSeamlessMode()) {
            BatchCursor batchCursor = this.batchCursor;
            if (batchCursor != null && !fromRetry) {
                batchCursor.addItem(url);
            }
        }
    }

    @Override
    public boolean isReplayCompleted() {
        return replayCompleted;
    }

    public boolean isSeamlessPaused() {
        return seamlessPaused;
    }

    /**
     * Measures how long seamless playback ran before it paused, on the elapsedRealtime clock. For
     * example, a start at 10000 and a pause at 25000 give 15000 ms.
     */
    public void setSeamlessPaused(boolean seamlessPaused) {
        this.seamlessPaused = seamlessPaused;
        if (seamlessPaused) {
            pauseDuration = SystemClock.elapsedRealtime() - pauseStartTime;
        } else {
            pauseStartTime = SystemClock.elapsedRealtime();
        }
    }

    public long getPauseDuration() {
        return pauseDuration;
    }

    /**
     * Opens one offline URL on the MvPlayer from startPosition. It creates the seamless batch
     * cursor if needed, fails with reason 4 on an empty URL, records the URL unless retrying, and
     * shows loading unless the status is 0.
     */
    public void openOfflineUrl(String url, long startPosition, boolean fromRetry) {
        if (isClose) {
            return;
        }
        if (isSeamlessMode() && batchCursor == null) {
            batchCursor = new BatchCursor();
        }
        if (TextUtils.isEmpty(url)) {
            showLoadFailStatus(false, 4);
            return;
        }
        this.offlineStartPosition = startPosition;
        pendingClose = false;
        // A new open must show its first frame, so any skip left by a close is dropped.
        skipNextMvFrame = false;
        if (isSeamlessMode() && !fromRetry) {
            batchCursor.addItem(url);
        }
        currentUrl = url;
        if (videoStatus != 0) {
            showLoadingStatus(true);
        }
        setPlayMode(2);
        attachStream(mvPlayer);
        mvPlayer.play(url);
    }

    /**
     * Rebinds an MvPlayer that is still active after a seamless switch without restarting it, and
     * returns true. An inactive player is stopped, and the method returns false.
     */
    public boolean openReplayBySeamlessSwitch() {
        AppLog.debug("ViewerVideoViewDelegate", "openReplayBySeamlessSwitch");
        MvPlayer mvPlayer = this.mvPlayer;
        if (mvPlayer != null && mvPlayer.isActive()) {
            if (isSeamlessMode() && batchCursor == null) {
                batchCursor = new BatchCursor();
            }
            setPlayMode(2);
            attachStream(this.mvPlayer);
            reboundStream = true;
            return true;
        }
        if (this.mvPlayer != null) {
            AppLog.debug("ViewerVideoViewDelegate",
                    "openReplayBySeamlessSwitch stop Play");
            this.mvPlayer.stopPlay();
        }
        return false;
    }

    public boolean needReopen() {
        return needReopen;
    }

    /**
     * Applies a stream type, then on the next layout pass restores the playing status if a stream
     * plays. The listener removes itself on its first call, with the API 16+ method or the older
     * one.
     */
    public void setStreamTypeAfterLayout(int streamType) {
        playerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ViewerVideoViewDelegate.this.playerView != null
                        && ViewerVideoViewDelegate.this.playerView.getViewTreeObserver() != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        ViewerVideoViewDelegate.this.playerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        ViewerVideoViewDelegate.this.playerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    if (ViewerVideoViewDelegate.this.isStreamPlaying()) {
                        ViewerVideoViewDelegate.this.showPlayingStatus();
                    }
                }
            }
        });
        setStreamType(streamType);
    }

    /**
     * False unless both players exist; otherwise it asks the player that matches the current mode.
     */
    private boolean isStreamPlaying() {
        if (liveStream != null && mvPlayer != null) {
            if (isLiveStreamMode()) {
                return liveStream.isPlaying();
            }
            return mvPlayer.isActive();
        }
        return false;
    }

    /**
     * In the background, outside mini-player mode, the media mode is saved and an open live video
     * is switched to audio only; onResume undoes this through restoreFromBackground.
     */
    public void onEventMainThread(ForegroundEvent event) {
        if (!isCurrentRoom()) {
            return;
        }
        AppLog.debug("Foreground", "video foreground " + event.inBackground);
        if (liveStream == null && mvPlayer == null) {
            return;
        }
        if (event.inBackground && !LiveRoomState.isMiniPlayerMode()) {
            if (isHostInvalid()) {
                return;
            }
            savedMediaMode = getMediaMode();
            if (!videoClosed && isLiveStreamMode()) {
                setAudioMode();
                switchedToAudio = true;
            }
        }
    }

    /**
     * Restores the state after the background. It returns to video mode, restarts a live stream
     * that is still stuck in audio mode, and reopens when a mode was saved or a reopen is pending,
     * unless a close reason remains. Then it sets the background.
     */
    private void restoreFromBackground() {
        if (liveStream == null) {
            return;
        }
        if (switchedToAudio) {
            switchedToAudio = false;
            // A live stream that kept playing as audio only is stopped and reopened so that its
            // video comes back.
            if (!videoClosed && isPlaying() && liveStream != null && isLiveStreamMode() && liveStream.getMediaMode() == 1) {
                AppLog.debug("Foreground",
                        "\u97f3\u9891\u6a21\u5f0f\u9700\u8981\u505c\u6b62\u64ad\u653e\u4e14\u91cd\u65b0\u62c9\u6d41");
                setVideoMode();
                stopVideo();
                setBackgroundTransparent(false);
                playDefault();
                savedMediaMode = -1;
                return;
            }
            setVideoMode();
        }
        if (savedMediaMode != -1 || needReopen) {
            if (!isPlaying() || needReopen) {
                // Bit 2 is lifted once the user is logged in, and bit 6 always; any other bit
                // still blocks the reopen.
                if (isFlagBit2Set() && GlobalUserFacade.isLogin()) {
                    setStateFlag(2, true);
                }
                if (isFlagBit6Set()) {
                    setStateFlag(6, true);
                }
                if (hasOtherFlags()) {
                    return;
                }
                AppLog.info("ViewerVideoViewDelegate",
                        "***********ReOpenSource**********");
                playDefault();
                setVideoMode();
                needReopen = false;
            }
            // The background is transparent only for video that plays without an error.
            if (!inErrorState && getMediaMode() != 1 && isPlaying()) {
                setBackgroundTransparent(true);
            } else {
                setBackgroundTransparent(false);
            }
            savedMediaMode = -1;
        }
    }

    public void retryOnNetworkRecover() {
        // Restarts the live stream when the HTTP proxy is on, except in offline or seamless mode
        // or when auto-reopen is off.
        if (HttpRequestClient.getSharedRequester().isProxyEnabled() && !offlineMode && !isSeamlessMode() && !disableAutoReopen) {
            stopPlayback();
            reopenStream();
        }
    }

    /**
     * The statistics source is updated on every call, so it always carries the current offline
     * type.
     */
    private PlayBackStatis getPlayStatis() {
        if (playStatis == null) {
            playStatis = PlayBackStatis.getInstance();
        }
        playStatis.setSource(LiveRoomState.getReplaySource(),
                LiveRoomState.getSubscribeStarId(), offlineType);
        return playStatis;
    }

    public void onEventMainThread(SoundEffectChangeEvent event) {
        applySoundEffect();
    }

    @Override
    public boolean isLiveStreamMode() {
        // Live mode means playMode 1, or offline type 0, whose URL plays through the live stream.
        // For example, playMode 2 with offlineType 0 gives true.
        return playMode == 1 || offlineMode && offlineType == 0;
    }

    @Override
    public long getCurrentRoomId() {
        return roomId;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    private void applySoundEffect() {
        if (!isHostInvalid() && liveStream != null && isLiveStreamMode()) {
            AppFacade.applySoundEffect(mActivity, liveStream);
        }
    }

    /**
     * Rebuilds the MvPlayer queue from the batch cursor after an error. The first URL reopens at
     * the cursor's saved position and the rest are appended. It returns true when any URL was
     * non-empty, and false when there is no batch record.
     */
    private boolean retryPlayback() {
        AppLog.debug("ViewerVideoViewDelegate", "retryPlayback");
        BatchCursor batchCursor = this.batchCursor;
        if (batchCursor != null && batchCursor.hasRecord()) {
            List list = this.batchCursor.getUrls();
            int retried;
            if (list != null && list.size() > 0) {
                AppLog.debug("ViewerVideoViewDelegate",
                        "ViewerVideoViewDelegate: retryPlayback: size=" + list.size());
                retried = 0;
                for (int i = 0; i < list.size(); i++) {
                    String url = (String) list.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        if (i == 0) {
                            openOfflineUrl(url, this.batchCursor.getPosition(), true);
                        } else {
                            appendOfflineUrl(url, true);
                        }
                        retried = 1;
                    }
                }
            } else {
                retried = 0;
            }
            if (retried != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int[] getStreamLayouts() {
        // Outside live mode, or without a stream, an empty array is returned.
        if (isLiveStreamMode()) {
            StreamPlayer liveStream = this.liveStream;
            if (liveStream != null) {
                return liveStream.getLayouts();
            }
        }
        return new int[0];
    }

    /**
     * Asks the live stream to preload a layout. A result of 3 sets triggerPreload, which changes
     * how completion and stream changes are handled; without a live stream the result is 1.
     */
    @Override
    public int triggerPreloadStreamForLayout(int layout) {
        triggerPreload = false;
        if (isLiveStreamMode()) {
            StreamPlayer liveStream = this.liveStream;
            if (liveStream != null) {
                int result = liveStream.preloadLayout(layout);
                triggerPreload = result == 3;
                AppLog.debug("ViewerVideoViewDelegate",
                        "triggerPreloadStreamForLayout == " + triggerPreload);
                return result;
            }
        }
        return 1;
    }

    @Override
    public boolean isPreloaded() {
        if (isLiveStreamMode()) {
            StreamPlayer liveStream = this.liveStream;
            if (liveStream != null) {
                return liveStream.isPreloadReady();
            }
        }
        return false;
    }

    private boolean isInvalidRoom(long streamRoomId) {
        // Callbacks are dropped when the host is gone, the delegate is closed, or the room
        // differs.
        return isHostInvalid() || isClose || streamRoomId != roomId;
    }

    /**
     * Each StreamAgent callback below drops calls for other rooms, handles the event, then posts
     * it again as an FALiveRoomPlayerEvent.
     */
    public void onCompletion(long streamRoomId, int playerId) {
        if (isInvalidRoom(streamRoomId)) {
            return;
        }
        onPlayCompleted();
        EventBusHelper.getInstance().post(new FALiveRoomPlayerEvent(SinglePlayManagerEvent.ON_COMPLETION, streamRoomId));
    }

    public void onReconnecting(long streamRoomId, int playerId, int what, int extra) {
        if (isInvalidRoom(streamRoomId)) {
            return;
        }
        // Reconnecting shows loading and tells the host with 10106.
        showLoadingStatus(true);
        sendMessage(obtainMessage(10106));
    }

    public void onError(long streamRoomId, int playerId, int layout, int what, int extra) {
        if (isInvalidRoom(streamRoomId)) {
            return;
        }
        onLiveError(what, extra);
        EventBusHelper.getInstance().post(new FALiveRoomPlayerEvent(SinglePlayManagerEvent.ON_ERROR, streamRoomId, what, extra));
    }

    public void onPrepared(long streamRoomId, int playerId, int what, int extra) {
        if (isInvalidRoom(streamRoomId)) {
            return;
        }
        handlePrepared(what, extra);
        EventBusHelper.getInstance().post(new FALiveRoomPlayerEvent(SinglePlayManagerEvent.ON_PREPARED, streamRoomId, what, extra));
    }

    /**
     * A new layout for a room that is not current is applied to the view directly. For the current
     * room, the host is asked with 12007 to switch, unless the layout already matches.
     */
    public void onDetectNewLayout(long streamRoomId, int playerId, int oldLayout, int newLayout) {
        AppLog.debug("ViewerVideoViewDelegate", "onDetectNewLayout == " + newLayout);
        if (streamRoomId != LiveRoomState.getRoomId()) {
            setBackgroundTransparent(false);
            setStreamType(newLayout);
            setBackgroundTransparent(true);
            return;
        }
        if (newLayout == LiveRoomState.getStreamLayout()) {
            return;
        }
        setBackgroundTransparent(false);
        sendMessage(obtainMessage(12007, Integer.valueOf(newLayout)));
    }

    public void onFreeFlowStatus(long streamRoomId, int playerId, int status) {
        // Status 2 shows a toast; other statuses are ignored.
        if (status == 2) {
            ToastUtils.show(getActivity(), "\u514d\u6d41\u5931\u8d25\uff0c\u8017\u6d41\u64ad\u653e\u4e2d");
        }
    }

    public void onFirstFrame(long streamRoomId, int playerId, int streamType) {
        if (isInvalidRoom(streamRoomId)) {
            return;
        }
        // Only the current room logs the start of rendering and marks it in RoomStreamHelper.
        if (streamRoomId == LiveRoomState.getRoomId()) {
            LiveRoomLogger.log("\u89c6\u9891\u5f00\u59cb\u6e32\u67d3");
            RoomStreamHelper.markRendered();
        }
        onLiveFirstFrame(streamType);
        EventBusHelper.getInstance().post(new FALiveRoomPlayerEvent(SinglePlayManagerEvent.ON_FIRSTFRAMERENDER, streamRoomId, 0, streamType));
    }

    public void onRenderFinish(long streamRoomId, int playerId) {
        if (isInvalidRoom(streamRoomId)) {
            return;
        }
        handleRenderFinish();
        EventBusHelper.getInstance().post(new FALiveRoomPlayerEvent(SinglePlayManagerEvent.ON_FRAMERENDERFINISH, streamRoomId));
    }

    public void onInfo(long streamRoomId, int playerId, int what, int extra, Object data) {
        if (isInvalidRoom(streamRoomId)) {
            return;
        }
        handlePlayerInfo(what, extra, data);
        EventBusHelper.getInstance().post(new FALiveRoomPlayerEvent(SinglePlayManagerEvent.ON_INFO, streamRoomId, what, extra, data));
    }

    public void registerFirstFrameCallback(FirstFrameCallback callback) {
        if (firstFrameCallbacks != null) {
            AppLog.debug("ViewerVideoViewDelegate", "registerFirstFrameCallback");
            firstFrameCallbacks.add(callback);
        }
    }

    public void removeFirstFrameCallback(FirstFrameCallback callback) {
        if (firstFrameCallbacks != null) {
            AppLog.debug("ViewerVideoViewDelegate", "removeFirstFrameCallback");
            firstFrameCallbacks.remove(callback);
        }
    }

    /**
     * Tells every registered callback about a first frame, skipping null entries.
     */
    private void dispatchFirstFrame(int streamType) {
        AppLog.debug("ViewerVideoViewDelegate",
                "onFirstFrameCallback size :" + this.firstFrameCallbacks.size());
        List<FirstFrameCallback> firstFrameCallbacks = this.firstFrameCallbacks;
        if (firstFrameCallbacks != null && !firstFrameCallbacks.isEmpty()) {
            for (FirstFrameCallback callback : this.firstFrameCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.onFirstFrame(streamType);
            }
        }
    }

    public void onVideoSizeChanged(VideoSizeInfo info) {
        // Size and layout changes are posted on the event bus only for the visible room.
        if (!isCurrentRoom()) {
            return;
        }
        EventBusHelper.getInstance().post(new VideoSizeChangeEvent(info.videoWidth, info.videoHeight,
                info.displayWidth, info.displayHeight));
    }

    public void onVideoLayoutChanged(VideoLayoutInfo info) {
        if (!isCurrentRoom()) {
            return;
        }
        EventBusHelper.getInstance().post(new VideoLayoutChangeEvent(info.left, info.top, info.width, info.height));
    }

    @Override
    public void addTouchCallback(MediaInputs.InputListener callback) {
        TouchDispatcher dispatcher = touchDispatcher;
        if (dispatcher != null && callback != null) {
            dispatcher.addListener(callback);
        }
    }

    @Override
    public void removeTouchCallback(MediaInputs.InputListener callback) {
        TouchDispatcher dispatcher = touchDispatcher;
        if (dispatcher != null && callback != null) {
            dispatcher.removeListener(callback);
        }
    }

    @Override
    public void resetView() {
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.resetView();
        }
    }

    @Override
    public void setFloatViewLayout(int left, int top, int width, int height) {
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setFloatViewLayout(left, top, width, height);
        }
    }

    @Override
    public void setFloatViewVisibility(int visibility) {
        FAStreamPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setFloatViewVisibility(visibility);
        }
    }

    /**
     * Detaching unbinds the view and sets status 7. Reattaching rebinds the active player and sets
     * status 2 if it still plays; otherwise the video reopens through playDefault.
     */
    public void setStreamDetached(boolean detached) {
        if (detached) {
            FAStreamPlayerView playerView = this.playerView;
            if (playerView != null) {
                playerView.setStream(null);
            }
            videoStatus = 7;
        } else if (isPlaying()) {
            videoStatus = 2;
            if (isLiveStreamMode()) {
                AppLog.debug("ViewerVideoViewDelegate",
                        "\u6b63\u5728\u64ad\u653e live stream reBindStream== " + roomId);
                attachStream(liveStream);
            } else {
                AppLog.debug("ViewerVideoViewDelegate",
                        "\u6b63\u5728\u64ad\u653e mMvPlayer== " + roomId);
                attachStream(mvPlayer);
            }
        } else {
            playDefault();
        }
    }

    @Override
    public StreamPlayer getLiveStream() {
        return liveStream;
    }

    public String getPlayingUrl() {
        return currentUrl;
    }

    public void onEventMainThread(SwitchVideoHorizontalRatioEvent event) {
        if (event == null) {
            return;
        }
        updateHorizontalRatio();
    }

    /**
     * For horizontal-ratio landscape rooms with the feature on, video wider than 4:3 shows the
     * background surface and moves the video down. For example, 1920x1080 gives 0.5625, below
     * 0.75. While the size is still 0 the ratio is NaN or Infinity, so nothing happens.
     */
    public void updateHorizontalRatio() {
        if (!isHostInvalid() && playerView != null && LiveRoomState.isLandscapeRoom()
                && LiveRoomState.isHorizontalRatioRoom() && FeatureConfig.isHorizontalVideoRationEntrance()) {
            double height = videoHeight;
            double width = videoWidth;
            if ((height * 1.0 / width < 0.75 ? 1 : 0) != 0) {
                if (backgroundSurfaceView == null) {
                    backgroundSurfaceView = (BackgroundSurfaceView) mActivity.findViewById(R.id.background_surface_view);
                }
                backgroundSurfaceView.setBgColor(mActivity.getResources()
                        .getColor(NightModeManager.getInstance().isNightMode() ? R.color.night_bg : R.color.default_bg));
                backgroundSurfaceView.setVisibility(0);
                backgroundSurfaceShown = true;
                // Tall screens get 20 dp of extra margin unless the helper is turned off; all
                // others get 10 dp.
                if (HorizontalRatioHelper.isTallScreen() && !HorizontalRatioHelper.isDisabled()) {
                    applyHorizontalTopMargin(20);
                } else {
                    applyHorizontalTopMargin(10);
                }
            }
        }
    }

    /**
     * Top margin = bar height + extraDp in px + status bar height. It is set on the view, stored
     * in LiveRoomState and posted, and the top bar gets the stored bar margin.
     */
    private void applyHorizontalTopMargin(int extraDp) {
        int barHeight = (int) getContext().getResources().getDimension(R.dimen.top_bar_height);
        Context context = getContext();
        float extra = extraDp;
        int topMargin = barHeight + UiUtils.dipToPx(context, extra) + UiUtils.getStatusBarHeight(getContext());
        playerView.setHorizontalTopMargin(topMargin);
        LiveRoomState.setHorizontalTopMargin(topMargin);
        LiveRoomState.setHorizontalExtraMargin(UiUtils.dipToPx(getContext(), extra));
        EventBusHelper.getInstance().post(new VideoTopChangeEvent(topMargin));
        View view = getActivity().findViewById(R.id.top_bar_container);
        if (view != null) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = LiveRoomState.getTopBarMargin();
        }
    }

    public void onRoomModeChanged(LiveRoomType2 mode) {
        updateHorizontalRatio();
    }

    private void centerPlayerViewIfLargeScreen() {
        // Rule 14 is CENTER_HORIZONTAL. It applies on large screens and for one specific
        // Build.PRODUCT value.
        if (playerView != null && ("IdeaHub".equals(Build.PRODUCT) || isLargeScreen(getContext()))) {
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(14);
                playerView.setLayoutParams(layoutParams);
            }
        }
    }

    private boolean isLargeScreen(Context context) {
        // Masking with 0xf keeps the screen-size bits; 3 and above mean LARGE or XLARGE.
        return (context.getResources().getConfiguration().screenLayout & 0xf) >= 3;
    }

    public void startChorusRecord(String path) {
        AppLog.debug("ViewerVideoViewDelegate", "startChorusRecord");
        // The headset state is passed on when recording starts, so the chorus mix matches the
        // current output.
        if (liveStream != null && !TextUtils.isEmpty(path)) {
            liveStream.startChorusRecord(path);
            setHeadsetMode(HeadsetStateManager.isHeadsetConnected());
        }
    }

    public void stopChorusRecord() {
        AppLog.debug("ViewerVideoViewDelegate", "stopChorusRecord");
        StreamPlayer liveStream = this.liveStream;
        if (liveStream != null) {
            liveStream.stopChorusRecord();
        }
    }

    public void setHeadsetMode(boolean headsetPlugged) {
        AppLog.debug("ViewerVideoViewDelegate", "setHeadsetMode, headsetPlugged = " + headsetPlugged);
        StreamPlayer liveStream = this.liveStream;
        if (liveStream != null) {
            liveStream.setHeadsetMode(headsetPlugged ? 1 : 0);
        }
    }

    private void beforeRetry() {}

    private String getErrorType(int what) {
        // 4 maps to "E5", 8 to "E4", and every other code to "E2".
        return what == 4 ? "E5" : what == 8 ? "E4" : "E2";
    }

    public int getDefaultLayout() {
        return -1;
    }

    @Override
    public void onFinished() {}

    /**
     * Maps player error codes to APM codes, for example 3 to 4001 and 11 to 4007; unknown codes
     * give 1.
     */
    public int getErrorCode(int what) {
        if (what == 3) {
            return 4001;
        }
        if (what == 4) {
            return 4003;
        }
        if (what == 7) {
            return 4006;
        }
        if (what == 8) {
            return 4005;
        }
        if (what == 10) {
            return 4004;
        }
        if (what == 11) {
            return 4007;
        }
        return 1;
    }

    public void setPreviewMode(boolean previewMode) {}

    public boolean isBufferingPlayer() {
        return false;
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onPlayerDetached() {}

    public void onEventMainThread(ReportUserStuckEvent event) {}

    /**
     * Told the stream type each time a live or MvPlayer first frame is rendered.
     */
    public interface FirstFrameCallback {
        void onFirstFrame(int streamType);
    }

    /**
     * what 0 applies the room layout and what 1 reopens the stream, as posted by onStreamChange.
     * Once the delegate has been collected, messages are ignored.
     */
    private static class StreamChangeHandler extends Handler {
        private WeakReference<ViewerVideoViewDelegate> delegateRef;

        public StreamChangeHandler(ViewerVideoViewDelegate delegate) {
            delegateRef = new WeakReference<>(delegate);
        }

        @Override
        public void handleMessage(Message message) {
            WeakReference<ViewerVideoViewDelegate> ref = delegateRef;
            if (ref != null && ref.get() != null) {
                ViewerVideoViewDelegate delegate = delegateRef.get();
                int what = message.what;
                if (what != 0) {
                    if (what == 1) {
                        ViewerVideoViewDelegate.handleOpenStreamChange(delegate);
                    }
                } else {
                    ViewerVideoViewDelegate.handleRequestLayout(delegate);
                }
            }
        }
    }
}

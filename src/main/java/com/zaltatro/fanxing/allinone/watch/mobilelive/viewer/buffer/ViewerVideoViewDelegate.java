/*
 * Plays a viewer room's live stream. It takes an address from the shared StreamInfo and feeds it
 * to the primary player, or to the secondary player for MV and replay source lists; both players
 * come from SinglePlayManager. Player callbacks arrive as SinglePlayManagerEvent and become UI
 * states, analytics and retries. Shared fields such as videoStatus, retryIndex, statusFlags,
 * closed and pendingStop are checked by every entry point before it opens or stops a stream.
 * Errors go through handleStreamError, which gives up, switches line or refreshes stream info,
 * then requestNextStream queues the next address on the handler. Lifecycle, phone, network and
 * foreground events stop playback through stopVideo and later reopen it through resumePlayback.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.buffer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.event.ForegroundEvent;
import com.zaltatro.fanxing.allinone.base.log.core.CoreLog;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.apm.roomtab.RoomTabCache;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.BaseActivity;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.monitor.MonitorReporter;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.player.BasePlayer;
import com.zaltatro.fanxing.allinone.common.player.FrameResortParam;
import com.zaltatro.fanxing.allinone.common.player.HttpProxyParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.player.SecondaryPlayer;
import com.zaltatro.fanxing.allinone.common.player.VideoBlockRateTracker;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsHelper;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.allinone.common.utils.DialogUtils;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.allinone.common.utils.LegacyToast;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.log.LegacyLog;
import com.zaltatro.fanxing.allinone.common.widget.event.StreamSizeEvent;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.RoomStatusProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.SmartRateAndLine;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.KuGouLiveSwitches;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.PullStreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.PullStreamTracker;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.RoomEnterTracker;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.FrameInfoPack;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.VideoBlockMsg;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.SmartRateSwitchEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.SwitchVideoQualityEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.StreamInfoLoader;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.LineSwitchStats;
import com.zaltatro.fanxing.allinone.watch.liveroominone.controller.VideoViewController;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.ShowKgLiveInfoEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.SoundEffectChangeEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.HardDecodeBlacklist;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.OrientationPrefs;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.PlaybackStateHolder;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.PlayerFacade;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoPlayTracker;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoQualityManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaPlayerView;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.StreamSwitchUtil;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ChangeStreamEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.PullStreamSuccessEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list.PagedRoomList;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.BackgroundSurfaceView;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.PlayerView;
import com.zaltatro.fanxing.allinone.watch.playermanager.PlayerBitmapCallback;
import com.zaltatro.fanxing.allinone.watch.playermanager.RoomSilentEvent;
import com.zaltatro.fanxing.allinone.watch.playermanager.SinglePlayManager;
import com.zaltatro.fanxing.allinone.watch.playermanager.SinglePlayManagerEvent;
import com.zaltatro.fanxing.allinone.watch.playermanager.VideoPlayEvent;
import com.zaltatro.fanxing.base.entity.ReportUserStuckEvent;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces so one shared playback state can serve many callers. The
 * constructor hands this object to StreamInfoLoader, SmartRateAndLine and PullStreamTracker.
 * playUrl hands it to VideoBlockRateTracker, whose block-rate reports come back through
 * onBlockRateReport.
 */
public class ViewerVideoViewDelegate extends ViewDelegate implements VideoBlockRateTracker.BlockRateListener, SmartRateAndLine.PlayerCallback, PullStreamTracker.StreamInfoProvider, StreamInfoLoader.StreamCallback, VideoViewController, MediaPlayerView {
    private static final String TAG = "ViewerVideoViewDelegate";
    /**
     * Wall-clock time of the last line switch in the current retry run. handleStreamError measures
     * sinceSwitch from it against retryTimeoutMs. resetPlayTimers and resetState zero it.
     */
    private long lastSwitchTime;
    /**
     * Set on the first showStatusPlaying, so message 104 carries arg1 1 only once per room and 0
     * after that. resetState clears it for the next room.
     */
    private boolean firstPlayingNotified;
    private long roomId;
    /**
     * Set by suspendVideo and cleared by resumeVideo. While it is set, playNextOnCompletion
     * retries the same URL itself, up to six times, instead of handing the completion to
     * handleStreamError.
     */
    private boolean isSuspended;
    private View reloadView;
    private View backgroundContainer;
    /**
     * While true, openStream refuses to start a stream. It is set only through
     * setStoppedByFlowDialog and cleared by resetState.
     */
    private boolean stoppedByFlowDialog;
    /**
     * Position captured by playSourcesWithOffset. onPlayerReady seeks there after start and then
     * zeroes it; it wins over resumePositionMs when both are set.
     */
    private long pendingSeekMs;
    /**
     * Armed when the player reports info 0 and disarmed on info 1 or by stopPlay. loadTimeoutTaskA
     * shows loading only if the flag is still armed 3000 ms later, so a short stall never reaches
     * the UI.
     */
    private volatile boolean loadTimeoutArmed;
    /**
     * Same role as loadTimeoutArmed, for info codes 2 and 3 and loadTimeoutTaskB. It is armed only
     * while the network is available.
     */
    private volatile boolean mobileLoadTimeoutArmed;
    /**
     * Set when either load timeout fires and shows loading. Once set, neither timeout fires again.
     * bufferEndTask checks it to decide whether the loading state must be replaced by
     * showStatusPlaying.
     */
    private volatile boolean bufferTimeoutFired;
    /**
     * Time of the last tap on the reload view. showReloadView keeps the view hidden until five
     * seconds after this. It starts at 0, so the first failure shows the view at once.
     */
    private long lastRetryClickTime;
    /**
     * Created once inside showReloadView and reused for every delayed show. showStatusPlaying
     * removes any pending post so the view cannot appear once playback has resumed.
     */
    private Runnable showRetryRunnable;
    private BackgroundSurfaceView backgroundView;
    private View pcErrorStub;
    private View pcErrorView;
    private View mobileErrorView;
    /**
     * True while the current source plays through the HTTP proxy. applyHttpProxy resets it on
     * every setPlayerSource, and checkNetworkAndReopen reopens only while it is false.
     */
    private boolean httpProxyActive;
    private int videoHeight;
    private int videoWidth;
    private VideoPlayTracker statsReporter;
    /**
     * Page list of replay sources. openUrl creates it lazily, and only while replay
     * (LiveRoomState.isPlaybackOn) is on. playBackupStreams pages through it, and releaseResources
     * releases and nulls it.
     */
    private PagedRoomList playStatsTracker;
    private Dialog networkErrorDialog;
    /**
     * True between preloadUrl and the next non-preload setPlayerSource or cancelPreload. While
     * set, completion events are ignored and onStreamChange opens the stream at once instead of on
     * a delay.
     */
    private boolean preloadMode;
    /**
     * Path handed to the player's preload. The next normal setPlayerSource plays this path instead
     * of the one it was given, so the preloaded connection is reused.
     */
    private String preloadPath;
    /**
     * Line and protocol stored by preloadUrl. They are applied to the StreamInfo when the
     * preloaded path is promoted to real playback, so the stream info matches what is actually
     * playing.
     */
    private int preloadLine;
    private int preloadProtocol;
    private TextView pcErrorText;
    /**
     * Created on the first playUrl that has a StreamInfo, then reused for later plays with only
     * the room id updated. Many player callbacks feed it, and onClosed resets it.
     */
    private VideoBlockRateTracker blockRateTracker;
    private Runnable checkOfflineTask;
    /**
     * Guards startStatusCheck so only one delayed room-status query is pending at a time. It is
     * cleared when the query answers or fails, and by cancelStatusCheck.
     */
    private boolean offlineCheckPending;
    private View coverView;
    private View maskView;
    private BufferZoneDelegate playerHelper;
    /**
     * Set when a first frame is accepted in onFirstFrame and cleared by onClosed. surfaceCreated
     * and setPlayerBackground use it to pick between a transparent and a drawable background.
     */
    private boolean firstFrameRendered;
    /**
     * Set by openStream(true) during a quality switch. While set, switchQuality rejects new
     * requests. It is cleared once playback shows or fails: by showStatusPlaying,
     * handleStreamError, showStatusLoadFail and playNextOnCompletion.
     */
    private boolean switchingRate;
    private Dialog offlineDialog;
    /**
     * Single retry runnable, created lazily in handleStreamError. Its isIdle flag stops a second
     * error from scheduling another retry while one is still queued.
     */
    private StreamRetryTask streamRetryTask;
    /**
     * Start offset given to openUrl. onPlayerReady seeks there once, unless pendingSeekMs is set,
     * and then zeroes it.
     */
    private long resumePositionMs;
    /**
     * Elapsed-realtime marks used by setBackgroundTimer. A false call records the start, and a
     * later true call stores the difference in backgroundDuration.
     */
    private long backgroundStartTime;
    private long backgroundDuration;
    private PlayerView playerView;
    /**
     * Tracks the SurfaceHolder lifecycle. setPlayerBackground only goes transparent while a
     * surface exists; otherwise a solid or drawable background hides the empty player.
     */
    private boolean surfaceValid;
    /**
     * True once playback is shown: it is set by showStatusPlaying and by bufferEndTask. It is
     * cleared whenever a new load starts or buffering begins. surfaceCreated uses it to restore
     * the transparent background if a surface comes back mid-play.
     */
    private boolean autoPlayPending;
    private View controlBarView;
    private View toolbarView;
    /**
     * Wall-clock time of the first error in the current retry run. handleStreamError gives up once
     * 60000 ms have passed since it. It is 0 until an error occurs.
     */
    private long startLoadTime;
    private long lastPlayTime;
    private StreamInfo streamInfo;
    /**
     * Set by requestStop when it stops the player, so the next first-frame callback is swallowed
     * once. playUrl and openUrl clear it before a new start.
     */
    private boolean skipFirstFrame;
    /**
     * Playback state: 0 initial, 1 loading (showStatusLoading), 2 playing (showStatusPlaying), 3
     * network error (showNetworkError), 4 load failed (showStatusLoadFail), 5 stopped (stopPlay or
     * an ON_STOP event), 6 stream error (handleStreamError).
     */
    private int videoStatus = 0;
    /**
     * Mode 0 or 1 as last passed to setRenderMode. setAudioMode sets 0, and 1 is the normal value
     * restored after phone and background interruptions.
     */
    private int renderMode = 1;
    /**
     * Mode 2 or 3 as last passed to setRenderMode. Silence events switch between them, and
     * onPlayerReady re-applies it so a new player inherits mute state.
     */
    private int playerMode = 3;
    /**
     * Both players are shared instances fetched from SinglePlayManager in initPlayer. playerView
     * is bound to whichever one is active, and most code reaches the active one through
     * playerView.getPlayerManager().
     */
    private SecondaryPlayer previewPlayer = null;
    private PrimaryPlayer player = null;
    private boolean playRequested = false;
    private boolean hasPlayedOnce = false;
    /**
     * Wait before a timed line switch; the constructor replaces the default 12000 with a server
     * value. handleStreamError switches line once sinceSwitch reaches it.
     */
    private int retryTimeoutMs = 12000;
    /**
     * Retry type per attempt, read as retryIpType[retryIndex % length]. The constructor replaces
     * the default of six 6s with a server value, which also fixes how the index wraps.
     */
    private int[] retryIpType = new int[]{6, 6, 6, 6, 6, 6};
    /**
     * Number of retries made in the current run. Values 0 to 5 choose the retry stage, the rewind
     * and forced line switches; at 6 or more the run gives up. resetPlayTimers and resetState zero
     * it.
     */
    private int retryIndex = 0;
    /**
     * Snapshot of the StreamInfo's line, rate, layout and URL index, taken in handleStreamError.
     * requestNextStream uses it to pick a different line or to keep the same URL slot; -1 means no
     * snapshot.
     */
    private int currentIpType = -1;
    private int currentRate = -1;
    private int currentProtc = -1;
    private int currentIndex = -1;
    /**
     * Decided in handleStreamError for each retry. It tells requestNextStream to move to another
     * available line instead of the next URL on the current line.
     */
    private boolean needLineSwitch = false;
    private String streamUrl = "";
    /**
     * Render mode saved on pause, phone call or foreground change; -1 means nothing is saved. A
     * saved value makes resumeOnForeground check whether to reopen, and that method resets it to
     * -1.
     */
    private int savedVideoMode = -1;
    /**
     * Set when requestStop really stops the player; cleared by resumeVideo, resumePlaybackWithFlag
     * and resetState. While set, switchQuality, onStreamInfoResult and the foreground handler do
     * not restart playback.
     */
    private boolean closed = false;
    /**
     * Records a stop requested before the player could be stopped. onPlayerReady honours it by
     * stopping as soon as the player prepares, instead of starting.
     */
    private boolean pendingStop = false;
    /**
     * Marks a stop caused by a phone or VideoPlayEvent interruption. onPhoneOff and
     * resumeOnForeground reopen only when it is set.
     */
    private boolean stopByPhone = false;
    private boolean stopByBackground = false;
    private boolean loadFailRest = false;
    private boolean isMvMode = false;
    private ArrayList<String> mMvUrls = null;
    private int mPlayMode = 0;
    /**
     * Bit set of stop reasons, one hex digit per reason (see updateStatusFlag). While any digit is
     * set, openStream refuses to start and a first frame triggers an immediate stop.
     */
    private int statusFlags = 0;
    /**
     * True until the first attempt in a room succeeds or fails. It selects monitor id 60013 over
     * 60014 and controls the first-pull APM timers; resetState and resetPlayerState restore it.
     */
    private boolean isFirstPlay = true;
    private long playStartTime = 0L;
    /**
     * Set by onClosed; cleared by clearClosedState and startMvPlayback. openStream, playUrl,
     * openUrl, onNetworkChanged and the SinglePlayManagerEvent handler do nothing while it is set.
     */
    private boolean isClosed = false;
    /**
     * Becomes true on the first successful prepare, and only then does showStatusLoading dispatch
     * message 103. resetState clears it.
     */
    private boolean isPlayerPrepared = false;
    /**
     * True from each error until showStatusPlaying. resumeOnForeground keeps the solid background
     * while it is set, because the surface would show nothing useful.
     */
    private boolean needReload = true;
    private int lastErrorCode = -1;
    private int lastErrorExtra = -1;
    /**
     * Set by the foreground handler when it switched to audio mode. resumeOnForeground uses it to
     * restore render mode 1, or to stop and reopen the stream.
     */
    private boolean wasPlayingBeforeBackground = false;
    private boolean renderStarted = false;
    /**
     * Fires 3000 ms after info 0 if loadTimeoutArmed is still set and no timeout has fired yet. It
     * then shows loading and marks bufferTimeoutFired so bufferEndTask later restores the playing
     * state.
     */
    private Runnable loadTimeoutTaskA = new Runnable() {
        @Override
        public void run() {
            if (ViewerVideoViewDelegate.this.mActivity != null && !ViewerVideoViewDelegate.this.mActivity.isFinishing() && ViewerVideoViewDelegate.this.loadTimeoutArmed && !ViewerVideoViewDelegate.this.bufferTimeoutFired) {
                ViewerVideoViewDelegate.this.showStatusLoading(true);
                ViewerVideoViewDelegate.this.loadTimeoutArmed = false;
                ViewerVideoViewDelegate.this.bufferTimeoutFired = true;
            }
        }
    };
    /**
     * Same as loadTimeoutTaskA but driven by info codes 2 and 3 through mobileLoadTimeoutArmed.
     */
    private Runnable loadTimeoutTaskB = new Runnable() {
        @Override
        public void run() {
            if (ViewerVideoViewDelegate.this.mActivity != null && !ViewerVideoViewDelegate.this.mActivity.isFinishing() && ViewerVideoViewDelegate.this.mobileLoadTimeoutArmed && !ViewerVideoViewDelegate.this.bufferTimeoutFired) {
                ViewerVideoViewDelegate.this.showStatusLoading(true);
                ViewerVideoViewDelegate.this.mobileLoadTimeoutArmed = false;
                ViewerVideoViewDelegate.this.bufferTimeoutFired = true;
            }
        }
    };
    /**
     * Posted when buffering ends (info 1 or 3). If a timeout had shown loading, it returns to the
     * playing UI. Otherwise it marks autoPlayPending and makes the background transparent if the
     * player is playing.
     */
    private Runnable bufferEndTask = new Runnable() {
        @Override
        public void run() {
            if (ViewerVideoViewDelegate.this.mActivity != null && !ViewerVideoViewDelegate.this.mActivity.isFinishing()) {
                if (ViewerVideoViewDelegate.this.bufferTimeoutFired) {
                    Log.d("tsg2", "video buffer end");
                    ViewerVideoViewDelegate.this.showStatusPlaying();
                    ViewerVideoViewDelegate.this.bufferTimeoutFired = false;
                } else if (!ViewerVideoViewDelegate.this.autoPlayPending) {
                    ViewerVideoViewDelegate.this.autoPlayPending = true;
                    if (ViewerVideoViewDelegate.this.isPlaying()) {
                        ViewerVideoViewDelegate.this.updateBackground(true);
                    }
                }
            }
        }
    };
    /**
     * Cleared when sources are added to the secondary player and set again by onReplayEnded and
     * resetState. Info 18 also sets it from its extra value; the getter exposes it to the host.
     */
    private boolean autoPlayEnabled = true;
    private boolean isBackgroundTimerActive = false;
    /**
     * All delayed work runs here: timeouts, retries, status checks and stream-change messages 0
     * and 1. releaseResources clears every callback and message.
     */
    private Handler handler = new ViewerHandler(this);
    private StreamInfoLoader streamInfoLoader;
    private SmartRateAndLine smartRateAndLine;
    private int screenWidth;
    private int screenHeight;
    /**
     * Server switch read once in the constructor. It is passed into PlayerParam and gates
     * forwarding of info 8 with extra 6 as frame data.
     */
    private boolean stuckDataSwitch;
    /**
     * Null when the server gives no frame resort values. onPlayerReady applies it to the primary
     * player only when non-null.
     */
    private FrameResortParam frameResortParam;

    public ViewerVideoViewDelegate(FragmentActivity fragmentActivity, MediaHost mediaHost) {
        super(fragmentActivity, mediaHost);
        // The stream info loader gets 1 for PC rooms and 2 for every other room type.
        int i = LiveRoomState.getRoomType() == LiveRoomType.PC ? 1 : 2;
        this.streamInfoLoader = new StreamInfoLoader(fragmentActivity, i, this);
        this.smartRateAndLine = new SmartRateAndLine(fragmentActivity.getApplication(), this);
        this.screenWidth = UiUtils.getRealScreenWidth(getActivity());
        this.screenHeight = UiUtils.getRealScreenHeight(getActivity());
        this.stuckDataSwitch = ServerConfig.isStuckDataEnabled();
        String[] o = ServerConfig.getFrameResortParams();
        if (o != null && o.length != 0) {
            // Each value falls back to its default when it is missing or not a number. For
            // example, {"3000"} throws ArrayIndexOutOfBoundsException at index 1; the catch
            // absorbs it and the result is FrameResortParam(true, 3000, 250, 160).
            int i2 = 2000;
            try {
                i2 = Integer.parseInt(o[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int i3 = 250;
            try {
                i3 = Integer.parseInt(o[1]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            int i4 = 160;
            try {
                i4 = Integer.parseInt(o[2]);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            this.frameResortParam = new FrameResortParam(true, i2, i3, i4);
        }
        // Registers this object so PullStreamTracker can ask for retry type, sid, room id and URL
        // through getPullStreamInfo.
        PullStreamTracker.getInstance().setProvider(this);
        this.retryIpType = ServerConfig.getLineReconnectIntervals();
        this.retryTimeoutMs = ServerConfig.getLineReconnectTimeoutMs();
    }

    @Override
    public void attachView(View view) {
        // Order matters here. bindViews creates playerView, initPlayer binds the shared player
        // into it, and BufferZoneDelegate can only be built once the primary player exists.
        super.attachView(view);
        bindViews(view);
        initPlayer();
        // Seeds VideoQualityManager with the smart-rate defaults from SmartRateAndLine before any
        // stream is opened.
        VideoQualityManager.init(Boolean.valueOf(this.smartRateAndLine.isDefaultSmartRateSwitch()), this.smartRateAndLine.isOpenSmartRateSwitch());
        this.playerHelper = new BufferZoneDelegate(this.player);
    }

    @Override
    public View getVideoView() {
        return this.playerView;
    }

    /**
     * Finds the player view and its surrounding widgets. The surface callback keeps surfaceValid
     * current and swaps the background when the surface appears or goes away.
     */
    private void bindViews(View view) {
        this.playerView = (PlayerView) view.findViewById(R.id.player_view);
        this.playerView.initView();
        this.playerView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                ViewerVideoViewDelegate.this.surfaceValid = true;
                // A surface created while playing restores the transparent background. A surface
                // before the first frame keeps the placeholder.
                if (ViewerVideoViewDelegate.this.autoPlayPending && !ViewerVideoViewDelegate.this.firstFrameRendered) {
                    ViewerVideoViewDelegate.this.updateBackground(true);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                ViewerVideoViewDelegate.this.surfaceValid = false;
                // With no surface the player view would show nothing, so the solid background is
                // restored.
                ViewerVideoViewDelegate.this.updateBackground(false);
            }
        });
        this.mobileErrorView = view.findViewById(R.id.mobile_error_view);
        this.controlBarView = view.findViewById(R.id.landscape_control_bar);
        this.toolbarView = view.findViewById(R.id.landscape_tool_bar);
    }

    /**
     * Empty here; onPlayerReady and resumePlaybackWithFlag call it right after the player starts,
     * so an override runs at that moment.
     */
    public void beforePlayStart() {
    }

    /**
     * Empty here; called whenever playback stops for an error, a stop request, audio mode or
     * another room's event.
     */
    public void onVideoStopped() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // With video hidden and the room minimized, resume leaves playback as it was.
        if (LiveRoomState.isVideoHidden() && LiveRoomState.isMinimized()) {
            return;
        }
        if (this.playerHelper != null) {
            this.playerHelper.resume();
        }
        resumeOnForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving the mode makes savedVideoMode differ from -1, and the next onResume then runs the
        // reopen checks in resumeOnForeground.
        this.savedVideoMode = getRenderMode();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pending handler work is cleared first so no retry or timeout runs against the player
        // references nulled below.
        releaseResources();
        this.autoPlayEnabled = true;
        // In mode one the manager's shared players are released with this screen.
        if (LiveModuleFactory.isModeOne()) {
            SinglePlayManager.INSTANCE.release();
        }
        this.previewPlayer = null;
        this.player = null;
        if (this.playerView != null) {
            this.playerView.destroy();
        }
        if (this.offlineDialog != null) {
            this.offlineDialog.dismiss();
        }
        super.onDestroy();
        if (this.isMvMode) {
            getStatsReporter().stopRecord(true);
        }
        this.smartRateAndLine.destroy();
    }

    /**
     * Clears handler work and touch input, and finishes any running stream-pull-failure
     * measurement with room, stream and tab parameters. It then releases the replay page list and
     * zeroes the stored video size.
     */
    public void releaseResources() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.playerView != null) {
            this.playerView.setOnTouchListener(null);
        }
        // MV and replay playback skip APM reporting here, as they do elsewhere.
        if (!this.isMvMode && !LiveRoomState.isPlaybackOn()) {
            if (LiveRoomState.getRoomType() == LiveRoomType.PC) {
                ApmDataEnum.APM_CACHE_RECOVERY_COMMON_ROOM.cancelTiming();
                if (ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.isRunning()) {
                    if (this.streamInfo != null) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("streamid", String.valueOf(this.streamInfo.getSid()));
                    }
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("room_id", String.valueOf(this.roomId));
                    // PC tab values follow entry type: "5" secondary entry, "6" preview, "7"
                    // hidden video, "1" otherwise. Mobile rooms always send "2".
                    if (LiveRoomState.isSecondaryEntry()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "5");
                    } else if (LiveRoomState.isPreviewEntry()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "6");
                    } else if (LiveRoomState.isVideoHidden()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "7");
                    } else {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "1");
                    }
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.end();
                }
            } else {
                ApmDataEnum.APM_CACHE_RECOVERY_MOBILE_ROOM.cancelTiming();
                if (ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.isRunning()) {
                    if (this.streamInfo != null) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("streamid", String.valueOf(this.streamInfo.getSid()));
                    }
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("room_id", String.valueOf(this.roomId));
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "2");
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.end();
                }
            }
        }
        if (this.playStatsTracker != null) {
            this.playStatsTracker.release();
            this.playStatsTracker = null;
        }
        this.videoHeight = 0;
        this.videoWidth = 0;
    }

    /**
     * Tells the primary player whether the network is up (state 1) or down (state 2). When the
     * network returns and the last state was network error (3) or load failure (4), it reopens the
     * same kind of playback that was active.
     */
    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (this.isClosed) {
            return;
        }
        // Reads playerView without a null check, so this handler relies on attachView having run.
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null && playerManager.getType() == 0) {
            if (networkInfo != null && networkInfo.isAvailable()) {
                ((PrimaryPlayer) playerManager).notifyAppState(1);
            } else {
                ((PrimaryPlayer) playerManager).notifyAppState(2);
            }
        }
        if (networkInfo != null && networkInfo.isAvailable()) {
            // With video hidden, the network error dialog is dismissed; a minimized room is not
            // reopened.
            if (LiveRoomState.isVideoHidden()) {
                if (this.networkErrorDialog != null && this.networkErrorDialog.isShowing()) {
                    this.networkErrorDialog.dismiss();
                }
                if (LiveRoomState.isMinimized()) {
                    return;
                }
            }
            if (this.videoStatus == 4 || this.videoStatus == 3) {
                // Replay tries the next page of sources and ends replay when none is left. MV
                // replays its URL list, and live reopens the default stream.
                if (LiveRoomState.isPlaybackOn()) {
                    if (!playBackupStreams()) {
                        onReplayEnded();
                    }
                } else if (this.isMvMode) {
                    playSources(this.mMvUrls, this.mPlayMode);
                } else {
                    openDefault();
                }
            }
        }
    }

    public void onEventMainThread(VideoPlayEvent videoPlayEvent) {
        // For mobile rooms, any event with status 5 whose type is not 4 stops playback and marks
        // it as stopped by phone. PC rooms use the same test with type 3 excluded.
        if (LiveRoomState.getRoomType() == LiveRoomType.MOBILE) {
            if (videoPlayEvent.type != 4 && videoPlayEvent.status == 5) {
                this.stopByPhone = true;
                stopVideo();
            }
        } else if (LiveRoomState.getRoomType() == LiveRoomType.PC && videoPlayEvent.type != 3 && videoPlayEvent.status == 5) {
            if (!this.closed) {
                this.stopByPhone = true;
            }
            stopVideo();
        }
        if (LiveRoomState.getRoomType() == LiveRoomType.PC && videoPlayEvent.type != 3 && videoPlayEvent.status == 5) {
            if (!this.closed) {
                this.stopByPhone = true;
            }
            stopVideo();
        }
    }

    /**
     * A user-driven switch: the false flag lets switchQuality show toasts. The quality id is also
     * turned into the display name used in those toasts.
     */
    public void onEventMainThread(SwitchVideoQualityEvent switchVideoQualityEvent) {
        int line = switchVideoQualityEvent.line;
        int layout = switchVideoQualityEvent.layout;
        int quality = switchVideoQualityEvent.mQuality;
        int from = switchVideoQualityEvent.from;
        switchQuality(quality, false, VideoQualityManager.getQualityName(quality), line, layout, from);
    }

    /**
     * Forwards the smart-rate toggle, and whether it came from a tip, to SmartRateAndLine.
     */
    public void onEventMainThread(SmartRateSwitchEvent smartRateSwitchEvent) {
        this.smartRateAndLine.onSmartRateSwitchStatus(smartRateSwitchEvent.isOpen, smartRateSwitchEvent.isFromTip);
    }

    /**
     * Notifies the primary player with state 6, then saves the render mode and marks the stop as
     * phone-caused unless playback was already closed. onPhoneOff reopens only when that mark
     * exists.
     */
    public void onPhoneComing() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null && playerManager.getType() == 0) {
            ((PrimaryPlayer) playerManager).notifyAppState(6);
        }
        AppLog.debug(TAG, "-->phone coming");
        if (!this.closed) {
            this.stopByPhone = true;
            this.savedVideoMode = getRenderMode();
        }
        stopVideo();
    }

    /**
     * Notifies state 7. It resumes only if the host is not paused and the stop was phone-caused,
     * then restores render mode 1 and clears the mark.
     */
    public void onPhoneOff() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null && playerManager.getType() == 0) {
            ((PrimaryPlayer) playerManager).notifyAppState(7);
        }
        AppLog.debug(TAG, "-->phone off");
        if (!this.isPause && this.stopByPhone) {
            resumePlayback();
            setRenderMode(1);
            this.stopByPhone = false;
        }
    }

    /**
     * Runs once the player has prepared a source. It applies sound effect and play modes and
     * starts playback, or stops at once if a stop was requested or the view was closed in the
     * meantime.
     */
    private void onPlayerReady(BasePlayer basePlayer) {
        AppLog.debug(TAG, "prepareListener");
        this.isPlayerPrepared = true;
        applySoundEffect();
        // A successful prepare ends the retry run: retryIndex and the retry timers return to zero.
        resetPlayTimers();
        // A stop requested while preparing is carried out now and consumed, so the player never
        // starts.
        if (this.pendingStop) {
            this.pendingStop = false;
            stopVideo();
        } else if (this.isClosed) {
            stopVideo();
        } else {
            if (basePlayer.getType() == 0) {
                // Reads stream metadata from the primary player. The push stream id and platform
                // are stored in LiveRoomState, with a null platform stored as an empty string, and
                // fps goes to SmartRateAndLine.
                String pushStreamId = ((PrimaryPlayer) basePlayer).getPlayerInfo("pushStreamId");
                String plat = ((PrimaryPlayer) basePlayer).getPlayerInfo("plat");
                String fps = ((PrimaryPlayer) basePlayer).getPlayerInfo("fps");
                LiveRoomState.setPushStreamIdOverride(pushStreamId);
                LiveRoomState.streamPlat = plat == null ? "" : plat;
                this.smartRateAndLine.onPlayerPrepared(fps);
            }
            PullStreamTracker.getInstance().onStreamPrepared();
            // Mode 0 with no saved mode means audio mode was chosen before this prepare, so the
            // audio hook runs.
            if (this.savedVideoMode == -1 && getRenderMode() == 0) {
                onAudioModePrepared();
            }
            if (this.blockRateTracker != null) {
                this.blockRateTracker.start();
            }
            if (basePlayer != null) {
                // The primary player receives both stored modes through the same setPlayMode call.
                // The secondary player only understands mute (2) and unmute (3).
                if (basePlayer.getType() == 0) {
                    ((PrimaryPlayer) basePlayer).setPlayMode(this.renderMode);
                    ((PrimaryPlayer) basePlayer).setPlayMode(this.playerMode);
                } else if (basePlayer.getType() == 1) {
                    if (this.playerMode == 2) {
                        ((SecondaryPlayer) basePlayer).mute();
                    } else if (this.playerMode == 3) {
                        ((SecondaryPlayer) basePlayer).unmute();
                    }
                }
            }
            // For replay, the page tracker is told the media duration before playback starts.
            if (LiveRoomState.isPlaybackOn() && this.playStatsTracker != null) {
                long duration = basePlayer.getDuration();
                this.playStatsTracker.setCurrentTime(duration);
            }
            // Start comes before the seek. A pending offset from playSourcesWithOffset wins over
            // the openUrl start position, and each is used once.
            basePlayer.setAutoPlay(true);
            basePlayer.start();
            if (this.pendingSeekMs > 0L) {
                basePlayer.seekTo((int) this.pendingSeekMs);
                this.pendingSeekMs = 0L;
            } else if (this.resumePositionMs > 0L) {
                basePlayer.seekTo((int) this.resumePositionMs);
                this.resumePositionMs = 0L;
            }
            beforePlayStart();
            // Frame resort settings apply only to the primary player and only when the server
            // supplied them.
            if (this.frameResortParam != null && basePlayer != null && basePlayer.getType() == 0) {
                ((PrimaryPlayer) basePlayer).setFrameResortParam(this.frameResortParam);
            }
        }
    }

    @Override
    public PullStreamInfo getPullStreamInfo() {
        System.currentTimeMillis();
        // Uses the same retry-type lookup as requestNextStream, so the tracker sees the type of
        // the attempt now under way.
        int i = this.retryIpType[this.retryIndex % this.retryIpType.length];
        return new PullStreamInfo(i, getSid(), this.roomId, getStreamUrl());
    }

    /**
     * Handles the first rendered frame. It fixes visibility and aspect, shows the playing state,
     * records size and APM and monitor results, then tells the rest of the room that the pull
     * succeeded.
     */
    private void onFirstFrame(int i) {
        Log.d(TAG, "onFirstFrameRendered");
        // A frame arriving after requestStop belongs to the stopped stream, so it is dropped once
        // and nothing else runs.
        if (this.skipFirstFrame) {
            this.skipFirstFrame = false;
            return;
        }
        this.firstFrameRendered = true;
        // The view is made visible unless video is hidden, in which case it is forced to GONE even
        // though the stream keeps playing.
        if (this.playerView.getVisibility() != 0 && !LiveRoomState.isVideoHidden()) {
            this.playerView.setVisibility(0);
        } else if (LiveRoomState.isVideoHidden()) {
            this.playerView.setVisibility(8);
        }
        PullStreamTracker.getInstance().onStreamPrepared();
        // Playback works, so the pending room-offline check is cancelled.
        cancelStatusCheck();
        // First pass with dispatch on: if the video's orientation differs from the screen mode,
        // message 12007 asks the host to switch.
        checkAspectRatio(true);
        showStatusPlaying();
        if (this.playerHelper != null && !TextUtils.isEmpty(this.streamUrl)) {
            this.playerHelper.onVideoPlay(this.streamUrl);
        }
        // A first frame counts as a success for the offline-rate metric of the room kind. The
        // first attempt in a room also closes the first-pull timers and reports monitor id 60013;
        // later attempts report 60014.
        if (!this.isMvMode && !LiveRoomState.isPlaybackOn()) {
            if ("1".equals(LiveRoomState.getRoomKind()) && ApmDataEnum.APM_VIDEO_OFFLINE_RATE.isRunning()) {
                ApmDataEnum.APM_VIDEO_OFFLINE_RATE.startRate(true);
                ApmDataEnum.APM_VIDEO_OFFLINE_RATE.addParam("tab", RoomTabCache.getTabType());
                ApmDataEnum.APM_VIDEO_OFFLINE_RATE.end();
            } else if ("2".equals(LiveRoomState.getRoomKind()) && ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.isRunning()) {
                ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.startRate(true);
                ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.addParam("tab", "2");
                ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.end();
            }
            if (this.isFirstPlay) {
                this.isFirstPlay = false;
                if (ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.isRunning()) {
                    ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.addParam("tab", "2");
                    ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.end();
                    ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.startRate(true);
                    ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.addParam("tab", "2");
                    ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.end();
                }
                MonitorReporter.report(60013, 1, System.currentTimeMillis() - this.playStartTime, null, null);
            } else {
                MonitorReporter.report(60014, 1, System.currentTimeMillis() - this.playStartTime, null, null);
            }
        }
        // Second pass without dispatch only resets the background on an orientation mismatch.
        checkAspectRatio(false);
        if (this.playerView != null) {
            BasePlayer playerManager = this.playerView.getPlayerManager();
            if (playerManager != null) {
                int width = playerManager.getVideoWidth();
                int height = playerManager.getVideoHeight();
                // Only a positive size is published, to the view, this object, LiveRoomState and a
                // StreamSizeEvent.
                if (width > 0 && height > 0) {
                    this.playerView.setVideoSize(width, height);
                    this.videoWidth = width;
                    this.videoHeight = height;
                    LiveRoomState.setVideoWidth(width);
                    LiveRoomState.setVideoHeight(height);
                    if (!DeviceUtils.isPad()) {
                        float contentScale = this.playerView.getContentScale();
                        // A content scale under 0.75, for example a landscape stream in a portrait
                        // phone layout, shows the 4:3 background container behind the video. The
                        // container is created on first need.
                        if (contentScale < 0.75f) {
                            if (this.backgroundContainer == null) {
                                setupBackgroundView();
                            }
                            this.backgroundContainer.setVisibility(0);
                        }
                    }
                    EventBusHelper.getInstance().post(new StreamSizeEvent(width, height));
                }
            }
        }
        // A stop reason set while loading means the stream must not keep playing, so it is stopped
        // right after the first frame.
        if (hasStatusFlags()) {
            stopVideo();
        }
        LiveRoomState.setStreamUrl(this.streamUrl);
        EventBusHelper.getInstance().post(new PullStreamSuccessEvent(this.streamUrl));
        if (this.isMvMode) {
            getStatsReporter().startRecord();
        }
        if (LiveRoomState.isPlaybackOn() && this.playStatsTracker != null) {
            this.playStatsTracker.markRendered();
        }
        // SmartRateAndLine gets the frame value, the current stream info and the source of the
        // last quality switch.
        this.smartRateAndLine.onFirstFrameRender(i, LiveRoomState.getStreamInfo(), VideoQualityManager.getInstance().getSwitchSource());
    }

    /**
     * Decides what a completed stream leads to: a fresh stream info request, the next replay page,
     * a retry of the same URL, or the normal error path.
     */
    private void playNextOnCompletion() {
        // A completion while preloading belongs to the handover to the preloaded source, so it is
        // ignored.
        if (this.preloadMode) {
            CoreLog.debug(TAG, "onPlayerCompletion() 触发了无缝预加载逻辑，这里忽略complete事件");
            return;
        }
        this.switchingRate = false;
        // When refetching is enabled (except in PK mode), new stream info is requested from the
        // server instead of retrying the old address.
        if (LiveRoomState.isStreamRefetchEnabled() && LiveRoomState.getLiveRoomMode() != LiveRoomType2.PK) {
            showStatusLoading(true);
            openRoomStream(this.roomId);
        } else if (LiveRoomState.isPlaybackOn()) {
            if (!playBackupStreams()) {
                onReplayEnded();
            }
        } else {
            // Message 1112 is dispatched before the error path, the same as in handleStreamError.
            dispatchMessage(obtainMessage(1112));
            // Normal live rooms treat completion as error -1 and enter the retry logic.
            if (!this.isSuspended && !KuGouLiveSwitches.isKugouLive()) {
                showStatusLoading(true);
                handleStreamError(-1, 0);
            } else {
                LiveRoomState.setPkBoxShown(false);
                // Suspended or kugou playback retries the same URL directly. Attempt n uses
                // retryIpType[n % length]; after six attempts (retryIndex reaches 6) the load-fail
                // view is shown.
                if (this.retryIndex < 6) {
                    setPlayerRetryType(this.playerView.getPlayerManager(), this.retryIpType[this.retryIndex % this.retryIpType.length]);
                    this.retryIndex++;
                    playUrl(this.streamUrl);
                } else {
                    showStatusLoadFail(true, 0);
                }
            }
        }
    }

    /**
     * Returns true when the size is unknown or matches the screen mode, false on a mismatch.
     * Example: 720x1280 gives orientation 2; if the screen mode is 1, the background resets and,
     * when z is true, message 12007 carries 2.
     */
    private boolean checkAspectRatio(boolean z) {
        if (this.playerView == null || this.playerView.getPlayerManager() == null) {
            return true;
        }
        int width = this.playerView.getPlayerManager().getVideoWidth();
        int height = this.playerView.getPlayerManager().getVideoHeight();
        if (width <= 0 || height <= 0) {
            return true;
        }
        int i = height > width ? 1 : 0;
        int i2 = i != 0 ? 2 : 1;
        if (LiveRoomState.getScreenMode() == i2) {
            return true;
        }
        updateBackground(false);
        if (z) {
            dispatchMessage(obtainMessage(12007, Integer.valueOf(i == 0 ? 1 : 2)));
        }
        return false;
    }

    /**
     * Maps error codes to APM error types: 4 becomes "E5", 8 becomes "E4", and every other code
     * "E2".
     */
    private String errorType(int i) {
        return i == 4 ? "E5" : i == 8 ? "E4" : "E2";
    }

    /**
     * Maps error codes to report codes: 3 to 4001, 4 to 4003, 7 to 4006, 8 to 4005, 10 to 4004, 11
     * to 4007. Any other code reports 1.
     */
    public int toErrorCode(int i) {
        return i == 3 ? 4001 : i == 4 ? 4003 : i == 7 ? 4006 : i == 8 ? 4005 : i == 10 ? 4004 : i == 11 ? 4007 : 1;
    }

    /**
     * Central error handler. It marks the stream errored, reports the failure, then gives up,
     * switches line, refreshes stream info or retries the next URL, based on how long and how
     * often this run has failed.
     */
    private void handleStreamError(int i, int i2) {
        this.videoStatus = 6;
        this.switchingRate = false;
        // Codes 20 and 21 skip all retry bookkeeping and reopen the default stream (or the MV
        // list) at once.
        if (i != 20 && i != 21) {
            if (i == 3 && this.blockRateTracker != null) {
                this.blockRateTracker.reportConnectHostRate(0);
            }
            // With no network, pending retries are cancelled and the network error UI is shown.
            // Replay also drops the mobile load timeout and dispatches 467.
            if (!AppFacade.isNetworkAvailable()) {
                cancelRetry();
                showNetworkError();
                if (LiveRoomState.isPlaybackOn()) {
                    if (this.loadTimeoutTaskB != null && this.handler != null) {
                        this.handler.removeCallbacks(this.loadTimeoutTaskB);
                    }
                    dispatchMessage(obtainMessage(467));
                }
            } else if (LiveRoomState.isPlaybackOn()) {
                if (!playBackupStreams()) {
                    onReplayEnded();
                }
            } else {
                // Records the failure in the pull-failure APM with a type and code from the two
                // mapping methods, or "E6" and 600001 when the network is gone. The tab is tagged
                // "5", "6", "7" or "2".
                if (!this.isMvMode && !LiveRoomState.isPlaybackOn()) {
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.startRate(false);
                    if (!AppFacade.isNetworkAvailable()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.reportRate("E6", "01", 600001);
                    } else {
                        int errorCode = toErrorCode(i);
                        String type = errorType(i);
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.reportRate(type, "01", errorCode);
                    }
                    if (LiveRoomState.isSecondaryEntry()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "5");
                    } else if (LiveRoomState.isPreviewEntry()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "6");
                    } else if (LiveRoomState.isVideoHidden()) {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "7");
                    } else {
                        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.addParam("tab", "2");
                    }
                }
                // In MV mode, message 639 is dispatched unless playback continues in play mode 1.
                // No retry is scheduled.
                if (this.isMvMode) {
                    if (!isPlaying() || this.mPlayMode != 1) {
                        dispatchMessage(obtainMessage(639));
                    }
                } else {
                    // The error code travels to the host in message 9002. An offline check is then
                    // queued, because repeated errors may mean the room ended.
                    Message message = obtainMessage(9002);
                    message.arg1 = i;
                    dispatchMessage(message);
                    dispatchMessage(obtainMessage(1112));
                    long currentTimeMillis = System.currentTimeMillis();
                    startStatusCheck();
                    onVideoStopped();
                    this.needReload = true;
                    this.lastErrorCode = i;
                    this.lastErrorExtra = i2;
                    // If a retry is already queued, this error does not schedule another one. The
                    // run state recorded above still refreshes.
                    if (this.streamRetryTask == null) {
                        this.streamRetryTask = new StreamRetryTask();
                    } else if (!this.streamRetryTask.isIdle) {
                        return;
                    }
                    boolean giveUp = false;
                    boolean refreshStream = false;
                    this.needLineSwitch = false;
                    // The first error of a run only records timestamps, so it always goes to the
                    // plain next-URL retry.
                    if (0L == this.startLoadTime) {
                        this.startLoadTime = currentTimeMillis;
                        this.lastSwitchTime = currentTimeMillis;
                    } else {
                        long sinceStart = currentTimeMillis - this.startLoadTime;
                        long sinceSwitch = currentTimeMillis - this.lastSwitchTime;
                        // give up after a minute of retries or six attempts; otherwise switch line on timeout or on fixed attempts
                        if (sinceStart >= 60000L) {
                            giveUp = true;
                        } else if (this.retryIndex >= 6) {
                            giveUp = true;
                        } else if (sinceSwitch >= this.retryTimeoutMs || this.retryIndex == 2 || this.retryIndex == 4 || this.retryIndex == 5) {
                            this.needLineSwitch = true;
                            this.lastSwitchTime = currentTimeMillis;
                            if (this.retryIndex != 5) {
                                refreshStream = true;
                            }
                            // A timed switch at index 1 or 3 bumps the index to the following
                            // forced slot. Example: at index 1 with 13 s since the last switch,
                            // the index becomes 2.
                            if (sinceSwitch >= this.retryTimeoutMs && (this.retryIndex == 1 || this.retryIndex == 3)) {
                                this.retryIndex++;
                            }
                        }
                    }
                    if (giveUp) {
                        if (!this.isMvMode) {
                            showStatusLoadFail(true, 2);
                        }
                    } else {
                        // Expired stream info is always refreshed before retrying, whatever the
                        // slot.
                        if (this.streamInfoLoader != null && this.streamInfo != null && this.streamInfo.isExpire()) {
                            refreshStream = true;
                        }
                        // Retry stage for LineSwitchStats: index 0 is stage 3, index 1 and 3 stage
                        // 4, index 2, 4 and 5 stage 5.
                        int stage = 0;
                        if (this.retryIndex == 0) {
                            stage = 3;
                        } else if (this.retryIndex == 1 || this.retryIndex == 3) {
                            stage = 4;
                        } else if (this.retryIndex == 2 || this.retryIndex == 4 || this.retryIndex == 5) {
                            stage = 5;
                        }
                        LineSwitchStats.setRetryStage(stage);
                        LineSwitchStats.setErrorCode(this.lastErrorCode);
                        // Snapshots the current line, rate, layout and URL index so
                        // requestNextStream can move away from them. With no stream info the
                        // snapshot is all -1 and zeros are reported.
                        StreamInfo info = LiveRoomState.getStreamInfo();
                        if (info != null) {
                            this.currentIpType = info.getCurrentLine();
                            this.currentRate = info.getCurrentRate();
                            this.currentProtc = info.getCurrentLayout();
                            this.currentIndex = info.getCurrentUrlInd();
                            LineSwitchStats.setStreamSid(info.getCurrentSid());
                            LineSwitchStats.setRate(info.getCurrentRate());
                        } else {
                            this.currentIpType = -1;
                            this.currentRate = -1;
                            this.currentProtc = -1;
                            this.currentIndex = -1;
                            LineSwitchStats.setStreamSid(0);
                            LineSwitchStats.setRate(0);
                        }
                        // A refresh asks the loader for new stream info; the next retry then waits
                        // for that answer. Otherwise the next address is picked from the current
                        // info.
                        if (refreshStream) {
                            this.streamInfoLoader.refresh(true);
                        } else {
                            requestNextStream();
                        }
                    }
                }
            }
        } else if (!this.isMvMode) {
            openDefault();
        } else {
            playByMode(this.mMvUrls);
        }
    }

    /**
     * Picks the next stream address for a retry, counts the attempt, and queues StreamRetryTask to
     * play it 2000 ms later. It gives up with the load-fail view when no address is left.
     */
    private void requestNextStream() {
        StreamInfo info = LiveRoomState.getStreamInfo();
        if (info == null) {
            if (!this.isMvMode) {
                showStatusLoadFail(true, 2);
            }
            return;
        }
        // On a line switch, tries each available line other than the current one in order. It
        // stops at the first one VideoQualityManager accepts for the saved layout and rate.
        if (this.needLineSwitch) {
            int[] availableLine = info.getAvailableLine();
            int length = availableLine == null ? 0 : availableLine.length;
            for (int i = 0; i < length; i++) {
                if (availableLine[i] != this.currentIpType) {
                    this.currentIpType = availableLine[i];
                    if (VideoQualityManager.getInstance().applyLine(info, this.currentIpType, this.currentProtc, this.currentRate)) {
                        break;
                    }
                }
            }
        } else if (this.currentIndex > -1) {
            info.setCurrentUrlInd(this.currentIndex);
        }
        // Slots 0, 2, 4 and 5 restart from the first URL of the chosen line; slots 1 and 3
        // continue to the next URL.
        if (this.retryIndex == 0 || this.retryIndex == 2 || this.retryIndex == 4 || this.retryIndex == 5) {
            info.rewind();
        }
        // The retry type is read before the increment below. For example, at index 2 the attempt
        // uses retryIpType[2], and the index then becomes 3.
        int retryType = this.retryIpType[this.retryIndex % this.retryIpType.length];
        String nextStreamSrc = info.nextStreamSrc(VideoQualityManager.getInstance().getCurrentQuality());
        // An exhausted list is rewound once before the run is declared empty.
        if (TextUtils.isEmpty(nextStreamSrc)) {
            info.rewind();
            nextStreamSrc = info.nextStreamSrc(VideoQualityManager.getInstance().getCurrentQuality());
        }
        this.retryIndex++;
        // Any queued retry is dropped before the new one is scheduled, so only one retry runs.
        this.handler.removeCallbacks(this.streamRetryTask);
        if (TextUtils.isEmpty(nextStreamSrc)) {
            AppLog.debug(TAG, "拉流重试信息url为空,结束------");
            if (!this.isMvMode) {
                showStatusLoadFail(true, 2);
            }
            return;
        }
        // Records the line-switch attempt with the stream's current sid and rate before the retry
        // is queued.
        LineSwitchStats.report(false, 0, -1, info.getCurrentSid(), -1, info.getCurrentRate());
        setPlayerRetryType(this.playerView.getPlayerManager(), retryType);
        this.streamRetryTask.reset();
        this.streamRetryTask.schedule(nextStreamSrc);
        this.handler.postDelayed(this.streamRetryTask, 2000L);
    }

    /**
     * Unqueues the retry and marks the task idle, so the next error can schedule again.
     */
    private void cancelRetry() {
        if (this.handler != null && this.streamRetryTask != null) {
            this.handler.removeCallbacks(this.streamRetryTask);
            this.streamRetryTask.reset();
        }
    }

    /**
     * Lets the host reopen playback after onClosed; nothing else clears isClosed except
     * startMvPlayback.
     */
    public void clearClosedState() {
        this.isClosed = false;
    }

    /**
     * If the shared primary player is still playing a stream it can hand over, that stream is
     * adopted: its StreamInfo and URL are taken and onFirstFrame(0) runs as if a frame had just
     * arrived. Otherwise a playing player is stopped and false is returned.
     */
    public boolean tryKeepPlay() {
        boolean kept;
        if (this.player != null && this.player.canKeepPlay()) {
            LogHelper.info("player", TAG, "ifVideoKeepPlay_beginKeepPlay");
            this.player.beginKeepPlay();
            Object tag = this.player.getKeepPlayTag();
            if (tag != null && tag instanceof StreamInfo) {
                this.streamInfo = (StreamInfo) tag;
                this.streamUrl = this.streamInfo.currentSource();
            }
            onFirstFrame(0);
            kept = true;
        } else {
            if (this.player != null && this.player.isPlaying()) {
                LogHelper.info("player", TAG, "ifVideoKeepPlay_isPlaying");
                this.player.stop();
            }
            kept = false;
        }
        return kept;
    }

    /**
     * Adopts the handed-over stream's info and URL without touching UI state.
     */
    public void syncKeepPlayStream() {
        if (this.player != null && this.player.canKeepPlay()) {
            Object tag = this.player.getKeepPlayTag();
            if (tag != null && tag instanceof StreamInfo) {
                this.streamInfo = (StreamInfo) tag;
                this.streamUrl = this.streamInfo.currentSource();
            }
        }
    }

    /**
     * Returns the StreamInfo tag of a playable handed-over stream, or null.
     */
    public StreamInfo getKeepPlayStreamInfo() {
        if (this.player != null && this.player.canKeepPlay()) {
            Object tag = this.player.getKeepPlayTag();
            if (tag != null && tag instanceof StreamInfo) {
                return (StreamInfo) tag;
            }
        }
        return null;
    }

    /**
     * Opens the room's stream from its first address as a normal open, not a quality switch.
     */
    public void openDefault() {
        openStream(false);
    }

    /**
     * Opens the stream held in LiveRoomState from the start of its URL list. z marks a quality
     * switch, which sets switchingRate and skips the smart-rate check.
     */
    public void openStream(boolean z) {
        AppLog.debug(TAG, "enter open() " + Thread.currentThread().getName());
        // Refuses while closed, already playing (status 2), held by the flow dialog, or while any
        // stop reason is set. switchQuality's stopPlay sets status 5 first, so a switch passes
        // this check.
        if (!this.isClosed && this.videoStatus != 2 && !this.stoppedByFlowDialog && !hasStatusFlags()) {
            this.streamInfo = LiveRoomState.getStreamInfo();
            if (this.streamInfo != null) {
                if (z) {
                    this.switchingRate = true;
                }
                // Rewinding first makes nextStreamSrc below return the first address for the
                // current selection.
                this.streamInfo.rewind();
                if (!z) {
                    this.smartRateAndLine.checkSmartRateAndLine(this.streamInfo);
                }
                // A fresh open always uses the first retry type.
                setPlayerRetryType(this.player, this.retryIpType[0]);
                RoomEnterTracker.getInstance().markNode(RoomEnterTracker.Node.NODE_BEGIN_PLAY_STREAM);
                playUrl(this.streamInfo.nextStreamSrc());
            }
        } else {
            LogHelper.info("player", TAG, "isClose=" + this.isClosed + ", currVideoStatus=" + this.videoStatus + ", stopByFlowDialog=" + this.stoppedByFlowDialog);
        }
    }

    private void playUrl(String str) {
        AppLog.debug(TAG, "enter play(" + str + ") " + Thread.currentThread().getName());
        if (this.isClosed) {
            LogHelper.info("stream", TAG, "play_isClose");
        } else if (PlayerFacade.getInstance().shouldStopPlay((Context) getActivity())) {
            stopVideo();
        } else {
            if (this.blockRateTracker == null) {
                if (this.streamInfo != null) {
                    // Tracker tab: "5" secondary entry, "6" preview, "1" other PC entries, "2" for
                    // mobile rooms.
                    String tab = LiveRoomState.getRoomType() == LiveRoomType.PC ? LiveRoomState.isSecondaryEntry() ? "5" : LiveRoomState.isPreviewEntry() ? "6" : "1" : "2";
                    this.blockRateTracker = new VideoBlockRateTracker(tab, this.streamInfo.getSid(), this.roomId, this.streamInfo.getCurrentQuality(), this.streamInfo.currentSource(), this);
                }
            } else {
                this.blockRateTracker.setRoomId(this.roomId);
            }
            this.smartRateAndLine.setRoomId(this.roomId);
            LiveRoomState.setPkBoxShown(false);
            this.autoPlayPending = false;
            if (!TextUtils.isEmpty(str) && (str.startsWith("rtmp://") || str.startsWith("http://"))) {
                PullStreamTracker.getInstance().onPlayStart();
                LegacyLog.info(TAG, "mobile play source = " + str);
                if (this.playerView.getVisibility() != 0 && LiveRoomState.isVideoHidden()) {
                    this.playerView.setVisibility(0);
                }
                // Playing quality 1 in a live room is reported as a lower-quality play event.
                if (!this.isMvMode && this.streamInfo != null && this.streamInfo.getCurrentQuality() == 1) {
                    EventReporter.reportEvent("fx_live_play_lower_quality_stream", "" + this.streamInfo.getCurrentQuality(), LiveRoomState.getStarFxId(), GlobalUserFacade.getFanxingId());
                }
                // The player starts before streamUrl is updated, so setPlayerSource may still
                // overwrite streamUrl when the HTTP proxy rewrites the address.
                startPlayback(str);
                this.streamUrl = str;
                this.skipFirstFrame = false;
                this.pendingStop = false;
                this.loadTimeoutArmed = false;
                this.mobileLoadTimeoutArmed = false;
                this.handler.removeCallbacks(this.loadTimeoutTaskA);
                this.handler.removeCallbacks(this.loadTimeoutTaskB);
                // Leftover load timeouts from the previous source are cancelled above. A
                // room-status check is queued for live rooms that are not previews.
                if (!this.isMvMode && !LiveRoomState.isPlaybackOn() && !LiveRoomState.isPreviewEntry()) {
                    startStatusCheck();
                }
                // The initial state (0) shows no loading spinner. Later plays show loading and
                // start the cache-recovery timer for live rooms.
                if (this.videoStatus != 0) {
                    showStatusLoading(true);
                    if (!this.isMvMode && !LiveRoomState.isPlaybackOn()) {
                        ApmDataEnum.APM_CACHE_RECOVERY_MOBILE_ROOM.startTiming();
                        if (this.streamInfo != null) {
                            ApmDataEnum.APM_CACHE_RECOVERY_MOBILE_ROOM.addParam("streamid", String.valueOf(this.streamInfo.getSid()));
                        }
                        ApmDataEnum.APM_CACHE_RECOVERY_MOBILE_ROOM.addParam("room_id", String.valueOf(this.roomId));
                    }
                }
            } else {
                LogHelper.error("stream", TAG, "play source error:" + str);
                showStatusLoadFail(false, 3);
            }
            // Set even when the source was rejected; first-frame and error monitor reports measure
            // from here.
            this.playStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Switches to quality i on line i2 with layout i3. z marks a silent, automatic switch that
     * shows no toasts. Returns true only when VideoQualityManager accepted the switch and the
     * stream was reopened.
     */
    private boolean switchQuality(int i, boolean z, String str, int i2, int i3, int i4) {
        boolean switched = false;
        if (this.isMvMode) {
            ((BaseActivity) this.mActivity).showToast("MV不支持切换码率");
        } else if (!LiveRoomState.isVideoHidden() && !this.isClosed && !this.closed && !this.pendingStop) {
            // A switch already under way blocks new requests; only a user request gets the wait
            // toast.
            if (this.switchingRate) {
                if (!z) {
                    ((BaseActivity) this.mActivity).showToast(String.format("正在切换到%s线路，请稍等", str));
                }
            } else if (VideoQualityManager.getInstance().switchQuality(i, i2, i3, z)) {
                // Playback stops before the reopen, so openStream's status check passes. Message
                // 469 then tells the host the line, whether the switch was silent, and the quality
                // name.
                stopPlay();
                openStream(true);
                dispatchMessage(obtainMessage(469, i2, z ? 1 : 0, str));
                switched = true;
            } else if (!z) {
                int lineIndex = VideoQualityManager.getInstance().getLineIndex(i2);
                String lineName = lineIndex == -1 ? "线路" : "线路" + lineIndex;
                ((BaseActivity) this.mActivity).showToast(String.format("无法切换到%s%s", str, lineName));
            }
        }
        return switched;
    }

    /**
     * Records stop reason i and stops playback. The matching resumePlaybackWithFlag(i) clears the
     * reason again.
     */
    public void stopWithFlag(int i) {
        updateStatusFlag(i, false);
        stopVideo();
    }

    // each stop reason i (1..6) owns the hex digit 0x10 << (4 * (i - 1)); the masks clear that digit
    private void updateStatusFlag(int i, boolean z) {
        // z true clears reason i and z false sets it. An i outside 1 to 6, such as the 0 passed by
        // resumePlayback, changes nothing.
        if (i == 1) {
            if (z) {
                this.statusFlags &= 0x1111101;
            } else {
                this.statusFlags |= 0x10;
            }
        } else if (i == 2) {
            if (z) {
                this.statusFlags &= 0x1111011;
            } else {
                this.statusFlags |= 0x100;
            }
        } else if (i == 3) {
            if (z) {
                this.statusFlags &= 0x1110111;
            } else {
                this.statusFlags |= 0x1000;
            }
        } else if (i == 4) {
            if (z) {
                this.statusFlags &= 0x1101111;
            } else {
                this.statusFlags |= 0x10000;
            }
        } else if (i == 5) {
            if (z) {
                this.statusFlags &= 0x1011111;
            } else {
                this.statusFlags |= 0x100000;
            }
        } else if (i == 6) {
            if (z) {
                this.statusFlags &= 0x111111;
            } else {
                this.statusFlags |= 0x1000000;
            }
        }
    }

    /**
     * True when stop reason 2 is set; resumeOnForeground clears it once the user is logged in.
     */
    private boolean isStatusFlag8Set() {
        return (this.statusFlags & 0x100) == 256;
    }

    /**
     * True when stop reason 1 is set; a login event with what 257 resumes playback and clears it.
     */
    private boolean isStatusFlag4Set() {
        return (this.statusFlags & 0x10) == 16;
    }

    public boolean isStatusFlag20Set() {
        return (this.statusFlags & 0x100000) == 1048576;
    }

    public boolean isStatusFlag24Set() {
        return (this.statusFlags & 0x1000000) == 16777216;
    }

    /**
     * Tests all six reason digits at once. Example: after stopWithFlag(3), statusFlags is 0x1000
     * and this returns true until resumePlaybackWithFlag(3) clears it.
     */
    private boolean hasStatusFlags() {
        return (this.statusFlags & 0x1111110) != 0;
    }

    public void stopVideo() {
        requestStop(false);
    }

    /**
     * Stops now when the player is playing, already shows playing (status 2), or z forces it.
     * Otherwise it only sets pendingStop, and the stop happens when the player next prepares.
     */
    public void requestStop(boolean z) {
        if (!isPlaying() && !z && this.videoStatus != 2) {
            this.pendingStop = true;
        } else {
            stopPlay();
            AppLog.debug(TAG, "mobile closeVideo");
            onVideoStopped();
            // Marks the view closed so the room-level handlers do not restart it, and drops any
            // first frame still on its way.
            this.closed = true;
            this.skipFirstFrame = true;
        }
    }

    /**
     * Marks the stop as a suspension so completion handling retries in place, then stops normally.
     */
    public void suspendVideo() {
        this.isSuspended = true;
        stopVideo();
    }

    public void resumeVideo() {
        // Clears suspension and closed state before opening, since openStream and the event
        // handlers check closed.
        this.isSuspended = false;
        this.closed = false;
        openDefault();
    }

    /**
     * Restores the default modes (no saved mode, render 1, player 3) and first-play status.
     */
    private void resetPlayerState() {
        this.savedVideoMode = -1;
        this.renderMode = 1;
        this.playerMode = 3;
        this.isFirstPlay = true;
    }

    /**
     * Ends playback for this view. It cancels preload and status checks, forces the stop even
     * while preparing, and resets modes and helpers. The player view is released only when the
     * activity is finishing.
     */
    public void onClosed() {
        AppLog.debug(TAG, "mobile 结束状态 close");
        cancelPreload();
        this.firstFrameRendered = false;
        this.isClosed = true;
        cancelStatusCheck();
        requestStop(true);
        if (this.playerView != null && getActivity() != null && getActivity().isFinishing()) {
            releasePlayerView();
        }
        resetPlayerState();
        if (this.playerHelper != null) {
            this.playerHelper.release();
        }
        if (this.blockRateTracker != null) {
            this.blockRateTracker.reset();
        }
        this.smartRateAndLine.onPlayClose();
    }

    /**
     * Detaches the view and unbinds the shared player so another screen can take it.
     */
    public void releasePlayerView() {
        if (this.playerView != null) {
            this.playerView.detach();
            this.playerView.setPlayer(null);
        }
    }

    public void resumePlayback() {
        resumePlaybackWithFlag(0);
    }

    /**
     * Clears stop reason i and reopens. A replay resumes its player unless the media completed,
     * which ends replay; MV replays its list; live reopens the default stream.
     */
    public void resumePlaybackWithFlag(int i) {
        updateStatusFlag(i, true);
        this.closed = false;
        if (LiveRoomState.isPlaybackOn()) {
            BasePlayer playerManager = this.playerView.getPlayerManager();
            if (playerManager != null) {
                if (playerManager.isCompleted()) {
                    onReplayEnded();
                } else {
                    beforePlayStart();
                    playerManager.start();
                }
            }
        } else if (this.isMvMode) {
            playSources(this.mMvUrls, this.mPlayMode);
        } else {
            openDefault();
        }
    }

    public void onAudioModePrepared() {
    }

    /**
     * Switches the UI to playing. It ends the retry run, clears error state, makes the background
     * transparent, tells the host via message 104, and hides retry and error views.
     */
    public void showStatusPlaying() {
        if (this.playerView != null) {
            this.switchingRate = false;
            this.needReload = false;
            this.lastErrorCode = -1;
            this.lastErrorExtra = -1;
            updateBackground(true);
            this.videoStatus = 2;
            this.autoPlayPending = true;
            resetPlayTimers();
            AppLog.debug(TAG, "mobile showStatusPlaying");
            if (!this.firstPlayingNotified) {
                this.firstPlayingNotified = true;
                dispatchMessage(obtainMessage(104, 1, 0));
            } else {
                dispatchMessage(obtainMessage(104, 0, 0));
            }
            if (this.handler != null && this.showRetryRunnable != null) {
                this.handler.removeCallbacks(this.showRetryRunnable);
            }
            hideRetryView();
            hideStatusViews();
        }
    }

    /**
     * Ends the retry run: attempt count and both run timestamps return to zero, so the next error
     * starts a new run.
     */
    private void resetPlayTimers() {
        this.lastSwitchTime = 0L;
        this.startLoadTime = 0L;
        this.lastPlayTime = 0L;
        this.retryIndex = 0;
    }

    /**
     * Switches to loading. An APM loading event is recorded only when entering loading from
     * another state with z true in a live room. Message 103 goes out only after the first prepare.
     */
    public void showStatusLoading(boolean z) {
        AppLog.info(TAG, "mobile showStatusLoading");
        if (this.videoStatus != 1 && z && !this.isMvMode && !LiveRoomState.isPlaybackOn()) {
            ApmDataEnum.APM_LIVE_ROOM_LOADING.startRate(true);
            ApmDataEnum.APM_LIVE_ROOM_LOADING.addParam("room_id", String.valueOf(this.roomId));
            ApmDataEnum.APM_LIVE_ROOM_LOADING.addParam("tab", "2");
            ApmDataEnum.APM_LIVE_ROOM_LOADING.end();
        }
        this.videoStatus = 1;
        this.autoPlayPending = false;
        if (!this.surfaceValid) {
            // Without a surface, the solid background covers the empty player while loading.
            updateBackground(false);
        }
        if (this.isPlayerPrepared) {
            // Message 103 arg2 is 3 in MV mode, 2 when z is false, and 0 otherwise.
            dispatchMessage(obtainMessage(103, 0, this.isMvMode ? 3 : !z ? 2 : 0));
        }
        hideStatusViews();
    }

    /**
     * Shows the network error in one of three ways: a confirm dialog that finishes the activity
     * when video is hidden, an inflated error panel in PC landscape rooms, or the mobile error
     * view otherwise.
     */
    public void showNetworkError() {
        this.videoStatus = 3;
        updateBackground(false);
        dispatchMessage(obtainMessage(1060));
        if (LiveRoomState.isVideoHidden()) {
            if (this.networkErrorDialog == null || !this.networkErrorDialog.isShowing()) {
                // Only one dialog is shown at a time; onNetworkChanged dismisses it when the
                // network returns.
                this.networkErrorDialog = DialogUtils.showConfirm((Context) getActivity(), (CharSequence) null, "网络异常", "确定", false, (DialogUtils.DialogCallback) new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        ViewerVideoViewDelegate.this.getActivity().finish();
                    }

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                });
            }
        } else if (LiveRoomState.getRoomType() == LiveRoomType.PC && LiveRoomState.isLandscapeRoom()) {
            // The panel is inflated from its stub on first use. resetState nulls the reference, so
            // a later call finds the view again by id.
            if (this.pcErrorView == null) {
                this.pcErrorStub = this.mView.findViewById(R.id.pc_error_stub);
                if (this.pcErrorStub instanceof ViewStub) {
                    this.pcErrorView = ((ViewStub) this.pcErrorStub).inflate();
                } else {
                    this.pcErrorView = this.pcErrorStub;
                }
                this.pcErrorText = (TextView) this.pcErrorView.findViewById(R.id.pc_error_text);
            }
            if (this.pcErrorText != null) {
                if (AppFacade.isNetworkAvailable()) {
                    this.pcErrorText.setText(R.string.video_load_error);
                } else {
                    this.pcErrorText.setText(R.string.network_unavailable);
                }
            }
            // On phones the panel is pinned to all four edges of the video background container.
            if (!DeviceUtils.isPad()) {
                ViewGroup.LayoutParams layoutParams = this.pcErrorView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                    layoutParams2.addRule(5, R.id.video_background_container);
                    layoutParams2.addRule(6, R.id.video_background_container);
                    layoutParams2.addRule(7, R.id.video_background_container);
                    layoutParams2.addRule(8, R.id.video_background_container);
                }
            }
            this.pcErrorView.setVisibility(0);
            this.pcErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap retries only from network error (3), load failure (4) or stream error
                    // (6). It shows loading without the APM event and cancels any queued retry
                    // first.
                    if (LegacyToast.checkAvailable(ViewerVideoViewDelegate.this.mActivity) && (ViewerVideoViewDelegate.this.videoStatus == 4 || ViewerVideoViewDelegate.this.videoStatus == 3 || ViewerVideoViewDelegate.this.videoStatus == 6)) {
                        ViewerVideoViewDelegate.this.showStatusLoading(false);
                        ViewerVideoViewDelegate.this.cancelRetry();
                        if (LiveRoomState.isPlaybackOn()) {
                            if (!ViewerVideoViewDelegate.this.playBackupStreams()) {
                                ViewerVideoViewDelegate.this.onReplayEnded();
                            }
                        } else if (ViewerVideoViewDelegate.this.isMvMode) {
                            ViewerVideoViewDelegate.this.playByMode(ViewerVideoViewDelegate.this.mMvUrls);
                        } else {
                            // For kugou rooms without a usable stream, new stream info is
                            // requested instead of opening.
                            if (KuGouLiveSwitches.isKugouLive()) {
                                StreamInfo info = LiveRoomState.getStreamInfo();
                                if (info == null || TextUtils.isEmpty(info.getStream())) {
                                    if (ViewerVideoViewDelegate.this.streamInfoLoader != null) {
                                        ViewerVideoViewDelegate.this.streamInfoLoader.request();
                                    }
                                    return;
                                }
                            }
                            ViewerVideoViewDelegate.this.openDefault();
                        }
                    }
                }
            });
        } else {
            // Mobile rooms retry MV or the default stream; there is no replay branch here.
            this.mobileErrorView.setVisibility(0);
            this.mobileErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LegacyToast.checkAvailable(ViewerVideoViewDelegate.this.mActivity) && (ViewerVideoViewDelegate.this.videoStatus == 4 || ViewerVideoViewDelegate.this.videoStatus == 3 || ViewerVideoViewDelegate.this.videoStatus == 6)) {
                        ViewerVideoViewDelegate.this.showStatusLoading(false);
                        ViewerVideoViewDelegate.this.cancelRetry();
                        if (ViewerVideoViewDelegate.this.isMvMode) {
                            ViewerVideoViewDelegate.this.playByMode(ViewerVideoViewDelegate.this.mMvUrls);
                        } else {
                            ViewerVideoViewDelegate.this.openDefault();
                        }
                    }
                }
            });
        }
    }

    /**
     * Hides both error views and drops their listeners, so a stale tap cannot reopen playback.
     */
    private void hideStatusViews() {
        if (this.pcErrorView != null) {
            this.pcErrorView.setVisibility(8);
            this.pcErrorView.setOnClickListener(null);
        }
        if (this.mobileErrorView != null) {
            this.mobileErrorView.setVisibility(8);
            this.mobileErrorView.setOnClickListener(null);
        }
    }

    /**
     * Shows the load failure. z is passed on as the offline report flag and also decides whether
     * offline-rate APM records a failure (z true) or is cancelled. i is the reason code sent with
     * the offline report.
     */
    public void showStatusLoadFail(boolean z, int i) {
        AppLog.info(TAG, "mobile showStatusLoadFail->isRest:" + z);
        this.loadFailRest = z;
        this.switchingRate = false;
        if (!this.isMvMode && !LiveRoomState.isPlaybackOn()) {
            if (z) {
                if ("1".equals(LiveRoomState.getRoomKind()) && ApmDataEnum.APM_VIDEO_OFFLINE_RATE.isRunning()) {
                    ApmDataEnum.APM_VIDEO_OFFLINE_RATE.reportRate("tab", "2", "E2", "01", 1);
                } else if ("2".equals(LiveRoomState.getRoomKind()) && ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.isRunning()) {
                    ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.reportRate(null, null, "E2", "01", 1);
                }
            } else {
                ApmDataEnum.APM_VIDEO_OFFLINE_RATE.cancelTiming();
                ApmDataEnum.APM_MOBILE_VIDEO_OFFLINE_RATE.cancelTiming();
            }
        }
        // With network: status 4, then a kugou reload view, a horizontal-stream check for visible
        // portrait PC rooms, or an offline report for other rooms. Without network, the network
        // error is shown instead.
        if (NetworkUtils.isNetworkAvailable(this.mActivity)) {
            this.videoStatus = 4;
            if (KuGouLiveSwitches.isKugouLive()) {
                showReloadView();
            } else if (!LiveRoomState.isLandscapeRoom() && LiveRoomState.getRoomType() == LiveRoomType.PC && !LiveRoomState.isVideoHidden()) {
                checkOfflineStatus();
            } else {
                reportOfflineStatus(true, i);
            }
        } else {
            showNetworkError();
            if (KuGouLiveSwitches.isKugouLive()) {
                showReloadView();
            }
        }
    }

    /**
     * Shows the reload view, creating it and its click handler on first use. The show is delayed
     * so it appears only after five seconds since the last reload tap.
     */
    private void showReloadView() {
        if (this.reloadView == null) {
            // The view is inflated from its stub when present; otherwise it is looked up by id. If
            // neither exists, nothing is shown.
            ViewStub viewStub = (ViewStub) this.mView.findViewById(R.id.reload_stub);
            if (viewStub != null) {
                this.reloadView = viewStub.inflate();
            }
            if (this.reloadView == null) {
                this.reloadView = this.mView.findViewById(R.id.reload_view);
            }
            if (this.reloadView == null) {
                return;
            }
            if (!DeviceUtils.isPad()) {
                ViewGroup.LayoutParams layoutParams = this.reloadView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                    layoutParams2.addRule(5, R.id.video_background_container);
                    layoutParams2.addRule(6, R.id.video_background_container);
                    layoutParams2.addRule(7, R.id.video_background_container);
                    layoutParams2.addRule(8, R.id.video_background_container);
                }
            }
            this.reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the tap time for the five-second delay, then reopens when stream
                    // info exists or asks the loader for it on the user's behalf.
                    ViewerVideoViewDelegate.this.lastRetryClickTime = System.currentTimeMillis();
                    StreamInfo info = LiveRoomState.getStreamInfo();
                    if (info != null && !TextUtils.isEmpty(info.getStream())) {
                        ViewerVideoViewDelegate.this.openDefault();
                    } else if (ViewerVideoViewDelegate.this.streamInfoLoader != null) {
                        ViewerVideoViewDelegate.this.streamInfoLoader.requestByUser();
                    }
                    ViewerVideoViewDelegate.this.hideRetryView();
                }
            });
            if (this.showRetryRunnable == null) {
                this.showRetryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed show is skipped if playback resumed in the meantime.
                        if (ViewerVideoViewDelegate.this.reloadView != null && ViewerVideoViewDelegate.this.videoStatus != 2) {
                            ViewerVideoViewDelegate.this.reloadView.setVisibility(0);
                        }
                    }
                };
            }
        }
        // keep the reload view hidden for five seconds after the last retry click
        long delay = 5000L - (System.currentTimeMillis() - this.lastRetryClickTime);
        // Example: a tap 2000 ms ago gives a delay of 3000 ms, so the show is posted after that. A
        // tap more than 5 s ago gives a negative delay, so the view shows at once.
        if (delay > 0L) {
            this.handler.removeCallbacks(this.showRetryRunnable);
            this.handler.postDelayed(this.showRetryRunnable, delay);
        } else {
            this.reloadView.setVisibility(0);
        }
    }

    /**
     * Sizes the background container to 4:3 below the title bar and shows it with the video
     * background colour.
     */
    private void setupBackgroundView() {
        this.backgroundView = (BackgroundSurfaceView) this.mView.findViewById(R.id.background_surface_view);
        this.backgroundContainer = this.mView.findViewById(R.id.video_background_container);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.backgroundContainer.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth((Context) getActivity());
        // Example: a 1080 px wide screen gives a 1080x810 container. The top margin is title bar
        // height plus 10 dp plus status bar height.
        layoutParams.height = (int) (UiUtils.getScreenWidth((Context) getActivity()) * 3.0f / 4.0f);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.title_bar_height) + UiUtils.dipToPx(AppFacade.getApplication(), 10.0f) + UiUtils.getStatusBarHeight(AppFacade.getApplication());
        this.backgroundContainer.setLayoutParams(layoutParams);
        this.backgroundView.setBgColor(this.mActivity.getResources().getColor(R.color.video_background));
        this.backgroundContainer.setVisibility(0);
    }

    private void hideRetryView() {
        if (this.reloadView != null && this.reloadView.getVisibility() == 0) {
            this.reloadView.setVisibility(8);
        }
    }

    /**
     * Tries to switch the room to its horizontal stream; only a failed switch reports the room
     * offline.
     */
    private void checkOfflineStatus() {
        StreamSwitchUtil.switchToHorizontal(getActivity(), new StreamSwitchUtil.SwitchCallback() {
            @Override
            public void onFailed() {
                ViewerVideoViewDelegate.this.reportOffline();
            }

            @Override
            public void onSucceeded() {
            }
        });
    }

    /**
     * Dispatches 1111 outside previews and, when enabled, reports the offline event with reason
     * "7". The p3 field describes the stream info in use, or "stream=null".
     */
    private void reportOffline() {
        if (!LiveRoomState.isPreviewEntry()) {
            dispatchMessage(obtainMessage(1111));
        }
        if (ServerConfig.isOfflineReportEnabled()) {
            Map map = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            if (this.streamInfo == null) {
                sb.append("stream=null");
            } else {
                int quality = VideoQualityManager.getInstance().getCurrentQuality();
                Object availableRate = this.streamInfo.getAvailableRate();
                sb.append("status=").append(this.streamInfo.getStatus()).append(",").append("defaultRate=").append(this.streamInfo.defaultQuality()).append(",").append("rates=").append(availableRate == null ? "[]" : availableRate).append(",").append("orientation=").append(this.streamInfo.getOrientation()).append(",").append("stream=").append(this.streamInfo.nextStreamSrc(quality)).append(",").append("cache=").append(LiveRoomState.getStreamInfo()).append(",").append("quality=").append(quality);
            }
            map.put("p3", sb.toString());
            EventReporter.reportEventWithMap(null, "fx_live_offline", this.roomId + "#" + GlobalUserFacade.getUserId(), "7", map);
        }
    }

    /**
     * Binds the shared primary player to the view. The secondary player is fetched too, for MV and
     * replay use.
     */
    public void initPlayer() {
        updateBackground(false);
        this.previewPlayer = SinglePlayManager.INSTANCE.getSecondaryPlayer(AppFacade.getApplication());
        this.player = SinglePlayManager.INSTANCE.getPrimaryPlayer(AppFacade.getApplication());
        this.playerView.setPlayer(this.player);
        if (LiveModuleFactory.isModeOne()) {
            this.player.setFirstFrameListener(new PlayerListeners.FirstFrameListener() {
                @Override
                public void onFirstFrame(final int frame) {
                    // In mode one, first frames are posted to the front of the handler queue so
                    // they run before other pending work.
                    ViewerVideoViewDelegate.this.handler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            ViewerVideoViewDelegate.this.onPlayerFrame(frame);
                        }
                    });
                }
            });
        }
    }

    /**
     * Routes shared-player events to the handlers below.
     */
    public void onEventMainThread(SinglePlayManagerEvent singlePlayManagerEvent) {
        if (singlePlayManagerEvent == null || isHostInvalid()) {
            return;
        }
        // An event for another room means the shared player now serves that room, so only the stop
        // hook runs. A closed view ignores events for its own room.
        if (this.roomId > 0L && this.roomId != singlePlayManagerEvent.mCurrentRoomId) {
            onVideoStopped();
        } else if (!this.isClosed) {
            if (singlePlayManagerEvent.eventAction == SinglePlayManagerEvent.ON_COMPLETION) {
                if (this.blockRateTracker != null) {
                    this.blockRateTracker.onCompletion();
                }
                this.smartRateAndLine.onVideoCompletion();
                onCompletion();
            } else if (singlePlayManagerEvent.eventAction == SinglePlayManagerEvent.ON_ERROR) {
                if (this.blockRateTracker != null) {
                    this.blockRateTracker.onError(singlePlayManagerEvent.mWhat, singlePlayManagerEvent.mExtra);
                }
                this.smartRateAndLine.onVideoError(singlePlayManagerEvent.mWhat, singlePlayManagerEvent.mExtra);
                onPlayerError(singlePlayManagerEvent.mWhat, singlePlayManagerEvent.mExtra);
            } else if (singlePlayManagerEvent.eventAction == SinglePlayManagerEvent.ON_FIRSTFRAMERENDER) {
                onPlayerFrame(singlePlayManagerEvent.mExtra);
                reportRevisit();
            } else if (singlePlayManagerEvent.eventAction == SinglePlayManagerEvent.ON_FRAMERENDERFINISH) {
                onRenderStart();
            } else if (singlePlayManagerEvent.eventAction == SinglePlayManagerEvent.ON_PREPARED) {
                onPreparedResult(singlePlayManagerEvent.mWhat, singlePlayManagerEvent.mExtra);
            } else if (singlePlayManagerEvent.eventAction == SinglePlayManagerEvent.ON_INFO) {
                if (this.blockRateTracker != null) {
                    this.blockRateTracker.onInfo(singlePlayManagerEvent.mWhat, singlePlayManagerEvent.mExtra, singlePlayManagerEvent.mExtraData);
                }
                onPlayerInfo(singlePlayManagerEvent.mWhat, singlePlayManagerEvent.mExtra, singlePlayManagerEvent.mExtraData);
            } else if (singlePlayManagerEvent.eventAction == SinglePlayManagerEvent.ON_STOP) {
                // A stop event only updates the status; no UI changes.
                this.videoStatus = 5;
            }
        }
    }

    public void onEventMainThread(ReportUserStuckEvent reportUserStuckEvent) {
    }

    /**
     * Silence 1 switches to player mode 2 through setRenderMode; any other value switches back to
     * 3.
     */
    public void onEventMainThread(RoomSilentEvent roomSilentEvent) {
        if (roomSilentEvent != null && !isHostInvalid()) {
            if (roomSilentEvent.silent == 1) {
                onSilentStart();
            } else {
                onSilentEnd();
            }
        }
    }

    @Override
    public void onEventMainThread(LoginEvent loginEvent) {
        // A login event with what 257 reopens playback only if it was stopped with reason 1.
        if (loginEvent.what == 257 && isStatusFlag4Set()) {
            resumePlaybackWithFlag(1);
        }
    }

    /**
     * Handles player info codes. Codes 14, 15 and 20 are always processed. The others, which drive
     * load timeouts, stutter, frame stats, replay paging and smart-rate input, are processed only
     * once playback has left the initial state.
     */
    private void onPlayerInfo(int i, int i2, Object obj) {
        // Code 14 forwards connection details as message 9101 and reports a successful host
        // connection. Code 15 forwards the server address as 9102.
        if (i == 14) {
            Message message = obtainMessage(9101);
            message.arg1 = i;
            message.arg2 = i2;
            message.obj = obj;
            dispatchMessage(message);
            if (this.blockRateTracker != null) {
                this.blockRateTracker.reportConnectHostRate(1);
            }
            this.smartRateAndLine.onServerConnect(obj, LiveRoomState.getStreamInfo());
        } else if (i == 15) {
            Message message = obtainMessage(9102);
            message.arg1 = i;
            message.arg2 = i2;
            message.obj = obj;
            dispatchMessage(message);
            this.smartRateAndLine.onServerIP(obj, LiveRoomState.getStreamInfo());
        } else if (i == 20) {
            LogHelper.info("player", TAG, "alder_ViewerVideoViewDelegate_first_packet:" + i2);
            if (this.blockRateTracker != null) {
                this.blockRateTracker.reportFirstPacket(i2);
            }
        }
        if (this.videoStatus != 0) {
            // Codes 0 and 2 start a buffering wait that shows loading if it lasts 3000 ms. Codes 1
            // and 3 cancel it and post bufferEndTask.
            if (i == 0) {
                this.loadTimeoutArmed = true;
                this.autoPlayPending = false;
                this.handler.postDelayed(this.loadTimeoutTaskA, 3000L);
            } else if (i == 2) {
                if (AppFacade.isNetworkAvailable()) {
                    this.mobileLoadTimeoutArmed = true;
                    this.autoPlayPending = false;
                    this.handler.postDelayed(this.loadTimeoutTaskB, 3000L);
                }
            } else if (i == 1) {
                this.loadTimeoutArmed = false;
                this.handler.removeCallbacks(this.loadTimeoutTaskA);
                this.handler.post(this.bufferEndTask);
            } else if (i == 3) {
                this.mobileLoadTimeoutArmed = false;
                this.handler.removeCallbacks(this.loadTimeoutTaskB);
                this.handler.post(this.bufferEndTask);
            } else if (i == 6) {
                // Codes 6 and 7 report a stutter as message 9001 carrying a VideoBlockMsg. Code 7
                // does so only while the host is not paused, and marks the message with true.
                if (this.streamInfo != null) {
                    Message message = obtainMessage(9001);
                    message.obj = new VideoBlockMsg(this.streamUrl, this.streamInfo.getSid(), i2, (String) obj, false);
                    dispatchMessage(message);
                }
                if (this.playerHelper != null) {
                    this.playerHelper.onStuck();
                }
            } else if (i == 7) {
                if (!this.isPause) {
                    if (this.streamInfo != null) {
                        Message message = obtainMessage(9001);
                        message.obj = new VideoBlockMsg(this.streamUrl, this.streamInfo.getSid(), i2, (String) obj, true);
                        dispatchMessage(message);
                    }
                    if (this.playerHelper != null) {
                        this.playerHelper.onStuck();
                    }
                }
            } else if (i == 8) {
                // Code 8 with extra 6 is forwarded only when the stuck-data switch is on, a JSON
                // payload is present and the primary player is active. The render and decode stats
                // are sent together as message 12004.
                if (i2 == 6 && this.stuckDataSwitch && obj != null && obj instanceof JSONObject) {
                    BasePlayer playerManager = this.playerView.getPlayerManager();
                    if (playerManager != null && playerManager.getType() == 0) {
                        JSONObject jSONObject = (JSONObject) obj;
                        RenderInfo renderInfo = new RenderInfo();
                        RenderInfo decodeInfo = new RenderInfo();
                        ((PrimaryPlayer) playerManager).getRenderInfo(renderInfo);
                        ((PrimaryPlayer) playerManager).getDecodeInfo(decodeInfo);
                        dispatchMessage(obtainMessage(12004, new FrameInfoPack(renderInfo, decodeInfo, jSONObject)));
                    }
                }
            } else if (i == 16) {
                LogHelper.info("player", TAG, "播放器通知切换到低码率");
                EventReporter.onEvent("fx_live_switch_lower_quality_tip");
            } else if (i == 18) {
                // Code 18 sets autoPlayEnabled to whether the extra is 1 and refreshes the replay
                // duration; an enabled value dispatches 1116.
                this.autoPlayEnabled = i2 == 1;
                if (this.playStatsTracker != null) {
                    this.playStatsTracker.setCurrentTime(this.playerView.getPlayerManager().getDuration());
                }
                if (this.autoPlayEnabled) {
                    dispatchMessage(obtainMessage(1116));
                }
            } else if (i == 21) {
                if (this.blockRateTracker != null) {
                    LogHelper.info("player", TAG, "alder_video_cdnNet_cost_audio:" + i2);
                    this.blockRateTracker.onReceivedStuck(i2, false);
                }
                this.smartRateAndLine.onCDNNetBlockOfAudio(i2, LiveRoomState.getStreamInfo());
            } else if (i == 22) {
                if (this.blockRateTracker != null) {
                    LogHelper.info("player", TAG, "alder_video_cdnNet_cost_video:" + i2);
                    this.blockRateTracker.onReceivedStuck(i2, true);
                }
                this.smartRateAndLine.onCDNNetBlockOfVideo(i2, LiveRoomState.getStreamInfo());
            } else if (i == 25) {
                // Codes 25 and 26 update the replay page tracker's page index and last update
                // time.
                if (LiveRoomState.isPlaybackOn() && this.playStatsTracker != null) {
                    this.playStatsTracker.setPageIndex(i2);
                }
            } else if (i == 26) {
                if (LiveRoomState.isPlaybackOn() && this.playStatsTracker != null) {
                    this.playStatsTracker.setLastUpdateTime((long) i2);
                }
            } else if (i == 27) {
                this.smartRateAndLine.onServerDisconnect();
            }
        }
    }

    /**
     * Handles the prepare result. A result of -1 replays the same URL; otherwise stutter report
     * settings are applied, onPlayerReady starts playback, and live rooms record a pull success.
     */
    private void onPreparedResult(int i, int i2) {
        AppLog.verboseFormat(TAG, "mobile IFAPlayController->onPrepared,what->%d,errorExtra->%d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2)});
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null) {
            if (i == -1) {
                playUrl(this.streamUrl);
            } else {
                if (playerManager != null && playerManager.getType() == 0) {
                    ((PrimaryPlayer) playerManager).setStuckReportParams(ServerConfig.getStuckReportValue0(), ServerConfig.getStuckReportValue1());
                }
                onPlayerReady(playerManager);
                if (!this.isMvMode && !LiveRoomState.isPlaybackOn()) {
                    ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.startRate(true);
                    ApmDataEnum.APM_CACHE_RECOVERY_MOBILE_ROOM.end();
                }
            }
        }
    }

    /**
     * Reports a subscribe revisit when one is active. Double quotes in the JSON are escaped, so
     * {"source":"3"} is sent as {\"source\":\"3\"}.
     */
    private void reportRevisit() {
        if (LiveRoomState.isSubscribeRevisit()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("source", String.valueOf(LiveRoomState.getRevisitSource()));
                jSONObject.put("review_id", String.valueOf(LiveRoomState.getReviewId()));
                String json = jSONObject.toString();
                StatisticsHelper.onEventWithExtra(getHostContext(), "fx_subscribe_rvisit", String.valueOf(LiveRoomState.getSubscribeStarId()), json.replaceAll("\"", "\\\\\\\""), "1", StatisticsHelper.getCommonExtra());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First frames are handled only while the view still has a player bound.
     */
    private void onPlayerFrame(int i) {
        if (this.playerView.getPlayerManager() != null) {
            onFirstFrame(i);
        }
    }

    /**
     * Render start makes the background transparent and records that rendering began; the
     * foreground handler clears the mark.
     */
    private void onRenderStart() {
        this.renderStarted = true;
        updateBackground(true);
    }

    /**
     * Runs handleStreamError first, then reports the error. The first attempt in a room cancels
     * the first-pull timer, reports its rate with the mapped code and sends monitor 60013 as a
     * failure; later attempts send 60014.
     */
    private void onPlayerError(int i, int i2) {
        AppLog.debug(TAG, "mobile IFAPlayController->onError");
        handleStreamError(i, i2);
        if (!this.isMvMode && !LiveRoomState.isPlaybackOn()) {
            FxStats.trackEventWithParams3(getActivity(), "fx2_mobile_live_stream_error", "1", String.valueOf(i));
            if (this.isFirstPlay) {
                this.isFirstPlay = false;
                if (ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.isRunning()) {
                    ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.cancelTiming();
                    ApmDataEnum.APM_FIRST_PULL_STREAM_RATE.reportRate("tab", "2", "E2", "01", toErrorCode(i));
                }
                MonitorReporter.report(60013, 0, System.currentTimeMillis() - this.playStartTime, null, null);
            } else {
                MonitorReporter.report(60014, 0, System.currentTimeMillis() - this.playStartTime, null, null);
            }
        }
        if (this.isMvMode) {
            getStatsReporter().stopRecord(false);
        }
    }

    /**
     * Completion in MV mode dispatches 640 and closes the stats record, reconnecting the stats
     * when network is available. In live and replay it goes to playNextOnCompletion. Load timeouts
     * are cancelled either way.
     */
    private void onCompletion() {
        AppLog.debug(TAG, "mobile IFAPlayController->onCompletion");
        if (this.isMvMode) {
            dispatchMessage(obtainMessage(640));
            getStatsReporter().stopRecord(false);
            if (NetworkUtils.isNetworkAvailable(getHostContext())) {
                getStatsReporter().onReconnect();
            }
        } else {
            if (LiveRoomState.isPlaybackOn()) {
                // In replay, completion closes the background timer and stores the elapsed time in
                // backgroundDuration.
                setBackgroundTimer(true);
            }
            playNextOnCompletion();
            if (LiveRoomState.isPreviewEntry()) {
                dispatchMessage(obtainMessage(9210, Boolean.valueOf(false)));
            }
        }
        this.handler.removeCallbacks(this.loadTimeoutTaskA);
        this.handler.removeCallbacks(this.loadTimeoutTaskB);
    }

    /**
     * Stops a playing stream before setting the new source. The first attempt in a room starts the
     * first-pull timer.
     */
    private void startPlayback(String str) {
        if (this.player != null) {
            if (isPlaying()) {
                stopPlay();
            }
            if (this.isFirstPlay) {
                ApmDataEnum.APM_FIRST_PULL_STREAM_TIME.startTiming();
            }
            setPlayerSource(str, false);
        }
    }

    /**
     * Builds PlayerParam for a path and either preloads it or plays it. Playing after a preload
     * takes the preloaded path and switches the stream info to the preloaded line and protocol.
     */
    private void setPlayerSource(String path, boolean preload) {
        LogHelper.info("player", TAG, "setPlayerSource:" + path + ", isPreload=" + preload);
        if (this.player != null) {
            String[] strArr = {null, null};
            PlayerParam playerParam = new PlayerParam();
            playerParam.path = path;
            StreamInfo info = LiveRoomState.getStreamInfo();
            // The preferred-IP rewrite runs for preloads and normal plays, but not for a normal
            // play that follows a preload, which reuses the already rewritten preload path.
            if (preload || !this.preloadMode) {
                this.smartRateAndLine.transformUrlWithTopIP(info, path, strArr);
                // Slot 0 of the rewrite result replaces the path and slot 1 becomes the DNS
                // address; a null slot keeps the default.
                if (strArr != null && strArr.length > 1) {
                    if (strArr[0] != null) {
                        playerParam.path = strArr[0];
                    }
                    if (strArr[1] != null) {
                        playerParam.dnsAddr = strArr[1];
                    }
                }
            }
            playerParam.stuckDataSwitch = this.stuckDataSwitch;
            playerParam.useStuckCache = ServerConfig.isStuckCacheEnabled();
            playerParam.sessionId = (int) LiveRoomState.getSessionId();
            playerParam.preSourceMatchMode = 1;
            // The HTTP proxy may replace the path and streamUrl again, after the IP rewrite.
            applyHttpProxy(playerParam.path, playerParam);
            // preloadMode is updated before branching, so a normal play ends preload mode and
            // completion events count again.
            boolean wasPreloading = this.preloadMode;
            this.preloadMode = preload;
            if (preload) {
                this.preloadPath = playerParam.path;
                this.player.preload(playerParam);
            } else {
                if (wasPreloading && this.preloadPath != null) {
                    playerParam.path = this.preloadPath;
                    if (info != null) {
                        info.switchLines(this.preloadLine);
                        info.switchProtc(this.preloadProtocol);
                    }
                }
                this.preloadPath = null;
                this.playerView.bindPlayer(this.player);
                this.player.setDataSource(playerParam);
                // Message 9103 carries the path given by the caller, not the rewritten one.
                Message message = obtainMessage(9103);
                message.obj = path;
                dispatchMessage(message);
            }
        }
    }

    /**
     * Retry types apply only to the primary player.
     */
    private void setPlayerRetryType(BasePlayer basePlayer, int i) {
        if (basePlayer != null && basePlayer.getType() == 0) {
            ((PrimaryPlayer) basePlayer).setRetryType(i);
        }
    }

    /**
     * Stops the shared player only while it still belongs to this room; otherwise only the log and
     * status change. Either way videoStatus becomes 5.
     */
    public void stopPlay() {
        if (this.playerView != null) {
            if (this.roomId == SinglePlayManager.INSTANCE.getCurrentRoomId()) {
                if (this.playerHelper != null) {
                    this.playerHelper.onStopPlay();
                }
                LogHelper.info("player", TAG, "mobile stopPlay");
                if (this.blockRateTracker != null) {
                    this.blockRateTracker.stop();
                }
                if (this.handler != null) {
                    // Armed load timeouts are removed and disarmed so they cannot show loading
                    // after the stop.
                    if (this.mobileLoadTimeoutArmed && this.loadTimeoutTaskB != null) {
                        this.handler.removeCallbacks(this.loadTimeoutTaskB);
                        this.mobileLoadTimeoutArmed = false;
                    }
                    if (this.loadTimeoutArmed && this.loadTimeoutTaskA != null) {
                        this.handler.removeCallbacks(this.loadTimeoutTaskA);
                        this.loadTimeoutArmed = false;
                    }
                }
                BasePlayer playerManager = this.playerView.getPlayerManager();
                if (playerManager != null) {
                    playerManager.stop();
                }
                if (this.isMvMode) {
                    getStatsReporter().stopRecord(false);
                }
            } else {
                LogHelper.info("player", TAG, "mobile stopPlay--但未执行-》房间号已变更");
            }
        }
        this.videoStatus = 5;
    }

    /**
     * Reads playerView without a null check, so this needs attachView to have run.
     */
    @Override
    public boolean isPlaying() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        return playerManager != null ? playerManager.isPlaying() : false;
    }

    /**
     * True only when the player's play state is 3. handleStreamChangeMessage uses it to avoid
     * reopening a stream that already plays.
     */
    public boolean isPlayingState() {
        boolean playing = false;
        if (this.playerView != null) {
            BasePlayer playerManager = this.playerView.getPlayerManager();
            if (playerManager != null && playerManager.getPlayState() == 3) {
                playing = true;
            }
        }
        return playing;
    }

    /**
     * Transparent only when z is true and a surface exists. Otherwise an explicit colour i is used
     * when non-zero, then the drawable after a first frame, else the default colour.
     */
    public void setPlayerBackground(boolean z, int i) {
        if (z && this.surfaceValid) {
            this.playerView.setBackgroundColor(0);
        } else if (i != 0) {
            this.playerView.setBackgroundColor(getActivity().getResources().getColor(i));
        } else if (this.firstFrameRendered) {
            this.playerView.setBackgroundResource(R.drawable.player_background);
        } else {
            this.playerView.setBackgroundColor(getActivity().getResources().getColor(R.color.player_default_background));
        }
    }

    private void updateBackground(boolean z) {
        setPlayerBackground(z, 0);
    }

    /**
     * Also tells SinglePlayManager, so stopPlay and the event handler can tell which room owns the
     * shared player.
     */
    public void setRoomId(long j) {
        this.roomId = j;
        SinglePlayManager.INSTANCE.setCurrentRoomId(j);
        if (this.streamInfoLoader != null) {
            this.streamInfoLoader.setRoomId(j);
        }
    }

    /**
     * Returns the view to the state of a new room: all retry, error, stop and mode fields cleared,
     * overlays hidden, stream info dropped, then releaseResources clears handler work.
     */
    @Override
    public void resetState() {
        cancelStatusCheck();
        updateBackground(false);
        if (this.isMvMode) {
            getStatsReporter().stopRecord(true);
        }
        this.isFirstPlay = true;
        this.playStartTime = 0L;
        this.isPlayerPrepared = false;
        this.firstPlayingNotified = false;
        this.autoPlayPending = false;
        this.needReload = true;
        this.lastErrorCode = -1;
        this.lastErrorExtra = -1;
        this.hasPlayedOnce = false;
        this.retryIndex = 0;
        this.lastSwitchTime = 0L;
        this.startLoadTime = 0L;
        this.lastPlayTime = 0L;
        this.streamInfo = null;
        this.streamUrl = "";
        this.savedVideoMode = -1;
        this.videoStatus = 0;
        this.closed = false;
        this.pendingStop = false;
        this.stopByPhone = false;
        this.loadTimeoutArmed = false;
        this.mobileLoadTimeoutArmed = false;
        this.bufferTimeoutFired = false;
        this.isMvMode = false;
        this.mMvUrls = null;
        this.autoPlayEnabled = true;
        this.pendingSeekMs = 0L;
        this.resumePositionMs = 0L;
        this.stoppedByFlowDialog = false;
        this.statusFlags = 0;
        if (this.coverView != null) {
            this.coverView.setVisibility(8);
        }
        if (this.maskView != null) {
            this.maskView.setVisibility(8);
        }
        if (this.reloadView != null) {
            this.reloadView.setVisibility(8);
        }
        if (this.backgroundContainer != null) {
            this.backgroundContainer.setVisibility(8);
            this.backgroundView.setBgColor(this.mActivity.getResources().getColor(R.color.player_default_background));
        }
        if (this.playerView != null && this.playerView.getVisibility() != 0) {
            this.playerView.setVisibility(0);
        }
        if (this.toolbarView != null) {
            this.toolbarView.setVisibility(8);
        }
        if (this.controlBarView != null) {
            this.controlBarView.setVisibility(8);
        }
        hideStatusViews();
        // The error panel reference is dropped so the next network error finds the panel by id
        // again.
        this.pcErrorView = null;
        releaseResources();
        this.statsReporter = null;
    }

    /**
     * z true uses full screen: the background container takes the screen with width and height
     * swapped, and the landscape bars show.
     */
    @Override
    public void onScreenOrientationChanged(boolean z) {
        if (this.playerView != null) {
            this.playerView.setScreenOrientation(z);
        }
        if (this.backgroundContainer == null) {
            setupBackgroundView();
        }
        if (this.backgroundContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.backgroundContainer.getLayoutParams();
            if (z) {
                layoutParams.width = this.screenHeight;
                layoutParams.height = this.screenWidth;
                layoutParams.topMargin = 0;
                this.backgroundContainer.setVisibility(0);
                if (this.backgroundView != null) {
                    this.backgroundView.setBgColor(this.mActivity.getResources().getColor(R.color.video_background));
                }
            } else if (!DeviceUtils.isPad() && (this.playerView == null || this.playerView.getContentScale() < 0.75f)) {
                layoutParams.width = UiUtils.getScreenWidth((Context) getActivity());
                layoutParams.height = (int) (UiUtils.getScreenWidth((Context) getActivity()) * 3.0f / 4.0f);
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.title_bar_height) + UiUtils.dipToPx(AppFacade.getApplication(), 10.0f) + UiUtils.getStatusBarHeight(AppFacade.getApplication());
            } else {
                this.backgroundContainer.setVisibility(8);
                if (this.backgroundView != null) {
                    this.backgroundView.setBgColor(this.mActivity.getResources().getColor(R.color.player_default_background));
                }
            }
            this.backgroundContainer.setLayoutParams(layoutParams);
        }
        if (z) {
            if (this.toolbarView != null) {
                this.toolbarView.setVisibility(0);
            }
            if (this.controlBarView != null) {
                this.controlBarView.setVisibility(0);
            }
        } else {
            if (this.toolbarView != null) {
                this.toolbarView.setVisibility(8);
            }
            if (this.controlBarView != null) {
                this.controlBarView.setVisibility(8);
            }
        }
    }

    /**
     * Audio mode: stop hook, then render mode 0.
     */
    public void setAudioMode() {
        AppLog.verbose("setAudioMode");
        onVideoStopped();
        setRenderMode(0);
    }

    public void onSilentStart() {
        setRenderMode(2);
    }

    public void onSilentEnd() {
        setRenderMode(3);
    }

    public int getRenderMode() {
        return this.renderMode;
    }

    public String getStreamUrl() {
        return this.streamUrl;
    }

    public int getCurrentQuality() {
        return this.streamInfo != null ? this.streamInfo.getCurrentQuality() : -1;
    }

    public int getSid() {
        return this.streamInfo != null ? this.streamInfo.getSid() : -1;
    }

    /**
     * Modes 0 and 1 go into renderMode and modes 2 and 3 into playerMode, each passed to the
     * primary player. The secondary player takes only 2 (mute) and 3 (unmute). Without a player
     * nothing is stored.
     */
    public void setRenderMode(int mode) {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null) {
            if (playerManager.getType() == 0) {
                switch (mode) {
                    case 0:
                    case 1:
                        this.renderMode = mode;
                        ((PrimaryPlayer) playerManager).setPlayMode(mode);
                        break;
                    case 2:
                    case 3:
                        this.playerMode = mode;
                        ((PrimaryPlayer) playerManager).setPlayMode(mode);
                        break;
                    default:
                        break;
                }
            } else if (playerManager.getType() == 1) {
                switch (mode) {
                    case 2:
                        this.playerMode = mode;
                        ((SecondaryPlayer) playerManager).mute();
                        break;
                    case 3:
                        this.playerMode = mode;
                        ((SecondaryPlayer) playerManager).unmute();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Captures a frame only while playing and when snapshots are allowed on the device; otherwise
     * the callback gets null at once.
     */
    @Override
    public void captureVideoFrame(final MediaPlayerView.BitmapCallback bitmapCallback) {
        if (this.videoStatus == 2 && !HardDecodeBlacklist.isSnapshotDisabled()) {
            if (this.playerView != null) {
                this.playerView.captureFrame(new PlayerBitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        if (bitmapCallback != null) {
                            bitmapCallback.onBitmapReady(bitmap);
                        } else if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                });
            }
        } else if (bitmapCallback != null) {
            bitmapCallback.onBitmapReady(null);
        }
    }

    @Override
    public int getVideoWidth() {
        return this.videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return this.videoHeight;
    }

    public void setCdnTracking(boolean z) {
        if (this.blockRateTracker != null) {
            this.blockRateTracker.setCdnTracking(z);
        }
    }

    public void onRoomSwitched() {
    }

    /**
     * Handles stream info from StreamInfoLoader. z is success. z2 continues a retry after a
     * refresh: it switches orientation when needed or stores the info and moves to the next
     * address.
     */
    @Override
    public void onStreamInfoResult(boolean z, StreamInfo streamInfo, boolean z2) {
        if (z) {
            if (z2) {
                if (!LiveRoomState.isLandscapeRoom() && !streamInfo.supportVerticalStream()) {
                    StreamSwitchUtil.switchToLandscape(this.mActivity, LiveRoomState.getStarFxId(), streamInfo);
                } else if (LiveRoomState.isLandscapeRoom() && streamInfo != null && !streamInfo.supportHorizontalStream()) {
                    StreamSwitchUtil.switchToPortrait(this.mActivity, LiveRoomState.getStarFxId(), streamInfo);
                } else {
                    LiveRoomState.setStreamInfo(streamInfo);
                    requestNextStream();
                }
            } else if (streamInfo.isOffline() && !KuGouLiveSwitches.isKugouLive()) {
                reportOfflineStatus(false, 5);
            } else if (!LiveRoomState.isLandscapeRoom() && !streamInfo.supportVerticalStream()) {
                StreamSwitchUtil.switchToLandscape(this.mActivity, LiveRoomState.getStarFxId(), streamInfo);
            } else if (LiveRoomState.getStreamInfo() != null && LiveRoomState.getStreamInfo().getOrientation() == 1 && !streamInfo.supportHorizontalStream()) {
                if (this.streamInfoLoader != null && this.streamInfo != null) {
                    this.streamInfoLoader.requestOrientationFallback();
                }
            } else {
                LiveRoomState.setStreamInfo(streamInfo);
                // Otherwise the new info is stored and the stream restarts with a fresh retry run,
                // unless playback was closed or a stop is pending.
                if (!this.closed && !this.pendingStop) {
                    stopPlay();
                    resetPlayTimers();
                    openDefault();
                }
            }
        }
    }

    /**
     * Requests stream info only when nothing plays and no subscribe revisit is active.
     */
    public void reloadStreamInfoIfIdle() {
        if (!isPlaying() && this.streamInfoLoader != null && !LiveRoomState.isSubscribeRevisit()) {
            this.streamInfoLoader.request();
        }
    }

    /**
     * Kugou info events retag the block-rate tracker with tab "5".
     */
    public void onEventMainThread(ShowKgLiveInfoEvent showKgLiveInfoEvent) {
        if (showKgLiveInfoEvent != null && showKgLiveInfoEvent.entity != null && KuGouLiveSwitches.isKugouLive() && this.blockRateTracker != null) {
            this.blockRateTracker.setTab("5");
        }
    }

    public void setStreamType(int i) {
        if (this.playerView != null) {
            this.playerView.setStreamType(i);
        }
    }

    /**
     * Queues one room-status query 2000 ms from now. It is skipped for previews and while a query
     * is pending.
     */
    private void startStatusCheck() {
        if (!this.offlineCheckPending && !LiveRoomState.isPreviewEntry()) {
            this.offlineCheckPending = true;
            if (this.checkOfflineTask == null) {
                this.checkOfflineTask = new Runnable() {
                    @Override
                    public void run() {
                        ViewerVideoViewDelegate.this.checkRoomOffline();
                    }
                };
            }
            this.handler.postDelayed(this.checkOfflineTask, 2000L);
        }
    }

    private void cancelStatusCheck() {
        this.offlineCheckPending = false;
        if (this.checkOfflineTask != null) {
            this.handler.removeCallbacks(this.checkOfflineTask);
        }
    }

    /**
     * Asks the server whether the room is live. The answer counts only if the view is valid and
     * the room has not changed; status 0 while not playing reports the room offline with reason 6.
     */
    private void checkRoomOffline() {
        final long requestRoomId = this.roomId;
        new RoomStatusProtocol(this.mActivity).requestStatus(requestRoomId, new RoomStatusProtocol.RoomStatusListener() {
            @Override
            public void onStatus(int i) {
                if (!ViewerVideoViewDelegate.this.isHostInvalid() && ViewerVideoViewDelegate.this.roomId == requestRoomId) {
                    ViewerVideoViewDelegate.this.offlineCheckPending = false;
                    if (i == 0 && ViewerVideoViewDelegate.this.videoStatus != 2) {
                        EventReporter.onEvent(LiveRoomState.getRoomType() == LiveRoomType.PC ? "fx_live_check_status_offline" : "fx_mobilelive_check_status_offline");
                        ViewerVideoViewDelegate.this.reportOfflineStatus(false, 6);
                    }
                }
            }

            @Override
            public void onFailure() {
                ViewerVideoViewDelegate.this.offlineCheckPending = false;
            }
        });
    }

    /**
     * Previews drop the stream info and dispatch 1117. Other rooms stop the status check, dispatch
     * 1111 with arg1 set from z, and, when enabled, report reason i in the offline event.
     */
    private void reportOfflineStatus(boolean z, int i) {
        if (LiveRoomState.isPreviewEntry()) {
            LiveRoomState.setStreamInfo((StreamInfo) null);
            dispatchMessage(obtainMessage(1117));
        } else {
            cancelStatusCheck();
            dispatchMessage(obtainMessage(1111, z ? 1 : 0, 0));
            if (ServerConfig.isOfflineReportEnabled()) {
                Map map = new HashMap<>();
                StringBuilder sb = new StringBuilder();
                if (this.streamInfo == null) {
                    sb.append("stream=null");
                } else {
                    int quality = VideoQualityManager.getInstance().getCurrentQuality();
                    Object availableRate = this.streamInfo.getAvailableRate();
                    sb.append("status=").append(this.streamInfo.getStatus()).append(",").append("defaultRate=").append(this.streamInfo.defaultQuality()).append(",").append("rates=").append(availableRate == null ? "[]" : availableRate).append(",").append("orientation=").append(this.streamInfo.getOrientation()).append(",").append("stream=").append(this.streamInfo.nextStreamSrc(quality)).append(",").append("cache=").append(LiveRoomState.getStreamInfo()).append(",").append("quality=").append(quality);
                }
                map.put("p3", sb.toString());
                EventReporter.reportEventWithMap(null, "fx_live_offline", this.roomId + "#" + GlobalUserFacade.getUserId(), "" + i, map);
            }
        }
    }

    public void onMvPrepare() {
    }

    /**
     * Enters MV mode with the list, then plays it according to the play mode; an empty or null
     * list does nothing.
     */
    public void playSources(ArrayList<String> arrayList, int i) {
        if (arrayList != null && !arrayList.isEmpty()) {
            startMvPlayback(arrayList, i);
            playByMode(arrayList);
        }
    }

    /**
     * Mode 0 plays only the first URL through playUrl. Modes 1 and 2 load every URL into the
     * secondary player. Other modes play nothing.
     */
    private void playByMode(ArrayList<String> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            switch (this.mPlayMode) {
                case 0:
                    playFirstSource(arrayList);
                    break;
                case 1:
                case 2:
                    playAllSources(arrayList);
                    break;
                default:
                    break;
            }
        }
    }

    private void playFirstSource(ArrayList<String> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            playUrl(arrayList.get(0));
        }
    }

    /**
     * The first URL opens the secondary player and dispatches 465; the rest are appended as extra
     * sources.
     */
    private void playAllSources(ArrayList<String> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == 0) {
                    openUrl(arrayList.get(i), 0L, false);
                    dispatchMessage(obtainMessage(465));
                } else {
                    changeSource(arrayList.get(i), false);
                }
            }
        }
    }

    /**
     * Remembers the current position so the next prepare seeks there, then plays the new list.
     */
    public void playSourcesWithOffset(ArrayList<String> arrayList, int i) {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null) {
            this.pendingSeekMs = playerManager.getCurrentPosition();
            playSources(arrayList, i);
        }
    }

    /**
     * Stores the list and mode for later retries and reopens, clears isClosed, and tags the stats
     * reporter with the MV and star ids.
     */
    public void startMvPlayback(ArrayList<String> arrayList, int i) {
        if (arrayList != null) {
            this.isMvMode = true;
            this.isClosed = false;
            this.mMvUrls = arrayList;
            this.mPlayMode = i;
            getStatsReporter().setMvInfo(LiveRoomState.getMvId(), LiveRoomState.getStarFxId());
        }
    }

    /**
     * Secondary entry also hides the background container and resets its colour.
     */
    public void hidePlayerView() {
        if (this.playerView != null) {
            this.playerView.setVisibility(8);
        }
        if (LiveRoomState.isSecondaryEntry() && this.backgroundContainer != null) {
            this.backgroundContainer.setVisibility(8);
            if (this.backgroundView != null) {
                this.backgroundView.setBgColor(this.mActivity.getResources().getColor(R.color.player_default_background));
            }
        }
    }

    /**
     * Ignores the view argument and clears the player view's listener.
     */
    public void removeTouchListener(View view) {
        if (this.playerView != null) {
            this.playerView.setOnTouchListener(null);
        }
    }

    /**
     * A single tap dispatches 11019 when panel toggling is enabled and a host exists. The detector
     * is attached to the given view and also set as the player view's touch listener.
     */
    public void setTouchListener(View view) {
        if (this.playerView != null) {
            TouchGestureDetector touchGestureDetector = new TouchGestureDetector();
            touchGestureDetector.attach(view, new TouchGestureDetector.TouchGestureCallback() {
                @Override
                public void onSingleTap() {
                    if (LiveRoomState.isPanelToggleEnabled() && ViewerVideoViewDelegate.this.mediaHost != null) {
                        ViewerVideoViewDelegate.this.dispatchMessage(FxBaseHandler.obtainMessage(11019));
                    }
                }
            });
            this.playerView.setOnTouchListener(touchGestureDetector);
        }
    }

    public void setStoppedByFlowDialog(boolean z) {
        this.stoppedByFlowDialog = z;
    }

    public boolean isStoppedByFlowDialog() {
        return this.stoppedByFlowDialog;
    }

    public VideoBlockRateTracker getBlockRateTracker() {
        return this.blockRateTracker;
    }

    /**
     * Stops the current stream and schedules a layout update (message 0) and a reopen (message 1).
     * During preload both run at once.
     */
    @Override
    public void onStreamChange(int i) {
        long openDelay = 1000L;
        CoreLog.debug(TAG, ">>>>>>>> onStreamChange() streamType = " + i + ", mTriggerPreload=" + this.preloadMode);
        setPlayerBackground(false, R.color.player_default_background);
        stopPlay();
        if (this.playerView != null && this.playerView.getVisibility() != 0 && !LiveRoomState.isVideoHidden()) {
            this.playerView.setVisibility(0);
        }
        // Pending messages of both kinds are removed so repeated changes schedule only once.
        this.handler.removeMessages(0);
        this.handler.removeMessages(1);
        // Type 1 waits 1000 ms for both steps. Any other type updates layout at once and reopens
        // after 300 ms.
        long layoutDelay = i == 1 ? 1000L : 0L;
        if (i != 1) {
            openDelay = 300L;
        }
        if (!this.preloadMode) {
            this.handler.sendEmptyMessageDelayed(0, layoutDelay);
            this.handler.sendEmptyMessageDelayed(1, openDelay);
        } else {
            handleLayoutMessage(this);
            handleStreamChangeMessage(this);
        }
    }

    /**
     * Fetches fresh stream info for a room. Callbacks for a room other than the current one are
     * dropped, and failures fall back to playNextOnCompletion.
     */
    private void openRoomStream(final long requestRoomId) {
        LiveRoomState.setPkBoxShown(false);
        StreamSwitchUtil.requestStreamInfoSecondRate(getActivity(), false, this.roomId, new StreamAddrProtocol.StreamAddrListener() {
            @Override
            public void onSuccess(StreamInfo streamInfo, boolean z) {
                if (!ViewerVideoViewDelegate.this.isHostInvalid() && requestRoomId == ViewerVideoViewDelegate.this.roomId) {
                    if (streamInfo == null) {
                        ViewerVideoViewDelegate.this.playNextOnCompletion();
                    } else if (OrientationPrefs.getOrientation(ViewerVideoViewDelegate.this.mActivity, 2) == 1 && streamInfo.supportHorizontalStream()) {
                        streamInfo.switchOrientation(1);
                        ViewerVideoViewDelegate.this.onStreamInfoResult(true, streamInfo, false);
                    } else if (streamInfo.supportVerticalStream()) {
                        EventBusHelper.getInstance().post(new ChangeStreamEvent(streamInfo, true));
                    } else {
                        ViewerVideoViewDelegate.this.onStreamInfoResult(true, streamInfo, false);
                    }
                }
            }

            @Override
            public void onFailure(int i, String str, String str2) {
                if (!ViewerVideoViewDelegate.this.isHostInvalid() && requestRoomId == ViewerVideoViewDelegate.this.roomId) {
                    ViewerVideoViewDelegate.this.playNextOnCompletion();
                }
            }

            @Override
            public void onError() {
                if (!ViewerVideoViewDelegate.this.isHostInvalid() && requestRoomId == ViewerVideoViewDelegate.this.roomId) {
                    ViewerVideoViewDelegate.this.playNextOnCompletion();
                }
            }
        });
    }

    /**
     * Applies stream type 1 for landscape rooms and 2 otherwise.
     */
    private static void handleLayoutMessage(ViewerVideoViewDelegate delegate) {
        if (!delegate.isHostInvalid() && delegate.playerView != null) {
            CoreLog.debug(TAG, new StringBuilder().append(">>>>>>>> handleMsgOfRequestLayout() requestLayout=").append(!LiveRoomState.isLandscapeRoom() ? 2 : 1).toString());
            delegate.setStreamType(LiveRoomState.isLandscapeRoom() ? 1 : 2);
        }
    }

    /**
     * Reopens only when the player is not already in play state 3.
     */
    private static void handleStreamChangeMessage(ViewerVideoViewDelegate delegate) {
        if (!delegate.isHostInvalid() && !delegate.isPlayingState()) {
            delegate.showStatusLoading(false);
            if (delegate.isMvMode) {
                delegate.playByMode(delegate.mMvUrls);
            } else {
                CoreLog.debug(TAG, ">>>>>>>> handleMsgOfOpenStreamChange()");
                delegate.openDefault();
            }
        }
    }

    public void exitMvMode() {
        this.isMvMode = false;
    }

    public long getMvPlayProgress() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        return playerManager != null && playerManager.getType() == 1 ? ((SecondaryPlayer) playerManager).getPlayProgress() : 0L;
    }

    /**
     * Ends replay: stops playback, shows loading without APM, marks replay inactive and dispatches
     * 1113.
     */
    public void onReplayEnded() {
        this.autoPlayEnabled = true;
        this.resumePositionMs = 0L;
        stopPlay();
        showStatusLoading(false);
        PlaybackStateHolder.getInstance().setActive(false);
        dispatchMessage(obtainMessage(1113));
    }

    /**
     * Works only when the secondary player is active. It disables auto play and, for new
     * user-added sources in replay, also records them in the page tracker.
     */
    public void changeSource(String str, boolean z) {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null && playerManager.getType() == 1) {
            this.autoPlayEnabled = false;
            ((SecondaryPlayer) playerManager).addSource(str);
            if (LiveRoomState.isPlaybackOn() && this.playStatsTracker != null && !z) {
                this.playStatsTracker.addItem(str);
            }
        }
    }

    public boolean isAutoPlayEnabled() {
        return this.autoPlayEnabled;
    }

    public boolean isBackgroundTimerActive() {
        return this.isBackgroundTimerActive;
    }

    /**
     * false stores the start time, and a later true stores the duration. Example: false at 10000
     * ms and true at 25000 ms gives 15000.
     */
    public void setBackgroundTimer(boolean z) {
        this.isBackgroundTimerActive = z;
        if (z) {
            this.backgroundDuration = SystemClock.elapsedRealtime() - this.backgroundStartTime;
        } else {
            this.backgroundStartTime = SystemClock.elapsedRealtime();
        }
    }

    public long getBackgroundDuration() {
        return this.backgroundDuration;
    }

    /**
     * Plays a URL on the secondary player from start position j. z marks a source already in the
     * replay tracker, so it is not added again. An empty URL shows load failure with reason 4.
     */
    public void openUrl(String str, long j, boolean z) {
        if (!this.isClosed) {
            if (LiveRoomState.isPlaybackOn() && this.playStatsTracker == null) {
                this.playStatsTracker = new PagedRoomList();
            }
            if (TextUtils.isEmpty(str)) {
                showStatusLoadFail(false, 4);
            } else {
                this.playerView.bindPlayer(this.previewPlayer);
                this.previewPlayer.setSource(str);
                this.resumePositionMs = j;
                this.pendingStop = false;
                this.skipFirstFrame = false;
                if (LiveRoomState.isPlaybackOn() && !z) {
                    this.playStatsTracker.addItem(str);
                }
            }
            // Loading is shown for every open except the first in a room.
            if (this.videoStatus != 0) {
                showStatusLoading(true);
            }
        }
    }

    public boolean isStopByPhone() {
        return this.stopByPhone;
    }

    /**
     * Sets the stream type, then at the next layout pass removes the listener and shows the
     * playing state if the player is playing.
     */
    public void setStreamTypeAfterLayout(int i) {
        this.playerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ViewerVideoViewDelegate.this.playerView != null && ViewerVideoViewDelegate.this.playerView.getViewTreeObserver() != null) {
                    // Before API 16 only the older removal method exists.
                    if (Build.VERSION.SDK_INT >= 16) {
                        ViewerVideoViewDelegate.this.playerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        ViewerVideoViewDelegate.this.playerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    if (ViewerVideoViewDelegate.this.playerView.getPlayerManager() != null && ViewerVideoViewDelegate.this.playerView.getPlayerManager().isPlaying()) {
                        ViewerVideoViewDelegate.this.showStatusPlaying();
                    }
                }
            }
        });
        setStreamType(i);
    }

    /**
     * Tells SmartRateAndLine 1 when the flag is false and 0 when true. A false flag sends app
     * state 3 and param type 1. A true flag sends state 0 and param type 0, saves the mode and
     * switches to audio mode while a stream is open.
     */
    public void onEventMainThread(ForegroundEvent foregroundEvent) {
        AppLog.debug("Foreground", "video foreground " + foregroundEvent.foreground);
        this.smartRateAndLine.setIsInForeground(!foregroundEvent.foreground ? 1 : 0);
        if ((this.player != null || this.previewPlayer != null) && foregroundEvent != null && !LiveRoomState.isVideoHidden()) {
            if (!foregroundEvent.foreground) {
                BasePlayer playerManager = this.playerView.getPlayerManager();
                if (playerManager != null && playerManager.getType() == 0) {
                    ((PrimaryPlayer) playerManager).notifyAppState(3);
                }
                if (this.blockRateTracker != null) {
                    this.blockRateTracker.setParamType(1);
                }
            } else if (!isHostInvalid()) {
                this.renderStarted = false;
                BasePlayer playerManager = this.playerView.getPlayerManager();
                if (playerManager != null && playerManager.getType() == 0) {
                    ((PrimaryPlayer) playerManager).notifyAppState(0);
                }
                if (this.blockRateTracker != null) {
                    this.blockRateTracker.setParamType(0);
                }
                this.savedVideoMode = getRenderMode();
                if (!this.closed && LiveRoomState.getStreamInfo() != null) {
                    setAudioMode();
                    // Marks that audio mode was entered here, so resumeOnForeground restores video
                    // mode.
                    this.wasPlayingBeforeBackground = true;
                }
            }
        }
    }

    /**
     * Restores playback after an interruption. It leaves audio mode or reopens, and clears the
     * login and reason 6 stop marks. It stays stopped while any other stop reason remains.
     */
    private void resumeOnForeground() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (playerManager != null) {
            if (this.wasPlayingBeforeBackground) {
                this.wasPlayingBeforeBackground = false;
                // A primary player still in play mode 1 after the audio switch is stopped and
                // reopened, because switching back in place is not enough here.
                if (!this.closed && isPlaying() && playerManager != null && playerManager.getType() == 0 && ((PrimaryPlayer) playerManager).getPlayMode() == 1) {
                    AppLog.debug("Foreground", "音频模式需要停止播放且重新拉流");
                    setRenderMode(1);
                    stopVideo();
                    updateBackground(false);
                    resumePlayback();
                    this.savedVideoMode = -1;
                    return;
                }
                setRenderMode(1);
            }
            // Runs only after a pause, phone call or foreground switch saved a mode, or a phone
            // stop. Reopening happens only when nothing plays or the stop was phone-caused.
            if (this.savedVideoMode != -1 || this.stopByPhone) {
                if (!isPlaying() || this.stopByPhone) {
                    // Reason 2 is cleared once logged in and reason 6 always. Any other reason
                    // keeps playback stopped.
                    if (isStatusFlag8Set() && GlobalUserFacade.isLogin()) {
                        updateStatusFlag(2, true);
                    }
                    if (isStatusFlag24Set()) {
                        updateStatusFlag(6, true);
                    }
                    if (hasStatusFlags()) {
                        return;
                    }
                    AppLog.info(TAG, "***********ReOpenSource**********");
                    resumePlayback();
                    setRenderMode(1);
                    this.stopByPhone = false;
                }
                // The background turns transparent only for a healthy video stream that plays.
                if (!this.needReload && this.renderMode != 0 && isPlaying()) {
                    updateBackground(true);
                } else {
                    updateBackground(false);
                }
                this.savedVideoMode = -1;
            }
        }
    }

    /**
     * Reopens to pick up the proxy when it is enabled but the current live stream does not use it.
     */
    public void checkNetworkAndReopen() {
        if (HttpRequestClient.getInstance().isProxyEnabled() && !this.isMvMode && !LiveRoomState.isPlaybackOn() && !this.httpProxyActive) {
            stopPlay();
            openDefault();
        }
    }

    /**
     * Routes a live stream through the HTTP proxy when it is enabled. A non-http address is
     * swapped for the http variant of the same quality first. No proxy parameters means a toast
     * and the original address.
     */
    private void applyHttpProxy(String str, PlayerParam playerParam) {
        this.httpProxyActive = false;
        if (!TextUtils.isEmpty(str) && HttpRequestClient.getInstance().isProxyEnabled() && !this.isMvMode && !LiveRoomState.isPlaybackOn() && this.streamInfo != null) {
            if (!str.startsWith("http")) {
                this.streamInfo.switchRate(VideoQualityManager.getInstance().getCurrentQuality());
                this.streamInfo.switchProtc(2);
                String nextStreamSrc = this.streamInfo.nextStreamSrc();
                if (!TextUtils.isEmpty(nextStreamSrc) && nextStreamSrc.startsWith("http")) {
                    HttpProxyParam httpProxyParam = getHttpProxyParam(str);
                    if (httpProxyParam == null) {
                        FxToast.showSafeLong(getActivity(), "免流失败，耗流播放中");
                    } else {
                        playerParam.path = nextStreamSrc;
                        this.streamUrl = nextStreamSrc;
                        playerParam.httpProxyParam = httpProxyParam;
                        this.httpProxyActive = true;
                    }
                } else {
                    // When no http variant exists, load failure with reason 1 is shown.
                    showStatusLoadFail(false, 1);
                }
            } else {
                HttpProxyParam httpProxyParam = getHttpProxyParam(str);
                if (httpProxyParam == null) {
                    FxToast.showSafeLong(getActivity(), "免流失败，耗流播放中");
                } else {
                    playerParam.httpProxyParam = httpProxyParam;
                    this.httpProxyActive = true;
                }
            }
        }
    }

    /**
     * Also updates httpProxyActive from whether parameters were returned.
     */
    public HttpProxyParam getHttpProxyParam(String str) {
        HttpProxyParam httpProxyParam = HttpRequestClient.getInstance().getProxyParam(str);
        if (httpProxyParam != null) {
            this.httpProxyActive = true;
        } else {
            this.httpProxyActive = false;
        }
        return httpProxyParam;
    }

    /**
     * Created once, but the room info and play mode are refreshed on every call.
     */
    private VideoPlayTracker getStatsReporter() {
        if (this.statsReporter == null) {
            this.statsReporter = new VideoPlayTracker(1);
        }
        this.statsReporter.setRoomInfo(LiveRoomState.getSubscribeKugouId(), LiveRoomState.getSubscribeStarId(), this.mPlayMode);
        return this.statsReporter;
    }

    public void onEventMainThread(SoundEffectChangeEvent soundEffectChangeEvent) {
        applySoundEffect();
    }

    /**
     * Sound effects apply only to the primary player while the host is valid.
     */
    private void applySoundEffect() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        if (!isHostInvalid() && playerManager != null && playerManager.getType() == 0) {
            AppFacade.applySoundEffect(this.mActivity, getSoundEffectTarget());
        }
    }

    /**
     * Moves the replay tracker to its next page and plays it: item 0 opens the player, the rest
     * are appended. An empty item is skipped. Returns false when there is no page or nothing was
     * played.
     */
    private boolean playBackupStreams() {
        if (this.playStatsTracker != null && this.playStatsTracker.nextPage()) {
            List<String> items = this.playStatsTracker.getPageItems();
            boolean played = false;
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    String str = items.get(i);
                    if (!TextUtils.isEmpty(str)) {
                        if (i == 0) {
                            openUrl(str, this.playStatsTracker.getStartPosition(), true);
                        } else {
                            changeSource(str, true);
                        }
                        played = true;
                    }
                }
            }
            if (played) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards block-rate reports to SmartRateAndLine together with the current stream info.
     */
    @Override
    public void onBlockRateReport(int i, int i2, int i3, int i4) {
        this.smartRateAndLine.onCDNNetBlockReport(i, i2, i3, i4, LiveRoomState.getStreamInfo());
    }

    @Override
    public int[] getPlayerBlockStats() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        return playerManager != null && playerManager.getType() == 0 ? ((PrimaryPlayer) playerManager).getBlockStats() : null;
    }

    @Override
    public int getBlockCount() {
        BasePlayer playerManager = this.playerView.getPlayerManager();
        return playerManager != null && playerManager.getType() == 0 ? ((PrimaryPlayer) playerManager).getBlockCount() : 0;
    }

    @Override
    public StreamInfo getCurrentStreamInfo() {
        return LiveRoomState.getStreamInfo();
    }

    /**
     * Ignored unless stream info exists and line i, quality i2 and layout i3 are positive. z only
     * updates the selection; otherwise a silent switch restarts the stream.
     */
    @Override
    public void onSmartSwitch(int i, int i2, int i3, boolean z) {
        if (LiveRoomState.getStreamInfo() != null && i2 > 0 && i > 0 && i3 > 0) {
            if (z) {
                VideoQualityManager.getInstance().switchQuality(i2, i, i3, true);
            } else {
                switchQuality(i2, true, "", i, i3, -1);
            }
        }
    }

    @Override
    public void preloadSource(String str, int i, int i2) {
        preloadUrl(str, i, i2);
    }

    @Override
    public void setPreloadEnabled(boolean z) {
        if (this.player != null) {
            this.player.setPreloadEnabled(z);
        }
    }

    @Override
    public boolean isFreeFlowActive() {
        return HttpRequestClient.getInstance().isProxyAvailable();
    }

    @Override
    public int[] getPrimaryBlockStats() {
        return this.player != null ? this.player.getBlockStats() : new int[0];
    }

    /**
     * Stores the line and protocol for the later handover, then preloads the address.
     */
    @Override
    public void preloadUrl(String str, int line, int protocol) {
        this.preloadLine = line;
        this.preloadProtocol = protocol;
        setPlayerSource(str, true);
        if (this.playerHelper != null) {
            this.playerHelper.onPreload();
        }
    }

    /**
     * Leaves preload mode and forgets the path, so the next play uses its own address.
     */
    public void cancelPreload() {
        this.preloadMode = false;
        this.preloadPath = null;
        if (this.player != null) {
            this.player.cancelPreload();
        }
    }

    @Override
    public boolean isPreloading() {
        return this.player != null ? this.player.isPreloading() : false;
    }

    /**
     * Holds the delegate weakly so queued messages do not keep it alive; messages for a collected
     * delegate are dropped.
     */
    private static class ViewerHandler extends Handler {
        private WeakReference<ViewerVideoViewDelegate> viewerRef;

        public ViewerHandler(ViewerVideoViewDelegate delegate) {
            this.viewerRef = new WeakReference<>(delegate);
        }

        @Override
        public void handleMessage(Message message) {
            if (this.viewerRef != null && this.viewerRef.get() != null) {
                ViewerVideoViewDelegate delegate = this.viewerRef.get();
                switch (message.what) {
                    case 0:
                        ViewerVideoViewDelegate.handleLayoutMessage(delegate);
                        break;
                    case 1:
                        ViewerVideoViewDelegate.handleStreamChangeMessage(delegate);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Plays one queued retry address. isIdle is false from schedule until run finishes or reset is
     * called, which stops handleStreamError from queueing a second retry.
     */
    private class StreamRetryTask implements Runnable {
        private String pendingUrl;
        private boolean isIdle = true;

        public void schedule(String url) {
            this.pendingUrl = url;
            this.isIdle = false;
        }

        public void reset() {
            this.isIdle = true;
        }

        /**
         * Plays the address unless it is empty or the host is gone, records the time, and becomes
         * idle again either way.
         */
        @Override
        public void run() {
            if (!TextUtils.isEmpty(this.pendingUrl) && !ViewerVideoViewDelegate.this.isHostInvalid()) {
                ViewerVideoViewDelegate.this.playUrl(this.pendingUrl);
                ViewerVideoViewDelegate.this.lastPlayTime = System.currentTimeMillis();
            }
            this.isIdle = true;
        }
    }
}

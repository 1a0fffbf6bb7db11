/*
 * Drives the two video windows of a PK room: a main window that plays the stream from
 * PkRoomManager's getPkStreamInfo, and a second window that plays the stream from its
 * getMainStreamInfo, along with the loading, tip and info overlays around them. setView builds
 * both PkVideoProxy players and looks up the views. After that, playStream and playGuestStream
 * hand URLs to the windows picked by isMainWindow. Player callbacks are moved onto the UI thread
 * and feed retry logic that replays a URL up to three times, moves to the next source, and finally
 * reports through handlePkError. playState and the pending flags are shared by these callbacks,
 * the handler runnables, the lifecycle methods and a connectivity receiver that may restart both
 * streams when the network returns.
 */
package com.zaltatro.fanxing.media.pkroom.delegate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.media.StreamInfoEntity;
import com.zaltatro.common.player.listener.PlayerListener;
import com.zaltatro.common.player.listener.PlayerListenerAdapter;
import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.media.MediaDelegate;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.presenter.BasePresenter;
import com.zaltatro.fanxing.media.base.throttle.ActionThrottle;
import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.media.mobilelive.endpage.BaseLiveOverlay;
import com.zaltatro.fanxing.media.mobilelive.view.PkGuestPlayerSurfaceView;
import com.zaltatro.fanxing.media.mobilelive.view.PkMainPlayerSurfaceView;
import com.zaltatro.fanxing.media.network.entity.pkroom.PkInfoEntity;
import com.zaltatro.fanxing.media.player.LivePlayer;
import com.zaltatro.fanxing.media.pkroom.view.RoomLoadingLayout;
import com.zaltatro.fanxing.media.pkroom.roomstate.PkRoomManager;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class PkRoomDelegate extends BaseLiveOverlay implements MediaDelegate {

    /**
     * Receives the string code passed to notifyStreamSource: "0" once the main stream is prepared
     * and "1" when handlePkError reports a failure.
     */
    interface StreamSourceListener {
        void onStreamSource(String stateCode);
    }

    /**
     * Target of notifyStreamSource; nothing is sent while it is null.
     */
    private StreamSourceListener listener;
    private boolean adShown = false;
    /**
     * Counts replays of the current guest URL. At values 0 to 2 another replay is allowed and
     * picks the matching retryDelays entry; the count is reset to 0 when moving to the next guest
     * source.
     */
    private int guestRetryIndex = 0;
    /**
     * Set by setSuspended. When true, onResume skips restoring playback while GlobalUser reports
     * no positive id.
     */
    private boolean requiresLogin = false;
    private ImageView mainStatusIconSecondary;
    private ImageView mainStatusIcon;
    private View loadingContainer;
    private View guestInfoContainer;
    private ImageView guestStatusIcon;
    private TextView guestStatusText;
    private RoomLoadingLayout loadingLayout;
    private TextView loadingText;
    private RelativeLayout pkContainer;
    private LinearLayout tipLayout;
    private View playerBar;
    /**
     * Set true only by startPlayback once the main window reports playing, and cleared by
     * restorePlayback; it gates onPlayRequested, onStopRequested, onResume and reconnectIfNeeded.
     */
    private boolean playing;
    /**
     * Last URL accepted by playStream. Main error and completion handling replay it, and an empty
     * value makes handleMainError report through handlePkError instead.
     */
    private String mainStreamUrl = "";
    private String guestStreamUrl = "";
    private View mainInfoContainer;
    /**
     * Set when startPlayback runs while the main window is not playing. The next main onPrepared
     * then calls startPlayback again instead of play, and reconnectIfNeeded does nothing while it
     * is set.
     */
    private boolean pendingResume;
    private boolean firstConnectivity = true;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Prevents registering the receiver twice and unregistering one that was never registered.
     */
    private boolean receiverRegistered;
    private boolean closedByUser;
    /**
     * Shared by handleMainError and retryMainStream. Values 0, 1 and 2 allow a replay; at 3 the
     * error path moves to the next source while the completion path gives up. handleMainRendered
     * resets it to 0.
     */
    private int retryIndex;
    private LiveStreamInfo streamInfo;
    /**
     * Volatile because handleStatusCode sets it from the onInfo callback, which is not moved onto
     * the UI thread, while the retry runnables read it on the main looper.
     */
    private volatile boolean mainRetryPending;

    private volatile boolean guestRetryPending;
    /**
     * Set when a delayed retry runnable shows the tip layout. resumeRunnable switches back to the
     * playing view only while it is set, so a stall that clears within 3 seconds changes nothing
     * on screen.
     */
    private volatile boolean switchPending;
    /**
     * Holds "0" after a main prepare, "1" after a reported failure, and "2" after a tap on the
     * offline failure view.
     */
    private String pkStateCode = "0";
    /**
     * 0 after resetToIdle, 1 while the tip layout is shown, 2 once playing, 3 for the offline
     * failure view, 4 for an error while online.
     */
    private int playState = 0;
    private int mode = 1;
    private int maxRetryCount = 3;
    private boolean hasStarted = false;
    private String currentUrl = "";
    /**
     * True until the first prepare or error of either window, or the first main frame; it gates
     * messages 1105 and 1106.
     */
    private boolean firstLoad = true;
    /**
     * Filled by setView with the main-surface proxy at 0 and the other at 1. The loops below
     * dereference every slot, so setView must run before any of them.
     */
    PkVideo[] pkPlayers = new PkVideo[2];
    /**
     * The LivePlayer attached to each proxy, in the same order; resumeGuestOnPlay updates slot 1
     * directly.
     */
    LivePlayer[] players = new LivePlayer[2];
    /**
     * Indexed by retryIndex or guestRetryIndex from 0 to 2 and passed to setVolumeOnAll before
     * each replay, so the first, second and third replay pass 10, 6 and 10.
     */
    private int[] retryDelays = {10, 6, 10};
    /**
     * -1 means no mode is saved. onPause and onPlayRequested save getMode, and onResume consumes
     * it.
     */
    private int pendingMode = -1;
    private boolean resumeOnReconnect = false;
    /**
     * Epoch milliseconds of the last playStream call that reached URL validation.
     */
    private long lastSwitchTime = 0;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only reschedules itself every 60 seconds. Each window's onPrepared restarts the cycle and
     * onDestroy removes it.
     */
    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            if (PkRoomDelegate.this.handler != null) {
                PkRoomDelegate.this.handler.postDelayed(this, 60000L);
            }
        }
    };
    /**
     * Runs 3 seconds after a main info code 0. If no code 1 cleared mainRetryPending in between
     * and no tip is showing yet, it shows the tip layout and sets switchPending.
     */
    private Runnable mainRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can fire after the screen closes, so no view work is done once the
            // activity is null or finishing.
            if (PkRoomDelegate.this.activity == null || PkRoomDelegate.this.activity.isFinishing()) {
                return;
            }
            if (PkRoomDelegate.this.mainRetryPending && !PkRoomDelegate.this.switchPending) {
                PkRoomDelegate.this.showPlayingState(true);
                PkRoomDelegate.this.mainRetryPending = false;
                PkRoomDelegate.this.switchPending = true;
            }
        }
    };
    /**
     * Same as mainRetryRunnable but armed by code 7 and cleared by code 8; both share
     * switchPending, so only one of them raises the tip per stall.
     */
    private Runnable guestRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (PkRoomDelegate.this.activity == null || PkRoomDelegate.this.activity.isFinishing()) {
                return;
            }
            if (PkRoomDelegate.this.guestRetryPending && !PkRoomDelegate.this.switchPending) {
                PkRoomDelegate.this.showPlayingState(true);
                PkRoomDelegate.this.guestRetryPending = false;
                PkRoomDelegate.this.switchPending = true;
            }
        }
    };
    /**
     * Posted on code 1 or 8. It switches to the playing view only when a retry runnable had
     * already shown the tip.
     */
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (PkRoomDelegate.this.activity == null || PkRoomDelegate.this.activity.isFinishing()) {
                return;
            }
            if (PkRoomDelegate.this.switchPending) {
                PkRoomDelegate.this.showPlaying();
                PkRoomDelegate.this.switchPending = false;
            }
        }
    };
    /**
     * Re-posts the first-frame callback onto the UI thread, where onMainFirstFrame changes views.
     */
    private PlayController.OnFirstFrameRenderListener mainFirstFrameListener = new PlayController.OnFirstFrameRenderListener() {
        public void onRendered(final PlayController playController) {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PkRoomDelegate.this.onMainFirstFrame(playController);
                }
            });
        }
    };
    private PlayController.OnFirstFrameRenderListener guestFirstFrameListener = new PlayController.OnFirstFrameRenderListener() {
        public void onRendered(final PlayController playController) {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PkRoomDelegate.this.onGuestFirstFrame(playController);
                }
            });
        }
    };

    /**
     * Left empty; connectivity changes are handled by connectivityReceiver.
     */
    public void onNetworkChanged(NetworkInfo networkInfo) {
    }

    /**
     * Registers the connectivity receiver straight away; onDestroy unregisters it.
     */
    public PkRoomDelegate(Activity activity) {
        super(activity);
        registerConnectivityReceiver();
    }

    private void notifyStreamSource(String stateCode) {
        if (this.listener != null) {
            this.listener.onStreamSource(stateCode);
        }
    }

    /**
     * Reacts only to the guest info pair of what 2 with extra 3, and then sets state 2 on the
     * guest LivePlayer. Every other pair is ignored.
     */
    private void resumeGuestOnPlay(int what, int extra) {
        if (what != 2 || extra != 3) {
            return;
        }
        if (this.players[1] != null) {
            this.players[1].updateState(2);
        }
    }

    /**
     * The base class takes the view first, then the players and views are built. Only after that
     * can setupClickListeners find the windows in pkPlayers.
     */
    @Override
    public void setView(View view) {
        super.setView(view);
        cancelViewAnimation(view);
        setupClickListeners();
    }

    /**
     * Builds the two players, looks up every overlay view, and sizes the PK container.
     */
    private void cancelViewAnimation(View view) {
        this.pkContainer = (RelativeLayout) view.findViewById(R.id.a4);
        if (this.pkContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.pkContainer.getLayoutParams();
            // Height is three quarters of the screen height, truncated; for example 1920 px gives
            // 1440 px. The top margin is 64 dp plus the status bar height.
            layoutParams.height = (int) (NetworkStateUtils.getScreenHeight(this.activity) * 0.75d);
            layoutParams.topMargin = DimenUtils.dp2px(KGCommonApplication.getContext(), 64.0f) + NetworkStateUtils.getStatusBarHeight(KGCommonApplication.getContext());
            this.pkContainer.setLayoutParams(layoutParams);
        }
        PkMainPlayerSurfaceView pkMainPlayerSurfaceView = (PkMainPlayerSurfaceView) view.findViewById(R.id.u);
        PkGuestPlayerSurfaceView pkGuestPlayerSurfaceView = (PkGuestPlayerSurfaceView) view.findViewById(R.id.ag);
        // Both LivePlayers ignore stream info callbacks.
        this.players[0] = new LivePlayer() {
            @Override
            public void onStreamInfo(StreamInfoEntity streamInfoEntity) {
            }
        };
        this.players[1] = new LivePlayer() {
            @Override
            public void onStreamInfo(StreamInfoEntity streamInfoEntity) {
            }
        };
        // The third argument is true for the proxy on the main surface and false for the one on
        // the guest surface.
        PkVideoProxy mainVideoProxy = new PkVideoProxy(this.activity, this, true);
        PkVideoProxy guestVideoProxy = new PkVideoProxy(this.activity, this, false);
        mainVideoProxy.attach(pkMainPlayerSurfaceView, this.players[0], this.mainFirstFrameListener, this.mainPlayerListener);
        guestVideoProxy.attach(pkGuestPlayerSurfaceView, this.players[1], this.guestFirstFrameListener, this.guestPlayerListener);
        this.pkPlayers[0] = mainVideoProxy;
        this.pkPlayers[1] = guestVideoProxy;
        this.loadingContainer = view.findViewById(R.id.a7);
        this.mainStatusIcon = (ImageView) view.findViewById(R.id.a8);
        this.loadingLayout = (RoomLoadingLayout) this.loadingContainer.findViewById(R.id.a9);
        this.loadingText = (TextView) this.loadingContainer.findViewById(R.id.a_);
        this.tipLayout = (LinearLayout) view.findViewById(R.id.ad);
        this.playerBar = view.findViewById(R.id.ak);
        this.mainInfoContainer = view.findViewById(R.id.aa);
        this.mainStatusIconSecondary = (ImageView) this.mainInfoContainer.findViewById(R.id.ab);
        this.guestInfoContainer = view.findViewById(R.id.ah);
        this.guestStatusIcon = (ImageView) this.guestInfoContainer.findViewById(R.id.ai);
        this.guestStatusText = (TextView) this.guestInfoContainer.findViewById(R.id.aj);
        // Returns false, so long presses are not consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // A tap always dispatches message 1100. It then restarts the main stream from state 4 only
        // when the error was not closedByUser, or from the offline state 3, where pkStateCode also
        // becomes "2".
        this.loadingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkRoomDelegate.this.requestPkRetry();
                if (PkRoomDelegate.this.playState == 4) {
                    if (!PkRoomDelegate.this.closedByUser) {
                        PkRoomDelegate.this.switchToStreamInfo();
                        return;
                    }
                    return;
                }
                if (PkRoomDelegate.this.playState == 3) {
                    PkRoomDelegate.this.switchToStreamInfo();
                    PkRoomDelegate.this.pkStateCode = "2";
                }
            }
        });
    }

    /**
     * Main-window taps dispatch 1100 and guest-window taps dispatch 6002, both rate-limited by
     * ActionThrottle.tryAcquire. A role with no matching window gets no listener.
     */
    private void setupClickListeners() {
        PkVideo pkVideoFindActivePlayer = findActivePlayer();
        if (pkVideoFindActivePlayer != null) {
            pkVideoFindActivePlayer.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ActionThrottle.tryAcquire()) {
                        PkRoomDelegate.this.requestPkRetry();
                    }
                }
            });
        }
        PkVideo pkVideoFindFreePlayer = findFreePlayer();
        if (pkVideoFindFreePlayer != null) {
            pkVideoFindFreePlayer.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ActionThrottle.tryAcquire()) {
                        PkRoomDelegate.this.dispatchMessage(BasePresenter.obtainMessage(6002));
                    }
                }
            });
        }
    }

    /**
     * Returns the first window whose isMainWindow is false, or null when every window is main;
     * callers here dereference the result without a check.
     */
    private PkVideo findFreePlayer() {
        for (PkVideo pkVideo : this.pkPlayers) {
            if (!pkVideo.isMainWindow()) {
                return pkVideo;
            }
        }
        return null;
    }

    /**
     * Returns the first window whose isMainWindow is true, or null when none is.
     */
    private PkVideo findActivePlayer() {
        for (PkVideo pkVideo : this.pkPlayers) {
            if (pkVideo.isMainWindow()) {
                return pkVideo;
            }
        }
        return null;
    }

    /**
     * actType 1 selects one icon set and any other value the other set. In both cases the two main
     * status icons get the same drawable.
     */
    public void applyPkInfo(PkInfoEntity pkInfoEntity) {
        if (pkInfoEntity.actType == 1) {
            this.mainStatusIconSecondary.setImageResource(R.drawable.j);
            this.guestStatusIcon.setImageResource(R.drawable.m);
            this.mainStatusIcon.setImageResource(R.drawable.j);
        } else {
            this.mainStatusIconSecondary.setImageResource(R.drawable.k);
            this.guestStatusIcon.setImageResource(R.drawable.l);
            this.mainStatusIcon.setImageResource(R.drawable.k);
        }
    }

    /**
     * State 0 makes handleStatusCode ignore info events and stops playStream from showing the tip
     * layout.
     */
    public void resetToIdle() {
        this.playState = 0;
        showLoading(true);
        this.loadingText.setText(R.string.h);
        this.tipLayout.setVisibility(8);
    }

    /**
     * Message 1100 is what both retry taps send.
     */
    private void requestPkRetry() {
        dispatchMessage(obtainMessage(1100));
    }

    public void pauseAllPlayers() {
        for (PkVideo pkVideo : this.pkPlayers) {
            pkVideo.pause();
        }
    }

    public void resumeAllPlayers() {
        for (PkVideo pkVideo : this.pkPlayers) {
            pkVideo.resume();
        }
    }

    public void setSuspended(boolean requiresLogin) {
        this.requiresLogin = requiresLogin;
    }

    /**
     * Acts only when a mode was saved. Playback is restored with that mode if playing is set, the
     * main window is not actually playing and resumeOnReconnect is set. A login-required room with
     * no positive user id returns early and leaves pendingMode in place, so the next onResume
     * tries again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingMode != -1) {
            if (this.playing && !getHost() && this.resumeOnReconnect) {
                if (this.requiresLogin && GlobalUser.getKugouId() <= 0) {
                    return;
                }
                restorePlayback();
                setModeOnActive(this.pendingMode);
                this.resumeOnReconnect = false;
            }
            // Transparency is turned off on both windows when mode is 0 or the main window is not
            // playing.
            if (this.mode == 0 || !getHost()) {
                setAllMuted(false);
            }
            this.pendingMode = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving the mode is what tells onResume that a pause happened.
        this.pendingMode = getMode();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Cancels the delayed retry and resume runnables, releases both windows, unregisters the
     * receiver and stops the keep-alive cycle.
     */
    @Override
    public void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.mainRetryRunnable);
            this.handler.removeCallbacks(this.guestRetryRunnable);
            this.handler.removeCallbacks(this.resumeRunnable);
        }
        super.onDestroy();
        for (PkVideo pkVideo : this.pkPlayers) {
            pkVideo.release();
        }
        unregisterConnectivityReceiver();
        this.handler.removeCallbacks(this.keepAliveRunnable);
    }

    /**
     * When not yet playing, marks playback for restoring later through onPlayResumed or onResume
     * and saves the current mode for that.
     */
    public void onPlayRequested() {
        if (!this.playing) {
            this.resumeOnReconnect = true;
            this.pendingMode = getMode();
        }
        startPlayback();
    }

    /**
     * Restores playback and reapplies the saved mode once, then clears the flag so later calls do
     * nothing.
     */
    public void onPlayResumed() {
        if (this.resumeOnReconnect) {
            restorePlayback();
            setModeOnActive(this.pendingMode);
            this.resumeOnReconnect = false;
        }
    }

    public void setResumeOnReconnect(boolean resumeOnReconnect) {
        this.resumeOnReconnect = resumeOnReconnect;
    }

    /**
     * A successful prepare resets the main retry counter. If startPlayback was deferred because
     * the main window was not playing, it is tried again now; otherwise state code "0" is sent and
     * the main window plays.
     */
    private void handleMainRendered() {
        this.retryIndex = 0;
        if (this.pendingResume) {
            this.pendingResume = false;
            startPlayback();
        } else {
            this.pkStateCode = "0";
            notifyStreamSource(this.pkStateCode);
            findActivePlayer().play();
        }
    }

    /**
     * 1105 is dispatched only while firstLoad is still true. Prepares and errors also clear that
     * flag, so this fires only if the first main frame arrives before any of them.
     */
    private void handleFirstFrame() {
        findActivePlayer().setTransparent(true);
        showPlaying();
        hideLoadingBar();
        if (this.firstLoad) {
            this.firstLoad = false;
            dispatchMessage(obtainMessage(1105));
        }
    }

    /**
     * Runs on main completion. It drops the cached info for the room, then replays the same URL
     * while retryIndex is 0 to 2. For example, the fourth completion without a successful prepare
     * in between finds retryIndex at 3 and reports handlePkError(true, 5).
     */
    private void retryMainStream() {
        if (this.streamInfo != null) {
            StreamInfoCache.getInstance().remove(this.streamInfo.getRoomid());
        }
        if (this.retryIndex <= 2) {
            setVolumeOnAll(this.retryDelays[this.retryIndex]);
            this.retryIndex++;
            playStream(this.mainStreamUrl);
            return;
        }
        handlePkError(true, 5);
    }

    /**
     * Maps info codes: 0 and 7 start a 3-second wait for the main or guest window, and 1 and 8
     * cancel that wait and post resumeRunnable. While playState is 0 every code is ignored.
     */
    private void handleStatusCode(int what) {
        if (this.playState == 0) {
            return;
        }
        if (what == 0) {
            this.mainRetryPending = true;
            // The 3-second delay gives a short stall time to clear before the tip layout appears.
            this.handler.postDelayed(this.mainRetryRunnable, 3000L);
        } else if (what == 7) {
            this.guestRetryPending = true;
            this.handler.postDelayed(this.guestRetryRunnable, 3000L);
        } else if (what == 1) {
            this.mainRetryPending = false;
            this.handler.removeCallbacks(this.mainRetryRunnable);
            this.handler.post(this.resumeRunnable);
        } else if (what == 8) {
            this.guestRetryPending = false;
            this.handler.removeCallbacks(this.guestRetryRunnable);
            this.handler.post(this.resumeRunnable);
        }
    }

    /**
     * Codes 5, 7, 2, 4 and 9 replay the current URL, code 6 skips straight to the next source, and
     * any other code only drops the cached info. For example, with retryIndex at 3, code 5 resets
     * the counter and plays nextStreamSrc, or reports handlePkError(false, 5) when no source is
     * left.
     */
    private void handleMainError(int what, int extra) {
        if (this.streamInfo != null) {
            StreamInfoCache.getInstance().remove(this.streamInfo.getRoomid());
        }
        if (what == 5 || what == 7 || what == 2 || what == 4 || what == 9) {
            // With no URL or no stream info there is nothing to replay, so the failure is reported
            // with closedByUser true and code 6.
            if (!TextUtils.isEmpty(this.mainStreamUrl) && this.streamInfo != null) {
                if (this.retryIndex <= 2) {
                    setVolumeOnAll(this.retryDelays[this.retryIndex]);
                    this.retryIndex++;
                    playStream(this.mainStreamUrl);
                } else {
                    // retries on the current source are used up, move on to the next one
                    this.retryIndex = 0;
                    String nextStreamSrc = this.streamInfo.nextStreamSrc();
                    if (!TextUtils.isEmpty(nextStreamSrc)) {
                        playStream(nextStreamSrc);
                    } else {
                        handlePkError(false, what);
                    }
                }
            } else {
                handlePkError(true, 6);
            }
        }
        // Code 6 is not in the set above, so at most one of the two branches runs for an error.
        if (what == 6 && this.streamInfo != null) {
            String nextStreamSrc = this.streamInfo.nextStreamSrc();
            if (!TextUtils.isEmpty(nextStreamSrc)) {
                this.retryIndex = 0;
                setVolumeOnAll(this.retryDelays[this.retryIndex]);
                playStream(nextStreamSrc);
            } else {
                handlePkError(true, what);
            }
        }
    }

    /**
     * Every callback except onInfo and onMessage is moved onto the UI thread before touching
     * state.
     */
    private PlayerListener mainPlayerListener = new PlayerListenerAdapter() {
        public void onError(final int what, final int extra) throws RemoteException {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PkRoomDelegate.this.handleMainError(what, extra);
                    // Clearing the flag after the handler runs means only an error during the
                    // first load makes handlePkError dispatch 1106.
                    if (PkRoomDelegate.this.firstLoad) {
                        PkRoomDelegate.this.firstLoad = false;
                    }
                }
            });
        }

        public void onPrepared() throws RemoteException {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PkRoomDelegate.this.handleMainRendered();
                    if (PkRoomDelegate.this.firstLoad) {
                        PkRoomDelegate.this.firstLoad = false;
                    }
                    // Restarts the 60-second keep-alive cycle from this prepare.
                    if (PkRoomDelegate.this.handler != null) {
                        PkRoomDelegate.this.handler.removeCallbacks(PkRoomDelegate.this.keepAliveRunnable);
                        PkRoomDelegate.this.handler.postDelayed(PkRoomDelegate.this.keepAliveRunnable, 60000L);
                    }
                }
            });
        }

        public void onCompletion() throws RemoteException {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PkRoomDelegate.this.retryMainStream();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) throws RemoteException {
            super.onInfo(what, extra);
            // Not moved to the UI thread; handleStatusCode leaves its view work to runnables on
            // the main-looper handler.
            PkRoomDelegate.this.handleStatusCode(what);
        }

        @Override
        public void onMessage(int what, int extra, String message) throws RemoteException {
            super.onMessage(what, extra, message);
            AppLog.debug("PkVideoViewDelegate", message);
        }
    };

    private PlayerListener guestPlayerListener = new PlayerListenerAdapter() {
        public void onError(final int what, final int extra) throws RemoteException {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PkRoomDelegate.this.handleGuestError(what, extra);
                    if (PkRoomDelegate.this.firstLoad) {
                        PkRoomDelegate.this.firstLoad = false;
                    }
                }
            });
        }

        public void onPrepared() throws RemoteException {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PkRoomDelegate.this.handleGuestRendered();
                    if (PkRoomDelegate.this.firstLoad) {
                        PkRoomDelegate.this.firstLoad = false;
                    }
                    if (PkRoomDelegate.this.handler != null) {
                        PkRoomDelegate.this.handler.removeCallbacks(PkRoomDelegate.this.keepAliveRunnable);
                        PkRoomDelegate.this.handler.postDelayed(PkRoomDelegate.this.keepAliveRunnable, 60000L);
                    }
                }
            });
        }

        public void onCompletion() throws RemoteException {
            PkRoomDelegate.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only drops the cached guest info. Unlike the main window, completion does
                    // not replay the guest stream.
                    LiveStreamInfo guestStreamInfo = PkRoomManager.INSTANCE.getMainStreamInfo();
                    if (guestStreamInfo != null) {
                        StreamInfoCache.getInstance().remove(guestStreamInfo.getRoomid());
                    }
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) throws RemoteException {
            super.onInfo(what, extra);
            PkRoomDelegate.this.resumeGuestOnPlay(what, extra);
        }

        @Override
        public void onMessage(int what, int extra, String message) throws RemoteException {
            super.onMessage(what, extra, message);
        }
    };

    /**
     * closedByUser is stored in the field of that name, which later blocks the tap-to-retry in
     * state 4. When offline the failed view is shown instead, so playState becomes 3, not 4.
     */
    public void handlePkError(boolean closedByUser, int errorCode) {
        this.closedByUser = closedByUser;
        // Online the error view is state 4 with text only. closedByUser dispatches 1111 and shows
        // the main info container; otherwise the failure text is shown and state code "1" is sent.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.playState = 4;
            showLoading(false);
            this.tipLayout.setVisibility(8);
            if (closedByUser) {
                dispatchMessage(obtainMessage(1111));
                showConnecting();
            } else {
                this.loadingText.setText(R.string.g);
                this.pkStateCode = "1";
                notifyStreamSource("1");
            }
            setAllMuted(false);
            if (this.firstLoad) {
                // 1106 carries the error code and is sent only while firstLoad is still true.
                dispatchMessage(obtainMessage(1106, Integer.valueOf(errorCode)));
                return;
            }
            return;
        }
        showFailed();
        this.pkStateCode = "1";
        notifyStreamSource("1");
    }

    /**
     * Null info or status 0 leaves the main window idle, showing the info container and a loading
     * area without the spinner. Otherwise the source list is rewound and its first source is
     * played.
     */
    public void switchToStreamInfo() {
        this.streamInfo = PkRoomManager.INSTANCE.getPkStreamInfo();
        if (this.streamInfo == null || this.streamInfo.getStatus() == 0) {
            showConnecting();
            showLoading(false);
        } else {
            this.streamInfo.rewind();
            playStream(this.streamInfo.nextStreamSrc());
        }
    }

    public void playStream(String url) {
        if (!EnvironmentConfig.isPlaybackAllowed()) {
            startPlayback();
            return;
        }
        if (TextUtils.isEmpty(url) || !(url.startsWith("rtmp://") || url.startsWith("http://"))) {
            handlePkError(true, 2);
        } else {
            // mainStreamUrl changes only for an accepted URL, so retries replay the last valid
            // one.
            setStreamOnActive(url);
            this.mainStreamUrl = url;
            this.pendingResume = false;
            if (this.playState != 0) {
                showPlayingState(true);
            }
        }
        this.lastSwitchTime = System.currentTimeMillis();
    }

    /**
     * Like onPlayRequested, but no mode is saved.
     */
    public void onStopRequested() {
        if (!this.playing) {
            this.resumeOnReconnect = true;
        }
        startPlayback();
    }

    /**
     * Only when the main window is already playing are all windows stopped and resumed and playing
     * set; otherwise pendingResume defers the call to the next main onPrepared. Transparency is
     * cleared in both cases.
     */
    public void startPlayback() {
        if (getHost()) {
            releaseAllPlayers();
            resumeAllPlayers();
            this.playing = true;
        } else {
            this.pendingResume = true;
        }
        setAllMuted(false);
    }

    /**
     * Clears playing, pauses both windows and restarts the main stream from its first source. The
     * guest window replays its last URL only if one is stored.
     */
    public void restorePlayback() {
        this.playing = false;
        pauseAllPlayers();
        switchToStreamInfo();
        if (!TextUtils.isEmpty(this.guestStreamUrl)) {
            playGuestStream(this.guestStreamUrl);
        }
    }

    public void hideLoading() {
        this.loadingContainer.setVisibility(8);
        this.loadingLayout.hide();
    }

    /**
     * The container is always made visible. showSpinner only chooses between showing the spinner
     * and showing just the text.
     */
    public void showLoading(boolean showSpinner) {
        this.loadingContainer.setVisibility(0);
        if (showSpinner) {
            this.loadingLayout.setVisibility(0);
            this.loadingLayout.show();
        } else {
            this.loadingLayout.setVisibility(8);
            this.loadingLayout.hide();
        }
    }

    /**
     * Message 104 is dispatched every time the playing view is entered.
     */
    public void showPlaying() {
        this.playState = 2;
        dispatchMessage(obtainMessage(104));
        hideLoading();
        this.tipLayout.setVisibility(8);
    }

    /**
     * Whatever the argument, enters state 1 with loading hidden and the tip layout shown.
     */
    public void showPlayingState(boolean z) {
        this.playState = 1;
        hideLoading();
        this.tipLayout.setVisibility(0);
    }

    /**
     * State 3 is what the loading-area tap checks to restart from the offline failure.
     */
    public void showFailed() {
        this.playState = 3;
        showLoading(false);
        this.tipLayout.setVisibility(8);
        this.loadingText.setText(R.string.r);
        setAllMuted(false);
    }

    /**
     * Clears the loading text and shows the main info container; the first main frame hides that
     * container again through hideLoadingBar.
     */
    public void showConnecting() {
        this.loadingText.setText("");
        this.mainInfoContainer.setVisibility(0);
    }

    public void hideLoadingBar() {
        this.mainInfoContainer.setVisibility(8);
    }

    public void showGuestInfo() {
        this.guestStatusText.setVisibility(0);
        this.guestInfoContainer.setVisibility(0);
    }

    public void hideGuestInfo() {
        this.guestInfoContainer.setVisibility(8);
    }

    private void onMainFirstFrame(PlayController playController) {
        handleFirstFrame();
    }

    public void stopAllPlayersVisual() {
        for (PkVideo pkVideo : this.pkPlayers) {
            pkVideo.destroy();
        }
    }

    /**
     * Once the guest renders, its overlay is hidden, its window turns transparent and the player
     * bar becomes invisible.
     */
    private void onGuestFirstFrame(PlayController playController) {
        findFreePlayer().setTransparent(true);
        hideGuestInfo();
        setPlayerBarVisible(false);
    }

    /**
     * Like the main window: these codes retry the current guest source up to three times, then
     * move on to the next one. A null guest info leaves only the player bar change done.
     */
    private void handleGuestError(int what, int extra) {
        // The bar is shown on every guest error, before the null check.
        setPlayerBarVisible(true);
        LiveStreamInfo guestStreamInfo = PkRoomManager.INSTANCE.getMainStreamInfo();
        if (guestStreamInfo == null) {
            return;
        }
        StreamInfoCache.getInstance().remove(guestStreamInfo.getRoomid());
        if (what == 5 || what == 7 || what == 2 || what == 4 || what == 9) {
            String guestUrl = this.guestStreamUrl;
            if (!TextUtils.isEmpty(guestUrl)) {
                if (this.guestRetryIndex <= 2) {
                    setVolumeOnAll(this.retryDelays[this.guestRetryIndex]);
                    this.guestRetryIndex++;
                    playGuestStream(guestUrl);
                } else {
                    // Unlike the main window, running out of guest sources reports no error; the
                    // guest window is left as it is.
                    this.guestRetryIndex = 0;
                    String nextStreamSrc = guestStreamInfo.nextStreamSrc();
                    if (!TextUtils.isEmpty(nextStreamSrc)) {
                        playGuestStream(nextStreamSrc);
                    }
                }
            }
        }
        if (what == 6) {
            String nextStreamSrc = guestStreamInfo.nextStreamSrc();
            if (!TextUtils.isEmpty(nextStreamSrc)) {
                this.guestRetryIndex = 0;
                setVolumeOnAll(this.retryDelays[this.guestRetryIndex]);
                playGuestStream(nextStreamSrc);
            }
        }
    }

    /**
     * Starts the guest window on prepare and shows the player bar until the first guest frame
     * hides it.
     */
    private void handleGuestRendered() {
        findFreePlayer().play();
        setPlayerBarVisible(true);
    }

    /**
     * Plays the URL on each window whose isMainWindow is true; the guest window is fed only
     * through playGuestStream.
     */
    public void setStreamOnActive(String url) {
        for (PkVideo pkVideo : this.pkPlayers) {
            if (pkVideo.isMainWindow()) {
                pkVideo.playUrl(url);
            }
        }
    }

    /**
     * The retry paths pass retryDelays entries here, and the same value goes to both windows.
     */
    public void setVolumeOnAll(int volume) {
        for (PkVideo pkVideo : this.pkPlayers) {
            pkVideo.setVolume(volume);
        }
    }

    public void releaseAllPlayers() {
        for (PkVideo pkVideo : this.pkPlayers) {
            pkVideo.stop();
        }
    }

    /**
     * Reports whether the first main window is playing, or false when none is marked main;
     * startPlayback and onResume depend on it.
     */
    public boolean getHost() {
        for (PkVideo pkVideo : this.pkPlayers) {
            if (pkVideo.isMainWindow()) {
                return pkVideo.isPlaying();
            }
        }
        return false;
    }

    public boolean anyPlaying() {
        for (PkVideo pkVideo : this.pkPlayers) {
            if (pkVideo.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    public String getMainStreamUrl() {
        return this.mainStreamUrl;
    }

    public String getGuestStreamUrl() {
        return this.guestStreamUrl;
    }

    /**
     * Sets the transparency flag on both windows; every caller in this class passes false.
     */
    public void setAllMuted(boolean transparent) {
        for (PkVideo pkVideo : this.pkPlayers) {
            pkVideo.setTransparent(transparent);
        }
    }

    /**
     * Pauses both windows and sets mode 1 on the main window.
     */
    public void resetGuest() {
        pauseAllPlayers();
        setModeOnActive(1);
    }

    public int getMode() {
        return this.mode;
    }

    public void setModeOnActive(int mode) {
        for (PkVideo pkVideo : this.pkPlayers) {
            if (pkVideo.isMainWindow()) {
                pkVideo.setPlayMode(mode);
            }
        }
    }

    /**
     * Stops both windows and restarts the main stream. The guest then plays from its first source,
     * or the guest info is shown with the bar hidden when no guest info exists.
     */
    public void restoreGuestStream() {
        releaseAllPlayers();
        LiveStreamInfo guestStreamInfo = PkRoomManager.INSTANCE.getMainStreamInfo();
        PkRoomManager.INSTANCE.getPkStreamInfo();
        switchToStreamInfo();
        if (guestStreamInfo != null) {
            playLiveStreamInfo(guestStreamInfo);
        } else {
            showGuestInfo();
            setPlayerBarVisible(false);
        }
    }

    public void playLiveStreamInfo(LiveStreamInfo liveStreamInfo) {
        if (liveStreamInfo != null) {
            liveStreamInfo.rewind();
            String nextStreamSrc = liveStreamInfo.nextStreamSrc();
            if (TextUtils.isEmpty(nextStreamSrc) || !(nextStreamSrc.startsWith("rtmp://") || nextStreamSrc.startsWith("http://"))) {
                showGuestInfo();
                setPlayerBarVisible(false);
            } else {
                this.guestStreamUrl = nextStreamSrc;
                playGuestStream(this.guestStreamUrl);
            }
        }
    }

    public void clearGuestStream() {
        showGuestInfo();
        setPlayerBarVisible(false);
    }

    /**
     * Stores the URL even when empty, so restorePlayback later skips the guest. A non-empty URL
     * goes to the first non-main window without the prefix check.
     */
    private void playGuestStream(String url) {
        this.guestStreamUrl = url;
        if (TextUtils.isEmpty(url)) {
            showGuestInfo();
            setPlayerBarVisible(false);
        } else {
            findFreePlayer().playUrl(url);
            setPlayerBarVisible(true);
        }
    }

    public void setPlayerBarVisible(boolean visible) {
        if (this.playerBar != null) {
            // 4 hides the bar but keeps its space in the layout.
            this.playerBar.setVisibility(visible ? 0 : 4);
        }
    }

    /**
     * Does nothing while playback is running, deferred by pendingResume, or waiting to be
     * restored. Otherwise it restarts the main stream and, if guest info exists, the guest stream.
     */
    private void reconnectIfNeeded() {
        if (this.resumeOnReconnect || this.playing || this.pendingResume) {
            return;
        }
        switchToStreamInfo();
        LiveStreamInfo guestStreamInfo = PkRoomManager.INSTANCE.getMainStreamInfo();
        if (guestStreamInfo != null) {
            playLiveStreamInfo(guestStreamInfo);
        }
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    /**
     * Creates the receiver once and registers it at most once, and only when an activity is
     * present.
     */
    public void registerConnectivityReceiver() {
        if (this.connectivityReceiver == null) {
            this.connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // the first broadcast arrives right after registering and is skipped
                    if (NetworkUtils.isNetworkAvailable(context) && !PkRoomDelegate.this.isActivityFinished() && !PkRoomDelegate.this.firstConnectivity) {
                        PkRoomDelegate.this.reconnectIfNeeded();
                    }
                    PkRoomDelegate.this.firstConnectivity = false;
                }
            };
        }
        if (this.activity != null && !this.receiverRegistered) {
            // Listens for the platform connectivity-change broadcast.
            this.activity.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            this.receiverRegistered = true;
        }
    }

    /**
     * Unregisters only a receiver that this object registered, and clears the flag so
     * registerConnectivityReceiver can register it again.
     */
    public void unregisterConnectivityReceiver() {
        if (this.activity != null && this.connectivityReceiver != null && this.receiverRegistered) {
            this.activity.unregisterReceiver(this.connectivityReceiver);
            this.receiverRegistered = false;
        }
    }
}

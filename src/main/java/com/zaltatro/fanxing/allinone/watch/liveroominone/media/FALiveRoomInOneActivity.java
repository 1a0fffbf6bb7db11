/*
 * Enters a live room and shows what it finds there. onCreate reads the room id and auto-play flag
 * and may first wait for a mobile-data answer from DelegateProxy. It then starts a chain of enter
 * steps, and those steps call back through the RoomEnterHost methods. The callbacks store room
 * info in LiveRoomState, show voice mic seats, and open either the stream or a replay through
 * PlayerDelegate, which holds an open back while the data check is pending. A swipe or a channel
 * switch runs the whole chain again for the new room. onReleaseRoom cancels the chain, the
 * reconfirm task, delayed fetches and the player.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;
import com.zaltatro.fanxing.allinone.common.player.PlayerApi;
import com.zaltatro.fanxing.allinone.common.player.PlayerWrapper;
import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;
import com.zaltatro.fanxing.allinone.watch.common.tips.NetworkTipHelper;
import com.zaltatro.fanxing.allinone.watch.liveroom.LiveRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.BaseEnterStep;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.OfficialChannelEnterStep;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.RandomRoomProcessor;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.RelevanceInfoProcessor;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.RetryEnterStep;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.RoomEnterHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.RoomInfoProcessor;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.RoomInitProcessor;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.RoomStatusProcessor;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter2.VideoProcessor;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.PlaybackEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.GetPlaybackSuccessEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.DelegateProxy;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.ConditionalTask;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.TaskDispatcher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.PlaybackInfoDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.PlaybackPresenter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean.VoiceMicRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view.VoiceMicViewProvider;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.ScrollWindowController;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.ViewerVideoViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.SwitchRoomEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui.LiveRoomSwitchDelegate;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room in one screen: runs the room-enter chain for the room id it is started with,
 * shows the loading state, then plays the stream, the time-machine replay of an offline room, or
 * the mic seats of a voice room. The video plays in one of the two room slots of
 * LiveRoomSwitchDelegate; a swipe on the scroll window moves to the next or previous room of the
 * list the room was entered from.
 */
public class FALiveRoomInOneActivity extends FABaseMobileLiveRoomActivity
        implements RoomEnterHost, MediaCallback, MediaHost {

    private static final String TAG = "FALiveRoomInOneActivity";

    /**
     * Intent extra holding the room id; a missing extra reads as 0.
     */
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    /**
     * Intent extra for auto-play; a missing extra reads as true.
     */
    public static final String KEY_AUTO_PLAY = "KEY_AUTO_PLAY";

    /**
     * Message from PlaybackPresenter: fetch the next replay page after its timeout.
     */
    private static final int MSG_PLAYBACK_FETCH_NEXT = 1116;
    /**
     * Message from PlaybackPresenter: the first replay fetch failed.
     */
    private static final int MSG_PLAYBACK_FETCH_FAILED = 1113;
    /**
     * Name under which enterRoom registers the reconfirm task with TaskDispatcher, and under which
     * onReleaseRoom unregisters it.
     */
    private static final String RECONFIRM_TASK = "live_room_reconfirm_stream";

    /**
     * Answers of the mobile-data check that runs before the room is entered.
     */
    interface PlayCallback {
        /**
         * Called just before the proxy is launched; it makes PlayerDelegate hold back any open
         * until onProceed.
         */
        void onWaiting();

        void onProceed();

        void onQuit();
    }

    /**
     * Passes the flow-card proxy's answer on to a PlayCallback: a confirmed or failed query plays,
     * a cancelled one leaves the room.
     */
    class CallbackHolder implements DelegateProxy.ProxyCallback {
        final PlayCallback listener;

        CallbackHolder(PlayCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            listener.onProceed();
        }

        @Override
        public void onFail(int code) {
            // The failure code is not looked at, so a failed query lets the room play just as a
            // success does.
            listener.onProceed();
        }

        @Override
        public void onCancel() {
            listener.onQuit();
        }
    }

    /**
     * What the room is entered with, read from the starting intent.
     */
    static class RoomEnterParams {
        final int roomId;
        final boolean autoPlay;

        RoomEnterParams(int roomId, boolean autoPlay) {
            this.roomId = roomId;
            this.autoPlay = autoPlay;
        }

        /**
         * A null intent gives room 0 with auto-play on, the same result as an intent without
         * either extra.
         */
        static RoomEnterParams from(Intent intent) {
            if (intent == null) {
                return new RoomEnterParams(0, true);
            }
            return new RoomEnterParams(intent.getIntExtra(KEY_ROOM_ID, 0), intent.getBooleanExtra(KEY_AUTO_PLAY, true));
        }
    }

    /**
     * The room's player side: while the mobile-data check is waiting it holds the stream or
     * replay it was given, and opens it in the video delegate of the room slot on screen once
     * the check lets it go.
     */
    class PlayerDelegate implements PlayerController, VideoHolder {
        /**
         * True between onWaiting and onProceed of the mobile-data check.
         */
        private boolean waitingForCheck;
        /**
         * Only the latest open is kept, so a second open made while waiting replaces the first.
         */
        private Runnable pendingOpen;

        /**
         * Setting true only starts holding. Setting false runs the held open once; the field is
         * cleared before running so that open cannot run a second time.
         */
        void setWaiting(boolean waiting) {
            this.waitingForCheck = waiting;
            if (!waiting && pendingOpen != null) {
                Runnable open = pendingOpen;
                pendingOpen = null;
                open.run();
            }
        }

        /**
         * The media delegate is looked up when the Runnable runs, not when it is created, so a
         * held open goes to the slot on screen at the time the check ends.
         */
        void openStream(final long roomId, final int layout) {
            run(new Runnable() {
                @Override
                public void run() {
                    ViewerVideoViewDelegate video = switcher.getMediaDelegate();
                    video.setRoomId(roomId);
                    video.markOpen();
                    video.setPlayMode(1);
                    video.open(layout);
                }
            });
        }

        /**
         * A null or empty url returns at once, so nothing is opened and nothing is held.
         */
        void openReplay(final long roomId, final String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            run(new Runnable() {
                @Override
                public void run() {
                    ViewerVideoViewDelegate video = switcher.getMediaDelegate();
                    video.setRoomId(roomId);
                    // The replay is given as a one-item list and starts at index 0.
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url);
                    video.playOfflineMv(urls, 0);
                }
            });
        }

        /**
         * Holds the open while the check is waiting; otherwise runs it on this call.
         */
        private void run(Runnable open) {
            if (waitingForCheck) {
                pendingOpen = open;
            } else {
                open.run();
            }
        }

        /**
         * The stream of the room slot currently on screen in the switcher.
         */
        StreamPlayer getStreamPlayer() {
            return switcher.getMediaDelegate().getStream();
        }

        /**
         * The held open is dropped first so it cannot start after release; then the switcher's
         * current stream stops.
         */
        void stop() {
            pendingOpen = null;
            switcher.stopCurrentStream();
        }

        /**
         * This delegate is its own VideoHolder, and its video view is the switcher's media view.
         */
        @Override
        public VideoHolder getPlayer() {
            return this;
        }

        @Override
        public View getVideoView() {
            return switcher.getMediaView();
        }
    }

    PlayerDelegate playerDelegate;
    boolean waiting;
    /**
     * Set once a stream is opened; onProceed reads it to decide on the network tip.
     */
    boolean playRequested;
    /**
     * When true, onProceed never shows the network tip.
     */
    boolean tipDisabled;
    /**
     * Replaced when a swipe enters the next room, which keeps autoPlay.
     */
    RoomEnterParams roomEnterParams;

    private View rootView;
    /**
     * Delayed replay fetches are posted here; onReleaseRoom removes all of them.
     */
    private final Handler uiHandler = new Handler();
    LiveRoomSwitchDelegate switcher;
    private ScrollWindowController scrollWindow;
    /** Neighbours of this room in the list it was entered with; null where there is none. */
    private MobileLiveRoomListItemEntity prevItem;
    private MobileLiveRoomListItemEntity nextItem;
    private VoiceMicViewProvider voiceMicProvider;
    private PlaybackPresenter playbackPresenter;
    private PlaybackInfoDelegate playbackInfoDelegate;
    /**
     * Head of the current enter chain; it is cancelled before a new chain starts and on release.
     */
    private BaseEnterStep enterChain;
    /**
     * The forced VideoProcessor run from reconfirmStream; the next enterRoom cancels it.
     */
    private BaseEnterStep reconfirmStep;
    /**
     * Set by onReleaseRoom and cleared by enterRoom. While set, stream and reconfirm callbacks are
     * ignored and onReleaseRoom does nothing.
     */
    private boolean released;
    private boolean forceRefresh;
    /**
     * Reported by isChannelRoom: true after switchToChannelRoom, false again after a swipe.
     */
    private boolean channelRoom;
    /**
     * Set by the enter steps through setStarRoomId and passed to PlaybackPresenter.
     */
    private long starRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fa_liveroom_inone_activity);
        rootView = findViewById(R.id.fa_liveroom_inone_root);
        playerDelegate = new PlayerDelegate();
        scrollWindow = new ScrollWindowController(this, this);
        scrollWindow.attachView(rootView);
        switcher = new LiveRoomSwitchDelegate(this, this);
        switcher.attachView(rootView);
        // The swipe directions of the scroll window: 1 brings the next room up, 16 the previous.
        switcher.setRoomListProvider(new LiveRoomSwitchDelegate.RoomListProvider() {
            @Override
            public MobileLiveRoomListItemEntity getRoomItem(int dir) {
                return dir == 1 ? nextItem : dir == 16 ? prevItem : null;
            }
        });
        // Registration delivers the onEventMainThread events; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
        // Cleared again on quit and in onDestroy.
        LiveRoomState.setRoomRunning(true);
        roomEnterParams = RoomEnterParams.from(getIntent());
        // The list the room was entered from; without one there is no room to swipe to.
        ILiveRoomListEntity roomList = getIntent().getParcelableExtra("MobileListEntity");
        if (roomList != null) {
            // Moves the list's position to this room, so later switchPosition calls step from
            // here.
            roomList.setCurrentPositionRoom(roomEnterParams.roomId);
        }
        // Stored even when null, so a room entered without a list leaves no earlier list behind.
        LiveRoomState.setRoomListEntity(roomList);
        checkNetworkAndEnter(roomEnterParams.autoPlay);
    }

    /**
     * Before the room is entered on mobile data the flow-card proxy may ask the user; the room
     * waits for its answer.
     */
    void checkNetworkAndEnter(final boolean autoPlay) {
        PlayCallback callback = new PlayCallback() {
            @Override
            public void onWaiting() {
                // onWaiting makes PlayerDelegate hold back any open.
                if (playerDelegate != null) {
                    playerDelegate.setWaiting(true);
                    waiting = true;
                }
            }

            @Override
            public void onProceed() {
                boolean isWifi = NetworkUtils.isWifi(getActivityContext());
                // 根据网络状态与播放标记判断是否弹出提示框
                boolean showTip = (!isWifi && (playRequested || autoPlay)) || (
                        isWifi && (!autoPlay && playRequested));
                if (showTip && !tipDisabled) {
                    NetworkTipHelper.showNetworkTip(getActivityContext(), autoPlay);
                }
                if (playerDelegate != null) {
                    // The hold is lifted before enterRoom, so a held open runs before the new
                    // chain starts.
                    playerDelegate.setWaiting(false);
                }
                enterRoom(roomEnterParams);
            }

            @Override
            public void onQuit() {
                // The room is marked as not running right after finish, because a cancelled check
                // never enters a room.
                finish();
                LiveRoomState.setRoomRunning(false);
            }
        };
        // When the proxy can launch, the room waits for its answer through CallbackHolder;
        // otherwise it enters at once.
        if (DelegateProxy.getInstance().canLaunch(this)) {
            callback.onWaiting();
            DelegateProxy.getInstance().launch(this, new CallbackHolder(callback) {
            });
        } else {
            callback.onProceed();
        }
    }

    Context getActivityContext() {
        return this;
    }

    /**
     * Cancels a chain still running for an earlier room and runs the enter steps for this one.
     */
    void enterRoom(RoomEnterParams params) {
        // A null params or a finishing activity does nothing, so the earlier chain keeps running.
        if (params == null || isFinishing()) {
            return;
        }
        if (enterChain != null) {
            enterChain.cancel();
        }
        // Cancelled and dropped, so a forced fetch for the earlier room cannot report into this
        // one.
        if (reconfirmStep != null) {
            reconfirmStep.cancel();
            reconfirmStep = null;
        }
        // Cleared so that the stream callbacks of the new chain are accepted after an earlier
        // release.
        released = false;
        // Set before the chain starts because host calls such as initRoom read the room id from
        // LiveRoomState.
        LiveRoomState.setRoomId(params.roomId);
        // Registered again on each enter; when run, it calls reconfirmStream for the current room.
        TaskDispatcher.INSTANCE.register(new ConditionalTask(RECONFIRM_TASK, new Runnable() {
            @Override
            public void run() {
                reconfirmStream();
            }
        }, "live_room_reconfirm_stream_info"));
        // The steps run in the order given to then. RandomRoomProcessor heads the chain, and its
        // onRandomRoomFound callback may replace the room id that later host calls read.
        enterChain = new RandomRoomProcessor(this);
        enterChain.then(new RelevanceInfoProcessor(this))
                .then(new RoomInitProcessor(this))
                .then(new RoomStatusProcessor(this))
                .then(new RoomInfoProcessor(this))
                .then(new OfficialChannelEnterStep(this))
                .then(new VideoProcessor(this))
                .then(new RetryEnterStep(this));
        enterChain.start();
    }

    /**
     * A first answer of "not live" is checked once more with a forced fetch before the replay is
     * shown.
     */
    private void reconfirmStream() {
        // Nothing happens once the activity is finishing or the room is released.
        if (isFinishing() || released) {
            return;
        }
        // Set before the step starts, so isForceRefresh returns true while it runs.
        forceRefresh = true;
        reconfirmStep = new VideoProcessor(this, true);
        reconfirmStep.start();
    }

    // ===== RoomEnterHost =====

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public boolean isChannelRoom() {
        return channelRoom;
    }

    @Override
    public boolean isForceRefresh() {
        return forceRefresh;
    }

    @Override
    public void initRoom() {
        // Uses the room id now in LiveRoomState, so it follows a random room chosen earlier in the
        // chain.
        LiveRoomProtocol.requestRoomPreCommon(-1, LiveRoomState.getRoomId());
    }

    @Override
    public void onRandomRoomFound(int roomId, long kugouId) {
        AppLog.debug(TAG, "random room " + roomId);
        LiveRoomState.setRoomId(roomId);
    }

    @Override
    public void onRandomRoomEmpty() {
        // An error shows only when no room id is known. Example: an intent with room 0 and no
        // random room gives an error, while room 1234 keeps 1234 and the chain goes on.
        if (LiveRoomState.getRoomId() <= 0) {
            handleError(false, null);
        }
    }

    @Override
    public void onEnterFailed(Integer code, String msg) {
        handleError(false, msg);
    }

    @Override
    public void onRelevanceLoaded(MobileLiveRoomListItemEntity item, MobileLiveRoomListItemEntity channelItem) {
        AppLog.debug(TAG, "relevance loaded for room " + LiveRoomState.getRoomId());
        // item is the previous room (direction 16) and channelItem the next room (direction 1).
        prevItem = item;
        nextItem = channelItem;
        // Example: with both rooms present the mode is 1|16 = 17; with only the next room it is 1;
        // with neither it is 0.
        scrollWindow.setMode((channelItem != null ? 1 : 0) | (item != null ? 16 : 0));
    }

    /**
     * A swipe has put the next or previous room of the list on screen, its stream already
     * opened by the switcher: the room is entered for its info.
     */
    public void onEventMainThread(SwitchRoomEvent event) {
        // Only notifyOnly events are handled; others are ignored.
        if (event == null || !event.notifyOnly || isFinishing()) {
            return;
        }
        ILiveRoomListEntity roomList = LiveRoomState.getRoomListEntity();
        if (roomList != null) {
            roomList.switchPosition(event.switching);
        }
        // Read from the media delegate on screen because the switcher has already opened that
        // room.
        long roomId = switcher.getMediaDelegate().getRoomId();
        if (roomId <= 0) {
            return;
        }
        // The id is narrowed to int, and autoPlay is carried over from the earlier room.
        roomEnterParams = new RoomEnterParams((int) roomId, roomEnterParams.autoPlay);
        // A swiped-to room is not a channel room.
        channelRoom = false;
        enterRoom(roomEnterParams);
    }

    @Override
    public void setStarRoomId(long starRoomId) {
        this.starRoomId = starRoomId;
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void switchToChannelRoom(long channelRoomId) {
        // Set before enterRoom so the new chain sees isChannelRoom as true. autoPlay is false when
        // no params were read.
        channelRoom = true;
        enterRoom(new RoomEnterParams((int) channelRoomId, roomEnterParams != null && roomEnterParams.autoPlay));
    }

    @Override
    public void onRoomStatusReady(int roomId, int layout, int status) {
        AppLog.debug(TAG, "room status " + roomId + " status=" + status + " layout=" + layout);
    }

    @Override
    public void onRoomInfoLoaded(LiveRoomInOneEnterRoomInfo info) {
        setRoomInfo(info);
        TaskDispatcher.INSTANCE.dispatch("fragment_get_init_success");
    }

    @Override
    public void onRoomInfoMissing() {
        handleError(false, null);
    }

    @Override
    public void onRoomInfoFailed() {
        handleError(false, null);
    }

    @Override
    public void onEnterError(Integer code, String msg) {
        switcher.getStreamHelper().hideLoading();
        handleError(false, msg);
    }

    @Override
    public void setRoomInfo(LiveRoomInOneEnterRoomInfo info) {
        // The intent's source is used only when the info has none of its own.
        Object source = getIntent().getSerializableExtra("KEY_SOURCE_KEY");
        if (info != null && info.source == null && source != null) {
            info.source = source.toString();
        }
        LiveRoomState.setRoomInfo(info);
        // A voice room also shows its mic seats.
        if (isVoiceRoom(info)) {
            showVoiceMic();
        }
    }

    @Override
    public void refreshRoom() {
        refreshView();
    }

    @Override
    public void resumeRoom() {
        switcher.getStreamHelper().hideLoading();
    }

    @Override
    public void showLoading() {
        switcher.getStreamHelper().showLoading();
    }

    /**
     * Status 0 is an offline room: its replay is shown. Any other status plays the stream.
     */
    @Override
    public void onStreamReady(long roomId, int status, int layout) {
        if (isFinishing() || released) {
            return;
        }
        switcher.getStreamHelper().hideLoading();
        // Example: status 0 starts the replay load; status 1 or any other value opens the live
        // stream with the layout.
        if (status == 0) {
            showPlayback(roomId);
        } else {
            // Marks that a stream was played; a later network check uses this when deciding on the
            // tip.
            playRequested = true;
            playerDelegate.openStream(roomId, layout);
        }
    }

    @Override
    public void onStreamFailed(boolean retry, Integer code, String msg) {
        switcher.getStreamHelper().hideLoading();
        handleError(false, msg);
    }

    // ===== voice mic =====

    private static boolean isVoiceRoom(LiveRoomInOneEnterRoomInfo info) {
        // Only info whose normalRoomInfo has liveTypeStatus 1 is a voice room; null info or null
        // normalRoomInfo is not.
        return info != null && info.normalRoomInfo != null && info.normalRoomInfo.liveTypeStatus == 1;
    }

    private void showVoiceMic() {
        // Created and attached to the stub once; later calls only show it and reload the
        // announcement.
        if (voiceMicProvider == null) {
            voiceMicProvider = new VoiceMicViewProvider(this, this);
            voiceMicProvider.attachView(findViewById(R.id.voice_mic_stub));
        }
        voiceMicProvider.show();
        voiceMicProvider.loadAnnounce(LiveRoomState.getRoomId());
    }

    /**
     * Mic seats of a voice room, as the room's chat socket reports them.
     */
    public void onVoiceMicUpdate(VoiceMicRoomInfo info) {
        // Updates that arrive before a voice room is shown are dropped.
        if (voiceMicProvider != null) {
            voiceMicProvider.updateRoom(info);
        }
    }

    // ===== time-machine replay =====

    private void showPlayback(long roomId) {
        // Any earlier presenter is cancelled first, so only one replay load runs at a time.
        if (playbackPresenter != null) {
            playbackPresenter.cancel();
        }
        playbackPresenter = new PlaybackPresenter(this, this, roomId, starRoomId, "", "", "", 0, 0, 0);
        playbackPresenter.attachView(rootView);
        // The first load passes 0; later pages come through handleMessage with the presenter's
        // fetch timeout.
        playbackPresenter.loadPlayback(this, 0);
    }

    public void onEventMainThread(GetPlaybackSuccessEvent event) {
        // Events with no videos, or that arrive while finishing, are ignored.
        if (event == null || event.videos == null || event.videos.isEmpty() || isFinishing()) {
            return;
        }
        // The index is clamped into range. Example: playIndex 5 with 3 videos plays index 2, and
        // playIndex -1 plays index 0.
        int index = Math.max(0, Math.min(event.playIndex, event.videos.size() - 1));
        PlaybackEntity entity = event.videos.get(index);
        boolean vertical = LiveRoomState.isVerticalPlayback();
        // On a first play the replay opens and the old info delegate is destroyed, so a new one is
        // built with the new total duration.
        if (event.firstPlay) {
            playerDelegate.openReplay(LiveRoomState.getRoomId(), entity.getFileUrl(vertical));
            if (playbackInfoDelegate != null) {
                playbackInfoDelegate.hide();
                playbackInfoDelegate.onDestroy();
                playbackInfoDelegate = null;
            }
        }
        if (playbackInfoDelegate == null) {
            playbackInfoDelegate = new PlaybackInfoDelegate(this, this, LiveRoomState.getStarFxId(),
                    LiveRoomState.getKugouId(), 0, totalDuration(event.videos, vertical));
            playbackInfoDelegate.attachView(rootView);
        }
        // The countdown starts only when the info panel is shown, not on every event.
        if (!playbackInfoDelegate.isShowing()) {
            playbackInfoDelegate.show();
            playbackInfoDelegate.startCountDown();
        }
    }

    /**
     * Sums each video's duration for the given orientation; an empty list gives 0.
     */
    private static int totalDuration(List<PlaybackEntity> videos, boolean vertical) {
        int total = 0;
        for (PlaybackEntity entity : videos) {
            total += entity.getDuration(vertical);
        }
        return total;
    }

    // ===== MediaCallback / MediaHost =====

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PLAYBACK_FETCH_NEXT:
                // The presenter is captured now, so the delayed load uses this presenter even if
                // showPlayback replaces the field before it runs.
                final PlaybackPresenter presenter = playbackPresenter;
                if (presenter != null) {
                    // The load runs after the fetch timeout and is also passed that timeout.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadPlayback(FALiveRoomInOneActivity.this, presenter.getFetchTimeout());
                        }
                    }, presenter.getFetchTimeout());
                }
                // Both replay messages are consumed here; all other messages go to the superclass.
                return true;
            case MSG_PLAYBACK_FETCH_FAILED:
                AppLog.debug(TAG, "no replay for room " + LiveRoomState.getRoomId());
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public PlayerController getPlayerController() {
        return playerDelegate;
    }

    @Override
    public MediaPlayerView getPlayerView() {
        return null;
    }

    @Override
    public PlayerApi getPlayerApi(int type) {
        return null;
    }

    @Override
    public PrimaryPlayer getPrimaryPlayer() {
        return null;
    }

    @Override
    public PlayerWrapper ensureContentInitialized() {
        return null;
    }

    // ===== release =====

    @Override
    protected void onReleaseRoom(boolean force) {
        // Runs once per entered room, because enterRoom clears the flag for the next room.
        if (released) {
            return;
        }
        released = true;
        if (enterChain != null) {
            enterChain.cancel();
        }
        TaskDispatcher.INSTANCE.unregister(RECONFIRM_TASK);
        // A null token removes every pending callback and message, including delayed replay loads.
        uiHandler.removeCallbacksAndMessages(null);
        if (playbackPresenter != null) {
            playbackPresenter.cancel();
        }
        if (playerDelegate != null) {
            // Also drops an open held by the network check.
            playerDelegate.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        switcher.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        switcher.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // The scroll window is destroyed together with the switcher; onCreate creates both.
        if (switcher != null) {
            switcher.onDestroy();
            scrollWindow.onDestroy();
        }
        if (voiceMicProvider != null) {
            voiceMicProvider.onDestroy();
        }
        if (playbackPresenter != null) {
            playbackPresenter.onDestroy();
        }
        if (playbackInfoDelegate != null) {
            playbackInfoDelegate.onDestroy();
        }
        // Marked not running even if no room was ever entered.
        LiveRoomState.setRoomRunning(false);
    }

}

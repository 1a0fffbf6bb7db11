/*
 * Shows one live room while preparing the neighbouring one in a second, stacked room delegate,
 * swapping the two when a vertical swipe completes. A ScrollManager listener drives everything.
 * Scroll begin places the other delegate one screen away and looks up the next room id. Drag and
 * auto-scroll move both delegates, and start loading the next room once the current one passes
 * switchThreshold. Confirm swaps currentDelegate, and cancel stops and deactivates the other
 * delegate. Loading runs room status (cache or RoomStatusTracker), then a stream info request,
 * then onStreamReady. switchCancelled gates each asynchronous step. Refresh and destroy reach both
 * delegates, while resume, pause, start, stop and visibility reach only the current one.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import android.app.Activity;
import android.view.View;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.service.stream.StreamInfoFetcher;
import com.zaltatro.fanxing.allinone.common.apm.report.ApmReporter;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.executor.MainThreadHandler;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.viewreset.ViewResetManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter.RoomChangeListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoOrientationStore;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.OnFinishedListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.RoomPositionListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.BackgroundDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.RoomLoadingPresenter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.RoomPlaceholderDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaInputs;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaStreamListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.ViewerVideoViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.SwitchRoomEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ScrollManager;
import com.zaltatro.fanxing.allinone.watch.roomstatus.RoomStatusTracker;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.R;

/**
 * 用于管理两个直播间
 */

public class LiveRoomSwitchDelegate extends ViewDelegate implements
        RoomChangeListener,
        RoomPositionListener,
        OnFinishedListener,
        MediaStreamListener {

    /**
     * Created in the constructor and bound to first_room_container in attachView.
     */
    private LiveRoomDelegate firstDelegate;

    /**
     * Stays null until the first scroll begin in direction 1 or 16 calls ensureSecondDelegate,
     * which is why getOtherDelegate can return null.
     */
    private LiveRoomDelegate secondDelegate;

    private ScrollManager.ScrollListener scrollListener;

    /**
     * Set once per gesture when the threshold is crossed, so switchToNextRoom runs at most once;
     * cleared on confirm or cancel.
     */
    private boolean autoSwitched;//已开始加载下一个房间

    /**
     * Makes onPreloadVisible report at most once per gesture; cleared on confirm or cancel.
     */
    private boolean preloadDone;//下一个房间已滑过半屏

    /**
     * Zero means no next room and disables preloading; reset at every scroll begin.
     */
    private long nextRoomId;//下一个房间id

    private ViewResetManager layoutListener;

    private int screenHeight;

    private int halfScreenHeight;

    /**
     * Set by a cancel and cleared by switchToNextRoom; every status and stream callback checks it,
     * so responses that arrive after a cancel are dropped.
     */
    private boolean switchCancelled = false;

    private boolean streamRequesting = false;
    private RoomListProvider roomListProvider;

    private View contentView;

    /**
     * Always either firstDelegate or secondDelegate; it starts as firstDelegate and flips only on
     * a confirmed switch.
     */
    private LiveRoomDelegate currentDelegate;

    /**
     * Absolute translation of the current delegate at which loading of the next room starts.
     */
    private int switchThreshold;

    /**
     * The scroll listener is registered here and removed only in onDestroy, so onDestroy must run
     * to unregister it.
     */
    public LiveRoomSwitchDelegate(Activity mCb, MediaCallback mediaCb) {
        super(mCb, mediaCb);
        this.firstDelegate = new LiveRoomDelegate(mActivity, mediaCb);
        this.currentDelegate = this.firstDelegate;
        screenHeight = UiUtils.getScreenHeight(mCb);
        // Used by onNextViewAutoScroll to decide when the incoming room is half on screen.
        halfScreenHeight = screenHeight / 2;
        switchThreshold = FeatureConfig.getSwitchRoomThreshold();//阈值
        preloadDone = false;
        autoSwitched = false;
        initScrollListener();
    }

    /**
     * getRoomItem returns the neighbour for the given scroll direction, or null when there is
     * none; if no provider is set, nextRoomId stays 0 and nothing preloads.
     */
    public interface RoomListProvider {
        MobileLiveRoomListItemEntity getRoomItem(int dir);
    }


    /**
     * Must be set before attachView and before the first swipe, because the room containers are
     * registered with it only at those moments.
     */
    public void setLayoutListener(ViewResetManager layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setRoomListProvider(RoomListProvider provider) {
        roomListProvider = provider;
    }

    /**
     * Returns silently for a non-positive id or when either video delegate is missing. Otherwise
     * it points the other delegate's player at roomId, starts a stream preload, then runs the full
     * status and stream chain through loadRoomStream. Clearing switchCancelled re-enables those
     * callbacks after an earlier cancel.
     */
    private void switchToNextRoom(long roomId) {
        if (roomId <= 0 || getOtherDelegate().getVideoDelegate() == null || currentDelegate.getVideoDelegate() == null) {
            return;
        }
        StreamAgent.getInstance().getSwitchMonitor().onPreloadStart(currentDelegate.getVideoDelegate().getPlayerId(), getOtherDelegate().getVideoDelegate().getPlayerId());
        AppLog.debug("hjf", "下一个房间信息 : " + roomId);

        switchCancelled = false;
        getOtherDelegate().getVideoDelegate().setRoomId(roomId);
        getOtherDelegate().getVideoDelegate().markOpen();

        // The preload uses the stored layout with default 2, while loadRoomStream later picks its
        // layout from the room status.
        StreamAgent.getInstance().preloadStream(getOtherDelegate().getVideoDelegate().getPlayerId(), roomId, VideoOrientationStore.getLayout(AppFacade.getApplication(), 2), false);
        loadRoomStream(getOtherDelegate(), roomId);
    }

    private void initScrollListener() {
        scrollListener = new ScrollManager.ScrollListener() {
            @Override
            public void onScrollBegin(int dir) {
                super.onScrollBegin(dir);
                AppLog.debug("hjf", "onScrollBegin");
                // Only directions 1 and 16 are handled. Direction 1 puts the other room one screen
                // below, and 16 puts it one screen above.
                if (dir != 1 && dir != 16) {
                    return;
                }
                ensureSecondDelegate();
                if (dir == 1) {
                    getOtherDelegate().setTranslationY(getScrollHeight());
                } else if (dir == 16) {
                    getOtherDelegate().setTranslationY(-getScrollHeight());
                }
                getOtherDelegate().activate();
                getOtherDelegate().getRenderHelper().prepare(dir);

                // Cleared before lookup, so a gesture with no next item can never preload the room
                // of a previous gesture.
                nextRoomId = 0;
                if (roomListProvider != null) {
                    MobileLiveRoomListItemEntity nextItem = roomListProvider.getRoomItem(dir);
                    if (nextItem == null) {
                        return;
                    }
                    nextRoomId = nextItem.getRoomId();
                }

            }


            @Override
            public void onScroll(int dir, float delta, float fraction) {
                super.onScroll(dir, delta, fraction);
                if (dir != 1 && dir != 16) {
                    return;
                }
                if (getOtherDelegate() == null) {
                    return;
                }

                // fraction is added as an increment to both positions, so they move together and
                // stay one screen apart. Example: current 0 and other 1920 with fraction -300
                // become -300 and 1620. If switchThreshold were 200, |-300| passes it and loading
                // starts once.
                float translationY = currentDelegate.getTranslationY() + fraction;
                float nextlYTranslationY = getOtherDelegate().getTranslationY() + fraction;

                currentDelegate.setTranslationY(translationY);
                getOtherDelegate().setTranslationY(nextlYTranslationY);

                if (autoSwitched) {
                    return;
                }
                if (nextRoomId <= 0) {
                    return;
                }
                if (Math.abs(translationY) < switchThreshold) {
                    return;
                }
                autoSwitched = true;
                switchToNextRoom(nextRoomId);
            }

            @Override
            public void onViewAutoScroll(float currentDistance) {
                super.onViewAutoScroll(currentDistance);
                // Auto-scroll sets an absolute position rather than an increment, but applies the
                // same once-per-gesture threshold check, so a fling can start the load without a
                // drag reaching it.
                currentDelegate.setTranslationY(currentDistance);
                if (autoSwitched) {
                    return;
                }
                if (nextRoomId <= 0) {
                    return;
                }
                if (Math.abs(currentDelegate.getTranslationY()) < switchThreshold) {
                    return;
                }
                autoSwitched = true;
                switchToNextRoom(nextRoomId);
            }


            @Override
            public void onNextViewAutoScroll(float currentDistance) {
                super.onNextViewAutoScroll(currentDistance);
                if (getOtherDelegate() != null) {
                    // Sets the incoming delegate's absolute position, then reports preload-visible
                    // once that distance drops below half the screen. Example: with a 1920 screen
                    // the half is 960, so 1000 reports nothing and 959 reports once.
                    getOtherDelegate().setTranslationY(currentDistance);
                }
                if (preloadDone) {
                    return;
                }
                if (currentDelegate == null) {
                    return;

                }
                if (currentDelegate.getVideoDelegate() == null) {
                    return;

                }
                if (getOtherDelegate() == null) {
                    return;

                }
                if (getOtherDelegate().getVideoDelegate() == null) {
                    return;
                }
                if (Math.abs((int) currentDistance) >= halfScreenHeight) {
                    return;
                }

                preloadDone = true;
                StreamAgent.getInstance().getSwitchMonitor().onPreloadVisible(currentDelegate.getVideoDelegate().getPlayerId(), getOtherDelegate().getVideoDelegate().getPlayerId());
            }

            @Override
            public void onSwitchRoom(boolean isReset) {
                super.onSwitchRoom(isReset);

                // No second delegate exists yet, so the switch just stops, refreshes and
                // re-centres the current room in place.
                if (getOtherDelegate() == null) {
                    currentDelegate.getVideoDelegate().stopPlayback();
                    currentDelegate.onRefresh();
                    currentDelegate.setTranslationY(0);
                    EventBusHelper.getInstance().post(new SwitchRoomEvent(isReset, true));
                    return;
                }


                if (currentDelegate != null && currentDelegate.getVideoDelegate() != null && getOtherDelegate() != null && getOtherDelegate().getVideoDelegate() != null) {
                    StreamAgent.getInstance().getSwitchMonitor().onSwitchConfirmed(currentDelegate.getVideoDelegate().getPlayerId(), getOtherDelegate().getVideoDelegate().getPlayerId());
                }
                // Flags are cleared before the swap so the next gesture can trigger loading again.
                preloadDone = false;
                autoSwitched = false;
                if (getOtherDelegate() != null) {
                    getOtherDelegate().getRenderHelper().reset();
                    getOtherDelegate().getVideoDelegate().showPlayerView();
                }

                // The outgoing room is stopped, deactivated and refreshed before currentDelegate
                // is reassigned. After the swap, getOtherDelegate returns that old room.
                currentDelegate.getVideoDelegate().stopPlayback(); //销毁 视频View
                currentDelegate.deactivate();
                AppLog.debug("hjf", " onSwitchRoom close() == " + (currentDelegate == firstDelegate ? "one " : "two"));

                currentDelegate.onRefresh();
                currentDelegate = getOtherDelegate();
                // The incoming room is re-centred, flushes its video delegate's pending messages
                // and is activated as the new current room.
                currentDelegate.setTranslationY(0);
                currentDelegate.getVideoDelegate().flushPendingMessages();
                currentDelegate.activate();

                AppLog.debug("hjf", " onSwitchRoom getCurrentDelegate() == " + (currentDelegate == firstDelegate ? "one " : "two"));
                EventBusHelper.getInstance().post(new SwitchRoomEvent(isReset, true));
            }

            @Override
            public void onCancelSwitchRoom(boolean fromDrag) {
                super.onCancelSwitchRoom(fromDrag);
                if (currentDelegate != null && currentDelegate.getVideoDelegate() != null && getOtherDelegate() != null && getOtherDelegate().getVideoDelegate() != null)
                    StreamAgent.getInstance().getSwitchMonitor().onSwitchCancelled(currentDelegate.getVideoDelegate().getPlayerId(), getOtherDelegate().getVideoDelegate().getPlayerId());

                preloadDone = false;
                autoSwitched = false;

                if (getOtherDelegate() != null && getOtherDelegate().getVideoDelegate() != null) {
                    StreamAgent.getInstance().stopStream(getOtherDelegate().getVideoDelegate().getPlayerId()); //停止拉流
                    getOtherDelegate().getVideoDelegate().showPlayerView();
                }

                if (getOtherDelegate() != null) {
                    getOtherDelegate().getRenderHelper().reset();
                    getOtherDelegate().deactivate();
                }

                AppLog.debug("hjf", "onCancelSwitchRoom");
                AppLog.debug("hjf", " getCurrentDelegate() == " + (currentDelegate == firstDelegate ? "one " : "two"));
                switchCancelled = true;
                if (fromDrag) {
                    return;
                }
                currentDelegate.setTranslationY(0);

                if (getOtherDelegate() != null) {
                    getOtherDelegate().setTranslationY(0);
                }
            }
        };
        ScrollManager.getInstance().addListener(scrollListener);
    }

    /**
     * 获取滑动一屏需要的距离
     */
    private int getScrollHeight() {
        // Uses the content view's height once it is laid out, and the screen height before that
        // (when getHeight is still 0).
        int scrollHeight = screenHeight;
        if (contentView != null && contentView.getHeight() > 0) {
            scrollHeight = contentView.getHeight();
        }
        return scrollHeight;
    }

    public void setSwitchCancelled(boolean state) {
        switchCancelled = state;
    }

    /**
     * Nothing is requested if the host is invalid or the switch was cancelled. Network errors and
     * failures are only logged, with no retry.
     */
    private void requestStream(int layout, long roomId, LiveRoomDelegate delegate) {
        AppLog.debug("hjf", "开始拉流地址 : 是否横屏 " + String.valueOf(layout == 1));
        if (isHostInvalid() || switchCancelled) {
            AppLog.debug("hjf", "getStreamInfo fail cause : " + switchCancelled);
            return;
        }
        StreamAgent.getInstance().getSwitchMonitor().onStreamRequestStart(roomId, true);
        StreamInfoFetcher bi = StreamAgent.getInstance().getStreamInfoFetcher();
        bi.requestStreamInfo(roomId, layout, new StreamInfoFetcher.Callback() {
            @Override
            public void onSuccess(long liveRoomID, int playerStatus, int freeFlowLayout, boolean canPhoneLive) {
                AppLog.debug("hjf", "拉流成功: status == " + playerStatus + " , currentLayout == " + freeFlowLayout + " , roomId == " + liveRoomID);
                streamRequesting = false;
                StreamAgent.getInstance().getSwitchMonitor().onStreamRequestEnd(roomId, true);
                // The success result is dropped for a cancelled switch, for a response that
                // belongs to a different room id, or for playerStatus 0.
                if (isHostInvalid() || switchCancelled || roomId != liveRoomID || playerStatus == 0) {
                    return;
                }
                onStreamReady(freeFlowLayout, delegate);
            }

            @Override
            public void onNetworkError(long liveRoomID) {
                streamRequesting = false;
                if (isHostInvalid() || switchCancelled) {
                    return;
                }
                AppLog.debug("hjf", "onNetworkError");
                LogHelper.info(
                        "player", "FALiveRoomInOneActivity", "getLiveData_onNetworkError");
            }

            @Override
            public void onFailure(long liveRoomID, Integer statusCode, String errorMsg) {
                streamRequesting = false;
                if (isHostInvalid() || switchCancelled) {
                    return;
                }
                AppLog.debug("hjf", "onFailure");
                LogHelper.info(
                        "player", "FALiveRoomInOneActivity", "getLiveData_onFailure");
            }
        });

    }

    /**
     * 加载房间流
     */
    public void loadRoomStream(final LiveRoomDelegate delegate, final long roomId) {
        // Chooses layout 1 or 2 from room status. A cached status (anything but -1) skips the
        // status request. Layout 1 is chosen when the status says landscape (cached value 2 or
        // isLandscape) or when the saved layout is already 1. Example: cached 2 with saved 2 gives
        // 1, and cached 0 with saved 2 gives 2.
        StreamAgent.getInstance().getSwitchMonitor().onLoadStreamStart(roomId, true);
        streamRequesting = true;
        final int cachedStatus = StreamAgent.getInstance().getRoomStatusCache().getCachedStatus(roomId);
        final int savedLayout = VideoOrientationStore.getLayout(mActivity, 2);

        if (cachedStatus != -1) {
            StreamAgent.getInstance().getSwitchMonitor().onRoomStatusReady(roomId, true);
            // Even with a cached status, the request runs on a later main-thread turn; the host is
            // re-checked there, and switchCancelled is checked inside requestStream.
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isHostInvalid()) {
                        return;
                    }
                    int preferredLayout = (cachedStatus == 2 || savedLayout == 1) ? 1 : 2;
                    AppLog.debug("hjf", roomId + "命中房间状态缓存 preferLayout=" + preferredLayout);
                    requestStream(preferredLayout, roomId, delegate);
                }
            });
            return;
        }

        RoomStatusTracker.getInstance().fetchRoomStatus(roomId, new RoomStatusTracker.RoomStatusCallback() {
            @Override
            public void onStatusResult(boolean isLandscape, int liveRoomListShowType, int roomType, int[] highlightedTags, boolean isAuction, long auctionId, long auctionSessionId) {
                StreamAgent.getInstance().getSwitchMonitor().onRoomStatusReady(roomId, true);
                // The status is reported before the host and cancel checks, so it is reported even
                // for a cancelled switch.
                ApmReporter.reportRoomStatus((int) roomId, roomType, liveRoomListShowType, highlightedTags);
                if (isHostInvalid() || switchCancelled) {
                    return;
                }
                int preferredLayout = (isLandscape || savedLayout == 1) ? 1 : 2;
                AppLog.debug("hjf", "getRoomStatus success preferLayout=" + preferredLayout);
                requestStream(preferredLayout, roomId, delegate);
            }
        });
    }

    /**
     * Configures the player in a fixed order: stream type, play mode 1, view reset, player view
     * shown, open with the layout, then the post-layout stream type. The background flag is true
     * only for layout 2.
     */
    private void onStreamReady(int layout, LiveRoomDelegate delegate) {
        if (isHostInvalid() || switchCancelled) {
            AppLog.debug("hjf", "requestStreamSuccess fail cause : " + switchCancelled);
            return;
        }
        delegate.getVideoDelegate().setStreamType(layout);
        delegate.getVideoDelegate().setPlayMode(1);
        delegate.getVideoDelegate().resetView();
        // Streams are only loaded for the incoming room, so delegate is always the non-current
        // one.
        delegate.getVideoDelegate().showPlayerView();
        delegate.getVideoDelegate().open(layout);
        delegate.getVideoDelegate().setStreamTypeAfterLayout(layout);
        delegate.getBackgroundDelegate().updateBackground(layout == 2);
        AppLog.debug("hjf", " requestStreamSuccess delegate == " + (delegate == firstDelegate ? "one " : "two"));
    }

    /**
     * 初始化第二个直播间
     */
    private void ensureSecondDelegate() {
        // Created once. Its container is added to layoutListener only if the listener is already
        // set at this moment.
        if (secondDelegate == null) {
            secondDelegate = new LiveRoomDelegate(mActivity, delegate);
            View roomContainer = findViewById2(mView, R.id.second_room_container);
            secondDelegate.attachView(roomContainer);
            if (layoutListener != null) {
                layoutListener.addIgnoredView(roomContainer);
            }
        }
    }

    /**
     * Returns null while the current room is firstDelegate and secondDelegate has not been created
     * yet.
     */
    private LiveRoomDelegate getOtherDelegate() {
        return currentDelegate == firstDelegate ? secondDelegate : firstDelegate;
    }

    public BackgroundDelegate getRoomInfoDelegate() {
        return currentDelegate.getBackgroundDelegate();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // contentView is read later by getScrollHeight.
        contentView = view.findViewById(R.id.room_content_view);
        View firstRoomContainer = findViewById2(view, R.id.first_room_container);
        firstDelegate.attachView(firstRoomContainer);

        if (layoutListener != null) {
            layoutListener.addIgnoredView(firstRoomContainer);
        }
    }


    public ViewerVideoViewDelegate getMediaDelegate() {
        return currentDelegate.getVideoDelegate();
    }

    /**
     * Stops playback on both delegates, not only the current one.
     */
    public void stopCurrentStream() {
        currentDelegate.getVideoDelegate().stopPlayback();
        if (getOtherDelegate() != null) {
            getOtherDelegate().getVideoDelegate().stopPlayback();
        }
    }

    public RoomLoadingPresenter getStreamHelper() {
        return currentDelegate.getLoadingPresenter();
    }

    public RoomPlaceholderDelegate getRoomController() {
        return currentDelegate.getPlaceholderDelegate();
    }

    @Override
    public void onRefresh() {
        currentDelegate.onRefresh();
        if (getOtherDelegate() != null) {
            getOtherDelegate().onRefresh();
        }
    }

    public MediaInputs getMediaInputs() {
        return currentDelegate.getVideoDelegate();
    }

    public View getMediaView() {
        return currentDelegate.getMediaView();
    }

    /**
     * Lifecycle callbacks such as this one reach only the current delegate; the other delegate
     * receives none of them.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        currentDelegate.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        currentDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        currentDelegate.onStop();
    }

    /**
     * Both delegates are destroyed and the scroll listener is unregistered from the ScrollManager
     * singleton, so later scroll events no longer reach this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        currentDelegate.onDestroy();
        if (getOtherDelegate() != null) {
            getOtherDelegate().onDestroy();
        }
        ScrollManager.getInstance().removeListener(scrollListener);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        currentDelegate.onVisibleChanged(visible);
    }

    @Override
    public void onFinished() {
        currentDelegate.onFinished();
    }

    @Override
    public void onStreamTypeChanged(int streamType) {
        // Stream type changes coming from the listener always include the video delegate.
        changeStreamType(streamType, true);
    }

    public void changeStreamType(int streamType, boolean isIncludeVideoDelegate) {
        AppLog.debug("hjf", "onStreamChange streamType: " + streamType + ",isIncludeVideoDelegate : " + isIncludeVideoDelegate);
        currentDelegate.changeStreamType(streamType, isIncludeVideoDelegate);
    }

    @Override
    public void onModeChanged(int mode) {
        currentDelegate.onModeChanged(mode);
    }

    @Override
    public void onRoomChanged(LiveRoomType2 entity) {
        currentDelegate.onRoomChanged(entity);
    }

    public void onScrollProgress(int progress) {
        if (currentDelegate != null) {
            currentDelegate.onScrollProgress(progress);
        }
    }

}

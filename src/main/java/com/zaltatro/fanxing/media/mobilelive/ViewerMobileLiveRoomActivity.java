/*
 * Runs the viewer side of a live room: it reads the launch intent (a room list or a single room),
 * checks network and traffic settings, then fetches stream info and room info and starts playback
 * through LiveVideoDelegate. LiveRoomState.INSTANCE holds the state shared with other components.
 * The activity resets it before super.onCreate and releases it when the room is left, and it
 * broadcasts progress as MessageDispatcher messages on the LIVE_ROOM channel. Player progress
 * arrives through handleMessage: the first frame triggers the enter reports and the room UI
 * fragment load. Switching to a neighbouring room, a PK room or a horizontal stream finishes this
 * instance and relaunches, and going offline shows an end view once, guarded by an AtomicBoolean.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.dormemex.extend.kugou.event.GdxHandleKeyEvent;
import com.dormemex.extend.kugou.event.GdxReStartDownloadResEvent;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;
import com.zaltatro.common.apm.step.ApmStepRecorder;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.dialog.DialogClickListener;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.environment.CommonEnvironment;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtil;
import com.zaltatro.common.utils.PrefUtil;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.common.utils.SystemUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.fanxing.LiveRoomTracker;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.base.FxPrefs;
import com.zaltatro.fanxing.base.entity.GetSocketInfoFailEvent;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.delegate.wrapper.FanxingTargetWrapperManagerWrapper;
import com.zaltatro.fanxing.dispatcher.MessageDispatcher;
import com.zaltatro.fanxing.dispatcher.channel.DispatchChannel;
import com.zaltatro.fanxing.dispatcher.receiver.DispatchReceiver;
import com.zaltatro.fanxing.enterproxy.ArtPkState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.event.CloseRoomEvent;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.throttle.ActionThrottle;
import com.zaltatro.fanxing.media.base.presenter.PresenterManager;
import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.media.base.stream.StreamLoader;
import com.zaltatro.fanxing.media.common.room.type.RoomEntryType;
import com.zaltatro.fanxing.media.enterproxy.LiveRoomArgument;
import com.zaltatro.fanxing.media.mobilelive.delegate.LiveEndView;
import com.zaltatro.fanxing.media.mobilelive.delegate.LiveVideoDelegate;
import com.zaltatro.fanxing.media.mobilelive.delegate.ScrollWindowDelegate;
import com.zaltatro.fanxing.media.mobilelive.endpage.callback.EndPageImageView;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveStreamUtils;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.ActivityFinishMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.ChangeStreamMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.CheckPkStateMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GetEnterRoomInfoMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GetEnterRoomInfoSuccessMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GetSocketInfoMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GiftStoreInitMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.HandleOfflineMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.LiveRoomReleaseMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.MsgTypeRegistry;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.OnGetLiveDataSuccessMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.OnNetworkChangeMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.ScrollVerticalEnableMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.ShowSwitchGuideMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.SlidingEnableMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.StopVideoMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.SwitchScreenMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.VideoLiveConnectingMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.VideoLivePlayingMsg;
import com.zaltatro.fanxing.media.mobilelive.event.ChangeStreamEvent;
import com.zaltatro.fanxing.media.mobilelive.event.FitKugouLiveRoomVideoViewEvent;
import com.zaltatro.fanxing.media.mobilelive.event.ScrollStateEvent;
import com.zaltatro.fanxing.media.mobilelive.event.ShowFirstExitGuideEvent;
import com.zaltatro.fanxing.media.mobilelive.event.StopPlayEvent;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.media.mobilelive.helper.PlayerControllerFactory;
import com.zaltatro.fanxing.media.mobilelive.helper.PlaybackReporter;
import com.zaltatro.fanxing.media.mobilelive.helper.PlaybackStatsReporter;
import com.zaltatro.fanxing.media.mobilelive.helper.TabStayReporter;
import com.zaltatro.fanxing.media.mobilelive.state.LiveRoomState;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.entity.mobilelive.RecommendRoomInfo;
import com.zaltatro.fanxing.media.network.entity.pkroom.PkInfoEntity;
import com.zaltatro.fanxing.media.network.pro.mobilelive.ExtensionEnterNotifyProtocol;
import com.zaltatro.fanxing.media.network.pro.mobilelive.RandomLiveRoomProtocol;
import com.zaltatro.fanxing.media.network.pro.mobilelive.RecommendRoomProtocol;
import com.zaltatro.fanxing.media.network.pro.room.RoomQueryProtocol;
import com.zaltatro.fanxing.media.pkroom.PkLiveRoomActivity;
import com.zaltatro.fanxing.allinone.common.widget.ResizeLayout;
import com.zaltatro.fanxing.media.wrapper.MediaConstants;
import com.zaltatro.fanxing.monitor.enter.EnterRoomMonitor;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.base.ErrorTranslator;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ResultCode;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.statistics.FxEventIds;
import com.zaltatro.fanxing.util.CrashReporter;
import com.zaltatro.fanxing.util.DeviceInfoHelper;
import com.zaltatro.fanxing.util.DialogUtil;
import com.zaltatro.fanxing.util.DialogUtils;
import com.zaltatro.fanxing.util.FxLog;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.util.OfflineDialogHelper;
import com.zaltatro.fanxing.view.slidingmenu.SlidingMenu;
import com.zaltatro.fanxing.widget.VideoWindowListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;

public class ViewerMobileLiveRoomActivity extends BaseMobileLiveRoomActivity implements AndroidFragmentApplication.Callbacks {
    /**
     * Filled by initSource from the "key_source" extra and never left null there, because a
     * missing extra becomes Source.OTHER.
     */
    private Source source;
    /**
     * Starts at 0, so the first handleIntent always takes its new-room branch. After that a
     * repeated intent for the same anchor is rejected. loadRoomInfo also overwrites it from the
     * server reply.
     */
    private long anchorKugouId;
    private long roomId;
    /**
     * Set on the first rendered frame. finish reports stay time only when this is above zero, so a
     * room that never played sends no stay events.
     */
    private long enterTime;
    private long liveDataTime;
    private boolean isLandscape;
    /**
     * Stream sid from the last successful loadLiveData, sent as "streamid" with the stream-load
     * APM record in finish.
     */
    private int streamId;
    private boolean hideLayout;
    /**
     * One-shot flag from LiveRoomArgument. When the room turns out to be offline and the list
     * holds at least two rooms, the current entry is removed and the view scrolls on. It is
     * cleared after use.
     */
    private boolean skipOfflineRoom;
    private boolean expandSwitchGuide;
    private ResizeLayout resizeLayout;
    private BaseFragment roomFragment;
    private LiveVideoDelegate liveDelegate;
    private LiveEndView stateDelegate;
    private ScrollWindowDelegate switchGuideDelegate;
    private EndPageImageView userInfoDelegate;
    /**
     * Built lazily by getStatParams and dropped by clearStatParams in finish, so the next build
     * picks up the current rid.
     */
    private Map<String, String> statParams;
    private TabStayReporter watchStatReporter;
    private PlaybackReporter roomInfoController;
    private int entryType;
    private ILiveRoomListEntity roomListEntity;
    /**
     * Neighbours delivered by getRelevanceInfo. Either may be null; the vertical scroll bits are
     * set only for a non-null neighbour, and ScrollStateEvent switching needs both.
     */
    private MobileLiveRoomListItemEntity nextRoomItem, prevRoomItem;
    /**
     * Separate from the inherited uiHandler. onLeaveRoom clears every callback on it, which
     * cancels pending retries, the usage-stat report and delayed PK or offline work.
     */
    private Handler handler = new Handler();
    private String posterUrl = null;
    /**
     * The same instance is handed to LiveRoomState. handleOffline uses getAndSet so a burst of
     * offline signals is handled once, and showLiveEndView resets it to false after the end view
     * settles.
     */
    private final AtomicBoolean isOfflineHandled = new AtomicBoolean(false);
    private int randomRetryCount = 0;
    /**
     * Counts consecutive stream-info errors. It is reset on success and capped at three retries in
     * loadLiveData.
     */
    private int streamRetryCount = 0;
    /**
     * Wall-clock time of the last "no network" toast, used to hold repeats back for one minute.
     */
    private long lastNetworkToastTime;
    /**
     * Elapsed time of the last back press that showed the exit tip. A second press within three
     * seconds leaves the room.
     */
    private long lastBackPressTime = 0;
    private ExtensionEnterNotifyProtocol relevanceProtocol;

    private long createStartTime;
    private boolean hasIntentRoom = false;
    private LiveRoomType roomType;
    private volatile boolean isStartupLoading = false;
    private volatile boolean allowRoomContent = true;
    /**
     * Set once the first frame has produced the enter report. finish sends the quit-from-source
     * event only when this is true.
     */
    private volatile boolean isRoomFinishing = false;
    /**
     * Makes loadSwitchCovers run only once per activity, even though initScrollSwitch can be
     * reached again.
     */
    private boolean roomInfoLoaded = false;
    /**
     * True from onCreate and again after finish. The first-frame message consumes it so the enter
     * events are sent once per entry.
     */
    private boolean pendingEnterReport;
    private boolean restoredFromState;
    /**
     * Read in switchToPkRoom: last-room extras are forwarded only when the fragment was requested
     * less than 30 s earlier.
     */
    private long fragmentRequestTime; // 请求{@link #roomFragment}时的时间

    /**
     * Kept so checkTrafficProtect does not open a second confirm dialog while one is showing.
     */
    protected Dialog trafficDialog;

    /**
     * Set from "KEY_IS_FROM_PK_ROOM". When true, handleLiveData skips checkPkState, so a room just
     * reached from a PK room is not sent straight back.
     */
    private boolean fromPkRoom;
    /**
     * Set by switchToPkRoom before it checks the background state, so onResume can repeat the PK
     * query if the switch was skipped while in the background.
     */
    private boolean pkCheckPending;
    /**
     * When true, loadLiveData asks for a stream by room type instead of the PC room path, and
     * ChangeStreamMsg of a non-PK type is ignored. onLeaveRoom clears it.
     */
    private boolean pcHorizontalStream;

    /**
     * Adds the entry type code to the intent. When the caller is not an Activity,
     * FLAG_ACTIVITY_NEW_TASK is required by Android to start an activity.
     */
    public static void launch(Context context, LiveRoomArgument argument) {
        Intent intent = buildLaunchIntent(context, argument);
        intent.putExtra("TYPE", argument.getEnterType().getCode());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as launch, but marks the intent so initRoomState sets fromPkRoom and no PK check runs
     * after the stream loads.
     */
    public static void launchFromPkRoom(Context context, LiveRoomArgument argument) {
        Intent intent = buildLaunchIntent(context, argument);
        intent.putExtra("TYPE", argument.getEnterType().getCode());
        intent.putExtra("KEY_IS_FROM_PK_ROOM", true);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Puts every extra the room needs into the intent. The room list is also stored in
     * LiveRoomState; initRoomState carries it across the reset, and handleIntent prefers it, so
     * the parcelled copy is only a fallback.
     */
    private static Intent buildLaunchIntent(Context context, LiveRoomArgument argument) {
        Intent intent = new Intent(context, ViewerMobileLiveRoomActivity.class);
        intent.putExtra("KEY_ARGUMENT", argument);
        LiveRoomState.INSTANCE.setRoomList(argument.getRoomList());
        intent.putExtra("MobileListEntity", argument.getRoomList());
        intent.putExtra("KEY_IS_LIST", true);
        intent.putExtra("key_source", argument.getSource());
        intent.putExtra("KEY_LIVE_ROOM_TYPE", argument.getRoomType());
        intent.putExtra("KEY_FROM_LIST_LOCATION", argument.getListLocation());
        // Sets the class loader used to unmarshal parcelable extras, so list entities from this
        // module can be read back from the intent.
        intent.setExtrasClassLoader(context.getClassLoader());
        Log.e("fxdev", "pathList: " + context.getClassLoader().toString());
        Log.e("fxdev", "pathList1: " + MobileLiveRoomListEntity.class.getClassLoader().toString());
        intent.putExtra("KEY_LAST_ROOM_KUGOUID", argument.getLastRoomKugouId());
        intent.putExtra("KEY_LAST_ROOM_ROOMID", argument.getLastRoomId());
        intent.putExtra("KEY_LAST_ROOM_TYPE", argument.getLastRoomType());
        intent.putExtra("KEY_LAST_ROOM_NIKENAME", argument.getLastRoomNickName());
        intent.putExtra("KEY_GET_PC_HORIZONTAL_STREAM", argument.isPcHorizontalStream());
        // The room id extra is written only for positive ids. handleIntent later replaces it with
        // a String form of the id.
        if (argument.getRoomId() > 0) {
            intent.putExtra("KEY_ROOMID", argument.getRoomId());
        }
        return intent;
    }

    /**
     * Handles player and room messages by what code. After the switch the message is always passed
     * to super, whose result is returned. The one exception is the first-frame case when the
     * activity is gone, which returns true at once.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        if (msg != null) {
            switch (msg.what) {
                case 103:
                    liveDelegate.showConnecting();
                    if (!isFinishing()) {
                        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new VideoLiveConnectingMsg());
                    }
                    // The stage "-3" and the stream type and URL are recorded only when the
                    // message carries a String payload.
                    if (roomInfoController != null && (msg.obj instanceof String)) {
                        roomInfoController.setStage(false, "-3");
                        roomInfoController.setPlayerInfo(liveDelegate.getStreamType(), liveDelegate.getStreamUrl());
                    }
                    break;
                case 104:
                    // Logs elapsed time since onCreate and since stream info arrived. For example,
                    // create at 1000, live data at 1500 and frame at 2300 give (1300 , 800).
                    long time = SystemClock.elapsedRealtime();
                    AppLog.info("kuaikai", "==== Activity onCreate onFirstFrameRendered end time:" + time + "(" + (time - createStartTime) + " , " + (time - liveDataTime) + ")====");

                    if (isActivityGone()) {
                        return handled;
                    }

                    // The first frame makes the pending loading refresh pointless, so it is
                    // removed before the overlays are hidden.
                    uiHandler.removeCallbacks(hideLoadingRunnable);
                    liveDelegate.hideLoading();
                    liveDelegate.hideCover();
                    liveDelegate.hidePoster();
                    if (roomInfoController != null) {
                        // arg1 == 1 is passed as true to the reporter; any other value passes
                        // false.
                        roomInfoController.onFirstFrame(msg.arg1 == 1 ? true : false);
                    }
                    // Runs only for the first frame after onCreate or finish. A later first frame,
                    // for example after a reconnect, does not repeat the enter events.
                    if (pendingEnterReport) {
                        pendingEnterReport = false;
                        isRoomFinishing = true;
                        enterTime = SystemClock.elapsedRealtime();
                        Map<String, String> enterStat = new HashMap<>(getStatParams());
                        enterStat.put("p2", String.valueOf(enterTime) + "#" + getFollowState());
                        EventReporter.reportEventWithMap(mActivity, FxEventIds.ENTER_ROOM, null, null, enterStat);
                        if (roomType == LiveRoomType.MOBILE) {
                            AppLog.info("pxfd-stat-mobile", "进房事件上报");
                        } else {
                            AppLog.info("pxfd-stat-live", "进房事件上报");
                        }
                        // enterTime is taken again after ENTER_ROOM is sent, so reportEnterEvent
                        // and the stay time in finish use this later value.
                        enterTime = SystemClock.elapsedRealtime();
                        reportEnterEvent();

                        if (watchStatReporter == null) {
                            watchStatReporter = new TabStayReporter();
                        }
                        LiveStreamInfo info = LiveRoomState.INSTANCE.getLiveStreamInfo();
                        // Falls back to -1 when no stream info is stored yet; the same rule is
                        // used when the timer stops in onLeaveRoom.
                        int streamId = info != null ? info.getSid() : -1;
                        watchStatReporter.startTimer(roomType == LiveRoomType.MOBILE ? "2" : "1", streamId, roomId);
                        ApmStepRecorder.getInstance().record(8);
                    }
                    if (!isFinishing()) {
                        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new VideoLivePlayingMsg());
                    }

                    // The fragment is also scheduled 700 ms after onCreate. fragmentLoading lets
                    // only whichever run comes first load it.
                    postLoadFragment(100);
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // The "effective enter" events fire only after ten seconds of playback.
                    // onLeaveRoom clears this handler, so leaving earlier sends none of them.
                    handler.postDelayed(usageStatRunnable, 10 * 1000L);
                    reportAudienceBuyingEnter();
                    break;
                case 106:
                    // Records the stage string the player sent in obj, for example "-2", together
                    // with the current stream type and URL.
                    if (roomInfoController != null && (msg.obj instanceof String)) {
                        roomInfoController.setStage(false, (String) (msg.obj));
                        roomInfoController.setPlayerInfo(liveDelegate.getStreamType(), liveDelegate.getStreamUrl());
                    }
                    break;
                case 107:
                    if (roomInfoController != null && (msg.obj instanceof PlaybackStatsReporter.StreamParams)) {
                        roomInfoController.onStreamInfo((PlaybackStatsReporter.StreamParams) msg.obj);
                    }
                    break;
                case 108:
                    if (roomInfoController != null) {
                        roomInfoController.onBufferEnd();
                    }
                    break;
                case 1111:
                    // arg1 == 1 marks the room as banned rather than simply offline; the flag is
                    // passed to the reporter in handleOffline.
                    handleOffline(msg.arg1 == 1 ? true : false);
                    break;
                case 1112:
                    releaseStream(roomId, 1);
                    break;
            }
            handled = super.handleMessage(msg);
        }
        return handled;
    }

    /**
     * Refreshes the loading indicator. It is removed as soon as the first frame arrives and when
     * the room is left.
     */
    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (liveDelegate != null) {
                liveDelegate.refreshLoading();
            }
        }
    };
    private Runnable loadFragmentRunnable = new Runnable() {
        @Override
        public void run() {
            loadRoomFragment();
        }
    };
    /**
     * Maps the source's tab type and zone type to "effective enter" event names. For example, tab
     * type 9 with zone 0 sends the two follow events, plus two general events first when the
     * source is KAN_MAIN. Tab types 14 and 15 send a topic event with the room id, and any other
     * tab type falls to the classification events.
     */
    private Runnable usageStatRunnable = new Runnable() {
        @Override
        public void run() {
            if (source != null) {
                if (source == Source.KAN_MAIN) {
                    EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively");
                    EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively");
                } else if (source == Source.KAN_MAIN_OUT) {
                    EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively");
                    EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively");
                }
                if (source.getTabType() == 9) {
                    switch (source.getZoneType()) {
                        case 0:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_follow");
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively_in_follow");
                            break;
                        case 1:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_same_city");
                            break;
                        case 2:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_singer");
                            break;
                        case 3:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_goddess");
                            break;
                        case 4:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_man");
                            break;
                        case 5:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_new_comer");
                            break;
                        case 6:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_mobile_live");
                            break;
                        case 8:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_hot");
                            break;
                        case 11:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_recommend");
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively_in_recommend");
                            // Zone 11 on tab 9 also sends an event whose name ends in the source's
                            // P1. It carries "splendid" or "live" and the room id.
                            EventReporter.reportEventWithThreeParams(getActivity(), "fx_live_tab_enter_room_effectively_in_new_rec_stars_" + source.getP1(), "1", source == Source.KAN_MAIN_OUT ? "splendid" : "live", String.valueOf(roomId));
                            break;
                        case 12:
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_enter_room_effectively_in_hourrank");
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively_in_hourrank");
                            break;
                        default:
                            break;
                    }
                } else if (source.getTabType() == 10) {
                    switch (source.getZoneType()) {
                        case 0:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_follow");
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively_in_follow");
                            break;
                        case 1:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_same_city");
                            break;
                        case 2:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_singer");
                            break;
                        case 3:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_goddess");
                            break;
                        case 4:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_man");
                            break;
                        case 5:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_new_comer");
                            break;
                        case 6:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_mobile_live");
                            break;
                        case 8:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_hot");
                            break;
                        case 11:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_recommend");
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively_in_recommend");
                            break;
                        case 12:
                            EventReporter.reportEvent(getActivity(), "fx_splendid_tab_enter_room_effectively_in_hourrank");
                            EventReporter.reportEvent(getActivity(), "fx_live_tab_or_splendid_tab_enter_room_effectively_in_hourrank");
                            break;
                        default:
                            break;
                    }
                } else if (source.getTabType() == 15) {
                    EventReporter.reportEventWithThreeParams(getActivity(), "fx_topic_list_enter_room_sucess", "1", String.valueOf(roomId), null);
                } else if (source.getTabType() == 14) {
                    EventReporter.reportEventWithThreeParams(getActivity(), "fx_topic_detail_enter_room_sucess", "1", String.valueOf(roomId), null);
                } else {
                    switch (source.getTabType()) {
                        case 1:
                            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_same_city_zone_enter_room_effectively");
                            break;
                        case 2:
                            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_singer_zone_enter_room_effectively");
                            break;
                        case 3:
                            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_goddess_zone_enter_room_effectively");
                            break;
                        case 4:
                            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_man_zone_enter_room_effectively");
                            break;
                        case 5:
                            // The new-comer classification event also carries the class statistics
                            // parameters stored in LiveRoomState.
                            EventReporter.reportEventWithMap(KGCommonApplication.getContext(), "fx_classification_new_comer_zone_enter_room_effectively", null, null, LiveRoomState.INSTANCE.getClassStatParams());
                            break;
                        case 6:
                            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_mobile_live_zone_enter_room_effectively");
                            break;
                        case 11:
                            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_recommend_zone_enter_room_effectively");
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected void initWindowBackground() {
        // Sets the field drawable before super runs, so onTranslucentChanged can later fade this
        // same drawable.
        getWindow().setBackgroundDrawable(backgroundDrawable);
        super.initWindowBackground();
    }

    /**
     * Opaque light-grey window background. onTranslucentChanged switches its alpha between 0 and
     * 255.
     */
    final ColorDrawable backgroundDrawable = new ColorDrawable(0xfff2f2f2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initRoomState runs before super.onCreate so LiveRoomState is reset and already holds
        // this room's type, list and flags when the base class sets itself up.
        FxLog.enableLog = true;
        initRoomState();
        super.onCreate(savedInstanceState);
        createStartTime = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate time:" + createStartTime + "====");

        initSource();

        // If inflating the layout from the host resources throws, the same layout name is looked
        // up in pluginPackageName and inflated by id. If that fails too, a diagnostic report is
        // sent and onCreate returns with nothing else set up.
        try {
            setContentView(R.layout.fxmedia_mobile_live_room_viewer_activity);
        } catch (Throwable ex) {
            String packageName = net.jaltador.small.h.b().getPackageName();
            String pluginPackageName = net.jaltador.small.g.i.b();
            int plLayoutId = KGCommonApplication.getContext().getResources().getIdentifier(
                    "fxmedia_mobile_live_room_viewer_activity", "layout", pluginPackageName);
            long t = System.currentTimeMillis();
            try {
                setContentView(plLayoutId);
            } catch (Throwable ex2) {
                CrashReporter.report("捕获待观察的异常：\nCOST:" + String.valueOf(System.currentTimeMillis() - t)
                        + "\nresource Class:"
                        + KGCommonApplication.getContext().getResources().getClass().getName()
                        + "\nasset manager:"
                        + KGCommonApplication.getContext().getAssets().getClass().getName()
                        + "\nPACKAGENAME:" + packageName + "\nPLUGIN_PACKAGENAME:"
                        + pluginPackageName + "\nPLUGIN_LAYOUT_ID:" + plLayoutId
                        + "\nBOARD:：" + Build.BOARD + "\nDEVICE:" + Build.DEVICE
                        + "\nMODEL:" + Build.MODEL + "\nMANUFACTURER:"
                        + Build.MANUFACTURER + "\nImei:"
                        + StringUtil.encode(SystemUtil.getImei(KGCommonApplication.getContext()))
                        + "\nwith ex:" + ex.toString()
                        + Arrays.toString(ex.getStackTrace()));
                if (errorTip != null) {
                    errorTip.show("房间初始化失败，请联系客服");
                }
                return;
            }
        }

        // Must run before any postLoadFragment. A restored activity sets fragmentLoading here, so
        // no new fragment is requested.
        readRestoreState(savedInstanceState);
        EnterRoomMonitor.start(roomType);
        registerEventDispatch();
        // Views, delegates and the reporter are created before checkNetworkAndEnter, because
        // handleIntent inside it uses liveDelegate and roomInfoController.
        initViews();
        initDelegates();
        initRoomController();
        initOfflineDialog();
        checkNetworkAndEnter();
        startEnterApm();
        reportDexApm();
        startShowUiApm();

        pendingEnterReport = true;
        liveDelegate.refreshLoading();

        // Fallback load of the room UI after 700 ms, in case the first frame is slow or never
        // comes.
        postLoadFragment(700);

        long time = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate end time:" + time + "(" + (time - createStartTime) + ") ====");
    }

    /**
     * 初始化房间控制
     */
    private void initRoomController() {
        // Creates the PlaybackReporter for the current room. With a room list, the current item
        // comes from the saved state after a restore, otherwise from LiveRoomState or the intent
        // parcel. For a mobile room a non-positive room id or anchor id is reported as "-1" right
        // away. If the list yields no current item, no reporter is created and later calls skip it
        // through null checks.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("KEY_IS_LIST", false)) {
            // 列表切换场景
            MobileLiveRoomListItemEntity current = null;
            if (savedInstanceState != null) {
                ILiveRoomListEntity listItemEntity = (ILiveRoomListEntity) savedInstanceState.getParcelable("MobileListEntity");
                if (listItemEntity != null) {
                    current = listItemEntity.retrieveCurrent();
                }
            } else {
                ILiveRoomListEntity listItemEntity = LiveRoomState.INSTANCE.getRoomList() == null ? (ILiveRoomListEntity) intent.getParcelableExtra("MobileListEntity") : LiveRoomState.INSTANCE.getRoomList();
                if (listItemEntity != null) {
                    current = listItemEntity.getCurrent();
                }
            }
            if (current != null) {
                long liveAnchorKugouId = current.getKugouId();
                long liveRoomId = current.getRoomId();
                LiveRoomTracker.getInstance().enterRoom(liveRoomId);
                if (LiveRoomTracker.getInstance().isTraceEnabled()) {
                    FxLog.enableFileLog = true;
                }
                roomInfoController = new PlaybackReporter(mContext, String.valueOf(liveRoomId), roomType == LiveRoomType.MOBILE);
                roomInfoController.start();
                if (roomType == LiveRoomType.MOBILE && liveRoomId <= 0) {
                    roomInfoController.reportError("-1");
                } else {
                    if (roomType == LiveRoomType.MOBILE && liveAnchorKugouId <= 0) {
                        roomInfoController.reportError("-1");
                    }
                }
            }
        } else {
            // Single-room launch: the reporter is tagged with the raw id extra, or -1 when it is
            // missing.
            long roomId = intent.getLongExtra("KEY_ROOMID", -1);
            roomInfoController = new PlaybackReporter(mContext, String.valueOf(roomId), roomType == LiveRoomType.MOBILE ? true : false);
            roomInfoController.start();
        }
    }

    private void initRoomState() {
        // Room type comes from the intent extra and is copied into LiveRoomState below.
        roomType = (LiveRoomType) getIntent().getSerializableExtra("KEY_LIVE_ROOM_TYPE");
        int roomId = getIntent().getIntExtra("KEY_ROOMID", -1);
        if (roomId > 0) {
            LiveRoomTracker.getInstance().enterRoom(roomId);
            if (LiveRoomTracker.getInstance().isTraceEnabled()) {
                FxLog.enableFileLog = true;
            }
        }
        // The room list is read before reset and put back after it, because reset would otherwise
        // drop the list that buildLaunchIntent stored.
        ILiveRoomListEntity listItemEntity = LiveRoomState.INSTANCE.getRoomList();
        LiveRoomState.INSTANCE.reset();
        LiveRoomState.INSTANCE.attach(this, false);
        LiveRoomState.INSTANCE.setRoomList(listItemEntity);
        LiveRoomState.INSTANCE.setRoomType(roomType);
        // Shares the offline guard so other components see whether the offline path already ran.
        LiveRoomState.INSTANCE.setOfflineFlag(isOfflineHandled);
        fromPkRoom = getIntent().getBooleanExtra("KEY_IS_FROM_PK_ROOM", false);
        pcHorizontalStream = getIntent().getBooleanExtra("KEY_GET_PC_HORIZONTAL_STREAM", false);
        LiveRoomState.INSTANCE.setPcHorizontalStream(pcHorizontalStream);
    }

    private void registerEventDispatch() {
        // EventBus delivers the onEventMainThread and onEventBackgroundThread methods below;
        // onDestroy unregisters it. The message types are registered on the LIVE_ROOM channel
        // before this activity subscribes to them.
        EventBus.getDefault().register(this);
        MessageDispatcher.register(DispatchChannel.LIVE_ROOM, MsgTypeRegistry.getMessageTypes());
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).subscribe(this, MsgTypeRegistry.getMessageTypes(), (Subscriber) new DispatchReceiver());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list and a restore marker. readRestoreState uses the marker to block a second
        // fragment load, and handleIntent reads the list back with retrieveCurrent.
        outState.putParcelable("MobileListEntity", roomListEntity);
        outState.putBoolean("KEY_IS_FROM_RESTORE", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            initSource();
            if (intent.getBooleanExtra("KEY_IS_LIST", false)) {
                ILiveRoomListEntity listItemEntity = LiveRoomState.INSTANCE.getRoomList();
                if (listItemEntity != null) {
                    MobileLiveRoomListItemEntity current = listItemEntity.getCurrent();
                    if (current != null) {
                        if (anchorKugouId != current.getKugouId()) {
                            // The list-case argument is taken from the intent and given the shared
                            // list before relaunching.
                            LiveRoomArgument argument = (LiveRoomArgument) intent.getSerializableExtra("KEY_ARGUMENT");
                            argument.setRoomList(listItemEntity);
                            finish();
                            launch(this, argument);
                        }
                    }
                }
            } else {
                // A single-room intent is turned into a one-item room list through
                // RoomListConverter, with the poster URL, type and source copied over.
                long userKugouId = intent.getLongExtra("KEY_KUGOUID", -1);
                long roomId = intent.getLongExtra("KEY_ROOMID", -1);
                String posterUrl = intent.getStringExtra("KEY_POSTER_URL");
                if (anchorKugouId != userKugouId) {
                    finish();
                    LiveRoomType type = (LiveRoomType) intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE");
                    Source source = (Source) intent.getSerializableExtra("key_source");
                    LiveRoomArgument argument = new LiveRoomArgument();
                    argument.setRoomType(type);
                    argument.setRoomList(RoomListConverter.createSingleRoom(userKugouId, roomId, posterUrl, type));
                    argument.setSource(source);
                    launch(this, argument);
                }
            }
        }
    }

    @Override
    protected void onSlideExit() {
        if (roomType == LiveRoomType.MOBILE) {
            AppLog.info("FxKPIStatistics", "FxKPIStatistics -> fx_mobile_live_room_slide_out");
            EventReporter.reportEvent(getActivity(), "fx_mobile_live_room_slide_out");
        } else {
            AppLog.info("FxKPIStatistics", "FxKPIStatistics -> fx_live_room_right_swipe_exit_room");
            EventReporter.reportEvent(getActivity(), "fx_live_room_right_swipe_exit_room");
        }
        GdxReStartDownloadResEvent event = new GdxReStartDownloadResEvent();
        EventBus.getDefault().post(event);
        super.onSlideExit();
    }

    @Override
    public void finish() {

        // Closes the stream-load APM record, if one was started, as success when the delegate is
        // playing. Otherwise it records the delegate's error code, source and position as a
        // failure.
        if (liveDelegate != null) {
            if (ApmManager.getInstance().isStarted(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM)) {
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, "sf", "1");
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, "tab", roomType == LiveRoomType.MOBILE ? "2" : "1");
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, "streamid", String.valueOf(streamId));
                if (liveDelegate.isPlaying()) {
                    ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, true);
                } else {
                    ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, false);
                    ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, "fs", liveDelegate.errorCode);
                    ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, "te", liveDelegate.errorSource);
                    ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, "position", liveDelegate.errorPosition);
                }
                ApmManager.getInstance().end(ApmDataEnum.APM_FX_LOAD_VIDEO_STREAM, -2);
                AppLog.verbose("apm APM_FX_LOAD_VIDEO_STREAM " + liveDelegate.isPlaying());
            }
        }
        // Stay reporting needs a first frame. For example, enterTime 10000 and finish at 70000
        // give stayTime 60000, sent as p1 "60000" with p2 "10000#1" when the anchor is followed.
        if (enterTime > 0) {
            long time = SystemClock.elapsedRealtime();
            long stayTime = time - enterTime;
            Map<String, String> stayStat = new HashMap<>(getStatParams());
            switch (roomType) {
                case PC:
                    EventReporter.reportStayTime("com.zaltatro.fanxing.liveroom.activity.LiveRoomActivity", enterTime, stayStat);
                    break;
                case MOBILE:
                    EventReporter.reportStayTime("com.zaltatro.fanxing.mobilelive.viewer.ui.ViewerMobileLiveRoomActivity", enterTime, stayStat);
                    break;
            }
            if (roomType == LiveRoomType.MOBILE) {
                AppLog.info("pxfd-stat-mobile", "进房时长：" + stayTime);
            } else {
                AppLog.info("pxfd-stat-liveroom", "进房时长：" + stayTime);
            }
            Map<String, String> stayTimeStat = new HashMap<>();
            stayTimeStat.put("p1", String.valueOf(stayTime));
            stayTimeStat.put("p2", String.valueOf(enterTime) + "#" + getFollowState());
            stayTimeStat.putAll(getStatParams());
            EventReporter.reportEventWithMap(mActivity, "fx_liveroom_stay_time", null, null, stayTimeStat);

            // The quit-from-source event is sent only after the enter report has run, so it pairs
            // with the enter-from-source event.
            if (source != null && isRoomFinishing) {
                String event = "fx_click_quit_from_" + source.getSuffix();
                AppLog.info("pxfd-FansWake", "quit room from " + source.getSuffix());
                EventReporter.reportEventWithMap(KGCommonApplication.getContext(), event, null, null, stayTimeStat);
            }

            // Classification exits map the tab type to an event name. Tab 17 also passes the
            // source's P2 as the tab argument, and unlisted tab types send nothing.
            if (source != null && source == Source.KAN_CLASS) {
                String event = "";
                String tab = "";
                switch (source.getTabType()) {
                    case 1:
                        event = "fx_classification_same_city_zone_exit_room";
                        break;
                    case 5:
                        event = "fx_classification_new_comer_zone_exit_room";
                        break;
                    case 6:
                        event = "fx_classification_mobile_live_zone_exit_room";
                        break;
                    case 7:
                        event = "fx_classification_nearby_zone_exit_room";
                        break;
                    case 16:
                        event = "fx_classification_singer_zone_exit_room";
                        break;
                    case 17:
                        event = "fx_tag_exit_room";
                        tab = source.getP2();
                        break;
                }
                if (!event.equals("")) {
                    EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), event, null, String.valueOf(stayTime), tab);
                }

            }

            // Dropping the map makes the next getStatParams rebuild rid and lt instead of reusing
            // this room's values.
            clearStatParams();
        }
        // Re-armed so the next entry's first frame sends the enter events again.
        pendingEnterReport = true;
        // isFinishing becomes true only after super.finish, so the first finish call posts
        // ActivityFinishMsg and later calls do not.
        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new ActivityFinishMsg(LiveRoomState.INSTANCE.getRoomId(), 0L));
        }
        releaseRoomManager();
        super.finish();
    }

    @Override
    protected void onTranslucentChanged(boolean translucent) {
        super.onTranslucentChanged(translucent);
        // A translucent window gets a fully transparent background so whatever is behind it shows
        // through.
        backgroundDrawable.setAlpha(translucent ? 0 : 255);
    }

    private void releaseRoomManager() {
        // LiveRoomState.release is passed this activity; it is called from finish, onLeaveRoom and
        // ChangeStreamEvent.
        LiveRoomState.INSTANCE.release(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (liveDelegate != null) {
            liveDelegate.onStop();
        }
    }

    @Override
    protected void onLeaveRoom() {
        super.onLeaveRoom();
        if (watchStatReporter != null) {
            if (watchStatReporter.isStarted()) {
                LiveStreamInfo info = LiveRoomState.INSTANCE.getLiveStreamInfo();
                int streamId = info == null ? -1 : info.getSid();
                watchStatReporter.stopTimer(roomType == LiveRoomType.MOBILE ? "2" : "1", streamId, roomId);
            }
        }
        if (roomInfoController != null) {
            roomInfoController.release();
        }
        releaseRoomManager();
        if (liveDelegate != null) {
            liveDelegate.release();
        }

        uiHandler.removeCallbacks(hideLoadingRunnable);
        uiHandler.removeCallbacks(loadFragmentRunnable);

        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new LiveRoomReleaseMsg());
        }
        if (handler != null && usageStatRunnable != null) {
            // Removes all callbacks and messages on handler, not only usageStatRunnable, so
            // delayed retries and PK switches stop too.
            handler.removeCallbacksAndMessages(null);
        }
        pcHorizontalStream = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so the room UI fragment can receive results of activities it
        // started.
        if (roomFragment != null) {
            roomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCallStarted() {
        super.onCallStarted();
        AppLog.debug("kuaikai", "电话来了");
        // Playback pauses during a call unless LiveRoomState says to keep playing; onCallEnded
        // uses the same check to resume.
        if (!LiveRoomState.INSTANCE.keepPlayingOnCall()) {
            liveDelegate.pauseForCall();
        }
    }

    @Override
    public void onCallEnded() {
        super.onCallEnded();
        AppLog.debug("kuaikai", "电话挂机");
        if (!LiveRoomState.INSTANCE.keepPlayingOnCall()) {
            liveDelegate.resumeAfterCall();
        }
    }

    @Override
    public void onNetworkChanged(NetworkInfo info) {
        super.onNetworkChanged(info);
        // Shows the offline dialog when NetworkUtil asks for it, then lets the delegate react to
        // the change.
        if (NetworkUtil.shouldShowOfflineDialog(getActivity())) {
            OfflineDialogHelper.show(mActivity);
        }
        if (liveDelegate != null) {
            liveDelegate.onNetworkChanged(info);
        }
        if (info == null || !info.isAvailable()) {
            long time = System.currentTimeMillis();
            // Sends at most one "no network" toast per minute. A second loss 30 s after the first
            // returns here, which also skips the OnNetworkChangeMsg post below.
            if (time - lastNetworkToastTime < 1 * 60 * 1000) {
                return;
            }
            lastNetworkToastTime = time;
            if (roomType == LiveRoomType.MOBILE) {
                ToastUtil.showTip(this, "无法连接网络");
            }
        } else {
            // When isLiveNetworkType accepts the network, mobile rooms get a cellular-data toast.
            if (isLiveNetworkType(info)) {
                if (roomType == LiveRoomType.MOBILE) {
                    ToastUtil.showToast(this, "当前使用2G/3G/4G网络");
                }
            }
        }

        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new OnNetworkChangeMsg(info));
        }
    }

    /**
     * Public dialog callbacks. Both OK and an option retry through onOnlyWifiClosed, while cancel
     * dismisses the offline dialog and leaves.
     */
    public void onOKClick() {
        OfflineDialogHelper.dismiss();
        onOnlyWifiClosed();
    }

    public void onOptionClick(int btnPosition) {
        onOnlyWifiClosed();
    }

    public void onCancelClick() {
        OfflineDialogHelper.dismiss();
        finish();
    }

    @Override
    public void onOnlyWifiClosed() {
        super.onOnlyWifiClosed();
        if (anchorKugouId > 0 && roomId > 0) {
            reconnectRoom();
        } else {
            exitOnError();
        }
    }

    private void exitOnError() {
        // handleIntent returns false for invalid ids or an anchor already shown. The failure is
        // reported as "-1" before finishing.
        if (!handleIntent(savedInstanceState)) {
            if (roomInfoController != null) {
                roomInfoController.reportError("-1");
            }
            finish();
        }
    }

    @Override
    protected boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (roomFragment == null || !roomFragment.handleKeyEvent(keyCode, event)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The guide is shown only while playing in portrait and before any offline
                // handling.
                if (LiveRoomState.INSTANCE.shouldShowExitGuide() && liveDelegate.isPlaying() && !isOfflineHandled.get() && !isLandscape) {
                    EventBus.getDefault().post(new ShowFirstExitGuideEvent());
                } else {
                    long time = SystemClock.elapsedRealtime();
                    if (time - lastBackPressTime > 3 * 1000) {
                        exitToast = ToastUtil.showTip(this, "再按一次退出房间");
                        lastBackPressTime = time;
                    } else {
                        // A confirmed exit posts GdxReStartDownloadResEvent before the normal back
                        // handling.
                        EventBus.getDefault().post(new GdxReStartDownloadResEvent());
                        onBackPressed();
                    }
                }
            } else {
                handled = super.handleKeyEvent(keyCode, event);
            }
        }
        return handled;
    }

    /**
     * 是否是从异常的Activity恢复的
     *
     * @param savedInstanceState 恢复时的状态数据
     */
    private void readRestoreState(Bundle savedInstanceState) {
        // The marker is written only by onSaveInstanceState. Setting fragmentLoading blocks
        // loadRoomFragment for a restored activity.
        if (savedInstanceState != null) {
            restoredFromState = savedInstanceState.getBoolean("KEY_IS_FROM_RESTORE", false);
            if (restoredFromState) {
                fragmentLoading.set(true);
            }
        }
    }

    private void initSource() {
        source = (Source) getIntent().getSerializableExtra("key_source");
        // A missing source becomes Source.OTHER, so the source != null checks elsewhere pass.
        // reportEnterEvent reads the raw extra instead and sends nothing when it was absent.
        source = source == null ? Source.OTHER : source;
        LiveRoomState.INSTANCE.setSource(source);
    }

    /**
     * 一级View初始化
     */
    private void initViews() {
        long time = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate initViews time:" + time + "====");

        // Publishes the scroll window and video container through LiveRoomState so delegates can
        // reach them without this activity.
        resizeLayout = (ResizeLayout) findViewById(R.id.r);
        LiveRoomState.INSTANCE.setScrollWindow((VideoWindowListener) resizeLayout.findViewById(R.id.w));
        LiveRoomState.INSTANCE.setVideoContainer((FrameLayout) resizeLayout.findViewById(R.id.s));
        SlidingMenu slidingMenu = getSlidingMenu();
        if (slidingMenu != null) {
            slidingMenu.setActionbarOverlay(true);
            slidingMenu.setFitsSystemWindows(true);
        }

        long timeEnd = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate initViews end time:" + timeEnd + "(" + (timeEnd - createStartTime) + " , " + (timeEnd - time) + ")====");
    }

    private void initDelegates() {
        long time = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate initDelegates time:" + time + "====");
        // liveDelegate attaches to resizeLayout, so initViews must run first. Both presenters join
        // the host returned by initVideoDelegateHost.
        PresenterManager host = initVideoDelegateHost();
        liveDelegate = new LiveVideoDelegate(this);
        liveDelegate.attach(resizeLayout);
        stateDelegate = new LiveEndView(this, roomType);
        host.addPresenter(liveDelegate);
        host.addPresenter(stateDelegate);
        LiveRoomState.INSTANCE.setVideoDelegate(liveDelegate);

        long timeEnd = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate initDelegates end time:" + timeEnd + "(" + (timeEnd - createStartTime) + " , " + (timeEnd - time) + ")====");
    }

    private void initSwitchGuide() {
        // Created lazily from several paths; each caller checks for null before calling this.
        switchGuideDelegate = new ScrollWindowDelegate(getActivity());
        switchGuideDelegate.attach(resizeLayout);
        initVideoDelegateHost().addPresenter(switchGuideDelegate);
    }

    private void postLoadFragment(long delay) {
        // Scheduled on uiHandler, whose callbacks onLeaveRoom removes; nothing is scheduled once
        // finishing.
        if (!isFinishing()) {
            uiHandler.postDelayed(loadFragmentRunnable, delay);
        }
    }

    /**
     * Set by loadRoomFragment and readRestoreState. Nothing here sets it back to false, so each
     * activity instance loads the fragment at most once.
     */
    private final AtomicBoolean fragmentLoading = new AtomicBoolean();

    private void loadRoomFragment() {
        // getAndSet closes the race between the 700 ms fallback and the first-frame trigger.
        if (!isFinishing() && !fragmentLoading.getAndSet(true)) {
            final Bundle args = new Bundle();
            fragmentRequestTime = System.currentTimeMillis();
            // Gets the module asynchronously, fills launch timing and last-room arguments when the
            // manager is the wrapper type, then loads the fragment resource.
            FanxingModule.getInstanceAsynchronous().flatMap(new Func1<IFanxingTargetWrapperManager, Observable<BaseFragment>>() {
                public Observable<BaseFragment> call(IFanxingTargetWrapperManager iFanxingTargetWrapperManager) {
                    if (iFanxingTargetWrapperManager instanceof FanxingTargetWrapperManagerWrapper) {
                        FanxingTargetWrapperManagerWrapper managerWrapper = (FanxingTargetWrapperManagerWrapper) iFanxingTargetWrapperManager;
                        args.putLong("KEY_FRAGMENT_CALL_TIME", managerWrapper.getCallTimeStamp());
                        args.putBoolean("KEY_FRAGMENT_IS_OAT", managerWrapper.isOat());
                        args.putBoolean("KEY_FRAGMENT_IS_CLOD_BOOT", managerWrapper.isColdBoot());
                        long lastKugouId = getIntent().getLongExtra("KEY_LAST_ROOM_KUGOUID", 0);
                        long lastRoomId = getIntent().getLongExtra("KEY_LAST_ROOM_ROOMID", 0);
                        LiveRoomType lastRoomType = (LiveRoomType) getIntent().getSerializableExtra("KEY_LAST_ROOM_TYPE");
                        String lastRoomNikeName = getIntent().getStringExtra("KEY_LAST_ROOM_NIKENAME");

                        args.putLong("KEY_LAST_ROOM_KUGOUID", lastKugouId);
                        args.putLong("KEY_LAST_ROOM_ROOMID", lastRoomId);
                        args.putString("KEY_LAST_ROOM_NIKENAME", lastRoomNikeName);
                        args.putSerializable("KEY_LAST_ROOM_TYPE", lastRoomType);
                    }
                    return iFanxingTargetWrapperManager.getFanxingTargetWrapper().loadResource(FxResource.LIVEROOM_FUNC_FRAGMENT, null, null);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseFragment>() {
                public void call(BaseFragment baseFragment) {
                    // Delivered on the main thread. A result that arrives after finishing is
                    // dropped without being attached.
                    if (!isFinishing()) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        roomFragment = baseFragment;
                        args.putBoolean("IsHideLayout", hideLayout);
                        args.putInt("KEY_TYPE", entryType);
                        args.putSerializable("KEY_SOURCE_KEY", source);
                        if (roomListEntity != null && roomListEntity.getCurrent() != null) {
                            // The audience-buying flag comes from the current list item; without a
                            // list or a current item it is false.
                            args.putBoolean("KEY_IS_AUDIENCE_BUYING", roomListEntity.getCurrent().isAudienceBuying());
                        } else {
                            args.putBoolean("KEY_IS_AUDIENCE_BUYING", false);
                        }
                        baseFragment.setArguments(args);
                        // commitAllowingStateLoss because the asynchronous result can arrive after
                        // the state has been saved. A normal commit would throw then.
                        fragmentTransaction.replace(R.id.y, baseFragment).commitAllowingStateLoss();
                        AppLog.info("kuaikai", "==== Activity create ui fragment end ===");
                    }
                }
            }, new SimpleErrorAction1());
        }
    }

    private void reportEnterEvent() {
        long time = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate reportEnterEvent time:" + time + "====");
        // Uses the raw intent extra, so an entry without a source sends no enter-from-source
        // events.
        Source type = (Source) getIntent().getSerializableExtra("key_source");
        if (type != null) {
            Map<String, String> enterStat = new HashMap<>(getStatParams());
            enterStat.put("p1", roomType == LiveRoomType.MOBILE ? "2" : "1");
            // p2 joins enterTime and the follow state. For example 123456 with a followed anchor
            // gives "123456#1".
            enterStat.put("p2", String.valueOf(enterTime) + "#" + getFollowState());
            EventReporter.reportEventWithMap(this, "fx_click_enterroom_from_" + type.getSuffix(), null, null, enterStat);
            AppLog.info("pxfd-FansWake", "enterroom from " + source.getSuffix());
            reportSongSource(type);
            // Inner sources count as unguided entries, all others as guided.
            if (type.isInner()) {
                EventReporter.reportEvent(this, "fx_no_guide_to_liveroom");
            } else {
                EventReporter.reportEvent(this, "fx_guide_to_liveroom");
            }
        }
        long timeEnd = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate reportEnterEvent end time:" + timeEnd + "(" + (timeEnd - createStartTime) + " , " + (timeEnd - time) + ")====");
    }

    /**
     * 上报点歌房进入source
     */
    private void reportSongSource(Source type) {
        // Sends the song-source event only for the four sources that isSongSource accepts, with
        // the source's P1 and P2.
        boolean songSource = isSongSource(type);
        AppLog.info("reportTingSource", "reportTingSource: " + (type == Source.TING_SEARCH) + "flag:" + songSource);
        if (isSongSource(type)) {
            EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), "fx_click_enterroom_from_song", null, type.getP1(), type.getP2());
        }
    }

    /**
     * 是否属于点歌房source
     */
    private boolean isSongSource(Source type) {
        return type == Source.TING_SEARCH
                || type == Source.TING_BUBBLE
                || type == Source.SCREEN_LOCK
                || type == Source.TING_LOCAL_MUSIC;
    }

    private void reportDexApm() {
        Intent intent = getIntent();
        if (intent != null) {
            LiveRoomArgument argument = (LiveRoomArgument) intent.getSerializableExtra("KEY_ARGUMENT");
            // Timing runs from the click time in the argument. It is skipped when there was no
            // click time or the activity was restored.
            if (argument != null && argument.getClickTime() > 0 && !restoredFromState) {
                // The value read before the flag is set decides "para1": an entry that finds it
                // false reports "0" and sets it, so later entries report "1" unless something
                // clears the flag.
                boolean loadedFirst = LiveRoomState.INSTANCE.isDexLoaded();
                if (!loadedFirst) {
                    LiveRoomState.INSTANCE.setDexLoaded(true);
                }

                AppLog.error("kuaikai", "Activity reportDexAPM dataTime:" + (SystemClock.elapsedRealtime() - argument.getClickTime()));
                ApmManager.getInstance().start(ApmDataEnum.APM_FX_LOAD_DEX, argument.getClickTime());
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_DEX, "para", argument.isDexPreloaded() ? "1" : "2");
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_DEX, "para1", loadedFirst ? "1" : "0");
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_DEX, "isColdBoot", argument.isColdBoot() ? "1" : "0");
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_LOAD_DEX, "pluginVersion", String.valueOf(MediaConstants.VERSION));
                ApmManager.getInstance().finishTiming(ApmDataEnum.APM_FX_LOAD_DEX, -2);
            }
        }
    }

    private void startEnterApm() {
        // Starts the per-type and overall enter timers, plus a main-tab timer only for KAN_MAIN;
        // reportLiveDataStat ends that one.
        if (roomType == LiveRoomType.MOBILE) {
            ApmManager.getInstance().start(ApmDataEnum.APM_FX_ENTER_MOBILE_ROOM, -2);
        } else {
            ApmManager.getInstance().start(ApmDataEnum.APM_FX_ENTER_PC_ROOM, -2);
        }
        if (source != null && source == Source.KAN_MAIN) {
            ApmManager.getInstance().start(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, -2);
        }
        ApmManager.getInstance().start(ApmDataEnum.APM_FX_ENTER_ROOM, -2);
        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_ENTER_ROOM, "tab", roomType == LiveRoomType.MOBILE ? "2" : "1");
    }

    /**
     * 初始化展示房间ui时间上报
     */
    private void startShowUiApm() {
        ApmManager.getInstance().start(ApmDataEnum.APM_FX_ROOM_UI_SHOW, -2);
        ApmManager.getInstance().start(ApmDataEnum.APM_FX_ROOM_UI_READY, -2);
    }

    private Map<String, String> getStatParams() {
        // rid and lt are fixed when the map is first built; aid and isfl are refreshed on every
        // call. lt is the room type's ordinal. The returned map is shared, so callers copy it
        // before adding keys.
        if (statParams == null) {
            statParams = new HashMap<>();
            statParams.put("rid", String.valueOf(roomId));
            statParams.put("lt", String.valueOf(roomType.ordinal()));
        }
        statParams.put("aid", String.valueOf(LiveRoomState.INSTANCE.getKugouId()));
        statParams.put("isfl", String.valueOf(getFollowState()));
        return statParams;
    }

    public int getFollowState() {
        return LiveRoomState.INSTANCE.isFollowed() ? 1 : 0;
    }

    private void clearStatParams() {
        if (statParams != null) {
            statParams.clear();
            statParams = null;
        }
    }

    private void initScrollSwitch() {
        // Called once neighbours are known. It creates the guide if needed, enables scrolling
        // toward each known neighbour and loads their covers once.
        if (switchGuideDelegate == null) {
            initSwitchGuide();
        }
        enableScrollVertical();
        loadSwitchCovers();
    }

    private void enableScrollVertical() {
        if (nextRoomItem != null) {
            // Bit 1 enables scrolling to the next room and bit 0x10 to the previous one. With both
            // neighbours known, flags 0 become 0x11.
            switchGuideDelegate.setScrollFlags(switchGuideDelegate.getScrollFlags() | 1);
        }
        if (prevRoomItem != null) {
            switchGuideDelegate.setScrollFlags(switchGuideDelegate.getScrollFlags() | 0x10);
        }
    }

    private void disableScrollVertical() {
        if (nextRoomItem != null) {
            // Clears only the bits of neighbours that exist, leaving any other bits unchanged.
            switchGuideDelegate.setScrollFlags(switchGuideDelegate.getScrollFlags() & (~1));
        }
        if (prevRoomItem != null) {
            switchGuideDelegate.setScrollFlags(switchGuideDelegate.getScrollFlags() & (~0x10));
        }
    }

    private void loadSwitchCovers() {
        // Covers are set once. A null URL is passed for a missing neighbour.
        if (!roomInfoLoaded) {
            roomInfoLoaded = true;
            String nextUrl = nextRoomItem != null ? nextRoomItem.getCoverUrl() : null;
            String prevUrl = prevRoomItem != null ? prevRoomItem.getCoverUrl() : null;
            switchGuideDelegate.setCovers(nextUrl, prevUrl);
        }
    }

    /**
     * Decides which room to enter. It returns false when the room cannot be entered or the same
     * anchor is already shown, and true after starting the load or handing a PC room with no id to
     * reconnectRoom. On success it stores the ids in fields and LiveRoomState, starts loadLiveData
     * and posts startEnter.
     */
    private boolean handleIntent(Bundle savedInstanceState) {
        long time = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate handleIntent time:" + time + "====");

        Intent intent = getIntent();
        // The entry type is read on every call; reconnectRoom later uses the same extra to pick
        // its path.
        entryType = intent.getIntExtra("TYPE", 0);
        if (intent.getBooleanExtra("KEY_IS_LIST", false)) {
            // 列表切换场景
            LiveRoomArgument argument = (LiveRoomArgument) intent.getSerializableExtra("KEY_ARGUMENT");
            // handle start animation separately
            if (argument.isFadeIn()) {
                overridePendingTransition(2130968651, 2130968651);
            }
            ILiveRoomListEntity listItemEntity;
            MobileLiveRoomListItemEntity current;
            // After a restore the saved list is pushed back into LiveRoomState and its current
            // item is recovered with retrieveCurrent.
            if (savedInstanceState != null) {
                listItemEntity = (ILiveRoomListEntity) savedInstanceState.getParcelable("MobileListEntity");
                if (listItemEntity != null) {
                    LiveRoomState.INSTANCE.setRoomList(listItemEntity);
                    current = listItemEntity.retrieveCurrent();
                } else {
                    current = null;
                }
            } else {
                listItemEntity = LiveRoomState.INSTANCE.getRoomList() == null ? (ILiveRoomListEntity) intent.getParcelableExtra("MobileListEntity") : LiveRoomState.INSTANCE.getRoomList();
                if (listItemEntity != null) {
                    current = listItemEntity.getCurrent();
                } else {
                    current = null;
                }
            }
            if (current == null) {
                FxToast.showResFor(this, R.string.o, 17);
                overridePendingTransition(2130968651, 2130968653);
                return false;
            }
            long liveAnchorKugouId = current.getKugouId();
            long liveRoomId = current.getRoomId();
            // Checks run in order: missing current item, mobile room id, PC room id, mobile anchor
            // id. For example, a PC item with room id 0 goes to reconnectRoom and returns true.
            if (roomType == LiveRoomType.MOBILE && liveRoomId <= 0) {
                FxToast.showResFor(this, R.string.p, 17);
                overridePendingTransition(2130968651, 2130968653);
                return false;
            }
            // handle PC
            if (roomType == LiveRoomType.PC && liveRoomId <= 0) {
                reconnectRoom();
                return true;
            }
            if (roomType == LiveRoomType.MOBILE && liveAnchorKugouId <= 0) {
                FxToast.showResFor(this, R.string.n, 17);
                overridePendingTransition(2130968651, 2130968653);
                return false;
            }
            // A non-positive anchor id still counts as a new room, so PC entries without a known
            // anchor pass; an unchanged positive anchor returns false.
            if (liveAnchorKugouId <= 0 || anchorKugouId != liveAnchorKugouId) {
                hideLayout = argument.isHideLayout();
                skipOfflineRoom = argument.isSkipOffline();
                expandSwitchGuide = argument.isExpandSwitch();
                if (liveDelegate != null) {
                    liveDelegate.setSkipOffline(skipOfflineRoom);
                }
                hasIntentRoom = true;
                roomListEntity = listItemEntity;
                anchorKugouId = liveAnchorKugouId;
                roomId = liveRoomId;
                posterUrl = current.getCoverUrl();
                // Stored as a String because reconnectRoom and enterRoomById read the room id with
                // getStringExtra.
                intent.putExtra("KEY_ROOMID", String.valueOf(liveRoomId));
                LiveRoomState.INSTANCE.setKugouId(anchorKugouId);
                LiveRoomState.INSTANCE.setRoomId(roomId);
            } else {
                return false;
            }
        } else {
            long curKugouId = intent.getLongExtra("KEY_KUGOUID", -1);
            long curRoomId = intent.getLongExtra("KEY_ROOMID", -1);
            if (roomType == LiveRoomType.MOBILE && curRoomId <= 0) {
                FxToast.showResFor(this, R.string.p, 17);
                overridePendingTransition(2130968651, 2130968653);
                return false;
            }
            if (roomType == LiveRoomType.PC && curRoomId <= 0) {
                reconnectRoom();
                return true;
            }
            if (roomType == LiveRoomType.MOBILE && curKugouId <= 0) {
                FxToast.showResFor(this, R.string.n, 17);
                overridePendingTransition(2130968651, 2130968653);
                return false;
            }
            // Same rules as the list case, except the argument may be null and the room list is
            // built from the single ids.
            if (curKugouId <= 0 || anchorKugouId != curKugouId) {
                LiveRoomArgument argument = (LiveRoomArgument) intent.getSerializableExtra("KEY_ARGUMENT");
                if (argument != null) {
                    hideLayout = argument.isHideLayout();
                    skipOfflineRoom = argument.isSkipOffline();
                    expandSwitchGuide = argument.isExpandSwitch();
                }
                if (liveDelegate != null) {
                    liveDelegate.setSkipOffline(skipOfflineRoom);
                }
                hasIntentRoom = true;
                posterUrl = intent.getStringExtra("KEY_POSTER_URL");
                roomListEntity = RoomListConverter.createSingleRoom(curKugouId, curRoomId, posterUrl, roomType);
                anchorKugouId = curKugouId;
                roomId = curRoomId;
                intent.putExtra("KEY_ROOMID", String.valueOf(curRoomId));
                LiveRoomState.INSTANCE.setRoomId(roomId);
                LiveRoomState.INSTANCE.setKugouId(anchorKugouId);
            } else {
                return false;
            }
        }

        LiveRoomTracker.getInstance().enterRoom(roomId);
        loadLiveData(roomId, anchorKugouId);
        // startEnter is posted so it runs after the current call, such as onCreate, returns. It is
        // skipped if the activity is finishing or destroyed by then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    startEnter();
                }
            }
        });

        long timeEnd = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate handleIntent end time:" + timeEnd + "(" + (timeEnd - createStartTime) + " , " + (timeEnd - time) + ")====");
        return true;
    }

    private void startEnter() {
        // Starts the login-gated room-info request, then asks the list for neighbours. Their
        // stream info is prefetched and the vertical switch is set up when the callback arrives.
        final long enterStart = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate startEnter time:" + enterStart + "====");

        enterRoomAfterLogin();
        roomListEntity.getRelevanceInfo(new ILiveRoomListEntity.RelevanceCallback() {
            @Override
            public void onRelevanceInfo(MobileLiveRoomListItemEntity prevItem,
                                        MobileLiveRoomListItemEntity nextItem) {
                if (roomListEntity != null && !getActivity().isFinishing()) {

                    long time = SystemClock.elapsedRealtime();
                    AppLog.info("kuaikai", "==== Activity onCreate startEnter end time:" + time + "(" + (time - createStartTime) + " , " + (time - enterStart) + ")====");

                    prevRoomItem = prevItem;
                    nextRoomItem = nextItem;

                    List<Integer> rooms = new ArrayList<>();
                    // Only neighbours with a non-zero room id are prefetched, with the id cast to
                    // int. For example, prev id 0 and next 1234 prefetch [1234].
                    if (prevRoomItem != null && prevRoomItem.getRoomId() != 0) {
                        rooms.add((int) prevRoomItem.getRoomId());
                    }
                    if (nextRoomItem != null && nextRoomItem.getRoomId() != 0) {
                        rooms.add((int) nextRoomItem.getRoomId());
                    }
                    if (rooms.size() != 0) {
                        StreamInfoCache.getInstance().prefetch(getActivity(), 0, rooms);
                    }
                    initScrollSwitch();
                }
            }
        });
    }

    protected void initOfflineDialog() {
        // Installs the button handling for the shared offline dialog. For mobile rooms, positions
        // 0 and 1 reconnect and 2 leaves. For PC rooms, 0 and 1 first offer the free-flow tip and
        // reconnect after 100 ms when no tip is shown.
        OfflineDialogHelper.setListener(new DialogClickListener() {
            public void onOptionClick(int btnPosition) {
                if (KGLog.DEBUG) KGLog.d("kuaikai", "initShowOfflineSettingDialogSetting->onOptionClick->position:" + btnPosition);
                if (roomType == LiveRoomType.MOBILE) { // 手机直播间
                    if (btnPosition == 0) {
                        OfflineDialogHelper.dismiss();
                        ViewerMobileLiveRoomActivity.this.reconnectRoom();
                    } else if (btnPosition == 1) {
                        OfflineDialogHelper.dismiss();
                        ViewerMobileLiveRoomActivity.this.reconnectRoom();
                    } else if (btnPosition == 2) {
                        OfflineDialogHelper.dismiss();
                        ViewerMobileLiveRoomActivity.this.finish();
                    }
                } else {
                    if (btnPosition == 0) {
                        OfflineDialogHelper.dismiss();
                        if (!showNetworkTip(new DialogUtils.DialogListener() {
                            public void onButtonClick(Dialog dialog, int btnPosition) {
                                if (KGLog.DEBUG)
                                    KGLog.d("kuaikai", "checkNetworkType->onBtnClick->btnPosition:" + btnPosition);
                                if (btnPosition == 0) {
                                    dialog.dismiss();
                                    ViewerMobileLiveRoomActivity.this.reconnectRoom();
                                } else if (btnPosition == 1) {
                                    dialog.dismiss();
                                    // "Do not remind" stores the preference that showNetworkTip
                                    // checks, so the tip is not offered again.
                                    FxPrefs.getInstance().putBoolean("unin_no_tip_0", true);
                                    ViewerMobileLiveRoomActivity.this.reconnectRoom();
                                } else if (btnPosition == 2) {
                                    dialog.dismiss();
                                    ViewerMobileLiveRoomActivity.this.finish();
                                }
                            }
                        })) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewerMobileLiveRoomActivity.this.reconnectRoom();
                                }
                            }, 100);
                        }

                    } else if (btnPosition == 1) {
                        OfflineDialogHelper.dismiss();
                        if (!showNetworkTip(new DialogUtils.DialogListener() {
                            public void onButtonClick(Dialog dialog, int btnPosition) {
                                if (KGLog.DEBUG)
                                    KGLog.d("kuaikai", "checkNetworkType->onBtnClick->btnPosition:" + btnPosition);
                                if (btnPosition == 0) {
                                    dialog.dismiss();
                                    ViewerMobileLiveRoomActivity.this.reconnectRoom();
                                } else if (btnPosition == 1) {
                                    dialog.dismiss();
                                    FxPrefs.getInstance().putBoolean("unin_no_tip_0", true);
                                    ViewerMobileLiveRoomActivity.this.reconnectRoom();
                                } else if (btnPosition == 2) {
                                    dialog.dismiss();
                                    ViewerMobileLiveRoomActivity.this.finish();
                                }
                            }
                        })) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewerMobileLiveRoomActivity.this.reconnectRoom();
                                }
                            }, 100);
                        }
                    } else if (btnPosition == 2) {
                        OfflineDialogHelper.dismiss();
                        ViewerMobileLiveRoomActivity.this.finish();
                    }
                }
            }

            public void onOKClick() {
                if (KGLog.DEBUG) KGLog.d("kuaikai", "initShowOfflineSettingDialogSetting->onBtnClick()。。。。");
                ViewerMobileLiveRoomActivity.this.reconnectRoom();
            }

            public void onCancelClick() {
                if (KGLog.DEBUG) KGLog.d("kuaikai", "initShowOfflineSettingDialogSetting->finish()。。。。");
                ViewerMobileLiveRoomActivity.this.finish();
            }
        });
        // The dialog can only be closed through its buttons.
        OfflineDialogHelper.setCancelable(false);
        OfflineDialogHelper.setOutsideCancelable(false);
    }

    private void reconnectRoom() {
        // Mobile rooms reload stream and room info after 100 ms, or toast and leave when the ids
        // are invalid. PC rooms choose by the TYPE extra: 11 asks for a recommended room by KIND,
        // RANDOM_ROOM asks for a random room, and any other type re-enters by the stored room id
        // string.
        if (roomType == LiveRoomType.MOBILE) {
            if (anchorKugouId <= 0 || roomId < 0) {
                ToastUtil.showToast(mContext, "主播id或者房间id不合法！");
                finish();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLiveData(roomId, anchorKugouId);
                        enterRoomAfterLogin();
                    }
                }, 100);
            }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                int type = intent.getIntExtra("TYPE", 0);
                if (type == 11) {
                    String kind = intent.getStringExtra("KIND");
                    if (TextUtils.isEmpty(kind)) {
                        if (!LiveRoomState.INSTANCE.isInLiveRoom()) {
                            errorTip.show("房间类型异常");
                        }
                    } else {
                        randomRetryCount = 0;
                        enterRecommendRoom(kind);
                    }
                } else if (type == RoomEntryType.RANDOM_ROOM) {
                    // Marks the random-room request as in flight; both outcomes in enterRandomRoom
                    // clear it.
                    isStartupLoading = true;
                    enterRandomRoom();
                } else {
                    String roomIdStr = intent.getStringExtra("KEY_ROOMID");
                    // No stored id: inside a live room this shows an error, otherwise the intent
                    // is processed again and the room is left if that fails.
                    if (TextUtils.isEmpty(roomIdStr)) {
                        if (LiveRoomState.INSTANCE.isInLiveRoom()) {
                            errorTip.show("房间ID异常");
                        } else {
                            if (!handleIntent(savedInstanceState)) {
                                if (roomInfoController != null) {
                                    roomInfoController.reportError("-1");
                                }
                                finish();
                            }
                        }
                    } else {
                        if (LiveRoomState.INSTANCE.isInLiveRoom()) {
                            if (KGLog.DEBUG) KGLog.d("kuaikai", "isInLiveRoom rooid == " + roomIdStr);
                            enterRoomById(roomIdStr);
                        } else {
                            randomRetryCount = 0;
                            enterRoomById(roomIdStr);
                        }
                    }
                }
            }
        }
    }

    private void enterRoomById(String roomIdStr) {
        // Parsed as int, so the string must be a decimal in int range or Integer.valueOf throws.
        // It comes from String.valueOf of a room id.
        roomId = Integer.valueOf(roomIdStr);
        LiveRoomState.INSTANCE.setRoomId(roomId);
        loadLiveData(roomId, anchorKugouId);
        // Room info is requested on a later handler turn, after the stream request has started.
        handler.post(new Runnable() {

            @Override
            public void run() {
                enterRoomAfterLogin();
            }
        });
    }

    private void enterRecommendRoom(String kind) {
        // Only a reply with a positive room id is used. A failure leaves the room as it is.
        final RecommendRoomProtocol protocol = new RecommendRoomProtocol(mContext);
        protocol.getRecommendRooms("mfxNoonDailyTask", new RecommendRoomProtocol.RecommendRoomListener() {
            @Override
            public void onSuccess(RecommendRoomInfo info) {
                if (info != null && info.getRoomId() > 0) {
                    roomId = info.getRoomId();
                    // Anchor is reset to 0 so isSameRoom accepts the PC request before the anchor
                    // is known; loadRoomInfo fills it in later.
                    anchorKugouId = 0;
                    LiveRoomState.INSTANCE.setRoomId(roomId);
                    LiveRoomState.INSTANCE.setKugouId(anchorKugouId);
                    getIntent().putExtra("KEY_ROOMID", String.valueOf(roomId));
                    loadLiveData(roomId, anchorKugouId);
                    enterRoomAfterLogin();
                }
            }

            @Override
            public void onFail(int responseCode, String message, ProtocolError errorCode) {
            }
        });
    }

    private void enterRandomRoom() {
        RandomLiveRoomProtocol protocol = new RandomLiveRoomProtocol(this);
        protocol.getRandomLiveRooms(RandomLiveRoomProtocol.LiveRoomType2.NORMAL_LIVE_ROOM, DeviceInfoHelper.getInstance(this).getCityCode(), new ProtocolCallback<RandomLiveRoomProtocol.RandomLiveRoom>(RandomLiveRoomProtocol.RandomLiveRoom.class) {

            // The random room's id is written as a String and TYPE set to 0, so the following
            // reconnectRoom takes the enter-by-id path.
            public void success(RandomLiveRoomProtocol.RandomLiveRoom object, long cacheTime) {
                AppLog.info("kuaikai", "get random live room info succeed.");
                Intent intent = getIntent();
                intent.putExtra("KEY_ROOMID", String.valueOf(object.roomId));
                intent.putExtra("TYPE", 0);
                isStartupLoading = false;
                reconnectRoom();
            }

            public void fail(int errorCode, String msg, ProtocolError errorType) {
                AppLog.error("kuaikai", "get random live room info failed. " + msg);
                errorTip.show(msg);
                isStartupLoading = false;
                // The failure is recorded with EnterRoomMonitor code 4.
                EnterRoomMonitor.fail(4);
            }
        });
    }

    private void enterRoomAfterLogin() {
        final long loginStart = SystemClock.elapsedRealtime();
        AppLog.info("kuaikai", "==== Activity onCreate enterRoom time:" + loginStart + "====");

        // doActionAfterLogin from the base class runs the runnable; it then requests room info and
        // asks for socket info through GetSocketInfoMsg.
        doActionAfterLogin(new Runnable() {
            @Override
            public void run() {
                long time = SystemClock.elapsedRealtime();
                AppLog.info("kuaikai", "==== Activity onCreate enterRoom end time:" + time + "(" + (time - createStartTime) + " , " + (time - loginStart) + ")====");

                loadRoomInfo((int) roomId);
                if (!isFinishing()) {
                    MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GetSocketInfoMsg());
                }
            }
        });
    }

    /**
     * 联通网络下提示是否继续观看
     */
    protected boolean showNetworkTip(DialogUtils.DialogListener l) {
        // Returns true when the free-flow dialog was shown; the caller then continues from the
        // dialog buttons. False means the caller should go ahead itself.
        if (UnicomHelper.isFreeFlow()
                && !FxPrefs.getInstance().getBoolean("unin_no_tip_0", false)) {
            DialogUtils.showOptionDialog(mActivity, mContext.getString(R.string.f), "继续观看", "不再提示", "取消观看", l);
            return true;
        }
        return false;
    }

    /**
     * Fetches stream info only for the current room. On success it plays or handles offline;
     * errors are retried up to three times, one second apart, and then shown.
     */
    public void loadLiveData(final long roomId, final long kugouId) {
        AppLog.info("kuaikai", "=== getLiveData roomId:" + roomId + "   kugouId:" + kugouId + " ===");
        if (isSameRoom(roomId, kugouId)) {
            ApmManager.getInstance().start(ApmDataEnum.APM_FX_GET_STREAM_INFO, -2);
            StreamLoader.StreamCallback callback = new StreamLoader.StreamCallback() {

                @Override
                public void onSuccess2(LiveStreamInfo liveStreamInfo, boolean cached) {
                    if (!isActivityGone()) {
                        streamRetryCount = 0;
                        try {
                            // A null reply is handled as local error 200001 and shown through
                            // handleEnterError.
                            if (liveStreamInfo == null) {
                                handleEnterError(200001, getResources().getString(
                                        R.string.b), ProtocolError.LOCAL_ERROR);
                            } else {
                                int status = liveStreamInfo.getStatus();
                                // Only fresh, uncached replies feed the main-tab APM.
                                if (!cached) {
                                    reportLiveDataStat(status, "1", "E2");
                                }
                                // Status 0 means the room is not live unless LiveRoomState says to
                                // ignore that. The return also skips the APM success record below.
                                if (status == 0 && !LiveRoomState.INSTANCE.isOfflineIgnored()) {
                                    handleOffline(false);
                                    return;
                                } else {
                                    handleLiveData(liveStreamInfo, (int) roomId, kugouId);
                                    streamId = liveStreamInfo.getSid();
                                }
                            }
                        } catch (Exception e) {
                            CrashReporter.report("视频流信息失败率验证：" + e.getMessage());
                            handleEnterError(200001, getResources().getString(
                                    R.string.b), ProtocolError.LOCAL_ERROR);
                        }

                        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "sf", "1");
                        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "streamid", "0");
                        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "tab", roomType == LiveRoomType.MOBILE ? "2" : "1");
                        ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_GET_STREAM_INFO, true);
                        ApmManager.getInstance().end(ApmDataEnum.APM_FX_GET_STREAM_INFO, -2);
                    }
                }

                @Override
                public void onError(int errorCode, String msg, ProtocolError errorType) {
                    if (!isActivityGone()) {
                        if (roomInfoController != null) {
                            roomInfoController.setStage(false, "-2");
                        }
                        // The counter goes 0→1, 1→2 and 2→3 with a retry each time; the fourth
                        // straight error finds 3 and is shown.
                        if (streamRetryCount++ < 3) {
                            if (liveDelegate != null) {
                                liveDelegate.showConnecting();
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadLiveData(roomId, kugouId);
                                }
                            }, 1 * 1000L);
                        } else {
                            handleEnterError(errorCode, msg, errorType);
                        }
                    }
                }

                @Override
                public void onNoNetwork() {
                    // Code 1111016 makes handleEnterError show a network message instead of the
                    // end view.
                    handleEnterError(1111016, getResources().getString(
                            R.string.c), ProtocolError.LOCAL_ERROR);
                }

            };

            // A PC room without the horizontal-stream flag uses the per-room request; every other
            // case requests by room type.
            if (!pcHorizontalStream && roomType == LiveRoomType.PC) {
                MobileLiveStreamUtils.startStreamForRoom(getActivity(), roomId, callback);
            } else {
                MobileLiveStreamUtils.startStream(this, roomType, roomId, callback);
            }
        }
    }

    private void reportLiveDataStat(int status, String fs, String te) {
        // Only KAN_MAIN entries end the main-tab APM record. Status 1 counts as success, anything
        // else as failure with fs, te and position.
        if (source != null) {
            if (source == Source.KAN_MAIN) {
                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, "tab", roomType == LiveRoomType.MOBILE ? "2" : "1");
                if (status == 1) {
                    ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, true);
                } else {
                    ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, false);
                    ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, "sf", "1");
                    ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, "fs", fs);
                    ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, "te", te);
                    ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, "position", "01");
                }
                ApmManager.getInstance().end(ApmDataEnum.APM_FX_ENTER_ROOM_FROM_MAIN, -2);
            }
        }
    }

    private void handleLiveData(LiveStreamInfo liveStreamInfo, int roomId, long kugouId) {
        // Rechecked against the current ids, so a reply for ids that are no longer current is
        // ignored. Stream info is stored first because checkDoubleStream reads it.
        if (isSameRoom(roomId, kugouId)) {
            LiveRoomState.INSTANCE.setLiveStreamInfo(liveStreamInfo);
            // When a horizontal-stream switch is needed, the PK stream switch happens instead and
            // nothing is played here.
            if (!checkDoubleStream()) {
                // 播放推流
                initUserInfoDelegate();
                liveDelegate.startPlay();
                if (roomInfoController != null) {
                    roomInfoController.setStage(false, "-3");
                    roomInfoController.setPlayerInfo(liveDelegate.getStreamType(), liveDelegate.getStreamUrl());
                }
                liveDelegate.bindRoom(this.roomId);
                if (!isFinishing()) {
                    MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new OnGetLiveDataSuccessMsg());
                }
                liveDataTime = SystemClock.elapsedRealtime();
                AppLog.info("kuaikai",
                        "==== Activity onCreate handlerOnGetLiveDataSuccess time:" + liveDataTime + "(" + (liveDataTime - createStartTime) + ") ====");
                if (!fromPkRoom) {
                    checkPkState();
                }
            }
        }
    }

    private void initUserInfoDelegate() {
        // The delegate is prepared on every call. The room-type controller is created and added to
        // the presenter host only once.
        if (liveDelegate != null) {
            liveDelegate.prepare();
        }
        if (userInfoDelegate == null) {
            userInfoDelegate = PlayerControllerFactory.createController(roomType, this);
            userInfoDelegate.setView(findViewById(R.id.t));
            initVideoDelegateHost().addPresenter(userInfoDelegate.getHost());
        }
    }

    private void handleEnterError(int errorCode, String msg, ProtocolError error) {
        // Network failure (1111016) shows the message with monitor code 3 and reports "-3". Any
        // other code shows the end view with monitor code 2 and reports "-2".
        if (errorCode == 1111016) {
            errorTip.show(msg);
            EnterRoomMonitor.fail(3);
            if (roomInfoController != null) {
                roomInfoController.reportError("-3");
                roomInfoController.flush();
            }
        } else {
            showLiveEndView();
            EnterRoomMonitor.fail(2);
            if (roomInfoController != null) {
                roomInfoController.setStage(false, "-2");
                roomInfoController.reportError("-2");
                roomInfoController.flush();
            }
        }

        // Local errors are tagged "E3" and protocol errors "E2" in the stream-info APM record.
        if (error == ProtocolError.LOCAL_ERROR) {
            ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "te", "E3");
        } else {
            ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "te", "E2");
        }
        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "position", "01");
        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "fs", errorCode + "");
        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "sf", "1");
        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "streamid", "0");
        ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_STREAM_INFO, "tab", "2");
        ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_GET_STREAM_INFO, false);
        ApmManager.getInstance().end(ApmDataEnum.APM_FX_GET_STREAM_INFO, -2);
    }

    public void onEventMainThread(GetSocketInfoFailEvent event) {
        if (event != null) {
            if (roomInfoController != null) {
                roomInfoController.reportError(String.valueOf(event.errCode));
            }
        }
    }

    protected boolean isActivityGone() {
        // True when there is no activity or it is finishing.
        return getActivity() == null || getActivity().isFinishing() ? true : false;
    }

    private boolean isSameRoom(long id, long kugou) {
        // A PC room with no known anchor (id ≤ 0) matches any id. Otherwise both room id and
        // anchor id must equal the fields; for example, a PC request with kugou 0 is accepted
        // while roomId is still changing.
        boolean isSame = false;
        if (roomType == LiveRoomType.PC && kugou <= 0) {
            isSame = true;
        } else {
            if (roomId == id
                    && anchorKugouId == kugou) {
                isSame = true;
            }
        }
        return isSame;
    }

    private void handleOffline(boolean banLiveRoom) {
        // Room content is blocked first on every call; the rest runs only for the first call until
        // showLiveEndView resets the guard.
        allowRoomContent = false;
        LiveRoomState.INSTANCE.setRoomContentAllowed(allowRoomContent);
        if (!isOfflineHandled.getAndSet(true)) {
            releaseStream(roomId, 1);
            // In landscape the screen is unlocked to portrait, and the end view and teardown
            // follow after one second.
            if (isLandscape) {
                setOrientationLock(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLiveEndView();
                        onLeaveRoom();
                    }
                }, 1 * 1000L);
            } else {
                showLiveEndView();
                onLeaveRoom();
            }
            if (roomInfoController != null) {
                // Reported with code 1110014; banLiveRoom tells the reporter whether the room was
                // banned.
                roomInfoController.reportError(String.valueOf(1110014));
                roomInfoController.onOffline(banLiveRoom);
            }
        }
    }

    private void releaseStream(long roomId, int type) {
        // Drops the room's cached stream info so a later entry fetches it again.
        StreamInfoCache.getInstance().remove((int) roomId);
    }

    private void showLiveEndView() {
        // Until the layout exists, this retries every 500 ms. Marking the delegate as showing
        // before posting keeps repeated calls from showing it twice.
        if (resizeLayout != null) {
            if (stateDelegate != null) {
                if (stateDelegate.isShowing()) {
                    return;
                }
                stateDelegate.setShowing(true);
            }
            resizeLayout.post(new Runnable() {
                @Override
                public void run() {
                    SystemUtil.hideSoftInput(ViewerMobileLiveRoomActivity.this);
                    // Shows the end view over the container. Mobile rooms load the anchor, PC
                    // rooms load the room.
                    stateDelegate.show((ViewGroup) findViewById(R.id.a0), 300);
                    if (roomType == LiveRoomType.MOBILE) {
                        stateDelegate.loadAnchor(anchorKugouId);
                    } else {
                        stateDelegate.loadRoom(roomId);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            liveDelegate.hideCover();
                            liveDelegate.hidePoster();
                            liveDelegate.hideVideo();
                            // Re-arms the offline guard 300 ms after the view appears.
                            isOfflineHandled.set(false);
                            if (skipOfflineRoom) {
                                skipOfflineRoom = false;
                                // With at least two rooms the offline entry is removed and the
                                // view scrolls on; a single-room list stays on the end view.
                                if (roomListEntity.getCount() >= 2) {
                                    roomListEntity.removeCurrent(expandSwitchGuide);
                                    if (switchGuideDelegate == null) {
                                        initSwitchGuide();
                                    }
                                    switchGuideDelegate.scrollAfterRemove(expandSwitchGuide);
                                }
                            }
                        }
                    }, 300);
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveEndView();
                }
            }, 500);
        }
    }

    private void loadRoomInfo(final int id) {
        // Stores the first-exit prefs in LiveRoomState, then requests enter-room info with a
        // callback chosen by room type.
        if (isSameRoom(id, anchorKugouId)) {
            boolean isFirstExit = PrefUtil.getBoolean(KGCommonApplication.getContext(), "is_first_exit_liveroom", true);
            long showFirstExitTime = PrefUtil.getLong(KGCommonApplication.getContext(), "key_show_first_exit_liveroom_time", System.currentTimeMillis());
            LiveRoomState.INSTANCE.setFirstExit(isFirstExit);
            LiveRoomState.INSTANCE.setFirstExitShowTime(showFirstExitTime);
            ProtocolCallback callBack;
            if (roomType == LiveRoomType.MOBILE) {
                callBack = new ProtocolCallback<EnterRoomInfo>(EnterRoomInfo.class) {

                    public void success(EnterRoomInfo info, long cacheTime) {
                        long time = SystemClock.elapsedRealtime();
                        AppLog.info("kuaikai", "==== Activity onCreate getEnterRoomInfo time:" + time + "(" + (time - createStartTime) + ") ====");

                        if (!isActivityGone()) {
                            if (info != null && info.mobileLiveRoomInfo != null) {
                                // anchorKugouId is overwritten before the check that follows, so
                                // that check in effect compares only id with roomId.
                                anchorKugouId = info.mobileLiveRoomInfo.kugouId;
                                if (isSameRoom(id, anchorKugouId)) {
                                    LiveRoomState.INSTANCE.setEnterRoomInfo(info);
                                    if (!isFinishing()) {
                                        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GetEnterRoomInfoSuccessMsg());
                                    }
                                    reportValidEnter();
                                }
                            }
                        }
                    }

                    public void fail(int errorCode, String msg, ProtocolError errorType) {
                        if (!isActivityGone()) {
                            // Only error codes that ResultCode marks as showable reach the user
                            // and the monitor.
                            if (ResultCode.isShowable(errorCode)) {
                                errorTip.show(msg);
                                EnterRoomMonitor.fail(1);
                            }
                        }
                    }
                };
            } else {
                ApmManager.getInstance().start(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, -2);
                callBack = new ProtocolCallback<EnterRoomInfo>(EnterRoomInfo.class) {

                    public void success(EnterRoomInfo info, long cacheTime) {
                        if (info != null && info.normalRoomInfo != null) {
                            try {
                                EnterRoomInfo.NormalRoomInfo normalInfo = info.normalRoomInfo;
                                anchorKugouId = normalInfo.kugouId;
                                // The requested id is written into the reply so later readers see
                                // the room id this activity entered.
                                normalInfo.roomId = id;
                                // The gift store is initialised only once a positive anchor id is
                                // known.
                                if (anchorKugouId > 0 && !isFinishing()) {
                                    MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GiftStoreInitMsg());
                                }
                                LiveRoomState.INSTANCE.setKugouId(anchorKugouId);
                                LiveRoomState.INSTANCE.setEnterRoomInfo(info);

                                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, "sf", "1");
                                ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, true);
                                ApmManager.getInstance().end(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, -2);

                                if (userInfoDelegate != null) {
                                    userInfoDelegate.loadImage(normalInfo.userLogo);
                                }
                                if (!isFinishing()) {
                                    MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GetEnterRoomInfoSuccessMsg());
                                }
                                reportValidEnter();
                                // Entries from the host app also ask the video view to fit with
                                // FitKugouLiveRoomVideoViewEvent.
                                if (LiveRoomState.INSTANCE.isFromKugou()) {
                                    EventBus.getDefault().post(new FitKugouLiveRoomVideoViewEvent());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void fail(int errorCode, String msg, ProtocolError errorType) {
                        if (!isActivityGone()) {
                            if (ResultCode.isShowable(errorCode)) {
                                errorTip.show(msg);
                                EnterRoomMonitor.fail(1);
                            }
                            if (roomType == LiveRoomType.PC) {
                                String te = ErrorTranslator.doTranslateFromErrorType(errorType);
                                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, "te", te);
                                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, "position", "01");
                                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, "fs", errorCode + "");
                                ApmManager.getInstance().addParam(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, "sf", "1");
                                ApmManager.getInstance().setSuccess(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, false);
                                ApmManager.getInstance().end(ApmDataEnum.APM_FX_GET_ENTER_ROOM_INFO, -2);
                            }
                        }
                    }
                };
            }
            MobileLiveStreamUtils.fetchEnterRoomInfo(this, roomType, id, callBack);
        }
    }

    private void reportValidEnter() {
        // Valid entry is counted only while playing with stream info present. If room info arrives
        // before playback starts, nothing is sent from here.
        if (liveDelegate != null) {
            if (liveDelegate.isPlaying()) {
                int listLocation = getIntent().getIntExtra("KEY_FROM_LIST_LOCATION", 0);
                if (LiveRoomState.INSTANCE.getLiveStreamInfo() != null) {
                    if (source == Source.KAN_MAIN || source == Source.KAN_MAIN_OUT) {
                        AppLog.info("kuaikai", "Activity report enter show: listLocation:" + listLocation +
                                " aid:" + LiveRoomState.INSTANCE.getKugouId() + " rid:" + LiveRoomState.INSTANCE.getRoomId() + " typeId:" + source.getP2());
                        Map<String, String> kugouLiveStat = new HashMap<>();
                        kugouLiveStat.put("p1", source == Source.KAN_MAIN_OUT ? "splendid" : "live");
                        kugouLiveStat.put("p2", String.valueOf(listLocation));
                        kugouLiveStat.put("aid", String.valueOf(LiveRoomState.INSTANCE.getKugouId()));
                        kugouLiveStat.put("rid", String.valueOf(LiveRoomState.INSTANCE.getRoomId()));

                        // Main-tab sources send by zone: 0 follow, 11 recommend with P1 in the
                        // name, 12 hourly. Other zones send nothing.
                        if (source.getTabType() == 9 || source.getTabType() == 10 || source.getTabType() == 11) {
                            switch (source.getZoneType()) {
                                case 0:
                                    EventReporter.reportEventWithMap(getActivity(), "fx_live_tab_user_valid_enter_room_follow", null, null, kugouLiveStat);
                                    break;
                                case 11:
                                    EventReporter.reportEventWithMap(getActivity(), "fx_live_tab_user_valid_enter_roomrecommend_" + source.getP1(), null, null, kugouLiveStat);
                                    break;
                                case 12:
                                    EventReporter.reportEventWithMap(getActivity(), "fx_live_tab_user_valid_enter_room_hour", null, null, kugouLiveStat);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (source == Source.KAN_MAIN_REC) {
                        if (source.getTabType() == 11) {
                            AppLog.info("kuaikai", "Activity report enter show: listLocation:" + listLocation +
                                    " aid:" + LiveRoomState.INSTANCE.getKugouId());
                            Map<String, String> kugouLiveStat = new HashMap<>();
                            kugouLiveStat.put("p1", String.valueOf(listLocation));
                            kugouLiveStat.put("aid", String.valueOf(LiveRoomState.INSTANCE.getKugouId()));
                            kugouLiveStat.put("rid", String.valueOf(LiveRoomState.INSTANCE.getRoomId()));

                            EventReporter.reportEventWithMap(getActivity(), "fx_recommend_tab_user_valid_enter_room", null, null, kugouLiveStat);
                        }
                    } else if (source == Source.KAN_CLASS) {
                        AppLog.info("kuaikai", "Activity report enter show: listLocation:" + listLocation +
                                " aid:" + LiveRoomState.INSTANCE.getKugouId() + " rid:" + LiveRoomState.INSTANCE.getRoomId() + " typeId:" + source.getP2());
                        Map<String, String> kugouLiveStat = new HashMap<>();
                        kugouLiveStat.put("p1", String.valueOf(listLocation));
                        kugouLiveStat.put("aid", String.valueOf(LiveRoomState.INSTANCE.getKugouId()));
                        kugouLiveStat.put("rid", String.valueOf(LiveRoomState.INSTANCE.getRoomId()));

                        // Classification sources map the tab type to an event. Tab 17 also adds
                        // the source's P2 as "p2".
                        switch (source.getTabType()) {
                            case 1:
                                EventReporter.reportEventWithMap(getActivity(), "fx_classify_tab_user_valid_enter_room_city", null, null, kugouLiveStat);
                                break;
                            case 5:
                                EventReporter.reportEventWithMap(getActivity(), "fx_classify_tab_user_valid_enter_room_nova", null, null, kugouLiveStat);
                                break;
                            case 6:
                                EventReporter.reportEventWithMap(getActivity(), "fx_classify_tab_user_valid_enter_room_mobile", null, null, kugouLiveStat);
                                break;
                            case 7:
                                EventReporter.reportEventWithMap(getActivity(), "fx_classify_tab_user_valid_enter_room_nearby", null, null, kugouLiveStat);
                                break;
                            case 16:
                                EventReporter.reportEventWithMap(getActivity(), "fx_classify_tab_user_valid_enter_room_goodvoice", null, null, kugouLiveStat);
                                break;
                            case 17:
                                kugouLiveStat.put("p2", source.getP2());
                                EventReporter.reportEventWithMap(getActivity(), "fx_classify_tab_user_valid_enter_room_general", null, null, kugouLiveStat);
                                break;
                        }
                    }
                }
            }
        }
    }

    private void checkNetworkAndEnter() {
        // Without a network the error is shown and the attempt stops without finishing the
        // activity.
        if (!SystemUtil.isNetworkAvailable(mContext)) {
            errorTip.show("未找到可用的网络连接");
            EnterRoomMonitor.fail(3);
            if (roomInfoController != null) {
                roomInfoController.reportError("-3");
            }
            return;
        }
        // On Wi-Fi the intent is processed at once. On other networks the network-allowed check,
        // free-flow tip and traffic protection come first.
        if (NetworkUtil.isWifi(mContext)) {
            if (KGLog.DEBUG) KGLog.d("kuaikai", "wifi 网络中 开始加载。。。");
            if (!handleIntent(savedInstanceState)) {
                if (roomInfoController != null) {
                    roomInfoController.reportError("-1");
                }
                finish();
            }
        } else {
            if (!CommonEnvironment.isNetworkAllowed()) {
                if (roomInfoController != null) {
                    roomInfoController.reportError("-3");
                }
                return;
            }
            if (!showNetworkTip(new DialogUtils.DialogListener() {
                public void onButtonClick(Dialog dialog, int btnPosition) {
                    // Continue and "do not remind" both go on to the traffic-protection check;
                    // cancel reports "-3" and leaves.
                    if (btnPosition == 0) {
                        dialog.dismiss();
                        ViewerMobileLiveRoomActivity.this.checkTrafficProtect();
                    } else if (btnPosition == 1) {
                        dialog.dismiss();
                        FxPrefs.getInstance().putBoolean("unin_no_tip_0", true);
                        ViewerMobileLiveRoomActivity.this.checkTrafficProtect();
                    } else if (btnPosition == 2) {
                        dialog.dismiss();
                        EnterRoomMonitor.fail(3);
                        if (roomInfoController != null) {
                            roomInfoController.reportError("-3");
                        }
                        finish();
                    }
                }
            })) {
                checkTrafficProtect();
            }
        }
    }

    /**
     * 流量保护
     */
    private void checkTrafficProtect() {
        // When traffic protection is on, a confirm dialog is shown unless one is already visible.
        // OK turns protection off for good and enters; cancel reports "-3" and leaves. When it is
        // off, the room is entered directly.
        boolean traficProtected = CommonSettingPrefs.getInstance().isTrafficProtected();
        if (KGLog.DEBUG) KGLog.d("kuaikai", "traficProtected = " + traficProtected);
        if (traficProtected) {
            if (KGLog.DEBUG) KGLog.d("Liveroom", "流量保护开启中。。");
            if (trafficDialog == null || !trafficDialog.isShowing()) {
                trafficDialog = DialogUtils.showConfirmDialog(mActivity, mContext.getString(R.string.e),
                        new DialogUtil.ConfirmListener() {

                            public void onOKClick(Dialog dialog) {
                                dialog.dismiss();
                                CommonSettingPrefs.getInstance().setTrafficProtected(false);
                                if (!handleIntent(savedInstanceState)) {
                                    if (roomInfoController != null) {
                                        roomInfoController.reportError("-1");
                                    }
                                    finish();
                                }
                            }

                            public void onCancelClick(Dialog dialog) {
                                dialog.dismiss();
                                EnterRoomMonitor.fail(3);
                                if (roomInfoController != null) {
                                    roomInfoController.reportError("-3");
                                }
                                finish();
                            }

                        });
            }
        } else {
            if (KGLog.DEBUG) KGLog.d("Liveroom", "已关闭流量保护");
            if (!handleIntent(savedInstanceState)) {
                if (roomInfoController != null) {
                    roomInfoController.reportError("-1");
                }
                finish();
            }
        }
    }

    public void onEventMainThread(StopPlayEvent event) {
        if (event != null) {
            if (liveDelegate != null) {
                // Stop value 0 stops playback and 1 resumes it; other values are ignored.
                if (event.getStop() == 0) {
                    liveDelegate.stopPlay();
                } else if (event.getStop() == 1) {
                    liveDelegate.resumePlay();
                }
            }
        }
    }

    public void onEventMainThread(StopVideoMsg msg) {
        // Acts only while playing. State 0 sets needsLoginCheck and any other state sets
        // joinPending on the delegate before the video stops.
        if (liveDelegate != null && liveDelegate.isPlaying()) {
            if (msg.state == 0) {
                liveDelegate.needsLoginCheck = true;
            } else {
                liveDelegate.joinPending = true;
            }
            liveDelegate.stopVideo();
        }
    }

    public void onEventMainThread(GetEnterRoomInfoMsg msg) {
        // Runs the login-gated room-info request again.
        enterRoomAfterLogin();
    }

    public void onEventMainThread(ShowSwitchGuideMsg msg) {
        if (switchGuideDelegate == null) {
            initSwitchGuide();
        }
        switchGuideDelegate.showGuide();
    }

    public void onEventMainThread(SlidingEnableMsg msg) {
        if (msg != null) {
            setSlidingEnabled(msg.isSlidingEnabled());
        }
    }

    public void onEventMainThread(ScrollVerticalEnableMsg msg) {
        if (msg != null) {
            if (switchGuideDelegate == null) {
                initSwitchGuide();
            }
            // Turns scrolling toward the known neighbours on or off; the guide delegate is created
            // first if needed.
            if (msg.isScrollVerticalEnabled()) {
                enableScrollVertical();
            } else {
                disableScrollVertical();
            }
        }
    }

    public void onEventMainThread(HandleOfflineMsg msg) {
        handleOffline(false);
    }

    public void onEventMainThread(CheckPkStateMsg msg) {
        checkPkState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pkCheckPending) {
            checkPkState();
        }
    }

    private void checkPkState() {
        // Queries the room and switches to the PK room only when it reports isPk == 1 and the
        // stored stream info has an address. Failures are ignored.
        new RoomQueryProtocol(this).queryRoomById(roomId, new ProtocolCallback<PkInfoEntity>(PkInfoEntity.class) {
            public void success(PkInfoEntity info, long cacheTime) {
                if (info != null && !isFinishing()) {
                    LiveStreamInfo liveStreamInfo = LiveRoomState.INSTANCE.getLiveStreamInfo();
                    if (liveStreamInfo != null && liveStreamInfo.getStreamAddr() != null) {
                        if (info.isPk == 1) {
                            switchToPkRoom();
                        }
                    }
                }
            }

            public void fail(int errorCode, String msg, ProtocolError errorType) {
            }
        });
    }

    private void switchToPkRoom() {
        // Sets pkCheckPending before the background check, so onResume repeats the query when the
        // switch is skipped.
        if (roomId > 0) {
            pkCheckPending = true;
            if (!isFinishing() && !isInBackground) {
                FxToast.showFor(getActivity(), "即将切入比赛模式", 17);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (roomListEntity == null) {
                                roomListEntity = RoomListConverter.createSingleRoom(anchorKugouId, roomId, posterUrl, roomType);
                            }
                            MobileLiveRoomListItemEntity current = roomListEntity.getCurrent();
                            if (current != null) {
                                LiveStreamInfo streamInfo = StreamInfoCache.getInstance().getStreamInfo((int) roomId);
                                // Cached stream info with layout 2 is dropped so the PK room
                                // fetches it again.
                                if (streamInfo != null && streamInfo.getLayout() == 2) {
                                    StreamInfoCache.getInstance().remove((int) roomId);
                                }
                                LiveRoomArgument argument = new LiveRoomArgument();
                                // Last-room extras are forwarded only within 30 s of the fragment
                                // request. The later setLastRoomKugouId call replaces the kugou id
                                // set here.
                                if ((System.currentTimeMillis() - fragmentRequestTime) < 30 * 1000) {
                                    long lastKugouId = getIntent().getLongExtra("KEY_LAST_ROOM_KUGOUID", 0);
                                    long lastRoomId = getIntent().getLongExtra("KEY_LAST_ROOM_ROOMID", 0);
                                    LiveRoomType lastRoomType = (LiveRoomType) getIntent().getSerializableExtra("KEY_LAST_ROOM_TYPE");
                                    String lastRoomNikeName = getIntent().getStringExtra("KEY_LAST_ROOM_NIKENAME");
                                    argument.setLastRoomId(lastRoomId);
                                    argument.setLastRoomKugouId(lastKugouId);
                                    argument.setLastRoomNickName(lastRoomNikeName);
                                    argument.setLastRoomType(lastRoomType);
                                }
                                argument.setRoomList(roomListEntity);
                                argument.setLastRoomKugouId(LiveRoomState.INSTANCE.getLastRoomKugouId());
                                argument.setFromSwitch(true);
                                argument.setKeepPlaying(true);
                                argument.setSource(source);
                                argument.setExtra(current.getExtra());
                                // The PK room starts from the application context; launching from
                                // there needs no activity of its own. This room then finishes.
                                PkLiveRoomActivity.start(getApplicationContext(), argument);
                                finish();
                            }
                        }
                    }
                }, 1000);
            }
        }
    }

    public void onEventMainThread(ChangeStreamMsg msg) {
        if (msg != null) {
            // Type 1 switches to the PK stream with a notice. Other types ask
            // MobileLiveStreamUtils to check and switch, unless the horizontal stream is already
            // in use.
            if (msg.type == 1) {
                MobileLiveStreamUtils.switchToPkStream(this, LiveRoomState.INSTANCE.getRoomId(), "才艺PK即将开始");
            } else {
                if (pcHorizontalStream) {
                    return;
                }
                MobileLiveStreamUtils.checkAndSwitch(getActivity(), new MobileLiveStreamUtils.OnStreamCheckedCallback() {
                    @Override
                    public void onChecked() {
                    }
                });

            }
        }
    }

    public void onEventMainThread(ChangeStreamEvent event) {
        if (!isActivityGone()) {
            // Releases and finishes this room, then writes the ids back to LiveRoomState and
            // relaunches with the horizontal-stream flag. The new instance then requests the
            // stream by room type.
            releaseRoomManager();
            finish();
            ActionThrottle.reset();
            LiveRoomState.INSTANCE.setRoomId(roomId);
            LiveRoomState.INSTANCE.setKugouId(anchorKugouId);

            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_double_stream_video_switching");
            LiveRoomArgument argument = new LiveRoomArgument();
            argument.setRoomType(roomType);
            argument.setRoomList(RoomListConverter.createSingleRoom(anchorKugouId, roomId, posterUrl, roomType));
            argument.setSource(source);
            argument.setPcHorizontalStream(true);
            launch(this, argument);
        }
    }

    public void onEventMainThread(SwitchScreenMsg msg) {
        // A screen switch is handled as a move to the next room.
        onEventBackgroundThread(new ScrollStateEvent(true));
    }

    public void onEventBackgroundThread(final ScrollStateEvent event) {
        // Runs on the UI thread and needs both neighbours and a list. It records first-exit prefs,
        // finishes, moves the list position and launches the new current room with source
        // KAN_SWITCH_SCREEN.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event != null && !isFinishing() && nextRoomItem != null && prevRoomItem != null && roomListEntity != null) {
                    if (PrefUtil.getLong(KGCommonApplication.getContext(), "key_show_first_exit_liveroom_time", 0L) == 0) {
                        PrefUtil.putLong(KGCommonApplication.getContext(), "key_show_first_exit_liveroom_time", System.currentTimeMillis());
                    }
                    if (LiveRoomState.INSTANCE.isFirstExit()) {
                        PrefUtil.putBoolean(KGCommonApplication.getContext(), "is_first_exit_liveroom", false);
                    }
                    finish();
                    roomListEntity.switchPosition(event.toNext);
                    MobileLiveRoomListItemEntity current = roomListEntity.getCurrent();
                    LiveRoomArgument argument = new LiveRoomArgument();
                    argument.setRoomList(roomListEntity);
                    argument.setLastRoomKugouId(LiveRoomState.INSTANCE.getLastRoomKugouId());
                    argument.setFromSwitch(true);
                    argument.setKeepPlaying(true);
                    argument.setSwitchToNext(event.toNext);
                    argument.setSource(Source.KAN_SWITCH_SCREEN);
                    argument.setExtra(current.getExtra());
                    // Launched from the application context, so launch adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    launch(getApplicationContext(), argument);
                }
            }
        });

    }

    public void onEventMainThread(GdxHandleKeyEvent event) {
        if (event != null) {
            // A back key is built and sent through handleKeyEvent, so the exit guide and
            // double-press rules apply.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            handleKeyEvent(KeyEvent.KEYCODE_BACK, keyEvent);
        }
    }

    private void reportAudienceBuyingEnter() {
        // For audience-buying items an enter notification is posted on each first frame; replies
        // are ignored and the protocol object is reused.
        if (roomListEntity != null && roomListEntity.getCurrent() != null) {
            MobileLiveRoomListItemEntity item = roomListEntity.getCurrent();
            if (item.isAudienceBuying()) {

                if (relevanceProtocol == null) {
                    relevanceProtocol = new ExtensionEnterNotifyProtocol(getActivity());
                }
                long roomId = item.getRoomId();
                long liveAnchorKugouId = item.getKugouId();
                relevanceProtocol.postEnterRoomNotify(roomId, liveAnchorKugouId, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(int responseCode, String message) {
                    }
                });
            }
        }
    }

    public void exit() {
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Landscape disables sliding exit and goes fullscreen; portrait restores both.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            if (liveDelegate != null) {
                liveDelegate.setLandscape(true);
            }
            setSlidingEnabled(false);
            SystemUtil.setFullScreen(this, true);
        } else {
            isLandscape = false;
            if (liveDelegate != null) {
                liveDelegate.setLandscape(false);
            }
            setSlidingEnabled(true);
            SystemUtil.setFullScreen(this, false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean isLandscape = this.isLandscape;
        // Fullscreen is applied again whenever focus returns in landscape.
        if (hasFocus && isLandscape) {
            SystemUtil.setFullScreen(this, true);
        }
    }

    private void setOrientationLock(boolean isLock) {

        // Acts only when the request differs from the current orientation. For example,
        // handleOffline in landscape calls false, which clears fullscreen and requests portrait.
        if (isLandscape != isLock) {
            if (isLock) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void onEventMainThread(CloseRoomEvent event) {
        // Any new room type other than 0 or 1 closes this room.
        if (event.newRoomType != 0 && event.newRoomType != 1) {
            finish();
        }
    }

    /**
     * 双流处理
     */
    private boolean checkDoubleStream() {
        // A switch is needed only for a PC room with stream info and a horizontal stream while the
        // art PK has started. The type 1 ChangeStreamMsg is handled directly, and true makes
        // handleLiveData skip playback.
        boolean needChangeStream = LiveRoomState.INSTANCE.getLiveStreamInfo() != null && LiveRoomState.INSTANCE.hasHorizontalStream() && roomType == LiveRoomType.PC && LiveRoomState.INSTANCE.getArtPkState() == ArtPkState.STARTED;
        if (needChangeStream) {
            if (!isActivityGone()) {
                ChangeStreamMsg msg = new ChangeStreamMsg();
                msg.type = 1;
                onEventMainThread(msg);
            }
        }
        return needChangeStream;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from registerEventDispatch and tells the tracker the
        // room was left.
        EventBus.getDefault().unregister(this);
        LiveRoomTracker.getInstance().exitRoom(roomId);
    }
}

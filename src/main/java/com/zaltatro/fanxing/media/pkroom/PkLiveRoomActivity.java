/*
 * Hosts a PK live room where a main room and a guest room play together. onCreate builds the views
 * and a PkRoomDelegate, then checkNetwork either enters at once or first shows a carrier notice
 * and a traffic-protection prompt. handleListOrRoomIntent resolves roomId and hostKugouId, starts
 * the stream request and posts startEnterRoom. After login, enter-room data and PK data are
 * fetched, and the PK data's guestRoomId triggers a second stream request. State is shared through
 * PkRoomManager.INSTANCE, and isRoomMatch drops callbacks for rooms no longer current. Message
 * 6002 swaps main and guest, and a finished PK hands over to ViewerMobileLiveRoomActivity.
 */
package com.zaltatro.fanxing.media.pkroom;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.dormemex.extend.kugou.event.GdxReStartDownloadResEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.listener.OfflineDialogListener;
import com.zaltatro.common.business.unicom.UnicomChecker;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.settings.TrafficSettings;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.allinone.common.config2.ConfigPrefs;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.delegate.wrapper.FanxingTargetWrapperManagerWrapper;
import com.zaltatro.fanxing.dispatcher.MessageDispatcher;
import com.zaltatro.fanxing.dispatcher.channel.DispatchChannel;
import com.zaltatro.fanxing.dispatcher.receiver.DispatchReceiver;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.stream.StreamLoader;
import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.media.base.throttle.ActionThrottle;
import com.zaltatro.fanxing.media.entrance.router.route.PcAutoRoomRoute;
import com.zaltatro.fanxing.media.enterproxy.EnterArgument;
import com.zaltatro.fanxing.media.enterproxy.LiveRoomArgument;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;
import com.zaltatro.fanxing.media.mobilelive.entity.LiveRoomEnterHelper;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GetPkInfoSuccessMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GiftStoreInitMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GoMobileLiveFromPkRoomMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.HandleOfflineMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.OnGetLiveDataSuccessMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.OnLiveOffLineMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.OnNetworkChangeMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.OtherVideoPlayMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.PkGetEnterRoomInfoSuccessMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.PkGetSocketInfoMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.PkLiveRoomReleaseMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.PkStopVideoMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.ShowMsgClassRegistry;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.SlidingEnableMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.SwitchVideoMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.VideoAreaClickMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.VideoLivePlayingMsg;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.media.mobilelive.view.ScrollWindowLayoutView;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.entity.mobilelive.RecommendRoomInfo;
import com.zaltatro.fanxing.media.network.entity.pkroom.PkInfoEntity;
import com.zaltatro.fanxing.media.network.pro.mobilelive.RandomLiveRoomProtocol;
import com.zaltatro.fanxing.media.network.pro.mobilelive.RecommendRoomProtocol;
import com.zaltatro.fanxing.media.network.pro.room.RoomQueryProtocol;
import com.zaltatro.fanxing.media.pkroom.delegate.PkRoomDelegate;
import com.zaltatro.fanxing.media.pkroom.roomstate.PkRoomManager;
import com.zaltatro.fanxing.media.player.LivePlayer;
import com.zaltatro.fanxing.allinone.common.widget.ResizeLayout;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.statistics.FxEventIds;
import com.zaltatro.fanxing.util.DialogUtils;
import com.zaltatro.fanxing.util.CrashReporter;
import com.zaltatro.fanxing.util.OfflineDialogHelper;
import com.zaltatro.fanxing.util.DeviceInfoHelper;
import com.zaltatro.fanxing.view.slidingmenu.SlidingMenu;
import com.zaltatro.fanxing.widget.VideoWindowListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Relies on inherited members such as mActivity, mContext, liveRoomPresenter, messageHandler,
 * fragmentManager, isPaused and savedInstanceState. Implements
 * AndroidFragmentApplication.Callbacks for libgdx fragments; PkRoomManager receives their
 * FrameLayout container in initViews.
 */
public class PkLiveRoomActivity extends BasePkLiveRoomActivity implements AndroidFragmentApplication.Callbacks {

    private static final String TAG = "PkLiveRoomActivity";
    // UI fragment 是否已开始加载
    private final AtomicBoolean fragmentLoading = new AtomicBoolean();
    /**
     * Created during construction on the main thread. It carries stream retries, posted room entry
     * and the PK-end jump. markFinished clears all of its callbacks, so none of them runs after
     * the room is released.
     */
    private Handler handler = new Handler();

    private ResizeLayout resizeLayout;
    private int intentType;
    private Dialog roomFullDialog;
    private BaseFragment funcFragment;
    /**
     * The room currently shown as main. switchRoom swaps it with guestRoomId, and clearStreams
     * narrows it to int for the cache key.
     */
    private long roomId;
    /**
     * Host id of the main room. It starts at 0, so the first handleListOrRoomIntent call never
     * sees a duplicate host. loadEnterRoomInfo overwrites it from the server reply, and switchRoom
     * takes it from the swapped PK info.
     */
    private long hostKugouId;
    private Dialog trafficDialog;
    private int pendingType;
    private boolean randomRoomPending; // 等待随机房间返回
    /**
     * Neighbouring list items reported by getRelevanceInfo. Only their room ids are used, to
     * prefetch streams.
     */
    private MobileLiveRoomListItemEntity relatedEntity1;
    private MobileLiveRoomListItemEntity relatedEntity2;
    private ILiveRoomListEntity roomListEntity;
    private boolean slidingEnabled;
    private boolean muteEnabled;
    private boolean autoPlay;
    /**
     * Set by both branches of handleListOrRoomIntent once the enter flags have been copied into
     * autoPlay, slidingEnabled and muteEnabled.
     */
    private boolean argLoaded; // 是否已处理房间参数
    private PkRoomDelegate pkController;
    private String posterUrl;
    /**
     * The same instance becomes the window background in initWindowBackground, so the setAlpha
     * call in onTranslucentChanged changes the window directly without installing it again.
     */
    private Drawable backgroundDrawable = new ColorDrawable(0xff24242d);

    /**
     * True once the guest stream attempt or the PK info request has ended, whether it succeeded or
     * failed. Together with streamFinished, it gates the 6002 refresh in handleMessage.
     */
    private boolean secondDataLoaded;
    /**
     * Room id of the PK opponent, taken from PkInfoEntity.guestRoomId. It is 0 until requestPkInfo
     * succeeds.
     */
    private long guestRoomId;
    /**
     * Latches the PK end. handlePkEnd sets it once. If the end came while the activity was paused,
     * onResume shows the notice and jump later.
     */
    private boolean pkEnded;
    private boolean streamFinished;
    /**
     * True until the first 104 message, which reports the room entry. reportStayTime sets it back
     * to true, so the next 104 after switchRoom reports the new main room again.
     */
    private boolean firstFrame = true;
    /**
     * Counts consecutive stream errors across calls of loadStreamInfo. It goes back to 0 only on a
     * success, so three retries are shared across rooms until one load succeeds.
     */
    private int retryCount;
    private long createTimeMillis;
    private int streamSid;
    /**
     * Set when the entry event has been reported. reportStayTime sends the quit event only while
     * it is true, and switchRoom clears it.
     */
    private boolean hasReported = false;
    /**
     * One shared instance, so messageHandler.removeCallbacks in markFinished cancels every pending
     * post made by postDelayedEnter.
     */
    private Runnable loadFragmentRunnable = new Runnable() {

        @Override
        public void run() {
            PkLiveRoomActivity.this.loadFragment();
        }
    };

    private Runnable emptyRunnable = new Runnable() {

        @Override
        public void run() {

        }
    };
    /**
     * elapsedRealtime of the first frame. 0 means no entry has been recorded yet; reportStayTime
     * skips reporting in that case, and switchRoom sets it back to 0.
     */
    private long enterTimeMillis;
    /**
     * Measured in seconds from NetworkStateUtils.currentTimeSeconds, unlike the millisecond fields
     * near it.
     */
    private long lastRefreshTime; // 上次刷新时间
    /**
     * elapsedRealtime in milliseconds of the back press that showed the exit toast.
     */
    private long lastBackPressTime; // 上次按下back键时间
    private Source source;

    /**
     * The order matters. initController must run before checkNetwork, because on Wi-Fi
     * handleListOrRoomIntent runs at once and calls pkController.setAdShown. registerMsgHandlers
     * must also run first, so messages posted during entry have subscribers. The UI fragment is
     * scheduled 700 ms later whatever the network outcome.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);
        createTimeMillis = System.currentTimeMillis();
        readSource();
        initViews();
        initController();
        registerMsgHandlers();
        initShowOfflineSettingDialogSetting();
        checkNetwork();
        postDelayedEnter(700);
    }

    /**
     * A translucent window gets a fully transparent background (alpha 0), so what lies behind
     * shows through; otherwise alpha is 255.
     */
    @Override
    protected void onTranslucentChanged(boolean translucent) {
        super.onTranslucentChanged(translucent);
        backgroundDrawable.setAlpha(translucent ? 0 : 255);
    }

    @Override
    protected void initWindowBackground() {
        getWindow().setBackgroundDrawable(backgroundDrawable);
        super.initWindowBackground();
    }

    /**
     * The delegate is registered with the lifecycle helper so it follows activity lifecycle calls.
     * PkRoomManager also keeps it as the viewer video delegate, so other code reaches the players
     * through the shared manager.
     */
    private void initController() {
        pkController = new PkRoomDelegate(mActivity);
        pkController.setView(resizeLayout);
        getLifecycleHelper().addPresenter(pkController);
        PkRoomManager.INSTANCE.setViewerVideoDelegate(pkController);
    }

    /**
     * Registers the scroll window view and the libgdx FrameLayout with PkRoomManager, and keeps
     * the screen on while the room is open.
     */
    private void initViews() {
        resizeLayout = (ResizeLayout) findViewById(R.id.r);
        ScrollWindowLayoutView scrollWindowLayoutView = (ScrollWindowLayoutView) resizeLayout.findViewById(R.id.v);
        PkRoomManager.INSTANCE.setScrollWindowLayout((VideoWindowListener) scrollWindowLayoutView);
        PkRoomManager.INSTANCE.setLibgdxContainer((FrameLayout) resizeLayout.findViewById(R.id.s));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SlidingMenu slidingMenu = getSlidingMenu();

        if (slidingMenu != null) {
            /* 设置菜单覆盖actionbar */
            slidingMenu.setActionbarOverlay(true);
            slidingMenu.setFitsSystemWindows(true);
        }
        PkRoomManager.INSTANCE.setLibgdxContainer((FrameLayout) resizeLayout.findViewById(R.id.s));
    }

    /**
     * 检查网络
     */

    private void checkNetwork() {
        // Decides how to enter the room. With no network, an error dialog is shown. On Wi-Fi, the
        // intent is handled at once. On other networks with the check enabled, the carrier notice
        // may appear: its button 0 continues, button 1 continues and stores "unin_no_tip_0" so the
        // notice stays hidden later, and button 2 leaves. When no notice is needed, the
        // traffic-protection check runs directly. Whenever handleListOrRoomIntent returns false,
        // the activity finishes.
        if (!NetworkStateUtils.isNetworkAvailable(mContext)) {
            liveRoomPresenter.showErrorDialog("未找到可用的网络连接");
        } else if (NetworkUtils.isWifi(mContext)) {
            AppLog.debug(TAG, "wifi 网络中 开始加载。。。");
            // 开始加载
            if (!handleListOrRoomIntent(savedInstanceState)) {
                finish();
            }
        } else if (EnvironmentConfig.isNetworkCheckEnabled() && !checkNetworkType(new DialogUtils.DialogListener() {
            @Override
            public void onButtonClick(Dialog dialog, int btnPosition) {
                if (btnPosition == 0) {
                    dialog.dismiss();
                    checkTrafficProtection();
                } else if (btnPosition == 1) {
                    dialog.dismiss();
                    ConfigPrefs.putBoolean2("unin_no_tip_0", true);
                    checkTrafficProtection();
                } else if (btnPosition == 2) {
                    dialog.dismiss();
                    finish();
                }
            }
        })) {
            checkTrafficProtection();
        }
    }

    /**
     * With traffic protection on, shows a confirm dialog. OK turns protection off in the global
     * TrafficSettings and enters the room; cancel finishes. The isShowing check keeps repeated
     * calls from stacking dialogs.
     */
    private void checkTrafficProtection() { // 检查流量保护是否开启
        boolean trafficProtected = TrafficSettings.getInstance().isTrafficProtected();
        AppLog.debug(TAG, "traficProtected = " + trafficProtected);
        if (trafficProtected) {
            AppLog.debug("Liveroom", "流量保护开启中。。");
            // A dialog is created only when none exists or the earlier one is no longer visible.
            if (trafficDialog == null || !trafficDialog.isShowing()) {
                trafficDialog = DialogUtils.showConfirmDialog(mActivity, mContext.getString(R.string.e), new DialogUtils.DialogCallback() {
                    @Override
                    public void onOKClick(Dialog dialog) {
                        dialog.dismiss();
                        TrafficSettings.getInstance().setTrafficProtected(false);
                        if (!handleListOrRoomIntent(savedInstanceState)) {
                            finish();
                        }
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });

            }

        } else {
            AppLog.debug("Liveroom", "已关闭流量保护");
            if (!handleListOrRoomIntent(savedInstanceState)) {
                finish();
            }
        }
    }

    /**
     * The func fragment sees every key first. If it does not consume the key, back needs a second
     * press within 3000 ms. For example, a press at 10000 shows the toast; a press at 12000 (2000
     * later) exits; a press at 14000 after 10000 (4000 later) shows the toast again. Every path
     * except keys passed to super returns true, so back is always consumed here.
     */
    @Override
    protected boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean take =
                funcFragment != null ? funcFragment.handleKeyEvent(keyCode, event) : false;
        if (!take) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastBackPressTime > 3000) {
                    ToastUtils.showToast(this, "再按一次退出房间");
                    lastBackPressTime = now;
                } else {
                    EventBus.getDefault().post(new GdxReStartDownloadResEvent());
                    onBackPressed();
                }
            } else {
                return super.handleKeyEvent(keyCode, event);
            }
        }
        return true;
    }

    /**
     * Posts the same GdxReStartDownloadResEvent as the double-back exit, so both ways out of the
     * room emit it.
     */
    @Override
    protected void onSlideExit() {
        EventBus.getDefault().post(new GdxReStartDownloadResEvent());
        super.onSlideExit();
    }

    /**
     * Registers callbacks for the offline dialog. OK re-enters the room from the current intent,
     * cancel finishes, and options 0 to 2 pick the same paths with a carrier check first.
     * Afterwards the helper is marked not enabled and not showing. onNetworkInfoChanged later
     * shows the dialog when the device goes offline.
     */
    protected void initShowOfflineSettingDialogSetting() {
        OfflineDialogHelper.setListener(new OfflineDialogListener() {

            @Override
            public void onOKClick() {
                AppLog.debug(TAG, "initShowOfflineSettingDialogSetting->onBtnClick()。。。。");
                enterRoomFromIntent();
            }

            @Override
            public void onCancelClick() {
                AppLog.debug(TAG, "initShowOfflineSettingDialogSetting->finish()。。。。");
                finish();
            }

            @Override
            public void onOptionClick(int position) {
                AppLog.debug(TAG, "initShowOfflineSettingDialogSetting->onOptionClick->position:"
                        + position);
                // Options 0 and 1 behave the same. If the carrier notice appears, its buttons
                // decide the next step; otherwise entry is posted 100 ms later.
                if (position == 0) {
                    OfflineDialogHelper.dismiss();
                    if (!checkNetworkType( new DialogUtils.DialogListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int btnPosition) {

                            AppLog.debug(TAG, "checkNetworkType->onBtnClick->btnPosition:"
                                    + btnPosition);
                            if (btnPosition == 0) {
                                dialog.dismiss();
                                enterRoomFromIntent();
                            } else if (btnPosition == 1) {
                                dialog.dismiss();
                                ConfigPrefs.putBoolean2("unin_no_tip_0", true);
                                enterRoomFromIntent();
                            } else if (btnPosition == 2) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                    })) {
                        PkLiveRoomActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enterRoomFromIntent();
                            }
                        }, 100);

                    }

                } else if (position == 1) {
                    OfflineDialogHelper.dismiss();
                    if (!checkNetworkType( new DialogUtils.DialogListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int btnPosition) {

                            AppLog.debug(TAG, "checkNetworkType->onBtnClick->btnPosition:"
                                    + btnPosition);
                            if (btnPosition == 0) {
                                dialog.dismiss();
                                enterRoomFromIntent();
                            } else if (btnPosition == 1) {
                                dialog.dismiss();
                                ConfigPrefs.putBoolean2("unin_no_tip_0", true);
                                enterRoomFromIntent();
                            } else if (btnPosition == 2) {
                                dialog.dismiss();
                                finish();

                            }
                        }
                    })) {
                        PkLiveRoomActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enterRoomFromIntent();
                            }
                        }, 100);
                    }
                } else if (position == 2) {
                    OfflineDialogHelper.dismiss();
                    finish();
                }
            }
        });
        OfflineDialogHelper.setEnabled(false);
        OfflineDialogHelper.setShowing(false);
    }

    /**
     * 联通网络提示，返回是否已弹出提示框
     */
    protected boolean checkNetworkType(DialogUtils.DialogListener listener) {
        // Shows the dialog only when UnicomChecker.isUnicomUser() is true and "unin_no_tip_0" is
        // still false. Callers write that flag from button 1. When this returns false, the
        // listener is never called, so the caller must continue the flow itself.
        boolean isTrigger = false;
        if (UnicomChecker.isUnicomUser()) {
            if (!ConfigPrefs.getBoolean2("unin_no_tip_0", false)) {
                isTrigger = true;
                DialogUtils.showOptionDialog(mActivity, mContext.getString(R.string.f),
                        "继续观看", "不再提示", "取消观看", listener);

            }
        }
        return isTrigger;
    }

    /**
     * Branches on the TYPE extra. 11 loads a recommended room and needs a non-empty KIND.
     * PcAutoRoomRoute.enterFlags loads a random room. Anything else reads KEY_ROOMID as a String.
     * An empty id falls back to handleListOrRoomIntent when not already in a room, and shows an
     * error when already inside one.
     */
    private void enterRoomFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("TYPE", 0);
            if (type == 11) { // 推荐
                String kind = intent.getStringExtra("KIND");
                if (TextUtils.isEmpty(kind)) {
                    if (!PkRoomManager.INSTANCE.isInLiveRoom()) {
                        liveRoomPresenter.showErrorDialog("房间类型异常");
                    }
                } else {
                    pendingType = 0;
                    loadRecommendRoom(kind);
                }
            } else if (type == PcAutoRoomRoute.enterFlags) { // 随机房间
                // Marks that a random-room reply is pending; both the success and fail callbacks
                // clear it.
                randomRoomPending = true;
                loadRandomRoom();
            } else {
                final String rid = intent.getStringExtra("KEY_ROOMID");
                if (TextUtils.isEmpty(rid)) {
                    if (PkRoomManager.INSTANCE.isInLiveRoom()) {
                        liveRoomPresenter.showErrorDialog("房间ID异常");
                    } else {
                        if (!handleListOrRoomIntent(savedInstanceState)) {
                            finish();
                        }
                    }
                } else {
                    if (PkRoomManager.INSTANCE.isInLiveRoom()) {
                        AppLog.debug(TAG, "isInLiveRoom rooid == " + rid);
                        enterRoomById(rid);
                    } else {
                        pendingType = 0;
                        enterRoomById(rid);
                    }
                }

            }

        }
    }

    /**
     * 处理房间或房间列表的意图
     */
    private boolean handleListOrRoomIntent(Bundle savedInstanceState) {
        // Handles two intent shapes. A list intent takes the current item from the saved state via
        // retrieveCurrent, or else from the shared PkRoomManager list (falling back to the
        // parceled extra). A single intent reads long ids and needs roomId > 0. Returns false when
        // there is no current item or the host is already shown. For example, hostKugouId is 0 at
        // first, so kugouId 500 is accepted; a later call with 500 again returns false and the
        // caller finishes.
        AppLog.info(TAG, "==== Activity onCreate handleIntent time:" + SystemClock.elapsedRealtime() + "====");
        // 处理参数
        Intent intent = getIntent();
        intentType = intent.getIntExtra("TYPE", 0);
        boolean isList = intent.getBooleanExtra("KEY_IS_LIST", false);
        // buildIntent always puts KEY_ARGUMENT next to KEY_IS_LIST, and this branch reads it
        // without a null check.
        if (isList) {
            EnterArgument arg = (EnterArgument) intent.getSerializableExtra("KEY_ARGUMENT");
            if (arg.isForbidAnim()) {
                this.overridePendingTransition(2130968649, 2130968649);
            }
            ILiveRoomListEntity listEntity = null;
            MobileLiveRoomListItemEntity newCurrent = null;
            // After process recreation, the saved list replaces the shared one in PkRoomManager,
            // so both agree on the current item.
            if (savedInstanceState != null) {
                listEntity = (ILiveRoomListEntity) savedInstanceState.getParcelable("MobileListEntity");
                if (listEntity != null) {
                    PkRoomManager.INSTANCE.setListEntity(listEntity);
                    newCurrent = listEntity.retrieveCurrent();
                }
            } else {
                if (PkRoomManager.INSTANCE.getListEntity() == null) {
                    listEntity = (ILiveRoomListEntity) intent.getParcelableExtra("MobileListEntity");
                } else {
                    listEntity = PkRoomManager.INSTANCE.getListEntity();
                }
                if (listEntity != null) {
                    newCurrent = listEntity.getCurrent();
                }
            }
            // With no current item, a toast is shown, the exit animation is overridden, and the
            // caller finishes the activity.
            if (newCurrent == null) {
                FxToast.showResFor(this, R.string.o, Gravity.CENTER);
                this.overridePendingTransition(2130968649, 2130968651);
                return false;
            }
            long kugouId = newCurrent.getKugouId();
            long roomId = newCurrent.getRoomId();
            // A host id of 0 or below skips the duplicate-host check, so such items always pass.
            if (kugouId > 0) {
                if (hostKugouId == kugouId) {
                    return false;
                }
            }
            // The EnterArgument flags are stored under this class's own field names;
            // slidingEnabled also decides whether the delegate shows its ad area.
            autoPlay = arg.isHideLayout();
            slidingEnabled = arg.isSwitchEvent();
            muteEnabled = arg.isSwitchToNext();
            if (pkController != null) {
                pkController.setAdShown(slidingEnabled);
            }
            argLoaded = true;
            roomListEntity = listEntity;
            hostKugouId = kugouId;
            this.roomId = roomId;
            posterUrl = newCurrent.getPosterUrl();
            // Writes the id back as a String, the type enterRoomFromIntent reads, so a later
            // offline-dialog retry can enter the same room.
            intent.putExtra("KEY_ROOMID", String.valueOf(roomId));
            PkRoomManager.INSTANCE.setStarKugouId(hostKugouId);
            PkRoomManager.INSTANCE.setRoomId(this.roomId);

        } else {
            long kugouId = intent.getLongExtra("KEY_KUGOUID", -1);
            long roomId = intent.getLongExtra("KEY_ROOMID", -1);
            if (roomId <= 0) {
                return false;
            } else if (kugouId > 0) {
                if (hostKugouId == kugouId) {
                    return false;
                }
            }
            EnterArgument arg = (EnterArgument) intent.getSerializableExtra("KEY_ARGUMENT");
            if (arg != null) {
                autoPlay = arg.isHideLayout();
                slidingEnabled = arg.isSwitchEvent();
                muteEnabled = arg.isSwitchToNext();
            }
            if (pkController != null) {
                pkController.setAdShown(slidingEnabled);
            }
            argLoaded = true;
            posterUrl = intent.getStringExtra("KEY_POSTER_URL");
            // A single-room list entity is built so that startEnterRoom and the PK-end jump always
            // have a roomListEntity to work with.
            roomListEntity = RoomListConverter.createSingleRoom(kugouId, roomId, posterUrl, LiveRoomType.PC); // 单独对象，无关联房间
            hostKugouId = kugouId;
            this.roomId = roomId;
            intent.putExtra("KEY_ROOMID", String.valueOf(roomId));
            PkRoomManager.INSTANCE.setRoomId(this.roomId);
            PkRoomManager.INSTANCE.setStarKugouId(hostKugouId);
        }
        // The stream request starts before the posted entry, so video loading and enter-room
        // requests overlap. The post runs startEnterRoom after the current call returns, and skips
        // it if the activity is finishing or destroyed.
        loadStreamInfo(roomId, hostKugouId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    startEnterRoom();
                }
            }
        });
        return true;
    }

    private void startEnterRoom() {
        // Starts the asynchronous entry, then asks the list entity for up to two neighbouring
        // rooms. Their stream info is prefetched so a later switch can start faster. Null items
        // and room id 0 are skipped, and ids are narrowed to int. For example, neighbours 1001 and
        // 0 give the prefetch list [1001]; an empty list sends no prefetch.
        AppLog.info(TAG, "==== Activity onCreate startEnter time:" + SystemClock.elapsedRealtime() + "====");
        enterRoom(); // 进入直播间,异步
        roomListEntity.getRelevanceInfo(new ILiveRoomListEntity.RelevanceCallback() { // 加载异步的关联房间数据
            @Override
            public void onRelevanceInfo(MobileLiveRoomListItemEntity relatedItem1, MobileLiveRoomListItemEntity relatedItem2) {
                if (roomListEntity != null && !getActivity().isFinishing()) {
                    relatedEntity1 = relatedItem1;
                    relatedEntity2 = relatedItem2;
                    List<Integer> streamRooms = new ArrayList<Integer>();
                    if (relatedEntity1 != null && relatedEntity1.getRoomId() != 0) {
                        streamRooms.add((int) relatedEntity1.getRoomId());
                    }

                    if (relatedEntity2 != null && relatedEntity2.getRoomId() != 0) {
                        streamRooms.add((int) relatedEntity2.getRoomId());
                    }

                    if (streamRooms.size() != 0) {
                        StreamInfoCache.getInstance().prefetch(getActivity(), 0, streamRooms);
                    }
                }
            }
        });
    }

    private void loadRandomRoom() {
        // On success, the random room id goes into the intent as a String, and TYPE becomes 0. The
        // second enterRoomFromIntent call then takes the room-id branch instead of asking for a
        // random room again. On failure, the server message is shown in an error dialog.
        new RandomLiveRoomProtocol(this).getRandomLiveRooms(
                RandomLiveRoomProtocol.LiveRoomType2.NORMAL_LIVE_ROOM, DeviceInfoHelper.getInstance(this).getCityCode(),
                new ProtocolCallback<RandomLiveRoomProtocol.RandomLiveRoom>(
                        RandomLiveRoomProtocol.RandomLiveRoom.class) {

                    @Override
                    public void success(RandomLiveRoomProtocol.RandomLiveRoom room, long time) {
                        AppLog.info(TAG, "get random live room info succeed.");
                        Intent intent = getIntent();
                        intent.putExtra("KEY_ROOMID", String.valueOf(room.roomId));
                        intent.putExtra("TYPE", 0);
                        randomRoomPending = false;
                        enterRoomFromIntent();
                    }

                    @Override
                    public void fail(int errorCode, String msg, ProtocolError errorData) {
                        AppLog.error(TAG, "get random live room info failed. " + msg);
                        liveRoomPresenter.showErrorDialog(msg);
                        randomRoomPending = false;
                    }
                }
        );
    }

    /**
     * 加载推荐的房间
     */
    private void loadRecommendRoom(String kind) {
        // Only a reply with roomId > 0 is used. hostKugouId is set to 0, so isRoomMatch accepts
        // every later callback for this room until loadEnterRoomInfo supplies the real host.
        // Failures are ignored.
        new RecommendRoomProtocol(mContext).getRecommendRooms("mfxNoonDailyTask",
                new RecommendRoomProtocol.RecommendRoomListener() {

                    @Override
                    public void onSuccess(RecommendRoomInfo info) {
                        if (info != null && info.getRoomId() > 0) {
                            roomId = info.getRoomId();
                            hostKugouId = 0;
                            PkRoomManager.INSTANCE.setRoomId(roomId);
                            PkRoomManager.INSTANCE.setStarKugouId(hostKugouId);
                            getIntent().putExtra("KEY_ROOMID", String.valueOf(roomId));
                            loadStreamInfo(roomId, hostKugouId);
                            enterRoom();
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMsg, ProtocolError errorData) {

                    }
                });
    }

    /**
     * 根据房间ID进入
     */
    private void enterRoomById(String rid) {
        // rid must be a decimal number within int range, or Integer.valueOf throws
        // NumberFormatException. The entry is posted, so the stream request is started first.
        roomId = Integer.valueOf(rid);
        PkRoomManager.INSTANCE.setRoomId(roomId);
        loadStreamInfo(roomId, hostKugouId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                enterRoom(); // 进入直播间,异步
            }
        });


    }

    public void loadStreamInfo(long roomId, long kugouId) {
        // Callbacks capture the requested ids, not the fields. On success, retryCount resets and
        // onLiveDataLoaded checks the ids against the current room again. A null info or an
        // exception becomes error 200001. With no network, error 1111016 opens the error dialog.
        // streamFinished becomes true only on a final outcome, never while a retry is pending.
        if (!isRoomMatch(roomId, kugouId)) {
            return;
        }
        // The delegate goes back to idle before each attempt, retries included.
        if (pkController != null) {
            pkController.resetToIdle();
        }
        final long targetRoomId = roomId;
        final long targetKugouId = kugouId;

        StreamLoader.StreamCallback streamCallback = new StreamLoader.StreamCallback() {
            @Override
            public void onSuccess2(LiveStreamInfo info, boolean loaded) {
                // Replies that arrive after the activity started finishing are dropped without
                // touching state.
                if (isActivityGone()) {
                    return;
                }
                retryCount = 0;
                try {
                    if (info != null) {
                        info.getStatus();
                        onLiveDataLoaded(info, (int) targetRoomId, targetKugouId);
                        streamSid = info.getSid();
                    } else {
                        handleStreamFailure(200001, getResources().getString(R.string.b), ProtocolError.GENERAL);
                    }
                } catch (Exception e) {
                    CrashReporter.report("视频流信息失败率验证：" + e.getMessage());
                    handleStreamFailure(200001, getResources().getString(R.string.b), ProtocolError.GENERAL);
                }
                streamFinished = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage, ProtocolError errorData) {
                if (isActivityGone()) {
                    return;
                }
                // Errors 1, 2 and 3 retry after 1000 ms each. The counter goes 0→1, 1→2 and 2→3
                // while passing the check. The fourth error sees 3, so it is reported and the load
                // is marked finished.
                if (retryCount++ < 3) { // 重试3次
                    if (pkController != null) {
                        pkController.setResumeOnReconnect(false);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadStreamInfo(targetRoomId, targetKugouId);
                        }
                    }, 1000);
                } else {
                    handleStreamFailure(errorCode, errorMessage, errorData);
                    streamFinished = true;
                }
            }

            @Override
            public void onNoNetwork() {
                handleStreamFailure(1111016, "当前没有网络，请检查网络设置", ProtocolError.GENERAL);
                streamFinished = true;
            }
        };
        LiveRoomEnterHelper.enterRoom(this, LiveRoomType.PK, roomId, streamCallback);
    }

    /**
     * 处理进房错误：主播休息时切换流信息，否则弹出提示框
     */
    protected boolean handleEnterError(final int err, String msg) {
        // An empty message gets a default connection-failure text, and code 100001 always becomes
        // a timeout text. The specific host-resting message clears the PK stream and lets the
        // delegate switch, with no dialog. Any other message opens a dialog that ends the room.
        // The result is false on every path.
        if (TextUtils.isEmpty(msg)) {
            msg = "连接服务器失败,请稍候再试";
        }
        if (err == 100001) {
            msg = "请求超时";
        }
        String errMsg = msg;
        if ("当前艺人休息啦，先去其它直播间看看吧".equals(errMsg)) {
            PkRoomManager.INSTANCE.setPkStreamInfo((LiveStreamInfo) null);
            pkController.switchToStreamInfo();
        } else {
            showRoomFullDialog(errMsg);
        }
        return false;
    }

    protected void showRoomFullDialog(String msg) {
        // Only one dialog at a time. An empty message falls back to a room-full text. The dialog
        // cannot be cancelled, so its button, which finishes the activity, is the only way out.
        if (roomFullDialog == null || !roomFullDialog.isShowing()) {
            roomFullDialog = com.zaltatro.ktv.android.common.dialog.AlertDialogs.showConfirmDialog(this, !TextUtils.isEmpty(msg) ? msg : "房间人数已满", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            roomFullDialog.setCancelable(false);
        }
    }

    private void onLiveDataLoaded(LiveStreamInfo info, int roomId2, long kugouId) {
        // roomId2 was narrowed to int by the caller, so it matches this.roomId only while room ids
        // fit in an int.
        if (!isRoomMatch(roomId2, kugouId)) {
            return;
        }
        final LiveStreamInfo liveStreamInfo = info;
        // The main room's stream is stored with setPkStreamInfo. The guest stream goes to
        // setMainStreamInfo in loadSecondLiveData, and switchRoom swaps the two.
        PkRoomManager.INSTANCE.setPkStreamInfo(liveStreamInfo);
        pkController.switchToStreamInfo();
        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new OnGetLiveDataSuccessMsg());
        }
        AppLog.info(TAG, "==== Activity onCreate handlerOnGetLiveDataSuccess ====");
    }

    private void loadSecondLiveData() {
        // Loads the guest room's stream once, with no retries. A status other than 0 counts as
        // usable and is passed to handleLiveStreamInfo. A null info, status 0, an exception, an
        // error or no network all clear the guest stream instead. Every path sets
        // secondDataLoaded, so the 6002 refresh gate can open.
        StreamLoader.StreamCallback streamCallback = new StreamLoader.StreamCallback() {
            @Override
            public void onSuccess2(LiveStreamInfo info, boolean loaded) {
                if (isActivityGone()) {
                    return;
                }
                try {
                    // An exception from info.getStatus() is swallowed and falls through to the
                    // same clear-guest path as a null info.
                    if (info != null && info.getStatus() != 0) {
                        PkRoomManager.INSTANCE.setMainStreamInfo(info);
                        handleLiveStreamInfo();
                        secondDataLoaded = true;
                        return;
                    }
                } catch (Exception e) {
                }
                if (pkController != null) {
                    pkController.clearGuestStream();
                }
                secondDataLoaded = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage, ProtocolError errorData) {
                AppLog.info(TAG, "getSecondLiveData onFailure");
                if (pkController != null) {
                    pkController.clearGuestStream();
                }
                secondDataLoaded = true;
            }

            @Override
            public void onNoNetwork() {
                AppLog.info(TAG, "getSecondLiveData onNetworkError");
                if (pkController != null) {
                    pkController.clearGuestStream();
                }
                secondDataLoaded = true;
            }
        };
        LiveRoomEnterHelper.enterRoom(this, LiveRoomType.PK, guestRoomId, streamCallback);
    }

    private void handleLiveStreamInfo() {
        // Only status 1 plays. Any other status, including values accepted by loadSecondLiveData
        // such as 2, shows the guest info card and hides the player bar.
        LiveStreamInfo info = PkRoomManager.INSTANCE.getMainStreamInfo();
        if (pkController != null) {
            if (info != null && info.getStatus() == 1) {
                AppLog.info(TAG, "获取客态流地址成功");
                pkController.playLiveStreamInfo(info);
            } else {
                pkController.showGuestInfo();
                pkController.setPlayerBarVisible(false);
                AppLog.info(TAG, "客态主播已下播");
            }
        }
    }

    private void handleStreamFailure(int err, String msg, ProtocolError errorData) {
        // Code 1111016 (no network) opens the generic error dialog. Every other code goes through
        // handleEnterError, which may switch streams or open the room-full dialog.
        if (err == 1111016) {
            liveRoomPresenter.showErrorDialog(msg);
        } else {
            forwardError(err, msg);
        }
    }

    private void forwardError(int err, String msg) {
        handleEnterError(err, msg);
    }

    private void postLiveOffline() {
        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new OnLiveOffLineMsg());
        }
    }

    private void removeStream(int roomId, int streamStatus) {
        // Dropping the cache entry makes the next load fetch fresh stream data for that room.
        StreamInfoCache.getInstance().remove(roomId);
    }

    /**
     * 判断当前房间成员是否匹配
     */
    private boolean isRoomMatch(long roomId, long kugouId) {
        // A kugouId of 0 or below always matches. Otherwise both ids must equal the current ones.
        // For example, with roomId 100 and host 500: (100, 500) matches, (200, 500) does not, and
        // (200, 0) matches.
        boolean isMatch = kugouId <= 0 || (this.roomId == roomId && hostKugouId == kugouId);
        return isMatch;
    }

    protected boolean isActivityGone() {
        // Counts a finishing activity as gone, so callbacks that arrive during teardown are
        // ignored.
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * 进入直播间
     */
    private void enterRoom() {
        // Runs through doActionAfterLogin. The runnable reads the roomId field when it runs, not
        // when enterRoom is called, so a room change in between enters the new room. The socket
        // message is posted right after the two requests start, without waiting for their replies.
        AppLog.info(TAG, "==== Activity onCreate enterRoom time:" + SystemClock.elapsedRealtime() + "====");
        doActionAfterLogin(new Runnable() {
            @Override
            public void run() {
                loadEnterRoomInfo(roomId);
                requestPkInfo(roomId);
                if (!isFinishing()) {
                    MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new PkGetSocketInfoMsg());
                }
            }
        });

    }

    private void requestPkInfo(final long roomId) {
        // A reply with isPk 0 or endTime of 0 or below means no PK is running, and the room moves
        // toward the PK-end jump. Otherwise the PK info reaches the delegate and PkRoomManager,
        // guestRoomId is set, and the guest stream is requested.
        new RoomQueryProtocol(this).queryRoomById(roomId, new ProtocolCallback<PkInfoEntity>(
                PkInfoEntity.class) {
            @Override
            public void success(PkInfoEntity entity, long time) {
                if (entity == null || isFinishing()) {
                    return;
                }
                // A null entity or a finishing activity returns before this check, so neither ends
                // the PK.
                if (entity.isPk == 0 || entity.endTime <= 0) { //未进入PK场景中
                    handlePkEnd();
                    return;
                }
                if (pkController != null) {
                    pkController.applyPkInfo(entity);
                }
                PkRoomManager.INSTANCE.setPkInfo(entity);
                guestRoomId = entity.guestRoomId;
                loadSecondLiveData();
                MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GetPkInfoSuccessMsg());
            }

            @Override
            public void fail(int code, String msg, ProtocolError err) {
                String value = msg;
                if (TextUtils.isEmpty(value)) {
                    value = "获取PK信息失败";
                }

                FxToast.show(mActivity, value);
                // A failed PK query still marks the second data as done, so the refresh gate does
                // not wait on a guest stream that will never load.
                secondDataLoaded = true;
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            readSource();
            boolean isList = intent.getBooleanExtra("KEY_IS_LIST", false);
            if (isList) {
                ILiveRoomListEntity listEntity = PkRoomManager.INSTANCE.getListEntity();
                MobileLiveRoomListItemEntity newCurrent = null;
                if (listEntity != null) {
                    newCurrent = listEntity.getCurrent();
                    if (newCurrent != null) {
                        if (hostKugouId != newCurrent.getKugouId()) {
                            // The shared list entity goes into the argument, so the new activity
                            // starts from the same list and current item.
                            EnterArgument arg = (EnterArgument) intent.getSerializableExtra("KEY_ARGUMENT");
                            arg.setRoomListEntity(listEntity);
                            finish();
                            start(this, arg);
                        }
                    }
                }
            } else {
                long kugouId = intent.getLongExtra("KEY_KUGOUID", -1);
                long roomId = intent.getLongExtra("KEY_ROOMID", -1);
                String posterUrl = intent.getStringExtra("KEY_POSTER_URL");
                // A single-room intent is rebuilt into an EnterArgument. Because start always uses
                // buildIntent, the new activity takes the list branch with a one-item list.
                if (hostKugouId != kugouId) {
                    finish();
                    LiveRoomType roomType = (LiveRoomType) intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE");
                    Source source = (Source) intent.getSerializableExtra("key_source");
                    EnterArgument arg = new EnterArgument();
                    arg.setLiveRoomType(roomType);
                    arg.setRoomListEntity(RoomListConverter.createSingleRoom(kugouId, roomId, posterUrl, roomType));
                    arg.setSource(source);
                    start(this, arg);
                }
            }
        }
    }

    private void readSource() {
        // A missing source falls back to Source.OTHER, so stat code that reads this field never
        // sees null. reportEnterEvent reads the intent extra itself and skips reporting when it is
        // absent.
        source = (Source) getIntent().getSerializableExtra("key_source");
        if (source == null) {
            source = Source.OTHER;
        }
        PkRoomManager.INSTANCE.setSource(source);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pkEnded) {
            showPkEndAndJump();
        }
    }

    private void handlePkEnd() {
        // Only the first call acts. If the activity is paused, only the flag is set, and onResume
        // shows the notice later.
        if (!pkEnded) {
            if (!isPaused) {
                showPkEndAndJump();
            }
            pkEnded = true;
        }

    }

    private void showPkEndAndJump() {
        // Shows a toast, then after 1000 ms releases the room manager, finishes, and opens
        // ViewerMobileLiveRoomActivity as a PC room. The 1000 ms post sits on handler, so
        // markFinished would cancel it if the activity finished first.
        if (!isFinishing()) {
            FxToast.showFor(getActivity(), "PK赛已结束", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // Builds a single-room entity if none was kept, so getCurrent below always has
                    // an entity to read.
                    if (roomListEntity == null) {
                        roomListEntity = RoomListConverter.createSingleRoom(hostKugouId, roomId, posterUrl, LiveRoomType.PC);
                    }
                    releaseRoomManager();
                    finish();
                    ActionThrottle.tryAcquire();
                    MobileLiveRoomListItemEntity currentItem = roomListEntity.getCurrent();
                    if (currentItem != null) {
                        LiveRoomArgument arg = new LiveRoomArgument();
                        // The full list is passed on only when its current item is this room.
                        // After switchRoom, roomId can be the guest room, and a single-room entity
                        // is built for it instead.
                        if (currentItem.getRoomId() == roomId) {
                            arg.setRoomListEntity(roomListEntity);
                        } else {
                            arg.setRoomListEntity(RoomListConverter.createSingleRoom(hostKugouId, roomId, posterUrl, LiveRoomType.PC));
                        }
                        arg.setHideLayout(PkRoomManager.INSTANCE.isLayoutHidden());
                        arg.setForbidAnim(true);
                        arg.setSwitchEvent(false);
                        arg.setSource(source);
                        arg.setLiveRoomType(LiveRoomType.PC);
                        ViewerMobileLiveRoomActivity.launch(getApplicationContext(), arg);
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void markFinished() {
        super.markFinished();
        PkRoomManager.INSTANCE.reset();
        stopController();
        messageHandler.removeCallbacks(loadFragmentRunnable);
        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new PkLiveRoomReleaseMsg());
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        clearStreams();

    }

    private void clearStreams() {
        // Both ids are narrowed to int for the cache key; a guestRoomId of 0 removes the entry for
        // key 0.
        StreamInfoCache.getInstance().remove((int) roomId);
        StreamInfoCache.getInstance().remove((int) guestRoomId);
    }

    private void stopController() {
        // Players are released first, then their views are stopped.
        if (pkController != null) {
            pkController.releaseAllPlayers();
            pkController.stopAllPlayersVisual();
        }
    }

    /**
     * Acts only while a player is playing. It marks the delegate suspended and asks it to resume
     * on reconnect before pausing. A stream retry in loadStreamInfo sets that resume flag back to
     * false.
     */
    public void onEventMainThread(PkStopVideoMsg event) {
        if (pkController != null && pkController.anyPlaying()) {
            pkController.setSuspended(true);
            pkController.setResumeOnReconnect(true);
            pkController.pauseAllPlayers();
        }
    }

    /**
     * 进入直播间接口(快速进入直播间接口)
     */
    private void loadEnterRoomInfo(final long roomId) {
        // The server's host id replaces hostKugouId, and the reply's roomId is set to the
        // requested id narrowed to int. GiftStoreInitMsg is posted only when that host id is above
        // 0. Exceptions inside the success path are printed, and failures are ignored.
        if (!isRoomMatch(roomId, hostKugouId)) {
            return;
        }
        ProtocolCallback<EnterRoomInfo> callback = new ProtocolCallback<EnterRoomInfo>(EnterRoomInfo.class) {
            @Override
            public void success(EnterRoomInfo info, long time) {
                if (info != null && info.normalRoomInfo != null) {
                    try {
                        EnterRoomInfo.NormalRoomInfo normalRoom = info.normalRoomInfo;
                        hostKugouId = normalRoom.kugouId;
                        normalRoom.roomId = (int) roomId;
                        if (hostKugouId > 0 && !isFinishing()) {
                            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GiftStoreInitMsg());
                        }
                        PkRoomManager.INSTANCE.setStarKugouId(hostKugouId);
                        PkRoomManager.INSTANCE.setEnterRoomInfo(info);
                        if (!isFinishing()) {
                            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new PkGetEnterRoomInfoSuccessMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(int code, String msg, ProtocolError err) {
            }
        };
        LiveRoomEnterHelper.requestEnterRoomInfo(this, LiveRoomType.PK, roomId, callback);
    }

    /**
     * 加载UI fragment，只加载一次
     */
    private void loadFragment() {
        // Loads the func fragment at most once. FanxingModule is obtained asynchronously, and its
        // resource loader returns the fragment. The wrapper's call time and boot flags go into the
        // arguments. The fragment is committed on the main thread into container a6. funcFragment
        // is set here, so handleKeyEvent forwards keys to it only after this point.
        if (isFinishing() || fragmentLoading.getAndSet(true)) {
            return;
        }
        final Bundle args = new Bundle();
        FanxingModule.getInstanceAsynchronous().flatMap(new rx.functions.Func1<IFanxingTargetWrapperManager, rx.Observable<BaseFragment>>() {
            @Override
            public rx.Observable<BaseFragment> call(IFanxingTargetWrapperManager targetWrapperManager) {
                if (targetWrapperManager instanceof FanxingTargetWrapperManagerWrapper) {
                    FanxingTargetWrapperManagerWrapper wrapper = (FanxingTargetWrapperManagerWrapper) targetWrapperManager;
                    args.putLong("KEY_FRAGMENT_CALL_TIME", wrapper.getCallTimeStamp());
                    args.putBoolean("KEY_FRAGMENT_IS_OAT", wrapper.isOat());
                    args.putBoolean("KEY_FRAGMENT_IS_CLOD_BOOT", wrapper.isColdBoot());
                }
                return targetWrapperManager.getFanxingTargetWrapper().loadResource(FxResource.PK_LIVEROOM_FUNC_FRAGMENT, null, null);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<BaseFragment>() {
            @Override
            public void call(final BaseFragment fragment) {
                if (isFinishing()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                funcFragment = fragment;
                args.putSerializable("KEY_SOURCE_KEY", source);
                fragment.setArguments(args);
                fragmentTransaction.replace(R.id.a6, fragment);
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws
                // after onSaveInstanceState, since the fragment can arrive while the activity is
                // in the background.
                fragmentTransaction.commitAllowingStateLoss();
                AppLog.info(TAG, "==== Activity create ui fragment end ===");

            }
        }, new SimpleErrorAction1());
    }

    private void registerMsgHandlers() {
        // The message classes are registered on the LIVE_ROOM channel before this activity
        // subscribes to them.
        MessageDispatcher.register(DispatchChannel.LIVE_ROOM, ShowMsgClassRegistry.getMessageClasses());
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).subscribe(this, ShowMsgClassRegistry.getMessageClasses(), (Subscriber) new DispatchReceiver());
    }

    public void onEventMainThread(OtherVideoPlayMsg event) {
        // Stop value 0 asks the delegate to stop; 1 resets the guest side. Other values are
        // ignored.
        if (event == null || pkController == null || isActivityGone()) {
            return;
        }
        if (event.getStop() == 0) {
            pkController.onStopRequested();
        } else if (event.getStop() == 1) {
            pkController.resetGuest();
        }
    }

    private void postDelayedEnter(long delay) {
        // Posts on messageHandler, not on handler, so markFinished removes it separately with
        // removeCallbacks.
        messageHandler.postDelayed(loadFragmentRunnable, delay);
    }

    private void releaseRoomManager() {
        // Passing this lets PkRoomManager release only when this activity still owns it.
        PkRoomManager.INSTANCE.releaseIfOwner(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        if (msg != null) {
            switch (msg.what) {
                // 104 marks video playing. On the first frame after entry or a switch, it records
                // enterTimeMillis, reports the entry, and posts the fragment load again;
                // fragmentLoading turns later loads into no-ops.
                case 104:
                    SystemClock.elapsedRealtime();
                    if (isActivityGone()) {
                        return handled;
                    }
                    messageHandler.removeCallbacks(emptyRunnable);

                    if (!isFinishing()) {
                        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new VideoLivePlayingMsg());
                    }
                    if (firstFrame) {
                        firstFrame = false;
                        hasReported = true;
                        enterTimeMillis = SystemClock.elapsedRealtime();
                        Map<String, String> params = new HashMap<>(buildReportParams());
                        params.put("p2", enterTimeMillis + "#" + getFollowFlag());
                        EventReporter.reportEventWithMap(mActivity, FxEventIds.ENTER_ROOM, null, null, params);
                        enterTimeMillis = SystemClock.elapsedRealtime();
                        reportEnterEvent();
                    }
                    // Posted on every 104 message; after the first real load, each run returns at
                    // the fragmentLoading check.
                    postDelayedEnter(100);
                    if (handler == null) {
                        handler = new Handler();
                    }
                    break;
                case 1100:
                    if (!isFinishing()) {
                        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new VideoAreaClickMsg());
                    }
                    break;
                // 1111 means the stream went offline. The cached stream is dropped and the offline
                // state is posted to the room channel.
                case 1111:
                    removeStream((int) roomId, 1);
                    postLiveOffline();
                    break;
                case 6002: // 连续刷新之间间隔至少3
                    // Both the main stream load and the guest stream or PK query must be finished.
                    // Then swaps needs 3 seconds between them: with the last swap at second 100, a
                    // request at 102 is ignored and one at 103 swaps.
                    if (secondDataLoaded && streamFinished) {
                        long nowTime = NetworkStateUtils.currentTimeSeconds();
                        if (nowTime - lastRefreshTime < 3) {
                            return handled;
                        }
                        lastRefreshTime = NetworkStateUtils.currentTimeSeconds();
                        switchRoom();
                        refreshController();
                    }
                    break;
                default:
                    break;
            }
            handled = super.handleMessage(msg);
        }
        return handled;
    }

    private Map<String, String> buildReportParams() {
        // lt is always "0". aid comes from PkRoomManager, not from hostKugouId, so it shows
        // whatever star id was last pushed there.
        Map<String, String> params = new HashMap<>();
        params.put("rid", String.valueOf(roomId));
        params.put("lt", String.valueOf(0));
        params.put("aid", String.valueOf(PkRoomManager.INSTANCE.getStarKugouId()));
        params.put("isfl", String.valueOf(getFollowFlag()));
        return params;
    }

    public int getFollowFlag() {
        // Maps PkRoomManager's follow state to "1" or "0" for report parameters.
        return PkRoomManager.INSTANCE.isFollowing() ? 1 : 0;
    }

    /**
     * 上报进入直播间事件
     */
    private void reportEnterEvent() {
        // Reports only when the intent carries key_source; the event name gets the source's
        // suffix. Inner sources also send the no-guide event, and all others send the guide event.
        // The last log subtracts createTimeMillis (wall-clock time) from an elapsedRealtime value.
        long begin = SystemClock.elapsedRealtime();
        AppLog.debug("pxfd-stat-pkroom", "进房DAU");
        AppLog.info(TAG, "==== Activity onCreate reportEnterEvent time:" + begin + "====");
        Source source = (Source) getIntent().getSerializableExtra("key_source");
        if (source != null) {
            Map<String, String> params = new HashMap<>(buildReportParams());
            params.put("p1", "1");
            params.put("p2", enterTimeMillis + "#" + getFollowFlag());
            EventReporter.reportEventWithMap(this, "fx_click_enterroom_from_" + source.getSuffix(), null, null, params);
            reportSourceClick(source);
            if (source.isInner()) {
                EventReporter.reportEvent(this, "fx_no_guide_to_liveroom");
            } else {
                EventReporter.reportEvent(this, "fx_guide_to_liveroom");
            }
        }
        long end = SystemClock.elapsedRealtime();
        AppLog.info(TAG, "==== Activity onCreate reportEnterEvent end time:" + end + "(" + (end - createTimeMillis) + " , " + (end - begin) + ")====");

    }

    private void reportSourceClick(Source source) {
        // Only the four Ting-related sources send the song event, with the source's own p1 and p2.
        boolean flag = isTingSource(source);
        AppLog.info("reportTingSource", "reportTingSource: " + (source == Source.TING_SEARCH) + "flag:" + flag);
        if (isTingSource(source)) {
            EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), "fx_click_enterroom_from_song", null, source.getP1(), source.getP2());
        }
    }

    private boolean isTingSource(Source source) {
        return source == Source.TING_SEARCH || source == Source.TING_BUBBLE || source == Source.SCREEN_LOCK || source == Source.TING_LOCAL_MUSIC;
    }

    @Override
    public void finish() {
        reportStayTime();
        super.finish();
    }

    /**
     * 上报停留时长事件
     */
    private void reportStayTime() {
        // Reports only after a first frame (enterTimeMillis > 0). For example, entering at 50000
        // and leaving at 170000 gives p1 = 120000 ms. The quit event also needs hasReported.
        if (enterTimeMillis > 0) {
            long time = SystemClock.elapsedRealtime() - enterTimeMillis;
            AppLog.debug("pxfd-stat-pkroom", "进房时长：" + time);
            Map<String, String> params = new HashMap<>();
            params.put("p1", String.valueOf(time));
            params.put("p2", enterTimeMillis + "#" + getFollowFlag());
            params.putAll(buildReportParams());
            EventReporter.reportEventWithMap(mActivity, "fx_liveroom_stay_time", null, null, params);

            if (source != null && hasReported) {
                String key = "fx_click_quit_from_"
                        + source.getSuffix();
                EventReporter.reportEventWithMap(KGCommonApplication.getContext(), key, null, null, params);
            }
            clearStatState();
        }
        // Set back to true on every call, so the next 104 message counts as a new entry.
        firstFrame = true;
    }

    private void clearStatState() {

    }

    /**
     * 切换房间：主客态互换
     */
    private void switchRoom() {
        // Treats the guest room as the new main room. Stay time for the old room is reported and
        // the entry stats are cleared, so the next first frame reports an entry for the new room.
        // Room ids, PK info and the two stream infos are swapped in PkRoomManager, and enter-room
        // data is fetched for the new main room.
        reportStayTime();
        enterTimeMillis = 0;
        hasReported = false;
        PkInfoEntity entity = PkRoomManager.INSTANCE.getPkInfo();
        LiveStreamInfo guestStreamInfo = PkRoomManager.INSTANCE.getPkStreamInfo();
        LiveStreamInfo mainStreamInfo = PkRoomManager.INSTANCE.getMainStreamInfo();

        // For example, roomId 100 with guestRoomId 200 becomes roomId 200 with guestRoomId 100.
        long tmp = roomId;
        roomId = guestRoomId;
        guestRoomId = tmp;
        // switchMainStateEntity builds PK info with main and guest swapped, and its kugouId
        // becomes the host id for isRoomMatch.
        PkInfoEntity switchedEntity = PkInfoEntity.switchMainStateEntity(entity);
        hostKugouId = switchedEntity.kugouId;
        clearStatState();
        PkRoomManager.INSTANCE.setPkInfo(switchedEntity);
        PkRoomManager.INSTANCE.setPkStreamInfo(mainStreamInfo);
        PkRoomManager.INSTANCE.setMainStreamInfo(guestStreamInfo);
        if (switchedEntity != null) {
            PkRoomManager.INSTANCE.setStarKugouId(switchedEntity.kugouId);
        }
        PkRoomManager.INSTANCE.setRoomId(roomId);
        // hostKugouId already holds the new host here, so the isRoomMatch check in
        // loadEnterRoomInfo passes for the swapped room.
        loadEnterRoomInfo(roomId);
        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new PkGetSocketInfoMsg());
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new SwitchVideoMsg());
        }
    }

    /**
     * 刷新控制器
     */
    private void refreshController() {
        // Runs right after switchRoom, so the delegate restores the guest stream from the infos
        // just swapped.
        if (pkController != null) {
            pkController.restoreGuestStream();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pkController != null) {
            pkController.onStop();
        }

    }

    @Override
    public void onPhoneCallStarted() {
        super.onPhoneCallStarted();
        AppLog.debug(TAG, "电话来了");
        if (!PkRoomManager.INSTANCE.hasNoRoomInfo()) {
            pkController.pauseAllPlayers();
        }
    }

    @Override
    public void onPhoneCallEnded() {
        super.onPhoneCallEnded();
        AppLog.debug(TAG, "电话挂机");
        if (!PkRoomManager.INSTANCE.hasNoRoomInfo()) {
            pkController.resumeAllPlayers();
        }
    }

    @Override
    public void onNetworkInfoChanged(NetworkInfo info) {
        super.onNetworkInfoChanged(info);
        if (NetworkUtils.isOffline(getActivity())) {
            OfflineDialogHelper.show(mActivity);
        }
        if (pkController != null) {
            pkController.onNetworkChanged(info);
        }
        if (isMobileNetwork(info)) {
            ToastUtils.showTip(this, "当前使用2G/3G/4G网络");
        }
        if (!isFinishing()) {
            MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new OnNetworkChangeMsg(info));
        }
    }

    @Override
    public void exit() {
    }

    @Override
    public LivePlayer getPlayer() {
        return null;
    }

    /**
     * TYPE is taken from the argument's enter type. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK, or Android refuses to start the activity.
     */
    public static void start(final Context context, EnterArgument arg) {
        Intent intent = buildIntent(context, arg);
        final int type = arg.getEnterType().getValue();
        intent.putExtra("TYPE", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, EnterArgument arg) {
        // Every intent built here is a list intent. The list entity is also stored in
        // PkRoomManager before launch, and handleListOrRoomIntent prefers that shared copy over
        // the parceled extra.
        Intent intent = new Intent(context, PkLiveRoomActivity.class);
        intent.putExtra("KEY_ARGUMENT", arg);
        PkRoomManager.INSTANCE.setListEntity(arg.getRoomListEntity());
        intent.putExtra("MobileListEntity", arg.getRoomListEntity());
        intent.putExtra("KEY_IS_LIST", true);
        intent.putExtra("key_source", arg.getSource());
        intent.putExtra("KEY_LIVE_ROOM_TYPE", arg.getLiveRoomType());
        return intent;
    }

    /**
     * Lets other room components trigger the same offline post that message 1111 does.
     */
    public void onEventMainThread(HandleOfflineMsg event) {
        postLiveOffline();
    }

    /**
     * Forwards the sliding-enabled flag from the room channel to the activity's sliding setting.
     */
    public void onEventMainThread(SlidingEnableMsg event) {
        if (event != null) {
            setSlidingEnabled(event.isSlidingEnabled());
        }
    }

    /**
     * Moving to a mobile live room goes through handlePkEnd, so it gets the same toast and the
     * delayed jump to ViewerMobileLiveRoomActivity.
     */
    public void onEventMainThread(GoMobileLiveFromPkRoomMsg event) {
        if (event != null) {
            handlePkEnd();
        }
    }

}

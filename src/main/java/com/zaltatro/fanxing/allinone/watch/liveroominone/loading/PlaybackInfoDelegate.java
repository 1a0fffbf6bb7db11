/*
 * Shows an information panel over a playback about its anchor or official channel, counts down to
 * the end of the playback and then asks the app to switch to the live room. show() inflates the
 * panel on first use and fills it. Channel rooms are filled at once from OfficialChannelManager.
 * Other rooms get user info and hourly ranking from async requests, and every room gets a
 * follow-state request. startCountDown() posts countdownTask on the shared handler, and
 * tickCountdown() re-posts it once a second until it posts PlaybackToLiveEvent. hide() cancels
 * pending ticks. startCountDownAndReport() hides the panel and sends the enter-room report at most
 * once per show().
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.app.AppConstants;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.fanxing.allinone.common.helper.ThrottleUtils;
import com.zaltatro.fanxing.allinone.common.module.liveroom.StarTag;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.socket.SocksIdStore;
import com.zaltatro.fanxing.allinone.common.user.entity.GuestUserInfo;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.common.utils.graphics.DrawableBuilder;
import com.zaltatro.fanxing.allinone.common.utils.format.CountFormatter;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.DataCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.userinfo.UserInfoProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroom.LiveRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.follow.FollowEvent;
import com.zaltatro.fanxing.allinone.watch.follow.FollowManager;
import com.zaltatro.fanxing.allinone.watch.follow.FollowStatusRequest;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.HourRankingInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.TimeMachineMaskStatis;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoSizeChangeEvent;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelRoomInfo;
import com.zaltatro.fanxing.allinone.watch.official.channel.event.PlaybackToLiveEvent;
import com.zaltatro.fanxing.allinone.watch.starlight.ranking.HourRankingRoomRequest;
import com.zaltatro.fanxing.allinone.widget.FlowLayout;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;
import com.zaltatro.fanxing.media.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放信息面板：显示主播或频道信息，倒计时结束后切换到直播
 */
public class PlaybackInfoDelegate extends ViewDelegate implements View.OnClickListener {

    /**
     * Room id for the hourly ranking request and the enter-room report; ranking is skipped when it
     * is zero or negative.
     */
    private long starUserId;
    /**
     * Target of the follow-status request, the follow action and the user-info request; compared
     * with the logged-in id to treat the viewer's own room as already followed.
     */
    private long anchorId;
    private GuestUserInfo guestUserInfo;
    /**
     * Stops a second user-info request while one is in flight; every callback clears it before
     * checking the host, so a later call can retry.
     */
    private boolean loadingUserInfo; // 正在加载用户信息
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so every countdown
     * tick runs on that thread.
     */
    private final Handler handler;
    /**
     * Null until the first show(); all view fields below are assigned together in initViews().
     */
    private View panelView;
    private TextView songNameText; // 曲名
    private TextView enterRoomText; // 倒计时文案
    private ImageView loadingIcon; // 加载动画
    private ViewGroup enterRoomButton; // 进入直播间按钮
    private ImageView coverImage; // 封面
    private TextView rankingText; // 排行榜信息
    private ImageView statusIcon; // 正在直播标记
    private TextView titleText; // 昵称
    private TextView channelSummaryText; // 频道介绍
    private TextView shortIdText; // 房间号
    private TextView fansCountText; // 粉丝数量
    private FlowLayout tagLayout;
    private TextView followText;
    /**
     * Example: top margin 200 px and screen width 1080 px give 200 + 1080 * 3 / 4 = 1010 px, the
     * bottom of a 4:3 video under that margin.
     */
    private final int enterRoomTopOffset; // 视频未初始化时按4:3计算的参考位置
    /**
     * Reset to defaultCountdown by each show() and decremented after every tick, so it reaches -1
     * after the final tick.
     */
    private long remainingCountdown; // 倒计时还剩多少
    private boolean enterRoomClicked; // 有无点击进入直播间
    /**
     * Set by the first tick; from then on startLoadingAnimation() does nothing, so late info binds
     * cannot bring the animation back over the countdown text.
     */
    private boolean enterTextShown; // 倒计时已开始，不再显示加载动画
    /**
     * Cleared by each show() so reportEnterRoom() sends at most one request per showing.
     */
    private boolean playbackReported; // 回放结束已上报进入房间
    private long mediaId;
    private long playbackDurationMs;
    private final int defaultCountdown = 3;// 默认倒计时时间
    /**
     * Posted by startCountDown(), re-posted by tickCountdown() each second and removed by hide().
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            tickCountdown();
        }
    };

    public PlaybackInfoDelegate(Activity activity, MediaCallback mediaCallback, long starUserId, long anchorId, long mediaId, int playbackDurationMs) {
        super(activity, mediaCallback);
        this.starUserId = starUserId;
        this.anchorId = anchorId;
        this.mediaId = mediaId;
        this.playbackDurationMs = playbackDurationMs;
        handler = new Handler();
        enterRoomTopOffset = LiveRoomState.getVideoTopMargin() + UiUtils.getScreenWidth(mActivity) * 3 / 4;
        AppLog.debug("PlaybackInfoDelegate", "playbackTimelen = " + playbackDurationMs);
    }

    //在回放结束前3秒开始倒计时
    public void startCountDown() {
        // Example: a 10000 ms playback gives 7000 ms, and ticks at 7, 8 and 9 s show 3, 2 and 1,
        // with the switch event at 10 s. A playback shorter than 3000 ms gives a negative delay,
        // and no countdown is scheduled.
        long delay = playbackDurationMs - 3 * 1000;
        AppLog.debug("PlaybackInfoDelegate", "startCountDown  " + delay);
        if (delay >= 0) {
            handler.postDelayed(countdownTask, delay);
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
    }

    /**
     * initViews() must run first, because every later step reads the view fields it assigns. The
     * title and cover set here are the room-state values; the channel or user-info binds may
     * overwrite them.
     */
    public void show() {
        AppLog.debug("PlaybackInfoDelegate", "show: ");
        initViews();
        remainingCountdown = defaultCountdown;
        titleText.setText(LiveRoomState.getNickName());
        //加载封面
        ImageLoader.with(mActivity).load(ImageUrlResolver.resolveUrl(LiveRoomState.getUserLogo()))
                .circleCrop().placeholder(R.drawable.playback_default_cover).into(coverImage);

        // Channel rooms bind synchronously and send no ranking or user-info request.
        if (LiveRoomState.isOfficialChannel()) {
            enterRoomText.setText("点击进入频道房");
            bindChannelInfo(OfficialChannelManager.getChannelRoomInfo());//加载频道信息
        } else {
            enterRoomText.setText("");
            loadGuestInfo();
            loadRankingInfo();
        }
        loadFollowState();
        bindSongName();
        adjustEnterRoomLayout();
        panelView.setVisibility(View.VISIBLE);
        playbackReported = false;

        // Starts the mask statistics with the room source and the play id taken from the launching
        // intent.
        String playUUid = getActivity().getIntent().getStringExtra("KEY_PLAY_UUID");
        TimeMachineMaskStatis.start(LiveRoomState.getRoomInfo().getSource(), playUUid);
    }

    /**
     * Idempotent: returns once panelView is set. The stub is used when present; otherwise the
     * already inflated layout is looked up by id. Either way, the top margin is set to the
     * status-bar height.
     */
    private void initViews() {
        if (panelView != null) {
            return;
        }
        ViewStub viewStub = mView.findViewById(R.id.playback_info_stub);
        if (viewStub != null) {
            panelView = viewStub.inflate();
        } else {
            panelView = mView.findViewById(R.id.playback_info_layout);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panelView.getLayoutParams();
        if (params != null) {
            params.setMargins(params.leftMargin, UiUtils.getStatusBarHeight(getActivity()), params.rightMargin, params.bottomMargin);
            panelView.setLayoutParams(params);
        }

        songNameText = panelView.findViewById(R.id.playback_song_name);
        enterRoomText = panelView.findViewById(R.id.playback_enter_room_text);
        enterRoomButton = panelView.findViewById(R.id.playback_enter_room_btn);
        enterRoomButton.setOnClickListener(this);
        //close按钮
        panelView.findViewById(R.id.playback_close_btn).setOnClickListener(this);
        panelView.findViewById(R.id.playback_enter_live_btn).setOnClickListener(this);
        loadingIcon = panelView.findViewById(R.id.playback_loading_icon);
        rankingText = panelView.findViewById(R.id.playback_ranking_text);
        rankingText.setOnClickListener(this);

        coverImage = panelView.findViewById(R.id.playback_cover);
        statusIcon = panelView.findViewById(R.id.playback_live_status);
        titleText = panelView.findViewById(R.id.playback_title);
        channelSummaryText = panelView.findViewById(R.id.playback_channel_summary);
        followText = panelView.findViewById(R.id.playback_follow_btn);
        followText.setOnClickListener(this);
        shortIdText = panelView.findViewById(R.id.playback_short_id);
        fansCountText = panelView.findViewById(R.id.playback_fans_count);
        tagLayout = panelView.findViewById(R.id.playback_tag_layout);
    }

    /**
     * False before the first show() and after hide().
     */
    public boolean isShowing() {
        return panelView != null && panelView.getVisibility() == View.VISIBLE;
    }

    /**
     * Cancels pending ticks but keeps remainingCountdown and enterTextShown, which only show() and
     * the ticks change.
     */
    public void hide() {
        AppLog.debug("PlaybackInfoDelegate", "hide: ");
        View view = panelView;
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Hides first so no tick runs on the cleared views.
     */
    @Override
    public void onRefresh() {
        hide();
        resetViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The enter-room button, the enter-live button and the ranking text all post the same
        // switch event, and each records the click for the later statistics report.
        if (id == R.id.playback_enter_room_btn || id == R.id.playback_enter_live_btn || id == R.id.playback_ranking_text) {
            //进入直播间
            enterRoomClicked = true;
            EventBusHelper.getInstance().post(new PlaybackToLiveEvent());
        } else if (id == R.id.playback_close_btn) {
            // Close is passed to the base delegate's message path as message 3401.
            forwardMessage(obtainMessage(3401));
        } else if (id == R.id.playback_follow_btn) {
            onFollowClicked();
        }
    }

    /**
     * When the logged-in viewer is the anchor, setFollowVisible(true) hides the follow button
     * without a request. Failure and network-error callbacks leave the button as it is.
     */
    private void loadFollowState() {
        if (GlobalUserFacade.isLogin() && GlobalUserFacade.getFanxingId() == anchorId) {
            setFollowVisible(true);
            return;
        }
        new FollowStatusRequest(getActivity()).requestFollowStatus(anchorId, new DataCallback<FollowEntity>() {
            @Override
            public void onSuccess(FollowEntity entity) {
                // The response may arrive after the host is gone; it is then dropped.
                if (isHostInvalid()) {
                    return;
                }
                setFollowVisible(entity.isFollow == 1);
            }

            @Override
            public void onFail(Integer errorCode, String errorMessage) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Returns early when ThrottleUtils.tryAcquire2s() refuses. The click is reported before the
     * login check, so logged-out clicks are counted and open the main screen instead. The result
     * comes back through the FollowEvent handler below.
     */
    private void onFollowClicked() {
        if (!ThrottleUtils.tryAcquire2s()) {
            return;
        }
        TimeMachineMaskStatis.reportFlClick();
        if (!GlobalUserFacade.isLogin()) {
            AppFacade.startMain(getHostContext());
            return;
        }
        FollowManager.follow(getActivity(), anchorId, true);
    }

    /**
     * Event-bus handler; followState 1 means followed and hides the button.
     */
    public void onEventMainThread(FollowEvent event) {
        if (event.followState == 1) {
            ToastUtils.show(mActivity, "");
        }
        setFollowVisible(event.followState == 1);
    }

    /**
     * The argument means "is followed": true hides the follow button and false shows it. The null
     * check covers events that arrive before initViews().
     */
    private void setFollowVisible(boolean visible) {
        if (followText != null) {
            followText.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void loadRankingInfo() {
        // Skipped when the host is invalid or starUserId is zero or negative.
        if (isHostInvalid() || starUserId <= 0) {
            return;
        }
        new HourRankingRoomRequest(mActivity, LiveRoomProtocol.isKuMaoStar()).requestRoomInfo(String.valueOf(starUserId), new DataCallback<HourRankingInfo>() {
            @Override
            public void onSuccess(HourRankingInfo entity) {
                if (isHostInvalid() || entity == null) {
                    return;
                }
                bindRankingInfo(entity);
            }

            @Override
            public void onFail(Integer errorCode, String errorMessage) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * An empty ranking string or the exact "no ranking" text hides the ranking line. The area
     * name, when present, is shown in the short-id field.
     */
    public void bindRankingInfo(HourRankingInfo info) {
        if (rankingText == null || info == null) {
            return;
        }
        String rankingString = info.getRankingContent();
        if (!TextUtils.isEmpty(rankingString) && !rankingString.equals("小时榜暂无排名")) {
            rankingText.setText(rankingString);
            rankingText.setVisibility(View.VISIBLE);
        } else {
            rankingText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.areaName)) {
            shortIdText.setText(info.getAreaName());
            shortIdText.setVisibility(View.VISIBLE);
        } else {
            shortIdText.setVisibility(View.GONE);
        }
    }

    /**
     * The flag makes repeated calls no-ops until the pending request calls back.
     */
    private void loadGuestInfo() {
        if (loadingUserInfo) {
            return;
        }
        loadingUserInfo = true;
        UserInfoProtocol userInfoProtocol = new UserInfoProtocol(mActivity);
        userInfoProtocol.fetchUserInfo(anchorId, new DataCallback<GuestUserInfo>() {
            @Override
            public void onFail(Integer errorCode, String errorMessage) {
                loadingUserInfo = false;
                if (isHostInvalid()) {
                    return;
                }
                // Failure toasts the server message only when it is non-empty.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(getActivity(), errorMessage);
                }
            }

            @Override
            public void onNetworkError() {
                loadingUserInfo = false;
                if (isHostInvalid()) {
                    return;
                }
                ToastUtils.show(getActivity(), getActivity().getString(R.string.playback_network_error));
            }

            @Override
            public void onSuccess(GuestUserInfo info) {
                loadingUserInfo = false;
                if (isHostInvalid()) {
                    return;
                }
                // A null result toasts and leaves guestUserInfo and the panel as they were.
                if (info == null) {
                    ToastUtils.show(getActivity(), "");
                    return;
                }
                // Kept in guestUserInfo before binding, replacing any earlier result.
                guestUserInfo = info;
                bindGuestInfo(guestUserInfo);
            }
        });
    }

    private void startLoadingAnimation() {
        // Needs the icon's drawable to be an AnimationDrawable, or the cast throws.
        if (loadingIcon != null && !enterTextShown) {
            loadingIcon.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loadingIcon.getDrawable()).start();
        }
    }

    /**
     * Always allowed, even after the countdown has started.
     */
    private void stopLoadingAnimation() {
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.GONE);
            ((AnimationDrawable) loadingIcon.getDrawable()).stop();
        }
    }

    public void bindSongName() {
        // Reads the song name from the launching intent; an empty value hides the line.
        String text = mActivity.getIntent().getStringExtra("KEY_SONG_NAME");
        AppLog.debug("PlaybackInfoDelegate", "bindStarInfo: " + text);
        if (!TextUtils.isEmpty(text)) {
            songNameText.setText(text);
            songNameText.setVisibility(View.VISIBLE);
        } else {
            songNameText.setVisibility(View.GONE);
        }
    }

    /**
     * Tags are hidden for channels. A null info leaves the rest as it was. The live icon is shown
     * for every channel, and the fan field shows the formatted channel rank index only when it is
     * positive.
     */
    public void bindChannelInfo(OfficialChannelRoomInfo info) {
        tagLayout.setVisibility(View.GONE);
        followText.setText("");
        if (info == null) {
            return;
        }
        statusIcon.setVisibility(View.VISIBLE);
        startLoadingAnimation();
        channelSummaryText.setText(info.getChannelSummary());
        if (OfficialChannelManager.getRankIndex() > 0) {
            fansCountText.setText(CountFormatter.formatCount(OfficialChannelManager.getRankIndex()) + "");
        } else {
            fansCountText.setText("");
        }
        titleText.setText(info.getChannelName());
        shortIdText.setText(info.getChannelShortId() + "");

        ImageLoader.with(mActivity).load(ImageUrlResolver.resolveUrl(info.getChannelPicture())).circleCrop()
                .placeholder(R.drawable.playback_default_cover).into(coverImage);
    }

    /**
     * Status 1 shows the live icon and starts the animation; any other status hides both. Fans are
     * shown only when the count is positive.
     */
    public void bindGuestInfo(GuestUserInfo info) {
        tagLayout.setVisibility(View.VISIBLE);
        followText.setText("");
        if (info == null) {
            return;
        }
        if (info.getStatus() == 1) {
            statusIcon.setVisibility(View.VISIBLE);
            startLoadingAnimation();
        } else {
            statusIcon.setVisibility(View.GONE);
            stopLoadingAnimation();
        }
        if (info.getFansCount() > 0) {
            fansCountText.setText(CountFormatter.formatCount(info.getFansCount()) + "");
        } else {
            fansCountText.setText("");
        }
        titleText.setText(info.getNickName());

        ImageLoader.with(mActivity).load(ImageUrlResolver.resolveUrl(info.getUserLogo())).circleCrop()
                .placeholder(R.drawable.playback_default_cover).into(coverImage);

        // A null tag list is replaced with a new one stored back into info. The synthetic tags
        // below, ids -100 and -101, are appended to that stored list, not to a copy.
        List<StarTag> tags = info.getTags();
        if (tags == null) {
            tags = new ArrayList<>();
            info.setTags(tags);
        }
        if (info.isOcStar()) {
            StarTag tag = new StarTag();
            tag.tagsId = -100;
            String txt = info.getCerTxt();
            // The certification text becomes the tag name, with an empty fallback; bindTags()
            // skips tags whose name is empty.
            tag.tagsName = TextUtils.isEmpty(txt) ? "" : txt;
            tags.add(tag);
        }
        if (info.isShowSvMasterTag()) {
            StarTag tag = new StarTag();
            tag.tagsId = -101;
            tag.tagsName = "";
            tags.add(tag);
        }
        bindTags(tags);
    }

    /**
     * Rebuilds all tag views from scratch. A null or empty list hides the layout. Tags that are
     * null or have empty names are skipped, so the layout can be visible yet hold no views.
     */
    private void bindTags(List<StarTag> tags) {
        if (tagLayout == null) {
            return;
        }
        tagLayout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        int size = tags.size();
        // Colours and sizes are computed once outside the loop and shared by every tag view.
        int textColor = mActivity.getResources().getColor(R.color.playback_tag_text);
        int selectTextColor = mActivity.getResources().getColor(R.color.playback_tag_solid);
        int borderColor = mActivity.getResources().getColor(R.color.playback_tag_stroke);
        int dp2 = UiUtils.dipToPx(mActivity, 2);
        int dp5 = UiUtils.dipToPx(mActivity, 5);
        int dp_5 = UiUtils.dipToPx(mActivity, 5);
        int padding = UiUtils.dipToPx(mActivity, 3.5f);
        int height = UiUtils.dipToPx(mActivity, 14);
        for (int i = 0; i < size; i++) {
            StarTag tag = tags.get(i);
            if (tag == null || TextUtils.isEmpty(tag.tagsName)) {
                continue;
            }
            TextView textView = new TextView(mActivity);
            textView.setLines(1);
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setText(tag.tagsName);
            textView.setPadding(padding, 0, padding, 0);
            textView.setIncludeFontPadding(false);
            // Rounded 2 dp background with a 1 dp border.
            textView.setBackground(new DrawableBuilder().setRadius(dp2)
                    .setStroke(UiUtils.dipToPx(mActivity, 1), borderColor).setColor(selectTextColor).build());

            // Fixed 14 dp height with 5 dp right and top margins, so the flow layout wraps tags
            // into evenly spaced rows.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.rightMargin = dp5;
            params.topMargin = dp_5;
            // Each view carries its StarTag so the tag can be read back from the view.
            textView.setTag(tag);
            tagLayout.addView(textView, params);
        }
    }

    /**
     * No-op before the first show(); clears the text, tags, live icon, ranking and animation.
     */
    private void resetViews() {
        if (panelView == null) {
            return;
        }
        titleText.setText("");
        shortIdText.setText("");
        fansCountText.setText("");
        bindTags(null);
        statusIcon.setVisibility(View.GONE);
        rankingText.setVisibility(View.GONE);
        stopLoadingAnimation();
    }

    /**
     * hide() runs first so no countdown tick fires after the report. The statistics get whether an
     * enter button was clicked during this showing.
     */
    public void startCountDownAndReport() {
        hide();
        TimeMachineMaskStatis.reportEnterRoomClick(enterRoomClicked);
        reportEnterRoom();
    }

    /**
     * Sends only when logged in, not yet sent in this showing, and a socket id exists. The flag is
     * set before the request, so a failed request is not retried. The null callback ignores the
     * response.
     */
    public void reportEnterRoom() {
        if (!GlobalUserFacade.isLogin()) {
            return;
        }
        if (playbackReported) {
            return;
        }
        String socsid = SocksIdStore.getSocksId();
        if (TextUtils.isEmpty(socsid)) {
            return;
        }
        AppLog.debug("PlaybackInfoDelegate", "onPlaybackCompleted");
        playbackReported = true;
        HttpRequestFactory.createGet().url("https://service.example/offline_content/offline/enter")
                .param("platId", AppConstants.PLAT_ID)
                .param("appId", AppConstants.APP_ID)
                .param("token", GlobalUserFacade.getToken())
                .param("clientId", AppFacade.getNetworkType())
                .param("", GlobalUserFacade.getUserId())
                .param("userId", GlobalUserFacade.getFanxingId())
                .param("roomId", starUserId)
                .param("protocolVersion", 20200901)
                .param("referer", LiveRoomState.getReferer())
                .param("socsid", socsid)
                .setConfigKey(HttpConfigKeys.OFFLINE_ENTER)
                .build()
                .request((ResponseCallback) null);
    }

    private void tickCountdown() {
        // Returns without re-posting when show() never ran, which ends the countdown.
        if (enterRoomText == null) {
            return;
        }
        enterTextShown = true;
        AppLog.debug("PlaybackInfoDelegate", "countEnterRoomText " + remainingCountdown);
        // Example with the default 3: ticks show 3, 2 and 1, one second apart, and the fourth tick
        // finds 0 and posts the switch event without re-posting.
        if (remainingCountdown <= 0) {
            EventBusHelper.getInstance().post(new PlaybackToLiveEvent());
        } else {
            stopLoadingAnimation();
            if (remainingCountdown > 0) {
                String suffix = LiveRoomState.isOfficialChannel() ? "" : "";
                enterRoomText.setText(remainingCountdown + "" + suffix);
            }
            handler.postDelayed(countdownTask, 1000L);
        }
        remainingCountdown--;
    }

    /**
     * Event-bus handler that repositions the enter button when the video size changes; it is
     * ignored when the host is invalid or no view is attached.
     */
    public void onEventMainThread(VideoSizeChangeEvent event) {
        if (isHostInvalid() || mView == null) {
            return;
        }
        adjustEnterRoomLayout();
    }

    /**
     * Full screen drops the top margin and anchors the button above the enter-live button.
     * Otherwise the button goes 25 dp below the video's bottom edge, less the status-bar height.
     * Example: a video top of 300 px and height 600 px give 900; a 60 px status bar gives 840; and
     * 25 dp at density 3 adds 75, for 915.
     */
    private void adjustEnterRoomLayout() {
        Log.d("PlaybackInfoDelegate", "adjustEnterRoomLayoutParams: " + LiveRoomState.isFullScreen());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) enterRoomButton.getLayoutParams();
        if (LiveRoomState.isFullScreen()) {//全屏
            params.topMargin = 0;
            params.addRule(RelativeLayout.ABOVE, R.id.playback_enter_live_btn);
            enterRoomButton.setLayoutParams(params);
        } else {
            // The non-full-screen branch does nothing while the panel is hidden or the player has
            // no video view.
            View videoView = delegate.getPlayerController().getPlayer().getVideoView();
            if (!isShowing() || videoView == null) {
                return;
            }
            int[] locationOfNormal = new int[2];
            // Window coordinates are used in normal mode and screen coordinates otherwise.
            if (ModuleHolder.isNormalMode()) {
                videoView.getLocationInWindow(locationOfNormal);
            } else {
                videoView.getLocationOnScreen(locationOfNormal);
            }

            int topLocation = locationOfNormal[1] + videoView.getHeight();//视频view底部Y坐标
            // A top of zero or less, or a zero height, means the video is not laid out yet, so the
            // 4:3 reference from the constructor is used.
            if (locationOfNormal[1] <= 0 || videoView.getHeight() <= 0) {//视频没有初始化 以4:3尺寸为参考
                topLocation = enterRoomTopOffset;
            }
            topLocation -= UiUtils.getStatusBarHeight(mActivity);//减掉状态栏

            AppLog.debug("PlaybackInfoDelegate", "adjustEnterRoomLayoutParams:  " + videoView.getHeight() + " " + topLocation);
            topLocation += UiUtils.dipToPx(mActivity, 25);//再向下偏移25dp
            params.topMargin = topLocation;
            // Passing 0 as the anchor clears an ABOVE rule left by an earlier full-screen layout.
            params.addRule(RelativeLayout.ABOVE, 0);
            enterRoomButton.setLayoutParams(params);
        }
    }

}

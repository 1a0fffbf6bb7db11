/*
 * Base rank list row: the constructor inflates the rank_detail_item layout into this
 * RelativeLayout and looks up the child views that subclasses fill. setRank picks a medal image
 * for ranks 0 to 2 and the numeric index text otherwise, setLiveStatus toggles and animates the
 * live icon, and setFollowStatus switches between follow button and followed text. The follow
 * listener uses the ids, star flag, logo URL and nickname stored through the setters, so these
 * must be set before a tap. It marks the row followed at once, sends the follow request, reverts
 * on failure and posts events on success.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.fanxing.FxOpenPushDialogEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.KGEnvironment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.ImageViewCompat;
import com.zaltatro.fanxing.allinone.common.statistics.FollowBiReporter;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.allinone.watch.follow.FollowEvent;
import com.zaltatro.fanxing.allinone.watch.follow.FollowProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.FxFollowBiP3Entity;
import com.zaltatro.fanxing.allinone.watch.stardiamond.ui.FaStarDiamondKingView;
import com.zaltatro.fanxing.allinone.watch.guide.ActivityStateChecker;
import com.zaltatro.fanxing.liveroom.event.FollowDownLoadGuideShowEvent;
import com.zaltatro.fanxing.liveroom.event.MySubscribeDialogShowEvent;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeManager;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.util.LoginJumper;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;


import de.greenrobot.event.EventBus;

public abstract class BaseRankDetailItemView extends RelativeLayout {
	public Context context;
	/**
	 * 排名文字视图
	 */
    protected TextView indexText;
	/**
	 * 排名图标
	 */
    protected ImageViewCompat rankBadge;
	/**
	 * 昵称视图
	 */
    protected TextView nickNameView;
	/**
	 * 头像视图
	 */
    protected ImageView avatarView;
	/**
	 * 热度视图
	 */
    protected TextView hotView;
	/**
	 * 等级视图
	 */
    protected ImageView levelView;
	/**
	 * 星钻王者视图
	 */
    protected FaStarDiamondKingView starDiamondView;
	/**
	 * 热度文本视图
	 */
    protected TextView hotLabel;
	/**
	 * 直播图标
	 */
    protected ImageView liveIcon;
	/**
	 * 关注按钮
	 */
    protected TextView followButton;
	/**
	 * 已关注文本视图
	 */
    protected TextView followedText;
	/**
	 * footer视图
	 */
    protected View footerView;
	/**
	 * 标签视图
	 */
    protected ImageView tagView;
	/**
	 * Public row state: roomId above 0 enables the guide and subscribe events after a follow,
	 * userId is the follow target, and kugouId goes into the subscribe event.
	 */
	public int liveStatus = 0;
	public int roomId = 0;
	public long userId = 0;
	public long kugouId = 0;

	/**
	 * Mirrors what setFollowStatus last applied; while true, taps on the follow button do nothing.
	 */
	private boolean following = false;

	/**
	 * When true, a successful follow also posts the push dialog event and, with a roomId and
	 * network, the subscribe dialog event.
	 */
	private boolean star = false;

	private String userLogoUrl = "";

	private String nickName = "";

	/**
	 * Source tag passed to the follow reporting calls; stays rank_hour unless setFollowSource
	 * changes it.
	 */
	String followSource = "rank_hour";

	public void setFollowSource(String followSource) {
		this.followSource = followSource;
	}

	public long getUserid() {
		return userId;
	}

	public void setUserid(long userId) {
		this.userId = userId;
	}

	public long getKugouId() {
		return kugouId;
	}

	public void setKugouId(long kugouId) {
		this.kugouId = kugouId;
	}

	public BaseRankDetailItemView(Context context) {
		super(context);
		// Inflating with attachToRoot true makes this view the parent, so initViews can find the
		// children directly on it.
		LayoutInflater.from(getContext()).inflate(R.layout.rank_detail_item, this, true);
		this.context = context;
		setFocusable(false);
		initViews();
	}

	private void initViews() {
		indexText = (TextView) findViewById(R.id.rank_index);
		rankBadge = (ImageViewCompat) findViewById(R.id.rank_badge);
		nickNameView = (TextView) findViewById(R.id.nick_name);
		avatarView = (ImageView) findViewById(R.id.avatar);
		hotView = (TextView) findViewById(R.id.hot_value);
		levelView = (ImageView) findViewById(R.id.level_icon);
		starDiamondView = (FaStarDiamondKingView) findViewById(R.id.star_diamond_king);
		hotLabel = (TextView) findViewById(R.id.hot_label);
		liveIcon = (ImageView) findViewById(R.id.live_icon);
		followButton = (TextView) findViewById(R.id.follow_button);
		followedText = (TextView) findViewById(R.id.followed_text);
		followedText.setAlpha(0.5f);
		footerView = (View) findViewById(R.id.footer);
        tagView = (ImageView) findViewById(R.id.tag_icon);
		followButton.setOnClickListener(followClickListener);
	}

	/**
	 * Ranks are 0-based: 0, 1 and 2 show the first, second and third badges and hide the index,
	 * while any other value, such as 3, hides the badge and shows indexText, whose number comes
	 * from setIndex. Each call also resizes the hot icon.
	 */
	public void setRank(int rank) {
		adjustHotIcon();
		switch (rank){
		case 0:
			rankBadge.setVisibility(View.VISIBLE);
			indexText.setVisibility(GONE);
			rankBadge.setImageResource(R.drawable.rank_first);
			break;
		case 1:
			rankBadge.setVisibility(View.VISIBLE);
			indexText.setVisibility(GONE);
			rankBadge.setImageResource(R.drawable.rank_second);
			break;
		case 2:
			rankBadge.setVisibility(View.VISIBLE);
			indexText.setVisibility(GONE);
			rankBadge.setImageResource(R.drawable.rank_third);
			break;
		default:
			rankBadge.setVisibility(View.GONE);
			indexText.setVisibility(VISIBLE);
			break;
		}
	}

	public void setIndex(int index) {
		indexText.setText(String.valueOf(index));
	}

	/**
	 * Any non-zero status counts as live; when the icon's drawable is an AnimationDrawable it is
	 * started while live and stopped otherwise, so it animates only while visible.
	 */
	public void setLiveStatus(int status) {
		liveStatus = status;
		boolean live = status != 0;
		liveIcon.setVisibility(live ? View.VISIBLE : View.GONE);
		Drawable drawable = liveIcon.getDrawable();
		if (drawable != null && drawable instanceof AnimationDrawable) {
			if (live)
				((AnimationDrawable) drawable).start();
			else
				((AnimationDrawable) drawable).stop();
		}
	}

	/**
	 * 0 shows the follow button and 1 shows the followed text; any other value hides the button
	 * and leaves followedText as it was. following is true only for 1.
	 */
	public void setFollowStatus(int status) {
		if (status == 0) {
			// 可关注
			followButton.setVisibility(View.VISIBLE);
			followedText.setVisibility(View.GONE);
			following = false;
		} else if (status == 1) {
			// 已关注
			followButton.setVisibility(View.GONE);
			followedText.setVisibility(View.VISIBLE);
			following = true;
		} else {
			// 不可关注
			followButton.setVisibility(View.GONE);
			following = false;
		}
	}

	private void adjustHotIcon() {
		if (hotView == null) {
			return;
		}
		// Index 0 is the left drawable; setCompoundDrawables draws with the drawable's own bounds,
		// so they are set to 9dp by 9dp before it is put back.
		Drawable drawable = hotView.getCompoundDrawables()[0];
		if (drawable != null) {
			int h = DisplayUtils.dipToPx(context, 9.0f);
			int w = DisplayUtils.dipToPx(context, 9.0f);
			drawable.setBounds(0, 0, w, h);
			hotView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	private OnClickListener followClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// Rows already following ignore taps.
			if (!following) {
				if (KGEnvironment.isLogin()) {
					final FxFollowBiP3Entity biEntity = new FxFollowBiP3Entity(userId);
					FollowBiReporter.report(followSource,false,biEntity);
					// The row shows followed before the request returns, which through following
					// also blocks repeated taps; onFail sets it back to 0.
					setFollowStatus(1);
					new FollowProtocol(context).follow(
							KGEnvironment.getLoginKugouId(), userId,
							1, new FollowProtocol.FollowCallback() {
								@Override
								public void onSuccess() {
									boolean b = ActivityStateChecker.isActive(getContext());
									// The toast is skipped only when the activity is still active
									// and either the network is down or subscriptions are switched
									// on without the permission granted; in every other case it
									// shows.
									if(b && (!AppFacade.isNetworkAvailable() || (SubscribeManager.isSwitchOpen() && !SubscribeManager.isPermissionGranted(getContext())))){
									}
									else{
										ToastUtils.show(context,
												KGCommonApplication
														.getContext()
														.getResources()
														.getString(R.string.follow_success));
									}
									FollowBiReporter.reportResult(followSource, false, biEntity);
									// Other listeners learn of the follow through the event bus,
									// with the followed userId.
									EventBus.getDefault().post(
											new FollowEvent(1, userId));
									if (star) {
										EventBus.getDefault().post(new FxOpenPushDialogEvent());
									}
									// The download guide needs a positive roomId and an active
									// activity, and carries the logo URL and nickname stored by
									// the subclass.
									if(roomId > 0 && ActivityStateChecker.isActive(getContext())) {
										FollowDownLoadGuideShowEvent followDownLoadGuideShowEvent = new FollowDownLoadGuideShowEvent(2);
										followDownLoadGuideShowEvent.setUrl(userLogoUrl);
										followDownLoadGuideShowEvent.setNickName(nickName);
										EventBus.getDefault().post(followDownLoadGuideShowEvent);
									}

									// The subscribe dialog additionally needs the star flag and
									// network, and carries the row's ids and roomId.
									if(roomId > 0 && star && AppFacade.isNetworkAvailable()) {
										MySubscribeDialogShowEvent event = new MySubscribeDialogShowEvent(2);
										event.setUrl(userLogoUrl);
										event.setNickName(nickName);
										event.setUserId(userId);
										event.setStartKgId(kugouId);
										event.setRoomId(roomId);
										EventBus.getDefault().post(event);
									}
								}

								@Override
								public void onFail(int errorCode, String msg, ProtocolError error) {
									// The server message is appended after a full-width comma only
									// when it is non-empty.
									ToastUtils.show(context,"关注失败" + (TextUtils.isEmpty(msg) ? "" : "，" + msg));
									setFollowStatus(0);
								}
							});

					return;
				}

				// Logged out: no state changes and the user is sent to login, so they must tap
				// again afterwards.
				LoginJumper.startLogin(context);
			}
		}

	};

	public void setStar(boolean star) {
		this.star = star;
	}

	public void setUserLogoUrl(String userLogoUrl) {
		this.userLogoUrl = userLogoUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Acts only on levelView, while showLevelIcon and refreshLevelIcon also act on the star
	 * diamond image.
	 */
	public void hideLevelIcon(){
		LevelUtils.hide(levelView);
	}

	public void showLevelIcon(){
		LevelUtils.show(levelView);
		LevelUtils.show(starDiamondView.diamondImage);
	}

	public void refreshLevelIcon(){
		LevelUtils.refresh(levelView);
		LevelUtils.refresh(starDiamondView.diamondImage);
	}
}

/*
 * Drives a horizontal card list of recommended streamers that the user can follow or open. After
 * setRootView hands over a view, initViews wires a CardLayoutManager, spacing and a
 * GuideStarAdapter, whose listener sends follow taps to onFollowToggle and card taps to room
 * entry. requestGuide runs one fetch at a time, guarded by isRequesting, and a non-empty success
 * goes to showGuide, which refills the adapter and retitles the header. Follow and unfollow
 * results set isFollow on the shared star entity and redraw only that row. Subclasses adjust
 * behaviour through the protected hooks such as getPageType and showGuide.
 */
package com.zaltatro.fanxing.allinone.watch.recGuide.home;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.StringUtil;
import com.zaltatro.fanxing.allinone.common.widget.SpaceItemDecoration;
import com.zaltatro.fanxing.allinone.common.widget.common.CardLayoutManager;
import com.zaltatro.fanxing.allinone.watch.follow.FollowManager;
import com.zaltatro.fanxing.allinone.watch.follow.FollowManager.FollowCallback;
import com.zaltatro.fanxing.allinone.watch.recGuide.helper.GuideNavigator;
import com.zaltatro.fanxing.allinone.watch.recGuide.helper.GuideStatReporter;
import com.zaltatro.fanxing.allinone.watch.recGuide.protocol.HomeGuideProtocol;
import com.zaltatro.fanxing.allinone.watch.recGuide.entity.GuideConfig;
import com.zaltatro.fanxing.allinone.watch.recGuide.entity.HomeGuideEntity;
import com.zaltatro.fanxing.allinone.watch.recGuide.entity.HomeGuideStarEntity;
import com.zaltatro.fanxing.allinone.watch.recGuide.star.adapter.GuideStarAdapter;
import com.zaltatro.fanxing.base.FxUiDelegate;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.base.SongSourceCallback;
import com.zaltatro.fanxing.util.DialogHelper;

public class FollowGuideDelegate extends FxUiDelegate implements View.OnClickListener {
    /**
     * Views are looked up only while this is null, so a later setRootView keeps the first lookups.
     */
    protected View container;
    @Override
    public void onClick(View v) {

    }

    protected ImageView closeButton;
    protected TextView titleView;
    protected RecyclerView recyclerView;
    protected GuideStarAdapter adapter;

    private CardLayoutManager layoutManager;
    /**
     * True from requestGuide until either protocol callback runs. A second requestGuide in that
     * window is dropped, not queued.
     */
    private boolean isRequesting;
    /**
     * May be null. The source then falls back to 0 and the title uses the default name.
     */
    protected GuideConfig guideConfig;

    public FollowGuideDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public void setRootView(View view) {
        super.setRootView(view);
        // The base class still receives a null view, but no child views are looked up.
        if (view == null) {
            return;
        }
        initViews(view);
    }

    private void initViews(View view) {
        if (container == null) {
            container = view.findViewById(R.id.fx_home_recommend_guide);
            titleView = view.findViewById(R.id.fx_home_guide_title);
            closeButton = view.findViewById(R.id.fx_home_guide_close);
            recyclerView = view.findViewById(R.id.fx_home_guide_recycler_view);
        }

        layoutManager = new CardLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager.setRecyclerViewId("FollowGuideCardDelegate");
        recyclerView.setLayoutManager(layoutManager);
        // 5dp goes to SpaceItemDecoration as its second argument, and 10dp is added before the
        // first card and after the last.
        int maxScaleWidth = UiUtils.dipToPx(getActivity(), 5.0f);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, maxScaleWidth, false);
        int padding = UiUtils.dipToPx(getActivity(), 10.0f);
        decoration.setHeadSpace(padding);
        decoration.setTailSpace(padding);
        recyclerView.addItemDecoration(decoration);

        adapter = new GuideStarAdapter(new GuideStarAdapter.GuideStarClickListener() {
            // Follow-button tap. The adapter only calls this with a non-null star.
            @Override
            public void onStarItemClick(int position, HomeGuideStarEntity star) {
                onFollowToggle(position, star);
            }

            // Card tap enters the star's room. It uses FOLLOW_GUIDE_ROOM_DIALOG_ENTER only when
            // getPageType() returns 4, which this class never does but a subclass may. It then
            // reports an enter event tagged with the guide source.
            @Override
            public void onStarRoomClick(int position, HomeGuideStarEntity star) {
                // 跳转到直播间
                GuideNavigator.enterRoom(star, null,
                        getPageType() == 4 ? Source.FOLLOW_GUIDE_ROOM_DIALOG_ENTER : Source.FOLLOW_GUIDE_USERINFO_ENTER, 2332, true);
                GuideStatReporter.report("fx_follow_recommend_enter", star, getGuideSource());
            }
        });

        // Close taps are routed to this delegate's onClick.
        closeButton.setOnClickListener(this);
        recyclerView.setAdapter(adapter);

        // Sets the title before any guide data arrives, so it shows the config name or the
        // fallback.
        updateTitle();
    }

    /**
     * Source tag used for stat reports and the adapter. It is 0 when no config is set.
     */
    protected int getGuideSource() {
        return guideConfig != null ? guideConfig.source : 0;
    }

    private void onFollowToggle(int position, HomeGuideStarEntity star) {
        // An already-followed star is unfollowed only after confirmation. The dialog's OK button
        // keeps the follow and just closes, while its cancel button runs unfollowStar.
        if (star.isFollowed()) {
            //弹出互动弹窗
            DialogHelper.showDialog(activity, "取消关注后，将不能收到主播的开播通知哦",
                    "继续关注", "不再关注", new DialogHelper.DialogCallback() {
                        @Override
                        public void onOKClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(Dialog dialog) {
                            unfollowStar(star, position);
                            dialog.dismiss();
                        }
                    });
        } else {
            // A star that is not followed is followed at once, with no dialog, and the tap is
            // reported before the server replies.
            followStar(position, star);
            GuideStatReporter.report("fx_follow_recommend_follow1", star, getGuideSource());
        }
    }

    private void followStar(int position, HomeGuideStarEntity star) {
        // On success the star entity itself is set to isFollow = 1 and only its row is rebound, so
        // setFollowState redraws the button. The position captured at tap time is reused, and
        // refreshItem ignores a position past the current end.
        FollowManager.follow(getActivity(), star.userId, true, new FollowCallback() {
            @Override
            public void onSuccess() {
                // Skips all UI work once the delegate is finished.
                if (isFinished()) {
                    return;
                }
                if (adapter != null) {
                    star.isFollow = 1;
                    adapter.refreshItem(position);
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {

            }
        });
    }

    private void unfollowStar(HomeGuideStarEntity star, int position) {
        // Mirrors followStar: success sets isFollow = 0 and rebinds the same row.
        FollowManager.unfollow(getActivity(), star.userId, true, new FollowCallback() {
            @Override
            public void onSuccess() {
                if (isFinished()) {
                    return;
                }
                if (adapter != null) {
                    star.isFollow = 0;
                    adapter.refreshItem(position);
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {

            }
        });
    }

    public void requestGuide(Context context, long starId) {
        Log.w("guide-test", "request: mIsRequest = "+isRequesting);
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        HomeGuideProtocol homeGuideProtocol = new HomeGuideProtocol(context);
        // getPageType() is sent along with the star id, so a subclass override changes both the
        // request and the room-entry source.
        homeGuideProtocol.request(getPageType(), starId, new SongSourceCallback<HomeGuideEntity>(HomeGuideEntity.class) {
            @Override
            public void fail(int errorCode, String errorMessage, ProtocolError error) {
                // The flag is cleared first in both callbacks, so a failure or empty response
                // never blocks the next request.
                isRequesting = false;
                Log.w("guide-test", "mHomeGuideProtocol: request: fail = "+errorCode);
            }

            @Override
            public void success(HomeGuideEntity response, long requestTime) {
                isRequesting = false;
                Log.w("guide-test", "mHomeGuideProtocol: success: success = "+response);
                // A missing or empty list returns without touching the adapter, so the previous
                // stars stay shown.
                if (response == null || response.list == null || response.list.isEmpty()) {
                    return;
                }

                // Checked after the flag is cleared, so a finished screen gets no UI updates but
                // can still request again.
                if (isFinished()) {
                    return;
                }

                // The navigator receives the list before it is displayed.
                GuideNavigator.onStarsLoaded(response.list);
                showGuide(response);
            }
        });
    }

    /**
     * Base value 3. A subclass returning 4 switches the room-entry source in the card-tap handler.
     */
    protected int getPageType() {
        return 3;
    }

    protected void showGuide(HomeGuideEntity response) {
        // Repeats the emptiness check from requestGuide, because subclasses can call this
        // directly.
        if (response == null || response.list == null || response.list.isEmpty()) {
            return;
        }
        refreshAdapter(response);
    }

    protected void updateTitle() {
        if (titleView == null) {
            return;
        }

        // Fallback name used when there is no config or its nick name is empty. Otherwise the name
        // is passed through StringUtil.truncate with a limit of 15.
        String nickName = "Ta";

        if (guideConfig != null && !TextUtils.isEmpty(guideConfig.nickName)) {
            nickName = StringUtil.truncate(guideConfig.nickName, 15, true);
        }
        // The chosen name fills the fx_home_guide_follow format string.
        titleView.setText(getActivity().getString(R.string.fx_home_guide_follow, nickName));
    }

    protected void refreshAdapter(HomeGuideEntity response) {
        // Replaces the list rather than appending to it: clearStars, then addStars, then the
        // source type for show reports. The title is refreshed even when the adapter step is
        // skipped.
        if (adapter != null && response != null && response.list != null) {
            adapter.clearStars();
            adapter.addStars(response.list);
            adapter.setSourceType(getGuideSource());
        }

        updateTitle();
    }

    /**
     * Also true before initViews has created the adapter, so getFirstStar returns null then.
     */
    protected boolean isAdapterEmpty() {
        return adapter == null || adapter.isEmpty();
    }

    protected HomeGuideStarEntity getFirstStar() {
        return isAdapterEmpty() ? null : adapter.getStar(0);
    }
}

/*
 * Builds the ranking screen: a pager of ranking tabs, each backed by a child fragment that gets
 * its rank type through arguments. initViews builds the tab list from argument flags and feature
 * switches and resolves the starting index. It then wires the pager, tab strip and page-change
 * listener so they stay in step through mIndex. Swipe-back of the host page is on only while the
 * first tab is shown, and sub-tab events from that tab's fragment can switch it off. Event-bus
 * handlers show follow and subscribe guides when this activity is on top, and the resume/pause
 * pairs toggle the boss-team call page-active flag.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import com.zaltatro.fanxing.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.swipeTab.FadeOverKanLinearLayout;
import com.zaltatro.common.swipeTab.ScrollableSwipeKanTabView;
import com.zaltatro.common.swipeTab.SwipeKanTabView;
import com.zaltatro.common.utils.CommonUiUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.allinone.common.config.FeatureSwitches;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.watch.bossteam.call.BossTeamCallManager;
import com.zaltatro.fanxing.allinone.watch.common.viewobserver.ViewObserverBinder;
import com.zaltatro.fanxing.allinone.watch.follow.FollowEvent;
import com.zaltatro.fanxing.allinone.watch.guide.ActivityStateChecker;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.base.entity.KGLoginSuccessEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.livehall.RankDetailTabSelectEvent;
import com.zaltatro.fanxing.liveroom.event.FollowDownLoadGuideShowEvent;
import com.zaltatro.fanxing.liveroom.event.MySubscribeDialogShowEvent;
import com.zaltatro.fanxing.liveroom.helper.FollowGuideHelper;
import com.zaltatro.fanxing.liveroom.helper.RoomGuideHelper;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeInfo;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeManager;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeResultCallback;
import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import com.zaltatro.fanxing.widget.KanViewPager;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends DelegateFragment {

    /**
     * Index of the shown tab. It starts from RANK_INDEX_EXTRA, may be replaced by a rank-type
     * match, and is clamped to the list size. The adapter reads it to decide which page loads on
     * creation, and the page listener updates it.
     */
    private int mIndex = 0;
    private RankPagerAdapter mPagerAdapter;
    /**
     * These are static, so every instance shares them. Each onResume overwrites both from the
     * arguments, and they fall back to 0 when there are no arguments.
     */
    public static long rankAlbumId;
    public static long rankStarKugouId;

    private KanViewPager mViewPager;
    private ScrollableSwipeKanTabView tabView;
    private FadeOverKanLinearLayout fadeOverLayout;
    /**
     * Position in this list is the pager position, and the tab titles built separately in
     * initViews must follow the same order.
     */
    private List<RankTab> itemsList;
    private boolean fromActivity;
    private boolean isKumao;
    private RoomGuideHelper guideHelper = null;
    private FollowGuideHelper followGuideHelper = null;

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabView.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int arg0) {
        }

        // Does all the tab switching for both swipes and tab clicks: it hides the old page,
        // records the new index, loads and shows the new page, and syncs the tab strip.
        @Override
        public void onPageChanged(int position, boolean canScroll) {
            // Returns early on a repeat callback for the current page, so visibility is not
            // toggled off and on again.
            if (mIndex == position) {
                return;
            }
            // Hides the old page while mIndex still points to it, before mIndex is overwritten.
            itemsList.get(mIndex).fragment.setUserVisible(false);
            mIndex = position;
            // While the first tab reports its last sub-tab, swipe-back stays off. Without this
            // check, moving between pages would switch it back on.
            if (!isFirstTabLastIndex) {
                setFragmentSlideEnable(position == 0);
            }
            // Detail pages load their data when they are selected. Web-view pages are not asked to
            // do this.
            if (itemsList.get(position).fragment instanceof RankDetailFragment) {
                ((RankDetailFragment) itemsList.get(position).fragment).initData();
            }
            itemsList.get(position).fragment.setUserVisible(true);
            tabView.setCurrentItem(mIndex);
            // The check uses a fixed pager position, not the tab's rank type.
            if (position == 2) {
                EventReporter.reportEvent(getActivity(), "fx_rank_album_tab");
            }
        }
    };
    /**
     * Set by RankDetailTabSelectEvent when the first tab's fragment reports sub-tab type 2, and
     * cleared when it reports any other type.
     */
    private boolean isFirstTabLastIndex = false;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, which is why the lint warning is suppressed, and then adjusts
        // the top bar inside the inflated view.
        View contentView = inflater.inflate(R.layout.fragment_rank, null);
        View contentLayout = contentView.findViewById(R.id.rank_top_bar);
        CommonUiUtils.adjustTopBar(contentLayout, getActivity(), contentLayout.getParent());
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read again on every resume, so the shared static ids follow whichever
        // instance resumed last.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            rankAlbumId = bundle.getLong("RANK_ALBUM_ID_EXTRA", 0);
            rankStarKugouId = bundle.getLong("RANK_STAR_KUGOU_ID_EXTRA", 0);
        } else {
            rankAlbumId = 0;
            rankStarKugouId = 0;
        }
        // Sets the page-active flag only when getCurrentFragment returns this type. The pause
        // handlers clear it without any check.
        if (getCurrentFragment() instanceof RankFragment) {
            BossTeamCallManager.getInstance().setPageActive(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BossTeamCallManager.getInstance().setPageActive(false);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (getCurrentFragment() instanceof RankFragment) {
            BossTeamCallManager.getInstance().setPageActive(true);
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        BossTeamCallManager.getInstance().setPageActive(false);
    }


    /**
     * If the login-success event arrives while the user is still not logged in, login is started
     * again with the request code 7 that this handler passes.
     */
    @Override
    public void onEventMainThread(KGLoginSuccessEvent event) {
        super.onEventMainThread(event);
        if (!GlobalUser.isLogin()) {
            GlobalUser.startLogin(mActivity, 7);
        }
    }

    public boolean getDisallowMenuCardIntercept() {
        return true;
    }

    public boolean hasMenu() {
        return false;
    }

    /**
     * Must run before anything touches itemsList, mViewPager or tabView, because the listener,
     * adapter and event handlers all assume these are set.
     */
    private void initViews(View view) {

        View imgRootBack = view.findViewById(R.id.rank_top_bar);
        if (imgRootBack != null)
            CommonUiUtils.adjustTopBarPadding(imgRootBack, mActivity);

        Bundle bundle = getArguments();
        // -1 means no preselected rank type, and the loop below runs only for values of 0 or more.
        int rankType = -1;
        if (bundle != null) {
            fromActivity = bundle.getBoolean("EXTRA_FROM_ACTIVITY", false);
            mIndex = bundle.getInt("RANK_INDEX_EXTRA", 0);
            rankType = bundle.getInt("RANK_SELECT_TYPE_EXTRA", -1);
            isKumao = bundle.getBoolean("RANK_IS_KUMAO_EXTRA", false);
        }

        // The third RankTab argument is the rank type. It is passed to the child as
        // RANK_TYPE_EXTRA and matched against RANK_SELECT_TYPE_EXTRA.
        itemsList = new ArrayList<RankTab>();
        itemsList.add(new RankTab(getString(R.string.rank_tab_hour), new RankDetailFragment(), 5));
        itemsList.add(new RankTab(getString(R.string.rank_tab_daily), new RankDetailFragment(), 0));
        itemsList.add(new RankTab(getString(R.string.rank_tab_weekly), new RankDetailFragment(), 1));
        // With the Kumao flag set, only the first three tabs exist.
        if (!isKumao) { // isKumao 时不展示以下榜单
            if (FeatureConfig.isRankDetailShortVideoEnable()) {//这个开关是用来控制是否显示短视频子tab
                itemsList.add(new RankTab(getString(R.string.rank_tab_short_video), new RankDetailWebviewFragment(), 10));
            }
            if (FeatureSwitches.isInspireRankEnabled()) {
                itemsList.add(new RankTab(getString(R.string.rank_tab_inspire), new RankDetailWebviewFragment(), 8));
            }
            itemsList.add(new RankTab(getString(R.string.rank_tab_today_tip), new RankDetailFragment(), 4));
            itemsList.add(new RankTab(getString(R.string.rank_tab_season), new RankDetailFragment(), 2));

            if (FeatureConfig.isShowAlbumList()) {
                itemsList.add(new RankTab(getString(R.string.rank_tab_album), new RankDetailFragment(), 6));
            }
            itemsList.add(new RankTab(getString(R.string.rank_tab_tip), new RankDetailFragment(), 3));
            if (FeatureSwitches.isSeasonTipRankEnabled()) {
                itemsList.add(new RankTab(getString(R.string.rank_tab_season_tip), new RankDetailWebviewFragment(), 9));
            }
        }

        // Example: not Kumao, short video on, inspire off, rankType 2. The list is types 5, 0, 1,
        // 10, 4, 2, so the match is found at index 5 and mIndex becomes 5.
        if (rankType >= 0) {
            for (int i = 0; i < itemsList.size(); i++) {
                RankTab rankTab = itemsList.get(i);
                if (rankTab.rankType == rankType) {
                    mIndex = i;
                    break;
                }
            }
        }
        // Repeats the same conditions as itemsList in the same order, so title i labels page i.
        // The capacity of 6 is only an initial size.
        ArrayList<String> tabList = new ArrayList<>(6);

        tabList.add(getString(R.string.rank_tab_hour));
        tabList.add(getString(R.string.rank_tab_daily));
        tabList.add(getString(R.string.rank_tab_weekly));
        if (!isKumao) { // isKumao 时不展示以下榜单
            if (FeatureConfig.isRankDetailShortVideoEnable()) {//这个开关是用来控制是否显示短视频子tab
                tabList.add(getString(R.string.rank_tab_short_video));
            }
            if (FeatureSwitches.isInspireRankEnabled()) {
                tabList.add(getString(R.string.rank_tab_inspire));
            }
            tabList.add(getString(R.string.rank_tab_today_tip));
            tabList.add(getString(R.string.rank_tab_season));

            if (FeatureConfig.isShowAlbumList()) {
                tabList.add(getString(R.string.rank_tab_album));
            }
            tabList.add(getString(R.string.rank_tab_tip));
            if (FeatureSwitches.isSeasonTipRankEnabled()) {
                tabList.add(getString(R.string.rank_tab_season_tip));
            }
        }

        mViewPager = view.findViewById(R.id.rank_view_pager);
        tabView = view.findViewById(R.id.rank_tab_view);
        fadeOverLayout = view.findViewById(R.id.rank_tab_fade_layout);
        tabView.setFadeOverLayout(fadeOverLayout);
        // Uses the child fragment manager, so the tab pages belong to this fragment.
        mPagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        final SwipeKanTabView swipeKanTabView = tabView.getSwipeTabView();

        // Installs tabSelectListener first so that the wrapper below can read it back and forward
        // to it.
        swipeKanTabView.setOnTabSelectedListener(tabSelectListener);
        swipeKanTabView.setTabIndicatorVisible(false);
        swipeKanTabView.setFormKanMain(true);
        swipeKanTabView.setFormKanRank(true);

        // The wrapper adds click tracking for the hour tab at position 0, then forwards to the
        // listener read back here, which keeps the pager switching of tabSelectListener.
        final SwipeKanTabView.OnTabSelectedListener previousListener = swipeKanTabView.getOnTabSelectedListener();
        swipeKanTabView.setOnTabSelectedListener(new SwipeKanTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (position == 0) {
                    String fx_home_rank_hour_button_click = StatisticsEvent.fx_home_rank_hour_button_click.getKey();
                    FxStats.trackEvent(mActivity, fx_home_rank_hour_button_click);
                }
                if (previousListener != null) {
                    previousListener.onTabSelected(position);
                }
            }
        });

        // Clamps an index that is out of range. Example: RANK_INDEX_EXTRA 8 with the three Kumao
        // tabs makes mIndex 2.
        if (itemsList.size() <= mIndex) {
            if (itemsList.isEmpty()) {
                mIndex = 0;
            } else {
                mIndex = itemsList.size() - 1;
            }
        }

        // With three tabs or fewer, the tab bar width is limited to the screen width minus the
        // horizontal padding dimension.
        if (isKumao && itemsList.size() <= 3 && tabView != null) {// tab较少时限制tab栏宽度
            int fullWidth = DisplayUtils.getScreenWidth(getHostContext());
            int maxWidth = fullWidth - getResources().getDimensionPixelSize(R.dimen.rank_tab_horizontal_padding);
            tabView.setViewGroupWidth(maxWidth);
        }

        tabView.setTabArray(tabList);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        // The pager switches right away, but the tab strip may not be laid out yet, which is why
        // index 0 needs no deferred update.
        mViewPager.setCurrentItem(mIndex);
        if (mIndex > 0) {
            //需要在ViewPager初始化完成后，再设置当前的Tab
            final ViewObserverBinder waiter = new ViewObserverBinder();
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tabView.setCurrentItem(mIndex);
                    // Unbinds after the first global layout, so the tab strip is set only once and
                    // not on every later layout.
                    waiter.unbind();
                }
            };
            waiter.bind(tabView, onGlobalLayoutListener);
        }

        View mBack = view.findViewById(R.id.rank_back_button);

        // Finishes the whole host activity when the screen was opened from an activity, and
        // otherwise finishes only this fragment.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromActivity) {
                    getActivity().finish();
                } else {
                    finish();
                }
            }

        });

        mViewPager.setScrollChecker(new KanViewPager.ScrollChecker() {

            @Override
            public boolean canScrollLeft() {
                // A swipe to the left is allowed only away from the first tab.
                return mIndex > 0;
            }

            @Override
            public boolean canScrollRight() {
                return mIndex < mPagerAdapter.getCount();
            }
        });

        // Uses the tab count as the off-screen limit, so every tab page is kept and not destroyed
        // when it scrolls out of view.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        // onPageChanged returns early when the position equals mIndex, so the starting page has to
        // be made visible here.
        itemsList.get(mIndex).fragment.setUserVisible(true);

        setFragmentSlideEnable(mIndex == 0); // 仅在第一个tab时允许页面滑动返回
    }

    SwipeKanTabView.OnTabSelectedListener tabSelectListener = new SwipeKanTabView.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int i) {
            mViewPager.setCurrentItem(i);
        }
    };

    /**
     * Serves the pre-built fragments from itemsList by position. The page count is the list size.
     */
    private class RankPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance already held in itemsList rather than a new one, and gives it
            // fresh arguments each time. RANK_IS_NEED_INIT_EXTRA is true only for the starting
            // tab, and the other tabs load through initData in onPageChanged.
            DelegateFragment fragment = itemsList.get(i).fragment;
            Bundle bundle = new Bundle();
            bundle.putBoolean("RANK_IS_NEED_INIT_EXTRA", i == mIndex);
            bundle.putInt("RANK_TYPE_EXTRA", itemsList.get(i).rankType);
            bundle.putBoolean("EXTRA_FROM_ACTIVITY", fromActivity);
            bundle.putBoolean("RANK_IS_KUMAO_EXTRA", isKumao);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemsList.get(position).title;
        }

        @Override
        public int getCount() {
            return itemsList.size();
        }
    }

    /**
     * Links a tab title, its page fragment and the rank type that the fragment is told to show.
     */
    private static class RankTab {
        public RankTab(String title, DelegateFragment fragment, int rankType) {
            this.fragment = fragment;
            this.title = title;
            this.rankType = rankType;
        }

        String title;
        DelegateFragment fragment;
        int rankType;
    }

    public void onEventMainThread(FollowDownLoadGuideShowEvent event) {
        showGuide(event.getNickName(), event.getUrl());
    }

    /**
     * The two checks are independent. A guide follow of a star user with state 1 can both show the
     * room guide and start a subscribe check, the second one with kgId 0.
     */
    public void onEventMainThread(FollowEvent followEvent) {
        if (followEvent.isGuide && followEvent.isStarUser) {
            if (followEvent.followState == 1 && ActivityStateChecker.canShowFollowGuide(getHostContext())) {
                showGuide(null, null);
            }
        }
        if (followEvent.isGuide && followEvent.followState == 1 && AppFacade.isNetworkAvailable()) {
            checkSubscribeStatus(0, followEvent.userId);
        }
    }

    /**
     * Returns without showing anything when there is no app entrance, when this activity is not on
     * top, or when there is no network. The helper is created once and reused.
     */
    private void showGuide(String nickName, String jumpUrl) {
        if (CommonUiUtils.getAppConfig().isNoFxAppEntrance()) {
            return;
        }
        if (!ActivityStateChecker.isTopActivity(getActivity().getApplicationContext(), getActivity().getClass().getName())) {
            return;
        }
        if (!AppFacade.isNetworkAvailable()) {
            return;
        }
        if (guideHelper == null) {
            guideHelper = new RoomGuideHelper(getActivity(), 2);
        }
        guideHelper.show(jumpUrl, nickName);
    }


    public void onEventMainThread(MySubscribeDialogShowEvent activityEvent) {
        checkSubscribeStatus(activityEvent.getStartKgId(), activityEvent.getUserId());
    }

    /**
     * The top-activity check runs before the request. The result comes back later, so the callback
     * checks isHostInvalid again before using the activity.
     */
    private void checkSubscribeStatus(long kgId, final long userId) {
        if (!ActivityStateChecker.isTopActivity(getActivity().getApplicationContext(), getActivity().getClass().getName())) {
            return;
        }
        SubscribeManager.requestSubscribeInfo(getHostContext(), kgId, userId, new SubscribeResultCallback() {
            @Override
            protected void onResult(SubscribeInfo subscribeInfo) {
                if (isHostInvalid()) {
                    return;
                }
                // Shows the follow guide only when the response is marked as signed and the guide
                // is enabled. It reuses one helper and fills in the kugou id, user id and room id
                // before showing.
                if (subscribeInfo != null && subscribeInfo.data != null && subscribeInfo.data.sign) {
                    if (SubscribeManager.isGuideEnabled()) {
                        if (followGuideHelper == null) {
                            followGuideHelper = new FollowGuideHelper(getActivity(), 2);
                        }
                        followGuideHelper.setKugouId(subscribeInfo.data.kugouId);
                        followGuideHelper.setUserId(userId);
                        followGuideHelper.setRoomId(subscribeInfo.data.roomId);
                        followGuideHelper.show(subscribeInfo.data.userLogo, subscribeInfo.data.nickName);
                    }
                }
            }
        });
    }


    public void onEventMainThread(RankDetailTabSelectEvent event) {
        // 第一个tab的子榜单切换时，更新页面的滑动返回状态
        if (event == null || itemsList.isEmpty()) {
            return;
        }
        // Only events whose rank type matches the first tab change anything. Sub-tab type 2
        // disables swipe-back and sets the flag, and any other sub-tab applies the first-tab rule
        // again.
        if (itemsList.get(0).rankType == event.rankType) {
            if (event.tabType == 2) {
                isFirstTabLastIndex = true;
                setFragmentSlideEnable(false);
            } else {
                isFirstTabLastIndex = false;
                setFragmentSlideEnable(mIndex == 0);
            }
        }
    }

    /**
     * Sets the same flag in two places: in the framework delegate for the top parent fragment, and
     * in the swipe-back activity when the host is one.
     */
    private void setFragmentSlideEnable(boolean isEnable) {
        // 控制页面的滑动返回
        final ViewPagerFrameworkDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.setSlideEnabled(getTopParentFragment(), isEnable);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentSwipeBackActivity) {
            ((FragmentSwipeBackActivity) activity).setSwipeBackEnabled(isEnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the follow guide helper is released here.
        if (this.followGuideHelper != null) {
            this.followGuideHelper.release();
        }
    }
}

/*
 * Hosts a swipeable set of rank sub-pages whose tabs and child fragments depend on the integer
 * rank type read from the arguments. onViewCreated binds views and reads the arguments, and
 * initData, run then or later by the host, builds the tab titles, keys and fragment array, creates
 * each child with its own argument bundle and selects tab 0. Page changes arrive through
 * onPageSelected, which posts a tab-position event, and then onPageSelectedAfterAnimation, which
 * passes the position to selectTab so the old child is told it is not visible and the new one
 * loads and takes the stored visibility. Type 5 uses hour children and, outside kumao, an area
 * picker delegate; type 4 uses album children; every other type uses item children.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import com.zaltatro.fanxing.R;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.util.SkinResourcesUtils;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.base.SwipeDelegate;
import com.zaltatro.fanxing.livehall.RankDetailTabSelectEvent;
import com.zaltatro.fanxing.livehall.logic.RankAreaDelegate;

import de.greenrobot.event.EventBus;

/**
 * Keeps userVisible and currentTab in step with the visible child; currentTab stays -1 until
 * initData runs, which turns visibility callbacks before that into no-ops.
 */
public class RankDetailFragment extends DelegateFragment implements SwipeDelegate.OnPageChangeListener {
    private ImageView tipIcon;
    /**
     * Indexed by tab position, sized in initData (2 for types 5 and 4, else 3) and filled by the
     * create methods; for type 5 with kumao, or with the hourly area feature off, slot 1 stays
     * null.
     */
    private BaseFragment[] fragments;
    private String[] tabTitles;
    private String[] tabKeys;
    /**
     * -1 means no tab has been selected yet; initData sets it to 0 and selectTab sets it to each
     * later position.
     */
    private int currentTab = -1;
    /**
     * Overwritten in onViewCreated; getInt yields 0 for a missing key, so arguments without
     * RANK_TYPE_EXTRA behave as type 0, not -1.
     */
    private int rankType = -1;
    private int rankTypeId = -1;

    private boolean pendingInit = false;
    /**
     * Lets initData build tabs once per view; onDestroyView clears it so a recreated view builds
     * them again.
     */
    private boolean initialized = false;
    private boolean viewCreated = false;
    private boolean userVisible = false;
    /**
     * Makes onResume skip re-enabling host sliding on the very first resume only.
     */
    private boolean firstResume = true;
    /**
     * Limits the album second-tab report to once per fragment instance; nothing resets it.
     */
    private boolean monthTabReported = false;
    private boolean fromActivity;
    private boolean isKumao;

    private View loadingView;
    private View contentView;
    private View tabLayout;
    /**
     * Only created for non-kumao hour ranks with the area feature on, and nulled in onDestroyView,
     * which is why every use checks for null.
     */
    private RankAreaDelegate areaDelegate;

    /**
     * Stores the flag even before initData so tab 0 can receive it later; once a tab exists it
     * forwards the flag to the current child, cast by rank type, and losing visibility also
     * dismisses the area picker.
     */
    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        this.userVisible = isVisibleToUser;
        if (this.currentTab == -1) {
            return;
        }
        if (this.rankType == 5) {
            if (!this.userVisible && this.areaDelegate != null) {
                this.areaDelegate.dismiss(false);
            }
            ((RankHourFragment) this.fragments[this.currentTab]).setHidden(this.userVisible);
        } else if (this.rankType == 4) {
            ((RankAlbumFragment) this.fragments[this.currentTab]).setUserVisible(this.userVisible);
        } else {
            ((RankDetailItemFragment) this.fragments[this.currentTab]).setVisibleToUser(this.userVisible);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against container.
        return inflater.inflate(R.layout.fx_rank_detail_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before arguments are read; bindViews hides the tab strip so it stays
        // hidden until initData chooses its visibility.
        bindViews(view);
        this.viewCreated = true;
        if (getArguments() != null) {
            // Missing int keys read as 0 and missing booleans as false, so an incomplete bundle
            // gives rankType 0 and rankTypeId 0.
            this.rankType = getArguments().getInt("RANK_TYPE_EXTRA");
            this.rankTypeId = getArguments().getInt("RANK_TYPEID_EXTRA");
            this.fromActivity = getArguments().getBoolean("EXTRA_FROM_ACTIVITY", false);
            this.isKumao = getArguments().getBoolean("RANK_IS_KUMAO_EXTRA", false);
            // With this flag initData runs at once; without it the host must call initData once
            // the page should fill.
            if (getArguments().getBoolean("RANK_IS_NEED_INIT_EXTRA", false)) {
                initData();
            }
        }
    }

    /**
     * Closing the area picker here as well as in onPause covers pausing through either the host's
     * page callback or the lifecycle.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (this.areaDelegate != null) {
            this.areaDelegate.dismiss(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.areaDelegate != null) {
            this.areaDelegate.dismiss(false);
        }
    }

    /**
     * Clearing initialized lets initData rebuild tabs and children for a new view; the area
     * delegate was built with the old view, tabs and pager, so it is released and dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.initialized = false;
        if (this.areaDelegate != null) {
            this.areaDelegate.release();
            this.areaDelegate = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewCreated = false;
    }

    public void initData() {
        // Runs at most once per view and only after onViewCreated. When
        // RANK_IS_NEED_INIT_EXTRA is false, the host must call it later. Calls before the view
        // exists are dropped rather than queued.
        if (!this.initialized && this.viewCreated) {
            this.initialized = true;
            // 8 is View.GONE and 0 is View.VISIBLE; the tab strip starts gone and is shown for
            // every layout except the kumao hour rank.
            int visible = 8;
            if (this.loadingView != null) {
                this.loadingView.setVisibility(8);
            }
            if (this.contentView != null) {
                this.contentView.setVisibility(0);
            }
            if (this.rankType == 5) {
                // The kumao hour rank has a single tab, so its tab strip stays hidden.
                if (this.isKumao) {
                    this.tabTitles = new String[]{"全国"};
                    this.tabKeys = new String[]{"fx_rank_hour_country"};
                } else {
                    this.tabTitles = new String[]{"全国", "地区"};
                    this.tabKeys = new String[]{"fx_rank_hour_country", "fx_rank_hour_area"};
                    visible = 0;
                }
                // Two slots are allocated even for kumao, where setupSwipeTabs fills only slot 0.
                this.fragments = new BaseFragment[2];
            } else {
                // Types 0, 6 and every type other than 4 and 5 get the same three day, week and
                // month tabs; only type 4 has two.
                if (this.rankType == 0) {
                    this.tabTitles = new String[]{"昨日榜", "上周榜", "上月榜"};
                    this.tabKeys = new String[]{"fx_rank_day", "fx_rank_week", "fx_tank_month"};
                    this.fragments = new BaseFragment[3];
                } else if (this.rankType == 4) {
                    this.tabTitles = new String[]{"本周榜", "上月榜"};
                    this.tabKeys = new String[]{"fx_rank_week", "fx_tank_month"};
                    this.fragments = new BaseFragment[2];
                } else if (this.rankType == 6) {
                    this.tabTitles = new String[]{"昨日榜", "上周榜", "上月榜"};
                    this.tabKeys = new String[]{"fx_rank_day", "fx_rank_week", "fx_tank_month"};
                    this.fragments = new BaseFragment[3];
                } else {
                    this.tabTitles = new String[]{"昨日榜", "上周榜", "上月榜"};
                    this.tabKeys = new String[]{"fx_rank_day", "fx_rank_week", "fx_tank_month"};
                    this.fragments = new BaseFragment[3];
                }
                visible = 0;
            }
            if (this.tabLayout != null) {
                this.tabLayout.setVisibility(visible);
            }
            // Registered before tabs are added and tab 0 is selected, so this fragment is the page
            // listener from here on.
            setOnPageChangeListener(this);
            getSwipeDelegate().setTabsEnabled(true);
            initSwipeDelegateDelegates();
            setupSwipeTabs();
            // currentTab is set to 0 directly, so selectTab(0) later returns early; tab 0's
            // children instead get init_data or initdata true in their bundles to load on their
            // own.
            this.currentTab = 0;
            getSwipeDelegate().setCurrentItem(this.currentTab, true);
            // Pushes the visibility stored by onUserVisibleChanged into tab 0's child, since any
            // earlier call returned while currentTab was -1.
            if (this.rankType == 5) {
                ((RankHourFragment) this.fragments[this.currentTab]).setHidden(this.userVisible);
            } else if (this.rankType == 4) {
                ((RankAlbumFragment) this.fragments[this.currentTab]).setUserVisible(this.userVisible);
            } else {
                ((RankDetailItemFragment) this.fragments[this.currentTab]).setVisibleToUser(this.userVisible);
            }
        }
    }

    /**
     * tabLayout is used without a null check, so the layout must contain fx_rank_tab_view; the
     * loading, content and tip views are optional.
     */
    private void bindViews(View rootView) {
        this.loadingView = rootView.findViewById(R.id.fx_rank_loading_view);
        this.tipIcon = (ImageView) rootView.findViewById(R.id.fx_rank_tip_icon);
        if (this.tipIcon != null) {
            this.tipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RankDetailFragment.this.getHostContext() != null) {
                        ToastUtils.showToast(RankDetailFragment.this.getHostContext(), "通过竖屏认证的主播将会出现在本榜", 0);
                    }
                }
            });
        }
        this.contentView = rootView.findViewById(R.id.fx_rank_content);
        this.tabLayout = rootView.findViewById(R.id.fx_rank_tab_view);
        this.tabLayout.setVisibility(8);
    }

    /**
     * Each create method stores its child in fragments at its tab index before returning it, so
     * fragments lines up with the added tabs by position.
     */
    private void setupSwipeTabs() {
        getSwipeDelegate().setTabCount(this.tabTitles.length);

        SwipeDelegate.TabInfoList tabs = new SwipeDelegate.TabInfoList();

        if (this.rankType == 5) {
            tabs.addTab(createHourFragment(0), this.tabTitles[0], this.tabKeys[0]);
            // The area tab needs both a non-kumao rank and the hourly area feature; otherwise slot
            // 1 of fragments stays null.
            if (!this.isKumao && FeatureConfig.isHourlyRankAreaState()) {
                tabs.addTab(createHourFragment(1), this.tabTitles[1], this.tabKeys[1]);
            }
        } else if (this.rankType == 4) {
            tabs.addTab(createAlbumFragment(0), this.tabTitles[0], this.tabKeys[0]);
            tabs.addTab(createAlbumFragment(1), this.tabTitles[1], this.tabKeys[1]);
        } else {
            tabs.addTab(createDayFragment(), this.tabTitles[0], this.tabKeys[0]);
            tabs.addTab(createWeekFragment(), this.tabTitles[1], this.tabKeys[1]);
            tabs.addTab(createMonthFragment(), this.tabTitles[2], this.tabKeys[2]);
        }
        getSwipeDelegate().setTabs(tabs);

        // Runs for non-kumao hour ranks whether or not the area tab was added; setupHourTabs then
        // either builds the area delegate or hides the strip.
        if (this.rankType == 5 && !this.isKumao) {
            setupHourTabs((RankHourFragment) this.fragments[1]);
        }
    }

    /**
     * Wraps the strip's existing tab listener so its handling still runs first, then adds area
     * picker toggling and click statistics.
     */
    private void setupHourTabs(final RankHourFragment instance) {
        final ViewPager pager = (ViewPager) findView(getView(), R.id.fx_rank_view_pager);
        final SwipeTabView tabs = (SwipeTabView) this.tabLayout;

        if (FeatureConfig.isHourlyRankAreaState()) {
            this.areaDelegate = new RankAreaDelegate(getActivity(), this, instance, getView(), tabs, pager);
        } else {
            this.tabLayout.setVisibility(8);
        }
        // Captured before replacement so the new listener can delegate to it; otherwise the
        // strip's earlier handling would no longer be called.
        final SwipeTabView.OnTabSelectedListener previousListener = tabs.getOnTabSelectedListener();
        tabs.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (previousListener != null) {
                    previousListener.onTabSelected(position);
                }
                // tapping the already selected area tab toggles the area picker
                if (RankDetailFragment.this.areaDelegate != null && (RankDetailFragment.this.currentTab == position) && (position == 1)) {
                    if (RankDetailFragment.this.areaDelegate.isShowing()) {
                        RankDetailFragment.this.areaDelegate.dismiss(true);
                    } else {
                        RankDetailFragment.this.areaDelegate.show();
                    }
                    String eventId = StatisticsEvent.fx_home_rank_hour_area_location_click.getKey();
                    FxStats.trackEvent(RankDetailFragment.this.mActivity, eventId);
                }
                // Counts a click only when the tapped tab differs from currentTab; position 0 logs
                // the country button, any other position the area button.
                if (RankDetailFragment.this.currentTab != position) {
                    String eventId = (position == 0 ? StatisticsEvent.fx_home_rank_hour_all_button_click : StatisticsEvent.fx_home_rank_hour_area_button_click).getKey();
                    FxStats.trackEvent(RankDetailFragment.this.getActivity(), eventId);
                }
            }
        });
    }

    /**
     * Only tab 0 gets init_data, so the second album tab waits for selectTab to call loadData when
     * it is reached.
     */
    private BaseFragment createAlbumFragment(int type) {
        this.fragments[type] = new RankAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        if (type == 0) {
            bundle.putBoolean("init_data", true);
        }
        bundle.putInt("page_ids", getPageId(type));
        this.fragments[type].setArguments(bundle);
        return this.fragments[type];
    }

    private BaseFragment createHourFragment(int type) {
        this.fragments[type] = new RankHourFragment();
        Bundle bundle = new Bundle();
        // Only the country tab, index 0, loads on its own; the host's fromActivity and kumao flags
        // are passed through.
        bundle.putBoolean("init_data", type == 0);
        bundle.putInt("index", type);
        bundle.putInt("page_ids", getPageId(type));
        bundle.putBoolean("EXTRA_FROM_ACTIVITY", this.fromActivity);
        bundle.putBoolean("RANK_IS_KUMAO_EXTRA", this.isKumao);
        this.fragments[type].setArguments(bundle);
        return this.fragments[type];
    }

    /**
     * Builds a fresh bundle with requestRankType 1 and detailType set to rankType, whereas the
     * week and month children copy this fragment's arguments instead.
     */
    private BaseFragment createDayFragment() {
        this.fragments[0] = new RankDetailItemFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("initdata", true);
        bundle.putInt("detailType", this.rankType);
        bundle.putInt("requestRankType", 1);
        bundle.putBoolean("RANK_IS_KUMAO_EXTRA", this.isKumao);
        bundle.putInt("page_ids", getPageId(0));
        this.fragments[0].setArguments(bundle);
        return this.fragments[0];
    }

    private BaseFragment createWeekFragment() {
        this.fragments[1] = new RankDetailItemFragment();
        // Copied rather than shared, so putting page_ids here changes neither this fragment's
        // arguments nor the other child's.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle = new Bundle(bundle);
        } else {
            bundle = new Bundle();
        }
        bundle.putInt("page_ids", getPageId(1));
        bundle.putBoolean("RANK_IS_KUMAO_EXTRA", this.isKumao);
        this.fragments[1].setArguments(bundle);
        return this.fragments[1];
    }

    private BaseFragment createMonthFragment() {
        this.fragments[2] = new RankDetailItemFragment();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle = new Bundle(bundle);
        } else {
            bundle = new Bundle();
        }
        bundle.putInt("page_ids", getPageId(2));
        bundle.putBoolean("RANK_IS_KUMAO_EXTRA", this.isKumao);
        this.fragments[2].setArguments(bundle);
        return this.fragments[2];
    }

    /**
     * On every resume after the first, re-enables sliding on the host delegate when one exists,
     * then reapplies the skin tint to the tip icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.firstResume) {
            ViewPagerFrameworkDelegate delegate = getDelegate();
            if (delegate != null) {
                delegate.setSlideEnabled(true);
            }
        }
        this.firstResume = false;
        applySkin();
    }

    /**
     * Ignores out-of-range positions and the current tab, logging in debug builds for both.
     * Otherwise it passes false to the outgoing child's visibility setter, records the new
     * position, then has the incoming child load data and take the stored visibility.
     */
    private void selectTab(int position) {
        if (position < 0 || position >= this.fragments.length || position == this.currentTab) {
            if (LogUtil.isDebug) {
                AppLog.debug("lihua", "Fragment switching to a unknown tab");
            }
            return;
        }

        if (this.currentTab > -1) {
            if (this.rankType == 5) {
                ((RankHourFragment) this.fragments[this.currentTab]).setHidden(false);
            } else if (this.rankType == 4) {
                ((RankAlbumFragment) this.fragments[this.currentTab]).setUserVisible(false);
            } else {
                ((RankDetailItemFragment) this.fragments[this.currentTab]).setVisibleToUser(false);
            }
        }
        // Updated before the null check, so a missing child still counts as selected and a repeat
        // of that position is then ignored.
        this.currentTab = position;
        BaseFragment discoverySubFragment = this.fragments[position];
        if (discoverySubFragment == null) {
            if (LogUtil.isDebug) {
                AppLog.debug("RankDetailFragment", "null DiscoverySubFragment");
            }
            return;
        }
        AppLog.debug("RankDetailFragment,subTypeId:", "" + this.rankTypeId);
        // Item children take a one-based tab number, so position 0 loads with 1 and position 2
        // with 3; type 0 and the default branch do the same work.
        if (this.rankType == 5) {
            ((RankHourFragment) discoverySubFragment).loadData();
            ((RankHourFragment) discoverySubFragment).setHidden(this.userVisible);
        } else if (this.rankType == 0) {
            ((RankDetailItemFragment) discoverySubFragment).loadRankData(this.rankType, this.currentTab + 1);
            ((RankDetailItemFragment) discoverySubFragment).setVisibleToUser(this.userVisible);
        } else if (this.rankType == 4) {
            ((RankAlbumFragment) discoverySubFragment).loadData();
            ((RankAlbumFragment) discoverySubFragment).setUserVisible(this.userVisible);
            // Reported once per instance, the first time the album rank reaches its second tab.
            if (!this.monthTabReported && this.currentTab == 1) {
                this.monthTabReported = true;
                EventReporter.reportEvent(getActivity(), "fx_rank_album_tab_month");
            }
        } else {
            ((RankDetailItemFragment) discoverySubFragment).loadRankData(this.rankType, this.currentTab + 1);
            ((RankDetailItemFragment) discoverySubFragment).setVisibleToUser(this.userVisible);
        }
    }

    /**
     * Dismisses the area picker on every page change, then posts the position class with rankType;
     * because fragments.length is the array size, three tabs give position 1 the code 0 and
     * position 2 the code 2, while two tabs give position 1 the code 2.
     */
    public void onPageSelected(int position) {
        if (this.areaDelegate != null) {
            this.areaDelegate.dismiss(false);
        }
        // 1: first tab, 2: last tab, 0: any tab in between
        if (position == 0) {
            EventBus.getDefault().post(new RankDetailTabSelectEvent(1, this.rankType));
        } else if (position == this.fragments.length - 1) {
            EventBus.getDefault().post(new RankDetailTabSelectEvent(2, this.rankType));
        } else {
            EventBus.getDefault().post(new RankDetailTabSelectEvent(0, this.rankType));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Loading and visibility hand-off wait until the swipe animation ends and then run through
     * selectTab.
     */
    public void onPageSelectedAfterAnimation(int position) {
        selectTab(position);
    }

    /**
     * Maps rankType and tab position to a fixed id handed to each child as page_ids; positions
     * past the listed ones fall to the last branch of their type, and unlisted types, including
     * -1, get the final default.
     */
    public int getPageId(int position) {
        if (this.rankType == 5) {
            return position == 0 ? 408185862 : 151408251;
        }
        if (this.rankType == 0) {
            if (position == 0) {
                return 114083989;
            } else if (position == 1) {
                return 444084411;
            } else {
                return 340857957;
            }
        } else if (this.rankType == 1) {
            if (position == 0) {
                return 384091488;
            } else if (position == 1) {
                return 409213632;
            } else {
                return 840931793;
            }
        } else if (this.rankType == 4) {
            if (position == 0) {
                return 640862636;
            } else {
                return 927408715;
            }
        } else if (this.rankType == 2) {
            if (position == 0) {
                return 410043946;
            } else if (position == 1) {
                return 474101821;
            } else {
                return 841026846;
            }
        } else if (this.rankType == 6) {
            if (position == 0) {
                return 408879519;
            } else if (position == 1) {
                return 408996154;
            } else {
                return 177409051;
            }
        } else if (this.rankType == 3) {
            if (position == 0) {
                return 410335984;
            } else if (position == 1) {
                return 741048583;
            } else {
                return 410571214;
            }
        }
        return 528178838;
    }

    /**
     * Recolours the tip drawable with the skin's icon color on each resume; when no filter is
     * returned the icon keeps the drawable from its layout.
     */
    private void applySkin() {
        if (this.tipIcon != null) {
            Drawable tipDrawable = getResources().getDrawable(R.drawable.fx_rank_tip);
            if (tipDrawable != null) {
                int color = SkinResourcesUtils.getInstance().getColor(SkinColorType.ICON);
                SkinResourcesUtils.getInstance();
                //修改皮肤颜色适配
                ColorFilter colorFilter = SkinResourcesUtils.getColorFilter(color);
                if (colorFilter != null) {
                    tipDrawable.setColorFilter(colorFilter);
                    this.tipIcon.setImageDrawable(tipDrawable);
                }
            }
        }
    }
}

/*
 * Shows an hourly ranking in a list: HourRankLoader fetches the data, and its callback fills
 * RankAdapter with this hour's and last hour's entries. It then asks FollowStateHelper for the
 * follow flags of this hour's users and merges them into the adapter's entries. Tapping a row
 * enters a live room or opens a user card, and tapping the last-hour row opens
 * RankLastHourFragment. A LoadingStateController is rebuilt on each load and shows the loading,
 * empty and failure states. A loadData call that arrives before onViewCreated is held in
 * pendingInit and replayed later, and scrolling and pause/resume turn the rows' level-icon
 * animation on and off.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import com.zaltatro.fanxing.R;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.loading.LoadingStateBuilder;
import com.zaltatro.common.loading.LoadingStateController;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.fanxing.allinone.common.loadstate.LoadStateHelper;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.sdk.user.follow.entity.FollowStateModel;
import com.zaltatro.fanxing.allinone.watch.follow.FollowEvent;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.allinone.watch.starlight.loader.HourRankLoader;
import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;
import com.zaltatro.fanxing.livehall.adapter.RankAdapter;
import com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailItemView;
import com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailLastItemView;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.livehall.logic.datahelper.FollowStateHelper;
import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;
import com.zaltatro.fanxing.util.ErrorToastUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@PageId(id = 135672272)
public class RankHourFragment extends BaseFragment {
    private static final String TAG = RankHourFragment.class.getSimpleName();
    private View emptyView;
    private TextView emptyTextView;
    private ImageView emptyImageView;
    private HourRankLoader hourRankLoader;
    private LoadingStateController loadingDialog;
    private RankAdapter adapter;
    private ListView listView;
    private KGLoadFailureCommonView1 loadFailureView;
    private boolean fromActivity;
    private boolean isKumao;
    private int rankType;
    private View retryView;
    private View loadingView;
    /**
     * Ids of this hour's entries from the last successful load, rebuilt on each success; reused
     * when a login event asks for follow states again.
     */
    private List<Long> userIds = new ArrayList();
    /**
     * Set at the end of initViews; until then loadData only records pendingInit.
     */
    boolean viewCreated = false;
    boolean pendingInit = false;
    /**
     * Last value applied by updateItemAnimation; starts true, so a first call with true does
     * nothing.
     */
    private boolean animationEnabled = true;
    private boolean isHidden = false;
    private int pageId = 135672272;
    /**
     * Merges follow flags into the adapter's current entries. It skips the merge when the list is
     * null or the fragment is no longer alive.
     */
    private DataCallback<List<FollowStateModel>> followStateCallback = new DataCallback<List<FollowStateModel>>() {
        @Override
        public void onSuccess(List<FollowStateModel> list) {
            if (list != null && RankHourFragment.this.isAlive()) {
                // Maps userId to isFollow; if the reply repeats a userId, the later entry
                // overwrites the earlier one.
                HashMap map = new HashMap();
                for (FollowStateModel followStateModel : list) {
                    map.put(Long.valueOf(followStateModel.userId), Integer.valueOf(followStateModel.isFollow));
                }
                List<HourRankListEntity.UserEntity> rankList = RankHourFragment.this.adapter.getUserList();
                if (rankList.isEmpty()) {
                    return;
                }
                // Only entries found in the reply change; e.g. a reply for users 5 and 9 leaves
                // user 7's followState as it was.
                for (HourRankListEntity.UserEntity userEntity : rankList) {
                    if (map.get(Long.valueOf(userEntity.userId)) != null) {
                        userEntity.followState = ((Integer) map.get(Long.valueOf(userEntity.userId))).intValue();
                    }
                }
                RankHourFragment.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            // A failed follow request only logs; the rank list stays as shown.
            AppLog.debug(RankHourFragment.TAG, "request follow status fail...code: " + errorCode + ";msg: " + errorMessage);
        }
    };
    /**
     * Handles row clicks in two cases, a regular rank row and the last-hour row; any other view
     * type is ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (view instanceof BaseRankDetailItemView) {
                BaseRankDetailItemView baseRankDetailItemView = (BaseRankDetailItemView) view;
                Source source = Source.HOUR_RANK;
                // Kumao rankings use a different Source and set its tab type before entering a
                // room.
                if (RankHourFragment.this.isKumao) {
                    source = Source.KUMAO_RANK;
                    source.setTabType(12);
                }
                // Decision by liveStatus and roomId: liveStatus 2 with roomId 3 enters a MOBILE
                // room; roomId 0 (any status) opens the user card; liveStatus 1 with roomId 3
                // falls through to a PC room.
                if (baseRankDetailItemView.liveStatus == 2 || baseRankDetailItemView.roomId == 0) {
                    if (baseRankDetailItemView.liveStatus == 2 && baseRankDetailItemView.roomId != 0) {
                        RoomEnterHelper.create().setRoomId(baseRankDetailItemView.roomId).setSource(source).setEntryType(1801).setKugouId(baseRankDetailItemView.kugouId).setRoomType(LiveRoomType.MOBILE).enter(RankHourFragment.this.getActivity());
                        EventReporter.reportEvent(RankHourFragment.this.getActivity(), "fx_hour_rank_go_liveroom");
                        return;
                    }
                    // A null item ends the click without opening anything.
                    HourRankListEntity.UserEntity item = (HourRankListEntity.UserEntity) RankHourFragment.this.adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    RankHourFragment.this.openUserCard(item.userId);
                    return;
                }
                RoomEnterHelper.create().setRoomId(baseRankDetailItemView.roomId).setSource(source).setEntryType(1801).setKugouId(baseRankDetailItemView.kugouId).setRoomType(LiveRoomType.PC).enter(RankHourFragment.this.getActivity());
                EventReporter.reportEvent(RankHourFragment.this.getActivity(), "fx_hour_rank_go_liveroom");
                return;
            }
            if (view instanceof BaseRankDetailLastItemView) {
                Bundle bundle = new Bundle();
                // Passes on what the last-hour page needs: whether this is the area ranking
                // (rankType 1), the loader's current area id and the kumao flag.
                bundle.putBoolean("EXTRA_HOUR_RANK_IS_AREA", RankHourFragment.this.rankType == 1);
                bundle.putInt("EXTRA_HOUR_RANK_AREA_ID", RankHourFragment.this.hourRankLoader.getAreaId());
                bundle.putBoolean("RANK_IS_KUMAO_EXTRA", RankHourFragment.this.isKumao);
                // When this fragment was itself opened inside FragmentSwipeBackActivity, the next
                // page is launched as a new swipe-back activity; otherwise it is pushed with
                // startFragment.
                if (RankHourFragment.this.fromActivity) {
                    RankHourFragment.this.startSwipeFragment(RankLastHourFragment.class.getName(), bundle);
                } else {
                    RankHourFragment.this.startFragment(RankLastHourFragment.class, bundle);
                }
                EventReporter.reportEvent(RankHourFragment.this.getActivity(), "fx_hour_rank_last_hour_rank");
            }
        }
    };

    /**
     * Only stores the flag. It takes effect the next time a load state is shown, the list stops
     * scrolling, or the fragment resumes.
     */
    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching; the fragment framework adds the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_rank_hour, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LevelUtils.onPageCreate("RankHourFragment");
        // Views are set up before the arguments check, so viewCreated is true even when no
        // arguments were given; the loader is created only when they exist.
        initViews(view);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.isKumao = arguments.getBoolean("RANK_IS_KUMAO_EXTRA", false);
        // The loader must exist before any loadData call, so the replay and the delayed load below
        // come after it.
        initLoader();
        // A loadData call made before the views and the loader existed is replayed here just once.
        if (this.pendingInit) {
            this.pendingInit = false;
            loadData();
        }
        // With "init_data", the first load is posted 400 ms later on the main thread's handler
        // instead of running at once.
        if (arguments.getBoolean("init_data")) {
            this.fromActivity = getArguments().getBoolean("EXTRA_FROM_ACTIVITY", false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RankHourFragment.this.loadData();
                }
            }, 400L);
        }
        // Runs after initLoader, so the tag holds the "page_ids" argument when one was given.
        if (view != null) {
            // tag the root view with this page's id
            view.setTag(805306114, Integer.valueOf(this.pageId));
        }
    }

    private void initViews(View view) {
        this.listView = (ListView) view.findViewById(R.id.rank_list);
        this.adapter = new RankAdapter(getActivity(), false);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.loadingView = view.findViewById(R.id.loading_view);
        this.loadFailureView = (KGLoadFailureCommonView1) view.findViewById(R.id.load_failure_view);
        // Rows that leave the screen lose their level icon when the list moves them to its scrap
        // heap.
        this.listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View scrapView) {
                RankHourFragment.this.releaseItemView(scrapView);
            }
        });
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Idle (0) clears the adapter's scrolling flag and reapplies the animation from
                // isHidden; touch scrolling (1) and flinging (2) both set the flag and turn
                // animation off.
                if (scrollState == 0) {
                    RankHourFragment.this.adapter.setScrolling(false);
                    RankHourFragment.this.updateItemAnimation(RankHourFragment.this.isHidden);
                } else if (scrollState == 1) {
                    RankHourFragment.this.adapter.setScrolling(true);
                    RankHourFragment.this.updateItemAnimation(false);
                } else if (scrollState != 2) {
                } else {
                    RankHourFragment.this.adapter.setScrolling(true);
                    RankHourFragment.this.updateItemAnimation(false);
                }
            }
        });
        this.emptyView = view.findViewById(R.id.empty_view);
        this.emptyTextView = (TextView) this.emptyView.findViewById(R.id.empty_text);
        this.emptyImageView = (ImageView) this.emptyView.findViewById(R.id.empty_image);
        this.retryView = view.findViewById(R.id.retry_view);
        // The retry view reloads only when the network check passes; ErrorToastUtil handles the
        // feedback otherwise.
        this.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ErrorToastUtil.checkNetworkWithToast(RankHourFragment.this.getActivity())) {
                    RankHourFragment.this.loadData();
                }
            }
        });
        this.loadFailureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the failure view's click builds a fresh controller attached to
                // the fragment, not to the failure view, and shows the no-network state and
                // message instead of loading.
                if (!NetworkUtils.isNetworkAvailable(RankHourFragment.this.getActivity())) {
                    RankHourFragment rankHourFragment = RankHourFragment.this;
                    rankHourFragment.loadingDialog = LoadingStateBuilder.create().attachFragment(RankHourFragment.this).build();
                    RankHourFragment.this.loadingDialog.showNoNetwork();
                    RankHourFragment.this.loadingDialog.showMessage(RankHourFragment.this.getString(R.string.no_network));
                    return;
                }
                RankHourFragment.this.loadData();
            }
        });
        this.viewCreated = true;
    }

    private void initLoader() {
        // Sends each load result to one of three outcomes: content, empty or retry state.
        NetworkCallbacks.DataCallback<HourRankListEntity> responseCallback = new NetworkCallbacks.DataCallback<HourRankListEntity>() {
            @Override
            public void onFail(Integer errorCode, String errorMessage) {
                // Code 1111016 goes through onAccessDenied, which ends in the same retry state as
                // other failures. ProtocolCodes.CLOSED is treated as an empty ranking.
                if (errorCode.intValue() == 1111016) {
                    RankHourFragment.this.onAccessDenied();
                } else if (errorCode.intValue() == ProtocolCodes.CLOSED) {
                    RankHourFragment.this.onEmptyResult();
                } else {
                    RankHourFragment.this.onLoadFailed();
                }
            }

            @Override
            public void onNetworkError() {
                // A network error counts as a failure only when the device is offline. If a
                // network is available, it is shown as an empty ranking.
                if (!NetworkUtils.isNetworkAvailable(RankHourFragment.this.getActivity())) {
                    if (RankHourFragment.this.loadingDialog != null) {
                        RankHourFragment.this.loadingDialog.showNoNetwork();
                    }
                    RankHourFragment.this.onNetworkError();
                    return;
                }
                RankHourFragment.this.onEmptyResult();
            }

            @Override
            public void onSuccess(HourRankListEntity hourRankListEntity) {
                List lastHourRankList = null;
                List thisHourRankList;
                if (hourRankListEntity != null) {
                    lastHourRankList = hourRankListEntity.getLastHour();
                    thisHourRankList = hourRankListEntity.getThisHourRankList();
                } else {
                    thisHourRankList = null;
                }
                // Content is shown when either list has entries; e.g. 3 last-hour entries and an
                // empty this-hour list still show the list, with userIds left empty.
                if ((lastHourRankList != null && !lastHourRankList.isEmpty()) || (thisHourRankList != null && !thisHourRankList.isEmpty())) {
                    RankHourFragment.this.userIds.clear();
                    RankHourFragment.this.listView.setVisibility(0);
                    RankHourFragment.this.emptyView.setVisibility(8);
                    RankHourFragment.this.retryView.setVisibility(8);
                    // The in-layout loading view is made INVISIBLE (4), not GONE, while the list
                    // becomes VISIBLE (0).
                    RankHourFragment.this.loadingView.setVisibility(4);
                    RankHourFragment.this.adapter.setData(thisHourRankList, lastHourRankList);
                    if (thisHourRankList != null) {
                        for (HourRankListEntity.UserEntity userEntity : (List<HourRankListEntity.UserEntity>) thisHourRankList) {
                            RankHourFragment.this.userIds.add(Long.valueOf(userEntity.userId));
                        }
                    }
                    // Follow states are requested only for this hour's users; last-hour entries
                    // keep whatever followState they arrived with.
                    FollowStateHelper.getInstance(RankHourFragment.this.mActivity).requestFollowStates(RankHourFragment.this.userIds, RankHourFragment.this.followStateCallback);
                    LoadStateHelper.showContent(RankHourFragment.this.loadingDialog, !RankHourFragment.this.isHidden);
                } else {
                    RankHourFragment.this.onEmptyResult();
                }
            }
        };
        Bundle arguments = getArguments();
        String areaName = arguments.getString("EXTRA_HOUR_RANK_AREA_NAME", "广东");
        int areaId = arguments.getInt("EXTRA_HOUR_RANK_AREA_ID", -1);
        // rankType 1 marks the area ranking; it is passed to the loader as a boolean and reused by
        // the last-hour click.
        this.rankType = arguments.getInt("index");
        HourRankLoader hourRankLoader = new HourRankLoader(this.mActivity, this.rankType == 1, areaName, this.isKumao, responseCallback);
        this.hourRankLoader = hourRankLoader;
        // A missing "EXTRA_HOUR_RANK_AREA_ID" argument gives area id -1.
        hourRankLoader.setAreaId(areaId);
        this.pageId = arguments.getInt("page_ids", 135672272);
    }

    /**
     * Does nothing until initLoader has run. Otherwise it empties the list, sets the new area and
     * loads it.
     */
    public void switchArea(int areaId) {
        if (this.hourRankLoader != null) {
            this.adapter.clearData();
            this.hourRankLoader.setAreaId(areaId);
            // showLoading runs before the new controller is built, so it drives the previous
            // controller, if any.
            showLoading();
            this.loadingDialog = LoadingStateBuilder.create().attachView(this.loadFailureView).setPageId(this.pageId).build();
            this.hourRankLoader.load();
        }
    }

    /**
     * Calls made before initViews are deferred through pendingInit and replayed in onViewCreated.
     */
    public void loadData() {
        if (!this.viewCreated) {
            this.pendingInit = true;
            return;
        }
        // A new controller is built on every call, attached to the failure view, and replaces the
        // previous reference.
        this.loadingDialog = LoadingStateBuilder.create().attachView(this.loadFailureView).setPageId(this.pageId).build();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            this.loadingDialog.showNoNetwork();
            onNetworkError();
            return;
        }
        // The loading state is shown only when there is nothing to show or the failure view is
        // showing; a refresh over a filled list keeps the list visible while the loader runs.
        if (this.adapter.isEmpty() || this.loadFailureView.getVisibility() == 0) {
            showLoading();
        }
        this.hourRankLoader.load();
    }

    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        // Uses the ids saved from the last successful load; before any load this is an empty list.
        FollowStateHelper.getInstance(this.mActivity).requestFollowStates(this.userIds, this.followStateCallback);
    }

    /**
     * Applies a single follow change to every entry with the same userId, then redraws; nothing
     * happens while the adapter is missing or empty.
     */
    public void onEventMainThread(FollowEvent followEvent) {
        if (followEvent == null) {
            return;
        }
        RankAdapter rankAdapter = this.adapter;
        if (rankAdapter != null && rankAdapter.getCount() > 0) {
            for (HourRankListEntity.UserEntity userEntity : this.adapter.getUserList()) {
                if (userEntity.userId == followEvent.userId) {
                    userEntity.followState = followEvent.followState;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both this and onAccessDenied skip all view changes once the fragment is no longer alive.
     */
    private void onEmptyResult() {
        if (!isAlive()) {
            return;
        }
        showEmptyMessage();
    }

    private void onAccessDenied() {
        if (!isAlive()) {
            return;
        }
        onServerError();
    }

    /**
     * Opens FragmentSwipeBackActivity with the target class name under "EXTRA_CLASS", the caller's
     * bundle as extras and "EXTRA_FROM_ACTIVITY" set to true.
     */
    private void startSwipeFragment(String fragmentClassName, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("EXTRA_CLASS", fragmentClassName);
        intent.putExtra("EXTRA_FROM_ACTIVITY", true);
        intent.setClass(this.mActivity, FragmentSwipeBackActivity.class);
        this.mActivity.startActivity(intent);
    }

    private void openUserCard(long userId) {
        // Passes both the signed-in user's id and the tapped user's id.
        UserInfoNavigator.openUserInfo(getActivity(), GlobalUser.getUserId(), userId);
    }

    public void showEmptyMessage() {
        // The third argument is not read by showErrorState.
        showErrorState(getString(R.string.rank_empty), R.drawable.rank_empty_icon, false);
    }

    public void onLoadFailed() {
        showRetryState();
    }

    public void onNetworkError() {
        showRetryState();
    }

    public void onServerError() {
        showRetryState();
    }

    public void showLoading() {
        showLoadingState();
    }

    /**
     * Hides every view of this layout (GONE, 8) and leaves the empty message and icon to
     * LoadStateHelper, passing whether the fragment is not hidden.
     */
    private void showErrorState(String message, int iconResId, boolean z) {
        this.retryView.setVisibility(8);
        this.emptyView.setVisibility(8);
        this.listView.setVisibility(8);
        this.loadingView.setVisibility(8);
        LoadStateHelper.showEmpty(this.loadingDialog, iconResId, message, !this.isHidden);
    }

    /**
     * Same view hiding as showErrorState; the error display is done by LoadStateHelper through the
     * current controller.
     */
    private void showRetryState() {
        this.retryView.setVisibility(8);
        this.emptyView.setVisibility(8);
        this.listView.setVisibility(8);
        this.loadingView.setVisibility(8);
        LoadStateHelper.showError(this.loadingDialog, !this.isHidden);
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its layout space behind the loading
     * view.
     */
    private void showLoadingState() {
        this.emptyView.setVisibility(8);
        this.retryView.setVisibility(8);
        this.listView.setVisibility(4);
        this.loadingView.setVisibility(0);
        LoadingStateController loadingStateController = this.loadingDialog;
        if (loadingStateController != null) {
            loadingStateController.showLoading();
        }
    }

    /**
     * The activity's resources, or the application's when the fragment is detached (Fragment's
     * own getResources is final).
     */
    public Resources getSafeResources() {
        if (getActivity() != null) {
            return getActivity().getResources();
        }
        return KGCommonApplication.getContext().getResources();
    }

    @Override
    public void onDestroyView() {
        if (this.listView != null) {
            // Visible rows are never moved to the scrap heap, so their level icons are released
            // here.
            for (int i = 0; i < this.listView.getChildCount(); i++) {
                View childAt = this.listView.getChildAt(i);
                if (childAt != null) {
                    releaseItemView(childAt);
                }
            }
        }
        LevelUtils.onPageDestroy("RankHourFragment");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Animation stops on pause; onResume passes isHidden back in, the same value the
        // scroll-idle branch uses.
        updateItemAnimation(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateItemAnimation(this.isHidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the controller from the latest load or switch is released.
        LoadingStateController loadingStateController = this.loadingDialog;
        if (loadingStateController != null) {
            loadingStateController.release();
        }
    }

    private void updateItemAnimation(boolean enabled) {
        // Skips work when the state is unchanged. When the list does not exist yet, it returns
        // before recording the value, so a later call applies it again.
        if (this.animationEnabled != enabled) {
            ListView listView = this.listView;
            if (listView == null) {
                return;
            }
            this.animationEnabled = enabled;
            for (int i = 0; i < this.listView.getChildCount(); i++) {
                View childAt = this.listView.getChildAt(i);
                if (childAt != null && (childAt instanceof BaseRankDetailItemView)) {
                    // Enabled refreshes each visible rank row's level icon; disabled calls
                    // showLevelIcon on it instead. Other child types are skipped.
                    if (this.animationEnabled) {
                        ((BaseRankDetailItemView) childAt).refreshLevelIcon();
                    } else {
                        ((BaseRankDetailItemView) childAt).showLevelIcon();
                    }
                }
            }
        }
    }

    private void releaseItemView(View view) {
        // Only rank rows have a level icon to hide; other views and null are ignored.
        if (view != null && (view instanceof BaseRankDetailItemView)) {
            ((BaseRankDetailItemView) view).hideLevelIcon();
        }
    }
}

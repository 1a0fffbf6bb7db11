/*
 * Shows one leaderboard as a list, fetching its rows by rank type and keeping follow states and
 * header views in step with them. loadRankData picks a request on FollowStateHelper by type. The
 * matching callback refills the shared dataList, refreshes the adapter, switches between list,
 * empty and failure views, and then asks for follow states for the collected userIds.
 * followCallback and the FollowEvent and LoginSuccessEvent handlers write follow status into those
 * same row objects. Loads made before initViews are held in pendingLoad and replayed once the
 * views are bound, and the LoadingStateController is rebuilt at the start of each load.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.R;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.common.loadstate.LoadingStateController;
import com.zaltatro.common.loadstate.LoadingStateBuilder;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureSwitches;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.allinone.common.utils.RichTextUtils;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.sdk.user.follow.entity.FollowStateModel;
import com.zaltatro.fanxing.allinone.watch.follow.FollowEvent;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livehall.adapter.RankDetailAdapter;
import com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailItemView;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.livehall.logic.datahelper.SRoomStatus;
import com.zaltatro.fanxing.livehall.logic.datahelper.FollowStateHelper;
import com.zaltatro.fanxing.pro.imp.rank.AbsStarInfo;
import com.zaltatro.fanxing.pro.imp.rank.AbsStarInfoList;
import com.zaltatro.fanxing.pro.imp.rank.RichTipsDto;
import com.zaltatro.fanxing.pro.imp.rank.SPop;
import com.zaltatro.fanxing.pro.imp.rank.SRich;
import com.zaltatro.fanxing.pro.imp.rank.SSong;
import com.zaltatro.fanxing.pro.imp.rank.SStar;
import com.zaltatro.fanxing.pro.imp.rank.RankListCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation's id equals the default of pageId below; onViewCreated may replace pageId from
 * the "page_ids" argument, while the annotation stays fixed.
 */
@PageId(id = 243556957)
public class RankDetailItemFragment extends BaseFragment {

   private static final String TAG = RankDetailItemFragment.class.getSimpleName();
   /**
    * Read from the arguments in onViewCreated; it is passed to the star rank request and switches
    * the Source used when a row opens a room.
    */
   private boolean isKumaoRank;

    private ListView listView;
    private TextView emptyText;
    private ImageView emptyImage;
    private View retryLayout;
    KGLoadFailureCommonView1 loadFailView;
    private View emptyLayout;
    private View loadingView;

    private RankDetailAdapter adapter;
    /**
     * rankType selects both the request in loadRankData and the list used for row clicks;
     * requestRankType is passed unchanged to the helper. Both stay -1 until set from arguments or
     * loadRankData.
     */
    private int rankType = -1;
    private int requestRankType = -1;
    /**
     * One list per rank type, kept after each success so a clicked row's position can be mapped
     * back to a user id.
     */
    private List<SStar.StarVO> starList;
    private List<SRich.RichVO> richList;
    private List<SPop.PopVO> popList;
    private List<SSong.SongVO> songList;
    /**
     * The same list instance is given to the adapter, so callbacks clear and refill it in place;
     * while it holds rows, loadRankData shows it again instead of sending a request.
     */
    private List<Object> dataList = new ArrayList<Object>();
    /**
     * Built alongside dataList in each success callback; it is the id set sent for follow states,
     * and it is sent again after a login.
     */
    private List<Long> userIds = new ArrayList<Long>();

    /**
     * Result of the type 6 request, read by row clicks for that type.
     */
    private AbsStarInfoList starInfoList;
    private Dialog ruleDialog;

    /** listview是否准备好了 */
    boolean listReady = false;
    /** 需要加载数据 */
    boolean pendingLoad = false;

    /**
     * item active与否
     */
    private boolean isDisplayed = true;

    /**
     * Stored by the host through setVisibleToUser; it decides whether rows become active on resume
     * and when scrolling stops.
     */
    private boolean visibleToUser = false;
    /**
     * 页面统计id
     */
    private int pageId = 243556957;

    /**
     * 异常状态缺省图controller
     */
    private LoadingStateController loader = null;

    /**
     * Handles the type 6 request; unlike the other callbacks it also adds a header with the update
     * time and a rule button before filling the rows.
     */
    private RankListCallback.Listener rankCallback = new RankListCallback.Listener<AbsStarInfoList>() {

        @Override
        protected void onSuccess(AbsStarInfoList data) {
            dataList.clear();
            starInfoList = data;
            if (starInfoList != null && starInfoList.rankList != null) {
                // A header is inflated and added on each success that carries a rankList; it is
                // added as not selectable, so it only shifts row positions.
                View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fx_rank_update_time_header,
                        null);
                TextView rankUpdateTime = (TextView) headerView
                        .findViewById(R.id.fx_rank_update_time);
                headerView.findViewById(R.id.fx_rank_rule_btn).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showRuleDialog();
                    }
                });
                listView.addHeaderView(headerView, null, false);
                // updateTime is in seconds and is multiplied by 1000 for Date, so a value of 90
                // becomes 90000 ms; the formatted time is followed by a fixed suffix.
                rankUpdateTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(
                        starInfoList.updateTime * 1000L)) + " 更新");

                userIds.clear();
                // rankList is cast through a raw List, so every element must be an AbsStarInfo or
                // the loop throws ClassCastException.
                for (AbsStarInfo star : (List<AbsStarInfo>) (List) data.rankList) {
                    dataList.add(star);
                    userIds.add(Long.valueOf(star.userId));
                }
            }
            // The adapter is notified first, then updateListState hides the loader and shows
            // either the empty message or the list.
            adapter.notifyDataSetChanged();
            updateListState();

            // Follow states are asked for only when rows arrived; followCallback later writes them
            // into the same rows.
            if (data != null && data.rankList != null) {
                FollowStateHelper.getInstance(getActivity()).requestFollowStates(userIds, followCallback);
            }
        }

        protected void onFail(int errorCode) {
            // The one numeric code routes to the not-open state, CLOSED to the closed state and
            // anything else to the failure state; each ends with loader.showLoadFailure after
            // hiding the views.
            if (errorCode == 1111016) {
                handleNoData();
            } else if (errorCode == ProtocolCodes.CLOSED) {
                showRankClosed();
            } else {
                handleFailure();
            }
        }
    };

    /**
     * Handles type 0. A null list leaves dataList empty and userIds as they were, so the empty
     * message shows and no follow request is sent.
     */
    private DataCallback<List<SStar.StarVO>> starCallback = new DataCallback<List<SStar.StarVO>>() {

        @Override
        public void onSuccess(List<SStar.StarVO> data) {
            dataList.clear();
            starList = data;
            if (starList != null) {
                userIds.clear();
                for (SStar.StarVO star : starList) {
                    dataList.add(star);
                    userIds.add(Long.valueOf(star.userId));
                }
            }
            adapter.notifyDataSetChanged();
            updateListState();

            if (data != null) {
                FollowStateHelper.getInstance(getActivity()).requestFollowStates(userIds, followCallback);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            AppLog.debug(TAG, "fail:1 ");
            if (errorCode == 1111016) {
                handleNoData();
            } else if (errorCode == ProtocolCodes.CLOSED) {
                showRankClosed();
            } else {
                handleFailure();
            }
        }
    };

    /**
     * Handles type 1, filling rows and ids the same way as starCallback.
     */
    private DataCallback<List<SRich.RichVO>> richCallback = new DataCallback<List<SRich.RichVO>>() {

        @Override
        public void onSuccess(List<SRich.RichVO> data) {
            dataList.clear();
            richList = data;
            if (richList != null) {
                userIds.clear();
                for (SRich.RichVO rich : richList) {
                    userIds.add(Long.valueOf(rich.getUserId()));
                    dataList.add(rich);
                }
            }
            adapter.notifyDataSetChanged();
            updateListState();

            if (data != null) {
                FollowStateHelper.getInstance(getActivity()).requestFollowStates(userIds, followCallback);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            AppLog.debug(TAG, "fail:2 ");
            if (errorCode == 1111016) {
                handleNoData();
            } else if (errorCode == ProtocolCodes.CLOSED) {
                showRankClosed();
            } else {
                handleFailure();
            }
        }
    };

    /**
     * Handles type 2; besides the shared steps it assigns dataList to the adapter's field again,
     * which is the instance the adapter was built with.
     */
    private DataCallback<List<SPop.PopVO>> popCallback = new DataCallback<List<SPop.PopVO>>() {

        @Override
        public void onSuccess(List<SPop.PopVO> data) {
            dataList.clear();
            popList = data;
            if (popList != null) {
                userIds.clear();
                for (SPop.PopVO pop : popList) {
                    userIds.add(Long.valueOf(pop.getUserId()));
                    dataList.add(pop);
                }
            }
            adapter.dataList = dataList;
            adapter.notifyDataSetChanged();
            updateListState();

            if (data != null) {
                FollowStateHelper.getInstance(getActivity()).requestFollowStates(userIds, followCallback);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            AppLog.debug(TAG, "fail:3 ");
            if (errorCode == 1111016) {
                handleNoData();
            } else if (errorCode == ProtocolCodes.CLOSED) {
                showRankClosed();
            } else {
                handleFailure();
            }
        }
    };

    /**
     * Handles type 3 the same way as the other list callbacks.
     */
    private DataCallback<List<SSong.SongVO>> songCallback = new DataCallback<List<SSong.SongVO>>() {

        @Override
        public void onSuccess(List<SSong.SongVO> data) {
            dataList.clear();
            songList = data;
            if (songList != null) {
                userIds.clear();
                for (SSong.SongVO song : songList) {
                    userIds.add(Long.valueOf(song.getUserId()));
                    dataList.add(song);
                }
            }
            adapter.notifyDataSetChanged();
            updateListState();

            if (data != null) {
                FollowStateHelper.getInstance(getActivity()).requestFollowStates(userIds, followCallback);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            AppLog.debug(TAG, "fail:4 ");
            if (errorCode == 1111016) {
                handleNoData();
            } else if (errorCode == ProtocolCodes.CLOSED) {
                showRankClosed();
            } else {
                handleFailure();
            }
        }
    };

    /**
     * Merges a follow-state response into the current rows: it builds a userId to isFollow map and
     * writes the looked-up value into each row, whatever its type.
     */
    private DataCallback<List<FollowStateModel>> followCallback = new DataCallback<List<FollowStateModel>>() {
        @Override
        public void onSuccess(List<FollowStateModel> data) {
            if (data == null) {
                return;
            }

            // When the response repeats a user id, the later model's value replaces the earlier
            // one in the map.
            Map<Long, Integer> followStatus = new HashMap<Long, Integer>();
            for (FollowStateModel model : data) {
                followStatus.put(model.userId, model.isFollow);
            }

            // Rows are only touched, and the adapter only notified, when dataList has rows.
            if (!dataList.isEmpty()) {
                for (Object row : dataList) {
                    if (row instanceof SStar.StarVO) {
                        SStar.StarVO vo = (SStar.StarVO) row;
                        vo.followStatus = followStatus.get(vo.getUserId());
                    } else if (row instanceof SSong.SongVO) {
                        SSong.SongVO vo = (SSong.SongVO) row;
                        vo.followStatus = followStatus.get(vo.getUserId());
                    } else if (row instanceof SPop.PopVO) {
                        SPop.PopVO vo = (SPop.PopVO) row;
                        vo.followStatus = followStatus.get(vo.getUserId());
                    } else if (row instanceof SRich.RichVO) {
                        SRich.RichVO vo = (SRich.RichVO) row;
                        vo.followStatus = followStatus.get(vo.getUserId());
                    } else if (row instanceof AbsStarInfo) {
                        AbsStarInfo vo = (AbsStarInfo) row;
                        vo.followStatus = followStatus.get(vo.userId);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            AppLog.debug(TAG, "request follow status fail...code: " + errorCode + ";msg: " + errorMsg);
        }
    };

    /**
     * Builds a room id to status map from the response, logging each pair; getRoomStatus is called
     * on data with no null check, so data must be non-null.
     */
    private DataCallback<SRoomStatus> roomStatusCallback = new DataCallback<SRoomStatus>() {

        @Override
        public void onSuccess(SRoomStatus data) {
            List<SRoomStatus.RoomStatus> roomStatus = data.getRoomStatus();
            Map<Integer, Integer> roomStatusMap = new HashMap<Integer, Integer>();
            if (roomStatus != null) {
                for (SRoomStatus.RoomStatus room : roomStatus) {
                    AppLog.debug(TAG, "roomid:" + room.getRoomId() + ";status:" + room.getStatus());
                    roomStatusMap.put(room.getRoomId(), room.getStatus());
                }
            }
            if (!dataList.isEmpty()) {
                // room statuses are collected but not applied to the items
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            AppLog.debug(TAG, "request room status fail...code: " + errorCode + ";msg: " + errorMsg);
        }
    };

    /**
     * A new controller is built on each call, bound to loadFailView and the current pageId.
     * loadFailView is assigned in initViews, so a call before that builds the controller without
     * the failure view.
     */
    public void initLoader() {
    	loader = LoadingStateBuilder.create().setFailureView(loadFailView).setPageId(pageId).build();
    }

    /**
     * Only stores the flag; it takes effect the next time the fragment resumes or the list stops
     * scrolling.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.debug(TAG, "onCreateView-0->");
        // Only inflates the layout; views are looked up and wired in onViewCreated.
        View layout = inflater.inflate(R.layout.fx_rank_detail_item_fragment, container, false);
        AppLog.debug(TAG, "onCreateView-1->");
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with LevelUtils.exit in onDestroyView under the same key.
        LevelUtils.enter("RankDetailItemFragment");

        Bundle args = getArguments();
        if (args != null) {
            // When a load was queued before the view existed, its rankType is kept instead of the
            // argument value, so the pending replay in initViews uses the queued type.
            if (!pendingLoad) {
                rankType = args.getInt("RANK_TYPE_EXTRA");
            }
            pageId = args.getInt("page_ids", 243556957);
            isKumaoRank = args.getBoolean("RANK_IS_KUMAO_EXTRA", false);
        }
        initViews(view);

        // With "initdata" set, the load comes from the detailType and requestRankType arguments
        // and runs 400 ms later on a main-thread Handler. initViews has already set listReady by
        // then, so it is sent at once and not queued.
        if (args != null && args.getBoolean("initdata")) {
            rankType = args.getInt("detailType");
            final int rankType = args.getInt("detailType");
            final int requestRankType = args.getInt("requestRankType");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRankData(rankType, requestRankType);
                }
            }, 400);
        }

        if (view != null) {
            // The page id is stored on the root view under a fixed numeric tag key.
            view.setTag(805306114, pageId);
        }
    }

    /**
     * Binds the views, attaches an adapter over the shared dataList and sets listeners for clicks,
     * recycling, scrolling and retries. It finishes by marking the list ready and replaying any
     * queued load.
     */
    private void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.fx_rank_list);
        loadingView = rootView.findViewById(R.id.fx_rank_loading);
        adapter = new RankDetailAdapter(dataList, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Rows leaving the screen for the scrap heap go through recycleItemView, the same path
        // onDestroyView uses for rows still attached.
        listView.setRecyclerListener(new ListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View itemView) {
                recycleItemView(itemView);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // While the list flings or is dragged, the adapter is told it is scrolling and
                // rows are deactivated; when it stops, rows become active again only if the host
                // marked the page visible.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        adapter.setScrolling(false);
                        setItemsActive(visibleToUser);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        adapter.setScrolling(true);
                        setItemsActive(false);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        emptyLayout = rootView.findViewById(R.id.fx_rank_empty_layout);
        emptyText = (TextView) emptyLayout.findViewById(R.id.fx_empty_text);
        emptyImage = (ImageView) emptyLayout.findViewById(R.id.fx_empty_image);

        retryLayout = rootView.findViewById(R.id.fx_retry_layout);
        retryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries reuse the last rankType and requestRankType; with no network,
                // checkNetwork shows the no-network message and no load is made.
                if (checkNetwork(getActivity())) {
                    loadRankData(rankType, requestRankType);
                }
            }
        });
        loadFailView = (KGLoadFailureCommonView1)rootView.findViewById(R.id.fx_load_failure_view);
        loadFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkNetwork(getActivity())) {
                    loadRankData(rankType, requestRankType);
                }
            }
        });
        // listReady is set once the failure view is bound, so a replayed pending load builds its
        // loader with it.
        listReady = true;
        if (pendingLoad) {
            pendingLoad = false;
            loadRankData(rankType, requestRankType);
        }
    }

    /**
     * With no network it builds a loader, marks it no-network, sets the message and returns false;
     * otherwise it returns true and changes nothing.
     */
    private boolean checkNetwork(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            initLoader();
            loader.markNoNetwork();
            loader.setMessage(getString(R.string.fx_no_network));
            return false;
        }
        return true;
    }
    /**
     * The dialog is built on the first call and reused afterwards; its close button dismisses it,
     * and onDestroy dismisses it too.
     */
    private void showRuleDialog() {
        if (ruleDialog == null) {
            View ruleView = LayoutInflater.from(getHostActivity()).inflate(R.layout.fx_livehall_rule_layout, null);
            ruleView.findViewById(R.id.fx_livehall_rule_close_rl).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ruleDialog != null) {
                        ruleDialog.dismiss();
                    }
                }
            });
            ruleDialog = new Dialog(getHostActivity(), R.style.fx_common_dialog_theme_1);
            ruleDialog.setContentView(ruleView);
            Window window = ruleDialog.getWindow();
            window.setWindowAnimations(R.style.fx_dialog_only_scale_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // The dp sizes become pixels for the current display density, 275 by 300 dp.
            lp.width = UiUtils.dipToPx(getHostActivity(), 275.0F);
            lp.height = UiUtils.dipToPx(getHostActivity(), 300.0F);
        }

        ruleDialog.show();
    }

    /**
     * Loads one rank type. Calls made before initViews has set listReady store the types and are
     * recorded in pendingLoad, then replayed once the views are bound. If dataList already holds
     * rows, the list is shown again and no request is sent, so a retry after a successful load
     * never refetches.
     */
    public void loadRankData(final int type, int requestRankType) {
        rankType = type;
        this.requestRankType = requestRankType;
        if (!listReady) {
            pendingLoad = true;
            return;
        }
        AppLog.debug(TAG, "type: " + type + "  requestRankType:" + requestRankType);
        // The loader is rebuilt and set to loading before the network check, so the no-network
        // state below is shown on this new controller.
        initLoader();
        loader.showLoading();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            loader.markNoNetwork();
            showNoNetwork();
            return;
        }

        // Cached rows short-circuit the request: showList hides the loader and reveals the list as
        // it is.
        if (dataList.size() > 0) {
            showList();
        } else {
            prepareLoading();
            // Each type uses its own callback; any value other than 0, 1, 2, 3 and 6 sends no
            // request and leaves the loading state from prepareLoading on screen.
            switch (type) {
                case 0:
                    FollowStateHelper.getInstance(getActivity()).requestStarRank(requestRankType, isKumaoRank ,starCallback);
                    break;
                case 1:
                    FollowStateHelper.getInstance(getActivity()).requestRichRank(requestRankType, richCallback);
                    // The rich tips request goes out alongside the type 1 request only when
                    // shouldShowRichTips holds at that moment.
                    if (shouldShowRichTips()) {
                        requestRichTips();
                    }
                    break;
                case 2:
                    FollowStateHelper.getInstance(getActivity()).requestPopRank(requestRankType, popCallback);
                    break;
                case 3:
                    FollowStateHelper.getInstance(getActivity()).requestSongRank(requestRankType, songCallback);
                    break;
                case 6:
                    FollowStateHelper.getInstance(getActivity()).requestNewStarRank(requestRankType, rankCallback);
                	break;
                default:
            }
        }
    }

    /**
     * After a login the follow states for the current rows are fetched again and merged by
     * followCallback.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (userIds != null) {
            FollowStateHelper.getInstance(getActivity()).requestFollowStates(userIds, followCallback);
        }
    }

    /** 是否需要显示富豪榜的tips */
    private boolean shouldShowRichTips() {
        // True only for rank type 1 with request type 1, the feature switch on, and no header yet.
        // The header check stops a second tips header, and it runs again when the tips response
        // arrives.
        return rankType == 1 && requestRankType == 1 && FeatureSwitches.isRichTipsEnabled()
                && listView.getHeaderViewsCount() == 0;
    }

    /** 增加富豪榜tips */
    private void addRichTipsHeader(final RichTipsDto dto) {
        // A null dto adds nothing. The entrance is hidden when dto.url is empty, and its click
        // checks the url again before opening it.
        if (dto == null) {
            return;
        }
        View tips = LayoutInflater.from(getActivity()).inflate(R.layout.fx_rank_rich_tips_header, null);
        TextView tipsText = (TextView) tips.findViewById(R.id.fx_rank_rich_tips_text);
        tipsText.setText(RichTextUtils.format(dto.tips));

        // 入口
        View entrance = tips.findViewById(R.id.fx_rank_rich_tips_entrance);
        entrance.setVisibility(TextUtils.isEmpty(dto.url) ? View.GONE : View.VISIBLE);
        entrance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(dto.url)) {
                    AppFacade.openUrl(getHostActivity(), dto.url);
                }
            }
        });
        // The header is added as not selectable, so it shifts click positions without being
        // clickable itself.
        if (listView != null) {
            listView.addHeaderView(tips, null, false);
        }
    }

    /** 请求tips */
    private void requestRichTips() {
        // Tips are added only if the host is still valid, the response has non-empty tips text,
        // and shouldShowRichTips still holds; network errors and failures add nothing.
        FollowStateHelper.getInstance(getActivity()).requestRichTips(new NetworkCallbacks.DataCallback<RichTipsDto>() {

            public void onNetworkError() {
                // do nothing
            }

            @Override
            public void onSuccess(RichTipsDto data) {
                if (isHostInvalid()) {
                    return;
                }
                if (data != null && !TextUtils.isEmpty(data.tips)) {
                    if (shouldShowRichTips()) {
                        addRichTipsHeader(data);
                    }
                }
            }

            @Override
            public void onFail(Integer errorCode, String errorMsg) {
                AppLog.error("bad-dog", "errorCode:" + errorCode + ", error:" + errorMsg);
            }
        });
    }

    /**
     * Applies a single follow change to every row whose user id matches event.userId; the adapter
     * is notified once for each row visited in the loop.
     */
    public void onEventMainThread(FollowEvent event) {
        if (event == null) {
            return;
        }

        if (!dataList.isEmpty()) {
            for (Object row : dataList) {
                if (row instanceof SStar.StarVO) {
                    SStar.StarVO vo = (SStar.StarVO) row;
                    if (vo.getUserId() == event.userId) {
                        vo.followStatus = event.followState;
                    }
                } else if (row instanceof SSong.SongVO) {
                    SSong.SongVO vo = (SSong.SongVO) row;
                    if (vo.getUserId() == event.userId) {
                        vo.followStatus = event.followState;
                    }
                } else if (row instanceof SPop.PopVO) {
                    SPop.PopVO vo = (SPop.PopVO) row;
                    if (vo.getUserId() == event.userId) {
                        vo.followStatus = event.followState;
                    }
                } else if (row instanceof SRich.RichVO) {
                    SRich.RichVO vo = (SRich.RichVO) row;
                    if (vo.getUserId() == event.userId) {
                        vo.followStatus = event.followState;
                    }
                } else if (row instanceof AbsStarInfo) {
                    AbsStarInfo vo = (AbsStarInfo) row;
                    if (vo.userId == event.userId) {
                        vo.followStatus = event.followState;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * handleFailure and handleNoData do nothing once the fragment is no longer alive, so late
     * responses do not touch released views.
     */
    private void handleFailure() {
        if (!isAlive()) {
            return;
        }
        showFailure();
    }

    private void handleNoData() {
        if (!isAlive()) {
            return;
        }
        showNotOpen();
    }

    /**
     * Also skipped when the fragment is not alive; otherwise it hides the loader and chooses the
     * empty message for zero rows or the list for one or more.
     */
    private void updateListState() {
        if (!isAlive()) {
            return;
        }
        loader.hide();
        if (dataList.size() == 0) {
            showEmptyMessage();
        } else {
            showList();
        }
    }

    /**
     * Picks an action from the clicked row's liveStatus and roomId. With liveStatus 2 and a roomId
     * it opens a mobile room; with roomId 0 it opens the user's profile; any other case opens a PC
     * room. For example, liveStatus 1 and roomId 5 opens a PC room, while liveStatus 2 and roomId
     * 0 opens the profile.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof BaseRankDetailItemView) {
                BaseRankDetailItemView clickView = (BaseRankDetailItemView) view;

                Source source = Source.KAN_RANK;

                if(isKumaoRank){
                    source = Source.KUMAO_RANK;
                }

                // The tab type comes from getTabType for the current rankType, so rank type 1 sets
                // 31 on the Source.
                source.setTabType(getTabType());

                if(clickView.liveStatus == 2 || clickView.roomId == 0){
                    if(clickView.liveStatus == 2 && clickView.roomId != 0){
                        RoomEnterHelper.create().roomId(clickView.roomId).source(source).kugouId(clickView.kugouId)
                                .roomType(LiveRoomType.MOBILE).enter(getActivity());
                    }else{
                        // ListView positions count header rows, so with one header a tap at
                        // position 3 maps to list index 2.
                        position -= listView.getHeaderViewsCount();
                        switch (rankType) {
                            case 6:
                                // Position is shifted past the header rows to give the index, and
                                // each list is bounds-checked against it. Header rows are added as
                                // not selectable.
                                if(starInfoList != null && starInfoList.rankList != null && starInfoList.rankList.size() > position){
                                    openUserInfo(((AbsStarInfo) starInfoList.rankList.get(position)).userId);
                                }
                                break;
                            case 1:
                                if(richList != null && richList.size() > position){
                                    openUserInfo(richList.get(position).getUserId());
                                }
                                break;
                            case 2:
                                if(popList != null && popList.size() > position){
                                    openUserInfo(popList.get(position).getUserId());
                                }
                                break;
                            case 3:
                                if(songList != null && songList.size() > position){
                                    openUserInfo(songList.get(position).getUserId());
                                }
                                break;
                            case 0:
                                if(starList != null && starList.size() > position){
                                    openUserInfo(starList.get(position).getUserId());
                                }
                                break;
                        };
                    }
                }else{
                    //进入直播间
                    RoomEnterHelper.create().roomId(clickView.roomId).source(source).kugouId(clickView.kugouId)
                            .roomType(LiveRoomType.PC).enter(getActivity());
                }
            }
        }
    };

    /**
     * Maps the rank type to a fixed tab type: 6 to 35, 1 to 31, 2 to 34, 3 to 36 and 0 to 30; any
     * other type gives -1.
     */
    private int getTabType() {
        switch (rankType) {
            case 6:
                return 35;
            case 1:
                return 31;
            case 2:
                return 34;
            case 3:
                return 36;
            case 0:
                return 30;
        }
        return -1;
    }

    private void openUserInfo(long userId) {
        // Passes both the signed-in user's id from GlobalUser and the target user's id.
        UserInfoNavigator.open(getActivity(),GlobalUser.getKugouId(),userId);
    }
    /**
     * 显示列表数据
     */
    public void showList() {
        // The loader must already exist, since showList hides it first; loadRankData and
        // updateListState build it before they get here.
        loader.hide();
        emptyLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 显示空消息
     */
    public void showEmptyMessage() {
        // The showImg value passed here is false.
        showEmptyView(getString(R.string.fx_rank_empty), R.drawable.fx_rank_empty_icon, false);
    }
    
    /**
     * 显示网络异常
     */
    public void showFailure() {
    	// Skips the update when the fragment is no longer alive; otherwise it hides the content
    	// and lets the loader draw its failure view.
    	if (!isAlive()) {
            return;
        }
    	
        hideAllViews();
        loader.showLoadFailure();
    }
    
    /**
     * 显示未开启页面
     */
    public void showRankClosed(){
        // Same steps as showFailure but with no alive check; the closed, no-network and not-open
        // states only differ in how the loader was marked before.
        hideAllViews();
        loader.showLoadFailure();
    }

    /**
     * 显示无网络链接
     */
    public void showNoNetwork() {
        hideAllViews();
        loader.showLoadFailure();
    }

    /**
     * 显示未开启页面
     */
    public void showNotOpen() {
        hideAllViews();
        loader.showLoadFailure();
    }

    /**
     * 加载中状态
     */
    public void prepareLoading() {
        showLoadingState();
    }

    /**
     * 显示空状态
     *
     * @param text
     * @param imageId
     */
    private void showEmptyView(String text, int imageId, boolean showImg) {
        // The retry layout is made visible with the empty message, so tapping it reloads the same
        // rank type; the list's visibility is left as it was.
        emptyText.setText(text);
        emptyImage.setImageResource(imageId);
        retryLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有元素
     */
    private void hideAllViews() {
        // The list is made INVISIBLE rather than GONE, so it keeps its layout space; the retry
        // layout is not changed here.
        listView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shows only the loading view, hiding the empty message, the retry area and the list.
     */
    private void showLoadingState() {
        emptyLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        listView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {

        // Rows still attached are sent through recycleItemView before the view goes, as the
        // recycler listener does for rows that scroll away.
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                recycleItemView(listView.getChildAt(i));
            }
        }
        LevelUtils.exit("RankDetailItemFragment");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rows are deactivated on pause and reactivated on resume only when the page is marked
        // visible to the user.
        setItemsActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setItemsActive(visibleToUser);
    }

    @Override
    public void onDestroy() {
        // Dismisses the reused rule dialog and releases the last loader built, if any.
        super.onDestroy();
        if (ruleDialog != null) {
            ruleDialog.dismiss();
        }
        if(loader != null){
        	loader.release();
        }
    }

    /**
     * 是否所有item active(和listview onResume/onPause关联)
     *
     * @param active true,都为active；false，都不为active
     */
    private void setItemsActive(boolean active) {
        // Nothing happens when the state is already the requested one or the list is unbound.
        // isDisplayed starts true, so the first call with true is skipped until something
        // deactivates the rows.
        if (isDisplayed == active || listView == null) {
            return;
        }
        isDisplayed = active;

        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            if (view != null && view instanceof BaseRankDetailItemView) {
                if (isDisplayed) {
                    ((BaseRankDetailItemView) view).refreshLevelIcon();
                } else {
                    ((BaseRankDetailItemView) view).showLevelIcon();
                }
            }
        }
    }

    /**
     * Only BaseRankDetailItemView rows are changed; any other view, such as a header, is ignored.
     */
    private void recycleItemView(View view) {
        if (view != null && view instanceof BaseRankDetailItemView) {
            ((BaseRankDetailItemView) view).hideLevelIcon();
        }
    }


    /**
     * The activity's resources, or the application's when the fragment is detached (Fragment's
     * own getResources is final).
     */
    public Resources getSafeResources() {
        Resources resources = null;
        if(getActivity() != null){
            resources = getActivity().getResources();
        }
        // When there is no activity, or it gives no resources, the application context's resources
        // are returned instead.
        if(resources == null){
            resources = KGCommonApplication.getContext().getResources();
        }
        return resources;
    }
}

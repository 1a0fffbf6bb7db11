/*
 * Shows a paged, pull-to-refresh list of live rooms, two per row, and leaves the request source,
 * header, empty view, page name and no-data handling to subclasses. Server replies and internal
 * timers arrive as messages on ListHandler. It turns RoomInfo lists into Room objects with unique
 * room ids in mRoomList, advances currentPage by pages of 50 rooms, and pushes the result to
 * LiveListAdapter, which LiveHallAdapter wraps. mRoomList is read and changed by the handler, the
 * click listener, the song-name helper's room-id callback and the adapters. Lifecycle calls start
 * and stop song-name polling and exposure reporting, and a delayed message shows a tip asking the
 * user to refresh.
 */
package com.zaltatro.fanxing.livehall;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltatro.common.utils.CollectionUtil;
import com.zaltatro.common.utils.ListViewUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.allinone.watch.liveroominone.LiveRoomListHelper;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.base.stream.GetBatchStreamEvent;
import com.zaltatro.fanxing.livehall.adapter.ChoiceMode;
import com.zaltatro.fanxing.livehall.adapter.LiveHallAdapter;
import com.zaltatro.fanxing.livehall.adapter.LiveItemBinder;
import com.zaltatro.fanxing.livehall.adapter.LiveListAdapter;
import com.zaltatro.fanxing.livehall.logic.HallRequestProxy;
import com.zaltatro.fanxing.livehall.logic.datahelper.LiveSongNameHelper;
import com.zaltatro.fanxing.livehall.logic.datahelper.SongNameHelper;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.allinone.watch.category.entity.ISong;
import com.zaltatro.fanxing.pro.imp.SGetSongName;
import com.zaltatro.fanxing.pro.imp.SHistoryList;
import com.zaltatro.fanxing.pro.imp.SRoomAboutMeList;
import com.zaltatro.fanxing.pro.imp.classify.PiazzaList;
import com.zaltatro.fanxing.pro.imp.classify.Room;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;
import com.zaltatro.fanxing.pro.imp.classify.SGroupRoomList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomAreaList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomLevelList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomNearbyList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomStyleList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomTypeList;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;
import com.zaltatro.fanxing.statistics.StatisticsEvents;
import com.zaltatro.fanxing.ums.exposure.ExposureReporter;
import com.zaltatro.fanxing.util.CacheHelper;
import com.zaltatro.fanxing.util.ErrorToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListHandler fills the list only for the message codes in its switch, so a subclass's request
 * proxy has to deliver its results under those codes, through getHandler().
 */
public abstract class BaseListFragment extends DelegateFragment {
    private static final String TAG = BaseListFragment.class.getSimpleName();
    /**
     * Time in ms of the last room entered; clicks within 2000 ms after it are ignored.
     */
    protected long clickTime = 0;
    protected PullToRefreshListView mLiveListView;
    protected LiveListAdapter mLiveListAdapter;
    protected LiveHallAdapter<LiveListAdapter> mLiveHallAdapter;
    private HallRequestProxy mRequestProxy;
    /**
     * Next page number to request, starting at 1; every refresh resets it to 1, and each reply
     * that leaves hasMorePage true raises it by one.
     */
    private int currentPage = 1;
    /**
     * Gates pull-up loading: when false, onPullUpToRefresh shows a toast instead of sending
     * message 22.
     */
    protected boolean hasMorePage = true;
    /**
     * Asks for song names for the room ids from getLiveRoomRoomIdList and reports back on
     * mListHandler; scrolling, lifecycle and list replies start and stop it.
     */
    protected LiveSongNameHelper mSongHelper;
    private Handler mUpdateSongNameHandler = new Handler();
    /**
     * Every room loaded so far across pages, unique by room id; the adapter first receives this
     * very list, and updateAdapter sorts it in place.
     */
    protected List<Room> mRoomList = new ArrayList<Room>();
    /**
     * Decides whether the next reply clears mRoomList first; the pull-up listener sets it to 1 and
     * refreshingData sets it back to 0.
     */
    protected int loadType = 0;// 0：刷新，1：加载更多
    public boolean isLiveHall = false;
    /**
     * Elapsed-realtime mark set in onResume for the live hall; onPause reports the time since it,
     * and the starting -1 keeps a report from being sent before the first resume.
     */
    public long start = -1;
    /**
     * Set when the update tip is clicked so the next reply scrolls the list back to the top; each
     * reply clears it.
     */
    public boolean isClickRefreshView = false;
    /**
     * Its rooms that are not already in mRoomList and not at status 0 are added to the ids asked
     * for song names.
     */
    protected List<Room> followRoomList = new ArrayList<>();//正在直播也在关注的人

    boolean isSinger = false;

    /**
     * Set to false by the append methods when a room has status 1, and back to true by
     * refreshingData for the new list.
     */
    protected boolean isAllNoLive = true;//当前列表是否没有主播在直播

    boolean isRefreshSongName = false;//是否应该刷新当前的节目单

    protected View followGuideView;

    protected boolean isNewVoice = false;

    /**
     * Compared in updateAdapter: for the one literal tested there, the list keeps server order
     * instead of being sorted by status.
     */
    protected String mClassifyType = "";
    private View mFirstLoadingView;
    private View mTopShadow;
    /**
     * Created in initDatas; every network reply and timer below goes through it.
     */
    private ListHandler mListHandler;

    /**
     * Page titles mapped to the numeric ids sent with the update-tip events.
     */
    HashMap<String, Integer> titleCodeMap = new HashMap<String, Integer>() {
        {
            put("演艺直播", 1);
            put("好声音", 2);
            put("女神男神", 3);
            put("新声驾到", 4);
            put("才艺秀", 5);
            put("心情吟唱", 6);
            put("人气艺人", 7);
            put("新星", 8);
            put("红星", 9);
            put("巨星", 10);
            put("超星", 11);
            put("K歌达人", 12);
            put("情感聊吧", 13);
            put("劲爆MC", 14);
            put("青春偶像", 15);
            put("幽默搞笑", 16);
            put("电台NJ", 17);
            put("天籁之音", 18);
            put("乐器达人", 19);
        }
    };

    /**
     * Looks the title up in titleCodeMap, e.g. 巨星 gives 10; any other title, null included, gives
     * 20.
     */
    public int getPageIdByTitle(String title) {
        if (titleCodeMap.containsKey(title)) {
            return titleCodeMap.get(title);
        } else {
            return 20; //未知页面
        }

    }

    private AbsListView.OnScrollListener onHallListScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Image loading pauses only while flinging. Exposure of visible rows is reported and
            // song-name polling runs only once the list is idle, so touch scrolling and flinging
            // stop the helper.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                Glide.with(BaseListFragment.this).pauseRequests();
            } else {
                Glide.with(BaseListFragment.this).resumeRequests();
            }
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLiveListAdapter != null &&
                    mLiveListView != null) {
                ExposureReporter.reportVisibleItems(
                        mLiveListAdapter.getVisibleItems((ListView) mLiveListView.getRefreshableView()),
                        getPageName());
                if (mSongHelper != null) {
                    mSongHelper.start();
                }
            } else {
                if (mSongHelper != null) {
                    mSongHelper.stop();
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private PullToRefreshBase.OnLastItemVisibleListener onLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            mLiveListView.footerRefreshView();
        }
    };


    /**
     * 直播有更新的提示，点击刷新数据
     */
    private View liveRefreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews finds mLiveListView, initEvents attaches listeners to it, and
        // initDatas creates mListHandler and the adapters that later callbacks rely on.
        initViews(view);
        initEvents();
        initDatas();

        // The optional event id is reported each time a room is entered from this list.
        if (getArguments() != null) {
            enterRoomEventId = getStringFromBundle(getArguments(), "EXTRA_ENTER_ROOM_EVENT_ID", "");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only an empty list triggers the first load, 300 ms later through message 23; any pending
        // one is dropped first so a single load is queued.
        if (mRoomList.size() == 0) {
            mListHandler.removeMessages(23);
            mListHandler.sendEmptyMessageDelayed(23,
                    300);
        }
        // Wires the update tip and schedules its first appearance in 60 seconds.
        liveRefreshView();
        AppLog.verbose(TAG, "onActivityCreated");
    }

    private boolean isResumed;

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Ends any refresh indicator so a resumed list does not show a spinner from before.
        mLiveListView.onRefreshComplete();

        if (mSongHelper != null) {
            mSongHelper.start();
        }
        // Stay time is measured only for the live hall; start is the elapsed-realtime mark that
        // onPause subtracts.
        if (isLiveHall) {
            EventReporter.onPageResume(getActivity());
            start = Long.valueOf(SystemClock.elapsedRealtime());
        }
        AppLog.verbose(TAG, "onResume..");
        liveRefreshView.getVisibility();
        // isResumed is now true, so the page counts as visible if the user-visible hint is also
        // set.
        refreshPageVisibility();


    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (mSongHelper != null) {
            mSongHelper.stop();
        }
        // start > 0 skips the report until onResume has set a mark.
        if (isLiveHall && start > 0) {
            EventReporter.reportStayTime(StatisticsEvents.LIVE_HALL_STAY_TIME, SystemClock.elapsedRealtime() - start, null);
        }
        refreshPageVisibility();
    }

    private boolean isUserVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change without a resume or pause, so it also re-checks visibility.
        isUserVisible = isVisibleToUser;
        refreshPageVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending first-load and update-tip messages are removed so they do not run after destroy;
        // release frees the song helper.
        if (mListHandler != null) {
            mListHandler.removeMessages(28);
            mListHandler.removeMessages(23);
        }
        if (mSongHelper != null) {
            mSongHelper.release();
        }

    }

    /**
     * 处理页面可见性的变化
     */
    private void refreshPageVisibility() {
        // The page counts as shown only when it is both user-visible and resumed; any other
        // combination ends the exposure session for getPageName().
        if (isUserVisible && isResumed) {
            onBecomeVisible();
        } else {
            ExposureReporter.endPage(getPageName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exposure also ends here since the view and its rows are gone.
        ExposureReporter.endPage(getPageName());
    }

    private String enterRoomEventId = "";

    /**
     * Hook called when the page becomes visible and after each refresh reply (loadType 0); empty
     * here.
     */
    protected void onBecomeVisible() {

    }

    protected Handler getHandler() {
        // Subclasses and their request proxies post results to this handler.
        return mListHandler;
    }

    private void initViews(View v) {
        mLiveListView = (PullToRefreshListView) v.findViewById(R.id.live_list_view);
        mFirstLoadingView = v.findViewById(R.id.first_loading_view);
        // An empty label leaves no last-updated text in the pull header.
        mLiveListView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        setListView((AbsListView) mLiveListView.getRefreshableView());

        mTopShadow = v.findViewById(R.id.top_shadow);
        liveRefreshView = v.findViewById(R.id.live_refresh_view);
        followGuideView = v.findViewById(R.id.follow_guide_view);


    }


    /**
     * May return null for no header; initDatas adds it before the adapter is set.
     */
    protected abstract View getHeaderView();

    /**
     * May return null; otherwise the list shows it while it has no rows.
     */
    protected abstract View getEmptyView();

    /**
     * Called once in initEvents; null leaves the fragment without requests.
     */
    protected abstract HallRequestProxy getSubRequestProxy();

    /**
     * Receives every message ListHandler takes, after the base switch, plus a 10109 message
     * carrying the clicked Room.
     */
    protected abstract void handleSubMessage(Message msg);

    private void initEvents() {
        mRequestProxy = getSubRequestProxy();
        mLiveListView.setOnRefreshListener(mLiveHallRefreshListener);
        mLiveListView.setOnScrollListener(onHallListScrollListener);
        mLiveListView.setOnLastItemVisibleListener(onLastItemVisibleListener);
    }

    private void initDatas() {
        // The handler must exist before the song helper, which reports to it.
        mListHandler = new ListHandler();
        // The room ids the helper asks about come from getLiveRoomRoomIdList at call time, so they
        // follow mRoomList as it changes.
        mSongHelper = new LiveSongNameHelper(
                getActivity(), mListHandler, new SongNameHelper.RoomIdProvider() {

            @Override
            public List<Integer> getRoomIds() {
                return getLiveRoomRoomIdList();
            }
        }, 3009
        );
        View headerView = getHeaderView();
        View emptyView = getEmptyView();
        // The header goes in before setAdapter below; older ListView versions reject addHeaderView
        // once an adapter is set.
        if (headerView != null) {
            ((ListView) mLiveListView.getRefreshableView()).addHeaderView(headerView);
        }
        if (emptyView != null) {
            mLiveListView.setEmptyView(emptyView);
        }
        ViewCompat.setOverScrollMode(mLiveListView.getRefreshableView(), ViewCompat.OVER_SCROLL_NEVER);
        // The adapter starts with a reference to mRoomList; updateAdapter later gives it either
        // that list or a filtered copy.
        mLiveListAdapter = new LiveListAdapter(
                getActivity(), mRoomList);
        mLiveHallAdapter = new LiveHallAdapter<>(getActivity(), mLiveListAdapter);
        // Each list row holds two rooms. The click position the binder gives back is an index into
        // the rooms the adapter shows.
        mLiveHallAdapter.setColumnCount(2);
        mLiveHallAdapter.setOnItemClickListener(onLiveItemClickListener);
        mLiveListView.setAdapter(mLiveHallAdapter);
        ListViewUtil.configure((ListView) mLiveListView.getRefreshableView());


        mLiveListAdapter.setPageName(getPageName());
    }


    /**
     * 请求网络，获取数据
     */
    private void requestHallDataHandler() {
        // Shows the refresh indicator and asks for currentPage, which appendRoomInfos already
        // advanced after the last reply.
        mLiveListView.setRefreshing(true);
        if (mRequestProxy != null) {
            mRequestProxy.requestPage(currentPage);
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> mLiveHallRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            AppLog.verbose(TAG, "onPullDownToRefresh MSG_REFRESH_DATA");
            onPullDownRefresh(refreshView);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // loadType 1 keeps the next reply from clearing mRoomList, so its rooms are appended.
            loadType = 1;
            // Without more pages the indicator is closed at once, since no reply will come to
            // close it.
            if (hasMorePage) {
                mListHandler.sendEmptyMessage(22);
            } else {
                ToastUtil.makeText(getActivity(), "没有更多数据了。。。", 0).show();
                mLiveListView.onRefreshComplete();
            }

        }

    };

    protected void onPullDownRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without a network it only closes the indicator; otherwise it runs a full refresh.
        // Subclasses may override.
        if (!ErrorToastUtil.isNetworkAvailable(getActivity())) {
            mLiveListView.onRefreshComplete();
            return;
        }
        refreshingData();
    }


    private LiveItemBinder.OnItemClickListener onLiveItemClickListener = new LiveItemBinder.OnItemClickListener() {
        @Override
        public void onItemClick(int clickType, int position) {
            AppLog.debug("Marvik", "Click");
            // position is first checked against the full list; in filter mode the shown list can
            // be shorter, so it is checked again below.
            if (mRoomList == null || position >= mRoomList.size() || position < 0) {
                return;
            }
            if (!ErrorToastUtil.isNetworkAvailable(getActivity())) {
                return;
            }
            // In multiple-choice mode a click only toggles selection and opens no room.
            if (mLiveListAdapter.getChoiceMode() == ChoiceMode.CHOICE_MULTIPLE) {
                mLiveListAdapter.toggleItem(position);
                return;
            }
            // A room entered less than 2000 ms ago blocks further clicks, such as double taps.
            if (System.currentTimeMillis() - clickTime <= 2000) {
                return;
            }
            List<Room> shownList = getShownRoomList();
            if (position >= shownList.size()) {
                return;
            }
            Room item = shownList.get(position);
            int roomId = item.getRoomId();
            // A room id of 0 is not entered.
            if (roomId == 0) {
                return;
            }

            // Status 0 with isLivingMobile opens the user info page on tab 2 instead of a room.
            if (item.getStatus() == 0 && item.isLivingMobile()) {
                //检查是否是正在手机直播的
                gotoUserInfo(getActivity(), item.getUserid());
                return;
            }
            // The red-packet click is reported with page name, user id and room id before
            // entering.
            if (mLiveListAdapter != null && mLiveListAdapter.hasRedPacket(item.getRoomId())) {
                Map<String, String> params = new HashMap<>();
                params.put("p1", getPageName());
                params.put("aid", String.valueOf(item.getUserid()));
                params.put("rid", String.valueOf(item.getRoomId()));
                EventReporter.reportEventWithMap(getActivity(), "fx_hongbao_room_click", "1", null, params);
            }

            // The room switcher gets the whole mRoomList, with the clicked room as current and no
            // further pages, even when the shown list is filtered.
            ILiveRoomListEntity roomList = LiveRoomListHelper.createEntity();
            roomList.setLiveRoomLists(LiveRoomListHelper.toLiveRoomList(mRoomList, roomId));
            roomList.setCurrentPositionRoom(roomId);
            roomList.setHasNextPage(false);
            // 根据页面类型设置tabType
            Source source = Source.KAN_CLASS;
            // The tab type is written onto Source.KAN_CLASS itself, which setSource also gets
            // below. Type ids 2, 3, 8, 9 and 102 map to tab types 3, 5, 2, 4 and 26; any other id,
            // or a missing one read as 0, leaves -1.
            source.setTabType(-1);
            int argsId = getArguments().getInt("EXTRA_TYPE_ID");
            switch (argsId) {
                case 2:
                    source.setTabType(3);
                    break;
                case 3:
                    source.setTabType(5);
                    break;
                case 8:
                    source.setTabType(2);
                    break;
                case 9:
                    source.setTabType(4);
                    break;
                case 102:
                    source.setTabType(26);
                    break;

            }
            RoomEnterHelper.create().setRoomType(LiveRoomType.from(item.getStatus())).setKugouId(item.kugouId).setRoomId(item.getRoomId()).setSongName(item.getSongName()).setImagePath(item.getImgPath()).setRoomListEntity(roomList).setSource(Source.KAN_CLASS).enter(getActivity());
            // The event id from the arguments is reported only when one was given.
            if (!TextUtils.isEmpty(enterRoomEventId)) {
                EventReporter.reportEvent(getActivity(), enterRoomEventId);
            }

            // The debounce window starts only after a room was actually entered; the early returns
            // above leave clickTime as it was.
            clickTime = System.currentTimeMillis();

            // Message 10109 goes straight to the subclass hook, not through the handler.
            Message message = Message.obtain();
            message.what = 10109;
            message.obj = item;
            handleSubMessage(message);


            // Live hall clicks are bucketed in threes, e.g. position 4 reports the 4-6 event;
            // positions from 18 up report nothing.
            if (isLiveHall) {
                String eventId = "";
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        eventId = StatisticsEvents.HALL_CLICK_POSITION_1_3;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        eventId = StatisticsEvents.HALL_CLICK_POSITION_4_6;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        eventId = StatisticsEvents.HALL_CLICK_POSITION_7_9;
                        break;
                    case 9:
                    case 10:
                    case 11:
                        eventId = StatisticsEvents.HALL_CLICK_POSITION_10_12;
                        break;
                    case 12:
                    case 13:
                    case 14:
                        eventId = StatisticsEvents.HALL_CLICK_POSITION_13_15;
                        break;
                    case 15:
                    case 16:
                    case 17:
                        eventId = StatisticsEvents.HALL_CLICK_POSITION_16_18;
                        break;
                }
                if (!TextUtils.isEmpty(eventId)) {
                    EventReporter.reportEvent(getActivity(), eventId);
                }
            }
        }
    };


    /**
     * Runs on the thread that created it in initDatas, so replies and timers are handled one at a
     * time against the fragment's state.
     */
    class ListHandler
            extends Handler {
        @Override
        public void handleMessage(Message msg) {
            BaseListFragment fragment = BaseListFragment.this;
            // fragment is the enclosing instance; the isAdded check drops replies that arrive
            // after the fragment was detached.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            // Any message, success or failure, hides the first-load placeholder.
            hideFirstLoadingView();
            switch (msg.what) {
                case 307: {
                    AppLog.debug("Marvik", "CLASSIFY_NEARBY_SUCCESS");
                    SRoomNearbyList sdata = (SRoomNearbyList) msg.obj;
                    if (sdata != null) {
                        // This reply carries its own hasNextPage; a value of 1 forces more pages.
                        appendRoomInfos(sdata.getRoomInfoList(), fragment, sdata.hasNextPage);
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 262: {
                    AppLog.debug("Marvik", "CLASSIFY_LEVEL_REQUEST_SUCCESS");
                    AppLog.verbose(TAG, String.valueOf(msg.obj));
                    SRoomLevelList sdata = (SRoomLevelList) msg.obj;
                    if (sdata != null) {
                        // Passing 0 lets shouldHaveMorePage decide from the size of the page.
                        appendRoomInfos(sdata.getRoomInfoList(), fragment, 0);
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 16: {
                    SRoomTypeList sdata = (SRoomTypeList) msg.obj;
                    if (sdata != null) {
                        appendRoomInfos(sdata.getRoomInfoList(), fragment, 0);
                    } else {
                        showNeedRefershView();
                    }
                    if (sdata != null && sdata.getRoomInfoCount() > 0) {
                        AppLog.debug("Marvik", "直播页加载成功MSG_LIST_REFERSH_SUCCESS");
                    } else {
                        AppLog.debug("Marvik", "直播页加载失败MSG_LIST_REFERSH_FAIL in else");
                    }

                    break;
                }
                case 24: {
                    SRoomTypeList sdata = (SRoomTypeList) msg.obj;
                    if (sdata != null) {
                        appendRoomInfos(sdata.getRoomInfoList(), fragment, 0);
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 278: {
                    SRoomTypeList sdata = (SRoomTypeList) msg.obj;
                    if (sdata != null) {
                        // Sets isRefreshSongName so appendRoomInfosRefresh restarts song-name
                        // polling; the adapter is put in selected mode.
                        BaseListFragment.this.isRefreshSongName = true;
                        appendRoomInfosRefresh(sdata.getRoomInfoList(), fragment, true);
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 65537: {
                    AppLog.debug("Marvik", "MSG_LIST_ABOUTME_REQUEST_SUCCESS");
                    // This reply may hold the about-me list or the history list; history passes
                    // its own next-page flag, and any other type counts as no data.
                    if (msg.obj != null) {
                        Object listData = msg.obj;
                        if (listData instanceof SRoomAboutMeList) {
                            SRoomAboutMeList sdata = (SRoomAboutMeList) listData;
                            appendRoomInfos(sdata.getRoomInfoList(), fragment, 0);
                        } else if (listData instanceof SHistoryList) {
                            SHistoryList sdata = (SHistoryList) listData;
                            appendRoomInfos(sdata.getList(), fragment, sdata.isHasNext() ? 1 : 0);
                        } else {
                            showNeedRefershView();
                        }
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 260: {
                    SGroupRoomList sdata = (SGroupRoomList) msg.obj;
                    if (sdata != null) {
                        appendRoomInfos(sdata.getRoomInfoList(), fragment, 0);
                    } else {
                        showNeedRefershView();
                    }
                    if (sdata != null && sdata.getRoomInfoCount() > 0) {
                        AppLog.debug("Marvik", "直播页加载成功:CLASSIFY_CHOICE_REQUEST_SUCCESS");
                    } else {
                        AppLog.debug("Marvik", "直播页加载失败:CLASSIFY_CHOICE_REQUEST_FAIL in else");
                    }
                    break;
                }
                // All these failure codes close the indicator and fall back to the subclass's
                // no-data handling.
                case 25:
                case 261:
                case 263:
                case 265:
                case 273:
                case 279:
                case 305:
                case 309:
                case 65538: {
                    AppLog.debug("Marvik", "直播页加载失败CLASSIFY_CHOICE_REQUEST_FAIL");
                    fragment.mLiveListView.onRefreshComplete();
                    showNeedRefershView();
                    break;
                }
                case 264: {
                    AppLog.debug("Marvik", "CLASSIFY_STYLE_REQUEST_SUCCESS");
                    SRoomStyleList sdata = (SRoomStyleList) msg.obj;
                    if (sdata != null) {
                        appendRoomInfos(sdata.getRoomInfoList(), fragment, 0);
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 272: {
                    AppLog.debug("Marvik", "CLASSIFY_AREA_REQUEST_SUCCESS");
                    SRoomAreaList sdata = (SRoomAreaList) msg.obj;
                    if (sdata != null) {
                        appendRoomInfos(sdata.getRoomInfoList(), fragment, 0);
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 276: {
                    // Objects that are not SRoomTypeList, null included, are skipped without any
                    // no-data call.
                    if (!(msg.obj instanceof SRoomTypeList)) {
                        break;
                    }
                    SRoomTypeList sroomTypeList = (SRoomTypeList) msg.obj;
                    if (sroomTypeList != null) {
                        appendRoomInfos(sroomTypeList.getRoomInfoList(), fragment, 0);
                    } else {
                        showNeedRefershView();
                    }
                    if (sroomTypeList.getRoomInfoCount() > 0) {
                        AppLog.debug("Marvik", "地区分类全部页加载成功:CLASSIFY_AREA_ALL_REQUEST_SUCCESS");
                    } else {
                        AppLog.debug("Marvik", "地区分类全部页加载失败:CLASSIFY_AREA_ALL_REQUEST_FAIL in else");
                    }
                    break;
                }
                case 304: {
                    PiazzaList sdata = (PiazzaList) msg.obj;
                    if (sdata != null) {
                        // Same path as 278, but the adapter's selected mode is turned off.
                        isRefreshSongName = true;
                        appendRoomInfosRefresh(sdata.getRoomInfoList(), fragment, false);
                    } else {
                        showNeedRefershView();
                    }
                    break;
                }
                case 277:
                    AppLog.debug("Marvik", "地区分类全部加载失败CLASSIFY_AREA_ALL_REQUEST_FAIL");
                    fragment.mLiveListView.onRefreshComplete();
                    showNeedRefershView();
                    break;

                // 23 is the delayed first load from onActivityCreated; 22 below is load-more from
                // the pull-up listener.
                case 23: {
                    AppLog.debug("Marvik", "MSG_REFRESH_DATA");
                    refreshingData();
                    break;
                }
                case 22: {
                    AppLog.debug("Marvik", "MSG_REQUEST_MORE_DATA");
                    requestHallDataHandler();
                    break;
                }
                case 17: {
                    AppLog.debug("Marvik", "直播页加载失败MSG_LIST_REFERSH_FAIL");

                    fragment.mLiveListView.onRefreshComplete();
                    showNeedRefershView();
                    break;
                }
                case 26: {
                    // Service maintenance: with rows already shown only a toast appears; an empty
                    // list lets the subclass show its own state.
                    if (fragment.mLiveListView != null && fragment.mLiveListView.isRefreshing()) {
                        fragment.mLiveListView.onRefreshComplete();
                    }
                    if (fragment.mLiveHallAdapter != null && !fragment.mLiveHallAdapter.isEmpty()) {
                        ErrorToastUtil.showServiceMaintain(mActivity);
                    } else {
                        onServiceMaintain();
                    }
                    break;
                }
                case 18: {
                    AppLog.debug("Marvik", "MSG_SONG_NAME_SUCCESS:直播页听歌识曲获取成功");
                    // Song names are applied to rooms already listed; rooms from later pages get
                    // names only on a later reply.
                    applySongNames(msg, fragment);
                    break;
                }

                case 19: {
                    AppLog.debug("Marvik", "MSG_SONG_NAME_FAIL:直播页听歌识曲获取失败");
                    fragment.mLiveListView.onRefreshComplete();
                    showNeedRefershView();
                    break;
                }

                case 27: {
                    // 27 comes from a click on the update tip: hide it, show the indicator and
                    // refresh.
                    liveRefreshView.setVisibility(View.GONE);
                    mLiveListView.onRefreshing();
                    refreshingData();
                    break;
                }
                case 28: {
                    // 28 is the timer from refreshingData or liveRefreshView; the tip appears only
                    // when there are rooms, and showing it resets isClickRefreshView.
                    if (mRoomList == null || mRoomList.isEmpty()) {
                        liveRefreshView.setVisibility(View.GONE);
                        break;
                    }
                    liveRefreshView.setVisibility(View.VISIBLE);
                    isClickRefreshView = false;
                    AppLog.debug("Marvik", "弹出”直播有更新，请点击刷新”");

                    EventReporter.reportEventWithParam(mActivity, "fx_show_newlivetips",
                            "" + getPageIdByTitle(getPageTitle()));
                    break;
                }
                default:
                    break;
            }
            // Subclasses see every message, including the ones handled above.
            handleSubMessage(msg);
        }

        /**
         * 将房间信息转换后加到mRoomList
         *
         * @param roomInfos
         * @param fragment
         * @param hasNextPage 为1时表示还有下一页
         */

        private void appendRoomInfos(List<RoomInfo> roomInfos, BaseListFragment fragment, int hasNextPage) {
            // The indicator is closed first, whatever the result.
            fragment.mLiveListView.onRefreshComplete();
            // null counts as a failed load; an empty list ends paging but keeps the rooms already
            // loaded.
            if (roomInfos == null) {
                showNeedRefershView();
                fragment.onNoData();
            } else if (roomInfos.size() == 0) {
                fragment.hasMorePage = false;
                fragment.onNoData();
            } else {
                // A refresh (loadType 0) replaces the list; a load-more appends.
                if (fragment.loadType == 0) {
                    fragment.mRoomList.clear();
                }
                // isFirst is true after a refresh clear, or when load-more starts from an empty
                // list; only then are streams prefetched.
                boolean isFirst = mRoomList.size() == 0;
                List<Integer> mInfoList = new ArrayList<>();

                // A server flag of 1 wins; otherwise shouldHaveMorePage decides, e.g. 50 rooms
                // give true and 49 give false.
                fragment.hasMorePage = hasNextPage == 1 ?
                        true : shouldHaveMorePage(fragment, roomInfos);
                AppLog.debug(TAG, "fragment.hasMorePage=" + fragment.hasMorePage
                        + ",-hasMorePage=" + fragment.hasMorePage);
                for (RoomInfo info : roomInfos) {
                    if (info == null) {
                        continue;
                    }
                    // Uses the photo path as the loading background and falls back to the image
                    // path when it is empty or null.
                    String loadingBackGround = TextUtils.isEmpty(info.getPhotoPath()) ? info.getImgPath() : info.getPhotoPath();
                    Room room = new Room(
                            info.getStatus(),
                            info.getUserId(),
                            info.kugouId,
                            info.getRoomId(),
                            info.getViewerNum(),
                            loadingBackGround,
                            info.getNickName(),
                            info.getSongName(),
                            info.getIsHasSubscribe(),
                            info.getIsInterviewRoom() == 1,
                            info.getStarLevel(),
                            info.getRichLevel(),
                            info.getCityId(),
                            info.getCityName(),
                            info.getCompany(),
                            info.getIsOriginal(), info.getLastOnlineTime(), info.activityPic, info.getDistance(),
                            info.isSinger, info.liveRecent, info.isOfficialSinger, info.singerExt, info.repreSong,
                            info.guideFlowRedPacket, info.guideFlowRedPacketV2);

                    if (info.getStatus() == 1) {
                        isAllNoLive = false;//有主播在播
                    }

                    room.setTags(info.tags);
                    room.setLabel(info.label);
                    // Rooms whose id is already listed are dropped, so a room that shifts between
                    // pages shows once; the check scans the whole list for each room.
                    if (!isRoomIdListed(fragment, room.getRoomId())) {
                        fragment.mRoomList.add(room);
                    }
                }
                // At most the first 6 rooms are checked, and those with status 1 go out in one
                // GetBatchStreamEvent; if none is live, no event is posted.
                if (isFirst && mRoomList.size() != 0) {
                    int len = mRoomList.size() > 6 ? 6 : mRoomList.size();//前6个房间中直播中的批量请求流
                    for (int i = 0; i < len; i++) {
                        Room room = mRoomList.get(i);
                        if (room != null && room.getStatus() == 1) {
                            mInfoList.add(room.getRoomId());
                        }
                    }
                    if (mInfoList.size() != 0)
                        EventBus.getDefault().post(new GetBatchStreamEvent(mInfoList));
                }
                // With more pages, currentPage moves to the page to request next and pull-up is
                // enabled; otherwise only pull-down remains.
                if (fragment.hasMorePage) {
                    fragment.currentPage += 1;
                    fragment.mLiveListView.setMode(PullToRefreshBase.Mode.BOTH);
                    fragment.onHandleMoreData(true);
                } else {
                    fragment.mLiveListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    fragment.onHandleMoreData(false);
                }
            }
            // The adapter update runs on every path, null and empty replies included.
            fragment.updateAdapter();
            AppLog.verbose(TAG,
                    "isRefreshSongName:" + isRefreshSongName + ";currentPage:"
                            + fragment.currentPage);
            // Song-name polling restarts when isRefreshSongName was set by message 278 or 304, or
            // when currentPage is not positive.
            if ((fragment.currentPage <= 0 || isRefreshSongName)
                    && mSongHelper != null) {
                mSongHelper.start();
            }

            // A refresh started from the update tip scrolls back to the top, and the flag is
            // cleared either way.
            if (isClickRefreshView) {//点击了”直播有更新，请点击刷新“
                ListView listView = (ListView) fragment.mLiveListView.getRefreshableView();
                listView.smoothScrollToPosition(0);
            }
            isClickRefreshView = false;
            // After a refresh the page is treated as shown again so subclasses can report it
            // again.
            if (loadType == 0) {
                onBecomeVisible();
            }
        }


        /**
         * 将房间信息转换后加到mRoomList，列表为空时清空mRoomList
         *
         * @param roomInfos
         * @param fragment
         * @param isSelected 传给列表适配器
         */

        private void appendRoomInfosRefresh(List<RoomInfo> roomInfos, BaseListFragment fragment, boolean isSelected) {
            // Differs from appendRoomInfos in three ways: an empty reply clears mRoomList,
            // hasMorePage comes only from shouldHaveMorePage, and the adapter's selected mode is
            // set from isSelected.
            fragment.mLiveListView.onRefreshComplete();
            if (roomInfos == null) {
                showNeedRefershView();
                fragment.onNoData();
            } else if (roomInfos.size() == 0) {
                // An empty reply wipes the list here, unlike appendRoomInfos, and leaves
                // hasMorePage unchanged.
                mRoomList.clear();
                fragment.onNoData();
            } else {
                if (fragment.loadType == 0) {
                    fragment.mRoomList.clear();
                }
                boolean isFirst = mRoomList.size() == 0;
                List<Integer> mInfoList = new ArrayList<>();

                // Any server next-page flag is ignored here; only the size and status rule in
                // shouldHaveMorePage counts.
                fragment.hasMorePage = shouldHaveMorePage(fragment, roomInfos);
                AppLog.debug(TAG, "hasMorePage=" + fragment.hasMorePage);
                for (RoomInfo info : roomInfos) {
                    if (info == null) {
                        continue;
                    }
                    String loadingBackGround = TextUtils.isEmpty(info.getPhotoPath()) ? info.getImgPath() : info.getPhotoPath();
                    Room room = new Room(
                            info.getStatus(),
                            info.getUserId(),
                            info.kugouId,
                            info.getRoomId(),
                            info.getViewerNum(),
                            loadingBackGround,
                            info.getNickName(),
                            info.getSongName(),
                            info.getIsHasSubscribe(),
                            info.getIsInterviewRoom() == 1,
                            info.getStarLevel(),
                            info.getRichLevel(),
                            info.getCityId(),
                            info.getCityName(),
                            info.getCompany(),
                            info.getIsOriginal(), info.getLastOnlineTime(), info.activityPic, info.getDistance(),
                            info.isSinger, info.liveRecent, info.isOfficialSinger, info.singerExt, info.repreSong,
                            info.guideFlowRedPacket, info.guideFlowRedPacketV2);

                    if (info.getStatus() == 1) {
                        isAllNoLive = false;//有主播在播
                    }

                    room.setTags(info.tags);
                    room.setLabel(info.label);
                    if (!isRoomIdListed(fragment, room.getRoomId())) {
                        fragment.mRoomList.add(room);
                    }
                }
                // Same stream prefetch rule as appendRoomInfos: live rooms among the first 6 only.
                if (isFirst && mRoomList.size() != 0) {
                    int len = mRoomList.size() > 6 ? 6 : mRoomList.size();//前6个房间中直播中的批量请求流
                    for (int i = 0; i < len; i++) {
                        Room room = mRoomList.get(i);
                        if (room != null && room.getStatus() == 1) {
                            mInfoList.add(room.getRoomId());
                        }
                    }
                    if (mInfoList.size() != 0)
                        EventBus.getDefault().post(new GetBatchStreamEvent(mInfoList));
                }
                if (fragment.hasMorePage) {
                    fragment.currentPage += 1;
                    fragment.mLiveListView.setMode(PullToRefreshBase.Mode.BOTH);
                    fragment.onHandleMoreData(true);
                } else {
                    fragment.mLiveListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    fragment.onHandleMoreData(false);
                }
            }
            // Set before updateAdapter so the redraw uses the new mode.
            mLiveListAdapter.setSelectedMode(isSelected);
            fragment.updateAdapter();
            AppLog.verbose(TAG,
                    "isRefreshSongName:" + isRefreshSongName + ";currentPage:"
                            + fragment.currentPage);
            if ((fragment.currentPage <= 0 || isRefreshSongName)
                    && mSongHelper != null) {
                mSongHelper.start();
            }
            if (isClickRefreshView) {//点击了”直播有更新，请点击刷新“
                ListView listView = (ListView) fragment.mLiveListView.getRefreshableView();
                listView.smoothScrollToPosition(0);
            }
            isClickRefreshView = false;
            if (loadType == 0) {
                onBecomeVisible();
            }
        }

        /**
         * 列表去重
         *
         * @param Fragment
         * @param roomId
         * @return
         */
        private boolean isRoomIdListed(BaseListFragment Fragment, int roomId) {
            // Linear scan by room id over the rooms loaded so far.
            for (Room room : Fragment.mRoomList) {
                if (room.getRoomId() == roomId) {
                    return true;
                }
            }
            return false;
        }

        private boolean shouldHaveMorePage(BaseListFragment fragment, List<RoomInfo> roomInfos) {
            // The page size is 50. In filter mode any room not at status 1 marks the end of the
            // list, e.g. 50 rooms with one offline give false; otherwise fewer than 50 rooms marks
            // the end.
            AppLog.debug(TAG, "isFilterNotLiveItem=" + isFilterNotLiveItem() + "--roomInfoList" + roomInfos.size());
            if (isFilterNotLiveItem()) {
                List<Room> tempList = new ArrayList<>();
                for (RoomInfo info : roomInfos) {
                    if (info.getStatus() != 1) {
                        return false;
                    }
                }
                if (roomInfos.size() < 50) {
                    return false;
                }
            } else if (roomInfos.size() < 50) {
                AppLog.debug(TAG, "isFilterNotLiveItem=" + isFilterNotLiveItem());
                return false;
            }
            return true;
        }

        /**
         * 更新房间的歌曲名
         *
         * @param msg
         * @param fragment
         */

        private void applySongNames(Message msg, BaseListFragment fragment) {
            SGetSongName sdata = (SGetSongName)
                    msg.obj;
            // A reply without songs leaves the current names untouched.
            if (sdata == null || sdata.getSongs() == null) {
                return;
            }
            List songs = sdata.getSongs();
            if (songs == null) {
                return;
            }
            // Every room's song name is cleared before applying, so rooms absent from the reply
            // lose their old song.
            clearSongNames(fragment);

            for (int i = 0; i < songs.size(); i++) {
                try {
                    // Each item is cast inside its own try, so a bad item is logged and the rest
                    // still apply.
                    ISong item = (ISong) songs.get(i);
                    if (item == null)
                        continue;
                    int roomId = item.getRoomId();
                    for (Room room : fragment.mRoomList) {
                        // Only the first room with the id gets the song; room ids in mRoomList are
                        // unique because of isRoomIdListed.
                        if (room.getRoomId() == roomId) {
                            room.setSongName(item);
                            break;
                        }
                    }
                } catch (Exception e) {
                    AppLog.printException(e);
                }
            }
            // updateAdapter2 redraws without resorting or refiltering.
            fragment.updateAdapter2();
        }

        private void clearSongNames(BaseListFragment fragment) {
            for (Room room : fragment.mRoomList) {
                room.clearSongName();
            }
        }
    }


    /**
     * 某些Fragment需要过滤掉 非直播中的item
     *
     * @return
     */
    protected boolean isFilterNotLiveItem() {
        // The base class shows rooms of every status; returning true makes the adapter, click
        // positions and paging use only rooms with status 1.
        return false;
    }

    /**
     * Builds the same filtered list that updateAdapter gives the adapter, so click positions match
     * rows: e.g. statuses [1,0,1] show two rooms, and position 1 is the third room.
     */
    private List<Room> getShownRoomList() {
        if (!isFilterNotLiveItem()) {
            return mRoomList;
        }
        List<Room> tempList = new ArrayList<>();
        for (Room room : mRoomList) {
            if (room.getStatus() == 1) {
                tempList.add(room);
            }
        }
        return tempList;
    }

    private List<Integer> getLiveRoomRoomIdList() {
        List<Integer> hasGotSongRoomIdList = new ArrayList<>();

        CollectionUtil.checkList(mRoomList);
        // Rooms are asked about only when the first room has a positive id; rooms at status 0 are
        // skipped.
        if (mRoomList.size() > 0 && mRoomList.get(0).getRoomId() > 0) {
            for (Room room : mRoomList) {
                if (room.getStatus() != 0) {
                    hasGotSongRoomIdList.add(room.getRoomId());
                }
            }
        }

        CollectionUtil.checkList(followRoomList);
        // Followed rooms not yet in the id list and not at status 0 are added once each.
        for (Room mfollowRoom : followRoomList) {
            if (!hasGotSongRoomIdList.contains(mfollowRoom.getRoomId())
                    && mfollowRoom.getStatus() != 0) {
                hasGotSongRoomIdList.add(mfollowRoom.getRoomId());
            }
        }
        return hasGotSongRoomIdList;

    }

    protected void updateAdapter() {
        try {
            int realCurPageIndex = currentPage - 1;
            // Filter mode gives the adapter a fresh list of status-1 rooms, calls the no-data hook
            // when none remain, and leaves mRoomList unsorted.
            if (isFilterNotLiveItem()) {
                List<Room> tempList = new ArrayList<>();
                for (Room room : mRoomList) {
                    if (room.getStatus() == 1) {
                        tempList.add(room);
                    }
                }
                AppLog.verbose(TAG, "currentPage * mFilterRoomList.size: " + (currentPage - 1) + "-" + tempList.size());
                mLiveListAdapter.setRoomList(tempList);
                if (tempList.size() == 0) {
                    showNeedRefershView();
                }
            } else {
                AppLog.debug(TAG, "hasMorePage=" + hasMorePage + ";" +
                        "mRoomList size=" + mRoomList.size() + ";page * size : " + realCurPageIndex * 50
                        + ";realCurPageIndex=" + realCurPageIndex);
                // A list holding exactly currentPage full pages reopens paging: with hasMorePage
                // false at currentPage 1 and 50 rooms, it moves to page 2 and pull-up returns.
                // With hasMorePage true, 50 rooms after page 1 leave currentPage at 2; 50 is not
                // 100, so nothing changes.
                if (mRoomList.size() == currentPage * 50) {
                    if (!hasMorePage) {
                        currentPage += 1;
                    }
                    hasMorePage = true;
                    mLiveListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                if (!mClassifyType.equals("附近")) {
                    // Sorts mRoomList in place by status, higher first, so live rooms (1) come
                    // before status 0; Collections.sort is stable, so server order holds within
                    // each status.
                    Collections.sort(mRoomList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareStatus((Room) o1, (Room) o2);
                        }

                        public int compareStatus(Room room1, Room room2) {
                            return room2.getStatus() - room1.getStatus();
                        }
                    });
                }

                mLiveListAdapter.setRoomList(mRoomList);
            }

            // Both adapters are notified, since the hall adapter wraps the list adapter and lays
            // out two rooms per row.
            mLiveListAdapter.notifyDataSetChanged();
            mLiveHallAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception while rebuilding is logged rather than passed to the caller.
            AppLog.printException(e);
        }
    }

    /**
     * Refreshes only the song names in the list adapter and redraws the rows; room order and
     * filtering stay as they are.
     */
    public void updateAdapter2() {
        mLiveListAdapter.refreshSongNames();
        mLiveHallAdapter.notifyDataSetChanged();

    }

    protected void refresh() {
        mLiveListView.setRefreshing(false);
    }

    protected void clearAndLoad() {
        // Empties the list and redraws it before calling refresh, so old rooms are not shown
        // meanwhile.
        currentPage = 1;
        mRoomList.clear();
        updateAdapter();
        refresh();
    }

    /**
     * 是否正在刷新数据
     *
     * @return
     */
    protected boolean isListRefreshing() {
        return mLiveListView.isRefreshing();
    }

    private void showNeedRefershView() {

        // Every no-data path above reaches the subclass's onNoData through here.
        onNoData();
    }

    /**
     * 加载无数据时调用，以便子类进行特殊处理
     */
    protected abstract void onNoData();

    /**
     * 子类实现服务出错处理
     */
    protected abstract void onServiceMaintain();

    /**
     * 子类实现 处理加载更多
     *
     * @param hasMoreData
     */
    protected void onHandleMoreData(boolean hasMoreData) {

    }

    public void saveHallDataCache(String cacheKey, Object data) {
        // Null data is skipped; otherwise Gson writes it as JSON, CacheHelper encodes it, and the
        // result is saved under cacheKey.
        if (data != null) {
            Gson gson = new Gson();
            String content = gson.toJson(data);
            AppLog.info(TAG, "保存  缓存key=" + cacheKey + "；缓存数据=" + content);
            CacheHelper.getInstance(mActivity).save(CacheHelper.getInstance(mActivity).encode(content), cacheKey);
        }
    }

    protected void setListRefresh(boolean refresh) {
        refreshingData();
    }


    protected void refreshingData() {
        // Resets paging so the next reply replaces the list from page 1, then asks the proxy to
        // refresh.
        hasMorePage = true;
        loadType = 0;
        currentPage = 1;
        isAllNoLive = true;
        if (mRequestProxy != null) {
            mRequestProxy.refresh();
        }
        if (mListHandler != null) {
            // Restarts the update-tip timer at 5 minutes and drops any earlier one, so one tip
            // message is pending at a time.
            mListHandler.removeMessages(28);
            mListHandler.sendEmptyMessageDelayed(28,
                    300000L);// 5分钟后提示更新
        }
        // Hides any tip shown for the previous data.
        liveRefreshView.setVisibility(View.GONE);

    }

    protected abstract String getPageName();

    public void showFirstLoadingView() {
        if (mFirstLoadingView != null) {
            mFirstLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFirstLoadingView() {
        if (mFirstLoadingView != null) {
            mFirstLoadingView.setVisibility(View.GONE);
        }
    }

    protected String getPageTitle() {
        // null when there is no title delegate; getPageIdByTitle then gives 20.
        return getTitleDelegate() == null ? null : getTitleDelegate().getTitle();
    }

    private static void gotoUserInfo(Context context, long userId) {
        Bundle bundle = new Bundle();
        // Opens the user info page on tab index 2.
        bundle.putInt("KEY_TAB_SELECTED_INDEX", 2);
        UserInfoNavigator.getInstance().openUserInfo(context, userId, bundle);
    }


    /**
     * 设置更新提示的点击刷新，并延时弹出更新提示
     */
    private void liveRefreshView() {
        liveRefreshView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click sets isClickRefreshView so the reply scrolls to the top; message 27
                // then hides the tip and refreshes.
                isClickRefreshView = true;
                mListHandler.sendEmptyMessage(27);
                AppLog.debug("Marvik", "点击了 “直播有更新，请点击刷新”");
                EventReporter.reportEventWithParam(mActivity, "fx_click_show_newlivetips",
                        "" + getPageIdByTitle(getPageTitle()));
            }
        });
        // The first tip shows 60 seconds after this call, unless refreshingData first replaces it
        // with its 5-minute timer.
        mListHandler.sendEmptyMessageDelayed(28,
                60000L);
    }
}

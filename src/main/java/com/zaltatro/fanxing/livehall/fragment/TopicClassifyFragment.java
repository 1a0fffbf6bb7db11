/*
 * Shows the rooms of one topic as a two-column pull-to-refresh grid, loaded page by page from
 * TopicRoomListProtocol and kept fresh by two polling helpers. Rooms live in the shared rooms
 * list, which both the fragment and LiveRoomListAdapter read; GridWrapperAdapter lays them out two
 * per row. A RefreshHandler on the main looper is the meeting point: it triggers the first load,
 * applies song names and PK states in msg.obj, and records exposure. The helpers run only while
 * the page is both user-visible and resumed, and pause while the list scrolls. Tapping a room
 * either opens the anchor's profile or enters the live room with the loaded list attached.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.common.utils.ListViewUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.common.helper.ListStateHelper;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.base.TitleDelegate;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.livehall.adapter.ChoiceMode;
import com.zaltatro.fanxing.livehall.adapter.GridRow;
import com.zaltatro.fanxing.livehall.adapter.GridWrapperAdapter;
import com.zaltatro.fanxing.livehall.adapter.LiveRoomListAdapter;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.livehall.logic.datahelper.LiveStatusHelper;
import com.zaltatro.fanxing.livehall.logic.datahelper.SongInfoHelper;
import com.zaltatro.fanxing.liveroom.guard.entity.MyGuardianEntity;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.allinone.watch.category.entity.ISong;
import com.zaltatro.fanxing.pro.imp.SGetSongName;
import com.zaltatro.fanxing.pro.imp.classify.Room;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;
import com.zaltatro.fanxing.pro.imp.classify.SRoomTopicList;
import com.zaltatro.fanxing.pro.imp.classify.TopicRoomListProtocol;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;
import com.zaltatro.fanxing.ums.exposure.ExposureReporter;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.util.ErrorToastUtil;
import com.zaltatro.fanxing.util.TabStatUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 话题的房间列表页面
 */
public class TopicClassifyFragment extends DelegateFragment {
    private static final String TAG = TopicClassifyFragment.class.getSimpleName();

    private PullToRefreshListView refreshListView;
    private TextView emptyView;
    /**
     * Built over the same rooms list the fragment fills, so edits to rooms show up after
     * notifyDataChanged.
     */
    protected LiveRoomListAdapter adapter;
    /**
     * Wraps adapter and packs two rooms into each list row, so a ListView position is a row index,
     * not a room index.
     */
    protected GridWrapperAdapter<LiveRoomListAdapter> wrapperAdapter;
    /**
     * Polls live state for the room ids that positionProvider reports, posting results to handler;
     * started on the first page load and whenever the page becomes visible or the list goes idle.
     */
    protected LiveStatusHelper dataHelper;
    private RefreshHandler handler;
    private ListStateHelper<MyGuardianEntity.GuardianItem> stateHelper;
    /**
     * Polls song data for visible rooms through the same handler; results come back as message 18
     * and are applied by applySongNames.
     */
    private SongInfoHelper roomListHelper;
    /**
     * Both flags must be true before the helpers run. userVisible starts false, so if the host
     * never calls setUserVisibleHint only the first-page load in onSuccess starts them.
     */
    private boolean userVisible;
    private boolean resumed;
    /**
     * Start of the current two-second click window. Starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private int topicId;
    private String topicTitle;
    private boolean isFromOut;
    private int total;
    private boolean fromActivity;  //是否从外部Activity打开，是则点返回按钮直接关闭该Activity
    /**
     * Taken from the last successful response. It decides whether pull-up loads another page or
     * only shows the no-more-data toast.
     */
    private boolean hasNextPage;
    /**
     * Zero means the next response replaces the list; loadNextPage raises it before requesting, so
     * a later response is appended instead.
     */
    private int pageIndex = 0;
    private int pageSize = 80;
    private boolean notShowPk = false;    //请求话题房间列表时传给接口，是否隐藏pk
    /**
     * Never null and never replaced, only cleared and appended to, because adapter holds this same
     * instance.
     */
    private List<Room> rooms = new ArrayList<Room>();
    private String enterRoomEventId = "";  //进房间的事件id

    @Override
    public boolean getDisallowMenuCardIntercept() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fx_live_hall_fragment_topic_classify, container, false);
    }

    /**
     * initViews must run first: it reads the arguments (isFromOut, notShowPk, topicId) that the
     * helpers and requests use, and creates refreshListView, which initStateHelper and
     * bindListeners need.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();

        initViews(view);
        initStateHelper();
        bindListeners();

        initDataHelpers();
    }

    /**
     * handler is built first because both helpers take it. The delayed 1001 runs on the main
     * looper after this method returns, so dataHelper already exists when refreshData and
     * onSuccess look at it.
     */
    private void initDataHelpers() {
        handler = new RefreshHandler(this);
        roomListHelper = new SongInfoHelper(getActivity(), handler, positionProvider, 3012);
        handler.sendEmptyMessageDelayed(1001, 200);
        dataHelper = new LiveStatusHelper(getActivity(), handler, isFromOut, 3, -1, positionProvider);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibleState();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisibleState();
    }

    /**
     * Drops pending 1001 and 1003 messages so no delayed load or exposure record runs after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Ends exposure for this topic and releases both pollers together with the view they read
     * positions from.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ExposureReporter.endExposure(topicTitle);
        if (dataHelper != null) {
            dataHelper.release();
        }
        if (roomListHelper != null) {
            roomListHelper.release();
        }
    }

    /**
     * Pulls all launch options from the arguments. With no arguments, topicTitle stays null and
     * topicId stays 0.
     */
    private void initViews(View view) {
        if (getArguments() != null) {
            isFromOut = getArguments().getBoolean("isFromOut", false);
            // notShowPk is read from preferences only when the caller put an isFromOut key, even
            // if its value is false. Otherwise it stays false and PK rooms are requested.
            if (getArguments().containsKey("isFromOut")) {
                notShowPk = (Boolean) SpUtils.getValue(getActivity(),
                        "SP_KEY_NOT_SHOW_PK", false);
            }
            topicTitle = getArguments().getString("TOPIC_TITLE", "话题");
            topicId = getArguments().getInt("TOPIC_ID");
            fromActivity = getArguments().getBoolean("EXTRA_FROM_ACTIVITY", false);
            enterRoomEventId = getStringFromBundle(getArguments(), "EXTRA_ENTER_ROOM_EVENT_ID", "");
        }
        TitleDelegate delegate = getTitleDelegate();
        delegate.setTitle(topicTitle);
        delegate.setRightIconVisible(false);
        delegate.setMoreIconVisible(false);
        // With EXTRA_FROM_ACTIVITY the back button closes the whole host activity; otherwise it
        // closes only this fragment.
        delegate.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromActivity) {
                    getActivity().finish();
                } else {
                    finish();
                }
            }
        });

        refreshListView = (PullToRefreshListView) view.findViewById(R.id.fx_topic_room_list);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // bindListeners runs after this and sets refreshListener on the same view, with network
        // checks and pull-up paging.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        ViewCompat.setOverScrollMode(refreshListView
                .getRefreshableView(), ViewCompat.OVER_SCROLL_NEVER);

        emptyView = (TextView)refreshListView.findViewById(R.id.fx_empty_tip);

        ViewCompat.setOverScrollMode(refreshListView
                .getRefreshableView(), ViewCompat.OVER_SCROLL_NEVER);

        // Header and footer are turned off because the wrapper shows plain rows of rooms only.
        adapter = new LiveRoomListAdapter(getActivity(), rooms);
        adapter.setShowHeader(false);
        adapter.setShowFooter(false);
        wrapperAdapter = new GridWrapperAdapter<LiveRoomListAdapter>(getActivity(), adapter);
        wrapperAdapter.setColumnCount(2);
        wrapperAdapter.setOnItemClickListener(itemClickListener);
        refreshListView.setAdapter(wrapperAdapter);
        ListViewUtil.setup((ListView)refreshListView.getRefreshableView());
        adapter.setSourceTag("合集");
        // bindListeners later sets imageScrollListener on the same view.
        refreshListView.setOnScrollListener(scrollStateListener);
    }

    /**
     * The host may call this before onViewCreated, when handler and the helpers are still null;
     * each use is null-checked for that reason.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // A pending exposure record is dropped when the page leaves the screen, so no exposure is
        // counted for a hidden page.
        if (!isVisibleToUser && handler != null) {
            handler.removeMessages(1003);
        }
        updateVisibleState();
    }

    /**
     * Starts both pollers only when the page is visible and resumed. Any other combination ends
     * exposure and pauses them, for example a resume while another tab is shown.
     */
    private void updateVisibleState() {
        if (userVisible && resumed) {
            if (dataHelper != null) {
                dataHelper.setVisible(true);
                dataHelper.start();
            }
            if (roomListHelper != null) {
                roomListHelper.setVisible(true);
                roomListHelper.start();
            }
        } else {
            ExposureReporter.endExposure(topicTitle);
            if (dataHelper != null) {
                dataHelper.setVisible(false);
                dataHelper.pause();
            }
            if (roomListHelper != null) {
                roomListHelper.setVisible(false);
                roomListHelper.pause();
            }
        }
    }

    /**
     * The empty, error and no-network views retry through refreshData, which restarts at page 0.
     */
    private void initStateHelper() {
        stateHelper = new ListStateHelper<MyGuardianEntity.GuardianItem>(getActivity(), refreshListView) {
            @Override
            public void onRefresh() {
                refreshData();
            }
        };
    }

    private void bindListeners() {
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.setOnScrollListener(imageScrollListener);
        refreshListView.setOnLastItemVisibleListener(lastItemListener);
    }

    /**
     * Exposure and polling are tied to scroll state. Once the list settles, message 1003 records
     * what is on screen and the helpers restart for the new visible range; any scrolling pauses
     * them.
     */
    private AbsListView.OnScrollListener scrollStateListener =new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int state) {
            if (state == SCROLL_STATE_IDLE && adapter != null
                    && refreshListView != null) {
                if (handler != null) {
                    handler.sendEmptyMessage(1003);
                }
                if (dataHelper != null) {
                    dataHelper.start();
                }
                if (roomListHelper != null) {
                    roomListHelper.start();
                }
            } else {
                if (dataHelper != null) {
                    dataHelper.pause();
                }
                if (roomListHelper != null) {
                    roomListHelper.pause();
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            AppLog.debug(TAG,  "onPullDownToRefresh MSG_REFRESH_DATA");
            if (!ErrorToastUtil.checkNetwork(getActivity())) {
                refreshListView.onRefreshComplete();
                return;
            }
            refreshData();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            if (hasNextPage) {
                loadNextPage();
            } else {
                ToastUtil.makeText(getActivity(),
                        "没有更多数据了。。。",
                        0).show();
                refreshListView.onRefreshComplete();
            }
        }
    };

    /**
     * Value 2 is AbsListView.SCROLL_STATE_FLING. Glide image loads pause during a fling and resume
     * on idle or touch scroll.
     */
    private AbsListView.OnScrollListener imageScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if(scrollState == 2) {
                Glide.with(TopicClassifyFragment.this).pauseRequests();
            } else {
                Glide.with(TopicClassifyFragment.this).resumeRequests();
            }

        }
    };

    /**
     * Shows the footer loading view as soon as the last row appears on screen.
     */
    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            refreshListView.footerRefreshView();
        }
    };

    /**
     * Clicks arrive as a room index into rooms, checked against the list size before use.
     */
    private GridRow.OnItemClickListener itemClickListener = new GridRow.OnItemClickListener() {
        @Override
        public void onItemClick(int groupPosition, int position) {
            if (rooms == null || position >= rooms.size() || position < 0) {
                return;
            }
            if (!ErrorToastUtil.checkNetwork(getActivity())) {
                return;
            }
            // In multiple-choice mode a tap only toggles selection and never enters a room or
            // counts toward the click window.
            if (adapter.getChoiceMode() == ChoiceMode.CHOICE_MULTIPLE) {
                adapter.toggleSelection(position);
                return;
            }

            // Taps less than 2000 ms apart are dropped: a tap at 5000 ms followed by one at 6500
            // ms enters one room only. The window starts before the roomId check, so a tap on a
            // room with id 0 also blocks taps for two seconds.
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                lastClickTime = System.currentTimeMillis();
                Room room = rooms.get(position);
                int roomId = room.getRoomId();
                if (roomId == 0) {
                    return;
                }
                // Status 0 marks an offline room (see onSuccess). Tapping it opens the anchor's
                // profile instead of entering the room.
                if (room.getStatus() == 0) {
                    openRoomPage(getActivity(), room.getUserid());
                    return;
                }
                if (adapter != null && adapter.hasRedPacket(room.getRoomId())) {
                    Map map = new HashMap();
                    map.put("p1", "合集");
                    map.put("aid", String.valueOf(room.getUserid()));
                    map.put("rid", String.valueOf(room.getRoomId()));
                    EventReporter.reportEventWithMap(getActivity(), "fx_hongbao_room_click", "1", null, map);
                }
                EventReporter.reportEventWithThreeParams(getActivity(), "fx_topic_detail_enter_room_click", "1", String.valueOf(roomId), String.valueOf(topicId));
                if (isFromOut) {
                    EventReporter.reportEventWithThreeParams(getActivity(), "fx_splendid_tab_enter_room", "1",
                            String.valueOf(roomId), null);
                } else {
                    EventReporter.reportEventWithFourParams(getActivity(), "fx_live_tab_enter_room", "1",
                            String.valueOf(roomId), null, TabStatUtil.getCurrentTab());
                }
                // Hands the whole loaded list to the live-room side, marked at the tapped room, so
                // the room page knows its neighbours; no further paging is offered there.
                ILiveRoomListEntity ent = com.zaltatro.fanxing.allinone.watch.liveroominone.LiveRoomListHelper.getLiveRoomListEntity();
                ArrayList<MobileLiveRoomListItemEntity> list =
                        com.zaltatro.fanxing.allinone.watch.liveroominone.LiveRoomListHelper.convertRoomList(rooms, roomId);
                com.zaltatro.fanxing.allinone.watch.liveroominone.LiveRoomListHelper.updateCurrentRoom(list, roomId, room.kugouId);
                ent.setLiveRoomLists(list);
                ent.setCurrentPositionRoom(roomId);
                ent.setHasNextPage(false);

                // The tab type is set on the Source constant itself before it is passed to the
                // enter builder.
                Source mSource = Source.KAN_TOPIC_UNION;
                mSource.setTabType(14);
                RoomEnterHelper.create().setSource(mSource).setCoverUrl(room.getImgPath()).setKugouId(room.kugouId)
                        .setRoomId(room.getRoomId())
                        .setSongName(room.getSongName())
                        .setRoomListEntity(ent).setLiveRoomType(LiveRoomType.from(room.getStatus()))
                        .setLiveExtra(adapter.getLiveExtra(roomId)).enter(getActivity());

                //通知上报进房间
                if (!TextUtils.isEmpty(enterRoomEventId)) {
                    EventReporter.reportEvent(getActivity(), enterRoomEventId);
                }
            }
        }
    };

    /**
     * Without a network the page number is left unchanged and no request is sent.
     */
    private void loadNextPage() {
        if (!ErrorToastUtil.checkNetwork(mActivity)) {
            return;
        }
        refreshListView.onRefreshing();
        // The field is raised before the request so onSuccess sees a non-zero pageIndex and
        // appends rather than clears.
        pageIndex++;
        requestTopicRooms(topicId, pageIndex, pageSize);
    }

    /**
     * Without a network the no-network state is shown and the current list is kept. Otherwise
     * paging restarts at 0, so the response replaces rooms.
     */
    private void refreshData() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            if (stateHelper != null) {
                stateHelper.showNoNetwork();
            }
            return;
        }
        pageIndex = 0;

        requestTopicRooms(topicId, pageIndex, pageSize);
    }

    /**
     * The parameters shadow the fields of the same name; the callbacks read
     * TopicClassifyFragment.this.pageIndex, the field, which may have changed again by the time a
     * response arrives.
     */
    private void requestTopicRooms(int topicId, int pageIndex, int pageSize) {
        String token = GlobalUser.getToken();
        TopicRoomListProtocol entity = new TopicRoomListProtocol(mActivity);
        entity.request(topicId, token, pageIndex, pageSize, notShowPk, new DataCallback<SRoomTopicList>() {
            @Override
            public void onSuccess(SRoomTopicList data) {
                // A response that comes back after the activity is finishing or the fragment is
                // detached is dropped, so no views are touched.
                if (mActivity == null || mActivity.isFinishing() || isDetached()) {
                    return;
                }
                if (refreshListView != null) {
                    refreshListView.onRefreshComplete();
                }
                // An empty or missing room list shows the empty state and returns early. rooms,
                // hasNextPage and the pull mode keep their previous values.
                if (data == null || data.getRoomInfoList() == null || data.getRoomInfoList().isEmpty()) {
                    if (stateHelper != null) {
                        stateHelper.showEmpty();
                    }
                    return;
                }

                total = data.total;
                // Pull-up is enabled only when the server reports another page. For example,
                // hasNextPage 0 leaves pull-down refresh only.
                hasNextPage = data.hasNextPage == 1;
                if(hasNextPage) {
                    refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // On a first page, rooms is cleared before the new entries are added, so a
                // pull-down refresh replaces the grid rather than growing it.
                if (TopicClassifyFragment.this.pageIndex == 0) {
                    if (dataHelper != null) {
                        dataHelper.start();
                    }
                    rooms.clear();
                }

                //房间列表
                for (RoomInfo info : (List<RoomInfo>) (List) data.getRoomInfoList()) {
                    if (info == null) {
                        continue;
                    }

                    // A non-empty photo path is preferred for the cover; the image path is the
                    // fallback.
                    String imagePath = TextUtils.isEmpty(info.getPhotoPath()) ? info.getImgPath() : info.getPhotoPath();
                    // A live room's status is its room type from isMobileLive (2 mobile, 1 PC);
                    // an offline room keeps 0.
                    Room room = new Room(info.getStatus() == 0 ? 0 : info.isMobileLive == 1 ? 2 : 1,
                            info.getUserId(), info.kugouId, info.getRoomId(),
                            info.getViewerNum(), imagePath, info.getNickName(), info.getSongName(), info.getIsHasSubscribe(),
                            info.getIsInterviewRoom() == 1, info.getStarLevel(), info.getRichLevel(),
                            info.getCityId(), info.getCityName(), info.getCompany(), info.getIsOriginal(),
                            info.getLastOnlineTime(), info.activityPic, info.getDistance(), info.isSinger, info.liveRecent, info.isOfficialSinger,
                            info.singerExt, info.repreSong, info.guideFlowRedPacket, info.guideFlowRedPacketV2);

                    // Mobile rooms take liveTitle, or title when liveTitle is empty.
                    if (info.isMobileLive == 1) {
                        room.liveTitle = !TextUtils.isEmpty(info.liveTitle) ? info.liveTitle : info.title;
                        room.liveTopic = info.liveTopic;
                    }
                    room.setTags(info.tags);
                    room.setLabel(info.label);
                    // Rooms already in the list, matched by room id, are skipped. This keeps each
                    // id once when pages overlap; each check scans the whole list.
                    if (!containsRoom(room.getRoomId())) {
                        rooms.add(room);
                    }
                }
                adapter.setData(rooms);
                notifyDataChanged();
                // Polling starts after the list is filled, so positionProvider already has room
                // ids to report.
                if (TopicClassifyFragment.this.pageIndex == 0) {
                    //开始轮询
                    if (dataHelper != null) {
                        dataHelper.start();
                    }
                    if (roomListHelper != null) {
                        roomListHelper.start();
                    }
                }
                // Exposure is recorded 300 ms after a first page, giving the list time to lay out
                // the new rows before visible items are read.
                if (TopicClassifyFragment.this.pageIndex == 0 && handler != null) {
                    handler.sendEmptyMessageDelayed(1003, 300);
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (mActivity == null || mActivity.isFinishing() || isDetached()) {
                    return;
                }
                if (refreshListView != null) {
                    refreshListView.onRefreshComplete();
                    // Pull-up is turned off after any failure until a later success reports
                    // another page.
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (stateHelper == null) {
                    return;
                }
                // Two error codes get their own hidden-topic and missing-topic screens; every
                // other failure shows the generic error view with retry.
                if (errorCode == 1111016) {
                    stateHelper.showTopicHidden();
                } else if (errorCode == ProtocolCodes.CLOSED) {
                    stateHelper.showTopicMissing();
                } else {
                    stateHelper.showError();
                }
            }
        });
    }

    /**
     * Applies a song-name result from message 18. All song names are cleared first, so a room
     * absent from the result ends with no song name.
     */
    private void applySongNames(Message msg) {
        SGetSongName result = (SGetSongName)msg.obj;
        if (result == null || result.getSongs() == null) {
            return;
        }
        List<ISong> songs = result.getSongs();
        if (songs == null) {
            return;
        }
        clearSongNames();
        ISong song;
        Room room;
        int roomId;
        String songName;
        for (int i = 0; i < songs.size(); i++) {
            // Each song is handled in its own try, so one bad entry is logged and the rest are
            // still applied.
            try {
                song = songs.get(i);
                if (song == null) {
                    continue;
                }
                roomId = song.getRoomId();
                songName = song.getSongName();
                AppLog.debug(TAG, songName);

                // Stops at the first room with a matching id. containsRoom keeps ids unique, so at
                // most one room matches.
                for (int j = 0; j < rooms.size(); j++) {
                    room = rooms.get(j);
                    if (room.getRoomId() == roomId) {
                        room.setSongName(song);
                        break;
                    }
                }
            } catch (Exception e) {
                AppLog.printException(e);
            }
        }
        notifyDataChanged();
    }

    /**
     * Both adapters are notified: the inner one holds the room data, and the wrapper derives its
     * row count from it.
     */
    private void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
        if (rooms.isEmpty()) {
            if (stateHelper != null) {
                stateHelper.showEmpty();
            }
        }
    }

    /**
     * Returns room ids for indices first through last + 1, clipped to [0, size). For example,
     * first 0, last 3 and 10 rooms give the ids at indices 0 to 4; negative starts are stepped
     * past, and an empty list returns an empty result.
     */
    protected List<Integer> getRoomIdsInRange(int first, int last) {
        int size = rooms.size();
        List<Integer> result = new ArrayList<Integer>();
        if (size == 0) {
            return result;
        }
        while (first <= last + 1 && first < size) {
            if (first < 0) {
                first++;
                continue;
            }
            Room room = rooms.get(first);
            if (room != null) {
                result.add(room.getRoomId());
            }
            first++;
        }
        return result;
    }

    // 可见区域前后各扩展30个位置，取其中的房间id
    LiveStatusHelper.PositionProvider positionProvider = new LiveStatusHelper.PositionProvider() {
        @Override
        public List<Integer> getVisibleRoomIds() {
            // Returns null when the list or wrapper is not ready, such as after onDestroyView
            // runs.
            if (refreshListView == null || refreshListView.getRefreshableView() == null || wrapperAdapter == null) {
                return null;
            }

            int firstPos = ((ListView)refreshListView.getRefreshableView()).getFirstVisiblePosition();
            int lastPos = ((ListView)refreshListView.getRefreshableView()).getLastVisiblePosition();

            // Visible positions are rows, so each is multiplied by the column count to get a room
            // index. Rows 10 to 15 with 2 columns give indices 20 to 30.
            firstPos = firstPos * wrapperAdapter.getColumnCount();
            lastPos = lastPos * wrapperAdapter.getColumnCount();
            int maxPos = rooms.size() - 1;

            // Continuing that example: 20 is not above 30, so the start becomes 0. The end becomes
            // 60, then is clamped to 49 with 50 rooms, giving ids for indices 0 to 49.
            if (firstPos > 30) {
                firstPos = firstPos - 30;
            } else {
                firstPos = 0;
            }
            lastPos += 30;
            if (lastPos >= maxPos) {
                lastPos = maxPos;
            }
            return getRoomIdsInRange(firstPos, lastPos);
        }
    };

    private void clearSongNames() {
        for (Room room : rooms) {
            room.clearSongName();
        }
    }

    /**
     * Linear scan by room id, used to keep the list free of duplicates when pages are appended.
     */
    private boolean containsRoom(int roomId) {
        for (Room room : rooms) {
            if(room.getRoomId() == roomId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens the user's profile with tab index 2 selected in the extras, used for offline rooms.
     */
    private static void openRoomPage(Context context, long EnterRoomUserId) {
        Bundle extras = new Bundle();
        extras.putInt("KEY_TAB_SELECTED_INDEX", 2);
        UserInfoNavigator.getInstance().openUserInfo(context, EnterRoomUserId, extras);
    }

    /**
     * PK states from message 29 go straight to the adapter, which draws them on the matching
     * rooms.
     */
    private void updatePkState(List<PKStateEntity> state) {
        adapter.setPkStates(state);
    }

    /**
     * Holds the fragment weakly so pending messages don't keep a destroyed fragment alive; each
     * message re-reads the reference and is dropped once it is cleared.
     */
    private static class RefreshHandler extends Handler {
        private WeakReference<TopicClassifyFragment> fragmentRef;

        public RefreshHandler(TopicClassifyFragment fragment) {
            // Bound to the main looper, so every case runs on the UI thread and may touch views
            // and rooms directly.
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<TopicClassifyFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) {
                return;
            }
            TopicClassifyFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // 1001 is the delayed first load posted from initDataHelpers.
                case 1001:
                    fragment.refreshData();
                    return;

                case 18:
                    fragment.applySongNames(msg);
                    return;

                // 1003 records the rooms now on screen as exposure under this topic's title; it is
                // posted on scroll idle and after a first page loads.
                case 1003:
                    if (fragment.refreshListView != null && fragment.adapter != null) {
                        String extra = fragment.adapter.getExposureData((ListView)fragment.refreshListView.getRefreshableView());
                        ExposureReporter.recordExposure(extra, fragment.topicTitle);
                    }
                    return;

                // 29 must carry a List of PKStateEntity in msg.obj; the cast is unchecked.
                case 29:
                    fragment.updatePkState((List<PKStateEntity>)msg.obj);
                    return;
            }
        }
    }

}

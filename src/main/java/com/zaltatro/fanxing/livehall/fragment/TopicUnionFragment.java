/*
 * Shows a pull-to-refresh list of topics for one union id, where each topic carries a list of star
 * rooms, and routes taps on a topic's more entry or on a room to other screens. onCreate builds
 * the adapter around the shared topicItems list. onViewCreated then reads the arguments, sets up
 * the title and list, the state helper, and the data helpers, which are driven by a main-thread
 * handler. The handler runs the first load 200 ms after setup and applies song-name (what 18) and
 * PK-state (what 29) messages to the rooms and the adapter. Both helpers pull room ids through
 * getRoomIds from the topicItems list that each successful load refills; onResume and onPause
 * start and stop them, and onDestroy clears the handler and releases them.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.utils.ListViewUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.common.helper.ListStateHelper;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.allinone.watch.liveroominone.LiveRoomListHelper;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.base.TitleDelegate;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.livehall.adapter.TopicUnionAdapter;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.bean.TopicListBean;
import com.zaltatro.fanxing.livehall.logic.datahelper.DataHelper;
import com.zaltatro.fanxing.livehall.logic.datahelper.RoomRefreshHelper;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.allinone.watch.category.entity.ISong;
import com.zaltatro.fanxing.pro.imp.SGetSongName;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;
import com.zaltatro.fanxing.pro.imp.classify.RoomListRequest;
import com.zaltatro.fanxing.pro.net.ErrorInfo;
import com.zaltatro.fanxing.pro.net.ListCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;
import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.util.ErrorToastUtil;
import com.zaltatro.common.utils.SystemUtil;
import com.zaltatro.fanxing.allinone.common.helper.ThrottleUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TopicUnionFragment extends DelegateFragment implements TopicUnionAdapter.OnItemListener {
    private static final String TAG = TopicUnionFragment.class.getSimpleName();

    /**
     * Read from the "isFromOut" argument before initDataHelpers runs, so RoomRefreshHelper
     * receives the real value; also forwarded to TopicClassifyFragment and used to pick which
     * enter-room event is reported.
     */
    private boolean isFromOut = false;

    /**
     * Chooses what the back button closes: the whole host activity when true, otherwise just this
     * fragment through finish().
     */
    private boolean fromActivity;

    private String unionTitle;

    /**
     * Falls back to 0 when the argument is missing, because Bundle.getInt returns 0 for absent
     * keys; it is sent as the first request parameter.
     */
    private int unionId;

    /**
     * Starts true and is set back to true whenever a touch on the list ends or is cancelled;
     * canSlide reports it.
     */
    private boolean slideEnabled = true;

    private PullToRefreshListView listView;

    /**
     * Loaded from preferences only when the arguments contain the isFromOut key, and sent with
     * every list request.
     */
    private boolean notShowPk = false;

    /**
     * The same list instance is handed to the adapter, cleared and refilled in place on each
     * successful load, and iterated by getRoomIds and applySongNames, so all three always see the
     * same topics.
     */
    private List<TopicListBean.TopicListItem> topicItems = new ArrayList<>();

    private TopicUnionAdapter adapter;

    private RoomRefreshHelper refreshHelper;

    private DataHelper dataHelper;

    private FragmentHandler handler;

    /**
     * Blocks overlapping requests. Both callbacks clear it before their lifecycle check, so a
     * response that arrives after detach still unblocks later loads.
     */
    private boolean isLoading;

    /**
     * Neither page nor pageSize is changed here, so every load asks for page 1 with size 80 and
     * replaces the whole list.
     */
    private int page = 1;

    private int pageSize = 80;

    private ListStateHelper<TopicListBean.TopicListItem> pageHelper;

    /** 获取房间id的接口实现 */
    RoomRefreshHelper.RoomIdsProvider idListProvider = new RoomRefreshHelper.RoomIdsProvider() {
        @Override
        public List<Integer> getIds() {
            return getRoomIds();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is given topicItems by reference, so later in-place changes to the list show
        // after notifyDataSetChanged.
        if (adapter == null) {
            adapter = new TopicUnionAdapter(mActivity, this);
            adapter.setTopicItems(topicItems);
            adapter.setOnItemListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every queued message, including a still-pending delayed 1001, so no
        // load or UI update runs after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (null != refreshHelper) {
            refreshHelper.release();
        }
        if (null != dataHelper) {
            dataHelper.release();
        }
    }

    public boolean getDisallowMenuCardIntercept() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fx_hall_union_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before initPageHelper, because the state helper wraps listView.
        // bindRefreshListener then replaces the listener set in initViews. initDataHelpers comes
        // last so the helpers see the isFromOut argument.
        enableTitleDelegate();
        initViews(view);
        initPageHelper();
        bindRefreshListener();
        initDataHelpers();
        EventReporter.reportEvent(getActivity(), "fx_topic_list_show");
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this follows initDataHelpers, so start and refresh are called once
        // there and again here.
        if (null != dataHelper) {
            dataHelper.setVisible(true);
        }
        refreshDataHelper();
        if (null != refreshHelper) {
            refreshHelper.setVisible(true);
            refreshHelper.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Helpers are hidden and stopped while paused; onResume turns them back on.
        if (null != dataHelper) {
            dataHelper.setVisible(false);
            dataHelper.stop();
        }
        if (null != refreshHelper) {
            refreshHelper.setVisible(false);
            refreshHelper.stop();
        }
    }

    /***
     * 初始化数据刷新工具
     */
    private void initDataHelpers() {
        handler = new FragmentHandler(this);
        dataHelper = new DataHelper(getActivity(), handler, idListProvider, 3011);
        // The first load is posted as message 1001, which FragmentHandler turns into loadData 200
        // ms later, instead of being called directly.
        handler.sendEmptyMessageDelayed(1001, 200L);

        refreshHelper = new RoomRefreshHelper(getActivity(), handler, isFromOut, 3, -1, idListProvider);
        // At this point topicItems is usually still empty, so the provider yields no ids until the
        // first load calls refresh again.
        refreshHelper.refresh();
        dataHelper.start();
    }

    private void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromOut = bundle.getBoolean("isFromOut", false);
            // The preference is read whenever the key is present, even if its value is false.
            if (bundle.containsKey("isFromOut")) {
                notShowPk = (Boolean) SpUtils.getValue(getActivity(), "SP_KEY_NOT_SHOW_PK", false);
            }

            unionTitle = bundle.getString("UNION_TITLE", "话题");
            unionId = bundle.getInt("UNION_ID");
            fromActivity = bundle.getBoolean("EXTRA_FROM_ACTIVITY", false);
        }

        TitleDelegate titleDelegate = getTitleDelegate();
        titleDelegate.setTitle((CharSequence) unionTitle);
        titleDelegate.setRightButtonVisible(false);
        titleDelegate.setRightTextVisible(false);
        titleDelegate.setOnBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back closes either the host activity or only this fragment, depending on the
                // EXTRA_FROM_ACTIVITY argument.
                if (fromActivity)
                    getActivity().finish();
                else
                    finish();
            }
        });
        listView = (PullToRefreshListView) view.findViewById(R.id.fx_hall_topic_list);
        // BOTH is only the initial mode; every response switches it to PULL_FROM_START, which
        // turns pull-up off after the first load.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Temporary listener: bindRefreshListener replaces it right after initPageHelper with one
        // that also checks the network.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 只下拉刷新，不上拉加载更多
            }
        });
        //去除拉伸效果
        ViewCompat.setOverScrollMode(listView.getRefreshableView(), View.OVER_SCROLL_NEVER);

        listView.setAdapter(adapter);
        ListViewUtil.configure((ListView)listView.getRefreshableView());
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motion) {
                // Returns false so the list still scrolls normally; the listener only observes the
                // end of a gesture.
                if (motion.getAction() == MotionEvent.ACTION_CANCEL || motion.getAction() == MotionEvent.ACTION_UP) {
                    slideEnabled = true;
                }
                return false;//不处理任何touch事件
            }
        });
    }

    private void initPageHelper() {
        // Retry on the error, empty or no-network state goes straight back into loadData.
        pageHelper = new ListStateHelper<TopicListBean.TopicListItem>(getActivity(), listView) {
            @Override
            public void onRetry() {
                loadData();
            }
        };
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            AppLog.debug(TAG, "onPullDownToRefresh MSG_REFRESH_DATA");
            // Without a network a toast check fails and onRefreshComplete is called at once, so
            // the pull spinner does not hang.
            if (!ErrorToastUtil.checkNetwork(getActivity())) {
                listView.onRefreshComplete();
                return;
            }
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up loads nothing and only ends the refresh animation.
            listView.onRefreshComplete();
        }

    };

    private void bindRefreshListener() {
        listView.setOnRefreshListener(refreshListener);
    }

    private void loadData() {
        // This returns before isLoading is set, so a later retry is not blocked.
        if (!NetworkUtils.isNetworkAvailable(mActivity)){
            if(pageHelper!=null) pageHelper.showNoNetwork();
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Gives ListCallback the full generic List type, so the response can be parsed into topic
        // items.
        Type entityType = new TypeToken<List<TopicListBean.TopicListItem>>() {
        }.getType();
        RoomListRequest request = new RoomListRequest(mActivity);
        // page 从1开始算起
        String session = GlobalUser.getToken();
        request.request(unionId, session, page, pageSize, notShowPk, new ListCallback<TopicListBean.TopicListItem>(TopicListBean.TopicListItem.class, entityType) {
            @Override
            public void onSuccess(List<TopicListBean.TopicListItem> topicListItems) {
                isLoading = false;
                // Results are dropped once the activity is finishing or the fragment is detached,
                // so no view is touched after that.
                if (mActivity == null || mActivity.isFinishing() || isDetached()) {
                    return;
                }
                if (listView != null) {
                    listView.onRefreshComplete();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // A null or empty response shows the empty state and returns before clearing, so
                // topicItems keeps its previous topics.
                if (topicListItems == null || topicListItems.isEmpty()) {
                    if (pageHelper != null) {
                        pageHelper.showEmpty();
                    }
                    return;
                }
                // Topics that are null or have a null or empty starList are dropped. For example,
                // three topics where one has an empty starList leave two in the list.
                topicItems.clear();
                for (TopicListBean.TopicListItem item : topicListItems) {
                    if (item != null) {
                        if (item.starList == null || item.starList.isEmpty()) {
                            // 舍弃这个topic
                        } else {
                            topicItems.add(item);
                        }
                    }
                }
                adapter.setTopicItems(topicItems);
                adapter.notifyDataSetChanged();
                // Restarting and refreshing the helpers lets them query the new room ids through
                // idListProvider.
                refreshDataHelper();
                if (refreshHelper != null) {
                    refreshHelper.refresh();
                }

                // 最后判断一次数据，如果没有数据，那么显示空列表
                if (topicItems.isEmpty()) {
                    if (pageHelper != null) {
                        pageHelper.showEmpty();
                    }
                }
            }

            @Override
            public void fail(int errCode, String errorMessage, ErrorInfo errorInfo) {
                isLoading = false;
                if (mActivity == null || mActivity.isFinishing() || isDetached()) {
                    return;
                }
                if (listView != null) {
                    listView.onRefreshComplete();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (pageHelper != null) {
                    // Code 1111016 maps to the forbidden state and ProtocolCodes.CLOSED to the
                    // banned state; any other code shows the generic error state.
                    if (errCode == 1111016) {
                        pageHelper.showForbidden();
                    } else if (errCode == ProtocolCodes.CLOSED) {
                        pageHelper.showBanned();
                    } else
                        pageHelper.showError();
                }
            }
        });
    }

    /**
     * Handles message 18. For each song, it scans every topic and gives the song to the first room
     * with the same positive room id; break only leaves that topic's loop, so a room listed in
     * several topics gets the song in each. The adapter is redrawn once at the end.
     */
    private void applySongNames(Message msg) {
        SGetSongName response = (SGetSongName) msg.obj;
        if (response == null || response.getSongs() == null) {
            return;
        }
        // The raw list is cast to ISong one element at a time. The try block catches a bad
        // element, such as a ClassCastException, logs it and moves on to the rest.
        List songNames = response.getSongs();
        if (songNames == null) {
            return;
        }
        for (int i = 0; i < songNames.size(); i++) {
            try {
                ISong song = (ISong) songNames.get(i);
                if (song == null) {
                    continue;
                }
                int roomId = song.getRoomId();
                for (TopicListBean.TopicListItem item : topicItems) {
                    if (item == null) {
                        continue;
                    }
                    if (item.starList == null || item.starList.isEmpty()) {
                        continue;
                    }
                    for (RoomInfo room : item.starList) {
                        if (room != null && room.getRoomId() > 0 && room.getRoomId() == roomId) {
                            // 找到就赋值
                            room.setSongName(song);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.printException(e);
            }
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the positive room ids of rooms whose status is not 0, in topic order, and keeps
     * duplicates. For example, topic A {5 status 1, 7 status 0} and topic B {5 status 2} give [5,
     * 5]. It returns an empty list before any load.
     */
    private List<Integer> getRoomIds() {
        List<Integer> ids = new ArrayList<Integer>();
        if (!topicItems.isEmpty()) {
            for (TopicListBean.TopicListItem item : topicItems) {
                if (item == null) {
                    continue;
                }
                if (item.starList == null || item.starList.isEmpty()) {
                    continue;
                }
                for (RoomInfo room : item.starList) {
                    if (room != null && room.getRoomId() > 0 && room.getStatus() != 0)
                        ids.add(room.getRoomId());
                }
            }
        }
        return ids;
    }

    private void refreshDataHelper() {
        if (null != dataHelper) {
            dataHelper.start();
        }
    }

    @Override
    public void onTopicMore(TopicListBean.TopicListItem item) {
        Bundle bundle = null;
        // The throttle is checked before the null check, so fast repeated taps within 500 ms are
        // ignored.
        if (!ThrottleUtils.tryAcquire500ms()) {
            return;
        }
        if (item == null) {
            return;
        }
        bundle = new Bundle();
        bundle.putBoolean("isFromOut", isFromOut);
        bundle.putString("TOPIC_TITLE", item.topicName);
        bundle.putInt("TOPIC_ID", item.topicId);

        // TopicClassifyFragment is hosted in FragmentSwipeBackActivity, which is named through
        // EXTRA_CLASS and gets the topic title and id as extras.
        Intent intent = new Intent(getActivity(), FragmentSwipeBackActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("EXTRA_CLASS", TopicClassifyFragment.class.getName());
        startActivity(intent);
        EventReporter.reportEventWithThreeParams(getActivity(), "fx_topi_list_more_click", "1", String.valueOf(item.topicId), null);
    }

    public boolean canSlide() {
        return slideEnabled;
    }

    @Override
    public void onRoomClick(TopicListBean.TopicListItem item, RoomInfo info) {
        if (!ThrottleUtils.tryAcquire500ms()) {
            return;
        }

        // Rejects a missing topic, room list or room before any event is reported.
        if (item == null || item.starList == null || info == null) {
            return;
        }
        List<RoomInfo> starList = item.starList;
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_TITLE", item.topicName);
        bundle.putInt("TOPIC_ID", item.topicId);

        int roomId = info.roomId;
        if (roomId == 0) {
            // Room ID为0，中断处理
            return;
        }

        // Status 0 means the star is not treated as live, so a tap opens that user's profile
        // instead of a room.
        if (info.getStatus() == 0) {
            // 跳字段到‘个人空间’中去
            openUserSpace(getActivity(), info.userId);
            return;
        }
        // A live star's status becomes its room type from isMobileLive: 2 mobile, 1 PC.
        if (info.isMobileLive == 1) {
            // This writes to the shared RoomInfo in the adapter's list. LiveRoomType.from below
            // reads the rewritten value, and getRoomIds still counts the room because the status
            // stays non-zero.
            info.status = 2;
        } else {
            info.status = 1;
        }

        Source source = Source.KAN_TOPIC_UNION;
        // Tab type 15 is set on this shared Source value before each room entry.
        source.setTabType(15);

        ILiveRoomListEntity entity = LiveRoomListHelper.getLiveRoomListEntity();
        // Without a list entity the entry is abandoned before any click event is reported.
        if (entity == null) {
            return;
        }
        EventReporter.reportEventWithThreeParams(getActivity(), "fx_topic_list_enter_room_click", "1", String.valueOf(roomId),
                String.valueOf(item.topicId));
        if (isFromOut) {
            EventReporter.reportEventWithThreeParams(getActivity(), "fx_splendid_tab_enter_room", "1", String.valueOf(roomId),
                    null);
        } else {
            EventReporter.reportEventWithFourParams(getActivity(), "fx_live_tab_enter_room", "1", String.valueOf(roomId), null ,
                    SystemUtil.getChannel(getActivity()));
        }
        long roomIdLong = roomId;
        // Only the clicked topic's starList becomes the swipeable room list, and hasNextPage is
        // false, so in-room paging stays within this topic.
        ArrayList<MobileLiveRoomListItemEntity> roomLists = LiveRoomListHelper.convertRoomList(starList, roomIdLong);
        LiveRoomListHelper.updateCurrentRoom(roomLists, roomIdLong, info.kugouId);
        entity.setLiveRoomLists(roomLists);
        entity.setCurrentPositionRoom(roomId);
        entity.setHasNextPage(false);
        // 房间进入
        RoomEnterHelper.getInstance().roomId(info.roomId).source(source).imgPath(info.getImgPath()).kugouId(info.kugouId).entity(entity)
                .liveRoomType(LiveRoomType.from(info.getStatus())).position(adapter.getRoomPosition(info.roomId)).songName(info.getSongName())
                .enter(getActivity());
    }

    private static void openUserSpace(Context context,long userId) {
        Bundle bundle = new Bundle();
        // Opens the profile with selected tab index 2.
        bundle.putInt("KEY_TAB_SELECTED_INDEX", 2);
        UserInfoNavigator.getInstance().openUserInfo(context, userId, bundle);
    }

    private void updatePkStates(List<PKStateEntity> pkRoomInfo) {
        // Handles message 29; the adapter applies the PK states to its own rows.
        adapter.updatePkStates(pkRoomInfo);
    }

    /**
     * Runs on the main looper, so message handling touches views on the UI thread. Because it
     * holds the fragment only weakly, queued messages do not keep a destroyed fragment alive.
     */
    private static class FragmentHandler extends Handler {
        private WeakReference<TopicUnionFragment> fragmentRef;

        public FragmentHandler(TopicUnionFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<TopicUnionFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) {
                return;
            }
            TopicUnionFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment has been collected are dropped without
            // action.
            if (fragment != null) {
                switch (msg.what) {
                case 1001:
                    fragment.loadData();
                    break;
                case 18:
                    fragment.applySongNames(msg);
                    break;
                case 29:
                    // Unchecked cast: message 29 is assumed to carry a List of PKStateEntity.
                    List<PKStateEntity> states = (List<PKStateEntity>) msg.obj;
                    fragment.updatePkStates(states);
                    break;
                default:
                    break;
                }
            }
        }
    };
}

/*
 * Shows one tab of an album ranking as a list, optionally headed by a date range and a card for
 * the current album. The fragment arguments choose the tab index, whether to load automatically
 * and the page id. loadData fetches the list through AlbumRankListProtocol and, on tab 0 only, the
 * album card through requestAlbumHeader. The responses switch the list, loading, empty and error
 * views through the show* helpers and a LoadingStateController that is rebuilt on every load. The
 * requesting flag keeps loads from overlapping, and a tap on a row or on the card opens a live
 * room or a user profile and reports the click.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.loading.LoadingStateBuilder;
import com.zaltatro.common.loading.LoadingStateController;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.ums.UmsReporter;
import com.zaltatro.fanxing.livehall.adapter.AlbumRankAdapter;
import com.zaltatro.fanxing.pro.imp.rank.AlbumRankInfo;
import com.zaltatro.fanxing.pro.imp.rank.AlbumRankInfoEntity;
import com.zaltatro.fanxing.pro.imp.rank.RankInfo;
import com.zaltatro.fanxing.pro.imp.rank.AlbumRankHeaderProtocol;
import com.zaltatro.fanxing.pro.imp.rank.AlbumRankListProtocol;
import com.zaltatro.fanxing.pro.imp.rank.RankListCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;

import java.text.SimpleDateFormat;
import java.util.Date;

@PageId(id = 772275856)
public class RankAlbumFragment extends BaseFragment {
    private static final String TAG = RankAlbumFragment.class.getSimpleName();
    private ListView listView;
    private AlbumRankAdapter adapter;
    private TextView emptyText;
    private TextView dateText;
    private ImageView emptyImage;
    private View errorLayout;
    private View loadingView;
    private View emptyLayout;
    private View rankHeaderView;
    /**
     * View that every LoadingStateController built by buildStateController attaches to; it is also
     * a retry button.
     */
    KGLoadFailureCommonView1 loadFailureView;
    // 排行榜类型
    private int index = 0;
    /**
     * Set at the start of loadData and cleared on the offline return and in both albumRankCallback
     * branches; while true, further loadData calls return at once. The album card request is not
     * covered by this flag.
     */
    boolean requesting = false;
    private boolean userVisible = false;
    private int pageId = 772275856;
    /**
     * Stays null until the first buildStateController call, so onDestroy checks it before
     * releasing.
     */
    private LoadingStateController stateController = null;

    public void setUserVisible(boolean v) {
        userVisible = v;
    }

    /**
     * Each call replaces the field with a new controller bound to loadFailureView and the current
     * pageId, so initViews must have run first.
     */
    public void buildStateController() {
        stateController = LoadingStateBuilder.create().attachView(loadFailureView).setPageId(pageId).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.k_v, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the fragment stays on tab 0, keeps the default page id and does not
        // load on its own.
        Bundle data = getArguments();
        boolean isInit = false;
        if (data != null) {
            index = data.getInt("index", 0);
            isInit = data.getBoolean("init_data", false);
            pageId = data.getInt("page_ids", 772275856);
        }
        initViews(view);
        // When "init_data" is set, the first load runs 400 ms after the view is created; otherwise
        // some other code must call the public loadData.
        if (isInit) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 400);
        }

        if (view != null) {
            // Stores the page id on the root view under tag key 805306114.
            view.setTag(805306114, pageId);
        }
    }

    /**
     * Must finish before any loadData call, because the loads and their callbacks use adapter,
     * listView, the layouts and loadFailureView without null checks.
     */
    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.ast);
        // index 为 0 时，添加显示时间段的头部
        if (index == 0) {
            View expLayout = LayoutInflater.from(getActivity()).inflate(R.layout.k_w, null);
            dateText = (TextView) expLayout.findViewById(R.id.asf);
            // The header is added with isSelectable false and before setAdapter; it shifts row
            // positions by one, which itemClickListener subtracts back.
            listView.addHeaderView(expLayout, null, false);
        }

        adapter = new AlbumRankAdapter(getActivity());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);

        loadingView = view.findViewById(R.id.asv);

        emptyLayout = view.findViewById(R.id.asu);
        emptyText = (TextView) emptyLayout.findViewById(R.id.fX);
        emptyImage = (ImageView) emptyLayout.findViewById(R.id.fW);


        errorLayout = view.findViewById(R.id.fu);
        // Retries only when the network is up; when it is down, checkNetwork shows the no-network
        // message and no request is made.
        errorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkNetwork(getActivity())) {
                    loadData();
                }
            }
        });

        // RankInfo
        rankHeaderView = findView(view, R.id.ass);
        // Stays hidden until requestAlbumHeader gets a non-null response on tab 0.
        rankHeaderView.setVisibility(View.GONE);
        if (index == 0) {
            // Only tab 0 gets this ViewHolder tag under R.id.Bk, and requestAlbumHeader.onSuccess
            // returns early when the tag is missing.
            AlbumRankAdapter.ViewHolder holder = new AlbumRankAdapter.ViewHolder(rankHeaderView);
            rankHeaderView.setTag(R.id.Bk, holder);
        }
        loadFailureView = (KGLoadFailureCommonView1) view.findViewById(R.id.mX);
        loadFailureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork(getActivity())) {
                    loadData();
                }
            }
        });
    }

    /**
     * Builds a fresh controller only on the offline path, marks it as having no network and shows
     * R.string.cS before returning false.
     */
    private boolean checkNetwork(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            buildStateController();
            stateController.markNoNetwork();
            stateController.showMessage(getString(R.string.cS));
            return false;
        }
        return true;
    }

    private void requestAlbumHeader() {
        // Reads the static RankFragment.rankAlbumId and rankStarKugouId at the moment of the
        // request, so the card shows whatever album is set there at that time.
        new AlbumRankHeaderProtocol(this.mActivity).request(RankFragment.rankAlbumId, RankFragment.rankStarKugouId, new RankListCallback.Listener<AlbumRankInfo>() {

            @Override
            public void onFail(int error_code) {

            }

            @Override
            public void onSuccess(AlbumRankInfo datas) {
                // Response may arrive after the fragment is gone; isHostInvalid() stops view updates in
                // that case.
                if (isHostInvalid()) {
                    return;
                }
                if (datas == null) {
                    return;
                }
                // Only the first tab registers a ViewHolder on the header, so other tabs return
                // here without touching it.
                if (index == 0 && rankHeaderView != null) {
                    AlbumRankAdapter.ViewHolder holder = (AlbumRankAdapter.ViewHolder) rankHeaderView.getTag(R.id.Bk);
                    if (holder == null) {
                        return;
                    }
                    rankHeaderView.setVisibility(View.VISIBLE);

                    holder.setRankColor(getActivity().getResources().getColor(R.color.dQ));

                    // The rank string has three cases: empty shows "暂无"; all digits, e.g. "12",
                    // goes through setRank(12); anything else, e.g. "10+", is shown as text
                    // unchanged.
                    String position = datas.rank;
                    if (TextUtils.isEmpty(position)) {
                        holder.bind(datas);
                        holder.setRankText("暂无");
                    } else if (RankAlbumFragment.isDigits(position)) {
                        int rank = Integer.parseInt(position);
                        holder.bind(datas);
                        holder.setRank(rank);
                    } else {
                        holder.bind(datas);
                        holder.setRankText(position);
                    }

                    // The click listener reads the album back from this tag at click time, so a
                    // later successful response replaces what the next tap opens.
                    rankHeaderView.setTag(R.id.Bj, datas);

                    rankHeaderView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            RankInfo info = (RankInfo) v.getTag(R.id.Bj);
                            if (info == null) {
                                return;
                            }
                            // A non-zero roomId opens the PC room when status is not 2 and the
                            // mobile room when it is 2, both reported as "1". A zero roomId opens
                            // the profile of info.kugouId, reported as "2". Unlike row clicks,
                            // this path also passes kugouId to the room builder.
                            if (info.status != 2 && info.roomId != 0) {
                                Source source = Source.KAN_RANK;
                                source.setTabType(33);
                                //进PC版直播间
                                RoomEnterHelper.create().roomId(info.roomId).source(source).kugouId(info.kugouId).roomType(LiveRoomType.PC).enter(getActivity());
                                UmsReporter.report(getActivity(), "fx_rank_album_tab_click_item", "1", null);

                            } else if (info.status == 2 && info.roomId != 0) {
                                Source source = Source.KAN_RANK;
                                source.setTabType(33);
                                //直接进直播间
                                RoomEnterHelper.create().roomId(info.roomId).source(source).kugouId(info.kugouId).roomType(LiveRoomType.MOBILE).enter(getActivity());
                                UmsReporter.report(getActivity(), "fx_rank_album_tab_click_item", "1", null);
                            } else {
                                UserInfoNavigator.open(getActivity(), GlobalUser.getKugouId(), info.kugouId);
                                UmsReporter.report(getActivity(), "fx_rank_album_tab_click_item", "2", null);
                            }
                        }
                    });
                }
            }

        });
    }

    public static boolean isDigits(String str) {
        // Matches digits only, and also the empty string; a null argument throws, so callers check
        // emptiness first (requestAlbumHeader() does via TextUtils.isEmpty before calling this).
        if (str.matches("\\d*")) {
            return true;
        } else {
            return false;
        }
    }

    public void loadData() {
        if (requesting) {
            return;
        }
        requesting = true;

        // reportStart comes before the network check, so an offline result is recorded against
        // this attempt on the new controller.
        buildStateController();
        stateController.reportStart();

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            stateController.markNoNetwork();
            showOffline();
            requesting = false;
            return;
        }
        // The loading view appears only while the adapter is empty; a refresh over existing rows
        // leaves the list on screen.
        if (adapter.getCount() <= 0) {
            showLoading();
        }

        // The tab index is sent as the request parameter, so each tab fetches its own list.
        new AlbumRankListProtocol(mActivity).request(index, albumRankCallback);
        // The album header request runs only on the first tab and only when RankFragment.rankAlbumId is
        // positive; its failure callback is empty, so the header simply stays hidden.
        if (index == 0 && RankFragment.rankAlbumId > 0L) {
            requestAlbumHeader();
        }
    }

    /**
     * Error code 1111016 leads to showNoNetworkIfAlive(), 1100008 to showClosedIfAlive(), and
     * anything else to showLoadFailure(); all three end in the same hidden-list state via
     * hideList().
     */
    private RankListCallback.Listener<AlbumRankInfoEntity> albumRankCallback = new RankListCallback.Listener<AlbumRankInfoEntity>() {

        @Override
        protected void onFail(int error_code) {
            // Cleared first so that a retry from the failure or error view can start a new
            // request.
            requesting = false;
            if (error_code == 1111016) {
                RankAlbumFragment.this.showNoNetworkIfAlive();
            } else if (error_code == ProtocolCodes.CLOSED) {
                RankAlbumFragment.this.showClosedIfAlive();
            } else {
                RankAlbumFragment.this.showLoadFailure();
            }
        }

        @Override
        protected void onSuccess(AlbumRankInfoEntity datas) {
            requesting = false;
            stateController.reportSuccess();
            stateController.reportStart();
            // Only a null entity leads to the empty view; a non-null entity with an empty list
            // still makes the list visible with no rows.
            if (datas == null) {
                RankAlbumFragment.this.showEmptyIfAlive();
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.INVISIBLE);
                if (index == 0) {
                    if (dateText != null) {
                        // The range is written only when startTime is positive and endTime is
                        // strictly later; for example, startTime 0 skips the update and the header
                        // keeps its earlier text. Both values go to Date(long) as epoch
                        // milliseconds and are formatted in the device's default time zone.
                        if (datas.startTime > 0L && datas.endTime > datas.startTime) {
                            String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(datas.startTime));
                            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(datas.endTime));
                            dateText.setText(start + " ~ " + end);
                        }
                    }
                }
                adapter.setData(datas.list);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
            // Converts the ListView position to an adapter index. On tab 0 the header takes
            // position 0, so p = 1 maps to item 0. The range check then drops the header (index
            // -1) and anything past the data.
            int position = p - listView.getHeaderViewsCount();
            if (position < 0 || position >= adapter.getCount()) {
                return;
            }
            RankInfo item = (RankInfo) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Same routing as the album card by status and roomId, except that the room builder
            // gets no kugouId here.
            Source source = Source.KAN_RANK;
            source.setTabType(33);
            if (item.status != 2 && item.roomId != 0) {
                //进PC版直播间
                RoomEnterHelper.create().roomId(item.roomId).source(source).roomType(LiveRoomType.PC).enter(getActivity());
                UmsReporter.report(getActivity(), "fx_rank_album_tab_click_item", "1", null);

            } else if (item.status == 2 && item.roomId != 0) {
                //直接进直播间
                RoomEnterHelper.create().roomId(item.roomId).source(source).roomType(LiveRoomType.MOBILE).enter(getActivity());
                UmsReporter.report(getActivity(), "fx_rank_album_tab_click_item", "1", null);
            } else {
                UserInfoNavigator.open(getActivity(), GlobalUser.getKugouId(), item.kugouId);
                UmsReporter.report(getActivity(), "fx_rank_album_tab_click_item", "2", null);
            }
        }
    };

    private void showEmptyIfAlive() {
        // Callbacks can arrive after the fragment is torn down; isAlive stops them from touching
        // its views.
        if (!isAlive()) {
            return;
        }
        showEmpty();
    }

    private void showNoNetworkIfAlive() {
        if (!isAlive()) {
            return;
        }
        showNoNetwork();
    }

    public void showEmpty() {
        // The empty state uses R.string.hu with the R.drawable.br image; the third argument is not
        // read by showEmptyMessage.
        showEmptyMessage(getString(R.string.hu), R.drawable.br, false);
    }

    public void showClosedIfAlive() {
        if (!isAlive()) {
            return;
        }
        hideList();
        stateController.showFailure();
    }

    public void showLoadFailure() {
        hideList();
        stateController.showFailure();
    }


    public void showOffline() {
        hideList();
        stateController.showFailure();
    }


    public void showNoNetwork() {
        hideList();
        stateController.showFailure();
    }


    public void showLoading() {
        showLoadingViews();
    }

    /**
     * Sets the text and image before showing errorLayout together with emptyLayout, and hides both
     * the list and the loading view.
     */
    private void showEmptyMessage(String msg, int resId, boolean refresh) {
        emptyText.setText(msg);
        emptyImage.setImageResource(resId);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by every failure path; errorLayout keeps its current visibility, and the failure
     * display itself comes from stateController.showFailure, which the callers run next.
     */
    private void hideList() {
        listView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Used only on a load that starts with an empty adapter; hides the list and the empty and
     * error layouts so that only the loading view shows.
     */
    private void showLoadingViews() {
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        listView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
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
    public void onDestroy() {
        super.onDestroy();
        if (stateController != null) {
            stateController.release();
        }
    }

}

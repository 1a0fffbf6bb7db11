/*
 * Shows one category list of the live hall: it reads its arguments, sets up the title bar (with a
 * sub-category dropdown when a list of items is passed), and requests pages through
 * ClassifyDetailDataHelper using the branch picked by typeName. Replies arrive in
 * handleSubMessage, which caches non-empty room lists, switches to showing non-live rooms when
 * every loaded room is offline, and swaps the empty view between loading, no-data, no-network and
 * maintenance states. Setup must run in order: onCreateView inflates the empty view, onViewCreated
 * reads arguments and builds views, and onActivityCreated resolves typeName and itemID. The
 * onActivityCreated step relies on haveDropDownList and adapter already existing. While the list
 * is idle, the fragment preloads streams for the visible rooms and schedules exposure reports on
 * its own handler.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.skinpro.widget.SkinInverseBtn;
import com.zaltatro.common.utils.AssertUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.base.TitleDelegate;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.media.base.stream.GetBatchStreamEvent;
import com.zaltatro.fanxing.livehall.BaseListFragment;
import com.zaltatro.fanxing.livehall.adapter.ClassifyDropDownAdapter;
import com.zaltatro.fanxing.livehall.bean.LiveClassifyItem;
import com.zaltatro.fanxing.livehall.logic.RequestProxy;
import com.zaltatro.fanxing.livehall.logic.datahelper.ClassifyDetailDataHelper;
import com.zaltatro.fanxing.livehall.logic.datahelper.ListRequest;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.FanxingMediaWrapper;
import com.zaltatro.fanxing.pro.imp.classify.Room;
import com.zaltatro.fanxing.pro.imp.classify.SGroupRoomList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomAreaList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomLevelList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomStyleList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomTypeList;
import com.zaltatro.fanxing.ums.exposure.ExposureReporter;
import com.zaltatro.fanxing.util.ErrorToastUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 直播大厅 单个列表分类 Fragment
 */
public class ClassifyDetailFragment extends BaseListFragment {
    private static final String TAG = ClassifyDetailFragment.class.getSimpleName();
    /**
     * This handler belongs to this instance and is created in each onViewCreated.
     * Clearing it in onDestroyView drops only this fragment's queued messages.
     */
    private FragmentHandler mHandler;
    /**
     * Built only when EXTRA_LIST_DATA is present. Every use sits behind haveDropDownList or the
     * dropdown popup that exists only in that case.
     */
    private ClassifyDropDownAdapter adapter;
    private ClassifyDropDownAdapter filterAdapter;// 直播过滤下拉列表 适配器
    private ClassifyDetailDataHelper mDetailDataHelper;
    private View mDropdownContent;// 下拉列表 视图
    private ListView mDropListView;// 下拉列表
    private PopupWindow mDropDownPop;// 二级分类 下拉菜单弹出窗口
    private PopupWindow mFilterDownPop;// 状态过滤下拉菜单弹出窗口
    /**
     * The default of 20 is replaced in onViewCreated by the fx_popwin_offset dimension.
     * showDropDownView passes it negated, so the popup is lifted up by this many pixels.
     */
    private int dropDownYOffset = 20;// popupwindow偏移量
    private View mEmptyView;
    private View mLoadingView;// 加載中视图
    private View mRefreshView; // 刷新按钮
    private ImageView mRefreshImg; // 错误提示图标
    private SkinInverseBtn login_bt;
    private TextView mRefreshText; // 错误提示文本
    private View mFooterContent;// 底部操作视图
    private View mFooterNoLiveContent;// 底部操作视图（快速进入非直播的分类）
    private LayoutInflater mInflater;

    /**
     * positionId and areaCode stay -1 unless typeName is "地区" and there is no dropdown. Both feed
     * requestArea and the area cache key.
     */
    private int positionId = -1;
    private int areaCode = -1;
    private String featuredTag = "";
    /**
     * Current sub-category id. It starts from EXTRA_TYPE_ID or the saved state and changes when a
     * dropdown entry is chosen. It is passed to most requests and appended to cache keys.
     */
    private int itemID = -1;
    private String typeName = "";
    private String msgPart1 = "";
    private String msgPart2 = "";
    private List<LiveClassifyItem.ItemName> mItemList;
    private Drawable msgDrawable;

    private RelativeLayout mFooterContainer; // 列表底部按钮栏
    /**
     * Reported to the base class through isFilterNotLiveItem(). It starts from haveFilter, and
     * loadNoliveData or the jump footer button can turn it off.
     */
    private boolean isFilterNotLiveItem = true;
    private boolean haveDropDownList = false;
    private boolean haveFilter = true;
    private boolean haveJumpBtn = false;
    private boolean isShowButton = false;
    /**
     * Used as the page name for exposure reports. It comes from EXTRA_TITLE, or from the dropdown
     * label when a list is present, and can be null when EXTRA_TITLE is absent.
     */
    String title;
    /**
     * Sort order passed to every request except requestAll. It starts at 1 and is replaced by the
     * tag from the title sort button.
     */
    private int sort = 1;
    private boolean isBoyAndGirls = false;
    /**
     * True while the list is flinging or being dragged. The delayed message 101 skips the stream
     * fetch while it is set.
     */
    private boolean isScrolling = false;

    /**
     * Two fixed filter entries with ids 1 and 2. The filter click compares the chosen id against
     * these two to turn non-live filtering on or off.
     */
    private List<LiveClassifyItem.ItemName> mFilterList = new ArrayList<LiveClassifyItem.ItemName>() {
        {
            this.add(new LiveClassifyItem.ItemName(1, "只看直播", null));
            this.add(new LiveClassifyItem.ItemName(2, "直播和非直播", null));
        }
    };

    /**
     * Holds the fragment only weakly, so a delayed message still in the queue does not keep a
     * destroyed fragment in memory. Message 10020 reports the list items that are currently
     * visible.
     */
    static class FragmentHandler extends Handler {
        private WeakReference<ClassifyDetailFragment> fragmentRef;

        FragmentHandler(ClassifyDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10020:
                    // The reference can already be cleared. The list and adapter can also still be
                    // null, so each of them is checked before any view is read.
                    ClassifyDetailFragment fragment = fragmentRef.get();
                    if (fragment != null && fragment.mLiveListAdapter != null && fragment.mLiveListView != null) {
                        ExposureReporter.onItemsExposed(fragment.mLiveListAdapter.getVisibleItems((ListView) fragment.mLiveListView.getRefreshableView()), fragment.getPageName());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept because initJumpBtns and initDropDownListView inflate their layouts
        // later in onViewCreated.
        mInflater = inflater;
        // Inflated with attachToRoot false and handed to the base class through getEmptyView. The
        // loading, refresh and retry views are all looked up inside it.
        mEmptyView = inflater.inflate(R.layout.fx_load_error_view, container, false);
        return inflater.inflate(R.layout.fx_fragment_classify_detail_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read first: initViews builds the dropdown from mItemList and
        // haveFilter.
        handleArguments();
        initViews(view);// 初始化视图，点击事件等
        initJumpBtns();// 设置底部 浏览更多直播间列表信息（可跳转）
        // Created after the views exist. handleSubMessage and the scroll listener still null-check
        // it, because some paths can run before this point or after destruction.
        mHandler = new FragmentHandler(this);
        initEvents();// 初始化点击事件
        // Read here, before any popup is shown, because showDropDownView uses the value at show
        // time.
        dropDownYOffset = getResources().getDimensionPixelSize(R.dimen.fx_popwin_offset);
        // The loading state stays until the first reply swaps it for the refresh view.
        // handleFooterView must come after initJumpBtns, because it asserts that mFooterContainer
        // exists.
        showLoadingView();
        handleFooterView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, stream data is requested for the rooms currently on screen.
        getBatchStream();
    }

    private void handleFooterView() {
        // Fails the assertion if initJumpBtns has not run yet.
        AssertUtil.checkNotNull(mFooterContainer);
        mFooterContainer.findViewById(R.id.fx_classify_detail_jump_btn1).setOnClickListener(mFooterBtnClickListener);
        mFooterContainer.findViewById(R.id.fx_classify_detail_jump_btn2).setOnClickListener(mFooterBtnClickListener);
        mFooterContainer.findViewById(R.id.fx_classify_detail_jump_btn).setOnClickListener(mFooterBtnClickListener);
    }

    private void initViews(View view) {
        // The helper is given the base class handler, not mHandler. The exposure code 10020 is
        // therefore only ever posted on mHandler.
        mDetailDataHelper = new ClassifyDetailDataHelper(getActivity(), getHandler());
        enableTitleDelegate();
        getTitleDelegate().setLeftButtonVisible(false);// 设置标题栏左侧功能按钮 可视
        getTitleDelegate().setRightButtonVisible(true);// 设置标题栏右侧功能按钮 可视
        // 二级分类（排序分类）下拉列表设置
        initDropDownView();
        mRefreshView = mEmptyView.findViewById(R.id.fx_refresh_btn);// 刷新按钮
        mRefreshText = (TextView) mRefreshView.findViewById(R.id.fx_no_more_text);// 提示文本
        mRefreshImg = (ImageView) mRefreshView.findViewById(R.id.fx_no_more_logo);// 刷新图标 切换成无网络图标 或 刷星图标
        mLoadingView = mEmptyView.findViewById(R.id.fx_loading_layout);// 加載中视图
        // Looked up in the fragment layout. showDropDownView falls back to searching the title
        // view when this returns null.
        mDropDownIcon = (ImageView) view.findViewById(R.id.classify_list_title_icon);// 下拉箭头图标
        login_bt = (SkinInverseBtn) mEmptyView.findViewById(R.id.fx_hall_live_error_login);// 刷新按钮显示为 点击重试
        // The retry button restarts loading only when ErrorToastUtil.checkNetwork succeeds.
        // refreshNoticeText shows it only for the no-network case.
        login_bt.setText("点击重试");
        login_bt.setOnClickListener(onRefreshButtonClickListener);
        // The scroll state pauses and resumes Glide, gates stream fetching, and triggers exposure
        // reports.
        mLiveListView.setOnScrollListener(listScrollListener);// 监听列表滚动
    }

    private void handleArguments() {
        Bundle arguments = getArguments();
        // May be null. A null list means no dropdown and a fixed title from EXTRA_TITLE.
        mItemList = arguments.getParcelableArrayList("EXTRA_LIST_DATA");// 二级分类列表（排序分类 下拉列表）
        haveFilter = arguments.getBoolean("EXTRA_HAVE_FILTER", true);
        haveJumpBtn = arguments.getBoolean("EXTRA_HAVE_JUMP_BTN", false);

        String typeKey = arguments.getString("EXTRA_TYPE_KEY", "");
        int typeId = arguments.getInt("EXTRA_TYPE_ID", -1);
        // Only one event is reported. "nova" is checked first, then "goodVoice", then any type id
        // other than -1; for example, typeKey "general" with typeId 5 reports fx_tag_exposure with
        // "5".
        if ("nova".equals(typeKey)) {
            // 新人专区曝光
            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_new_comer_zone_exposure");
        } else if ("goodVoice".equals(typeKey)) {
            // 歌手专区曝光统计
            EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_singer_zone_exposure");
        } else if (typeId != -1) {
            EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), "fx_tag_exposure", null,
                    String.valueOf(typeId), null);
        }
    }

    /**
     * 初始化标题
     */
    public void initTilte() {// 二级分列表 标题图标改为下拉
        int classify_list_title_icon = R.drawable.fx_classify_list_title_icon;
        getTitleDelegate().setLeftButtonVisible(false);// 设置标题栏左侧功能按钮 可视
        getTitleDelegate().setRightButtonVisible(true);// 设置标题栏右侧功能按钮 可视
        // The sort button hands back a tag, which becomes the new sort value before the list
        // reloads.
        getTitleDelegate().setSortButton(getActivity(), classify_list_title_icon, new TitleDelegate.OnSortListener() {
            @Override
            public void onSort(int tag) {
                refreshWithSort(tag);
            }
        });// 显示"下拉图标"
    }

    protected void refreshWithSort(int tag) {
        // sort must be stored before refreshingData, because the RequestProxy reads the field when
        // it builds the page-1 request.
        sort = tag;
        showFirstLoadingView();// 第一次请求数据时，视图显示 加载中，否则不显示
        refreshingData();// 刷新数据
    }

    private void initJumpBtns() {// 设置底部 浏览更多直播间
        // Inflated without a parent and added as a list footer, so it appears only after the last
        // row. It holds both the jump area and the area that leads to non-live rooms.
        mFooterContainer = (RelativeLayout) mInflater.inflate(R.layout.fx_classify_detail_jump_to_live_layout, null);
        mFooterContent = mFooterContainer.findViewById(R.id.jump_layout_laucher);
        mFooterNoLiveContent = mFooterContainer.findViewById(R.id.no_live_jump_layout);// 转去非直播分类
        // Hidden at first. onHandleMoreData decides visibility once the page results are known.
        hideFooterView();
        ((ListView) mLiveListView.getRefreshableView()).addFooterView(mFooterContainer);
    }

    private void initDropDownView() {// 二级分类列表（排序分类 下拉列表）
        // Only nullness is checked, so an empty list still builds the dropdown. getLabelById then
        // returns "" for any id.
        haveDropDownList = mItemList != null;
        if (haveDropDownList) {
            initDropDownListView();// 初始化下拉菜单
            initPopupWindow();// 初始化下拉弹框
        }
        // Non-live filtering starts on exactly when the EXTRA_HAVE_FILTER argument is true or
        // absent.
        if (haveFilter) {
            isFilterNotLiveItem = true;// 过滤非直播间
        } else {
            isFilterNotLiveItem = false;
        }
    }

    private void initEvents() {
        // This listener on the whole refresh area acts only when isShowButton is true. The retry
        // button has its own listener that always acts.
        mRefreshView.setOnClickListener(onRefreshClickListener);
    }


    /**
     * Only the first message part is ever set, so msgPart2 stays "". The retry button shows only
     * with viewNullData.
     */
    private void refreshNoticeText(boolean viewNullData) {// 设置空视图显示内容
        // Read by onRefreshClickListener, so tapping the refresh area retries only in the
        // no-network state.
        isShowButton = viewNullData;
        showRefreshView();
        mRefreshImg.setImageDrawable(msgDrawable);
        mRefreshText.setText(msgPart1 + msgPart2);
        login_bt.setVisibility(viewNullData ? View.VISIBLE : View.GONE);
    }

    private void initDropDownListView() {
        // Inflated without a parent because the view becomes the content of mDropDownPop.
        mDropdownContent = mInflater.inflate(R.layout.fx_classify_dropdown_list_layout, null);
        mDropListView = (ListView) mDropdownContent.findViewById(R.id.fx_classify_dropdown_list);
        adapter = new ClassifyDropDownAdapter(mItemList);
        mDropListView.setAdapter(adapter);
        mDropListView.setOnItemClickListener(onDropDownItemClickListener);
    }

    private void initPopupWindow() {
        // The popup is a fixed width from the fx_classify_drop_view_width dimension and as tall as
        // its content.
        int popupWidth = getResources().getDimensionPixelSize(R.dimen.fx_classify_drop_view_width);

        mDropDownPop = new PopupWindow(getDropdownList(), popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDropDownPop.setOnDismissListener(onDropDownDismissListener);
        // A background is set so that, with outside-touchable and focusable, a tap outside or Back
        // dismisses the popup. The dismiss listener then resets the arrow icon.
        mDropDownPop.setBackgroundDrawable(new BitmapDrawable());// 设置背景图片
        mDropDownPop.setOutsideTouchable(true);// 设置允许在外点击消失
        mDropDownPop.setFocusable(true);// 使其获取焦点
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so haveDropDownList and adapter are already set when
        // initArguments branches on them.
        initArguments(savedInstanceState);
        AppLog.debug(TAG, "type id = " + itemID + "; typeName = " + typeName);
        // Set up after initArguments so the title bar already carries the title and type id when
        // the sort button is added.
        initTilte();// 设置标题栏
    }


    private void initArguments(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Falls back to the saved state only when the arguments give no type name. Bundle.getInt
        // returns 0 when EXTRA_TYPE_ID is missing.
        typeName = bundle.getString("EXTRA_TYPE_NAME", "");
        itemID = bundle.getInt("EXTRA_TYPE_ID");
        if (TextUtils.isEmpty(typeName) && savedInstanceState != null) {
            typeName = savedInstanceState.getString("EXTRA_TYPE_NAME");
            itemID = savedInstanceState.getInt("EXTRA_TYPE_ID");
        }
        // isBoyAndGirls and isNewVoice are set only for the "精选" type with ids 2 and 3
        // respectively. isNewVoice is reset first, so a re-created view does not keep an old true.
        if (itemID == 2 && typeName.equals("精选")) {
            isBoyAndGirls = true;
        }
        isNewVoice = false;
        if (itemID == 3 && typeName.equals("精选")) {
            isNewVoice = true;
        }
        // haveDropDownList was set inside initViews from mItemList. Only when it is true are
        // adapter and mDropDownPop built. The else branch is the one that uses EXTRA_TITLE.
        if (haveDropDownList) {
            // Only these four type names choose a display mode. Any other name keeps the adapter's
            // own default.
            if (typeName.equals("精选")) {
                adapter.setDisplayMode(4);
            } else if (typeName.equals("星级")) {
                adapter.setDisplayMode(2);
            } else if (typeName.equals("表演风格")) {
                adapter.setDisplayMode(4);
            } else if (typeName.equals("地区")) {
                adapter.setDisplayMode(4);
            }

            // Marks the current id in the dropdown, and refreshTitle shows that entry's name as
            // the title.
            adapter.setSelectedId(itemID);
            adapter.notifyDataSetChanged();// 二级分类列表
            refreshTitle();// 刷新Tilte显示
            getTitleDelegate().setOnDropDownListener(onShowDropDownView);// 显示"下拉图标"，标题栏右侧
        } else {
            if (typeName.equals("地区")) {
                // Area lists without a dropdown take their position and area code from the
                // arguments. These values then go into requestArea and the area cache key.
                positionId = bundle.getInt("EXTRA_POSITIONID");
                areaCode = bundle.getInt("EXTRA_AREACODE");
                AssertUtil.check(positionId == -1);
                AssertUtil.check(areaCode == -1);
            }
            title = bundle.getString("EXTRA_TITLE");
            AppLog.info(TAG, title);
            // A missing EXTRA_TITLE shows as an empty title, but the field itself stays null.
            getTitleDelegate().setTitle(title == null ? "" : title);
        }
        // Runs in both branches, so the title bar always receives the current id.
        getTitleDelegate().setTypeId(itemID);
    }

    @Override
    protected void onHandleMoreData(boolean haveNoMore) {
        // When no page is left, both footer parts are hidden. Otherwise the jump area shows only
        // when haveJumpBtn is set, and the non-live area shows only while filtering is on. For
        // example, with more pages, haveJumpBtn true and filtering on, both are visible.
        if (haveNoMore) {
            hideFooterView();
        } else {
            if (haveJumpBtn) {
                showFooterView();
            } else {
                hideFooterView();// （底部 浏览更多直播间列表信息，可跳转，是否显示）
            }
        }
        if (isFilterNotLiveItem) {// 过滤非直播的内容
            mFooterNoLiveContent.setVisibility(View.VISIBLE);
            if (haveNoMore) {
                mFooterNoLiveContent.setVisibility(View.GONE);
            }
        } else {
            mFooterNoLiveContent.setVisibility(View.GONE);// （非直播标签）不显示
        }

    }

    public void showFooterView() {// 显示 浏览更多 列表尾部
        AssertUtil.checkNotNull(mFooterContent);
        // The current visibility is checked first so that a view already in the wanted state is
        // not changed again.
        if (mFooterContent.getVisibility() != View.VISIBLE) {
            mFooterContent.setVisibility(View.VISIBLE);
        }
    }

    public void hideFooterView() {
        AssertUtil.checkNotNull(mFooterContent);
        if (mFooterContent.getVisibility() != View.GONE) {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    /************************************** 标题 ***********************************************************/

    public void refreshTitle() {
        // Looks up the name for itemID in mItemList and uses it as both the page title and the
        // exposure page name.
        String label = getLabelById(itemID);// 判断二级菜单 itemId 名称
        title = label;
        getTitleDelegate().setTitle(TextUtils.isEmpty(label) ? "" : label);
    }

    private String getLabelById(int itemId) {
        // Requires mItemList to be non-null. Its callers run only in the dropdown branch or from
        // the dropdown popup, and both exist only with a list.
        for (LiveClassifyItem.ItemName item : mItemList) {
            if (item.id == itemId) return item.name;
        }
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every pending message on this fragment's handler. A late exposure report would
        // otherwise read views that are being destroyed.
        if (mHandler != null) {
            // Runs after super.onDestroyView. Any exposure tick already queued is dropped before
            // the page-hide report is sent.
            mHandler.removeCallbacksAndMessages(null);
        }
        ExposureReporter.onPageHide(getPageName());
    }

    @Override
    protected View getEmptyView() {
        // The base class shows this view when the list has no rows. Its inner views switch between
        // loading and refresh states.
        return mEmptyView;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    private void onWifiNoData() {
        // Sets the no-network icon and text, then shows the retry button.
        msgDrawable = getResources().getDrawable(R.drawable.fx_no_network_icon);
        msgPart1 = getString(R.string.fx_no_network_tip);
        refreshNoticeText(true);
    }

    @Override
    protected void handleSubMessage(Message msg) {
        // Handles messages from the base class handler. 101 comes from this fragment's scroll
        // listener, and 10109 carries a Room when it is a "nova" list. The other codes are request
        // results sent to that handler by code outside this class.
        switch (msg.what) {
            case 101:
                // A fetch started while still scrolling would target rows that are about to
                // change. The next idle state posts 101 again.
                if (isScrolling)
                    break;
                getBatchStream();
                break;
            case 10109:
                // 进入直播间 ums 统计
                String typeKey = getArguments().getString("EXTRA_TYPE_KEY", "");
                int typeId = getArguments().getInt("EXTRA_TYPE_ID", -1);
                if ("nova".equals(typeKey)) {
                    Room room = (Room) msg.obj;
                    EventReporter.reportEventWithMap(KGCommonApplication.getContext(), "fx_classification_new_comer_zone_enter_room", 
                            null, null, room.toUmsMap());
                } else if ("goodVoice".equals(typeKey)) {
                    // 歌手专区进入直播间统计
                    EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_singer_zone_enter_room");
                } else if (typeId != -1) {
                    EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), "fx_tag_enter_room", null,
                            String.valueOf(typeId), null);
                }
                ExposureReporter.onEventLiveStarShow(getEventId());
                break;
            case ListRequest.NO_NETWORK:
                onWifiNoData();
                break;
            case 273:
            case 261:
            case 263:
            case 265:
            case 277:
            case 279:
                // The same no-result codes show no-data text without a retry button while a
                // network is available. Without a network they show no-network text with a retry
                // button.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    msgPart1 = getString(R.string.fx_no_data_tip);
                    msgDrawable = getResources().getDrawable(R.drawable.fx_no_data_icon);
                    refreshNoticeText(false);
                } else {
                    msgPart1 = getString(R.string.fx_no_network_tip);
                    msgDrawable = getResources().getDrawable(R.drawable.fx_no_network_icon);
                    refreshNoticeText(true);
                }
                break;
            case 276:
                // Only a non-empty room list is cached. The key is the config string for type
                // lists with itemID appended.
                if (!(msg.obj instanceof SRoomTypeList))
                    break;
                SRoomTypeList shuouRoomList = (SRoomTypeList) msg.obj;
                if (shuouRoomList == null || shuouRoomList.getRoomInfoList() == null
                        || shuouRoomList.getRoomInfoList().isEmpty())
                    break;
                String typeAHttpKeyType = ConfigManager.getInstance().getString(FxConfigKeys.TYPE_ROOM_LIST) + itemID;
                saveHallDataCache(typeAHttpKeyType, shuouRoomList);
                break;
            case 278:
                // When every loaded room is offline, the list switches to non-live rooms. When
                // loadType is 0, an exposure report is scheduled 300 ms later so the rows have
                // settled.
                loadNoliveData();
                if (loadType == 0) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(10020, 300);
                    }
                }
                break;
            case 264:// 表演风格列表
                SRoomStyleList shuouRoomList1 = (SRoomStyleList) msg.obj;
                if (shuouRoomList1 == null || shuouRoomList1.getRoomInfoList() == null
                        || shuouRoomList1.getRoomInfoList().isEmpty())
                    break;
                String typeDetialHttpKeyDetial = ConfigManager.getInstance().getString(FxConfigKeys.STYLE_ROOM_LIST) + itemID;
                saveHallDataCache(typeDetialHttpKeyDetial, shuouRoomList1);
                break;
            case 262:// 星级列表
                // The list is cached only when it is non-empty, but the non-live check runs in
                // either case.
                SRoomLevelList shuouRoomList5 = (SRoomLevelList) msg.obj;
                if (shuouRoomList5 != null && shuouRoomList5.getRoomInfoList() != null
                        && !shuouRoomList5.getRoomInfoList().isEmpty()) {
                    String typeFHttpKeyType = ConfigManager.getInstance().getString(FxConfigKeys.LEVEL_ROOM_LIST) + itemID;
                    saveHallDataCache(typeFHttpKeyType, shuouRoomList5);
                }

                loadNoliveData();
                break;
            case 260:
                // Group lists are cached, checked for the all-offline case, and trigger an
                // exposure report when loadType is 0, in the same way as the 278 case.
                SGroupRoomList shuouRoomList3 = (SGroupRoomList) msg.obj;
                if (shuouRoomList3 != null && shuouRoomList3.getRoomInfoList() != null
                        && !shuouRoomList3.getRoomInfoList().isEmpty()) {
                    String typeAreaHttpKeyDetial = ConfigManager.getInstance().getString(FxConfigKeys.GROUP_ROOM_LIST) + itemID;
                    saveHallDataCache(typeAreaHttpKeyDetial, shuouRoomList3);
                }
                loadNoliveData();
                if (loadType == 0) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(10020, 300);
                    }
                }
                break;
            case 272:// 请求地区成功
                SRoomAreaList shuouRoomList4 = (SRoomAreaList) msg.obj;
                if (shuouRoomList4 == null || shuouRoomList4.getRoomInfoList() == null
                        || shuouRoomList4.getRoomInfoList().isEmpty())
                    break;
                // The key appends positionId and areaCode as text with no separator. For example,
                // 3 and 12 give the config string followed by "312".
                String typeAreaHttpKey = ConfigManager.getInstance().getString(FxConfigKeys.AREA_ROOM_LIST) + positionId + areaCode;
                saveHallDataCache(typeAreaHttpKey, shuouRoomList4);
                break;
        }

    }

    private void loadNoliveData() {
        // Acts only on a non-empty list in which isAllNoLive is set. Because it clears
        // isFilterNotLiveItem, it switches the list at most once until something turns filtering
        // back on.
        if (mRoomList == null || mRoomList.isEmpty() || !isAllNoLive)
            return;

        if (isFilterNotLiveItem) {
            isFilterNotLiveItem = false;
            mFooterNoLiveContent.setVisibility(View.GONE);
            // Rebuilds the rows with filtering now off, so the offline rooms appear. The jump
            // footer is hidden when more pages remain.
            updateAdapter();
            if (hasMorePage) {
                hideFooterView();
            }

        }
    }

    @Override
    protected RequestProxy getSubRequestProxy() {
        // Chooses the request method from typeName. requestPage loads a given page for paging, and
        // refresh always loads page 1. "全部" ignores sort, and "原创" ignores itemID.
        return new RequestProxy() {

            @Override
            public void requestPage(int page) {
                // For a type name matching none of these branches, paging sends no request at all.
                if (typeName.equals("精选")) {
                    mDetailDataHelper.requestFeatured(page, featuredTag, itemID, sort);
                } else if (typeName.equals("星级")) {
                    mDetailDataHelper.requestStarLevel(page, itemID, sort);
                } else if (typeName.equals("表演风格")) {
                    mDetailDataHelper.requestStyle(page, itemID, sort);
                } else if (typeName.equals("地区")) {
                    mDetailDataHelper.requestArea(page, positionId, areaCode, sort);
                } else if (typeName.equals("全部")) {
                    mDetailDataHelper.requestAll(page, itemID);
                } else if (typeName.equals("原创")) {
                    mDetailDataHelper.requestOriginal(page, sort);
                }
            }

            @Override
            public void refresh() {
                // The loading view is shown before any request. For an unknown type name the
                // pull-to-refresh is ended at once and the no-data view replaces loading.
                showLoadingView();
                if (TextUtils.equals("精选", typeName)) {
                    mDetailDataHelper.requestFeatured(1, featuredTag, itemID, sort);
                } else if (TextUtils.equals("星级", typeName)) {
                    mDetailDataHelper.requestStarLevel(1, itemID, sort);
                } else if (TextUtils.equals("表演风格", typeName)) {
                    mDetailDataHelper.requestStyle(1, itemID, sort);
                } else if (TextUtils.equals("地区", typeName)) {
                    mDetailDataHelper.requestArea(1, positionId, areaCode, sort);
                } else if (TextUtils.equals("全部", typeName)) {
                    mDetailDataHelper.requestAll(1, itemID);
                } else if (TextUtils.equals("原创", typeName)) {
                    mDetailDataHelper.requestOriginal(1, sort);
                } else {
                    mLiveListView.onRefreshComplete();
                    onNoData();
                }
            }
        };
    }

    @Override
    protected String getPageName() {
        // Exposure reports use the title, so the page name is null when the title was never set.
        return title;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Stores the same keys that initArguments reads as its fallback when the arguments
            // lack a type name.
            outState.putString("EXTRA_TYPE_NAME", typeName);
            outState.putInt("EXTRA_TYPE_ID", itemID);
        }
        super.onSaveInstanceState(outState);
    }

    private void showDropDownView(View view) {
        // Falls back to the view passed by the title bar when the icon was not found in the
        // fragment layout.
        if (mDropDownIcon == null) {
            mDropDownIcon = (ImageView) view.findViewById(R.id.classify_list_title_icon);
        }
        mDropDownIcon.setImageResource(R.drawable.fx_classify_arrow_up);
        // Shows the popup under the anchor, raised by the offset, after the arrow is switched to
        // point up.
        mDropDownPop.showAsDropDown(view, 0, -dropDownYOffset);// 弹窗，并且向上偏移 dropDownYOffset
    }

    private TitleDelegate.OnDropDownListener onShowDropDownView = new TitleDelegate.OnDropDownListener() {

        @Override
        public void onDropDown(View view) {
            AppLog.info(TAG, "down");
            showDropDownView(view);
        }
    };

    // 二级分类列表
    private PopupWindow.OnDismissListener onDropDownDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Points the arrow back down however the popup was closed: by an item pick, an outside
            // tap or Back.
            if (mDropDownIcon != null) {
                mDropDownIcon.setImageResource(R.drawable.fx_classify_arrow_down);// 设置图标
            }
        }
    };
    private View.OnClickListener onRefreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Refreshes only in the no-network state, and only when checkNetwork reports a
            // network.
            if (!isShowButton) {
                return;
            }
            if (ErrorToastUtil.checkNetwork(getActivity())) {
                setListRefresh(false);
            }
        }
    };

    private View.OnClickListener onRefreshButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Unlike the refresh area, this button retries on every tap that passes the network
            // check.
            if (ErrorToastUtil.checkNetwork(getActivity())) {
                setListRefresh(false);
            }
        }
    };

    private View getDropdownList() {
        // Called once while the popup is built, so the list is drawn with the selected id and
        // display mode set at that point.
        adapter.notifyDataSetChanged();
        return mDropdownContent;
    }

    private ImageView mDropDownIcon = null;

    private AdapterView.OnItemClickListener onDropDownItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Picks are refused while a refresh is running, so a second request cannot race the
            // first.
            if (isListRefreshing()) {
                ToastUtil.makeText(getActivity(), "正在请求数据，请稍后再试...", 0).show();
                return;
            }
            mDropDownPop.dismiss();
            // 获取并设置此item信息
            LiveClassifyItem.ItemName item = adapter.getItemName(position);
            itemID = item.id;
            adapter.setSelectedId(itemID);
            refreshTitle();// 刷新标题
            // After the new id and title are set, the rows are cleared and reloaded. The loading
            // view is shown over the now-empty list.
            clearAndLoad();
            showLoadingView();
        }
    };

    private AdapterView.OnItemClickListener onFilterItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mFilterDownPop.dismiss();
            // 获取并设置此item信息
            LiveClassifyItem.ItemName item = filterAdapter.getItemName(position);
            itemID = item.id;
            filterAdapter.setSelectedId(itemID);
            // Id 1 turns non-live filtering on and id 2 turns it off. Any other id leaves the flag
            // as it was before the rows are rebuilt.
            if (itemID == mFilterList.get(0).id) {
                isFilterNotLiveItem = true;
            } else if (itemID == mFilterList.get(1).id) {
                isFilterNotLiveItem = false;
            }
            updateAdapter();
        }
    };


    private AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {// 滚动

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Scroll state 2 is a fling, during which Glide loads are paused. Any other state
            // resumes them, and only the idle state 0 clears isScrolling and posts message 101.
            if (2 == scrollState) {// 快速滑动
                Glide.with(ClassifyDetailFragment.this).pauseRequests();// 加载列表暂停
                isScrolling = true;
            } else {
                Glide.with(ClassifyDetailFragment.this).resumeRequests();// 加载列表启动
                if (scrollState == 0) {// 停止滚动
                    isScrolling = false;
                    Message msg = getHandler().obtainMessage();
                    msg.what = 101;
                    // A delay of zero still queues the message, so the fetch runs after the
                    // current scroll callback returns.
                    getHandler().sendMessageDelayed(msg, 00);
                } else {
                    isScrolling = true;
                }
            }
            // Each idle state schedules an exposure report 300 ms later and tells mSongHelper
            // scrolling stopped. Every other state tells it scrolling continues.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && mLiveListAdapter != null && mLiveListView != null) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(10020, 300);
                }
                if (mSongHelper != null) {
                    mSongHelper.onScrollIdle();
                }
            } else {
                if (mSongHelper != null) {
                    mSongHelper.onScrolling();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        }
    };

    private View.OnClickListener mFooterBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            AppLog.debug(TAG, "mFooterBtnClickListener type id = " + itemID + "; typeName = " + typeName);
            if (id == R.id.fx_classify_detail_jump_btn1) {
            } else if (id == R.id.fx_classify_detail_jump_btn2) {
            } else if (id == R.id.fx_classify_detail_jump_btn) {
                // Shows offline rooms too and removes the footer from the list for good. After
                // this, onHandleMoreData can no longer make it reappear.
                isFilterNotLiveItem = false;
                mFooterNoLiveContent.setVisibility(View.GONE);
                updateAdapter();
                if (hasMorePage) {
                    hideFooterView();
                }
                if (mLiveListView != null) {
                    ((ListView) mLiveListView.getRefreshableView()).removeFooterView(mFooterContainer);
                }
                // title can be null when EXTRA_TITLE is absent, and then this comparison treats it
                // as no match for itemID 9.
                if (itemID == 9 && TextUtils.equals(title, getResources().getString(R.string.fx_male_god_rank))) {// 男神榜
                    EventReporter.reportEvent(getActivity(), "fx_click_home_malegods_notlive");
                }
            }
        }
    };

    @Override
    protected void onNoData() {// 无数据
        // Shows the no-data icon and text without the retry button.
        msgPart1 = getString(R.string.fx_no_data_tip);
        msgDrawable = getResources().getDrawable(R.drawable.fx_no_data_icon);
        refreshNoticeText(false);
    }

    @Override
    protected boolean isFilterNotLiveItem() {
        return isFilterNotLiveItem;
    }

    @Override
    protected void onServiceMaintain() {
        // Shows the service-maintenance icon and text without the retry button.
        msgPart1 = getString(R.string.fx_service_maintain_tip);
        msgDrawable = getResources().getDrawable(R.drawable.fx_service_maintain_icon);
        refreshNoticeText(false);
    }

    private void showLoadingView() {// 加載中
        // The loading view and the refresh view are never shown at the same time. These two
        // methods always hide one before showing the other.
        mRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRefreshView() {// 刷新按钮
        mLoadingView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores events that are null, that arrive after the fragment is no longer alive, or that
     * have no room ids. Otherwise the streams for those rooms are preloaded and then
     * batch-requested.
     */
    public void onEventMainThread(final GetBatchStreamEvent event) {
        if (event == null) {
            return;
        }
        if (!isAlive())
            return;
        if (event.roomIds == null || event.roomIds.size() == 0) {
            return;
        }
        if (StreamAgent.getInstance().getPreloader() != null) {
            StreamAgent.getInstance().getPreloader().preload(event.roomIds);
        }
        // The media module loads asynchronously. SimpleErrorAction1 handles a load failure, so no
        // batch request is made in that case.
        FanxingMediaWrapper.getInstance().loadModule(new Action1<IFanxingMediaModule>() {
            @Override
            public void call(IFanxingMediaModule stream) {
                stream.getBatchStream(getActivity(), 0, event.roomIds);
            }
        }, new SimpleErrorAction1());
    }

    private List<Integer> getVisableRoomIds(int startPosition, int endPosition) {
        // Room indexes from start through end plus one are collected, skipping negative ones and
        // stopping at the list size. For example, start 4, end 8 and 7 rooms give the ids at
        // indexes 4, 5 and 6; null rooms are skipped.
        int roomSize = mRoomList.size();
        List<Integer> ids = new ArrayList<Integer>();
        if (roomSize == 0) {
            return ids;
        }
        for (int i = startPosition; i <= endPosition + 1 && i < roomSize; i++) {
            if (i >= 0) {
                Room room = mRoomList.get(i);
                if (room != null) {
                    ids.add(room.getRoomId());
                }
            }
        }
        return ids;
    }

    private void getBatchStream() {
        // Returns early until the list and the hall adapter exist. This happens in onResume before
        // the first data arrives.
        if (mLiveListView == null || mLiveListView.getRefreshableView() == null || mLiveHallAdapter == null)
            return;
        int columnCount = mLiveHallAdapter.getColumnCount();
        int start = ((ListView) mLiveListView.getRefreshableView()).getFirstVisiblePosition();
        int end = ((ListView) mLiveListView.getRefreshableView()).getLastVisiblePosition();
        // List positions are turned into room indexes by multiplying by the column count. For
        // example, positions 2 to 4 with 2 columns give indexes 4 to 8.
        final List<Integer> visibleRoomIds = getVisableRoomIds(start * columnCount, end * columnCount);
        if (visibleRoomIds.size() != 0) {
            if (StreamAgent.getInstance().getPreloader() != null) {
                StreamAgent.getInstance().getPreloader().preload(visibleRoomIds);
            }
            FanxingMediaWrapper.getInstance().loadModule(new Action1<IFanxingMediaModule>() {
                @Override
                public void call(IFanxingMediaModule stream) {
                    stream.getBatchStream(getActivity(), 0, visibleRoomIds);
                }
            }, new SimpleErrorAction1());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the page reports a page show with the type id. Hiding it reports star-show
        // exposure, cancels any pending exposure tick on mHandler, and reports a page hide.
        if (isVisibleToUser) {
            int typeID = getArguments().getInt("EXTRA_TYPE_ID", -1);
            ExposureReporter.onPageShow(getEventId(), typeID);
        } else {
            ExposureReporter.onEventLiveStarShow(getEventId());
            if (mHandler != null) {
                mHandler.removeMessages(10020);
            }
            ExposureReporter.onPageHide(getPageName());
        }
    }

    private String getEventId() {
        // "goodVoice" and "nova" map directly. "general" with type id 20 or 21 gets its own event,
        // and any other "general" gets the general event. Every other key returns an empty id.
        String typeKey = getArguments().getString("EXTRA_TYPE_KEY");
        int typeId = getArguments().getInt("EXTRA_TYPE_ID", -1);
        String eventId = "";
        if ("goodVoice".equals(typeKey)) {
            eventId = "fx_classify_tab_user_exposure_goodvoice";
        } else if ("nova".equals(typeKey)) {
            eventId = "fx_classification_new_comer_user_exposure";
        } else if ("general".equals(typeKey) && typeId == 20) {
            eventId = "fx_classification_goddess_user_exposure";
        } else if ("general".equals(typeKey) && typeId == 21) {
            eventId = "fx_classification_man_user_exposure";
        } else if ("general".equals(typeKey)) {
            eventId = "fx_classify_tab_user_exposure_general";
        }
        return eventId;
    }
}

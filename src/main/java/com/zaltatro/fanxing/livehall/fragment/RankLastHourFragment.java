/*
 * Shows a ranked list of users for the previous hour and lets the user open a live room or a
 * profile from a row. onViewCreated reads the arguments, builds an HourRankLoader with a callback,
 * wires the views and posts the first load 400 ms later. On success the callback fills the
 * adapter, rebuilds userIds and asks FollowStateHelper for follow states, which
 * followStateCallback merges back into the adapter rows. Scrolling, pause and resume share the
 * isResumed flag, so visible rows refresh or freeze their level icons, and rows leaving the screen
 * hide them.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import com.zaltatro.fanxing.R;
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

import com.zaltatro.common.loading.LoadingStateBuilder;
import com.zaltatro.common.loading.LoadingStateController;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.sdk.user.follow.entity.FollowStateModel;
import com.zaltatro.fanxing.allinone.watch.follow.FollowEvent;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.allinone.watch.starlight.loader.HourRankLoader;
import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity;
import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity.UserEntity;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;
import com.zaltatro.fanxing.livehall.adapter.RankAdapter;
import com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailItemView;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.livehall.logic.datahelper.FollowStateHelper;
import com.zaltatro.fanxing.util.ErrorToastUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上一小时榜
 * 
 */
public class RankLastHourFragment extends DelegateFragment {

    private View loadingView;
    private View emptyLayout;
    private TextView emptyTextView;
    private ImageView emptyImageView;
    private View retryView;
    private KGLoadFailureCommonView1 failureView;
    /**
     * Chooses what the back button does: true finishes the host activity, false finishes only this
     * fragment.
     */
    private boolean fromActivity;
    private ListView listView;
    private RankAdapter adapter;
    private static final String logTag = RankLastHourFragment.class.getSimpleName();
    private HourRankLoader dataLoader;
    /**
     * Replaced on every loadData call and on every failure-view click; the state methods call it
     * only when it is non-null.
     */
    private LoadingStateController loadingDelegate;
    private boolean isKumaoRank;// 是否是酷猫排行
    /**
     * Ids from the last successful list, in adapter order; the login event re-queries follow
     * states with them.
     */
    private List<Long> userIds = new ArrayList<Long>();
    
    /**
     * Last active state applied to the visible rows. It starts true, so the first onResume call is
     * a no-op and the first pause or scroll actually freezes the rows.
     */
    private boolean isResumed = true;

    public boolean hasMenu() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.rank_last_hour_fragment, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional here, so isKumaoRank keeps false when none were passed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isKumaoRank = bundle.getBoolean("RANK_IS_KUMAO_EXTRA", false);
        }
        // Paired with onPageExit in onDestroyView.
        LevelUtils.onPageEnter("RankLastHourFragment");
        // The loader must exist before the delayed Runnable below calls loadData, which uses
        // dataLoader.
        initDataLoader();
        enableTitleDelegate();
        initViews(view);
        // onViewCreated runs on the main thread, so this Handler posts loadData back onto it after
        // 400 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                loadData();
            }
        }, 400);
    }

    private void initViews(View view) {
        getTitleDelegate().setTitle((CharSequence) "上一小时榜");
        getTitleDelegate().setRightMenuVisible(false);
        getTitleDelegate().setRightIconVisible(false);
        listView = (ListView) view.findViewById(R.id.rank_list);
        adapter = new RankAdapter(getActivity(), true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Rows moved to the scrap heap have their level icon hidden before they are reused.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                recycleItemView(view);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fling and touch scroll are handled alike: the adapter is told it is scrolling
                // and the visible rows are frozen. Idle reverses both.
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                    case SCROLL_STATE_TOUCH_SCROLL:
                        adapter.setScrolling(true);
                        setItemsActive(false);
                        break;
                    case SCROLL_STATE_IDLE:
                        adapter.setScrolling(false);
                        setItemsActive(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }
        });
        loadingView = view.findViewById(R.id.rank_loading);
        emptyLayout = view.findViewById(R.id.rank_empty_layout);
        emptyTextView = (TextView) emptyLayout.findViewById(R.id.empty_text);
        emptyImageView = (ImageView) emptyLayout.findViewById(R.id.empty_image);
        retryView = view.findViewById(R.id.retry_view);
        failureView = (KGLoadFailureCommonView1) view.findViewById(R.id.load_failure_view);
        
        // The failure view builds its own delegate bound to the fragment, not to failureView. When
        // offline it only reports the missing network, and it never reaches the loader.
        failureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadingDelegate = LoadingStateBuilder.create().bindFragment(RankLastHourFragment.this).build();
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    loadingDelegate.showNetworkError();
                    loadingDelegate.showToast(getString(R.string.no_network));
                } else {
                    loadingDelegate.showLoading();
                    loadData();
                }
            }
        });
        // Reloads only when ErrorToastUtil.checkNetwork passes.
        retryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ErrorToastUtil.checkNetwork(getActivity())) {
                    loadData();
                }
            }

        });
        if (getArguments() != null) {
            fromActivity = getArguments().getBoolean("EXTRA_FROM_ACTIVITY", false);
        }
        getTitleDelegate().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromActivity) {
                    getActivity().finish();
                } else {
                    finish();
                }
            }
        });
    }

    private void initDataLoader() {
        NetworkCallbacks.DataCallback<HourRankListEntity> callback = new NetworkCallbacks.DataCallback<HourRankListEntity>() {

            @Override
            public void onNetworkError() {
                // Each callback returns early once the host is gone, so late responses never touch
                // the released views.
                if (isHostInvalid()) {
                    return;
                }
                // A network error shows the empty message, not the failure view.
                showEmpty();
            }

            @Override
            public void onFail(Integer code, String msg) {
                if (isHostInvalid()) {
                    return;
                }
                // The code is unboxed from Integer for the comparison. One specific code leads to
                // the login prompt, which ends in the failure view. CLOSED leads to the empty
                // message. Any other code shows the failure view.
                if (code == 1111016) {
                    showLoginRequired();
                } else if (code == ProtocolCodes.CLOSED) {
                    showEmpty();
                } else {
                    showRequestError();
                }
            }

            @Override
            public void onSuccess(HourRankListEntity t) {
                if (isHostInvalid()) {
                    return;
                }
                List<UserEntity> userList = t.getLastHour();
                // Only a null list counts as empty; an empty non-null list takes the else branch
                // and shows an empty list.
                if (userList == null) {
                    showEmpty();
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.INVISIBLE);
                    adapter.setData(userList, null);
                    // Cleared and refilled so the ids always match the rows just given to the
                    // adapter.
                    userIds.clear();
                    for (UserEntity bean : userList) {
                        userIds.add(bean.userId);
                    }
                    // Requested after setData, because followStateCallback patches the entities
                    // that the adapter then holds.
                    FollowStateHelper.getInstance(mActivity).requestFollowStates(
                            userIds, followStateCallback);
                    if (loadingDelegate != null) {
                        loadingDelegate.hide();
                    }
                }
            }

        };
        Bundle bundle = getArguments();
        // Without these arguments the area id defaults to -1 and isArea to false.
        int areaId = bundle.getInt("EXTRA_HOUR_RANK_AREA_ID", -1);
        boolean isArea = bundle.getBoolean("EXTRA_HOUR_RANK_IS_AREA", false);
        dataLoader = new HourRankLoader(mActivity, isArea, "广东", isKumaoRank, callback);
        dataLoader.setAreaId(areaId);
    }

    /**
     * Each call binds a fresh delegate to failureView. When offline it shows the network error,
     * moves to the failure state and returns without loading.
     */
    public void loadData() {
        loadingDelegate = LoadingStateBuilder.create().bindView(failureView).build();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            loadingDelegate.showNetworkError();
            showNoNetwork();
            return;
        }
        // The spinner appears only when the failure view is already showing, as on a retry; the
        // first load skips it.
        if (failureView.getVisibility() == View.VISIBLE) {
            showLoading();
        }
        dataLoader.load();
    }

    /**
     * Guarded by isAlive so no view state changes after the fragment is gone.
     */
    private void showEmpty() {
        if (!isAlive()) {
            return;
        }
        showEmptyMessage();
    }

    private void showLoginRequired() {
        if (!isAlive()) {
            return;
        }
        showLoginPrompt();
    }

    /**
     * Re-queries follow states with the ids of the last loaded list; before any load succeeds that
     * list is empty.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(LoginSuccessEvent event) {
    	// 刷新
    	FollowStateHelper.getInstance(mActivity).requestFollowStates(
                userIds, followStateCallback);
    }
    /**
     * Merges server follow states into the adapter rows by user id. If an id appears twice in the
     * response, the later entry wins. Rows absent from the response keep their state. Example: a
     * response holding id 5 with isFollow 1, against rows with ids 5 and 7, sets row 5 to 1 and
     * leaves row 7 unchanged.
     */
    private DataCallback<List<FollowStateModel>> followStateCallback = new DataCallback<List<FollowStateModel>>() {

		@Override
		public void onSuccess(List<FollowStateModel> t) {
			if (t != null && isAlive()) {
				HashMap<Long, Integer> dataMap = new HashMap<Long, Integer>();
				for (FollowStateModel fsm : t) {
					dataMap.put(fsm.userId, fsm.isFollow);
				}
				List<UserEntity> userEntityList = adapter.getData();
				// The list is redrawn only when it holds rows.
				if (!userEntityList.isEmpty()) {
					for (UserEntity userEntity : userEntityList) {
						if (dataMap.get(userEntity.userId) != null) {
							userEntity.followState = dataMap.get(userEntity.userId);
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onFail(int errorCode, String errorMessage) {
			AppLog.error(logTag, "request follow status fail...code: " + errorCode
					+ ";msg: " + errorMessage);
		}
	};

    /**
     * Updates every row whose id matches the event, so duplicate rows for one user stay
     * consistent, then redraws the list.
     */
    @SuppressWarnings("unused")
	public void onEventMainThread(FollowEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null && adapter.getCount() > 0) {
            List<UserEntity> users = adapter.getData();
            for (UserEntity user : users) {
                if (user.userId == event.userId) {
                    user.followState = event.followState;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Acts only on BaseRankDetailItemView rows. A roomId of 0 opens the profile of the adapter
     * item at that position. Otherwise liveStatus picks the mobile or the PC room type, and both
     * branches report the same event.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof BaseRankDetailItemView) {
                BaseRankDetailItemView itemView = (BaseRankDetailItemView) view;
                if (itemView.roomId == 0) {
                    UserEntity userEntity = (UserEntity) adapter.getItem(position);
                    if (userEntity != null) {
                        openUserInfo(userEntity.userId);
                    }
                } else if (itemView.liveStatus == 2) {
                    // 进入直播间手机版
                    RoomEnterHelper.get().setRoomId(itemView.roomId).setKugouId(itemView.kugouId)
                            .setEntryCode(1801).setRoomType(LiveRoomType.MOBILE).enter(getActivity());
                    EventReporter.reportEvent(getActivity(), "fx_hour_rank_go_liveroom");
                } else {
                    // 进入直播间pc版
                    Source source = Source.HOUR_RANK;
                    // For this rank the Source value is swapped and given a tab type before being
                    // passed to RoomEnterHelper.
                    if(isKumaoRank) {
                    	source = Source.KUMAO_RANK;
                        source.setTabType(12); 
                    }
                        
                    RoomEnterHelper.get().setRoomId(itemView.roomId).setKugouId(itemView.kugouId)
                            .setEntryCode(1801).setSource(source).setRoomType(LiveRoomType.PC).enter(getActivity());
                    EventReporter.reportEvent(getActivity(), "fx_hour_rank_go_liveroom");

                }
            }
        }
    };

    private void openUserInfo(long userId) {
        // Passes both the current user's id and the id of the user whose profile is opened.
        UserInfoNavigator.open(getActivity(), GlobalUser.getKugouId(), userId);
    }

    /**
     * The empty state is drawn by loadingDelegate through showMessage, using the rank empty text
     * and icon.
     */
    public void showEmptyMessage() {
        showMessage(getString(R.string.rank_empty), R.drawable.rank_empty_icon,
                false);
    }

    /**
     * Request errors, no network and the login prompt all end in the same failure view through
     * hideAllStates.
     */
    public void showRequestError() {
        hideAllStates();
    }

    public void showNoNetwork() {
        hideAllStates();
    }

    public void showLoginPrompt() {
        hideAllStates();
    }

    public void showLoading() {
        showLoadingView();
    }

    /**
     * Hides the fragment's own views first, so only the delegate's empty view remains; without a
     * delegate nothing is shown at all.
     */
    private void showMessage(String msg, int imgId, boolean showHint) {
        retryView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        if (loadingDelegate != null) {
            loadingDelegate.showEmpty(imgId, msg);
        }
    }

    /**
     * Hides the list and its own state views, then shows the delegate's failure view when one
     * exists.
     */
    private void hideAllStates() {
        retryView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        if (loadingDelegate != null) {
            loadingDelegate.showFailure();
        }
    }

    /**
     * Touches only the fragment's own views; the delegate's state is left as it was.
     */
    private void showLoadingView() {
        emptyLayout.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        listView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to the application context's resources while the fragment is detached from an
     * activity.
     */
    public Resources getSafeResources() {
        if (getActivity() != null) {
            return getActivity().getResources();
        }
        return KGCommonApplication.getContext().getResources();
    }

    @Override
    public void onDestroyView() {
        // Hides the level icons of all rows still attached before the view is destroyed, as the
        // recycler listener does for scrapped rows.
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                recycleItemView(listView.getChildAt(i));
            }
        }
        LevelUtils.onPageExit("RankLastHourFragment");
        super.onDestroyView();
    }

    @Override
	public void onPause() {
		super.onPause();
		// Freezes the visible rows while the fragment is in the background; onResume reverses
		// this.
		setItemsActive(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		setItemsActive(true);
	}

	/**
	 * 切换可见列表项的活动状态
	 * 
	 * @param isResume
	 */
	private void setItemsActive(boolean isResume) {
		// Skips repeated states, so a pause during a scroll, both passing false, does nothing the
		// second time. It also does nothing when no list exists yet.
		if (this.isResumed == isResume || listView == null) {
			return;
		}
		this.isResumed = isResume;
		for (int i = 0; i < listView.getChildCount(); i++) {
			View view = listView.getChildAt(i);
			if (view == null) {
				continue;
			}
			if (view != null && view instanceof BaseRankDetailItemView) {
				// Active rows call refreshLevelIcon, inactive ones call showLevelIcon.
				if (isResumed) {
					((BaseRankDetailItemView) view).refreshLevelIcon();
				} else {
					((BaseRankDetailItemView) view).showLevelIcon();
				}
			}
		}
	}

    private void recycleItemView(View view) {
        // Other row types are ignored; only BaseRankDetailItemView rows carry a level icon.
        if (view != null && view instanceof BaseRankDetailItemView) {
            ((BaseRankDetailItemView) view).hideLevelIcon();
        }
    }

}

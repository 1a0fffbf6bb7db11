/*
 * Loads a live-room list of the kind named by its type through LiveListDataHelper and reacts to
 * the helper's messages in handleSubMessage, switching between the list, an empty state and
 * load-failure views. A title menu, added for the follow list when EXTRA_FROM_ACTIVITY is false,
 * or a call to toggleSelectionMode puts the adapter into multi-choice mode and shows a bottom
 * dialog. Confirming compares each checked row with its current subscription flag and posts only
 * the changes, as up to two SubscribeRequest calls. A shared pending-request counter keeps a
 * loading indicator up until every posted call returns, then refreshes the list. The fragment can
 * also clear the watch history on the server, and it reports the visible rows for exposure through
 * a handler that holds the fragment weakly.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.loadstate.LoadStateTracker;
import com.zaltatro.common.loadstate.LoadStateTrackers;
import com.zaltatro.common.skinpro.widget.SkinInverseBtn;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.NetworkUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.config2.ConfigPrefs;
import com.zaltatro.fanxing.livehall.BaseListFragment;
import com.zaltatro.fanxing.livehall.adapter.ChoiceMode;
import com.zaltatro.fanxing.livehall.logic.LiveRequestCallback;
import com.zaltatro.fanxing.livehall.logic.SubRequestProxy;
import com.zaltatro.fanxing.livehall.logic.datahelper.ListRequest;
import com.zaltatro.fanxing.livehall.logic.datahelper.LiveListDataHelper;
import com.zaltatro.fanxing.pro.imp.ClearHistoryRequest;
import com.zaltatro.fanxing.pro.imp.RequestSource;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeRequest;
import com.zaltatro.fanxing.pro.protocol.FailInfo;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;
import com.zaltatro.fanxing.ums.exposure.ExposureReporter;
import com.zaltatro.fanxing.util.FxDialogUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.util.FxToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 列表页
 */
@PageId(id = 639712149)
public class ListAboutMeFragment extends BaseListFragment {
	/**
	 * This instance's handler, created in onViewCreated. It reaches the fragment only through a
	 * weak reference.
	 */
	private FragmentHandler handler;
	private static final String logTag = ListAboutMeFragment.class.getSimpleName();
	private View emptyContainer;
	private ImageView emptyIcon;
	private TextView titleText;
	private LoadStateTracker loadingView;
	private KGLoadFailureCommonView1 loadFailureView;
	/**
	 * Defaults to true only when the fragment has no arguments; with arguments, onCreate reads
	 * EXTRA_FROM_ACTIVITY with a false default.
	 */
	private boolean fromActivity = true;
	/**
	 * List kind sent with every data request and compared against history, follow and manager;
	 * setType ignores null or empty values, so an earlier value is kept.
	 */
	private String type = null;
	/**
	 * Inflated without a parent in onCreateView and handed to the base class through getEmptyView;
	 * the empty, failure and retry views are looked up inside it.
	 */
	private View emptyView;
	private Drawable emptyDrawable;
	/**
	 * Joined with emptySubtitle into the single title line by showEmptyState; the subtitle stays
	 * empty and its own view is hidden.
	 */
	private String emptyTitle = "";
	private String emptySubtitle = "";
	private LiveListDataHelper dataHelper;
	private LayoutInflater inflater2;
	private View contentLayout;
	private SkinInverseBtn retryButton; //重试
	/**
	 * Preference key whose true default keeps the follow guide visible until the user taps it
	 * once.
	 */
	private String guideKey = "first_click_aboutme_open";
	protected View cancelView;
	protected View confirmView;
	protected Dialog dialog;
	private CommonLoadingView loadingIndicator;
	/**
	 * Decides, in the fatal-error dialog, between finishing the whole activity and finishing only
	 * this fragment.
	 */
	private boolean finishOnOk = false;
	/**
	 * Set by the first response of a submission so two concurrent subscribe calls produce a single
	 * toast; submitSelection resets it.
	 */
	private boolean saveToastShown = false;
	/**
	 * Each flag is true while its subscribe call is in flight; toggleSelectionMode refuses to
	 * enter multi-choice while either is set.
	 */
	private boolean submittingSelect = false;
	private boolean submittingUnselect = false;
	/**
	 * Number of subscribe calls still awaited, from 0 to 2; submitSelection adds to it and
	 * onSubmitFinished subtracts one per response.
	 */
	private int pendingRequests = 0;
	/**
	 * Set on the first successful page load, so the automatic scroll to the top happens once per
	 * fragment instance.
	 */
	private boolean scrolledToTop;
	/**
	 * Told about choice-mode changes; toggleSelectionMode replaces it with the listener it is
	 * given.
	 */
	private SelectionListener selectionListener;
	private OnClickListener clickListener;

	/**
	 * Handles message 10020 by reporting the adapter's visible rows under the page name; the null
	 * checks skip the report once the fragment, its adapter or its list is gone.
	 */
	static class FragmentHandler extends Handler {

		private WeakReference<ListAboutMeFragment> fragmentRef;

		FragmentHandler(ListAboutMeFragment fragment) {
			fragmentRef = new WeakReference<ListAboutMeFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 10020) {
				ListAboutMeFragment fragment = fragmentRef.get();
				if (fragment != null && fragment.mLiveListAdapter != null && fragment.mLiveListView != null) {
					ExposureReporter.report(fragment.mLiveListAdapter.getVisibleItems((ListView) fragment.mLiveListView.getRefreshableView()),
							fragment.getPageName());
				}
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Unwraps the ListView inside the pull-to-refresh view, or returns null before that view
	 * exists.
	 */
	public ListView getRefreshableListView() {
		if (mLiveListView == null) {
			return null;
		}
		return (ListView) mLiveListView.getRefreshableView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			fromActivity = getArguments().getBoolean("EXTRA_FROM_ACTIVITY", false);
			type = args.getString("EXTRA_TYPE");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater2 = inflater;
		emptyView = inflater.inflate(R.layout.fx_live_list_empty_info, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Each view creation replaces the handler; onDestroyView clears the pending messages of
		// the current one.
		handler = new FragmentHandler(this);

		// Views must be bound before initDataHelper, which toggles contentLayout and
		// emptyContainer.
		initViews2(view);
		initDataHelper();
	}

	private void initViews2(View view) {

		boolean fromActivity = this.fromActivity;

		getRefreshableListView().setPadding(0, DisplayUtil.dp2px(5f), 0, 0);
		enableTitleDelegate();
		getTitleDelegate().setLeftButtonVisible(false);

		emptyContainer = emptyView.findViewById(R.id.fa_common_empty_content);
		loadFailureView = (KGLoadFailureCommonView1) emptyView.findViewById(R.id.list_load_failed);

		titleText = (TextView) emptyContainer.findViewById(R.id.fx_iv_fm_empty_title);
		emptyContainer.findViewById(R.id.fx_iv_fm_empty_subtitle).setVisibility(View.GONE);
		emptyIcon = (ImageView) emptyContainer.findViewById(R.id.fx_iv_fm_thumb);


		contentLayout = emptyView.findViewById(R.id.fa_list_content);

		retryButton = (SkinInverseBtn) emptyView.findViewById(R.id.retry_button);
		retryButton.setText("点击重试");
		// Both the retry button and the whole failure view trigger the same reload through
		// refreshingData.
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshingData();
			}
		});
		loadFailureView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshingData();
			}
		});

		loadingIndicator = (CommonLoadingView) view.findViewById(R.id.fx_submit_loading);

		initDialog();
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private void initDialog() {
		dialog = new Dialog(getActivity(), R.style.DimSampleTheme);

		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		// A dim amount of 0 with FLAG_DIM_BEHIND leaves the list undimmed, and
		// FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the window behind, so rows
		// stay tappable for checking while the dialog is up.
		lp.dimAmount = 0f;
		lp.flags |= LayoutParams.FLAG_DIM_BEHIND;
		lp.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.fx_lightspot_mode_dim_animation);

		//默认可以back键关闭
		dialog.setCancelable(true);
		// Back closes the dialog; an outside tap does not, because such taps go to the list under
		// it.
		dialog.setCanceledOnTouchOutside(false);

		View view = View.inflate(getActivity(), R.layout.fx_live_list_about_me_dialog, null);
		cancelView = view.findViewById(R.id.fx_link_cancel);
		confirmView = view.findViewById(R.id.fx_link_ok);
		dialog.setContentView(view);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Every dismissal ends here, whether from confirm, back, toggleSelectionMode or a
		// screen-state change: the adapter returns to single-click with its choices reset, the
		// listener is told, and the list is refreshed.
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				//关闭后恢复列表状态
				mLiveListAdapter.setChoiceMode(ChoiceMode.SINGLE_CLICK);
				mLiveListAdapter.resetChoices();
				selectionListener.onModeChanged(mLiveListAdapter.getChoiceMode());
				refresh();
			}
		});
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mLiveListAdapter.cancelChoices();
			}
		});
		confirmView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// submitSelection must run before dismiss, because onDismiss resets the adapter
				// choices that submitSelection reads.
				submitSelection();
				dialog.dismiss();
			}
		});

		// With cancel hidden, the confirm button is the only visible action in the dialog.
		cancelView.setVisibility(View.GONE);
	}

	private void initDataHelper() {
		contentLayout.setVisibility(View.VISIBLE);

		emptyContainer.setVisibility(View.GONE);

		// handleSubMessage matches this same code 65537, marking the load tracker successful.
		dataHelper = new LiveListDataHelper(getActivity(), getHandler(), 65537);

		Bundle bundle = getArguments();
		if(bundle != null) {
			// The title menu is added only for the follow list when EXTRA_FROM_ACTIVITY was false.
			if (type.equals("follow") && !fromActivity) {
				getTitleDelegate().setTitle((CharSequence) bundle.getString("EXTRA_TITLE"));

				getTitleDelegate().setTextMenu(true, "开播通知", titleClickListener);
				getTitleDelegate().setRightIconVisible(false);
			}
		}

	}

	public boolean hasMenu() {
		// Reads the arguments directly, so the fragment must have been given arguments; a missing
		// key counts as true.
		return getArguments().getBoolean("EXTRA_HAS_MENU", true);
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Opens or closes multi-choice mode and keeps the menu label in sync: the cancel-edit text
	 * while choosing, the select-all text otherwise.
	 */
	private OnClickListener titleClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			toggleSelectionMode(new SelectionListener() {
				@Override
				public void onModeChanged(ChoiceMode newMode) {
					if (newMode == ChoiceMode.CHOICE_MULTIPLE) {
						getTitleDelegate().setMenuText(getActivity().getString(R.string.fx_cancel_edit));
					} else {
						getTitleDelegate().setMenuText(getActivity().getString(R.string.fx_select_all));
					}
				}
			});
		}
	};

	/**
	 * Entering multi-choice is refused for an empty list or while a previous submission is still
	 * posting; leaving it goes through dialog.dismiss so the dismiss listener restores
	 * single-click mode.
	 */
	public void toggleSelectionMode(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
		if(mRoomList.size() == 0) {
			ToastUtil.show(getActivity(), "暂时没有数据");
			return;
		}
		if(mLiveListAdapter.getChoiceMode() == ChoiceMode.SINGLE_CLICK) {
			if(submittingSelect || submittingUnselect) {
				ToastUtil.showWarning(getActivity(), "正在提交数据");
				return ;
			}
			mLiveListAdapter.setChoiceMode(ChoiceMode.CHOICE_MULTIPLE);
			if(this.selectionListener != null) {
				this.selectionListener.onModeChanged(mLiveListAdapter.getChoiceMode());
			}
			showDialog();
		}else {
			dialog.dismiss();
		}
	}

	private void showDialog() {
		dialog.show();
	}

	/**
	 * Asks for confirmation first; the server call counts as successful only when it answers with
	 * the exact text success, and any other body or a failure shows the failure toast.
	 */
	public void clearWatchHistory() {
		FxDialogUtil.showConfirmDialog(getActivity(), "确认清空所有观看记录吗？", "清空", "取消", new FxDialogUtil.ConfirmListener() {
			public void onOKClick(Dialog alertDialog) {
				alertDialog.dismiss();
				EventReporter.reportEvent(getActivity(), "fx_clear_history_sure");
				ClearHistoryRequest request = new ClearHistoryRequest(getActivity());
				request.request(GlobalUserFacade.getFanxingId(), new LiveRequestCallback<String>() {
					@Override
					public void onSuccess(String data) {
						if(isHostInvalid()) {
							return;
						}
						if (!TextUtils.isEmpty(data) && data.equals("success")) {
							FxToastUtil.show(getActivity(), "清空观看记录成功！");
							// The local list is emptied and the empty state shown only when a
							// selection listener is set; otherwise only the toast appears.
							if (selectionListener != null) {
								selectionListener.onModeChanged(ChoiceMode.SINGLE_CLICK);

								mRoomList.clear();
								mLiveListAdapter.notifyDataSetChanged();
								mLiveHallAdapter.notifyDataSetChanged();

								onNoData();
							}
						} else {
							FxToastUtil.show(getActivity(), "清空观看记录失败！");
						}
					}

					@Override
					public void onFail(int errorCode, String errorMessage) {
						if(isHostInvalid()) {
							return;
						}
						FxToastUtil.show(getActivity(), "清空观看记录失败！");
					}
				});
			}

			public void onCancelClick(Dialog alertDialog) {
				alertDialog.dismiss();
				EventReporter.reportEvent(getActivity(), "fx_clear_history_cancel");
			}
		});
	}

	@Override
	public void onScreenStateChanged(int state) {
		super.onScreenStateChanged(state);
		// Screen states 1 and 2 close an open choice dialog; its dismiss listener restores
		// single-click mode and refreshes, and this method then calls refresh as well.
		if(state == 1
				|| state == 2) {
			if(dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				refresh();
			}
		}
	}

	@Override
	protected void onHandleMoreData(boolean hasMore) {
		super.onHandleMoreData(hasMore);
		// Each further page reports CHOICE_MULTIPLE to the selection listener, if one is set.
		if(selectionListener != null) {
			selectionListener.onModeChanged(ChoiceMode.CHOICE_MULTIPLE);
		}
	}

	@Override
	protected void onPullDownRefresh(PullToRefreshBase<ListView> refreshView) {
		// Offline, no request is sent: a tracker attached to this fragment shows the no-network
		// message, and onRefreshComplete stops the pull spinner.
		if(!NetworkUtil.isNetworkAvailable(getHostContext())) {
			loadingView = LoadStateTrackers.builder().attach(this).build();
			loadingView.markNoNetwork();
			loadingView.showMessage(getString(R.string.fx_network_unavailable));
			mLiveListView.onRefreshComplete();
			return;
		}
		refreshingData();
	}


	/**
	 * Receives the adapter's new choice mode whenever this fragment enters or leaves multi-choice.
	 */
	public interface SelectionListener {
		void onModeChanged(ChoiceMode newMode);
	}

	/**
	 * Turns the checked-state map (row position to checked flag) into the subscription changes to
	 * send. Example: {0: true, 1: false}, with row 0 unsubscribed and row 1 subscribed, yields a
	 * select list of [id0], an unselect list of [id1] and two pending requests; rows already
	 * matching their flag are dropped, and if nothing changed neither the spinner nor a request
	 * appears.
	 */
	private void submitSelection() {
		saveToastShown = false;

		Map<Integer, Boolean> selected = mLiveListAdapter.getCheckedStates();

		List<Long> selectItems = new ArrayList<Long>();
		List<Long> unselectItems = new ArrayList<Long>();

		for (Iterator<Integer> iter = selected.keySet().iterator(); iter.hasNext();) {
			final Integer position = iter.next();
			// Positions beyond the current list are skipped rather than read.
			if(position >= 0 && position < mRoomList.size()) {
				long userId = mRoomList.get(position).getUserid();
				if(Boolean.TRUE.equals(selected.get(position))) {
					if(!isSubscribed(userId)) {
						selectItems.add(userId);
					}
				}else if(isSubscribed(userId)){
					unselectItems.add(userId);
				}
			}
		}

		// Checked states are cleared right away; from here the two lists hold the user ids to
		// post.
		mLiveListAdapter.clearCheckedStates();

		// Adds rather than assigns, one per non-empty list; the zero case returns before the
		// spinner is shown.
		pendingRequests += (selectItems.size() > 0 ? 1 : 0);
		pendingRequests += (unselectItems.size() > 0 ? 1 : 0);
		if(pendingRequests == 0) {
			return;
		}

		showLoading();

		if(selectItems.size() > 0) {
			postSelectItems(selectItems);
		}

		if(unselectItems.size() > 0) {
			postUnselectItems(unselectItems);
		}
	}

	/**
	 * Linear scan where the first row with this user id decides; an id not in the list counts as
	 * not subscribed.
	 */
	private boolean isSubscribed(long userId) {
		for (int i = 0, size = mRoomList.size(); i < size; i++) {
			if(mRoomList.get(i).getUserid() == userId) {
				return mRoomList.get(i).getHasSubscribe();
			}
		}
		return false;
	}

	/**
	 * Posts the ids with 0 as the second argument, where the select list uses 1. Success and
	 * failure both clear the in-flight flag and count down, and only the first response of a
	 * submission shows a toast.
	 */
	private void postUnselectItems(List<Long> unselectItems) {
		submittingUnselect = true;

		SubscribeRequest task = new SubscribeRequest(getActivity());
		AppLog.debug(logTag, "postUnSelItems " + unselectItems.toString());
		task.post(unselectItems, 0, RequestSource.DEFAULT, new SubscribeRequest.Callback<Boolean>() {
			@Override
			public void onSuccess(Boolean t) {
				submittingUnselect = false;

				onSubmitFinished();
				if(!saveToastShown) {
					ToastUtil.show(getActivity(), "保存成功");
					saveToastShown = true;
				}
			}

			public void onFail(int code, String message, FailInfo failmessage) {
				submittingUnselect = false;

				onSubmitFinished();
				if(!saveToastShown) {
					ToastUtil.show(getActivity(), "保存失败");
					saveToastShown = true;
				}
			}
		});
	}

	/**
	 * Same flow as postUnselectItems but with 1 as the second argument; a failure with code 13
	 * appends the server message to the toast.
	 */
	private void postSelectItems(List<Long> selectItems) {
		submittingSelect = true;

		SubscribeRequest task = new SubscribeRequest(getActivity());
		AppLog.debug(logTag, "postSelItems: " + selectItems.toString());
		task.post(selectItems, 1, RequestSource.DEFAULT, new SubscribeRequest.Callback<Boolean>() {
			@Override
			public void onSuccess(Boolean t) {
				submittingSelect = false;

				onSubmitFinished();
				if(!saveToastShown) {
					ToastUtil.show(getActivity(), "保存成功");
					saveToastShown = true;
				}
			}

			public void onFail(int code, String message, FailInfo failmessage) {
				submittingSelect = false;

				onSubmitFinished();
				if(!saveToastShown) {
					ToastUtil.show(getActivity(), "保存失败" + ((code == 13) ? ", " + message : ""));
					saveToastShown = true;
				}
			}
		});
	}

	private void showLoading() {
		loadingIndicator.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs once per response; when the last one arrives, the spinner is hidden and the list is
	 * reloaded unless a refresh is already running.
	 */
	private void onSubmitFinished() {
		--pendingRequests;

		if(pendingRequests == 0) {
			loadingIndicator.setVisibility(View.GONE);
			if(!isListRefreshing()) {
				refresh();
			}
		}
	}

	private void showEmptyState() {
		contentLayout.setVisibility(View.GONE);

		emptyContainer.setVisibility(View.VISIBLE);

		emptyIcon.setImageDrawable(emptyDrawable);

		titleText.setText(emptyTitle + emptySubtitle);
	}

	public void setType(String type) {
		if(TextUtils.isEmpty(type)) {
			return;
		}
		this.type = type;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending exposure reports are dropped with the view.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected View getEmptyView() {
		return emptyView;
	}

	/**
	 * Returns null in every case; for the follow list it only sets the visibility and handlers of
	 * the inherited followGuideView. The guide shows until a tap on it or on its title stores
	 * false under guideKey.
	 */
	@Override
	protected View getHeaderView() {
		if (type.equals("follow")) {
			if (ConfigPrefs.getBoolean2(guideKey, true)) {
				followGuideView.setVisibility(View.VISIBLE);
				// Returning false leaves touches unconsumed, so the click listeners below still
				// fire.
				followGuideView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				followGuideView.findViewById(R.id.fx_iv_follow_title).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						followGuideView.setVisibility(View.GONE);
						ConfigPrefs.putBoolean2(guideKey, false);
					}
				});
				followGuideView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						followGuideView.setVisibility(View.GONE);
						ConfigPrefs.putBoolean2(guideKey, false);
					}
				});
			} else {
				followGuideView.setVisibility(View.GONE);
			}
		}
		return null;
	}



	@Override
	protected void onNoData() {
		// updateEmptyText must run first, because showEmptyState reads the title and drawable it
		// sets.
		updateEmptyText();

		showEmptyState();
	}

	protected void onListLoadFailed() {
		contentLayout.setVisibility(View.GONE);
		// The tracker shows failure only when a tracker exists and no rows are loaded.
		if (loadingView != null && mRoomList != null && mRoomList.isEmpty()) {
			loadingView.showFailure();
		}
	}

	@Override
	protected void onServiceMaintain() {
		contentLayout.setVisibility(View.GONE);
		if (loadingView != null && mRoomList != null && mRoomList.isEmpty()) {
			loadingView.showFailure();
		}
	}

	@Override
	protected void handleSubMessage(Message msg) {

		// Fatal protocol codes show their String obj, if any, in a dialog and stop there, and
		// NO_NETWORK takes the failure path; other codes are matched against 65537 and 65538.
		if (ProtocolCodes.isFatalError(msg.what)) {
			if(msg.obj != null) {
				showErrorDialog((String) msg.obj);
			}
			return;
		} else if (msg.what == ListRequest.NO_NETWORK) {
			onListLoadFailed();
			return;
		}

		switch (msg.what) {
			case 65537:
				if (loadingView != null) {
					loadingView.onLoadSuccess();
					if(mRoomList != null && !mRoomList.isEmpty()) {
						loadingView.onDataShown();
					}
				}
				// Only the first successful load of this instance scrolls the list to its top.
				if(!scrolledToTop) {
					scrolledToTop = true;
					ListView listView = getRefreshableListView();
					if(listView != null) {
						listView.smoothScrollToPositionFromTop(0, 0, 0);
					}
				}
				break;
			case 65538:
				if (contentLayout != null) {
					contentLayout.setVisibility(View.GONE);
				}
				if (emptyContainer != null) {
					emptyContainer.setVisibility(View.GONE);
				}
				// Failure shows only when the list is empty, using the no-network variant when the
				// device is offline; with rows present the tracker is told that data is on screen.
				if (loadingView != null && mRoomList != null && mRoomList.isEmpty()) {
					if (!NetworkUtil.isNetworkAvailable(getActivity())) {
						loadingView.markNoNetwork();
					}
					loadingView.showFailure();
				}
				if(mRoomList != null && !mRoomList.isEmpty()) {
					loadingView.onDataShown();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Offers a single button labelled with the confirm string; it closes the activity when
	 * finishOnOk is set and otherwise finishes this fragment.
	 */
	private void showErrorDialog(String errorMessage) {
		String cancel = mActivity.getString(R.string.fx_dialog_confirm);
		FxDialogUtil.showConfirmDialog(mActivity, errorMessage, cancel, null, new FxDialogUtil.ConfirmListener() {
			public void onOKClick(Dialog alertDialog) {
				alertDialog.dismiss();
				if(finishOnOk) {
					mActivity.finish();
				}else {
					finish();
				}
			}

			public void onCancelClick(Dialog alertDialog) {
				alertDialog.dismiss();
			}
		});
	}

	@Override
	protected SubRequestProxy getSubRequestProxy() {
		// requestPage forwards reqType and the list type to the helper. reload shows the content
		// view, attaches a fresh tracker to the failure view, and requests with 1 as the second
		// argument.
		return new SubRequestProxy() {

			@Override
			public void requestPage(int reqType) {
				dataHelper.request(type, reqType);
			}

			@Override
			public void reload() {

				if (contentLayout != null) {
					contentLayout.setVisibility(View.VISIBLE);
				}
				if (emptyContainer != null) {
					emptyContainer.setVisibility(View.GONE);
				}
				if (loadFailureView != null) {
					loadFailureView.b();
				}

				loadingView = LoadStateTrackers.builder()
						.attach(loadFailureView)
						.build();
				if(dataHelper != null) {
					dataHelper.request(type, 1);
				}
			}

		};
	}

	@Override
	protected String getPageName() {
		// Null until setStatKey is called; FragmentHandler's exposure reports are filed under this
		// name.
		return statKey;
	}

	private String statKey;

	public void setStatKey(String statKey) {
		this.statKey = statKey;
	}

	/**
	 * 更新空view
	 */
	private void updateEmptyText() {
		// Retry is hidden for the empty state. Each known type gets its own title, and any other
		// or empty type falls back to the follow text; every case uses the same icon.
		retryButton.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("history")) {
				emptyTitle = getString(R.string.fx_history_empty);
				emptyDrawable = getResources().getDrawable(R.drawable.fx_list_empty_icon);
			} else if (type.equals("follow")) {
				emptyTitle = getString(R.string.fx_follow_empty);
				emptyDrawable = getResources().getDrawable(R.drawable.fx_list_empty_icon);
			} else if (type.equals("manager")) {
				emptyTitle = getString(R.string.fx_manager_empty);
				emptyDrawable = getResources().getDrawable(R.drawable.fx_list_empty_icon);
			} else {
				emptyTitle = getString(R.string.fx_follow_empty);
				emptyDrawable = getResources().getDrawable(R.drawable.fx_list_empty_icon);
			}
		} else {
			emptyTitle = getString(R.string.fx_follow_empty);
			emptyDrawable = getResources().getDrawable(R.drawable.fx_list_empty_icon);
		}

	}

	public void setFinishOnOk(boolean finishOnOk) {
		this.finishOnOk = finishOnOk;
	}

	@Override
	protected void onBecomeVisible() {
		super.onBecomeVisible();
		if (handler != null) {
			// Schedules the exposure report 300 ms after the page becomes visible; FragmentHandler
			// handles it.
			handler.sendEmptyMessageDelayed(10020, 300L);
		}
	}

}

/*
 * Hosts a ListAboutMeFragment and sets up the title bar according to the EXTRA_TYPE extra. For
 * "follow" the title bar view is hidden and a right button toggles the fragment's selection mode,
 * relabelling itself as it goes. For "history" a clear button appears only while the fragment is
 * in multiple-choice mode, and tapping it clears the watch history. In both of these cases the
 * fragment's click listener finishes the activity.
 */
package com.zaltatro.fanxing.livehall.activity;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import com.zaltatro.fanxing.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.common.utils.CheckUtil;
import com.zaltatro.fanxing.livehall.adapter.ChoiceMode;
import com.zaltatro.fanxing.livehall.fragment.ListAboutMeFragment;
import com.zaltatro.fanxing.slide.DelegateSwipeBackActivity;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * 关于我
 */
public class ListAboutMeActivity extends DelegateSwipeBackActivity {

	private ListAboutMeFragment mFragment;
	private View titleView;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container_activity);
		if (savedInstanceState == null) {
			mFragment = new ListAboutMeFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, mFragment, "ListAboutMeFragment")
					.commit();

			// getExtras can return null even when there is an intent, hence the check; when extras
			// are present, the fragment's arguments carry EXTRA_TYPE_ID 102.
			Bundle bundle = getIntent() != null ? getIntent().getExtras()
					: new Bundle();
			if (bundle != null) {
				bundle.putInt("EXTRA_TYPE_ID", 102);
			}
			AppLog.debug("ListAboutMeActivity", "bundle:" + bundle);
			mFragment.setArguments(bundle);
		} else {
			// Can be null after a restore, and then all of the setup below is skipped.
			mFragment = (ListAboutMeFragment) getSupportFragmentManager()
					.findFragmentByTag("ListAboutMeFragment");
		}
		Intent tmpIntent = getIntent();
		CheckUtil.checkNotNull(tmpIntent);
		String tmpTitle = tmpIntent.getStringExtra("EXTRA_TITLE");
		// Must be non-null whenever the fragment exists, since initTitle calls equals on it.
		type = getIntent().getStringExtra("EXTRA_TYPE");
		titleView = findViewById(R.id.title_bar);
		if (mFragment != null) {
			initTitle(tmpTitle);
			mFragment.setType(type);
			// The title also serves as the fragment's stat key.
			mFragment.setStatKey(tmpTitle);
			mFragment.setFinishOnOk(true);
		}

	}

	private void initTitle(String mTitle) {
		enableTitleDelegate();
		// Posted so that the fragment's list is handed over after the title bar has been laid out.
		titleView.post(new Runnable() {
			@Override
			public void run() {
				setListView(mFragment.getRefreshableListView());
			}
		});

		getTitleDelegate().setTitle((CharSequence) mTitle);

		// Any other type gets only a title, with no right button and no click listener.
		if (type.equals("follow")) {
			getTitleDelegate().setRightButton(true, "开播通知", mFollowSetListener);
			titleView.setVisibility(View.GONE);
			mFragment.setClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}
			});
		} else if (type.equals("history")) {
			mFragment.setClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}
			});
			// The clear button follows the mode: it is shown for CHOICE_MULTIPLE and hidden
			// otherwise.
			mFragment
					.setSelectionListener(new ListAboutMeFragment.SelectionListener() {

						@Override
						public void onModeChanged(ChoiceMode currentMode) {
							if (currentMode == ChoiceMode.CHOICE_MULTIPLE) {
								getTitleDelegate()
										.setRightButton(true, "清除", clearListener);
							} else {
								getTitleDelegate().setRightButton(false, "清除",
										clearListener);
							}

						}
					});

		}
		getTitleDelegate().setDividerVisible(false);
	}

	/**
	 * Field initializers run when the activity is constructed, so this listener and clearListener
	 * are non-null by the time initTitle uses them.
	 */
	private View.OnClickListener mFollowSetListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mFragment != null) {
				mFragment.toggleSelectionMode(new ListAboutMeFragment.SelectionListener() {

					@Override
					public void onModeChanged(ChoiceMode currentMode) {
						// The label reads "全部关闭" while multiple selection is active and goes back
						// to "开播通知" when it ends.
						if (currentMode == ChoiceMode.CHOICE_MULTIPLE) {
							getTitleDelegate().setRightButtonText("全部关闭");
						} else {
							getTitleDelegate().setRightButtonText("开播通知");
						}

					}
				});
			}

		}
	};

	private View.OnClickListener clearListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mFragment != null) {
				// Reports the tap, then asks the fragment to clear its watch history; nothing
				// happens when no fragment was found.
				EventReporter.reportEvent(getActivity(), "fx_clear_history_click");
				mFragment.clearWatchHistory();
			}

		}
	};

}

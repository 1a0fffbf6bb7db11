/*
 * Hosts a LiveHallWebFragment with the activity's own title bar hidden and swipe-back turned off.
 * The back key first steps back through the WebView history and finishes the activity only when
 * there is none left. When the activity is destroyed, the fragment's WebView is destroyed as well.
 */
package com.zaltatro.fanxing.livehall.activity;

import com.zaltatro.fanxing.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zaltatro.fanxing.slide.DelegateSwipeBackActivity;

/**
 * 直播大厅的网页页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class LiveHallWebActivity extends DelegateSwipeBackActivity {

	private String TAG = "LiveHallWebActivity";
	private LiveHallWebFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container_activity);
		// After a restore the existing fragment is looked up again and its back listener is set
		// again.
		if (savedInstanceState == null) {
			webFragment = new LiveHallWebFragment();
			webFragment.setArguments(getIntent().getExtras());
			webFragment.setOnBackClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}
			});
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, webFragment).commit();
		} else {
			// Found by container id, since the fragment was added without a tag.
			webFragment = (LiveHallWebFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container);
			if (webFragment != null) {
				webFragment.setOnBackClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
			}
		}
		setSwipeBackEnabled(false);
		findViewById(R.id.title_bar).setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so super only sees other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webFragment != null && webFragment.getWebView() != null) {
				if (webFragment.getWebView().canGoBack()) {
					webFragment.getWebView().goBack();
				} else {
					finish();
				}
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, and only when the fragment still returns a WebView.
		if (webFragment != null && webFragment.getWebView() != null) {
			webFragment.getWebView().destroy();
		}

	}

}

/*
 * Base activity that lets the user swipe the screen sideways to close it. onCreate paints the
 * window with a white drawable, attaches a SlidingMenu whose menu is an empty transparent view,
 * and applies the enter transition. While the content is dragged, the drawable's alpha drops to 0
 * so whatever lies beneath shows through. Reaching the opened state finishes the activity without
 * animation, and closing the menu makes the background opaque again. Subclasses turn these
 * features off by overriding hasSlidingMenu or isAnimated, and can follow the drag through
 * onPageScrolled.
 */
package com.zaltatro.fanxing.media.base.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.setting.TrafficSettings;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.base.BaseActivity;
import com.zaltatro.fanxing.view.slidingmenu.CustomViewAbove;
import com.zaltatro.fanxing.view.slidingmenu.SlidingMenu;

/**
 * 侧滑返回界面
 */

public class SlidingBaseUIActivity extends BaseActivity {
	private static final String TAG = SlidingBaseUIActivity.class.getSimpleName();
	private SlidingMenu slidingMenu;
	private TextView titleView;
	private LinearLayout topRightContainer;
	private LinearLayout topCenterContainer;
	/**
	 * Shared with setWindowTransparent, which changes only its alpha, so the window keeps this one
	 * drawable instance for its whole life.
	 */
	final ColorDrawable backgroundDrawable = new ColorDrawable(Color.WHITE);

	/**
	 * Mirrors the drawable's current state so the scroll callback switches it only once per drag.
	 */
	private boolean windowTransparent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the timestamp is stored before any base-class setup
		// happens.
		TrafficSettings.getInstance().setLastActivityCreateTime(System.currentTimeMillis());

		super.onCreate(savedInstanceState);

		// Must be set before initSlidingMenu, because the menu's listeners toggle the alpha of
		// this same drawable.
		getWindow().setBackgroundDrawable(backgroundDrawable);
		if (hasSlidingMenu()) {
			initSlidingMenu();// 返回上一页面
		}
		if (isAnimated()) {
			applyTransition();
		}
	}

	/**
	 * @return 是否加载动画
	 */
	protected boolean isAnimated() {
		return true;
	}

	/**
	 * 设置进入和退出动画
	 */
	protected void applyTransition() {
		if (AppLog.isLogEnabled()) {
			AppLog.verbose("animation");
		}
		try {
			// The same pair of resource ids is used on entry from onCreate and on exit from
			// finish; an exception is printed and otherwise ignored.
			overridePendingTransition(2130968650, 2130968651);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Alpha 0 exposes the screen behind the translucent window, and 255 makes it opaque white
	 * again; the flag is then updated to match.
	 */
	protected void setWindowTransparent(boolean transparent) {
		AppLog.debug(TAG, "setWindowTransparent: " + String.valueOf(transparent));
		if (transparent) {
			backgroundDrawable.setAlpha(0);
		} else {
			backgroundDrawable.setAlpha(255);
		}
		windowTransparent = transparent;
	}

	@Override
	public void finish() {
		// overridePendingTransition only takes effect when it is called right after finish, so the
		// transition comes after super.finish.
		super.finish();
		if (isAnimated()) {
			applyTransition();
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		if (titleView != null)
			titleView.setText(titleId);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onConfigChanged(newConfig);
	}

	public void setTopRightView(View view) {
		placeTopRightView(view, null);
	}

	/**
	 * Replaces whatever the container held with the single given view. With null params, it uses
	 * wrap-content size centred in the container. A null view or a missing container makes the
	 * call do nothing.
	 */
	public void placeTopRightView(View view, ViewGroup.LayoutParams params) {
		if (view == null || topRightContainer == null) {
			return;
		}
		if (params == null) {
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
		}
		topRightContainer.removeAllViews();
		topRightContainer.addView(view, params);
	}

	/**
	 * Unlike setTopRightView, the default params here carry no gravity.
	 */
	public void setTopCenterView(View view) {
		if (view == null || topCenterContainer == null) {
			return;
		}
		placeTopCenterView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void placeTopCenterView(View view, ViewGroup.LayoutParams params) {
		if (view == null || topCenterContainer == null) {
			return;
		}
		if (params == null) {
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		topCenterContainer.removeAllViews();
		topCenterContainer.addView(view, params);
	}


	/**
	 * The null check means repeated calls build the menu only once.
	 */
	protected void initSlidingMenu() {
		if (slidingMenu == null) {
			// configure the SlidingMenu
			final View content = new View(this);
			content.setBackgroundColor(Color.TRANSPARENT);

			slidingMenu = new SlidingMenu(this);
			slidingMenu.setMenu(content);
			slidingMenu.setMode(0);
			slidingMenu.setTouchModeAbove(1);
			slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
				@Override
				public void onOpened() {
					AppLog.verbose("***********SlidingMenu.OnOpened->finish activity!!!***************");
					// Reaching the opened state means the swipe went all the way, so the activity
					// closes.
					closeActivity();
				}
			});
			slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

				@Override
				public void onClosed() {
					setWindowTransparent(false);
				}
			});
			slidingMenu.setOnPageChangeListener(new CustomViewAbove.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Position -1 and a zero pixel offset are skipped. For example, the first drag
					// frame on position 0 with an offset of 12 px turns the background
					// transparent; later frames do nothing because windowTransparent is already
					// true.
					if (position != -1 && positionOffsetPixels != 0 && !windowTransparent) {
						setWindowTransparent(true);
					}
					SlidingBaseUIActivity.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			// After attaching, the window pixel format is set to TRANSPARENT so that alpha changes
			// to the background can reveal the activity below.
			slidingMenu.attachToActivity(this, 0, true);
			onConfigChanged(getResources().getConfiguration());
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.format = PixelFormat.TRANSPARENT;
			getWindow().setAttributes(params);

		}

	}

	private void onConfigChanged(Configuration newConfig) {

	}

	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	protected boolean hasSlidingMenu() {
		return true;
	}

	public void setSlidingEnabled(boolean enabled) {
		if (slidingMenu != null) {
			slidingMenu.setSlidingEnabled(enabled);
		}
	}

	protected void closeActivity() {
		finish();
		// Zero resources cancel the animation. This runs after finish, which may already have
		// applied the slide transition when isAnimated returns true.
		overridePendingTransition(0, 0);

	}


	/**
	 * Views are passed to SlidingMenu's ignored list; both this call and removeIgnoredView do
	 * nothing before the menu exists or for a null view.
	 */
	public void addSlidingIgnoredView(View view) {
		if (slidingMenu != null && view != null) {
			slidingMenu.addIgnoredView(view);
		}
	}

	public void removeIgnoredView(View view) {
		if (slidingMenu != null && view != null) {
			slidingMenu.removeIgnoredView(view);
		}
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

}

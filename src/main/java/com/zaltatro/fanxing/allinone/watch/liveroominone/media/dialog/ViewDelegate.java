/*
 * Base for room UI pieces that work through a MediaHost: it forwards Messages to the host's
 * Handler.Callback, reaches the primary player through it, runs 200 ms alpha fades on the
 * subclass's root view, and snapshots and restores visibility and text of views that have ids. The
 * host reference is dropped in onDestroy; after that, getPlayer returns null and dispatchMessage
 * does nothing.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.base.NightModeAware;
import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewDelegate extends FxBaseHandler implements NightModeAware {
	
	private Map<View, Integer> savedVisibilities;
	private Map<View, String> savedTexts;
	private AnimatorSet fadeOutAnim;
    private AnimatorSet fadeInAnim;
	protected MediaHost mediaHost;
	
	public ViewDelegate(Activity activity, MediaHost host) {
		super(activity);
		mediaHost = host;
	}
	
	protected PrimaryPlayer getPlayer() {
		return (mediaHost != null) ? mediaHost.getPrimaryPlayer() : null;
	}
	
	protected void dispatchMessage(Message msg) {
		if (mediaHost != null)
			mediaHost.handleMessage(msg);
	}
	
	public abstract void refreshUi();
	
	public void fadeOut() {
		View view = getRootView();
		if (view != null) {
			// The fade is built once and bound to the root view found on the first call, and later
			// calls replay it on that same view. getRootView returns null by default, so fades do
			// nothing unless a subclass overrides it.
			if (fadeOutAnim == null) {
	            fadeOutAnim = new AnimatorSet();
	            ObjectAnimator stayOut = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f});
	            fadeOutAnim.setDuration(200L);
	            fadeOutAnim.play(stayOut);
	        }
	        fadeOutAnim.start();
		}
	}
	
	public void fadeIn() {
		View view = getRootView();
		if (view != null) {
			if (fadeInAnim == null) {
	            fadeInAnim = new AnimatorSet();
	            ObjectAnimator stayIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
	            fadeInAnim.setDuration(200L);
	            fadeInAnim.play(stayIn);
	        }
	        fadeInAnim.start();
		}
	}
	
	protected View getRootView() {
		return null;
	}
	
	protected <T extends View> T findView(View view, int id) {
		return (T) view.findViewById(id);
	}
	
	/**
	 * Walks the tree depth first and records only views that have an id. The maps are keyed by
	 * View instance, so a later save of the same view overwrites the earlier one.
	 */
	protected void saveViewState(View view) {
		if (savedVisibilities == null) {
			savedVisibilities = new HashMap<View, Integer>();
		}
		if (savedTexts == null) {
			savedTexts = new HashMap<View, String>();
		}
		if (view != null) {
			if (view.getId() != View.NO_ID) {
				savedVisibilities.put(view, view.getVisibility());
				if (view instanceof TextView) {
					// Text is kept as a String copy, so spans and later edits to the view's text
					// are not part of the snapshot.
					savedTexts.put(view, ((TextView) view).getText().toString());
				}
            }
			if (view instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) view;
				for (int i = 0; i < parent.getChildCount(); i++) {
					View child = parent.getChildAt(i);
					saveViewState(child);
				}
			}
		}
	}
	
	protected void restoreViewState(View view) {
		if (savedVisibilities != null && view != null) {
			// Given a ViewGroup, every saved entry is restored, not only children of that group,
			// and values are written only where they differ from the current ones.
			if (view instanceof ViewGroup) {
				for (Map.Entry<View, Integer> entry : savedVisibilities.entrySet()) {
					View v = entry.getKey();
					int visibility = entry.getValue();
					if (v != null && v.getVisibility() != visibility) {
						v.setVisibility(visibility);
					}
					if (savedTexts != null && v instanceof TextView) {
						String text = savedTexts.get(v);
						if (text != null && !text.equals(((TextView) v).getText().toString())) {
							((TextView) v).setText(text);
						}
					}
				}
			} else {
				// A lone view is restored only if it has an id and an entry was saved for it.
				if (view.getId() != View.NO_ID && savedVisibilities.get(view) != null) {
					int visibility = savedVisibilities.get(view);
					if (view.getVisibility() != visibility) {
						view.setVisibility(visibility);
					}
					if (view instanceof TextView && savedTexts != null) {
						String text = savedTexts.get(view);
						if (text != null && !text.equals(((TextView) view).getText().toString())) {
							((TextView) view).setText(text);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onNightModeChanged(boolean isNight) {
	}
	
	protected void hideKeyboard() {
		UiUtils.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView());
	}
	
	@Override
	public void onDestroy() {
		// The maps are cleared before the base teardown, and mediaHost is nulled only after it.
		if (savedVisibilities != null) {
			savedVisibilities.clear();
		}
		if (savedTexts != null) {
			savedTexts.clear();
		}
		super.onDestroy();
		mediaHost = null;
	}

}

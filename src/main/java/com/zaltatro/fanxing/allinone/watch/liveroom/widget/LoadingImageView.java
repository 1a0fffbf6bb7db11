/*
 * An ImageView that plays the loading animation resource while it is attached and shown, and
 * clears it when detached or hidden. The animation is loaded again each time it starts, and any
 * interpolator set through setAnimInterpolator is applied at that point, so it only affects later
 * starts.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;


public class LoadingImageView extends ImageView {
	private Interpolator animInterpolator;

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startLoadingAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearAnimation();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// isShown also checks the ancestors, so a view that is visible itself but sits in a hidden
		// parent stops animating.
		boolean visible = isShown();
		if (visibility == View.VISIBLE && visible) {
			startLoadingAnimation();
		} else {// GONE or INVISIBLE
			clearAnimation();
		}
	}

	/**
	 * Does nothing unless this view's own visibility is VISIBLE; if the animation resource is
	 * missing, the error is printed and no animation starts.
	 */
	protected void startLoadingAnimation() {
		if (getVisibility() == View.VISIBLE) {
			Animation anim = null;

			try {
				anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

			if (anim != null) {
				if (animInterpolator != null) {
					anim.setInterpolator(animInterpolator);
				}
				startAnimation(anim);
			}
		}
	}

	/**
	 * Takes effect only at the next startLoadingAnimation; it does not change an animation that is
	 * already running.
	 */
	public void setAnimInterpolator(Interpolator interpolator) {
		animInterpolator = interpolator;
	}
}

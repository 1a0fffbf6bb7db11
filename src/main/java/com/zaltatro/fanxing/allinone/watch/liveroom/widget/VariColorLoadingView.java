/*
 * Adds a frame loop on top of the loading animation. A main-thread Handler runs one Runnable that
 * shows drawables[i] and posts itself again after durations[i] ms. Each start removes any pending
 * run, posts a new one and resets the index, while hiding or detaching removes pending runs. The
 * loop stops after the last duration entry, and the last drawable it set stays on screen.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class VariColorLoadingView extends LoadingImageView {

	private List<Drawable> drawables;
	private List<Integer> durations;

	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable colorRunnable;
	private int frameIndex = 0;

	public VariColorLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColorRunnable();
	}

	public VariColorLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initColorRunnable();
	}

	private void initColorRunnable() {
		colorRunnable = new Runnable() {

			@Override
			public void run() {
				if (drawables != null && durations != null) {
					if (frameIndex < durations.size()) {
						// A duration of 0 or less skips showing the frame and posts again at once.
						// If the drawables list is shorter, the previous image stays but the wait
						// still applies.
						if (durations.get(frameIndex) > 0) {
							Drawable drawable = null;
							if (drawables.size() > frameIndex) {
								drawable = drawables.get(frameIndex);
							}
							if (drawable != null) {
								setImageDrawable(drawable);
							}
						}

						// 处理完当前color,继续处理:
						// 1 delay的处理
						// 2 frameIndex 更新
						if (durations.get(frameIndex) > 0) {
							handler.postDelayed(colorRunnable, durations.get(frameIndex));
						} else {
							handler.post(colorRunnable);
						}

						// Example: with durations [100, 0, 200], frame 0 shows for 100 ms, frame 1
						// is skipped, and frame 2 shows for 200 ms; the index then reaches 3 and
						// the loop stops.
						frameIndex++;
					}
				}
			}
		};
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		// The superclass call may already have restarted the loop through startLoadingAnimation
		// while visible; when the view is hidden, this drops any pending frame.
		super.onVisibilityChanged(changedView, visibility);

		if (visibility != View.VISIBLE) {
			if (handler != null) {
				handler.removeCallbacks(colorRunnable);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (handler != null) {
			handler.removeCallbacks(colorRunnable);
		}
	}

	@Override
	protected void startLoadingAnimation() {
		super.startLoadingAnimation();

		if (handler != null) {
			handler.removeCallbacks(colorRunnable);
			handler.post(colorRunnable);
		}
		// Resetting after the post is fine on the UI thread, because the posted run happens later,
		// when the index is already 0.
		frameIndex = 0;
	}
}

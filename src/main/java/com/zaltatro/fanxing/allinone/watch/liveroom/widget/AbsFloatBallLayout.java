/*
 * A draggable FrameLayout that listens to its own touches and moves itself within the parent's
 * measured bounds while a finger moves. On release it turns the final position into left and top
 * margins, so the next layout pass keeps it there. If the finger travelled more than 5 px from the
 * down point, the touch counts as a drag and no click fires; with auto-dock on, it then animates
 * its left margin to a side edge. The docking side, vertical limits and auto-dock come from XML
 * attributes read in the constructor, which also calls the subclass's initView.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.widget;

import com.zaltatro.fanxing.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;


/**
 * <li><b>说明 </b>:</li> 抽象的可拖拽view.</li>
 */
public abstract class AbsFloatBallLayout extends FrameLayout implements View.OnTouchListener {

	/** 标识当前是拖浮还是点击，点击则直接响应 */
	private boolean isDragged = false;
	/** 我们自己定义的顶部上边界 防止遮住系统状态栏 */
	private int topLimit = 0;
	/** 我们自己定义的底部边界 */
	private int bottomLimit = 0;
	/**
	 * Captured on each ACTION_DOWN from the parent's measured size; they stay 0 until the first
	 * touch.
	 */
	private int parentWidth;// 父容器
	private int parentHeight;
	/** 标记上一次滑动的坐标 */
	private int lastRawX;// 最后一次手指坐标
	private int lastRawY;
	private int downRawX;//最开始手指按下坐标
	private int downRawY;
	/** 停靠模式：0 按中心点靠两边，1 靠左，其他靠右 */
	private int dockMode = 0;
	private boolean autoDock = true; // 是否自动贴边

	/**
	 * Called from the constructor after the attributes are read and before the touch listener is
	 * set, so a subclass's own field initializers have not run yet.
	 */
	public abstract void initView(Context context);

	public AbsFloatBallLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsFloatBallLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs, defStyle);

	}

	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

		// When attributes are missing, the defaults are: dock by centre, no top or bottom limit,
		// auto-dock on.
		TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.FloatBallLayout,
						defStyle, 0);
		// 第0个默认为两边
		dockMode = tArray.getInt(R.styleable.FloatBallLayout_dockMode, 0);
		topLimit = tArray.getDimensionPixelOffset(R.styleable.FloatBallLayout_topLimit, 0);
		bottomLimit = tArray.getDimensionPixelOffset(R.styleable.FloatBallLayout_bottomLimit, 0);
		autoDock = tArray.getBoolean(R.styleable.FloatBallLayout_autoDock, true);
		// 最后记得将TypedArray对象回收
		tArray.recycle();
		initView(context);
		setOnTouchListener(this);
	}

	/**
	 * The margins place the view inside the FrameLayout, and width and height stay at the current
	 * size, so moving never resizes it.
	 */
	private FrameLayout.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), getHeight());
		params.setMargins(left, top, right, bottom);
		return params;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Asks the ancestors not to intercept, so a scrolling parent cannot take the move events
		// in the middle of a drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * isDragged is set only on UP or CANCEL, so DOWN and MOVE return false and still reach the
	 * view's own touch handling. A drag returns true on release, and that stops the click from
	 * firing.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int rawX, rawY;
		FrameLayout.LayoutParams lParams;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				isDragged = false;
				rawX = (int) event.getRawX();
				rawY = (int) event.getRawY();
				lastRawX = rawX;
				lastRawY = rawY;
				downRawX = rawX;
				downRawY = rawY;

				ViewGroup viewParent = (ViewGroup) getParent();
				if (viewParent != null) {
					int location[] = new int[2];
					viewParent.getLocationInWindow(location);
					parentWidth = viewParent.getMeasuredWidth();
					parentHeight = viewParent.getMeasuredHeight();
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
				// 计算手指移动了多少
				int dx = (int) event.getRawX() - lastRawX;
				int dy = (int) event.getRawY() - lastRawY;
				int left = dx + v.getLeft();
				if (left < 0) {
					left = 0;
				}
				// Example: with parentWidth 1080 and a width of 200, a left of 950 gives a right
				// of 1150, which is clamped to 1080, so left becomes 880.
				int right = v.getWidth() + left;
				if (right > parentWidth) {
					right = parentWidth;
					left = right - v.getWidth();
				}
				int top = dy + v.getTop();
				if (top < topLimit) {// 如果移动到顶部容器的边缘时停
					top = topLimit;
				}

				// The bottom clamp runs after the top clamp, so if the view is taller than the
				// allowed band, the bottom limit wins.
				int bottom = v.getHeight() + top;// 得到View新的下边缘坐标

				// Example: with a parent height of 1920, bottomLimit 100 and a height of 200,
				// bottom is capped at 1820 and top at 1620.
				if (bottom > parentHeight - bottomLimit) {
					bottom = parentHeight - bottomLimit;
					top = bottom - v.getHeight();
				}
				// layout() only moves the view until the next layout pass; the margins set on UP
				// make the position stay.
				v.layout(left, top, right, bottom);
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Saves the current position as the left and top margins, with the right and
				// bottom margins at 0.
				lParams = createLayoutParams(v.getLeft(), v.getTop(), 0, 0);
				v.setLayoutParams(lParams);
				final float endX = event.getRawX();
				final float endY = event.getRawY();
				// The threshold is in raw pixels: a release within 5 px of the down point on both
				// axes counts as a tap.
				int offset = 5;
				if (Math.abs(endX - downRawX) > offset || Math.abs(endY - downRawY) > offset) {
					isDragged = true;
				}

				if (isDragged && autoDock) {// 拖动事件，执行贴边动作
					dockToEdge();
				}
				break;
			default:
				break;
		}
		// 拖动时消费事件，不触发点击
		return isDragged;

	}

	/** 拖动结束后停靠到最边处 */
	private void dockToEdge() {
		// Example for mode 0: with a width of 200, a parent of 1080 and a left of 500, the centre
		// is 600, which is more than 540, so the view slides to 880.
		final int left = getLeft();
		final int x;
		if (dockMode == 0) {
			// 根据中心点左右移动
			if (left + getWidth() / 2 <= parentWidth / 2) {
				x = 0;
			} else {
				x = parentWidth - getWidth();
			}
		} else if (dockMode == 1) {
			x = 0;
		} else {
			x = parentWidth - getWidth();
		}
		// Animates the left margin over 300 ms with an accelerating curve and keeps the current
		// top; each frame replaces the layout params.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(left, x);
		valueAnimator.setDuration(300);
		valueAnimator.setRepeatCount(0);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				int value = (Integer) animation.getAnimatedValue();
				FrameLayout.LayoutParams lParams = createLayoutParams(value, getTop(), 0, 0);
				setLayoutParams(lParams);
			}
		});
		valueAnimator.start();
	}

}

/*
 * Floating widget with a round ball (CircleCountDownView) over a translucent strip holding a
 * countdown label and a close icon, which the user can drag inside the parent. It takes every
 * touch. A move of 2px or more is a drag: it expands the strip and moves the view clamped to the
 * parent. After release the view slides to the parent's right edge and collapses. A touch without
 * a drag is hit-tested against the ball and the close icon. A main-looper Handler counts
 * remainTime down once a second, and value animators resize the strip, with end widths that depend
 * on whether a countdown is running.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget.floatball;

import com.zaltatro.fanxing.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class FloatBallDragLayout extends FrameLayout {
    private LinearLayout container;
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    private ValueAnimator hideCountDownAnimator;
    private ValueAnimator showCountDownAnimator;
    private ValueAnimator startCountDownAnimator;
    private ValueAnimator stopCountDownAnimator;
    private CircleCountDownView countDownView;
    private ImageView closeIcon;
    private TextView timeText;

    private ClickListener clickListener;
    private CloseListener closeListener;
    private DragListener dragListener;

    /**
     * True while the strip is collapsed; follows whichever of collapse or expand ran last.
     */
    private boolean isHalf = true;
    /**
     * Raw screen point of the last accepted touch event, not only the down point: moves overwrite
     * it, so offsets are incremental.
     */
    private float downX;
    private float downY;
    private boolean dragged = false;
    private int parentWidth = 0;
    private int parentHeight = 0;

    /**
     * Set by startCountDown and cleared by stopCountDown; it decides between the 80dp and 50dp
     * animators in collapse and expand.
     */
    private boolean countingDown = false;

    /**
     * Milliseconds left; ten minutes unless setRemainTime is called.
     */
    private long remainTime = 10 * 60 * 1000;
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only tick; it reschedules itself one second later until remainTime
            // reaches 0.
            if (msg.what == 1) {
                tick();
                if (remainTime > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    public FloatBallDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBallDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: the strip is added before the ball, so the ball is drawn above it, and
        // the animators read container and timeText, which must already exist.
        initContent(context);
        addCountDownView(context);
        initAnimators();
    }

    public void startCountDown() {
        // The guard keeps repeated calls from queueing a second tick chain; the first tick runs at
        // once, so 600000 ms shows 09:59 right away.
        if (!countingDown) {
            timerHandler.sendEmptyMessage(1);
        }
        countingDown = true;
        // Runs on every call, widening the label from 0 to 30dp and the strip from 50dp to 80dp.
        startCountDownAnimator.start();
    }

    public void setRemainTime(long time) {
        // Takes seconds; the handler works in milliseconds.
        remainTime = time * 1000;
    }

    public void stopCountDown() {
        // Removing pending ticks ends the self-rescheduling chain.
        timerHandler.removeMessages(1);
        remainTime = 0;
        countingDown = false;
        stopCountDownAnimator.start();
    }

    private void tick() {
        // 61000 ms becomes 60000 and shows 01:00; at 0 or below, stopCountDown sets remainTime to
        // 0, so the label shows 00:00 and the handler does not reschedule.
        remainTime = remainTime - 1000;
        if (remainTime <= 0) {
            stopCountDown();
        }
        timeText.setText(formatTime(remainTime));
        AppLog.debug("floatball", "进度更新 = " + formatTime(remainTime));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touches; taps on the ball and close icon are resolved by position
        // in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                downX = x;
                downY = y;
                // Parent size is cached at the down event for clamping and snapping; with no
                // parent the previous values, initially 0, are kept.
                ViewGroup viewGroup = (ViewGroup) getParent();
                if (viewGroup != null) {
                    int[] loc = new int[2];
                    viewGroup.getLocationInWindow(loc);
                    parentHeight = viewGroup.getMeasuredHeight();
                    parentWidth = viewGroup.getMeasuredWidth();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After 100 ms the view slides for 500 ms until its right edge meets
                            // the parent's, then collapses the strip if it is still expanded.
                            FloatBallDragLayout.this.animate().setDuration(500).x(parentWidth - getMeasuredWidth()).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (!isHalf) {
                                        collapse();
                                    }
                                }
                            }).start();
                        }
                    }, 100);
                    // Notified right away, before the slide starts.
                    if (dragListener != null) {
                        dragListener.onDragFinished();
                    }
                } else {
                    // Both hit tests run on the last recorded point and are independent, so a
                    // point inside both areas would fire both listeners.
                    if (isTouchOnCountDown(downX, downY) && clickListener != null) {
                        clickListener.onClick();
                    }
                    if (isTouchOnClose(downX, downY) && closeListener != null) {
                        closeListener.onClose();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves outside the parent's width, or outside the vertical band from 130dp to
                // parentHeight minus 52dp, are dropped without updating downX/downY, so the next
                // accepted move's offset includes the skipped distance. Raw screen Y is compared
                // with the parent's height.
                if (x < 0 || x > parentWidth || y < dpToPx(20 + 110) || y > parentHeight - dpToPx(40 + 12)) {
                    break;
                }
                float offsetX = x - downX;
                float offsetY = y - downY;
                if (!dragged) {
                    double dis = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                    // Less than 2px of movement still counts as a tap; the first larger move marks
                    // a drag and expands a collapsed strip.
                    if (dis < 2) {
                        dragged = false;
                    } else {
                        dragged = true;
                        if (isHalf) {
                            expand();
                        }
                    }
                }
                float left = getX() + offsetX;
                float top = getY() + offsetY;
                // Clamps so the whole view stays inside the parent: with a parent 1080px wide and
                // a view 200px wide, left 900 becomes 880.
                float maxLeft = parentWidth - getWidth();
                float maxTop = parentHeight - getHeight();
                if (left < 0) {
                    left = 0;
                } else if (left > maxLeft) {
                    left = maxLeft;
                }
                if (top < 0) {
                    top = 0;
                } else if (top > maxTop) {
                    top = maxTop;
                }
                setX(left);
                setY(top);
                // Storing the current point makes the next offset relative to this event.
                downX = x;
                downY = y;
                break;
        }
        return true;
    }

    public void collapse() {
        // While a countdown runs, the wider 80dp animator is used instead of the 50dp one.
        if (countingDown) {
            hideCountDownAnimator.start();
        } else {
            hideAnimator.start();
        }
        countDownView.setHalfe(true);
        isHalf = true;
    }

    public void expand() {
        if (countingDown) {
            showCountDownAnimator.start();
        } else {
            showAnimator.start();
        }
        countDownView.setHalfe(false);
        isHalf = false;
    }

    private void addCountDownView(Context context) {
        countDownView = new CircleCountDownView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(countDownView, params);
    }

    private void initAnimators() {
        // Animates the container width from 0 up to 50dp.
        hideAnimator = ValueAnimator.ofInt(0, dpToPx(50));
        hideAnimator.setDuration(100);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (LayoutParams) container.getLayoutParams();
                params.width = v;
                requestLayout();
            }
        });
        hideCountDownAnimator = ValueAnimator.ofInt(0, dpToPx(80));
        hideCountDownAnimator.setDuration(100);
        hideCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (LayoutParams) container.getLayoutParams();
                params.width = v;
                requestLayout();
            }
        });
        showAnimator = ValueAnimator.ofInt(dpToPx(50), 0);
        showAnimator.setDuration(100);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (LayoutParams) container.getLayoutParams();
                params.width = v;
                requestLayout();
                // translationX is v minus 50dp, moving from 0 to -50dp as v falls; at v of 25dp it
                // is -25dp.
                setTranslationX(0 - dpToPx(50) + v);
            }
        });
        showCountDownAnimator = ValueAnimator.ofInt(dpToPx(80), 0);
        showCountDownAnimator.setDuration(100);
        showCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (LayoutParams) container.getLayoutParams();
                params.width = v;
                requestLayout();
                // The same shift for the 80dp case, ending at -80dp.
                setTranslationX(0 - dpToPx(80) + v);
            }
        });
        startCountDownAnimator = ValueAnimator.ofInt(0, dpToPx(30));
        startCountDownAnimator.setDuration(100);
        startCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timeText.getLayoutParams();
                params.width = v;
                FrameLayout.LayoutParams containerParams = (LayoutParams) container.getLayoutParams();
                // The strip stays 50dp wider than the label, so it grows from 50dp to 80dp.
                containerParams.width = v + dpToPx(50);
                requestLayout();
            }
        });
        stopCountDownAnimator = ValueAnimator.ofInt(dpToPx(30), 0);
        stopCountDownAnimator.setDuration(100);
        stopCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timeText.getLayoutParams();
                params.width = v;
                FrameLayout.LayoutParams containerParams = (LayoutParams) container.getLayoutParams();
                // At v of 10dp the width is 80dp - 20dp = 60dp; it comes back to about 50dp,
                // within pixel truncation, when v reaches 0.
                containerParams.width = dpToPx(80) - (dpToPx(30) - v);
                requestLayout();
            }
        });
    }

    private void initContent(Context context) {
        container = new LinearLayout(context);
        container.setBackgroundColor(Color.parseColor("#735300FF"));
        LinearLayout layout = new LinearLayout(context);
        timeText = new TextView(context);
        timeText.setTextSize(10);
        timeText.setSingleLine(true);
        timeText.setTextColor(Color.WHITE);
        timeText.setGravity(Gravity.RIGHT);
        timeText.setText("");
        // The label starts 0 wide, so it stays hidden until startCountDownAnimator widens it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layout.addView(timeText, params);
        closeIcon = new ImageView(context);
        closeIcon.setImageResource(R.drawable.float_ball_close);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dpToPx(12), dpToPx(12));
        closeParams.leftMargin = dpToPx(10);
        layout.addView(closeIcon, closeParams);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = dpToPx(18);
        layoutParams.rightMargin = dpToPx(10);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(layout, layoutParams);
        // A 40dp tall strip placed 20dp from the left, so its start lies under the ball.
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(40));
        params1.leftMargin = dpToPx(20);
        addView(container, params1);
    }

    /**
     * Overloads View.setOnClickListener with this class's own listener type; onTouchEvent invokes
     * it, not View's click handling.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private boolean isTouchOnCountDown(float x, float y) {
        int[] loc = new int[2];
        countDownView.getLocationOnScreen(loc);
        // Compares raw screen coordinates with the ball's on-screen bounds; points exactly on an
        // edge do not count.
        return x > loc[0] && x < loc[0] + countDownView.getMeasuredWidth()
                && y > loc[1] && y < loc[1] + countDownView.getMeasuredHeight();
    }

    private boolean isTouchOnClose(float x, float y) {
        int[] loc = new int[2];
        closeIcon.getLocationOnScreen(loc);
        return x > loc[0] && x < loc[0] + closeIcon.getMeasuredWidth()
                && y > loc[1] && y < loc[1] + closeIcon.getMeasuredHeight();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private String formatTime(long time) {
        // 125000 ms gives 2 minutes and 5 seconds, shown as 02:05.
        long min = time / (60 * 1000);
        long sec = (time % (60 * 1000)) / 1000;
        return String.format("%02d", min) + ":" + String.format("%02d", sec);
    }

    public interface ClickListener {
        void onClick();
    }

    public interface CloseListener {
        void onClose();
    }

    public interface DragListener {
        void onDragFinished();
    }
}

/*
 * A frame layout that turns one-finger or multi-finger drags into a single locked scroll direction
 * and reports it to its listeners. The mode bitmask (1 up, 16 down, 256 left, 4096 right) says
 * which directions may be captured. When the mode is non-zero and the view is not forbidden, it
 * intercepts every touch, so its children get none. onTouchEvent tracks the centroid of all
 * pointers. It locks a direction once the drag passes the touch slop and 50 ms, then streams
 * deltas to listeners and reports the fling velocity on release.
 */
package com.zaltatro.fanxing.media.mobilelive.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.widget.VideoWindowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间滑动窗结构视图，支持上下左右滑动
 * 方向及模式位：1上，16下，256左，4096右
 */
public class ScrollWindowLayoutView extends FrameLayout implements VideoWindowListener {
    /**
     * True from the moment a direction is locked and accepted by checkMode until UP or CANCEL.
     * While it is true, every move is reported as a scroll.
     */
    private boolean scrolling = false;//是否滑动中
    /**
     * 各自滑动模式有效情况下是否禁止手势
     */
    private boolean forbidden;
    /**
     * A value of -1 for lastX or lastY means no reference point is recorded yet. UP and CANCEL
     * restore this value, and the first MOVE after that only records the point.
     */
    private float lastX = -1;
    private float lastY = -1;
    /**
     * Created lazily on the first MOVE and reused across gestures. It is cleared, not released,
     * when a gesture ends.
     */
    private VelocityTracker velocityTracker;
    private List<ScrollListener> scrollListeners = null;
    /**
     * A bitmask of enabled directions. Zero turns off both interception and custom touch handling.
     */
    private int mode = 0;
    /**
     * One of 1, 16, 256 or 4096 once a gesture has been classified, otherwise 0.
     */
    private int direction = 0;
    /**
     * 移动响应起始时间
     */
    private long touchStartTime;
    /**
     * 可以认为有移动的最小长度
     */
    private final int touchSlop;
    /**
     * Squared so that the distance check can compare dx*dx+dy*dy without taking a square root. For
     * example, a slop of 8 gives 64.
     */
    private final int touchSlopSquare;

    public ScrollWindowLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollListeners = new ArrayList<ScrollListener>();
        // Reads the system's scaled touch slop for this device density.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
    }

    public ScrollWindowLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void addScrollListener(ScrollListener searchBar) {
        scrollListeners.add(searchBar);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a mode is set, this also claims ACTION_DOWN, so child views never see any part of a
        // gesture while it is active.
        if (forbidden || mode == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches fall through to FrameLayout's normal handling.
        if (forbidden || mode == 0) {
            return super.onTouchEvent(event);
        }
        final int action = MotionEventCompat.getActionMasked(event);
        /** 抬起的手指不计入中心坐标 */
        final boolean areUp = action == MotionEvent.ACTION_POINTER_UP;
        // For ACTION_POINTER_UP, the lifting finger is still present in the event. Its index is
        // skipped so that the centroid reflects only the fingers that stay down.
        final int skipIndex = areUp ? event.getActionIndex() : -1;
        final int count = MotionEventCompat.getPointerCount(event);
        /** 计算所有点的中心坐标，主要支持多点 */
        float sumX = 0, sumY = 0;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            sumX += MotionEventCompat.getX(event, i);
            sumY += MotionEventCompat.getY(event, i);
        }
        // Divides by the number of fingers that stay down. For example, with two fingers and one
        // lifting, only the remaining finger is summed, and the sum is divided by 1.
        final int div = areUp ? count - 1 : count;
        final float currentX = sumX / div;
        final float currentY = sumY / div;

        switch (action) {
            case MotionEvent.ACTION_DOWN:/** 第一次获取事件，坐标初始化记录 */
                // A new gesture starts unclassified. The timestamp feeds the 50 ms minimum before
                // a direction can lock.
                direction = 0;
                lastX = currentX;
                lastY = currentY;
                touchStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:/** 手指数量变化，同步坐标 */
                // Re-bases the reference on the new centroid, so a change in finger count does not
                // show up as a sudden jump in the reported deltas.
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:/** 尚未记录坐标时先记录 */
                // Covers a MOVE that arrives with no reference point recorded, such as after an
                // earlier UP. It records the point and reports nothing for this event.
                if (lastX == -1 || lastY == -1) {
                    lastX = currentX;
                    lastY = currentY;
                    return true;
                }
                // The deltas are truncated to whole pixels for the slop and direction tests only.
                // The scroll deltas reported later use floats.
                int dx = (int) (currentX - lastX);
                int dy = (int) (currentY - lastY);
                long nowTime = System.currentTimeMillis();
                long duration = nowTime - touchStartTime;
                // A direction locks only when three things hold: nothing is locked yet, the
                // squared distance from the reference exceeds touchSlopSquare, and more than 50 ms
                // have passed since DOWN. For example, with a slop of 8, dx=6 and dy=6 give 72 >
                // 64 and pass.
                if (!scrolling && (dx * dx + dy * dy) > touchSlopSquare && duration > 50) {/** 计算方向 */
                    // The gesture counts as vertical when |dy| is more than half of |dx|. For
                    // example, dx=10 and dy=6 give 0.6, which is vertical. When dx is 0, the float
                    // division yields infinity, which also counts as vertical.
                    if ((Math.abs(dy) * 1.0f / Math.abs(dx)) > 0.5f) {/** 垂直方向 */
                        if (dy < 0) {/** 向上 */
                            direction = 1;
                        } else {/** 向下 */
                            direction = 16;
                        }
                    } else {/** 水平方向 */
                        if (dx < 0) {/** 向左 */
                            direction = 256;
                        } else {/** 向右 */
                            direction = 4096;
                        }
                    }
                    // If the chosen direction's bit is not in the mode, scrolling stays false and
                    // lastX/lastY are not moved. The next MOVE then re-classifies against the same
                    // earlier reference point.
                    final boolean enable = checkMode(direction);
                    if (enable) {/** 判断转向的模式有效性 */
                        scrolling = true;
                        // Resets the reference to the lock point, so the first reported scroll
                        // delta does not include the slop distance already travelled.
                        lastX = currentX;
                        lastY = currentY;
                        for (ScrollListener scrollListener : scrollListeners) {
                            scrollListener.onDirectionLocked(direction);
                        }
                    }
                } else {
                    /** 滑动中，回调移动距离 */
                    if (scrolling) {
                        // Deltas are measured from the previous reported event, so listeners
                        // receive incremental steps rather than the total offset since DOWN.
                        float moveX = currentX - lastX;
                        float moveY = currentY - lastY;
                        for (ScrollListener scrollListener : scrollListeners) {
                            scrollListener.onScroll(direction, moveX, moveY);
                        }
                        lastX = currentX;
                        lastY = currentY;
                    }
                }
                // Movement is tracked on every MOVE, including before a direction locks, so the
                // release velocity covers the whole drag.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                // The units are pixels per second. The velocity read at release is the one
                // computed at the last MOVE, because the UP event itself is never added.
                velocityTracker.computeCurrentVelocity(1000);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture with no MOVE events has no tracker yet, so it reports zero velocity.
                final float velocityX = velocityTracker == null ? 0 : velocityTracker.getXVelocity();
                final float velocityY = velocityTracker == null ? 0 : velocityTracker.getYVelocity();
                /** 结束滑动 */
                if (scrolling) {
                    // The direction is captured before the listeners run and before it is reset to
                    // 0 further down.
                    final int selfDirection = direction;
                    for (ScrollListener scrollListener : scrollListeners) {
                        scrollListener.onScrollEnd(selfDirection, velocityX, velocityY);
                    }
                    scrolling = false;
                }
                /** 计算相关释放 */
                if (velocityTracker != null) {
                    // Clearing keeps the tracker object for reuse. The next gesture's velocity
                    // starts from empty samples.
                    velocityTracker.clear();
                }
                direction = 0;
                lastX = -1;
                lastY = -1;
                break;
        }
        return true;
    }

    /**
     * 结合模式检查是否有效
     */
    private boolean checkMode(int direction) {
        // Any value other than the four direction bits maps to false.
        switch (direction) {
            case 1:
                return isTopEnabled();
            case 16:
                return isBottomEnabled();
            case 256:
                return isLeftEnabled();
            case 4096:
                return isRightEnabled();
        }
        return false;
    }

    private boolean hasMode(int mode) {
        // True only when every bit of the given mask is set. For example, a mode of 17 (1|16)
        // enables both up and down but not left or right.
        return (this.mode & mode) == mode;
    }

    public boolean isTopEnabled() {
        return hasMode(1);
    }

    public boolean isBottomEnabled() {
        return hasMode(16);
    }

    public boolean isLeftEnabled() {
        return hasMode(256);
    }

    public boolean isRightEnabled() {
        return hasMode(4096);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Setting any non-zero mode makes the view start intercepting touches on the next gesture.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * While true, interception and custom handling are off, whatever the mode is.
     */
    public void setForbit(boolean forbidden) {
        this.forbidden = forbidden;
    }

}

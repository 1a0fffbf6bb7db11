/*
 * Intercepts every touch while any direction bit in mode is set and forbidden is false, and turns
 * the gesture into calls on the ScrollManager singleton. The pointers of each event are averaged
 * into one focal point. A drag starts once that point has moved past the touch slop and more than
 * 50 ms have passed since the down. Its direction is fixed by the slope of that first movement.
 * The drag then reports begin, per-move deltas and an end with velocity, in that order, with
 * direction, lastX/lastY and dragging carried between events.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ScrollManager;

/**
 * Touch layer that turns one- or multi-finger drags into up/down/left/right scroll events for
 * ScrollManager, limited to the directions enabled in mode.
 */
public class ScrollWindowLayoutView extends FrameLayout {
    /**
     * Time of the last ACTION_DOWN; moves within 50 ms of it cannot start a drag.
     */
    private long touchDownTime;
    private VelocityTracker velocityTracker;
    private boolean dragging = false;
    /**
     * -1 marks that there is no baseline point; it is set back to -1 on up or cancel.
     */
    private float lastX = -1.0f;
    private float lastY = -1.0f;
    // bit flags: 1 up, 16 down, 256 left, 4096 right
    private int mode = 0;
    /**
     * Direction picked when a drag is detected, using the same bit values as mode; 0 between
     * gestures.
     */
    private int direction = 0;
    private boolean forbidden = false;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Kept squared so the move check can compare squared distances without a square root.
     */
    private final int touchSlopSquare = touchSlop * touchSlop;

    public ScrollWindowLayoutView(Context mContext, AttributeSet mAttributeSet, int spdecl) {
        super(mContext, mAttributeSet, spdecl);
    }

    public ScrollWindowLayoutView(Context mContext, AttributeSet mAttributeSet) {
        this(mContext, mAttributeSet, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the whole gesture, ACTION_DOWN included, away from the children
        // whenever scrolling is enabled.
        return !this.forbidden && this.mode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        if (this.forbidden || this.mode == 0) {
            result = super.onTouchEvent(ev);
        } else {
            int action = MotionEventCompat.getActionMasked(ev);
            // 6 is ACTION_POINTER_UP; the lifting pointer is left out of the sum so the focal
            // point follows the fingers that stay down.
            boolean pointerUp = action == 6;
            int skipIndex = pointerUp ? ev.getActionIndex() : -1;
            int count = MotionEventCompat.getPointerCount(ev);
            float sumX = 0.0f;
            float sumY = 0.0f;
            // A single pointer is read in raw screen coordinates, several pointers in view-local
            // coordinates.
            if (count == 1) {
                sumX = 0.0f + ev.getRawX();
                sumY = 0.0f + ev.getRawY();
            } else {
                for (int i = 0; i < count; i++) {
                    if (skipIndex != i) {
                        sumX += MotionEventCompat.getX(ev, i);
                        sumY += MotionEventCompat.getY(ev, i);
                    }
                }
            }
            // The divisor matches the pointers actually summed; three fingers with one lifting
            // gives 2.
            int upCount = pointerUp ? count - 1 : count;
            float avgX = sumX / upCount;
            float avgY = sumY / upCount;
            switch (action) {
                case 0:
                    this.direction = 0;
                    this.lastX = avgX;
                    this.lastY = avgY;
                    this.touchDownTime = System.currentTimeMillis();
                    break;
                case 1:
                case 3:
                    // Velocity comes from the last move's computeCurrentVelocity(1000), in pixels
                    // per second; the up event itself is never added to the tracker.
                    float vx = this.velocityTracker == null ? 0.0f : this.velocityTracker.getXVelocity();
                    float vy = this.velocityTracker == null ? 0.0f : this.velocityTracker.getYVelocity();
                    if (this.dragging) {
                        this.dragging = false;
                        ScrollManager.getInstance().dispatchScrollEnd(this.direction, vx, vy);
                    }
                    if (this.velocityTracker != null) {
                        this.velocityTracker.clear();
                    }
                    this.direction = 0;
                    this.lastX = -1.0f;
                    this.lastY = -1.0f;
                    break;
                case 2:
                    // With no baseline, this move only records one and returns before the velocity
                    // tracker sees it.
                    if (this.lastX == -1.0f || this.lastY == -1.0f) {
                        this.lastX = avgX;
                        this.lastY = avgY;
                        return true;
                    }
                    // Distances are truncated to whole pixels and measured from the down point
                    // until a drag begins, because lastX/lastY are not moved before that.
                    int distX = (int) (avgX - this.lastX);
                    int distY = (int) (avgY - this.lastY);
                    long intervalTime = System.currentTimeMillis() - this.touchDownTime;
                    if (!this.dragging && (distX * distX) + (distY * distY) > this.touchSlopSquare && intervalTime > 50) {
                        // Slope of the motion: distX 10, distY 4 gives 0.4, a right drag (4096);
                        // distX -3, distY -8 gives about 2.67, an up drag (1). With distX 0 the
                        // float division yields infinity, so the move counts as vertical.
                        float k = (Math.abs(distY) * 1.0f) / Math.abs(distX);
                        if (k <= 0.5f) {
                            this.direction = distX < 0 ? 256 : 4096;
                        } else {
                            this.direction = distY < 0 ? 1 : 16;
                        }
                        // A direction not enabled in mode leaves dragging false, so later moves
                        // are checked again against the same down point and may pick another
                        // direction.
                        if (canSlide(this.direction)) {
                            this.dragging = true;
                            // Rebasing here makes the first dispatchScroll delta start from where
                            // the drag was recognized.
                            this.lastX = avgX;
                            this.lastY = avgY;
                            ScrollManager.getInstance().dispatchScrollBegin(this.direction);
                        }
                    } else if (this.dragging) {
                        float moveX = avgX - this.lastX;
                        float moveY = avgY - this.lastY;
                        ScrollManager.getInstance().dispatchScroll(this.direction, moveX, moveY);
                        this.lastX = avgX;
                        this.lastY = avgY;
                    }
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }
                    this.velocityTracker.addMovement(ev);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    break;
                case 5:
                case 6:
                    // Pointer down (5) and pointer up rebase to the new focal point, so a change
                    // in finger count does not show up as a jump in the next delta.
                    this.lastX = avgX;
                    this.lastY = avgY;
                    if (pointerUp && count == 2) {
                        // The next move has one pointer and is read in raw screen coordinates.
                        this.lastX += ev.getRawX() - ev.getX();
                        this.lastY += ev.getRawY() - ev.getY();
                    }
                    break;
            }
            result = true;
        }
        return result;
    }

    public boolean isDragging() {
        return this.dragging;
    }

    /**
     * Maps a direction bit to its check; any other value, including 0, gives false.
     */
    private boolean canSlide(int direction) {
        boolean can = false;
        switch (direction) {
            case 1:
                can = canSlideUp();
                break;
            case 16:
                can = canSlideDown();
                break;
            case 256:
                can = canSlideLeft();
                break;
            case 4096:
                can = canSlideRight();
                break;
        }
        return can;
    }

    private boolean hasMode(int check) {
        // True only when every bit of check is set in mode.
        return (this.mode & check) == check;
    }

    public boolean canSlideUp() {
        return hasMode(1);
    }

    public boolean canSlideDown() {
        return hasMode(16);
    }

    public boolean canSlideLeft() {
        return hasMode(256);
    }

    public boolean canSlideRight() {
        return hasMode(4096);
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Turns off scroll handling in both touch methods, so touches reach the children and
     * FrameLayout's default handling.
     */
    public void setForbit(boolean forbidden) {
        this.forbidden = forbidden;
    }
}

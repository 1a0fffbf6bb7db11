/*
 * A RelativeLayout that infers soft-keyboard show, hide and resize from its own height changes. It
 * reports them to an OnResizeListener as code -3 (shown or resized) or -2 (hidden), plus a
 * keyboard height. The first non-zero size, or a width/height swap, records the height in
 * savedBottom as the keyboard-closed baseline. Changes explained by the screen height or a
 * navigation bar are posted as a VirtualKeyChangeEvent and move the baseline instead. A rotation
 * flagged by onConfigurationChanged makes the next such change reset the baseline to the new
 * height.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.widget.event.VirtualKeyChangeEvent;

public class ResizeLayout extends RelativeLayout {

    /**
     * Layout height with no keyboard showing; a shrink from exactly this height is read as the
     * keyboard opening.
     */
    private int savedBottom;
    private int cachedStatusBarHeight;
    private int cachedScreenHeight;
    private boolean layoutReady;

    private boolean keyboardVisible;
    private int keyboardHeight;

    private OnResizeListener resizeListener;

    private int lastOrientation;
    /**
     * Set by onConfigurationChanged and cleared by the next screen-size change that arrives while
     * the keyboard is visible.
     */
    private boolean orientationChanged;

    private int orientation;

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener outerListener) {
        this.resizeListener = outerListener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        if (orientation != lastOrientation) {
            orientationChanged = true;
        }
        lastOrientation = orientation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppLog.verboseFormat("ResizeLayout", "onSizeChanged, times->%s", System.currentTimeMillis());
        super.onSizeChanged(w, h, oldw, oldh);
        //排除view第一次绘制时的尺寸
        if (h == 0 || w == 0)
            return;
        // True for a pure swap, e.g. 1080x1920 becoming 1920x1080, which resets every cached
        // value.
        boolean widthChanged = w == oldh && h == oldw;
        if (!layoutReady || widthChanged) {
            layoutReady = true;
            savedBottom = h;
            cachedScreenHeight = UiUtils.getScreenHeight(getContext());
            cachedStatusBarHeight = UiUtils.getStatusBarHeight(getContext());
        } else {// 这里处理一般情况
            int currentScreenHeight = UiUtils.getScreenHeight(this.getContext());
            if (isNavBarWidthChange(w, h, oldw, oldh)) {//横竖屏切换，导航栏变化时，不回调
                return;
            }
            if (cachedScreenHeight != currentScreenHeight || isNavBarHeightChange(w, h, oldw, oldh)) {//屏幕大小改变
                EventBusHelper.getInstance().post(new VirtualKeyChangeEvent(w, h, oldw, oldh));
                cachedScreenHeight = currentScreenHeight;
                // With the keyboard up, the baseline becomes the new height plus the keyboard
                // height, e.g. h 1000 and keyboard 600 give 1600. Right after a rotation, h itself
                // becomes the baseline.
                if (!keyboardVisible) {
                    savedBottom = h;
                } else {
                    if (orientationChanged) {
                        orientationChanged = false;
                        savedBottom = h;
                    } else {
                        savedBottom = h + keyboardHeight;
                    }
                }
            } else {
                AppLog.debug("ResizeLayout", "=== onKeyBoardStateChange ===");
                // Example: baseline 1800 and height dropping from 1800 to 1100 give a 700 px
                // keyboard, reported with -3.
                if (oldh == savedBottom) {//键盘显示回调
                    keyboardVisible = true;
                    keyboardHeight = (oldh - h);
                    if (resizeListener != null) {
                        AppLog.debug("ResizeLayout", "键盘显示:" + keyboardHeight);
                        resizeListener.onResize(-3, keyboardHeight);
                    }
                } else if (keyboardVisible && savedBottom == h) {//键盘关闭回调
                    keyboardVisible = false;
                    // Here h exceeds oldh, so the reported height is the amount the layout grew
                    // back.
                    keyboardHeight = (h - oldh);
                    if (resizeListener != null) {
                        AppLog.debug("ResizeLayout", "键盘关闭:" + keyboardHeight);
                        resizeListener.onResize(-2, keyboardHeight);
                    }
                } else if (keyboardVisible) {//输入法切换(键盘大小改变)回调
                    // Measured against the baseline rather than the previous height, so it is the
                    // full height of the new keyboard.
                    keyboardHeight = (savedBottom - h);
                    if (resizeListener != null) {
                        AppLog.debug("ResizeLayout", "输入法大小更改的情况:" + (savedBottom - h));
                        resizeListener.onResize(-3, keyboardHeight);
                    }
                } else {
                    AppLog.debug("ResizeLayout", "未知情况");
                }
            }
        }
    }

    private boolean isNavBarHeightChange(int w, int h, int oldw, int oldh) {
        int right = w;
        int left = oldw;
        // True only when the width is unchanged and the height moved by exactly the navigation bar
        // height.
        if (right == left) {
            //NavBar显示或隐藏时，高度变化与NavBar高度一致
            int height = UiUtils.getNavigationBarHeight(this.getContext());
            if (height > 0 && Math.abs(h - oldh) == height)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 横竖屏切换，NavBar位置变化
     */
    private boolean isNavBarWidthChange(int w, int h, int oldw, int oldh) {
        // An unchanged height with a changed width, while a navigation bar exists, is read as the
        // bar moving sides, and onSizeChanged then ignores the change.
        int right = h;
        int left = oldh;
        if (right == left) {
            if (UiUtils.getNavigationBarHeight(getContext()) > 0) {
                if (Math.abs(w - oldw) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnResizeListener {
        /**
         * @param w -3 键盘显示或大小改变，-2 键盘关闭
         * @param h 键盘高度
         */
        void onResize(int w, int h);
    }

}

/*
 * Shows a small draggable button in a sub-window over one activity; tapping it starts the app's
 * main screen and closes the button. show() checks four conditions through canShowFloat(),
 * inflates the view and adds it through the activity's WindowManager, while hide() and close()
 * remove it. The drag position, the enabled switch, the show flag and the exposure-report flag are
 * static, so every helper instance, one per activity, shares them. A pager drives showing and
 * hiding through onPageScrolled, and DragTouchListener moves the window and keeps its last y in
 * savedY.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.notch.NotchHelper;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.host.HostEnvironment;
import com.zaltatro.fanxing.media.R;

import java.lang.ref.WeakReference;

/**
 * 返回应用悬浮按钮工具类
 */

public class BackAppFloatHelper {
    public static final String TAG = BackAppFloatHelper.class.getSimpleName();

    /** A screen that wants to hear whether its window is a floating one. */
    public interface FloatStateListener {
        void onFloatStateChanged(boolean isFloating);
    }

    /**
     * Held weakly so the helper does not keep a finished activity alive; every WindowManager call
     * first checks that it still resolves.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Captured once at construction; DragTouchListener uses them as the vertical drag limits.
     */
    private final int screenHeight;
    private final int statusBarHeight;

    /**
     * Last y at which a drag ended, shared by all instances so the button reappears at the same
     * height on the next activity; null until the first drag ends.
     */
    private static Integer savedY = null;

    /**
     * Static gates read by canShowFloat(); close() clears canShowFloat, which turns the button off
     * for every instance.
     */
    private static boolean canShowFloat = false;
    private static boolean enabled = true;
    /**
     * Makes the exposure event tracked once per period between close() calls, not once per show().
     */
    private static boolean exposureReported = false;

    private View floatView;
    private WindowManager.LayoutParams layoutParams;

    private boolean showing = false;
    /**
     * Per instance: DismissBackAppEvent is posted at most once for the lifetime of this helper.
     */
    private boolean eventSent = false;

    public BackAppFloatHelper(Activity context) {
        activityRef = new WeakReference<Activity>(context);
        screenHeight = UiUtils.getScreenHeight(AppFacade.getApplication());
        statusBarHeight = NotchHelper.getInstance()
                .getStatusBarHeight();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * All four must hold; the host and server checks are evaluated again on each call.
     */
    public static boolean canShowFloat() {
        return canShowFloat
                && enabled
                && HostEnvironment.isBackAppAvailable()
                && ServerConfig.isBackAppFloatViewEnabled();
    }

    /**
     * Writes the shared flag, then brings the view in line: disabling removes a showing button,
     * and enabling tries show(), which still does nothing unless canShowFloat() passes.
     */
    public void setEnabled(boolean enabled) {
        BackAppFloatHelper.enabled = enabled;
        if (!BackAppFloatHelper.enabled && showing) {
            hide();
        }
        if (BackAppFloatHelper.enabled && !showing) {
            show();
        }
    }

    public void show() {
        if (canShowFloat()) {
            if (activityRef != null && null != activityRef.get()) {
                // Dialog-style (floating) windows never get the button.
                boolean isFloating = activityRef.get().getWindow().isFloating();
                AppLog.debug(TAG, "window isFloating:" + isFloating + " " + getActivityName());
                if (isFloating) {
                    return;
                }
            }

            // Already attached: only the shared savedY is re-applied, since a drag on another
            // instance's button may have changed it, and new layout params are pushed only when y
            // actually moved.
            if (showing) {
                if (null != (Activity) activityRef.get()) {
                    AppLog.debug(TAG, "isShowing:" + getActivityName());
                }

                boolean needUpdate = updateYPosition();
                if (needUpdate) {
                    updateFloatView(floatView, layoutParams);
                }
                return;
            }
            floatView = LayoutInflater.from(AppFacade.getApplication()).inflate(R.layout.fx_back_app_float, null);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFacade.startMain(AppFacade.getApplication());
                    close();
                    FxStats.trackPlainEvent("fx_back_app_btn_click");
                    AppLog.debug(TAG, "fx_back_app_btn_click");
                }
            });

            floatView.setOnTouchListener(new DragTouchListener());

            layoutParams = new WindowManager.LayoutParams();
            // A sub-window type added through the activity's WindowManager, so it sits on that
            // activity's window; not-focusable and not-touch-modal let keys and touches outside
            // the button reach the activity, and no-limits lets x go negative while it is dragged
            // off the left edge.
            layoutParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            // Starts at a third of the screen height when no drag has ended yet; e.g. a 2400 px
            // screen gives y = 800.
            if (savedY != null) {
                layoutParams.y = savedY;
            } else {
                layoutParams.y = UiUtils.getScreenHeight(AppFacade.getApplication())/3;
            }

            // showing stays false when the activity is gone or finishing, because addFloatView
            // then adds nothing.
            showing = addFloatView(floatView, layoutParams);
            AppLog.debug(TAG, "show:" + showing + "->" + getActivityName());
            if (!exposureReported) {
                FxStats.trackPlainEvent("fx_back_app_btn_expo");
                exposureReported = true;
                AppLog.debug(TAG, "fx_back_app_btn_expo");
            }
        }
    }

    /**
     * Copies savedY into layoutParams.y and returns true only when the value differs; e.g. y 800
     * with savedY 1200 returns true, while a null savedY returns false and leaves y unchanged.
     */
    private boolean updateYPosition() {
        boolean needUpdate = false;
        if (savedY != null) {
            int currY = layoutParams.y;
            layoutParams.y = savedY;
            if (currY != savedY) {
                needUpdate = true;
            }
        }
        return needUpdate;
    }

    /**
     * showing is cleared even when removeFloatView could not reach the activity or the removal
     * threw.
     */
    public void hide() {
        if (showing) {
            removeFloatView();
            showing = false;
        }
    }

    /**
     * For position -1, setEnabled(true) may add the button through show(), and the following
     * hide() removes it again, so the button ends up hidden with the shared flag on. Otherwise the
     * button is shown only while the page is at rest (offset 0) and is hidden during a swipe.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == -1) {
            AppLog.debug(TAG, "position == -1" );
            setEnabled(true);
            hide();
        } else {
            if (positionOffsetPixels == 0) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }

            if (!eventSent) {
                AppLog.debug(TAG, getActivityName() + " send event" );
                EventBusHelper.getInstance().post(new DismissBackAppEvent());
                eventSent = true;
            }
        }
    }

    /**
     * Unlike hide(), this also clears the static show flag, so canShowFloat() is false for all
     * instances, and re-arms the exposure report for the next time the button appears.
     */
    private void close() {
        hide();
        canShowFloat = false;
        exposureReported = false;
        AppLog.debug(TAG, "closed");
    }

    private boolean addFloatView(View view, WindowManager.LayoutParams layoutParams) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        // The WindowManager comes from the activity rather than the application, to match the
        // sub-window type set in show(); a finishing activity gets no view.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || activity.isFinishing()) {
            return false;
        } else {
            windowManager.addView(view, layoutParams);
            return true;
        }
    }

    private void updateFloatView(View view, WindowManager.LayoutParams layoutParams) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || activity.isFinishing()) {
            return;
        } else {
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    private void removeFloatView() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null && floatView != null) {
            try {
                // Removes the view synchronously; exceptions, such as the view not being attached,
                // are logged and swallowed so callers can still reset their state.
                windowManager.removeViewImmediate(floatView);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.debug(TAG, "remove error:" + getActivityName() + "->" + e.getMessage());
            }
        }

        AppLog.debug(TAG, "remove finish" + getActivityName());
        // Reached only when the activity still resolves; otherwise floatView keeps its old
        // reference.
        floatView = null;
    }

    /**
     * Used only for logs; returns an empty string once the activity has been collected.
     */
    private String getActivityName() {
        String name = "";
        if (activityRef != null && activityRef.get() != null) {
            name = activityRef.get().getClass().getSimpleName();
        }
        return name;
    }

    /**
     * Moves the window by the raw (screen) delta between consecutive events, so where the finger
     * sits inside the button does not matter.
     */
    private class DragTouchListener implements View.OnTouchListener {
        int lastRawX, lastRawY;
        int downRawX, downRawY;
        int maxY;
        boolean fullScreen;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    lastRawX = downRawX;
                    lastRawY = downRawY;
                    // The bottom limit is recomputed for each gesture: the screen height, less the
                    // notch height when the activity is full screen on a notched device.
                    // fullScreen also picks the top limit below; if the activity is gone, it keeps
                    // the previous gesture's value.
                    maxY = screenHeight;

                    if (activityRef != null && activityRef.get() != null) {
                        fullScreen = UiUtils.isFullScreen(activityRef.get().getWindow());
                        boolean hasNotch = NotchHelper.getInstance().hasNotch(activityRef.get());
                        if (fullScreen && hasNotch) {
                            maxY -= NotchHelper.getInstance().getNotchHeight(activityRef.get());
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int newRawX = (int) event.getRawX();
                    int newRawY = (int) event.getRawY();
                    int dx = newRawX - lastRawX;
                    int dy = newRawY - lastRawY;
                    lastRawX = newRawX;
                    lastRawY = newRawY;

                    int newX = layoutParams.x + dx;
                    int newY = layoutParams.y + dy;

                    // x only ever takes values below zero, so the button slides left off-screen
                    // but never right; it starts at 0 because show() never sets x.
                    if (newX < 0) {
                        layoutParams.x = newX;
                    }

                    //距离底部屏幕1/10
                    int maxBottom = maxY - maxY / 10;
                    // Moves that would leave the allowed band are dropped, not clamped. Example:
                    // maxY 2000 gives maxBottom 1800, so y may range over 0..1800 in full screen,
                    // or statusBarHeight..1800 otherwise.
                    if (fullScreen) {
                        if (newY >= 0 && newY <= maxBottom) {
                            layoutParams.y = newY;
                        }
                    } else {
                        if (newY >= statusBarHeight && newY <= maxBottom) {
                            layoutParams.y = newY;
                        }
                    }
                    updateFloatView(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // The final y is saved for every instance to reuse.
                    savedY = layoutParams.y;
                    if (floatView != null) {
                        // Uses half the width: a release with the button more than half off the
                        // left edge, and the finger within one button-width of the screen's left
                        // edge, closes the button; e.g. width 120, x -70 and raw x 40 closes it.
                        // Otherwise x snaps back to 0.
                        int width = floatView.getWidth() / 2;
                        if (width > 0 && Math.abs(layoutParams.x) > width && event.getRawX() < floatView.getWidth()) {
                            close();
                        } else if (layoutParams.x < 0){
                            layoutParams.x = 0;
                            updateFloatView(v, layoutParams);
                        }
                    }
                    break;
            }

            // 移动超过阈值时消费事件，避免触发点击
            float dx = Math.abs(event.getRawX() - downRawX);
            float dy = Math.abs(event.getRawY() - downRawY);
            // Measured from the down point, not the last move: returning false while movement
            // stays under 5 px on both axes lets the view's own touch handling run, which fires
            // the click on release.
            return !(dx < 5 && dy < 5);
        }
    }

    /**
     * Marker event with no data, posted from onPageScrolled; as an inner class, each instance
     * refers to its outer helper.
     */
    public class DismissBackAppEvent implements BaseEvent {

    }
}

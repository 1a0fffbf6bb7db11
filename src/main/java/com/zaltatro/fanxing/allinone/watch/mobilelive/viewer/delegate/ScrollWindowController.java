/*
 * Drives the live-room viewer's swipe gestures: vertical drags move the current content and a
 * full-screen slide bar to switch rooms, and horizontal drags move a side panel between MODE_SWIPE
 * and MODE_PAGE. attachView looks up the views and registers a ScrollManager listener; gesture
 * begin, move and end flow through handleScrollBegin, onScroll and finishScroll. On release,
 * animateVertical or animateHorizontal snaps to a resting position and reports the outcome through
 * ScrollManager, forwarded messages and EventBus events. The views, the current mode and the
 * direction of the gesture in progress are shared across these steps. onDestroy unregisters the
 * listener and recycles the bitmaps.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.zaltatro.common.utils.BitmapLoader;
import com.zaltatro.fanxing.allinone.base.fawatchdog.monitor.WatchdogReporter;
import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.ImageBlurUtils;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.KeyBoardHeightChangeEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.MoreTabClickEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.NightModeManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.TimeMachineMaskStatis;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.widget.InterceptLayout;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.CleanScreenStateChangeEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ScrollWindowEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ScrollManager;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.BackgroundSurfaceView;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.ScrollWindowLayoutView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 滑窗
 */
public class ScrollWindowController extends ViewDelegate {
    /**
     * Layout that receives forwarded touches and holds its own mode; setForbit(true) is set on it
     * for the length of each snap animation.
     */
    private ScrollWindowLayoutView scrollWindow;
    private BlurBackgroundTask blurTask;
    private ViewStub interceptStub;
    private View topContent;
    private View bottomContent;
    private View slideBar;
    /**
     * True while the expanded bar is shown or animating in; showBar and hideBar set it before they
     * animate.
     */
    private boolean barShown;
    /**
     * Set from outside through setBarReady; it decides whether a downward drag may move the
     * content and switch rooms, or only shows the expanded bar.
     */
    private boolean barReady;
    private View expandedBar;
    private Bitmap blurredTopBitmap;
    private Bitmap blurredBottomBitmap;
    /**
     * Compared with the blur task's hashCode, so only a task whose hash matches can apply its
     * result.
     */
    private long timestamp;
    /**
     * Direction of the gesture in progress, set by handleScrollBegin and reset to 0 by
     * finishScroll; 0 means no gesture, and initBackground and the blur task both skip work in
     * that case.
     */
    private int scrollState = 0;
    private View clearCancelView;
    private View horizontalPanel;
    private View topBar;
    private View bottomBar;
    private Bitmap defaultBackground;
    private Bitmap alternateBackground;
    /**
     * Cleared after the first horizontal release, so the one-time swipe statistic is sent only
     * once per controller.
     */
    private boolean firstSwipe = true;
    private long roomId;
    private ScrollManager.ScrollListener scrollListener;
    /**
     * -1 means saveMode has not run yet, so restoreMode has nothing to apply.
     */
    private int savedMode = -1;
    private BackgroundSurfaceView backgroundSurface;
    /**
     * Running sum of horizontal movement, used only while the room is not running; it is reset to
     * 0 each time message 407 is sent.
     */
    private int accumulatedScroll = 0;
    private int scrollThreshold;
    private Handler handler = new Handler();

    // region 屏幕信息
    private int screenWidth;
    private int screenHeight;
    // endregion

    private boolean scrollEnabled = true;

    /**
     * Controller-side mode, which can differ from scrollWindow's mode read by getMode; it starts
     * as MODE_SWIPE and only changes through setCurrentMode.
     */
    private int mode;

    /** 模式常量 - 滑窗 */
    public static final int MODE_SWIPE = 256;
    /** 模式常量 - 页面式 */
    public static final int MODE_PAGE = 512;

    private final int timeoutMs = 5000;

    /**
     * Caches the screen size at construction time; onVisibleChanged later recomputes both values.
     */
    public ScrollWindowController(Activity activity, MediaCallback mediaCallback) {
        super(activity, mediaCallback);
        screenWidth = UiUtils.getScreenWidth(activity);
        screenHeight = UiUtils.getScreenHeight(activity);
        this.mode = MODE_SWIPE;
    }

    /**
     * Decodes the day background lazily at screen size and decodes it again if it was recycled,
     * which onDestroy does, so callers always get a bitmap they can draw.
     */
    public Bitmap getDefaultBackground(Context context) {
        if (defaultBackground == null || defaultBackground.isRecycled()) {
            defaultBackground = BitmapLoader.decodeResource(context, com.zaltatro.fanxing.media.R.drawable.scroll_window_bg, UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(getActivity()));
        }
        return defaultBackground;
    }

    /**
     * Night counterpart of getDefaultBackground, with the same lazy decode and the same re-decode
     * after recycling.
     */
    public Bitmap getAlternateBackground(Context context) {
        if (alternateBackground == null || alternateBackground.isRecycled()) {
            alternateBackground = BitmapLoader.decodeResource(context, com.zaltatro.fanxing.media.R.drawable.scroll_window_bg_night, UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(getActivity()));
        }
        return alternateBackground;
    }

    /**
     * Chooses the night or day bitmap from NightModeManager at call time; the slide bar must be
     * looked up first, so it does nothing before attachView.
     */
    private void refreshBackground() {
        if (slideBar != null) {
            slideBar.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), NightModeManager.getInstance().isNightMode() ? getAlternateBackground(getActivity()) : getDefaultBackground(getActivity())));
        }
    }

    @Override
    public void attachView(View view) {
        // Top and bottom bars are looked up in the activity rather than in the delegate view, so
        // they can sit outside this delegate's layout.
        super.attachView(view);
        if (getActivity() != null) {
            topBar = getActivity().findViewById(com.zaltatro.fanxing.media.R.id.top_bar);
            bottomBar = getActivity().findViewById(com.zaltatro.fanxing.media.R.id.bottom_bar);
        }

        this.topContent = view.findViewById(com.zaltatro.fanxing.media.R.id.top_content);
        this.bottomContent = view.findViewById(com.zaltatro.fanxing.media.R.id.bottom_content);
        this.scrollWindow = (ScrollWindowLayoutView) view.findViewById(com.zaltatro.fanxing.media.R.id.scroll_window_layout);
        this.slideBar = view.findViewById(com.zaltatro.fanxing.media.R.id.slide_bar);
        this.interceptStub = (ViewStub) view.findViewById(com.zaltatro.fanxing.media.R.id.intercept_layout_stub);
        // The slide bar gets its background before it is hidden, so it is ready when a drag makes
        // it visible.
        refreshBackground();
        slideBar.setVisibility(View.GONE);
        backgroundSurface = (BackgroundSurfaceView) view.findViewById(com.zaltatro.fanxing.media.R.id.background_surface);
        backgroundSurface.setVisibility(View.GONE);
        // The listener is kept in a field so that onDestroy can remove this exact instance from
        // the ScrollManager singleton.
        scrollListener = new ScrollManager.ScrollListener() {
            @Override
            public void onScrollBegin(int direction) {
                handleScrollBegin(direction);
            }

            @Override
            public void onScroll(int direction, float offsetX, float offsetY) {
                // Any direction other than 1 or 16 is horizontal; it never moves the vertical
                // content and returns early.
                if (direction != 1 && direction != 16) {
                    // While the room is not running, a direction-256 drag only adds up its
                    // distance; for example, with a threshold of 300, moves of 120, 100 and 90
                    // reach 310, send message 407 and reset the sum to 0.
                    if (!LiveRoomState.isRoomRunningFlag() && direction == 256) {
                        accumulatedScroll += Math.abs(offsetX);
                        if (accumulatedScroll >= scrollThreshold) {
                            accumulatedScroll = 0;
                            forwardMessage(obtainMessage(407));
                        }
                    } else if (!LiveRoomState.isHorizontalSlideLocked() && LiveRoomState.isRoomRunningFlag() && horizontalPanel != null) {
                        // The panel follows the finger only toward the other mode: direction 4096
                        // from MODE_SWIPE, or direction 256 from MODE_PAGE.
                        if ((mode == MODE_SWIPE && direction == 4096) || (mode == MODE_PAGE && direction == 256)) {
                            horizontalPanel.setTranslationX(horizontalPanel.getTranslationX() + offsetX);
                        }
                    }
                    return;
                }
                // While the expanded bar is shown, a downward drag moves nothing.
                if (direction == 16 && barShown) {
                    return;
                }
                // The surface is shown lazily on the first vertical move; onViewAutoScrollEnd
                // hides it again.
                if (backgroundSurface != null && backgroundSurface.getVisibility() != View.VISIBLE) {
                    backgroundSurface.setVisibility(View.VISIBLE);
                }

                float translationY = topContent.getTranslationY() + offsetY;
                AppLog.debug("pxfd", "getTranslationY=" + topContent.getTranslationY() + ",offsetY" + offsetY);
                // An upward move (new translation at or below 0) is always allowed, while a
                // downward one needs barReady; a move that would reach a full screen height is
                // dropped, so content never slides fully out during a drag.
                if (barReady || topContent.getTranslationY() + offsetY <= 0) {
                    if (Math.abs(translationY) >= screenHeight) {
                        return;
                    }

                    // The slide bar gets the same delta as the content, so the incoming bar stays
                    // exactly one height away from the outgoing content.
                    slideBar.setTranslationY(slideBar.getTranslationY() + offsetY);
                    AppLog.debug("wdw-sliding", "滑动 = " + slideBar.getTranslationY());
                    topContent.setTranslationY(translationY);
                    bottomContent.setTranslationY(translationY);
                    ScrollManager.getInstance().setScrollOffset(translationY);
                }
            }

            @Override
            public void onScrollEnd(int direction, float velocityX, float velocityY) {
                handleScrollEnd(direction, velocityX, velocityY);
            }

            @Override
            public void onViewAutoScrollEnd() {
                // Runs after the content snap animation finishes; hiding the surface and slide bar
                // here undoes what handleScrollBegin and onScroll made visible.
                if (backgroundSurface != null) {
                    backgroundSurface.setVisibility(View.GONE);
                }

                if (slideBar != null) {
                    slideBar.setVisibility(View.GONE);
                }
                super.onViewAutoScrollEnd();
            }
        };

        ScrollManager.getInstance().addListener(scrollListener);
    }

    private int keyboardHeight = 0;

    /**
     * 键盘高度改变事件
     */
    public void onEventMainThread(KeyBoardHeightChangeEvent event) {
        // Stored so animateVertical can shift the slide bar by the keyboard height before it tests
        // the release threshold.
        this.keyboardHeight = event.height;
    }

    private void showBar() {
        // The flag is set before the bar is inflated, so onScroll starts ignoring downward drags
        // at once.
        barShown = true;

        if (expandedBar == null) {
            inflateBar();
        }

        // The bar slides in from exactly its own height plus the status bar above the screen,
        // which is the height inflateBar gives it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(expandedBar, "translationY",
                new float[]{-(mActivity.getResources().getDimensionPixelOffset(com.zaltatro.fanxing.media.R.dimen.expanded_bar_height) + UiUtils.getStatusBarHeight(mActivity)), 0f});
        animator.setDuration(150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The bar becomes visible only when the animation starts, so it never appears at
                // rest before it slides in.
                expandedBar.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }


    public void forwardTouchEvent(MotionEvent ev) {
        // A null event is dropped; other events go to scrollWindow only once attachView has found
        // it.
        if (ev == null) {
            return;
        }

        if (scrollWindow != null) {
            scrollWindow.onTouchEvent(ev);
        }
    }

    private void inflateBar() {
        // Looks for an already inflated bar first, because a ViewStub can be inflated only once;
        // on later calls the stub is gone and the view id is found instead.
        View expandLayout = mView.findViewById(com.zaltatro.fanxing.media.R.id.expanded_bar);
        if (expandLayout==null) {
            ViewStub bar = (ViewStub) mView.findViewById(com.zaltatro.fanxing.media.R.id.expanded_bar_stub);
            expandedBar = bar.inflate();
        } else {
            expandedBar = expandLayout;
        }

        ViewGroup.LayoutParams lp = expandedBar.getLayoutParams();
        // The height covers the status bar too, so the bar's content sits below the status bar
        // while its background reaches the top edge.
        lp.height = mActivity.getResources().getDimensionPixelOffset(com.zaltatro.fanxing.media.R.dimen.expanded_bar_height) + UiUtils.getStatusBarHeight(mActivity);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        expandedBar.setLayoutParams(lp);
    }

    private void hideBar() {
        // The flag is cleared even when the bar was never inflated, so callers can always rely on
        // barShown being false afterward.
        barShown = false;

        if (expandedBar == null)
            return;

        ObjectAnimator animator = ObjectAnimator.ofFloat(expandedBar, "translationY",
                new float[]{0, -(mActivity.getResources().getDimensionPixelOffset(com.zaltatro.fanxing.media.R.dimen.expanded_bar_height) + UiUtils.getStatusBarHeight(mActivity))});
        animator.setDuration(150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // GONE is set only at the end, so the slide-out animation stays visible until it
                // finishes.
                expandedBar.setVisibility(View.GONE);
            }
        });
        animator.start();
    }


    /**
     * 显示引导拦截手势
     */
    public void setInterceptVisible(boolean flag) {
        // Without the delegate view or activity, nothing is shown and the guide is not recorded as
        // seen.
        if (mView == null || mActivity == null) {
            return;
        }
        // true only shows the tip toast; false shows the animated hand overlay.
        if (flag) {
            ToastUtils.showCustomToast(getHostContext(), getHostContext().getResources().getString(com.zaltatro.fanxing.media.R.string.scroll_guide_tip), Toast.LENGTH_LONG);
        } else {
            InterceptLayout hostLayout;
            if (interceptStub != null) {
                // The stub is set to null after inflating, because inflate removes it from the
                // hierarchy; later calls find the layout by id.
                hostLayout = (InterceptLayout) interceptStub.inflate();
                interceptStub = null;
            } else {
                hostLayout = (InterceptLayout) mView.findViewById(com.zaltatro.fanxing.media.R.id.intercept_layout);
            }

            final Animator hintAnimator = createHintAnimator(hostLayout);
            hostLayout.setVisibility(View.VISIBLE);
            final InterceptLayout interceptLayout = hostLayout;
            hostLayout.setOnInterceptListener(new InterceptLayout.OnInterceptListener() {

                @Override
                public boolean onIntercept(MotionEvent ev) {
                    // The first touch-down cancels the hint and hides the overlay; returning false
                    // lets the same touch reach the views below.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        if (hintAnimator != null) {
                            hintAnimator.cancel();
                        }
                        interceptLayout.setVisibility(View.GONE);
                    }
                    return false;
                }
            });

            // The hint starts after 300 ms, giving the overlay time to show before the hand moves.
            hostLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (hintAnimator != null) {
                        hintAnimator.start();
                    }
                }
            }, 300);
        }

        // Both guides are recorded as shown on either path, including the toast-only one.
        LiveRoomState.recordSlideGuideShown();
        LiveRoomState.recordScrollGuideShown();
    }

    private Animator createHintAnimator(View rootView) {
        // Returns null when the layout has no hand view; every caller checks for null before
        // cancel or start.
        View hand = rootView.findViewById(com.zaltatro.fanxing.media.R.id.guide_hand);
        if (hand == null) {
            return null;
        }

        // The hand drops 80 dp over 600 ms while slowing down, then swings up to 44 dp above its
        // start over 1000 ms; playSequentially chains the two.
        float startY = UiUtils.dipToPx(mActivity, 80f);
        float endY = -UiUtils.dipToPx(mActivity, 44f);
        ObjectAnimator upAnimator = ObjectAnimator.ofFloat(hand, "translationY", new float[]{0, startY});
        upAnimator.setInterpolator(new DecelerateInterpolator());
        upAnimator.setDuration(600);
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(hand, "translationY", new float[]{startY, endY});
        downAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        downAnimator.setDuration(1000);
        AnimatorSet hintAnimator = new AnimatorSet();
        hintAnimator.playSequentially(new Animator[]{upAnimator, downAnimator});
        return hintAnimator;
    }

    @Override
    public void onDestroy() {
        // releaseBitmaps reads slideBar without a null check, so onDestroy expects attachView to
        // have run.
        releaseBitmaps();

        if (slideBar != null) {
            slideBar.setVisibility(View.GONE);
        }

        // The listener must be removed so the ScrollManager singleton stops calling into a
        // destroyed controller.
        ScrollManager.getInstance().removeListener(scrollListener);
        // Clears the room-switch flag in ScrollManager so it does not outlive this controller.
        ScrollManager.getInstance().setSwitchingRoom(false);

        if (blurTask != null) {
            blurTask.cancel(true);
        }
        if (defaultBackground != null && !defaultBackground.isRecycled()) {
            defaultBackground.recycle();
            defaultBackground = null;
        }
        if (alternateBackground != null && !alternateBackground.isRecycled()) {
            alternateBackground.recycle();
            alternateBackground = null;
        }
        super.onDestroy();
    }

    private void handleScrollBegin(int direction) {
        this.scrollState = direction;
        // Uses the measured content height once it is laid out, and the screen height before
        // layout.
        int height=screenHeight;
        if(topContent!=null && topContent.getHeight()>0){
            height=topContent.getHeight();
        }
        // For direction 1, the slide bar is parked one content height below the top, so an upward
        // drag pulls it in from below.
        if (direction == 1) {
            slideBar.setTranslationY(height);
            slideBar.setVisibility(View.INVISIBLE);
            initBackground(scrollState);
        } else if (direction == 16) {
            // When the bar is ready, a downward drag parks the slide bar one height above the top;
            // otherwise it only shows the expanded bar, and the content stays put because onScroll
            // checks barReady.
            if (barReady) {
                slideBar.setTranslationY(-height);
                slideBar.setVisibility(View.INVISIBLE);
                initBackground(scrollState);
            } else {
                showBar();
            }
        }
    }

    private void handleScrollEnd(int direction, float velocityX, float velocityY) {
        // A real gesture release always goes through finishScroll with reset false, so the release
        // position decides the outcome.
        finishScroll(direction, velocityX, velocityY, false);
    }

    private void finishScroll(int direction, float velocityX, float velocityY, boolean reset) {
        // reportRoomChange runs after each vertical release that animates, whether or not the room
        // ends up switching.
        if (direction == 1) {
            animateVertical(direction, Math.abs(velocityY), reset);
            reportRoomChange();
        } else if (direction == 16) {
            if (barReady) {
                // Releasing with the expanded bar shown but the bar ready hides the bar and,
                // through toggleBar(false), replays the gesture with reset true; because barShown
                // is now false, that replay reaches animateVertical.
                if (barShown) {
                    hideBar();
                    toggleBar(false);
                } else {
                    animateVertical(direction, Math.abs(velocityY), reset);
                }
                reportRoomChange();
            } else if (barShown) {
                hideBar();
                ToastUtils.showToast(mActivity, "加载失败，请重试", Toast.LENGTH_LONG);
            }
        } else if (direction == 256 || direction == 4096) {
            animateHorizontal(direction, Math.abs(velocityX));
            reportSwipeRight();
            firstSwipe = false;
        }
        // The event is posted for every direction, including ones not handled above, and
        // scrollState then returns to idle.
        EventBusHelper.getInstance().post(new ScrollWindowEvent(direction));
        scrollState = 0;
    }

    public void setMode(int mode) {
        // Delegates to the layout's own mode and does not touch the controller's mode field.
        this.scrollWindow.setMode(mode);
    }

    public int getMode() {
        return this.scrollWindow.getMode();
    }

    public void saveMode() {
        savedMode = getMode();
    }

    public void restoreMode() {
        // Does nothing until saveMode has stored a value.
        if (savedMode != -1) {
            this.scrollWindow.setMode(savedMode);
        }
    }

    public void releaseBitmaps() {
        // The drawable's callback is detached before it is dropped, so the old drawable no longer
        // refers back to slideBar.
        Drawable drawable = slideBar.getBackground();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        slideBar.setBackgroundDrawable(null);

        // Each blurred bitmap is recycled only if it is still live, then set to null, so calling
        // this twice does no harm.
        if (this.blurredTopBitmap != null && !this.blurredTopBitmap.isRecycled()) {
            this.blurredTopBitmap.recycle();
            this.blurredTopBitmap = null;
        }

        if (this.blurredBottomBitmap != null && !this.blurredBottomBitmap.isRecycled()) {
            this.blurredBottomBitmap.recycle();
            this.blurredBottomBitmap = null;
        }
    }

    /**
     * 初始化背景
     *
     * @param direction //来自上滑还是下滑
     */
    private void initBackground(int direction) {
        // 0 means no gesture is active, so there is no background to prepare.
        if (direction == 0) {
            return;
        }

        try {
            if (this.backgroundSurface != null) {
                // Only the surface color is set, chosen from the night-mode state; errors,
                // including running out of memory, are logged and swallowed so a drag never
                // crashes here.
                this.backgroundSurface.setBgColor(mActivity.getResources().getColor(NightModeManager.getInstance().isNightMode() ? com.zaltatro.fanxing.media.R.color.scroll_window_bg_color_night : com.zaltatro.fanxing.media.R.color.scroll_window_bg_color));
            }
        } catch (Exception e) {
            AppLog.error("whr", "ScrollWindow initbg , but get exception:", e);
        } catch (OutOfMemoryError e) {
            AppLog.error("whr", "ScrollWindow initbg , but out of memory");
        } catch (Error e) {
            AppLog.error("whr", "ScrollWindow initbg , but get a error", e);
        }
    }


    public boolean isSecondPage() {
        return this.mode == MODE_PAGE;
    }

    public void setCurrentMode(int mode) {
        // Repeating the current mode is ignored, so none of the messages below are sent twice.
        if (mode != this.mode) {
            this.mode = mode;
            // While the room is not running, message 1401 carries whether the new mode is
            // MODE_SWIPE; otherwise message 1601 carries whether it is MODE_PAGE, and it is sent
            // only when clearCancelView exists.
            if (!LiveRoomState.isRoomRunningFlag()) {
                forwardMessage(obtainMessage(1401, this.mode == MODE_SWIPE));
            } else if (clearCancelView != null) {
                // The cancel control appears in MODE_PAGE only if horizontal sliding is not
                // locked, and it is always hidden in MODE_SWIPE.
                if ((this.mode == MODE_PAGE) && !LiveRoomState.isHorizontalSlideLocked()) {
                    clearCancelView.setVisibility(View.VISIBLE);
                } else if (this.mode == MODE_SWIPE) {
                    clearCancelView.setVisibility(View.GONE);
                }
                forwardMessage(obtainMessage(1601, this.mode == MODE_PAGE));
            }
        }
    }

    public void notifyMode(int mode) {
        // Message 1600 with the mode is sent only while the room is not running.
        if (!LiveRoomState.isRoomRunningFlag()) {
            forwardMessage(obtainMessage(1600, mode));
        }
    }

    public void switchMode(int mode) {
        // Nothing happens before initHorizontalSlide has supplied the panel.
        if (horizontalPanel == null) {
            return;
        }

        setCurrentMode(mode);
        if (mode == MODE_PAGE) {
            // MODE_PAGE pushes the panel a full screen width to the right, hides both bars and
            // marks the screen as clean.
            horizontalPanel.setTranslationX(screenWidth);

            if (this.topBar != null) {
                this.topBar.setVisibility(View.GONE);
            }

            if (this.bottomBar != null) {
                this.bottomBar.setVisibility(View.GONE);
            }

            LiveRoomState.setCleanScreen(true);
            EventBusHelper.getInstance().post(new MoreTabClickEvent(-1));
            EventBusHelper.getInstance().post(new CleanScreenStateChangeEvent(true));

        } else if (mode == MODE_SWIPE) {
            horizontalPanel.setTranslationX(0);

            // MODE_SWIPE shows the bars again only while the room is running, but it clears the
            // clean-screen state either way.
            if (LiveRoomState.isRoomRunningFlag()) {
                if (this.topBar != null) {
                    this.topBar.setVisibility(View.VISIBLE);
                }

                if (this.bottomBar != null) {
                    this.bottomBar.setVisibility(View.VISIBLE);
                }
            }

            LiveRoomState.setCleanScreen(false);
            EventBusHelper.getInstance().post(new CleanScreenStateChangeEvent(false));
        }
    }

    /**
     * 水平切页
     *
     * @param direction 来自左滑|右滑
     */
    private void animateHorizontal(int direction, float velocityX) {
        if (horizontalPanel == null) {
            return;
        }

        // Defaults to snapping back to MODE_SWIPE at 0; only the two drag directions that onScroll
        // lets move the panel are animated.
        float endX = 0;
        int newMode = MODE_SWIPE;
        if ((mode == MODE_SWIPE && direction == 4096)
                || (mode == MODE_PAGE && direction == 256)) {
            if (mode == MODE_SWIPE) {
                // From MODE_SWIPE, a panel past 20% of the width goes to MODE_PAGE; at a width of
                // 1080, a translation of 300 is at or past 216, so endX becomes 1080.
                if (horizontalPanel.getTranslationX() < (screenWidth * (1 - 0.8d))) {
                    endX = 0;
                } else {
                    endX = screenWidth;
                    newMode = MODE_PAGE;
                }
            } else if (mode == MODE_PAGE) {
                // From MODE_PAGE, the panel stays only if it is still past 80% of the width; at
                // 1080, a translation of 700 is not over 864, so it returns to 0 and MODE_SWIPE.
                if (horizontalPanel.getTranslationX() > (screenWidth * 0.8d)) {
                    endX = screenWidth;
                    newMode = MODE_PAGE;
                } else {
                    endX = 0;
                    newMode = MODE_SWIPE;
                }
            }

            float deltaX = endX - horizontalPanel.getTranslationX();
            long duration;
            // Duration is the remaining distance over the fling velocity, clamped to 100–300 ms;
            // for example, 540 px at 3000 gives 180 ms, and zero velocity gives 300 ms.
            if (velocityX > 0) {
                duration = (long) (Math.abs(deltaX) / velocityX * 1000);
                duration = Math.min(duration, 300);
                duration = Math.max(duration, 100);
            } else {
                duration = 300;
            }

            // Input to the layout is blocked while the panel animates and allowed again at the
            // end.
            scrollWindow.setForbit(true);

            final int finalNewMode = newMode;
            ObjectAnimator animator = ObjectAnimator.ofFloat(horizontalPanel, "translationX", new float[]{horizontalPanel.getTranslationX(), endX})
                    .setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    scrollWindow.setForbit(false);
                    // The mode is committed only when the animation ends, and setCurrentMode
                    // ignores it if the mode did not change.
                    setCurrentMode(finalNewMode);
                    notifyMode(finalNewMode);
                }
            });
            animator.start();
        }
    }

    /**
     * 垂直切房间
     *
     * @param direction //来自上滑还是下滑
     */
    private void animateVertical(int direction, float velocityY, boolean reset) {
        float endY = 0;
        boolean shouldRemoved = false;
        boolean fromBottom = false;

        AppLog.debug("wdw-sliding", "滑动结束 = " + slideBar.getTranslationY());

        if (direction == 1) {
            // The keyboard height is added for upward switches and subtracted for downward ones
            // before the 80% test, so an open keyboard shifts the point where the switch takes
            // effect.
            this.slideBar.setTranslationY(this.slideBar.getTranslationY() + keyboardHeight);
            if (!reset) {
                // shouldRemoved means the drag was too short: with a screen height of 2000, a bar
                // started at 2000 and dragged up 300 is at 1700, which is over 1600, so the bar
                // goes back to 2000; dragged up 500, it reaches 1500 and snaps to 0.
                if (this.slideBar.getTranslationY() > (screenHeight * 0.8d)) {
                    endY = screenHeight;
                    shouldRemoved = true;
                } else {
                    endY = 0;
                }
            } else {
                // reset skips the threshold and always brings the bar to 0, which toggleBar uses
                // to force a switch.
                endY = 0;
            }
            fromBottom = true;
        } else if (direction == 16) {
            this.slideBar.setTranslationY(this.slideBar.getTranslationY() - keyboardHeight);
            if (!reset) {
                if (this.slideBar.getTranslationY() < (-screenHeight * 0.8d)) {
                    endY = -screenHeight;
                    shouldRemoved = true;
                } else {
                    endY = 0;
                }
            } else {
                endY = 0;
            }
        }
        // Same clamped duration rule as the horizontal snap; animateContentTranslation gets the
        // same value, so content and bar finish together.
        float deltaY = endY - this.slideBar.getTranslationY();
        long duration;
        if (velocityY > 0) {
            duration = (long) (Math.abs(deltaY) / velocityY * 1000);
            duration = Math.min(duration, 300);
            duration = Math.max(duration, 100);
        } else {
            duration = 300;
        }

        scrollWindow.setForbit(true);
        animateContentTranslation(direction, reset, duration);

        ObjectAnimator animator = ObjectAnimator.ofFloat(this.slideBar, "translationY", new float[]{this.slideBar.getTranslationY(), endY});
        animator
                .setDuration(duration)
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float offsetY = ((Float) animation.getAnimatedValue()).floatValue();
                        // Each frame passes the slide bar's position to ScrollManager for the
                        // incoming view.
                        ScrollManager.getInstance().dispatchNextViewAutoScroll(offsetY);
                    }
                });

        final boolean finalShouldRemoved = shouldRemoved;
        final boolean finalFromBottom = fromBottom;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The layout is unblocked before the outcome is dispatched, whichever branch runs.
                scrollWindow.setForbit(false);
                // When the threshold was not crossed, the watchdog events are marked and
                // dispatchSwitchRoom is called with the drag origin. When it was crossed, the
                // slide bar is moved back to 0, hidden, and dispatchCancelSwitchRoom is called.
                if (!finalShouldRemoved) {
                    WatchdogReporter.getInstance().report(2001);
                    WatchdogReporter.getInstance().report(2002);
                    WatchdogReporter.getInstance().report(2008);
                    WatchdogReporter.getInstance().report(2009);
                    ScrollManager.getInstance().dispatchSwitchRoom(finalFromBottom);
                } else {
                    // On a cancelled switch, the bar is reset to 0 and hidden, so the next
                    // handleScrollBegin starts from a clean position.
                    slideBar.setTranslationY(0);
                    slideBar.setVisibility(View.GONE);
                    ScrollManager.getInstance().dispatchCancelSwitchRoom(false);
                }
            }
        });
        animator.start();
    }

    private void animateContentTranslation(int direction, boolean reset, long duration) {
        float endY = 0;
        // The content ending point mirrors the bar's: when the bar returns off-screen, the content
        // returns to 0; otherwise the content leaves by a full screen height upward for direction
        // 1 or downward for direction 16.
        if (direction == 1) {
            if (!reset) {
                if (slideBar.getTranslationY() > (screenHeight * 0.8d)) {
                    endY = 0;
                } else {
                    endY = -screenHeight;
                }
            } else {
                endY = -screenHeight;
            }

        } else if (direction == 16) {
            if (!reset) {
                if (slideBar.getTranslationY() < (-screenHeight * 0.8d)) {
                    endY = 0;
                } else {
                    endY = screenHeight;
                }
            } else {
                endY = screenHeight;
            }
        }

        ValueAnimator animator = ValueAnimator.ofFloat(this.topContent.getTranslationY(), endY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float offsetY = ((Float) animation.getAnimatedValue()).floatValue();
                topContent.setTranslationY(offsetY);
                bottomContent.setTranslationY(offsetY);
                // Content position is sent to ScrollManager each frame and stored as the scroll
                // offset, the same value onScroll stores during the drag.
                ScrollManager.getInstance().dispatchViewAutoScroll(offsetY);
                ScrollManager.getInstance().setScrollOffset(offsetY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After it finishes, the content is put back at 0 for the next room's content, and
                // the auto-scroll end is dispatched so listeners can hide the temporary views.
                topContent.setTranslationY(0);
                bottomContent.setTranslationY(0);
                ScrollManager.getInstance().dispatchViewAutoScroll(0);
                ScrollManager.getInstance().dispatchViewAutoScrollEnd();
            }
        });
        animator.setDuration(duration).start();
    }

    @Override
    public void onRefresh() {
        // A refresh hides the cancel control but does not change the mode.
        if (clearCancelView != null) {
            clearCancelView.setVisibility(View.GONE);
        }
    }

    private static class BlurBackgroundTask extends AsyncTask<String, String, Boolean> {
        /**
         * Held weakly so a pending task does not keep a destroyed controller alive; isHostGone
         * checks it before each step.
         */
        private WeakReference<ScrollWindowController> hostRef;
        private int maxHeight;
        private int maxWidth;

        @Override
        protected Boolean doInBackground(String[] params) {
            return blurImages(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applyBlurResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Screen limits are filled only if they are still 0, and only while the host is alive;
            // they bound the size of the blurred bitmaps.
            if (!isHostGone() && hostRef != null && hostRef.get() != null) {
                ScrollWindowController controller = hostRef.get();
                if (maxWidth == 0)
                    maxWidth = UiUtils.getScreenWidth(AppFacade.getApplication());
                if (maxHeight == 0)
                    maxHeight = UiUtils.getScreenHeight(hostRef.get().getActivity());
            }
        }

        protected Boolean blurImages(String... params) {
            Bitmap topBitmap = null;
            Bitmap bottomBitmap = null;
            // Returns null, not false, when the host is gone, the task is cancelled or there are
            // no parameters.
            if (isHostGone() || isCancelled() || params == null || params.length == 0
                    || (hostRef==null || hostRef.get() == null)) {
                return null;
            }
            ScrollWindowController controller = hostRef.get();
            Activity activity = controller.getActivity();
            // The first parameter is the top image URL and the second is the bottom image URL; an
            // empty URL leaves that bitmap null.
            String bgUrl = params[0];
            String upUrl = params[1];

            if (!TextUtils.isEmpty(bgUrl)) {
                topBitmap = (Bitmap) ImageLoader.with(activity).load(bgUrl).getSync();
            }

            if (!TextUtils.isEmpty(upUrl)) {
                bottomBitmap = (Bitmap) ImageLoader.with(activity).load(upUrl).getSync();
            }

            boolean result = false;
            if (activity != null) {
                try {
                    int fromColor = activity.getResources().getColor(com.zaltatro.fanxing.media.R.color.blur_mask_color);
                    // Both images are blurred with the same mask color and the same screen limits;
                    // the results are stored on the controller, which releaseBitmaps later
                    // recycles.
                    Bitmap blurBitmap = ImageBlurUtils.createBlurBitmap(activity, fromColor, topBitmap, maxWidth, maxHeight, 15, 8);

                    Bitmap bgBitmap = ImageBlurUtils.createBlurBitmap(activity, fromColor, bottomBitmap, maxWidth, maxHeight, 15, 8);
                    controller.setBlurredTopBitmap(blurBitmap);
                    controller.setBlurredBottomBitmap(bgBitmap);
                    result = true;
                } catch (Exception | Error e) {
                    // a failed blur leaves the result false
                }
            }

            return result;
        }

        protected void applyBlurResult(Boolean originalResult) {
            super.onPostExecute(originalResult);
            if (hostRef == null) {
                return;
            }
            ScrollWindowController controller = hostRef.get();
            // The result is applied only if the host is alive, the task was not cancelled, the
            // blur succeeded, a gesture is in progress, and this task's hashCode equals the
            // controller's timestamp.
            if (hostRef != null && !isHostGone() && !isCancelled()
                    && originalResult.booleanValue() && controller.getScrollState() != 0
                    && hashCode() == controller.getTimestamp()) {
                controller.initBackground(controller.getScrollState());
            }
        }

        private synchronized boolean isHostGone() {
            final ScrollWindowController controller = hostRef != null ? hostRef.get() : null;

            // Treated as gone when there is no reference, the controller was collected, or the
            // controller reports its host invalid.
            return hostRef==null || hostRef.get()==null || controller.isHostInvalid();
        }
    }

    private void setBlurredBottomBitmap(Bitmap blurredBottomBitmap) {
        this.blurredBottomBitmap = blurredBottomBitmap;
    }

    private void setBlurredTopBitmap(Bitmap blurredTopBitmap) {
        this.blurredTopBitmap = blurredTopBitmap;
    }

    private int getScrollState() {
        return scrollState;
    }

    private long getTimestamp() {
        return timestamp;
    }

    public void toggleMode() {
        // Flips between the two modes through switchMode, so it also needs horizontalPanel.
        if (mode == MODE_SWIPE) {
            switchMode(MODE_PAGE);
        } else if (mode == MODE_PAGE) {
            switchMode(MODE_SWIPE);
        }
    }

    public void setBarReady(boolean flag) {
        barReady = flag;
    }

    /**
     * Plays a whole gesture at once: open runs direction 1 and close runs direction 16, each with
     * zero velocity and reset true, so the bar snaps in over 300 ms and the switch is dispatched.
     */
    public void toggleBar(boolean open) {
        if (slideBar == null) {
            return;
        }
        int direction;
        if (open) {
            direction = 1;
        } else {
            direction = 16;
        }
        handleScrollBegin(direction);
        finishScroll(direction, 0, 0, true);
    }

    private void reportSwipeRight() {
        // Sent after every horizontal release; the one-time event is added only before
        // finishScroll clears firstSwipe.
        FxStats.trackEvent(getActivity(), "fx3_mobile_liveroom_right_swipe_right");
        if (firstSwipe) {
            FxStats.trackEvent(getActivity(), "fx3_mobile_liveroom_right_swipe_right_one_time");
        }
    }

    private void reportRoomChange() {
        // The room id is sent as p2, and is 0 until setRoomId is called.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p2", String.valueOf(roomId));
        FxStats.trackEventWithMap(getActivity(), "fx3_mobile_liveroom_scroll_change_room_success", params);
        TimeMachineMaskStatis.reportSlide();
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void initHorizontalSlide(View view, View clearCancelView) {
        Log.i("", "initLayoutHorizontalSlide view==" + (view == null) + "  clearCancelView==" + (clearCancelView == null));
        // Only the first non-null panel is kept, and the cancel control is set once, so later
        // calls cannot replace them.
        if (horizontalPanel == null && view != null) {
            horizontalPanel = view;
        }
        if (this.clearCancelView == null) {
            this.clearCancelView = clearCancelView;
            if (this.clearCancelView != null) {
                this.clearCancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchMode(MODE_SWIPE);
                        notifyMode(MODE_SWIPE);
                    }
                });
            }
        }

    }

    public void setTitleText(String topTitle, String bottomTitle) {

    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // When shown, the width is recomputed from the two size helpers; when hidden, the view
        // returns to MODE_SWIPE and both bars are hidden, even if the room is running.
        if (visible) {
            Point point = UiUtils.getScreenSize(getActivity());
            screenWidth = UiUtils.getScreenWidth(getActivity()) + point.x;
        } else {
            switchMode(MODE_SWIPE);
            if (this.topBar != null) {
                this.topBar.setVisibility(View.GONE);
            }
            if (this.bottomBar != null) {
                this.bottomBar.setVisibility(View.GONE);
            }
        }
        // Height is refreshed in both cases, so later thresholds use the current screen size.
        screenHeight = UiUtils.getScreenHeight(getActivity());
    }
}

/*
 * Runs the swipe layer of a live-room viewer. It registers a listener with the
 * ScrollWindowController singleton, moves the content, background and horizontal panel views as
 * drag deltas arrive, then animates them to rest when the drag ends. Vertical drags (states 1 and
 * 16) reveal a blurred background that an AsyncTask builds from two image URLs. Horizontal drags
 * (256 and 4096) either add up distance toward message 407 or slide a panel between modes 256 and
 * 512. handleScrollBegin sets scrollState and handleScrollEndInternal resets it to 0, and the task
 * applies bitmaps only inside that window. attachView must run first, since nearly every other
 * method uses the views it looks up; onDestroy unregisters, cancels and recycles.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.buffer;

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

import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.base.fawatchdog.monitor.WatchdogReporter;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.config2.ConfigPrefs;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.utils.BitmapLoader;
import com.zaltatro.fanxing.allinone.common.utils.BlurUtils;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.MoreTabClickEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.widget.InterceptLayout;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list.ScrollWindowController;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ScrollWindowEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ScrollWindowStateEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.BackgroundSurfaceView;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.ScrollWindowLayoutView;
import com.zaltatro.fanxing.media.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ScrollWindowPresenter extends ViewDelegate {

    private final int defaultDuration = 5000;

    /**
     * Fallback background decoded on demand by getDefaultBitmap and shown until blurred bitmaps
     * exist; it is recycled only in onDestroy, not by releaseBackground.
     */
    private Bitmap defaultBitmap;
    private View clearCancelView;

    private int screenWidth;
    private int screenHeight;
    private Handler handler = new Handler();

    /**
     * Latest background task; a task replaced by loadBackground is cancelled and its result
     * ignored through bgTaskId.
     */
    private BackgroundBitmapTask bgTask;
    /**
     * Blurred image for upward drags (state 1); blurredBitmapLower serves state 16.
     * releaseBackground recycles both and nulls them.
     */
    private Bitmap blurredBitmap;
    private Bitmap blurredBitmapLower;

    private View contentOverlayView;
    private View contentView;
    private ScrollWindowLayoutView scrollLayout;
    private View bgView;
    private ViewStub bgViewStub;
    private BackgroundSurfaceView surfaceView;

    /**
     * Set once by initHorizontalSlide; while null, switchMode, autoSlideHorizontal and the
     * linked-room drag branch do nothing.
     */
    private View horizontalSlideView;// 水平容器
    private View bottomBar;

    /**
     * Set by showBottomBar and cleared by hideBottomBar; while true, onScroll drops state-16 drags
     * and scroll end hides the bar instead of sliding.
     */
    private boolean isBottomBarShown;
    /**
     * 0 means no drag in progress; applyBackground returns early and the background task skips
     * applying on 0.
     */
    private int scrollState = 0;// 滚动状态
    /**
     * Hash of the task started last by loadBackground; applyResult compares its own hashCode
     * against this so a stale task cannot overwrite the background.
     */
    private long bgTaskId;// 背景task的标识
    private long roomIndex;
    /**
     * True until the first horizontal drag ends; reportSwipe sends its one-time event only while
     * it holds.
     */
    private boolean isFirstSwipe = true;
    /**
     * -1 means nothing has been saved, so restoreMode leaves the layout mode unchanged.
     */
    private int savedMode = -1;
    private ScrollWindowController.ScrollListener scrollListener;
    private int accumulatedScroll = 0;// 累加滑动距离
    private int scrollThreshold;// 滑动阈值
    /**
     * When true, downward drags (16) slide content and reveal the lower background instead of
     * opening the bottom bar, and onScroll allows positive content translation.
     */
    private boolean isInverted;
    /**
     * Horizontal panel mode: 256 (0x100, the constructor value) keeps the panel at 0, 512 pushes
     * it right by screenWidth. updateMode changes it and toggleMode flips between the two.
     */
    private int currentMode;
    /**
     * Looked up on the activity in attachView and may be null; hidden in mode 512 and when
     * rotating to portrait.
     */
    private View activityTopView;
    private View activityBottomView;

    /**
     * Fetches both background images and blurs them off the UI thread, then writes them into the
     * presenter. The presenter is held weakly, so a pending task does not keep it reachable.
     */
    private static class BackgroundBitmapTask extends AsyncTask<String, Integer, Boolean> {
        private WeakReference<ScrollWindowPresenter> activityRef;
        private int bgWidth;
        private int bgHeight;

        /**
         * A zero size means bgView was not laid out yet; onPreExecute then falls back to the
         * screen size.
         */
        private BackgroundBitmapTask(ScrollWindowPresenter activity, int bgWidth, int bgHeight) {
            super();
            this.activityRef = new WeakReference<>(activity);
            this.bgWidth = bgWidth;
            this.bgHeight = bgHeight;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isActivityGone() || activityRef == null || activityRef.get() == null) {
                return;
            }
            ScrollWindowPresenter activity = activityRef.get();
            // Runs on the UI thread before doInBackground, so these sizes are fixed before the
            // blur uses them.
            if (bgWidth == 0) {
                bgWidth = UiUtils.getScreenWidth(AppFacade.getApplication());
            }
            if (bgHeight == 0) {
                bgHeight = UiUtils.getScreenHeight(activityRef.get().getActivity());
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return buildBlurredBitmaps(params);
        }

        /**
         * Returns null when the presenter is gone, the task is cancelled or there are no params.
         * params[1] is read unconditionally, so callers pass two strings, as loadBackground does.
         */
        protected Boolean buildBlurredBitmaps(String... params) {
            if (isActivityGone() || isCancelled() || params == null || params.length == 0 || activityRef == null || activityRef.get() == null) {
                return null;
            }
            ScrollWindowPresenter activity = activityRef.get();
            Activity context = activity.getActivity();

            String url = params[0];
            String urlLower = params[1];

            // An empty URL yields a null source bitmap, which is passed to BlurUtils.blur
            // unchanged; non-empty URLs are fetched here on the worker thread.
            Bitmap original = !TextUtils.isEmpty(url) ? ImageLoader.with(context).load(url).get() : null;
            Bitmap originalLower = !TextUtils.isEmpty(urlLower) ? ImageLoader.with(context).load(urlLower).get() : null;


            if (context != null) {
                try {
                    int color = context.getResources().getColor(R.color.scroll_window_blur_color);
                    // Both images get the same tint colour and output size. Any Exception or Error
                    // below is swallowed and the method returns false, so no background is
                    // applied.
                    Bitmap blurred = BlurUtils.blur(context, color, original, bgWidth, bgHeight, 15, 8);
                    Bitmap blurredLower = BlurUtils.blur(context, color, originalLower, bgWidth, bgHeight, 15, 8);

                    // These setters write presenter fields from the worker thread; applyBackground
                    // reads them later on the UI thread.
                    activity.setBlurredBitmap(blurred);
                    activity.setBlurredBitmapLower(blurredLower);
                    return true;
                } catch (Exception e) {

                } catch (Error e) {

                }
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applyResult(result);
        }

        /**
         * Runs on the UI thread after the work is done. It applies the bitmaps at once only
         * mid-drag and only for the newest task; otherwise they stay stored and the next
         * handleScrollBegin applies them.
         */
        protected void applyResult(Boolean result) {
            super.onPostExecute(result);
            if (activityRef == null) {
                return;
            }

            ScrollWindowPresenter activity = activityRef.get();
            if (activityRef == null || isActivityGone() || isCancelled() || !result) {
                return;
            }

            if (activity.getScrollState() != 0 && hashCode() == activity.getBgTaskId()) {
                // 仅应用当前task的结果
                activity.applyBackground(activity.getScrollState());
            }

        }

        /**
         * The presenter counts as gone when it has been collected or its host reports itself
         * invalid.
         */
        private synchronized boolean isActivityGone() {
            return activityRef == null || activityRef.get() == null || activityRef.get().isHostInvalid();
        }
    }

    /**
     * Decodes the drawable sampled to screen size, and decodes again if a previous copy was
     * recycled, so callers always get a usable bitmap after onDestroy cleared it.
     */
    public Bitmap getDefaultBitmap(Context context) {
        if (defaultBitmap == null || defaultBitmap.isRecycled()) {
            defaultBitmap = BitmapLoader.decodeSampled(context.getResources(), R.drawable.scroll_window_default_bg, UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(getActivity()));
        }
        return defaultBitmap;
    }

    /**
     * Screen size is cached here and refreshed only by onOrientationChanged; every threshold and
     * slide distance below is computed from these fields.
     */
    public ScrollWindowPresenter(Activity activity, MediaHost host) {
        super(activity, host);
        screenWidth = UiUtils.getScreenWidth(activity);
        screenHeight = UiUtils.getScreenHeight(activity);
        currentMode = 0x100;
    }

    /**
     * Finds the child views, shows the default bitmap on a hidden background and hides the surface
     * view, then registers the scroll listener. All later scroll callbacks depend on these
     * lookups.
     */
    @Override
    public void attachView(View contentView) {
        super.attachView(contentView);

        if (getActivity() != null) {
            activityTopView = getActivity().findViewById(R.id.activity_top_view);
            activityBottomView = getActivity().findViewById(R.id.activity_bottom_view);
        }


        this.contentView = contentView.findViewById(R.id.content_view);
        this.contentOverlayView = contentView.findViewById(R.id.content_overlay_view);
        this.scrollLayout = (ScrollWindowLayoutView) contentView.findViewById(R.id.scroll_window_layout);
        this.bgView = contentView.findViewById(R.id.scroll_window_bg);
        this.bgViewStub = (ViewStub) contentView.findViewById(R.id.exit_guide_stub);
        // Gives a drag that starts before any blur finishes something to show.
        this.bgView.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), getDefaultBitmap(getActivity())));
        this.bgView.setVisibility(View.GONE);
        this.surfaceView = (BackgroundSurfaceView) contentView.findViewById(R.id.background_surface_view);
        this.surfaceView.setVisibility(View.GONE);
        // Receives drag phases from ScrollWindowController; begin and end go to handleScrollBegin
        // and handleScrollEnd, and moves are applied directly here.
        this.scrollListener = new ScrollWindowController.ScrollListener() {

            @Override
            public void onScrollBegin(int scrollState) {
                handleScrollBegin(scrollState);
            }

            @Override
            public void onScroll(int scrollState, float moveX, float moveY) {
                // Vertical states. The surface view becomes visible on the first move, except in
                // special live mode, and onViewAutoScrollEnd hides it again.
                if (scrollState == 1 || scrollState == 16) {
                    if (scrollState == 16 && isBottomBarShown) {
                        return;
                    }
                    if (surfaceView != null && surfaceView.getVisibility() != View.VISIBLE) {
                        //移动时，surface隐藏则显示
                        if (!LiveRoomState.isSpecialLiveMode()) {
                            surfaceView.setVisibility(View.VISIBLE);
                        }
                    }
                    float translationY = ScrollWindowPresenter.this.contentView.getTranslationY() + moveY;
                    AppLog.debug("pxfd", "getTranslationY=" + ScrollWindowPresenter.this.contentView.getTranslationY() + ",offsetY" + moveY);
                    // Content moves only if the result stays within one screen, and, unless
                    // inverted, never below 0. With screenHeight 2000 and translation -100: moveY
                    // -50 gives -150 and is applied; moveY +200 gives +100 and is dropped. bgView
                    // moves by the same delta, so it stays one screen away from the content.
                    if ((isInverted || !(ScrollWindowPresenter.this.contentView.getTranslationY() + moveY > 0)) && !(Math.abs(translationY) >= screenHeight)) {
                        bgView.setTranslationY(bgView.getTranslationY() + moveY);
                        ScrollWindowPresenter.this.contentView.setTranslationY(translationY);
                        contentOverlayView.setTranslationY(translationY);
                        ScrollWindowController.getInstance().setBottomOffset(translationY);
                    }
                } else if (!LiveRoomState.isLinkedRoom() && scrollState == 256) {
                    //滑动累加完成，通知切台
                    accumulatedScroll += Math.abs(moveX);
                    // With the sum reset to 0 after each message, every further threshold's worth
                    // of horizontal movement sends 407 again.
                    if (accumulatedScroll >= scrollThreshold) {
                        accumulatedScroll = 0;
                        dispatchMessage(FxBaseHandler.obtainMessage(407));
                    }
                } else if (!LiveRoomState.isLiveModeFour() && LiveRoomState.isLinkedRoom()) {
                    // In linked rooms the panel follows the finger only in the direction that
                    // leaves the current mode: a 4096 drag in mode 256, or a 256 drag in mode 512.
                    if (horizontalSlideView == null) {
                        return;
                    }
                    if ((currentMode == 256 && scrollState == 4096) ||
                            (currentMode == 512 && scrollState == 256)) {
                        float translationX = horizontalSlideView.getTranslationX() + moveX;

                        horizontalSlideView.setTranslationX(translationX);
                    }
                }
            }

            @Override
            public void onScrollEnd(int scrollState, float velocityX, float velocityY) {
                handleScrollEnd(scrollState, velocityX, velocityY);
            }

            // Hides the surface view that onScroll showed, once the automatic settle finishes.
            @Override
            public void onViewAutoScrollEnd() {
                super.onViewAutoScrollEnd();
                if (surfaceView != null) {
                    surfaceView.setVisibility(View.GONE);
                }
            }
        };
        ScrollWindowController.getInstance().addScrollListener(scrollListener);
    }

    /**
     * Sets the flag before animating, so onScroll starts ignoring state-16 moves at once. The bar
     * slides down from one bar height plus status bar height above its spot to 0 in 150 ms.
     */
    private void showBottomBar() {
        isBottomBarShown = true;
        if (bottomBar == null) {
            initBottomBar();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBar, "translationY", -(mActivity.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height) + UiUtils.getStatusBarHeight(mActivity)), 0);
        animator.setDuration(150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    public void handleTouchEvent(MotionEvent event) {
        if (event != null && scrollLayout != null) {
            scrollLayout.onTouchEvent(event);
        }
    }

    /**
     * Reuses an inflated bar if present, otherwise inflates the stub. The height is the bar
     * dimension plus the status bar height, the same distance the show and hide animations travel.
     */
    private void initBottomBar() {
        View bottomBar = mView.findViewById(R.id.bottom_bar);
        if (bottomBar == null) {
            ViewStub stub = (ViewStub) mView.findViewById(R.id.bottom_bar_stub);
            bottomBar = stub.inflate();
        }
        this.bottomBar = bottomBar;
        ViewGroup.LayoutParams layoutParams = this.bottomBar.getLayoutParams();
        layoutParams.height = mActivity.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height) + UiUtils.getStatusBarHeight(mActivity);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.bottomBar.setLayoutParams(layoutParams);


    }

    /**
     * Mirror of showBottomBar: it clears the flag immediately, slides the bar up and sets it GONE
     * only when the animation ends.
     */
    private void hideBottomBar() {
        this.isBottomBarShown = false;
        if (bottomBar != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, -(mActivity.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height) + UiUtils.getStatusBarHeight(mActivity)));
            animator.setDuration(150);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bottomBar.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    /**
     * 切台引导
     */
    public void showExitGuide() {
        // A ViewStub has a parent only until its first inflate. Later calls therefore find the
        // already inflated layout by id instead.
        LiveRoomState.setExitShown(false);
        if (bgViewStub != null && mView != null && mActivity != null) {
            final InterceptLayout holder;
            if (bgViewStub.getParent() != null) {
                holder = (InterceptLayout) bgViewStub.inflate();
            } else {
                holder = (InterceptLayout) mView.findViewById(R.id.exit_guide_layout);
            }

            final Animator exitAnimator = createExitAnimator(holder);
            holder.setVisibility(View.VISIBLE);

            // The first touch-down cancels the hand animation and hides the guide. Returning false
            // lets the touch continue to the views underneath.
            holder.setOnInterceptListener(new InterceptLayout.OnInterceptListener() {

                @Override
                public boolean onIntercept(MotionEvent ev) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        if (exitAnimator != null) {
                            exitAnimator.cancel();
                        }
                        holder.setVisibility(View.GONE);
                    }
                    return false;
                }

            });
            // The hand animation starts 300 ms after the guide appears.
            holder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exitAnimator != null) {
                        exitAnimator.start();
                    }
                }
            }, 300);

            // Records that the guide has been shown and stores the exit time through
            // LiveRoomState.
            ConfigPrefs.putBoolean2("is_first_exit_liveroom", false);
            LiveRoomState.recordExitTime();
        }

    }

    /**
     * Moves the hand 80 dp down in 600 ms, then up to 44 dp above its start in 1000 ms, one after
     * the other. Returns null when the layout has no hand view, and every caller checks for that.
     */
    private Animator createExitAnimator(final View holder) {

        View hand = holder.findViewById(R.id.exit_guide_hand);

        Animator animator = null;
        if (hand != null) {

            float endY = UiUtils.dipToPx(mActivity, 80);
            float endY2 = -UiUtils.dipToPx(mActivity, 44);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(hand, "translationY", 0, endY);
            animator2.setInterpolator(new DecelerateInterpolator());
            animator2.setDuration(600);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(hand, "translationY", endY, endY2);
            animator3.setInterpolator(new AccelerateDecelerateInterpolator());
            animator3.setDuration(1000);

            final AnimatorSet set = new AnimatorSet();
            set.playSequentially(animator2, animator3);
            animator = set;
        }
        return animator;
    }

    /**
     * Bitmaps are released first, then the listener is removed and the controller disabled, so no
     * further drags reach this presenter. The cancelled task's applyResult then returns early
     * through isCancelled.
     */
    @Override
    public void onDestroy() {
        releaseBackground();
        if (bgView != null) {
            bgView.setVisibility(View.GONE);
        }
        ScrollWindowController.getInstance().removeScrollListener(scrollListener);
        ScrollWindowController.getInstance().setEnabled(false);
        if (bgTask != null) {
            bgTask.cancel(true);
        }
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Called at drag start and by setBottomBarVisible. The background is parked one screen below
     * (state 1) or above (inverted 16), just outside the view, and onScroll then pulls it in with
     * the content.
     */
    private void handleScrollBegin(int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == 1) {
            bgView.setTranslationY(screenHeight);
            bgView.setVisibility(View.VISIBLE);
            applyBackground(this.scrollState);

        } else if (scrollState == 16) {
            if (isInverted) {
                bgView.setTranslationY(-screenHeight);
                bgView.setVisibility(View.VISIBLE);
                applyBackground(this.scrollState);
            } else {
                // A non-inverted downward drag only opens the bottom bar; content does not move,
                // because onScroll limits translation to 0 or less.
                showBottomBar();
            }

        }
    }

    private void handleScrollEnd(int scrollState, float velocityX, float velocityY) {
        handleScrollEndInternal(scrollState, velocityX, velocityY, false);
    }

    /**
     * must forces autoSlideVertical to complete the transition whatever the drag distance; only
     * setBottomBarVisible passes true.
     */
    private void handleScrollEndInternal(int scrollState, float velocityX, float velocityY, boolean must) {
        if (scrollState == 1) {
            autoSlideVertical(scrollState, Math.abs(velocityY), must);
            reportChangeRoom();
        } else if (scrollState == 16) {
            if (isInverted) {
                // hideBottomBar clears the flag before setBottomBarVisible(false) runs, so its
                // forced pass through this method takes the autoSlideVertical branch instead of
                // coming back here.
                if (isBottomBarShown) {
                    hideBottomBar();
                    setBottomBarVisible(false);
                } else {
                    autoSlideVertical(scrollState, Math.abs(velocityY), must);
                }
                reportChangeRoom();
            } else {
                // In non-inverted mode the bar was the only effect of the drag, so release closes
                // it and shows a long toast saying loading failed and to try again.
                if (isBottomBarShown) {
                    hideBottomBar();
                    FxToast.showFor(mActivity, "加载失败，请重试", Toast.LENGTH_LONG);
                }
            }
        } else if (scrollState == 256 || scrollState == 4096) {
            autoSlideHorizontal(scrollState, Math.abs(velocityX));
            reportSwipe();
            isFirstSwipe = false;
        }
        // Posted for every state, including ones no branch above handles.
        EventBusHelper.getInstance().post(new ScrollWindowEvent(scrollState));

        // Reset happens while the settle animations are still running, so a blur result that
        // arrives now is stored but not applied.
        this.scrollState = 0;

    }

    public void setMode(int mode) {
        scrollLayout.setMode(mode);
    }

    public int getMode() {
        return scrollLayout.getMode();
    }

    /**
     * Paired with restoreMode; only the last saved value is kept.
     */
    public void saveMode() {
        savedMode = getMode();
    }

    public void restoreMode() {
        if ((savedMode != -1)) {
            scrollLayout.setMode(savedMode);
        }
    }

    /**
     * Cancels any unfinished task, frees the old blurred bitmaps and shows the default image while
     * the new task runs.
     */
    public void loadBackground(String url, String urlLower) {
        if (bgTask != null && !bgTask.isCancelled()) {
            bgTask.cancel(true);
            bgTask = null;
        }
        releaseBackground();
        bgView.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), getDefaultBitmap(getActivity())));
        // Width and height are 0 before layout; onPreExecute then uses the screen size.
        bgTask = new BackgroundBitmapTask(this, bgView.getWidth(), bgView.getHeight());
        bgTaskId = bgTask.hashCode();
        // Null URLs become empty strings so the task always gets two params, and an empty one
        // skips that image's fetch.
        bgTask.execute(url == null ? "" : url, urlLower == null ? "" : urlLower);
    }

    /**
     * The drawable's callback is detached and the background cleared before recycling, so bgView
     * no longer holds the bitmaps it recycles.
     */
    public void releaseBackground() {
        Drawable background = bgView.getBackground();
        if (background != null) {
            background.setCallback(null);
        }

        bgView.setBackgroundDrawable(null);

        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        if (blurredBitmapLower != null && !blurredBitmapLower.isRecycled()) {
            blurredBitmapLower.recycle();
            blurredBitmapLower = null;
        }
    }

    /**
     * State 1 uses the upper bitmap, 16 the lower, and either falls back to the default image when
     * its bitmap is null. OutOfMemoryError is caught before the general Error so it gets its own
     * log message.
     */
    private void applyBackground(int scrollState) {
        if (scrollState == 0) {
            return;
        }
        try {
            if (scrollState == 1) {
                if (blurredBitmap != null) {
                    bgView.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), blurredBitmap));
                } else {
                    bgView.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), getDefaultBitmap(getActivity())));
                }
            } else if (scrollState == 16) {
                if (blurredBitmapLower != null) {
                    bgView.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), blurredBitmapLower));
                } else {
                    bgView.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), getDefaultBitmap(getActivity())));
                }
            }
        } catch (Exception e) {
            AppLog.error("whr", "ScrollWindow initbg , but get exception:", e);
        } catch (OutOfMemoryError e) {
            AppLog.error("whr", "ScrollWindow initbg , but out of memory");
        } catch (Error e) {
            AppLog.error("whr", "ScrollWindow initbg , but get a error", e);
        }

    }

    /**
     * Does nothing if the mode is unchanged. Outside linked rooms it sends 1401 with true for 256;
     * in linked rooms it updates clearCancelView and sends 1601 with true for 512, but only when
     * clearCancelView is set.
     */
    public void updateMode(final int mode) {
        if (mode != currentMode) {
            currentMode = mode;
            if (!LiveRoomState.isLinkedRoom()) {
                dispatchMessage(obtainMessage(1401, currentMode == 256));
            } else {
                if (clearCancelView != null) {
                    if (currentMode == 512) {
                        if (!LiveRoomState.isLiveModeFour()) {
                            clearCancelView.setVisibility(View.VISIBLE);
                        }
                    } else if (currentMode == 256) {
                        clearCancelView.setVisibility(View.GONE);
                    }
                    dispatchMessage(obtainMessage(1601, currentMode == 512));
                }
            }
        }
    }

    /**
     * Sends 1600 with the mode, except in linked rooms.
     */
    public void sendModeMessage(final int mode) {
        if (LiveRoomState.isLinkedRoom()) {
            return;
        }
        dispatchMessage(obtainMessage(1600, mode));
    }

    /**
     * Applies a mode without animation: updateMode runs first, then the panel jumps to screenWidth
     * (512) or 0 (256). Activity views are hidden for 512 but shown again for 256 only in linked
     * rooms.
     */
    public void switchMode(final int mode) {
        if (horizontalSlideView == null) {
            return;
        }
        updateMode(mode);
        if (mode == 512) {
            horizontalSlideView.setTranslationX(screenWidth);
            if (activityTopView != null) {
                activityTopView.setVisibility(View.GONE);
            }
            if (activityBottomView != null) {
                activityBottomView.setVisibility(View.GONE);
            }
            LiveRoomState.setPlayingCdn(true);
            EventBusHelper.getInstance().post(new MoreTabClickEvent());
        } else if (mode == 256) {
            horizontalSlideView.setTranslationX(0);
            if (LiveRoomState.isLinkedRoom()) {
                if (activityTopView != null) {
                    activityTopView.setVisibility(View.VISIBLE);
                }
                if (activityBottomView != null) {
                    activityBottomView.setVisibility(View.VISIBLE);
                }
            }
            LiveRoomState.setPlayingCdn(false);
        }
    }

    /**
     * Snaps the panel after a horizontal drag. From 256 it switches at 20% of the width: with
     * width 1080 the panel must be at 216 or more. From 512 it returns to 256 at 864 (80%) or
     * less, otherwise it slides back to screenWidth.
     */
    private void autoSlideHorizontal(int scrollState, float velocity) {
        if (horizontalSlideView == null) {
            return;
        }

        if ((currentMode == 256 && scrollState == 4096) ||
                (currentMode == 512 && scrollState == 256)) {
            int mode = currentMode;
            float endX = 0;
            if (currentMode == 256) {
                if (horizontalSlideView.getTranslationX() >= (screenWidth * (1 - 0.8))) {
                    endX = screenWidth;
                    mode = 512;
                }
            } else if (currentMode == 512) {
                if (horizontalSlideView.getTranslationX() <= (screenWidth * 0.8)) {
                    endX = 0;
                    mode = 256;
                } else {
                    endX = screenWidth;
                }
            }
            final int finalMode = mode;
            long duration;
            float distance = Math.abs(endX - horizontalSlideView.getTranslationX());
            // The duration is distance divided by velocity, times 1000, clamped to 100..300. For
            // example 540 / 3000 * 1000 gives 180; a zero velocity uses 300.
            if (velocity <= 0) {
                duration = 300;
            } else {
                duration = (long) ((distance / velocity) * 1000);
                duration = Math.min(duration, 300);
                duration = Math.max(duration, 100);
            }
            // Drags are blocked until the animation ends. Only then does the mode change and its
            // message go out, so listeners see the final position.
            scrollLayout.setForbit(true);
            ObjectAnimator animator = ObjectAnimator.ofFloat(horizontalSlideView, "translationX", horizontalSlideView.getTranslationX(), endX).setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    scrollLayout.setForbit(false);
                    updateMode(finalMode);
                    sendModeMessage(finalMode);
                }
            });
            animator.start();
        }
    }

    /**
     * Settles the background after a vertical drag. State 1 completes when bgView has risen to 80%
     * of the height or less: with height 2000 and bg at 1500, 1500 is at most 1600, so it slides
     * to 0. Otherwise it returns to screenHeight and is hidden; state 16 mirrors this below.
     */
    private void autoSlideVertical(int scrollState, float velocity, boolean must) {
        float offset = 0;
        final boolean gone;
        boolean isTop = false;
        if (scrollState == 1) {
            if (must || bgView.getTranslationY() <= (screenHeight * 0.8)) {
                offset = 0;
                gone = false;
            } else {
                offset = screenHeight;
                gone = true;
            }
            isTop = true;
        } else if (scrollState == 16) {
            if (must || bgView.getTranslationY() >= (-screenHeight * 0.8)) {
                offset = 0;
                gone = false;
            } else {
                offset = -screenHeight;
                gone = true;
            }
        } else {
            gone = false;
        }
        // The remaining distance gives the same clamped 100..300 duration as autoSlideHorizontal.
        float len = offset - bgView.getTranslationY();
        long duration;
        if (velocity <= 0) {
            duration = 300;
        } else {
            duration = (long) ((Math.abs(len) / velocity) * 1000);
            duration = Math.min(duration, 300);
            duration = Math.max(duration, 100);
        }

        scrollLayout.setForbit(true);
        // The content animation uses the same test and duration, so content and background move
        // together.
        animateContentTranslation(scrollState, must, duration);

        final boolean finalIsTop = isTop;
        ObjectAnimator animator = ObjectAnimator.ofFloat(bgView, "translationY", bgView.getTranslationY(), offset).setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                scrollLayout.setForbit(false);
                // A completed transition sends four watchdog reports and a state event that is
                // true only for upward drags; a cancelled one resets the background to 0 and hides
                // it.
                if (!gone) {

                    WatchdogReporter.getInstance().report(2001);
                    WatchdogReporter.getInstance().report(2002);
                    WatchdogReporter.getInstance().report(2008);
                    WatchdogReporter.getInstance().report(2009);
                    EventBusHelper.getInstance().post(new ScrollWindowStateEvent(finalIsTop));
                } else {
                    bgView.setTranslationY(0);
                    bgView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * Uses the same 80% test as autoSlideVertical. A completed drag carries the content a full
     * screen away (up for 1, down for 16), otherwise back to 0, and the controller's offsets are
     * updated every frame.
     */
    private void animateContentTranslation(int scrollState, boolean must, long duration) {
        final float contentEndY;
        if (scrollState == 1) {
            if (must || !(bgView.getTranslationY() > (screenHeight * 0.8))) {
                contentEndY = -screenHeight;
            } else {
                contentEndY = 0;
            }
        } else if (scrollState == 16) {
            if (must || !(bgView.getTranslationY() < (-screenHeight * 0.8))) {
                contentEndY = screenHeight;
            } else {
                contentEndY = 0;
            }
        } else {
            contentEndY = 0;
        }
        ValueAnimator ValueAnimator = android.animation.ValueAnimator.ofFloat(contentView.getTranslationY(), contentEndY);
        ValueAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                float value = (float) ((float) animation.getAnimatedValue());
                contentView.setTranslationY(value);
                contentOverlayView.setTranslationY(value);
                ScrollWindowController.getInstance().setTopOffset(value);
                ScrollWindowController.getInstance().setBottomOffset(value);
            }
        });

        // When the animation ends, content returns to 0 without animation and the controller is
        // told the scroll is finished.
        ValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                contentView.setTranslationY(0);
                contentOverlayView.setTranslationY(0);
                ScrollWindowController.getInstance().setTopOffset(0);
                ScrollWindowController.getInstance().finishScroll();
            }
        });

        ValueAnimator.setDuration(duration);
        ValueAnimator.start();
    }

    @Override
    public void hideClearCancelView() {
        if (clearCancelView != null) {
            clearCancelView.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from the background task's worker thread.
     */
    private void setBlurredBitmapLower(Bitmap bitmap) {
        this.blurredBitmapLower = bitmap;
    }

    private void setBlurredBitmap(Bitmap blurredBitmap) {
        this.blurredBitmap = blurredBitmap;
    }

    private int getScrollState() {
        return scrollState;
    }

    private long getBgTaskId() {
        return bgTaskId;
    }

    /**
     * Only modes 256 and 512 are flipped; any other value leaves everything unchanged.
     */
    public void toggleMode() {
        if (currentMode == 256) {
            switchMode(512);
        } else if (currentMode == 512) {
            switchMode(256);
        }
    }

    public void setInverted(boolean inverted) {
        this.isInverted = inverted;
    }

    /**
     * Simulates a whole vertical drag with must set: true runs state 1, false runs state 16.
     * Nothing happens before attachView has set bgView.
     */
    public void setBottomBarVisible(boolean isVisible) {
        if (bgView != null) {
            int mode = isVisible ? 1 : 16;
            handleScrollBegin(mode);
            handleScrollEndInternal(mode, 0, 0, true);
        }
    }

    /**
     * The one-time event relies on handleScrollEndInternal clearing isFirstSwipe right after this
     * call.
     */
    private void reportSwipe() {
        FxStats.trackEvent(getActivity(), "fx3_mobile_liveroom_right_swipe_right");
        if (isFirstSwipe) {
            FxStats.trackEvent(getActivity(), "fx3_mobile_liveroom_right_swipe_right_one_time");
        }
    }

    /**
     * Sends the index last given to setRoomIndex as parameter p2.
     */
    private void reportChangeRoom() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("p2", String.valueOf(roomIndex));
        FxStats.trackEventWithMap(getActivity(), "fx3_mobile_liveroom_scroll_change_room_success", param);
    }

    public void setRoomIndex(long index) {
        roomIndex = index;
    }

    public void initHorizontalSlide(View rootView, View clearCancelView) {
        Log.i("", "initLayoutHorizontalSlide view==" + (rootView == null) + "  clearCancelView==" + (clearCancelView == null));
        // Each view is kept from the first call that provides a non-null one; later calls cannot
        // replace it.
        if (horizontalSlideView == null) {
            if (rootView != null) {
                horizontalSlideView = rootView;
            }
        }
        if (this.clearCancelView == null) {
            this.clearCancelView = clearCancelView;
            if (this.clearCancelView != null) {
                // Clearing returns to mode 256 and sends the mode message for it.
                this.clearCancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchMode(256);
                        sendModeMessage(256);
                    }
                });
            }
        }
    }

    @Override
    public void onOrientationChanged(boolean isLand) {
        if (isLand) {
            // In landscape the width becomes getScreenWidth plus the x of getScreenSize; this
            // wider value is what switchMode and the horizontal thresholds then use.
            Point size = UiUtils.getScreenSize((Context) getActivity());
            screenWidth = UiUtils.getScreenWidth((Context) getActivity()) + size.x;
        } else {
            // Portrait first forces mode 256 and then hides the activity views, overriding the
            // show that switchMode does in linked rooms.
            switchMode(256);
            if (activityTopView != null) {
                activityTopView.setVisibility(View.GONE);
            }
            if (activityBottomView != null) {
                activityBottomView.setVisibility(View.GONE);
            }

        }
        // Height is refreshed in both orientations, so the vertical thresholds follow the new
        // screen.
        screenHeight = UiUtils.getScreenHeight(getActivity());
    }

}

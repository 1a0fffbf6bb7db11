/*
 * Drives a full-screen preview window that the user drags in from below (mode 1) or from above
 * (mode 16), and gives it one of two blurred background images. A scroll listener on
 * ScrollWindowLayoutView places the preview off screen when the mode changes, moves it with each
 * drag, and on release animates it back off screen or to rest, posting GuideVisibilityEvent when
 * it stays. loadBackgrounds starts a BackgroundLoadTask that fetches and blurs both images with
 * Glide and hands them back through a weak reference; pendingMode and loadTaskHash decide whether
 * an arriving image is applied at once. It also shows an exit-gesture guide from a ViewStub.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.SharedPrefUtils;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.mobilelive.cache.LiveRoomCache;
import com.zaltatro.fanxing.media.mobilelive.event.GuideVisibilityEvent;
import com.zaltatro.fanxing.media.mobilelive.event.ShowFirstExitGuideEvent;
import com.zaltatro.fanxing.media.mobilelive.view.InterceptLayout;
import com.zaltatro.fanxing.media.mobilelive.view.ScrollWindowLayoutView;
import com.zaltatro.fanxing.media.transform.BlurTransformation;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.widget.VideoWindowListener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * 上下滚动的窗口组件，支持背景切换<br>
 */
public class ScrollWindowOverlay extends SimpleLiveOverlayBase {
    /**
     * Screen size is read once here; the load task re-reads it when either value is 0.
     */
    private final int screenWidth;
    private final int screenHeight;
    private ScrollWindowLayoutView scrollWindow;
    private View windowView;
    private ViewStub guideStub;

    /**
     * Blurred images for modes 1 and 16, filled by the load task and recycled by recycleBitmaps;
     * while null, applyBackground falls back to defaultBackground.
     */
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    /**
     * Wraps the entrance background from BaseLiveOverlay and is shown before images arrive and
     * whenever a mode's image is missing.
     */
    private Drawable defaultBackground;
    private BackgroundLoadTask task;
    /**
     * Identity hash of the latest task; an older task with a different hash still stores its
     * bitmaps but never applies them.
     */
    private long loadTaskHash;
    /**
     * Set on each mode change and cleared to 0 when the scroll ends; a nonzero value tells a
     * finished image load that the preview is showing and should get the image now.
     */
    private int pendingMode = 0;
    private static int bubbleMargin = 60;

    public ScrollWindowOverlay(Activity activity) {
        super(activity);
        this.screenWidth = NetworkStateUtils.getScreenWidth(activity);
        this.screenHeight = NetworkStateUtils.getScreenHeight(activity);
        // Decodes the entrance bitmap during construction, so it exists before setView calls
        // resetBackground.
        this.defaultBackground = new GlideBitmapDrawable(
                KGCommonApplication.getContext().getResources(),
                getEntranceBackground(getActivity()));
        bubbleMargin = DimenUtils.dip2px(activity, 60f);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        this.scrollWindow = (ScrollWindowLayoutView) view.findViewById(R.id.scroll_window_layout);
        this.windowView = view.findViewById(R.id.scroll_window_preview);
        this.guideStub = (ViewStub) view.findViewById(R.id.exit_guide_stub);
        // resetBackground uses windowView, so it must run after the lookups above.
        resetBackground();
        this.scrollWindow.addScrollListener(new VideoWindowListener.OnScrollListener() {
            @Override
            public void onModeChanged(int mode) {
                applyScrollMode(mode);
            }

            @Override
            public void onScroll(int mode, float offsetX, float offsetY) {
                // Offsets are added to the current translation, so the preview follows the finger
                // from the off-screen start set in applyScrollMode; other modes do not move it.
                if (mode == 1
                        || mode == 16) {
                    windowView.setTranslationY(windowView.getTranslationY() + offsetY);
                }
            }

            @Override
            public void onScrollEnd(int mode, float velocityX, float velocityY) {
                onScrollFinished(mode, velocityX, velocityY);
            }
        });
    }

    public void showExitGuide() {
        LiveRoomCache.INSTANCE.setFirstExitLiveRoom(false);
        // ViewStub.inflate replaces the stub in its parent and throws if called again, so this
        // method can succeed only once per view.
        final InterceptLayout layout = (InterceptLayout) guideStub.inflate();
        final Animator animator = createGuideAnimator(layout);
        layout.setVisibility(View.VISIBLE);
        // The first touch-down cancels the gesture animation and hides the guide; the listener
        // returns false for every event.
        layout.setOnInterceptListener(new InterceptLayout.OnInterceptListener() {
            @Override
            public boolean onIntercept(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    layout.setVisibility(View.GONE);

                }

                return false;
            }
        });
        // The gesture animation starts 300 ms after the guide appears, and only if the gesture
        // view was found.
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animator != null) {
                    animator.start();
                }
            }
        }, 300);
        //已展示，不再出现
        SharedPrefUtils.putBoolean(KGCommonApplication.getContext(), "is_first_exit_liveroom", false);
    }

    /**
     * EventBus delivers ShowFirstExitGuideEvent here on the main thread while this overlay is
     * registered.
     */
    public void onEventMainThread(ShowFirstExitGuideEvent event) {
        showExitGuide();
    }

    /**
     * 创建退出引导的手势动画
     */
    private Animator createGuideAnimator(View view) {
        // Stays null when the layout has no gesture view, which is why callers check the animator
        // before starting or cancelling it.
        AnimatorSet set = null;
        View target = view.findViewById(R.id.exit_guide_gesture);
        if (null != target) {
            // The gesture first drops 80dp over 600 ms, then rises past its start to 44dp above it
            // over 1000 ms.
            float yFrom = DimenUtils.dip2px(activity, 80);
            float yTo = -DimenUtils.dip2px(activity, 44);
            ObjectAnimator down = ObjectAnimator.ofFloat(target, "translationY", 0, yFrom);
            down.setInterpolator(new DecelerateInterpolator());
            down.setDuration(600);
            ObjectAnimator up = ObjectAnimator.ofFloat(target, "translationY", yFrom, yTo);
            up.setInterpolator(new AccelerateDecelerateInterpolator());
            up.setDuration(1000);
            set = new AnimatorSet();
            set.playSequentially(down, up);
        }
        return set;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoadTask();
        recycleBitmaps();
        this.windowView.setVisibility(View.GONE);
    }

    /**
     * 滑动模式发生变化，显示预览窗体并设置对应的背景
     *
     * @param mode 文档见
     * @see com.zaltatro.fanxing.widget.VideoWindowListener.OnScrollListener#onModeChanged(int)
     */
    private void applyScrollMode(int mode) {
        // pendingMode is stored first because applyBackground and the load task's callbacks read
        // it; modes other than 1 and 16 are only recorded.
        this.pendingMode = mode;
        if (mode == 1) {
            // Mode 1 starts the preview one screen height below its rest position and mode 16 one
            // screen height above, so drags slide it in from that side.
            windowView.setTranslationY(screenHeight);
            windowView.setVisibility(View.VISIBLE);
            applyBackground(pendingMode);
        } else if (mode == 16) {
            windowView.setTranslationY(-screenHeight);
            windowView.setVisibility(View.VISIBLE);
            applyBackground(pendingMode);
        }
    }

    private void onScrollFinished(int mode, float velocityX, float velocityY) {
        finishScroll(mode, velocityX, velocityY, false);
    }

    /**
     * 完成滚动操作
     *
     * @param mode            文档见
     * @see com.zaltatro.fanxing.widget.VideoWindowListener.OnScrollListener#onModeChanged(int)
     */
    private void finishScroll(int mode, float velocityX, float velocityY, boolean force) {
        // Only modes 1 and 16 animate and report; every mode clears pendingMode, so images
        // arriving after release are stored but not applied until the next mode change.
        if (mode == 1
                || mode == 16) {
            animateScrollTo(mode, Math.abs(velocityY), force);
            reportPanClick();
        }
        pendingMode = 0;
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        scrollWindow.setMode(mode);
    }

    /**
     * 获取模式
     */
    public int getMode() {
        return scrollWindow.getMode();
    }

    /**
     * 加载背景图片
     */
    public void loadBackgrounds(String topUrl, String bottomUrl) {
        // The old task's bitmaps are released and the current ones recycled before the default
        // drawable goes up; it stays until a new image arrives while a mode is pending.
        cancelLoadTask();
        recycleBitmaps();
        windowView.setBackgroundDrawable(defaultBackground);
        startBackgroundLoad(topUrl, bottomUrl);
    }

    /**
     * 开始加载背景图片
     */
    private void startBackgroundLoad(String topUrl, String bottomUrl) {
        task = new BackgroundLoadTask(this);
        loadTaskHash = task.hashCode();
        // Null URLs are passed as empty strings because doInBackground reads both params by index.
        task.execute(topUrl == null ? "" : topUrl, bottomUrl == null ? "" : bottomUrl);
    }

    private void cancelLoadTask() {
        // Skips a task already cancelled; its bitmaps are recycled before cancelling, and they may
        // be the same objects held in topBitmap and bottomBitmap.
        if (task != null && !task.isCancelled()) {
            task.releaseBitmaps();
            task.cancel(true);
            task = null;
        }
    }

    /**
     * 回收图片
     */
    public void recycleBitmaps() {
        // The old drawable's callback is dropped and the background cleared before recycling, so
        // the view no longer holds a bitmap that is about to be recycled.
        Drawable old = windowView.getBackground();
        if (old != null) {
            old.setCallback(null);
        }
        windowView.setBackgroundDrawable(null);
        // The isRecycled checks matter because cancelLoadTask may already have recycled these same
        // bitmaps through releaseBitmaps.
        if (null != topBitmap && !topBitmap.isRecycled()) {
            topBitmap.recycle();
        }
        topBitmap = null;
        if (null != bottomBitmap && !bottomBitmap.isRecycled()) {
            bottomBitmap.recycle();
        }
        bottomBitmap = null;
    }

    /**
     * 设置背景图片
     */
    private void applyBackground(int mode) {
        // Mode 0 means no scroll is in progress, so the background is left as is.
        if (mode == 0) {
            return;
        }
        // A new GlideBitmapDrawable is built on each call; any Exception, OutOfMemoryError or
        // other Error is only logged, leaving the background that was already set.
        try {
            if (mode == 1) {
                if (topBitmap != null) {
                    windowView.setBackgroundDrawable(new GlideBitmapDrawable(getActivity().getResources(), topBitmap));
                } else {
                    windowView.setBackgroundDrawable(defaultBackground);
                }
            } else if (mode == 16) {
                if (bottomBitmap != null) {
                    windowView.setBackgroundDrawable(new GlideBitmapDrawable(getActivity().getResources(), bottomBitmap));
                } else {
                    windowView.setBackgroundDrawable(defaultBackground);
                }
            }

        } catch (Exception e) {
            AppLog.warn("scrollwin", "ScrollWindow initbg , but get exception:" + e.toString());
        } catch (OutOfMemoryError om) {
            AppLog.warn("scrollwin", "ScrollWindow initbg , but out of memory");
        } catch (Error err) {
            AppLog.warn("scrollwin", "ScrollWindow initbg , but get a error" + err.toString());
        }
    }

    /**
     * 执行状态切换的动画<br>
     *
     * @param mode   文档见
     *               {@link com.zaltatro.fanxing.widget.VideoWindowListener.OnScrollListener#onModeChanged(int)}
     * @param offset 滑动速度，用于计算动画时长
     */
    private void animateScrollTo(int mode, float offset, final boolean force) {
        // With screenHeight 1920 in mode 1, a release at translation 1600, past 80% (1536), slides
        // the preview back to 1920 and hides it, while a release at 1000 settles it at 0; mode 16
        // mirrors this below -1536, and force skips the threshold so it always settles at 0.
        float targetY = 0;
        final boolean visible;
        final boolean del;
        if (mode == 1) {
            if (!force && windowView.getTranslationY() > screenHeight * 0.8) {
                targetY = screenHeight;
                del = true;
                visible = true;
            } else {
                targetY = 0;
                visible = true;
                del = false;
            }
        } else if (mode == 16) {
            if (!force && windowView.getTranslationY() < -screenHeight * 0.8) {
                targetY = -screenHeight;
                del = true;
                visible = false;
            } else {
                targetY = 0;
                visible = false;
                del = false;
            }
        } else {
            del = false;
            visible = false;
        }
        final float distance = targetY - windowView.getTranslationY();

        // Duration is distance over speed in ms, clamped to 100 to 300: 600 px at 3000 px/s gives
        // 200 ms, 1000 px at 1000 px/s is capped at 300, 20 px at 3000 px/s is raised to 100, and
        // zero speed uses 300.
        long duration = offset <= 0 ? 300 : Math.max(Math.min((long) (Math.abs(distance) / offset * 1000), 300), 100);
        // Scrolling on the layout is forbidden while the animation runs and re-enabled when it
        // ends.
        scrollWindow.setForbit(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.windowView, "translationY", windowView.getTranslationY(), targetY)
                .setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        scrollWindow.setForbit(false);
                        // A preview that settles on screen posts GuideVisibilityEvent, true for
                        // mode 1 and false for mode 16; a dismissed one is reset to translation 0
                        // and hidden instead.
                        if (!del) {
                            EventBus.getDefault().post(new GuideVisibilityEvent(visible));
                            return;
                        }
                        windowView.setTranslationY(0);
                        windowView.setVisibility(View.GONE);
                    }
                });
        animator.start();
    }

    public void resetBackground() {
        windowView.setBackgroundDrawable(defaultBackground);
    }

    public void setWindowExpanded(boolean expand) {
        if (windowView != null) {
            // Expanding uses mode 1 and collapsing mode 16; both place the preview off screen,
            // then force it to 0 over 300 ms since the velocity is 0, and both report the pan
            // event.
            int mode = expand ? 1 : 16;
            applyScrollMode(mode);
            finishScroll(mode, 0, 0, true);
        }
    }

    private void reportPanClick() {
        EventReporter.reportEvent(activity, "fx_click_mobileroom_updownpan");  //点击观看直播间上下滑动
    }

    /**
     * 加载背景图,因为需要加载两张图片，所以这里使用一个{@link AsyncTask}<br>
     * 支持高斯模糊<br>
     *
     */
    private static class BackgroundLoadTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Holds the overlay weakly so a running load does not keep it reachable; each step
         * rechecks it and gives up once it is gone or its activity is finishing.
         */
        WeakReference<ScrollWindowOverlay> ownerRef;
        /**
         * Bitmaps this task received, kept so releaseBitmaps can recycle them even after they were
         * handed to the overlay.
         */
        Bitmap firstBitmap = null;
        Bitmap secondBitmap = null;
        private int viewWidth;
        private int viewHeight;
        private int cropSize;

        public BackgroundLoadTask(ScrollWindowOverlay delegate) {
            this.ownerRef = new WeakReference<>(delegate);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ScrollWindowOverlay delegate = ownerRef.get();
            if (isCancelledOrDetached() || delegate == null) {
                cancel(true);
                return;
            }
            // Runs on the main thread before loading, copying the overlay's screen size and
            // re-reading any zero value from the activity.
            viewWidth = delegate.screenWidth;
            viewHeight = delegate.screenHeight;
            if (viewWidth == 0)
                viewWidth = NetworkStateUtils.getScreenWidth(delegate.getActivity());
            if (viewHeight == 0)
                viewHeight = NetworkStateUtils.getScreenHeight(delegate.getActivity());

            cropSize = Math.min(viewHeight, viewWidth) / 4;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            ScrollWindowOverlay delegate = ownerRef.get();
            // Gives up when the overlay is gone, its activity is finishing or no URLs were passed.
            if (isCancelledOrDetached() || params == null || params.length == 0 || delegate == null) {
                cancel(true);
                return null;
            }
            // Each URL becomes a Glide bitmap request sized to the screen, transformed by
            // BlurTransformation with the mask color and 15, and keyed by a signature from this
            // class's simple name.
            String topUrl = params[0];
            String bottomUrl = params[1];
            //加载topView的图片
            Glide.with(KGCommonApplication.getContext())
                    .load(topUrl)
                    .asBitmap()
                    .signature(new StringSignature(getClass().getSimpleName()))
                    .transform(new BlurTransformation(KGCommonApplication.getContext(), KGCommonApplication.getContext().getResources().getColor(R.color.scroll_window_blur_mask), 15))
                    .listener(new RequestListener<String, Bitmap>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            try {
                                // If the overlay is gone or its activity finishing, the new bitmap
                                // is recycled and false returned; otherwise only the first
                                // delivery is kept as topBitmap, and it is applied only while a
                                // mode is pending and this task is still the latest.
                                ScrollWindowOverlay delegate = ownerRef.get();
                                if (isCancelledOrDetached() || delegate == null) {
                                    resource.recycle();
                                    return false;
                                }
                                if (firstBitmap == null && resource != null) {
                                    firstBitmap = resource;
                                }
                                if (firstBitmap == null || firstBitmap.isRecycled()) {
                                    return true;
                                }
                                AppLog.info("ScrollWindowHelperDelegate", "onResponse() called with:  bitmap size = [" + (firstBitmap.getByteCount() / 1024) + "K]");
                                delegate.topBitmap = firstBitmap;
                                if (delegate.pendingMode != 0
                                        && BackgroundLoadTask.this.hashCode() == delegate.loadTaskHash) {
                                    delegate.applyBackground(delegate.pendingMode);
                                }
                                return true;
                            } catch (Exception e) {

                            } catch (OutOfMemoryError oom) {
                                oom.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .into(viewWidth, viewHeight);
            //加载bottomView的图片
            Glide.with(KGCommonApplication.getContext())
                    .load(bottomUrl)
                    .asBitmap()
                    .signature(new StringSignature(getClass().getSimpleName()))
                    .transform(new BlurTransformation(KGCommonApplication.getContext(), KGCommonApplication.getContext().getResources().getColor(R.color.scroll_window_blur_mask), 15))
                    .listener(new RequestListener<String, Bitmap>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            try {
                                // Mirrors the top listener for the bottom image, filling
                                // secondBitmap and bottomBitmap.
                                ScrollWindowOverlay delegate = ownerRef.get();
                                if (isCancelledOrDetached() || delegate == null) {
                                    resource.recycle();
                                    return false;
                                }

                                if (secondBitmap == null && resource != null) {
                                    secondBitmap = resource;
                                }

                                if (secondBitmap == null || secondBitmap.isRecycled()) {
                                    return true;
                                }
                                AppLog.info("ScrollWindowHelperDelegate", "onResponse() called with:  bitmap size = [" + (secondBitmap.getByteCount() / 1024) + "K]");
                                delegate.bottomBitmap = secondBitmap;
                                if (delegate.pendingMode != 0
                                        && BackgroundLoadTask.this.hashCode() == delegate.loadTaskHash) {
                                    delegate.applyBackground(delegate.pendingMode);
                                }
                                return true;
                            } catch (Exception e) {

                            } catch (OutOfMemoryError oom) {
                                oom.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .into(viewWidth, viewHeight);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            ScrollWindowOverlay delegate = ownerRef.get();
            // Cancels itself if the overlay or its activity went away during loading.
            if (delegate == null || isCancelledOrDetached()) {
                cancel(true);
            }
        }

        /**
         * Called by the overlay's cancelLoadTask before cancelling, recycling whatever the two
         * listeners stored.
         */
        public void releaseBitmaps() {
            if (null != secondBitmap && !secondBitmap.isRecycled()) {
                secondBitmap.recycle();
            }

            if (null != firstBitmap && !firstBitmap.isRecycled()) {
                firstBitmap.recycle();
            }
        }

        /**
         * 宿主已释放或其Activity已不存在、正在结束时返回true
         */
        private synchronized boolean isCancelledOrDetached() {
            return ownerRef == null
                    || ownerRef.get() == null
                    || ownerRef.get().getActivity() == null
                    || ownerRef.get().getActivity().isFinishing();
        }
    }
}

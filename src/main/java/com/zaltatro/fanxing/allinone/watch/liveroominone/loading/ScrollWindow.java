/*
 * Shows a full-screen waiting layer with a day or night background image and one of two panels
 * while a live video loads, then fades the background when the first frame arrives. attachView
 * must run first to bind the views. showPanel then shows the layer for feature type 1 or 16, and
 * the listener from getVisibilityListener handles the first frame. Decoded backgrounds are cached
 * between shows and recycled in onDestroy.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import com.zaltatro.fanxing.R;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.utils.AnimatorUtils;
import com.zaltatro.fanxing.allinone.common.utils.BitmapUtils;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.NightModeManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.ViewerVideoViewDelegate;

public class ScrollWindow extends ViewDelegate {

    private View backgroundView;
    private View primaryPanel;
    private View secondaryPanel;
    /**
     * Frame type -1 is ignored. Any other type fades the background, and only type 2 also hides
     * both panels. The layer itself stays visible until hide is called.
     */
    private ViewerVideoViewDelegate.FirstFrameCallback visibilityListener = new ViewerVideoViewDelegate.FirstFrameCallback() {
        @Override
        public void onFirstFrame(int frameType) {
            if (frameType == -1) {
                return;
            }
            fadeOutBackground();
            if (frameType == 2) {
                primaryPanel.setVisibility(View.GONE);
                secondaryPanel.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Both bitmaps are decoded lazily at screen size and reused until recycled.
     */
    private Bitmap normalBackground;
    private Bitmap alternateBackground;

    public ScrollWindow(Activity activity, MediaCallback callback) {
        super(activity, callback);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        bindViews(view);
    }

    private void applyBackground() {
        if (backgroundView != null) {
            Drawable background;
            if (NightModeManager.getInstance().isNightMode()) {
                background = new BitmapDrawable(getActivity().getResources(), loadAlternateBackground(getActivity()));
            } else {
                background = new BitmapDrawable(getActivity().getResources(), loadNormalBackground(getActivity()));
            }
            backgroundView.setBackgroundDrawable(background);
            // Restores full opacity, since a previous fadeOutBackground leaves alpha at 0.
            backgroundView.setAlpha(1.0f);
        }
    }

    private Bitmap loadNormalBackground(Context context) {
        // A recycled bitmap can't be drawn, so it is decoded again rather than reused.
        if (normalBackground == null || normalBackground.isRecycled()) {
            normalBackground = BitmapUtils.decodeBitmap(context.getResources(), R.drawable.scroll_window_bg, UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(getActivity()));
        }
        return normalBackground;
    }

    private Bitmap loadAlternateBackground(Context context) {
        if (alternateBackground == null || alternateBackground.isRecycled()) {
            alternateBackground = BitmapUtils.decodeBitmap(context.getResources(), R.drawable.scroll_window_bg_night, UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(getActivity()));
        }
        return alternateBackground;
    }

    private void bindViews(View view) {
        // The root found here overrides whatever mView held, so hide and showPanel act on this
        // root rather than on the view passed in.
        mView = view.findViewById(R.id.scroll_window_root);
        backgroundView = mView.findViewById(R.id.scroll_window_background);
        primaryPanel = mView.findViewById(R.id.scroll_window_primary_panel);
        secondaryPanel = mView.findViewById(R.id.scroll_window_secondary_panel);
    }

    /**
     * 显示等待窗口
     *
     * @param featureType {@link ViewerVideoViewDelegate}
     */
    public void showPanel(int featureType) {
        // Only types 1 and 16 show the layer. For any other type nothing changes, including a
        // layer that is already visible.
        switch (featureType) {
            case 1:
            case 16:
                break;
            default:
                return;
        }
        mView.setVisibility(View.VISIBLE);

        initBackground(featureType);
        // Type 1 shows the primary panel and type 16 the secondary one, and each hides the other
        // so only one is visible.
        if (featureType == 1) {
            primaryPanel.setVisibility(View.VISIBLE);
            secondaryPanel.setVisibility(View.GONE);
        } else {
            secondaryPanel.setVisibility(View.VISIBLE);
            primaryPanel.setVisibility(View.GONE);
        }
    }

    public ViewerVideoViewDelegate.FirstFrameCallback getVisibilityListener() {
        return visibilityListener;
    }

    public void fadeOutBackground() {
        // Fades to transparent over 300 ms, then drops the drawable so the view no longer holds
        // the bitmap. The bitmap itself stays cached.
        backgroundView.animate().alpha(0f).setListener(new AnimatorUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                backgroundView.setBackground(null);
            }
        }).setDuration(300).start();
    }

    private void initBackground(int featureType) {
        // Decoding a screen-sized bitmap can run out of memory. Any failure is logged and the
        // layer is still shown, just without a fresh background.
        try {
            applyBackground();
        } catch (java.lang.OutOfMemoryError memroyError) {
            AppLog.error("scrollwin", "ScrollWindow initbg , but out of memory");
        } catch (Exception e) {
            AppLog.error("scrollwin", "ScrollWindow initbg , but get exception:", e);
        } catch (Error error) {
            AppLog.error("scrollwin", "ScrollWindow initbg , but get a error", error);
        }
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory at once, and the fields are cleared so no recycled
        // bitmap is kept.
        if (normalBackground != null && !normalBackground.isRecycled()) {
            normalBackground.recycle();
            normalBackground = null;
        }
        if (alternateBackground != null && !alternateBackground.isRecycled()) {
            alternateBackground.recycle();
            alternateBackground = null;
        }
    }
}

/*
 * Presenter for a live-room overlay. It handles the leave and stay buttons, clears its texts and
 * view references on refresh, and frees the images, bitmap, animator and handler on destroy.
 * ImageUpdateHandler moves the held bitmap into the poster view when a message arrives.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate;

import com.zaltatro.fanxing.R;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.helper.FastClickGuard;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.MediaPresenterBase;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

import java.lang.ref.WeakReference;

/**
 * 直播覆盖层
 */

public class ViewerOverlay extends MediaPresenterBase implements View.OnClickListener {
    /**
     * onDestroy recycles this bitmap; onRefresh only drops the reference.
     */
    private Bitmap bitmap;
    private TextView titleText, subtitleText, countText, timeText;
    private ImageView backgroundView, posterView;
    private ValueAnimator animator;
    /**
     * When closing is true, the stay button finishes the activity instead of hiding the overlay.
     */
    private boolean inited = false, closing;
    private ImageUpdateHandler imageHandler;
    private LiveRoomType roomType;
    private View rootView;

    public ViewerOverlay(Activity activity, LiveRoomType roomType, MediaCallback callback) {
        super(activity, callback);
        inited = false;
        this.roomType = roomType;
        // The handler is built without a Looper, so it binds to the looper of the thread that runs
        // this constructor.
        imageHandler = new ImageUpdateHandler(this);
    }

    /**
     * Drawable callbacks are cleared and the images removed before the bitmap is recycled, so no
     * view still draws a recycled bitmap. Pending handler messages are removed before the handler
     * is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (backgroundView != null) {
            Drawable drawable = backgroundView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            backgroundView.setImageDrawable(null);
            backgroundView.setVisibility(View.GONE);
        }
        if (posterView != null) {
            Drawable drawable = posterView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            posterView.setImageDrawable(null);
            posterView.setVisibility(View.GONE);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        if (imageHandler != null) {
            imageHandler.removeCallbacksAndMessages(null);
        }
        imageHandler = null;


    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void onClick(View v) {
        // FastClickGuard rejects rapid repeat taps.
        if (!FastClickGuard.canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.offline_leave_button) {
            // Leaving records a stat only for PC rooms, then finishes the activity in every case.
            if (roomType == LiveRoomType.PC) {
                FxStats.trackEvent(getActivity(), "fx_offline_no_stay_live");
            }
            getActivity().finish();
        } else if (id == R.id.offline_stay_button) {
            // Staying only hides the overlay for rooms that are not MOBILE and not closing; it
            // then dispatches message 632 through the presenter and records a stat. Every other
            // case finishes the activity.
            if (roomType != LiveRoomType.MOBILE && !closing) {
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                dispatchMessage(obtainMessage(632));
                FxStats.trackEvent(getActivity(), "fx_offline_stay_live");
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reset only happens once both views exist. Nulling bitmap makes ImageUpdateHandler skip
        // the poster update afterwards.
        if (rootView != null && mView != null) {
            mView.setTranslationX(0);
            rootView.setVisibility(View.GONE);
            titleText.setText("");
            subtitleText.setText("");
            countText.setText("");
            timeText.setText("");
            posterView = null;
            backgroundView = null;
            bitmap = null;
        }
    }

    /**
     * 用于把图片设置到海报视图上
     */
    public static class ImageUpdateHandler extends Handler {

        /**
         * Weak so a pending message does not keep the overlay alive.
         */
        private WeakReference<ViewerOverlay> overlay;

        public ImageUpdateHandler(ViewerOverlay viewer) {
            overlay = new WeakReference<>(viewer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ViewerOverlay viewer = overlay.get();
            if (viewer != null) {
                // The host must be valid and the bitmap present and not recycled before it is set
                // on the poster view.
                if (!viewer.isHostInvalid() && viewer.bitmap != null && !viewer.bitmap.isRecycled()) {
                    viewer.posterView.setImageBitmap(viewer.bitmap);
                }
            }
        }
    }

}

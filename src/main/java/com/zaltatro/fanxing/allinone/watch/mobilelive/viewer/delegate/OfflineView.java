/*
 * Drives the offline panel of a live room. The exit button finishes the activity. The stay button
 * either finishes it too (in mobile rooms or in offline mode) or hides the panel and forwards a
 * message with code 632, and both buttons report events along the way. The static ImageHandler
 * puts the shared bitmap into imageView, and onDestroy tears down the drawables, bitmap, animator
 * and handler so that none of them outlive the delegate.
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

import com.zaltatro.fanxing.allinone.common.helper.ThrottleUtils;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

import java.lang.ref.WeakReference;

/**
 * Description: 离线
 */
public class OfflineView extends ViewDelegate implements View.OnClickListener {

    private LiveRoomType roomType;
    private View panel;
    private TextView titleText;
    private ImageView imageView;
    private TextView nameText;
    private TextView descText;
    private TextView timeText;
    private ImageView secondImage;
    private ValueAnimator animator;
    private boolean stayAllowed = false;
    /**
     * When set, the stay button behaves like exit and finishes the activity instead of hiding the
     * panel.
     */
    private boolean offlineMode;
    private Bitmap bitmap;
    /**
     * Sets the bitmap into imageView when it handles a message; onDestroy drains its queue and
     * then nulls it.
     */
    private ImageHandler handler;

    public OfflineView(Activity activity, LiveRoomType roomType, MediaCallback callback) {
        super(activity, callback);
        stayAllowed = false;
        this.roomType = roomType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the callback stops the drawable from invalidating or referring back to a view
        // that is being destroyed, and clearing the image then releases the view's hold on the
        // drawable.
        if (secondImage != null) {
            Drawable drawable = secondImage.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            secondImage.setImageDrawable(null);
            secondImage.setVisibility(View.GONE);
        }
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        }
        // The recycled check keeps an already released bitmap from being recycled again;
        // ImageHandler checks the same flag before showing it.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        if (handler != null) {
            // Passing null removes every pending message and callback, so handleMessage cannot run
            // against this delegate after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public static class ImageHandler extends Handler {

        private WeakReference<OfflineView> ownerRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The owner is held weakly so queued messages do not keep the delegate alive; a
            // cleared reference or an invalid host ends handling without touching any views.
            OfflineView view = ownerRef != null ? ownerRef.get() : null;
            if (view == null || view.isHostInvalid()) {
                return;
            }
            if (view.bitmap != null && !view.bitmap.isRecycled()) {
                view.imageView.setImageBitmap(view.bitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks refused by the throttle are ignored entirely, so neither button acts or reports
        // anything.
        if (!ThrottleUtils.tryAcquire1s()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_offline_exit) {
            // The no-stay event is reported only for PC rooms; other room types just finish.
            if (roomType == LiveRoomType.PC) {
                EventReporter.reportEvent(getActivity(), "fx_offline_no_stay_live");
            }
            getActivity().finish();
        } else if (id == R.id.btn_offline_stay) {
            // 留守离线观看
            if (roomType == LiveRoomType.MOBILE || offlineMode) {
                getActivity().finish();
            } else {
                // In other rooms outside offline mode the viewer stays: the panel is hidden and
                // message 632 is forwarded before the stay event is reported.
                if (panel != null) {
                    panel.setVisibility(View.GONE);
                }
                forwardMessage(obtainMessage(632));
                EventReporter.reportEvent(getActivity(), "fx_offline_stay_live");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets only when both the panel and the root view exist: translation returns to 0 and
        // the texts clear. Nulling the image views and the bitmap means a later onDestroy skips
        // their cleanup branches.
        if (panel != null && mView != null) {
            mView.setTranslationX(0);
            panel.setVisibility(View.GONE);
            titleText.setText("");
            nameText.setText("");
            descText.setText("");
            timeText.setText("");
            imageView = null;
            secondImage = null;
            bitmap = null;
        }
    }
}

/*
 * Base for live-room overlay presenters. It keeps the host activity as a MobileLivePlayerCallback
 * when the activity implements that interface, and routes player lookups and messages through it.
 * It also lazily decodes and caches an entrance background bitmap. On destroy it cancels animation
 * on whatever view a subclass returns from getAnimatedView, cancels and clears both animator sets,
 * and recycles the cached bitmap.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.BitmapLoader;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.presenter.BasePresenter;
import com.zaltatro.fanxing.media.mobilelive.helper.MobileLivePlayerCallback;
import com.zaltatro.fanxing.media.player.LivePlayer;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

public abstract class BaseLiveOverlay extends BasePresenter {

    private Bitmap entranceBackground;
    private AnimatorSet entranceAnimator;
    private AnimatorSet exitAnimator;

    protected MobileLivePlayerCallback liveRoomActivity;

    public BaseLiveOverlay(Activity activity) {
        super(activity);
        // The cast is guarded, so an activity without the callback leaves liveRoomActivity null;
        // getPlayer then returns null and dispatchMessage drops the message.
        if (activity instanceof MobileLivePlayerCallback) {
            this.liveRoomActivity = (MobileLivePlayerCallback) activity;
        }
    }

    protected LivePlayer getPlayer() {
        return null != liveRoomActivity ? liveRoomActivity.getPlayer() : null;
    }

    protected void dispatchMessage(Message message) {
        if (null != liveRoomActivity) {
            liveRoomActivity.handleMessage(message);
        }
    }

    /**
     * Stops both a legacy view Animation and the view's property animator, then clears the
     * animation, so nothing keeps animating after destroy.
     */
    private void cancelViewAnimation(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        if (view.animate() != null) {
            view.animate().cancel();
        }
        view.clearAnimation();
    }

    private void cancelAnimators() {
        if (null != entranceAnimator) {
            entranceAnimator.cancel();
            entranceAnimator = null;
        }
        if (null != exitAnimator) {
            exitAnimator.cancel();
            exitAnimator = null;
        }
    }

    private void cancelAnimatedView() {
        View view = getAnimatedView();
        if (null != view) {
            cancelViewAnimation(view);
        }
    }

    /**
     * Hook for subclasses; the default null means onDestroy has no view animation to cancel.
     */
    protected View getAnimatedView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimatedView();
        cancelAnimators();
        // The null and isRecycled guards let this run more than once, and clearing the field makes
        // the next getEntranceBackground call decode again.
        if (null != entranceBackground && !entranceBackground.isRecycled()) {
            entranceBackground.recycle();
            entranceBackground = null;
        }
    }

    // 获取入场背景
    public Bitmap getEntranceBackground(Context context) {
        // Any non-Application context is swapped for the application context before decoding.
        if (!(context instanceof Application)) {
            context = KGCommonApplication.getContext();
        }
        if (entranceBackground == null || entranceBackground.isRecycled()) {

            // Requests one eighth of the screen size, e.g. 135 by 240 on a 1080x1920 screen; a
            // null result is returned as is and retried on the next call.
            entranceBackground = BitmapLoader.decodeResource(context,
                    R.drawable.mobile_live_room_viewer_entering_bg,
                    NetworkStateUtils.getScreenWidth(context) / 8,
                    NetworkStateUtils.getScreenHeight(context) / 8);
            if (null != entranceBackground) {
                AppLog.info("MobileLiveRoomViewer", "getMobileLiveRoomViewerEntringBg() called with: size = [" + (entranceBackground.getByteCount() / 1024) + "K]");
            }
        }
        return entranceBackground;
    }
}

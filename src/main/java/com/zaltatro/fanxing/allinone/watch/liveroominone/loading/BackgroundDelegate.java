/*
 * Chooses and draws the live-room background on the root view, either a plain colour or drawable,
 * or in day mode a cover ImageView placed under the other children. Callers drive it through
 * updateBackground, updateBackgroundForMode and the room, mode, refresh and finished callbacks.
 * These paths end in applyBackground or clearBackground, except onRoomChanged, which sets night
 * backgrounds itself. The shared state is coverImage: it is created lazily in day mode, resized
 * from the video-top position, and removed and nulled whenever night mode or a clear takes over.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.RoomPositionListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.OnFinishedListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter.RoomChangeListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.NightModeManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ScrollManager;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoTopChangeEvent;
import com.zaltatro.fanxing.media.R;

/**
 * 房间背景代理：管理房间背景的切换和绘制。
 */
public class BackgroundDelegate extends ViewDelegate implements RoomChangeListener, RoomPositionListener, OnFinishedListener {

    /**
     * Non-null only while the day-mode background is applied; the night branch of applyBackground
     * and clearBackground both remove it from mView and reset it to null, so a later day-mode
     * apply builds a fresh one.
     */
    private ImageView coverImage;//封面图

    public BackgroundDelegate(Activity activity, MediaCallback mediaCallback) {
        super(activity, mediaCallback);
    }

    @Override
    public void attachView(View view) {
        // The initial colour comes from shouldUseNightTheme, while applyBackground later decides
        // by isNightMode, so the two may pick different themes.
        super.attachView(view);
        // View的初始背景根据昼夜模式设置
        mView.setBackgroundResource(
                NightModeManager.getInstance().shouldUseNightTheme() ? R.color.room_bg_night : R.color.room_bg_day);
    }

    /**
     * 根据模式更新背景：全屏视频且条件满足时清除背景，否则应用背景
     *
     * @param isNight 是否夜间模式
     */
    public void updateBackgroundForMode(boolean isNight) {
        // Clears only when both conditions hold; full screen in day mode, or night mode outside
        // full screen, still applies a background.
        if (LiveRoomState.isFullScreen() && isNight) {
            clearBackground();
        } else {
            applyBackground();
        }
    }

    /**
     * 根据视频模式更新背景
     *
     * @param isVideoMode true=视频模式（有视频层不需要背景），false=非视频模式（需要背景）
     */
    public void updateBackground(boolean isVideoMode) {
        if (isVideoMode) {
            // 视频模式：有视频层不需要背景
            clearBackground();
        } else {
            // 非视频模式：需要背景
            applyBackground();
        }
    }

    private void applyBackground() {
        if (mView == null)
            return;

        if (NightModeManager.getInstance().isNightMode()) {
            // 夜间模式使用主题色背景，移除封面图
            if (mView instanceof ViewGroup && coverImage != null) {
                ((ViewGroup) mView).removeView(coverImage);
                coverImage = null;
            }
            // The PK night drawable is used only when the room mode is PK and ScrollManager
            // reports this is not the first scrolled room; every other night case falls to a plain
            // colour.
            if (LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK && !ScrollManager.getInstance().isScrollFirstRoom()) {
                // PK模式下使用PK夜间背景
                boolean useAlternateBg = LiveRoomState.useAlternatePkBackground();
                mView.setBackgroundResource(useAlternateBg ? R.drawable.pk_night_bg_alt : R.drawable.pk_night_bg);
            } else {
                // 非PK模式下使用暗色模式背景
                mView.setBackgroundResource(
                        LiveRoomState.useSpecialBackground() ? R.color.room_bg_special : R.color.room_bg_night_dark);
            }
        } else {
            // 日间模式使用封面图作为背景
            if (coverImage == null) {
                // Added at child index 0 so it sits beneath the other children; the cast means
                // mView must be a RelativeLayout whenever day mode is applied.
                coverImage = new ImageView(mActivity);
                ((RelativeLayout) mView).addView(coverImage, 0);
            }
            // 设置View背景
            mView.setBackgroundResource(LiveRoomState.useSpecialBackground() ?
                    R.color.room_bg_special : R.color.room_bg_day);
            // 封面图高度为视频顶部位置减去状态栏高度
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LiveRoomState.getVideoTopMargin() - UiUtils.getStatusBarHeight(getHostContext()));
            // Height example: a video top margin of 600 px with a 60 px status bar gives a 540 px
            // cover, stretched to fill by FIT_XY.
            coverImage.setLayoutParams(params);
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            coverImage.setImageResource(LiveRoomState.useSpecialBackground() ?
                    R.color.room_bg_special : R.drawable.room_cover_default);
        }
    }

    public void onEventMainThread(VideoTopChangeEvent event) {
        if (event != null && coverImage != null) {
            // Reuses the existing LayoutParams and takes the new top from the event rather than
            // from LiveRoomState; nothing happens before a cover exists.
            coverImage.getLayoutParams().height = event.getTop() - UiUtils.getStatusBarHeight(getHostContext());
        }
    }

    private void clearBackground() {
        if (mView == null)
            return;
        // setBackground exists from API 16 (Jelly Bean); older devices need the deprecated
        // setBackgroundDrawable to clear it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mView.setBackground(null);
        } else {
            mView.setBackgroundDrawable(null);
        }
        if (mView instanceof ViewGroup && coverImage != null) {
            ((ViewGroup) mView).removeView(coverImage);
            coverImage = null;
        }
    }

    @Override
    public void onRefresh() {
        if (coverImage != null) {
            // Recomputes the cover height from the stored video top margin, with the same
            // status-bar subtraction as applyBackground.
            coverImage.getLayoutParams().height = LiveRoomState.getVideoTopMargin() - UiUtils.getStatusBarHeight(getHostContext());
        }
    }

    @Override
    public void onModeChanged(int videoMode) {
        if (isHostInvalid())
            return;

        // Mode 1 applies a background and every other value clears it, which is the reverse sense
        // of updateBackground(true).
        if (videoMode == 1) {
            applyBackground();
        } else {
            clearBackground();
        }
    }

    @Override
    public void onRoomChanged(LiveRoomType2 roomMode) {
        // 夜间模式下按房间模式更新背景
        if (NightModeManager.getInstance().isNightMode()) {
            // Acts only in night mode, never touches coverImage, and for non-PK rooms sets
            // room_bg_night rather than the dark or special colours applyBackground picks, without
            // the ScrollManager check.
            if (roomMode == LiveRoomType2.PK) {
                boolean useAlternateBg = LiveRoomState.useAlternatePkBackground();
                mView.setBackgroundResource(useAlternateBg ? R.drawable.pk_night_bg_alt : R.drawable.pk_night_bg);
            } else {
                mView.setBackgroundResource(R.color.room_bg_night);
            }
        }
    }

    @Override
    public void onFinished() {
        if (isHostInvalid())
            return;

        // 全屏视频且未锁定时清除背景，否则恢复背景（日间模式使用封面图，夜间模式使用主题色背景）
        if (LiveRoomState.isFullScreen() && !NightModeManager.getInstance().isLocked()) {
            clearBackground();
        } else {
            applyBackground();
        }
    }

}

/*
 * Frame that holds a video texture view and a progress bar. It hides itself completely when
 * DeviceUtils reports that video is not supported. After inflation it finds both children by id
 * and starts the video view at zero alpha.
 */
package com.zaltatro.fanxing.modul.playlist;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zaltatro.fanxing.allinone.base.fastream.agent.view.FAStreamTextureView;
import com.zaltatro.fanxing.allinone.common.utils.DeviceUtils;

public class VideoLayout extends FrameLayout {

    private FAStreamTextureView videoView;
    private ProgressBar progressBar;
    private boolean lastPlay;

    public VideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs at construction, so the whole layout is GONE before its children are even looked
        // up.
        if (!DeviceUtils.isVideoSupported()) {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a child with id video_view that is an
        // FAStreamTextureView. Otherwise the cast throws, or setAlpha below fails on null.
        videoView = (FAStreamTextureView) (Object) findViewById(R.id.video_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // 初始时完全透明
        videoView.setAlpha(0f);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public FAStreamTextureView getVideoView() {
        return videoView;
    }

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    public void setLastPlay(boolean lastPlay) {
        this.lastPlay = lastPlay;
    }
}

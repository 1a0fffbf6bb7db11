package com.zaltatro.fanxing.allinone.base.fastream.agent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.FAStream;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;
import com.zaltatro.fanxing.allinone.base.fastream.model.VideoLayoutInfo;
import com.zaltatro.fanxing.allinone.base.fastream.model.VideoSizeInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/* Stand-in for the maker's FAStream player view: a frame holding the surface a stream would draw
 * on. It fits the video size into the view (centred, aspect kept, landscape video below the
 * horizontal top margin) and tells its listeners the shown size and place; it draws nothing. */
public class FAStreamPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final List<VideoChangeListener> videoChangeListeners = new CopyOnWriteArrayList<>();
    private ScreenSizeProvider screenSizeProvider;
    private FAStream stream;
    private int streamType;
    private int videoWidth;
    private int videoHeight;
    private float contentScale = 1f;
    private int horizontalTopMargin;

    public FAStreamPlayerView(Context context) {
        this(context, null);
    }

    public FAStreamPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FAStreamPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    public void setScreenSizeProvider(ScreenSizeProvider provider) {
        screenSizeProvider = provider;
    }

    public void addVideoChangeListener(VideoChangeListener listener) {
        if (listener != null && !videoChangeListeners.contains(listener)) {
            videoChangeListeners.add(listener);
        }
    }

    public void removeVideoChangeListener(VideoChangeListener listener) {
        videoChangeListeners.remove(listener);
    }

    public void attachStream(StreamPlayer stream) {
        setStream(stream);
    }

    public void setStream(FAStream stream) {
        this.stream = stream;
        if (stream instanceof StreamPlayer) {
            ((StreamPlayer) stream).setSurface(getHolder().getSurface());
        }
    }

    public void release() {
        if (stream instanceof StreamPlayer) {
            ((StreamPlayer) stream).setSurface(null);
        }
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
        layoutVideo();
    }

    public void setScreenOrientation(boolean landscape) {
        layoutVideo();
    }

    public void setHorizontalTopMargin(int topMargin) {
        horizontalTopMargin = topMargin;
        layoutVideo();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        layoutVideo();
    }

    /** The share of the view the video covers (1 when it fills it). */
    public float getContentScale() {
        return contentScale;
    }

    public void resetView() {
        surfaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.setVisibility(VISIBLE);
    }

    public void setFloatViewLayout(int left, int top, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        surfaceView.setLayoutParams(params);
    }

    public void setFloatViewVisibility(int visibility) {
        surfaceView.setVisibility(visibility);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutVideo();
    }

    private void layoutVideo() {
        int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int viewHeight = getHeight() > 0 ? getHeight()
                : screenSizeProvider != null ? screenSizeProvider.getScreenHeight()
                : getResources().getDisplayMetrics().heightPixels;
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min(viewWidth / (float) videoWidth, viewHeight / (float) videoHeight);
        int displayWidth = Math.round(videoWidth * scale);
        int displayHeight = Math.round(videoHeight * scale);
        contentScale = displayWidth * (float) displayHeight / (viewWidth * (float) viewHeight);
        boolean landscapeVideo = videoWidth > videoHeight;
        VideoSizeInfo sizeInfo = new VideoSizeInfo();
        sizeInfo.videoWidth = videoWidth;
        sizeInfo.videoHeight = videoHeight;
        sizeInfo.displayWidth = displayWidth;
        sizeInfo.displayHeight = displayHeight;
        VideoLayoutInfo layoutInfo = new VideoLayoutInfo();
        layoutInfo.left = (viewWidth - displayWidth) / 2;
        layoutInfo.top = landscapeVideo && horizontalTopMargin > 0 ? horizontalTopMargin : (viewHeight - displayHeight) / 2;
        layoutInfo.width = displayWidth;
        layoutInfo.height = displayHeight;
        for (VideoChangeListener listener : videoChangeListeners) {
            listener.onVideoSizeChanged(sizeInfo);
            listener.onVideoLayoutChanged(layoutInfo);
        }
    }

    public interface ScreenSizeProvider {
        int getScreenHeight();
    }

    public interface VideoChangeListener {
        void onVideoSizeChanged(VideoSizeInfo info);

        void onVideoLayoutChanged(VideoLayoutInfo info);
    }
}

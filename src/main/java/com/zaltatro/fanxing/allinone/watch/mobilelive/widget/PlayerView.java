/*
 * Video surface that sizes and places itself while measuring. It chooses either a centered 9:16
 * portrait frame or a landscape/4:3 frame, based on stream type and room type. setVideoSize and
 * setStreamType each request a new layout, while setLayoutType only takes effect on the next
 * measure. Orientation comes from onConfigurationChanged and is read only by the horizontal path.
 * Margins are written into the existing MarginLayoutParams, and every size change is posted as a
 * VideoSizeChangeEvent.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zaltatro.fanxing.allinone.common.display.DisplayHelper;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoSizeChangeEvent;
import com.zaltatro.fanxing.allinone.watch.playermanager.VideoView2;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.util.SystemUtils;

public class PlayerView extends VideoView2 {

    private int streamType = 1;    // 当前流

    private float videoWidth;
    private float videoHeight;

    private int layoutType = 0;    // 当前布局方式
    private boolean landscape;
    private int screenWidth;
    private int screenHeight;
    private int longSide;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // screenWidth holds the short side and screenHeight the long side in either orientation;
        // the casts require an Activity context.
        screenWidth = Math.min(UiUtils.getScreenWidth(context), UiUtils.getScreenHeight((Activity) context));
        screenHeight = Math.max(UiUtils.getScreenHeight((Activity) context), UiUtils.getScreenWidth(context));
        longSide = Math.max(UiUtils.getScreenHeight(context), UiUtils.getScreenWidth(context));

        // Keeps this surface above other media surfaces but still behind the window.
        setZOrderMediaOverlay(true);
    }

    @Override
    protected void onMeasure(int width, int height) {
        // super is not called; each branch ends in setMeasuredDimension, and the measure specs are
        // ignored. The cast fails unless the parent supplies MarginLayoutParams.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (streamType == 2 || LiveRoomState.getRoomType() == LiveRoomType.MOBILE) {
            setVerticalSurfaceViewLayout(p);
        } else {
            setHorizontalSurfaceViewLayout(p);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the flag is recorded; the horizontal layout reads it on its next measure.
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void setHorizontalSurfaceViewLayout(ViewGroup.MarginLayoutParams p) {
        int leftMargin = 0;
        Context context = getContext();
        int h;
        int w;
        int topMargin;

        if (landscape) { // 横屏
            int viewWidth = longSide;
            // A notch shortens the usable long side.
            if ((getContext() instanceof Activity) && DisplayHelper.getInstance().hasNotch((Activity) getContext())) {
                viewWidth -= DisplayHelper.getInstance().getNotchHeight((Activity) getContext());
            }
            h = UiUtils.getShortSide(getContext());
            float contentScale = videoHeight / videoWidth;
            // Example: viewWidth 2340-80=2260, h=1080, video 1920x1080 gives a scale of 0.5625.
            // That is at least 1080/2260≈0.478, so w=1920 and leftMargin=(2260-1920)/2=170,
            // leaving bars left and right.
            if (contentScale >= (float) h / viewWidth) { // 视频是左右黑边
                w = (int) (h / contentScale);
                leftMargin = (int) ((viewWidth - w) / 2.0);
                topMargin = 0;
            } else { // 视频是上下黑边
                int contentViewHeight = (int) (viewWidth * contentScale);
                topMargin = (int) ((h - contentViewHeight) / 2.0);
                h = contentViewHeight;
                w = viewWidth;
            }
        } else if (videoWidth > 0 && videoHeight > 0 && videoHeight / videoWidth < 0.75) { // 竖屏，视频比4:3更宽
            if (LiveRoomState.isNewLayout()) {
                // Fits the video into a screenWidth by 3/4 box; the result is read as [0] left,
                // [2] width, [3] height.
                float[] positions = VideoLayoutHelper.calculateLayout(5,
                    screenWidth, screenWidth * 3 / 4, videoWidth, videoHeight);
                w = (int) positions[2];
                h = (int) positions[3];
                int titleBarHeight = (int) getContext().getResources().getDimension(R.dimen.dledu_titlebar)
                        + UiUtils.dipToPx(context, 10.0f);
                topMargin = UiUtils.getStatusBarHeight(context) + titleBarHeight;
                leftMargin = (int) positions[0];
            } else {
                float contentScale = videoHeight / videoWidth;
                w = screenWidth;
                h = (int) (contentScale * screenWidth);
                if (layoutType == 0) {
                    int titleBarHeight = (int) getResources().getDimension(R.dimen.dledu_titlebar)
                            + UiUtils.dipToPx(context, 10.0f);
                    topMargin = UiUtils.getStatusBarHeight(context) + titleBarHeight;
                    if (!SystemUtils.hasNavBar()) {
                        // Centers the video inside the 4:3 slot. Example: w=1080 and a 16:9 video
                        // give h=607, so (810-607)/2=101 is added.
                        topMargin += (int) ((w * 3 / 4.0 - h) / 2.0);
                    }
                } else {
                    // 非默认布局时视频在屏幕中垂直居中
                    topMargin = (UiUtils.getScreenHeight(context) - h) / 2;
                }
            }
        } else { // 竖屏
            // Fallback 4:3 box under the status bar and title bar, with leftMargin left at 0.
            w = screenWidth;
            h = screenWidth * 3 / 4;
            int titleBarHeight = (int) getContext().getResources().getDimension(R.dimen.dledu_titlebar)
                    + UiUtils.dipToPx(context, 10.0f);
            topMargin = UiUtils.getStatusBarHeight(context) + titleBarHeight;
        }

        p.topMargin = topMargin;
        p.leftMargin = leftMargin;
        // The margins are applied by re-setting the params during measure.
        setLayoutParams(p);
        setMeasuredDimension(w, h);
    }

    private void setVerticalSurfaceViewLayout(ViewGroup.MarginLayoutParams p) {
        int width;
        int height;

        // Example: 1080x2340 gives 0.46, below 9/16, so height=2340, width=1316 and
        // leftMargin=-118, cropping both sides. A wider screen such as 1200x1920 instead overflows
        // vertically, with topMargin=-106.
        float screenScale = screenWidth * 1.0f / screenHeight;
        if (screenScale > (9.0f / 16)) {
            width = screenWidth;
            height = (int) (width * 16.0f / 9);
        } else {
            height = screenHeight;
            width = (int) (height * 9.0f / 16);
        }
        setMeasuredDimension(width, height);
        p.leftMargin = (screenWidth - width) / 2;
        p.topMargin = (screenHeight - height) / 2;
        setLayoutParams(p);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Subscribers get both old and new sizes; the old values are 0 on the first layout.
        super.onSizeChanged(w, h, oldw, oldh);

        // 发送事件
        EventBusHelper.getInstance().post(new VideoSizeChangeEvent(oldw, oldh, w, h));
    }

    public void setScreenOrientation(boolean portrait) {
    }

    /**
     * Only the ratio of these values is used; requestLayout re-runs onMeasure with it.
     */
    public void setVideoSize(float width, float height) {
        videoWidth = width;
        videoHeight = height;

        requestLayout();
    }

    /**
     * Example: 1920x1080 returns 0.5625; the result is 0 until both sizes are positive.
     */
    public float getContentScale() {
        if (videoWidth > 0 && videoHeight > 0) {
            return videoHeight / videoWidth;
        } else {
            return 0;
        }
    }

    public void setStreamType(int type) {
        // Type 2 switches to the vertical frame, so a relayout is needed.
        streamType = type;
        requestLayout();
    }

    public int getStreamType() {
        return streamType;
    }

    public void setLayoutType(int type) {
        // Only the older portrait path for wide video reads this; no relayout is requested.
        layoutType = type;
    }

}

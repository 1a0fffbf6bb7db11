/*
 * An OpenGL ES 2.0 video surface that chooses its own size and position from the room type cached
 * in LiveRoomCache. Mobile rooms get a 9:16 frame centred on the screen through its margins. Other
 * rooms get a full-width 4:3 frame placed below a top offset. The screen size is read once at
 * construction, and the margins are rewritten on every measure pass.
 */
package com.zaltatro.fanxing.media.mobilelive.view;

import com.zaltatro.fanxing.media.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.mobilelive.cache.LiveRoomCache;
import com.zaltatro.fanxing.media.player.FxGLSurfaceView;

/**
 * open gl surfaceView
 */
public class PlayerSurfaceView extends FxGLSurfaceView {
    /**
     * 屏幕的高
     */
    private int screenHeight;
    /**
     * 屏幕的宽
     */
    private int screenWidth;


    public PlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEgl();
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.screenHeight = DimenUtils.getScreenHeight(context);
    }

    private void initEgl() {
        setEGLContextClientVersion(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent must supply MarginLayoutParams, because the margins below are written into
        // this object. Any other layout params type makes the cast throw.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if(LiveRoomCache.INSTANCE.getLiveRoomType() == LiveRoomType.MOBILE){
            //移动直播按9:16计算宽高
            int width = 0;
            int height = 0;
            //若屏幕宽高比大于9:16
            if ((screenWidth * 1.0f / screenHeight) > 0.5625f) {
                // 缩放宽
                width = screenWidth;
                // Used when the screen is wider than 9:16. The frame fills the width and overflows
                // the height. For example, a 1200x1920 screen gives a height of 2133, and the top
                // margin becomes (1920-2133)/2 = -106, so the video is cropped equally at the top
                // and bottom.
                height = (int) ((screenWidth * 16f) / 9f);
            } else {
                // 缩放高
                height = screenHeight;
                // Used when the screen is 9:16 or taller. The frame fills the height and overflows
                // the width. For example, a 1080x2340 screen gives a width of 1316 and a left
                // margin of -118. An exact 1080x1920 screen also lands here, giving 1080x1920 with
                // zero margins.
                width = (int) ((screenHeight * 9f) / 16f);
            }
            setMeasuredDimension(width, height);
            // The centring offsets are negative whenever the frame overflows the screen on that
            // axis.
            mlp.leftMargin = (screenWidth - width) / 2;
            mlp.topMargin = (screenHeight - height) / 2;
            setLayoutParams(mlp);
        }else {
            // Full width at 4:3 with integer math. For example, a width of 1080 gives 810. The
            // left margin is not touched in this branch.
            setMeasuredDimension(screenWidth, screenWidth * 3 / 4);
            // The top offset adds three parts: the big_star_guide_top_margin dimension, 10dp
            // converted to pixels, and the status bar height. All three are read through the
            // application context.
            mlp.topMargin = (int)KGCommonApplication.getContext().getResources().getDimension(R.dimen.big_star_guide_top_margin)
                    + DimenUtils.dipToPx(KGCommonApplication.getContext(), 10.0f)
                    + NetworkStateUtils.getStatusBarHeight(KGCommonApplication.getContext());
            setLayoutParams(mlp);
        }
    }

}

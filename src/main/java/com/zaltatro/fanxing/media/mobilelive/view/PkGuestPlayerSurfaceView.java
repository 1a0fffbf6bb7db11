/*
 * An OpenGL ES 2.0 surface with a fixed size for the guest player in a PK layout. The size is
 * computed once in the constructor from the display width and is then forced on every measure
 * pass. The screen width and height are also stored, but the measured size comes only from
 * playerWidth and playerHeight.
 */
package com.zaltatro.fanxing.media.mobilelive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.fanxing.media.player.FxGLSurfaceView;

public class PkGuestPlayerSurfaceView extends FxGLSurfaceView {
    /**
     * 屏幕的高
     */
    private int screenHeight;
    /**
     * 屏幕的宽
     */
    private int screenWidth;
    /**
     * player view的宽
     */
    private final int playerWidth;
    /**
     * player view的高
     */
    private final int playerHeight;

    public PkGuestPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEgl();
        screenWidth = DimenUtils.getScreenWidth(context);
        screenHeight = DimenUtils.getScreenHeight(context);
        // Takes 40% of the display width, truncated to an int. For example, a display width of
        // 1080 gives 432.
        playerWidth = (int) (NetworkStateUtils.getDisplayWidth(context) * 0.4f);
        // Keeps a 4:3 aspect ratio. For example, 432 * 0.75 gives 324.
        playerHeight = (int) (playerWidth * 0.75);
    }

    private void initEgl() {
        setEGLContextClientVersion(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so parent constraints such as match_parent or a smaller
        // available size never change the player's size.
        setMeasuredDimension(playerWidth, playerHeight);
    }

}

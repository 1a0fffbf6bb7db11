/*
 * An OpenGL ES 2.0 surface for the main PK player. It always measures as the full screen width
 * with a 4:3 height, and the width is read once at construction.
 */
package com.zaltatro.fanxing.media.mobilelive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.fanxing.media.player.FxGLSurfaceView;

public class PkMainPlayerSurfaceView extends FxGLSurfaceView {
    /**
     * 屏幕的宽
     */
    private int screenWidth;

    public PkMainPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEgl();
        this.screenWidth = DimenUtils.getScreenWidth(context);
    }

    private void initEgl() {
        setEGLContextClientVersion(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Multiplies before dividing so that integer division loses as little as possible. For
        // example, 1080 * 3 / 4 gives 810. Both measure specs are ignored.
        setMeasuredDimension(screenWidth, screenWidth * 3 / 4);
    }

}

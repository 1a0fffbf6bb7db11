package com.zaltatro.fanxing.allinone.base.fastream.agent.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.FAStream;

/* Stand-in for the maker's FAStream player SDK: a TextureView that hands its surface to the
 * stream it shows. */
public class FAStreamTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    protected FAStream stream;
    protected Surface surface;
    protected int surfaceWidth;
    protected int surfaceHeight;

    public FAStreamTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FAStreamTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public boolean bindSurface() {
        if (stream != null && surface != null) {
            SurfaceBinder.bind(stream, surface, surfaceWidth, surfaceHeight);
            return true;
        }
        return false;
    }

    public void unbindSurface() {
        if (stream != null) {
            SurfaceBinder.bind(stream, null, 0, 0);
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public void setStream(FAStream stream) {
        unbindSurface();
        this.stream = stream;
        bindSurface();
    }

    public FAStream getStream() {
        return stream;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        surfaceWidth = width;
        surfaceHeight = height;
        bindSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        bindSurface();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        unbindSurface();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

/*
 * GL surface view that asks for an OpenGL ES 2.0 context while it is being constructed, and stops
 * drawing through onPause when playback completes.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.fanxing.media.player.FxGLSurfaceView;

public class PlayView extends FxGLSurfaceView {
    public PlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // GLSurfaceView requires the client version to be set before a renderer is attached, so it
        // is set in the constructor.
        initGlContext();
    }

    private void initGlContext() {
        setEGLContextClientVersion(2);
    }

    /** The played media ended: the view stops drawing. */
    public void onPlaybackComplete() {
        onPause();
    }
}

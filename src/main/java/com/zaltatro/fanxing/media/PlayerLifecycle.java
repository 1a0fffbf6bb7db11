package com.zaltatro.fanxing.media;

import android.graphics.Bitmap;

/**
 * A video view that follows the room's playback: whether it plays, and a screenshot of the frame
 * being shown.
 */
public interface PlayerLifecycle {

    interface ScreenshotCallback {
        /** Gets the captured frame, or null when nothing is playing. */
        void onCaptured(Bitmap bitmap);
    }

    boolean isPlaying();

    /**
     * The frame comes back through the callback, not as a return value.
     */
    void captureScreenshot(ScreenshotCallback callback);
}

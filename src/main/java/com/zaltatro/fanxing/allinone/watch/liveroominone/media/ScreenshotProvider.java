/*
 * Declares a source of a View plus a callback slot that receives a Bitmap screenshot once one is
 * delivered.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.graphics.Bitmap;
import android.view.View;

public interface ScreenshotProvider {
    View getView();

    void setScreenshotCallback(ScreenshotCallback cb);

    interface ScreenshotCallback{
        void onScreenshot(Bitmap bitmap);
    }
}

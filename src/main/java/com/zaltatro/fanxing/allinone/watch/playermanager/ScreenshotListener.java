/*
 * Callback interface whose single method passes a Bitmap to the implementing listener.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import android.graphics.Bitmap;

public interface ScreenshotListener {
    void onScreenshot(Bitmap bitmap);
}

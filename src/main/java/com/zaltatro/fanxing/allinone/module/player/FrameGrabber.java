/*
 * Grabs one frame from a media URL as a Bitmap at the requested width and height.
 */
package com.zaltatro.fanxing.allinone.module.player;

import android.graphics.Bitmap;

public interface FrameGrabber {
    Bitmap grabFrame(String url, int width, int height);
}

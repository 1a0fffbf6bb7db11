package com.zaltatro.fanxing.allinone.core.player;

import android.graphics.Bitmap;

/** Renders text as a QR code bitmap of the given size. */
public interface QrCodeGenerator {
    /**
     * The bitmap is width by height and encodes content as its text.
     */
    Bitmap generate(String content, int width, int height);
}

/*
 * Renders text as a QR code bitmap of the requested size using ZXing, with UTF-8 text, no margin
 * and error correction level M. It returns null for empty text or when encoding or bitmap creation
 * throws.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zaltatro.fanxing.allinone.core.player.QrCodeGenerator;

import java.util.HashMap;

public class QrCodeEncoder implements QrCodeGenerator {
    @Override
    public Bitmap generate(String content, int width, int height) {
        HashMap hashMap = new HashMap(2);
        hashMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hashMap.put(EncodeHintType.MARGIN, 0);
        hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix encode = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hashMap);
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Set modules become 0xFF000000 (opaque black) and unset ones become 0, which
                    // is fully transparent in ARGB_8888.
                    createBitmap.setPixel(x, y, encode.get(x, y) ? -16777216 : 0);
                }
            }
            return createBitmap;
        } catch (Throwable ignored) {
            return null;
        }
    }
}

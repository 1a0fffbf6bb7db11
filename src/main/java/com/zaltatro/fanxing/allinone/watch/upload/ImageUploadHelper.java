/*
 * Turns an image file into JPEG bytes under a size cap and uploads them through one lazily created
 * BssUploader. uploadImage rejects an empty path at once, then on a ThreadPool worker calls
 * compressImageFile. That method reads the bounds, picks a sample size, decodes and hands the
 * bitmap to compressBitmapToSize. The bytes then stream to the uploader with the caller's bucket
 * and appId, and any failure before the upload reaches the callback as onFailure(-1, ...).
 */
package com.zaltatro.fanxing.allinone.watch.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.thread.ThreadPool;
import com.zaltatro.fanxing.allinone.watch.upload.callback.UploadCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageUploadHelper {
    private static BssUploader uploader;

    public static void uploadImage(final String path, final String bucket, final String appId, final UploadCallback callback) {
        // An empty path fails on the caller's thread, before any work is queued.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onFailure(-1, "");
            }
            return;
        }
        // Decoding, compression and the upload call all run off the caller's thread.
        ThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                byte[] imageData = ImageUploadHelper.compressImageFile(path);
                if (imageData == null) {
                    if (callback != null) {
                        callback.onFailure(-1, "");
                    }
                    return;
                }
                AppLog.debug("upload file size: " + imageData.length);
                // The uploader is created on the first upload and reused by later ones.
                if (ImageUploadHelper.uploader == null) {
                    ImageUploadHelper.uploader = new BssUploader();
                }
                ImageUploadHelper.uploader.upload("", "jpg", bucket, new ByteArrayInputStream(imageData), appId, callback);
            }
        });
    }

    public static byte[] compressImageFile(String path) {
        // The default cap is 4096 KB (4 MB) with no requested size, so the sample size is 1 and
        // the image keeps full resolution.
        return compressImageFile(path, 4096);
    }

    public static byte[] compressImageFile(String imagePath, int maxFileSize) {
        return compressImageFile(imagePath, 0, 0, maxFileSize);
    }

    public static byte[] compressImageFile(String imagePath, int reqWidth, int reqHeight, int maxFileSize) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        File imageFile = new File(imagePath);
        if (!imageFile.exists() || !imageFile.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions; the flag is cleared before the second decode
        // loads pixels at the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(outWidth, outHeight, reqWidth, reqHeight);
        // If the file cannot be decoded, decodeFile gives null and so does compressBitmapToSize.
        return compressBitmapToSize(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options), (float) maxFileSize);
    }

    /**
     * For example, a 4000x3000 source with a 1000x1000 request gives ratios 4000/1000.5 ≈ 3.998
     * and 3000/1000.5 ≈ 2.998, so (int)4.998 = 4. A source within the request stays at 1. A single
     * zero request dimension makes that ratio source/0.5, so a width of 1000 gives 2001.
     */
    private static int calculateSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth == 0 && reqHeight == 0) {
            return 1;
        }
        if (srcWidth > reqWidth || srcHeight > reqHeight) {
            float widthRatio = ((float) srcWidth) / (((float) reqWidth) + 0.5f);
            float heightRatio = ((float) srcHeight) / (((float) reqHeight) + 0.5f);
            inSampleSize = (int) (Math.max(widthRatio, heightRatio) + 1.0f);
        }
        return inSampleSize;
    }

    // maxFileSize is in kilobytes; quality is lowered step by step until the output fits
    public static byte[] compressBitmapToSize(Bitmap bitmap, float maxFileSize) {
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass uses quality 80; each retry lowers quality from 100 in steps of 4, giving
        // 96, 92 and so on.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // Size is compared in kilobytes: 5,000,000 bytes is about 4882.8 KB, above the 4096
        // default, so another pass runs.
        while (baos.toByteArray().length / 1024.0f > maxFileSize) {
            quality -= 4;
            baos.reset();
            if (quality > 0) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else {
                return baos.toByteArray();
            }
        }
        return baos.toByteArray();
    }
}

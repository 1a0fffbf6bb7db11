/*
 * Reads an image file, downsamples and JPEG-compresses it under a size limit, and uploads the
 * bytes through a shared BssUploader. uploadImage checks the path, then on a BackgroundExecutor
 * thread calls readImageBytes, which chains decodeSampledBytes, calcInSampleSize and
 * compressToLimit. Failures reach the UploadListener through onError with code -1.
 */
package com.zaltatro.fanxing.allinone.watch.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.executor.BackgroundExecutor;
import com.zaltatro.fanxing.allinone.watch.upload.listener.UploadListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageUploader {

    /**
     * Created lazily on the first upload's background thread and reused by later uploads.
     */
    private static BssUploader uploader;

    public static void uploadImage(final String uri, final String bucket, final String authorization, final UploadListener listener) {
        // An empty path fails at once on the caller's thread, while an unreadable or undecodable
        // file fails later on the background thread, so listeners may be called from either
        // thread.
        if (TextUtils.isEmpty(uri)) {
            if (null != listener) {
                listener.onError(-1, "");
            }
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = readImageBytes(uri);
                if (null == data) {
                    if (null != listener) {
                        listener.onError(-1, "");
                    }
                    return;
                }
                AppLog.debug("upload file size: " + data.length );
                if (null == uploader) {
                    uploader = new BssUploader();
                }
                // The whole compressed image is wrapped in an in-memory stream and uploaded as jpg
                // with the caller's bucket and authorization.
                uploader.upload("", "jpg", bucket, new ByteArrayInputStream(data), authorization, listener);
            }
        });
    }

    public static byte[] readImageBytes(String filePath) {
        // Compression stops once the output is at most 4 * 1024, which compressToLimit reads as
        // KB, i.e. 4096 KB. Width and height are passed as 0, which means no downsampling.
        return readImageBytes(filePath, 4 * 1024);
    }

    public static byte[] readImageBytes(String filePath, int maxSize) {
        return decodeSampledBytes(filePath, 0, 0, maxSize);
    }

    public static byte[] decodeSampledBytes(String filePath, int width, int height, int maxSize) {
        if (TextUtils.isEmpty(filePath))
            return null;
        File file = new File(filePath);
        if (!file.exists() || !file.isFile())
            return null;

        Bitmap bitmap;
        int initW, initH;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only reads the dimensions into options; the second decodes the pixels
        // with the computed inSampleSize. decodeFile returns null for data it cannot decode, and
        // compressToLimit turns that into a null result.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        initH = options.outHeight;
        initW = options.outWidth;

        options.inJustDecodeBounds = false;
        options.inSampleSize = calcInSampleSize(initW, initH, width, height);
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        byte[] data = compressToLimit(bitmap, maxSize);

        return data;
    }

    private static int calcInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // Sampling only happens when a target size is given and the image exceeds it. The larger
        // ratio is rounded up by adding 1 and truncating. Example: 4000×3000 for a 1000×1000
        // target gives ratios of about 3.998 and 2.998, so sampleSize is 4.
        if ((reqWidth != 0 || reqHeight != 0) && (width > reqWidth || height > reqHeight)) {
            float wRatio = width / (reqWidth + 0.5f);
            float hRatio = height / (reqHeight + 0.5f);
            sampleSize = (int) (Math.max(wRatio, hRatio) + 1f);
        }
        return sampleSize;
    }

    // maxSize 以KB计，逐步降低JPEG质量直到不超过限制
    public static byte[] compressToLimit(Bitmap bitmap, float maxSize) {
        if (null != bitmap) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The first attempt uses quality 80. If that output is over maxSize KB, the loop
            // retries from 96 downward in steps of 4. If even quality 4 is too large, the stream
            // is reset at quality 0 and the returned array is empty.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

            int quality = 100;
            while (((float) outputStream.toByteArray().length / 1024f) > maxSize) {
                quality -= 4;
                outputStream.reset();
                if (quality > 0) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                } else
                    break;
            }
            return outputStream.toByteArray();
        }
        return null;
    }
}

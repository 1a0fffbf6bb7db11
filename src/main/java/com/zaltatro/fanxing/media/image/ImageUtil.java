/*
 * Loads bitmaps in two ways: synchronous, optionally downsampled decoding of a resource, and an Rx
 * Observable that preloads an image path through Glide. The resource path first decodes bounds,
 * then computes a power-of-two sample size before the real decode.
 */
package com.zaltatro.fanxing.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import rx.Observable;
import rx.Subscriber;

public class ImageUtil {

    private static final Object lock = new Object();

    /**
     * Pairs a loaded bitmap with the path it came from, so subscribers know which request produced
     * it.
     */
    public static class BitmapResult {
        public Bitmap bitmap;
        public String path;

        public BitmapResult(Bitmap bitmap, String path) {
            this.bitmap = bitmap;
            this.path = path;
        }
    }

    public static Bitmap loadResourceBitmap(final Context context, final int resId, final int reqWidth, final int reqHeight) {
        if (context == null) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Downsampling happens only when both sizes are positive; otherwise the resource is
        // decoded at full size.
        boolean needDecodeBound = reqWidth > 0 && reqHeight > 0;
        if (needDecodeBound) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
        }
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Error e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final float heightRatio = height / reqHeight;
            final float widthRatio = width / reqWidth;

            // Use the larger ratio to derive a power-of-two sample size.
            inSampleSize = (int) Math.pow(2, Math.round(widthRatio > heightRatio ? widthRatio : heightRatio) - 1);
        }

        return inSampleSize;
    }

    /**
     * 加载镜像bitmap
     */
    public static Observable<BitmapResult> loadMirrorBitmap(final String path) {
        // The Observable is cold: each subscription starts its own Glide preload using the
        // application context, not a caller's context.
        return Observable.create(new Observable.OnSubscribe<BitmapResult>() {
            @Override
            public void call(final Subscriber<? super BitmapResult> subscriber) {
                Glide.with(KGCommonApplication.getContext()).load(path).asBitmap().listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Only onNext or onError is signalled from this listener; returning false
                        // leaves Glide's default handling in place.
                        subscriber.onError(new Throwable("load bitmap failed."));
                        AppLog.debug("ImageUtil", "load mirror bitmap failed.");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // A null resource emits nothing at all, so the subscriber gets neither a
                        // value nor an error.
                        if (resource != null) {
                            subscriber.onNext(new BitmapResult(resource, path));
                        }
                        return false;
                    }
                }).preload();
            }
        });

    }

}

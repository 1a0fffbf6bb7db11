package com.zaltatro.fanxing.allinone.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/* Stand-in for the maker's image loader SDK (the callers' ImageLoader and ImageRequestBuilder):
 * a request builder that hands each load on to Glide 3.7.0. */
public class ImageLoader {
    private final Context context;
    private String url;
    private int placeholderId;
    private int errorId;
    private boolean circleCrop;
    private ImageCallback listener;
    private DrawableCallback drawableCallback;
    private BitmapCallback bitmapCallback;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.errorId = resId;
        return this;
    }

    public ImageLoader circleCrop() {
        this.circleCrop = true;
        return this;
    }

    public ImageLoader listener(ImageCallback callback) {
        this.listener = callback;
        return this;
    }

    public ImageLoader drawableCallback(DrawableCallback callback) {
        this.drawableCallback = callback;
        return this;
    }

    public ImageLoader bitmapCallback(BitmapCallback callback) {
        this.bitmapCallback = callback;
        return this;
    }

    public void into(ImageView view) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholderId != 0) {
            request.placeholder(placeholderId);
        }
        if (errorId != 0) {
            request.error(errorId);
        }
        if (circleCrop) {
            request.transform(new CircleTransformation(context));
        }
        if (listener != null || drawableCallback != null) {
            request.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                        boolean isFromMemoryCache, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onResult(resource);
                    }
                    if (drawableCallback != null) {
                        drawableCallback.onLoaded(resource);
                    }
                    return false;
                }
            });
        }
        request.into(view);
    }

    /** Loads the bitmap and hands it to the bitmap callback; nothing is shown. */
    public void fetch() {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (bitmapCallback != null) {
                    bitmapCallback.onLoaded(resource);
                }
            }
        });
    }

    /** Loads the bitmap on the calling (background) thread; null when it fails. */
    public Bitmap get() {
        try {
            return Glide.with(context).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }

    public Object getSync() {
        return get();
    }

    private static class CircleTransformation extends BitmapTransformation {
        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            return "ImageLoader.circle";
        }
    }
}

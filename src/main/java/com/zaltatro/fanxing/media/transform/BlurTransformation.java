/*
 * Glide bitmap transformation that blurs each loaded image through BlurUtils, using the radius and
 * sampling given at construction.
 */
package com.zaltatro.fanxing.media.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.BlurUtils;

public class BlurTransformation extends BitmapTransformation {
	private int radius = 0;
	private int sampling = 0;

	public BlurTransformation(Context context, int radius, int sampling) {
		super(context);
		this.radius = radius;
		this.sampling = sampling;
	}

	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// A null source yields null. Otherwise the blur runs with the application context rather
		// than the pool, passing along the requested output width and height.
		if (toTransform == null) {
			return null;
		}
		Bitmap blur = BlurUtils.blurBitmap(KGCommonApplication.getContext(), radius, toTransform,
				outWidth, outHeight, sampling, 8);

		return blur;
	}

	public String getId() {
		return getClass().getName();
	}
}

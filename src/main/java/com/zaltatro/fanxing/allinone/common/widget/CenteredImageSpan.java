/*
 * Image span that vertically centres its drawable in the text line. getSize reports font metrics
 * whose ascent and descent add up to the drawable's height, and draw offsets the drawable by half
 * the leftover line height. The drawable is held weakly and fetched again from ImageSpan once it
 * has been collected.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 扩展ImageSpan使ImageSpan中的图片居中
 *
 */
public class CenteredImageSpan extends ImageSpan {

	private WeakReference<Drawable> drawableRef;

	public CenteredImageSpan(Drawable b) {
		super(b);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
		Drawable d = getCachedDrawable();
		Rect rect = d.getBounds();

		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;

			// Splits the drawable height around the baseline: with drHeight 40 and fontHeight 20,
			// top is 15 and bottom is 25, giving ascent -25 and descent 15, a 40-pixel line.
			int top = drHeight / 2 - fontHeight / 4;
			int bottom = drHeight / 2 + fontHeight / 4;

			fm.ascent = -bottom;
			fm.top = -bottom;
			fm.bottom = top;
			fm.descent = top;
		}

		// The right edge of the bounds serves as the advance width.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable =getCachedDrawable();
		if (drawable instanceof BitmapDrawable){
			final Bitmap b= ((BitmapDrawable) drawable).getBitmap();
			// A missing or recycled bitmap is skipped, since drawing a recycled bitmap throws.
			if (b==null || b.isRecycled()) return;
		}

		canvas.save();
        // Half the spare line height: a 60-pixel line and a drawable 40 tall give an offset of 10.
        int offlineY = (bottom - top - drawable.getBounds().bottom) / 2;
		canvas.translate(x, top + offlineY);
		drawable.draw(canvas);
		canvas.restore();
	}

	private Drawable getCachedDrawable() {
		WeakReference<Drawable> wr = drawableRef;
		Drawable d = null;

		if (wr != null) {
			d = wr.get();
		}
		if (d == null) {
			d = getDrawable();
			drawableRef = new WeakReference<Drawable>(d);
		}
		return d;
	}

}

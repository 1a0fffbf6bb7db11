/*
 * Immutable bundle of an Android Surface with a width and height; all three fields are final and
 * set only by the constructor.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class BindingSurface implements BaseEntity {
	public final Surface mSurface;
	public final int mWidth;
	public final int mHeight;
	
	public BindingSurface(Surface surfaceView, int width, int height) {
		mSurface = surfaceView;
		mWidth = width;
		mHeight = height;
	}
}

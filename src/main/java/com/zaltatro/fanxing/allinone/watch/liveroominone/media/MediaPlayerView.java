/*
 * Contract for a player's view: a source is set by path, type and assets type, readiness,
 * attachment, mute and size can be queried, and bitmaps arrive through BitmapCallback.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.graphics.Bitmap;
import android.view.View;

public interface MediaPlayerView {
	
	public interface BitmapCallback {
		void onBitmapReady(Bitmap b);
	}
	
	void setSource(String path, int type, int assetsType);
	
	boolean isReady();
	
	View getView();
	
	int[] getSize();
	
	int getWidth();
	
	int getHeight();
	
	void setBitmapCallback(BitmapCallback callback);
	
	boolean isAttached();

	boolean isMuted();

}

/*
 * Tiles one bitmap across the view and scrolls it left 2 pixels per step as an endless band. init
 * starts the loop by sending message 0x110; each handling shifts and wraps offsetX, invalidates,
 * and resends with no delay. The handler holds the view only weakly, so the loop stops once the
 * view is collected.
 */
package com.zaltatro.fanxing.media.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.fanxing.media.R;

import java.lang.ref.WeakReference;

public class LoadingView extends View {

    private Bitmap bitmap;
    private int bitmapWidth;
    private int offsetX;
    private Handler handler;

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Its width sets both the tile spacing and the point where offsetX wraps.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.j);
        bitmapWidth = bitmap.getWidth();
        handler = new LoadingHandler(this);
        handler.sendEmptyMessage(0x110);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.getWidth();
        // This is the width divided by the tile width, rounded up; the loop draws one extra tile
        // to cover the gap a negative offset leaves. Width 100 and tile 30 give 4, so five tiles
        // span from offsetX to offsetX+150.
        int repeatCount = w / bitmapWidth + (w % bitmapWidth == 0 ? 0 : 1);
        for (int index = 0; index <= repeatCount; index++) {
            canvas.drawBitmap(bitmap, bitmapWidth * index + offsetX, 0, null);
        }
    }

    private static class LoadingHandler extends Handler {
        private final WeakReference<LoadingView> viewRef;

        public LoadingHandler(LoadingView view) {
            viewRef = new WeakReference<LoadingView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case 0x110:
                        view.offsetX = view.offsetX - 2;
                        // Wrapping after a full tile width keeps offsetX within (-bitmapWidth, 0],
                        // and the jump back is invisible because the tiles are identical.
                        if (Math.abs(view.offsetX) >= view.bitmapWidth) {
                            view.offsetX = 0;
                        }
                        view.invalidate();
                        sendEmptyMessage(0x110);
                        break;

                    default:
                        break;
                }
            }
        }
    }

}

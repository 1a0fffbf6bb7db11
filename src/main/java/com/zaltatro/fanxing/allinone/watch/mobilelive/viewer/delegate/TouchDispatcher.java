/*
 * Routes the touches of one listened view to three receivers: a weakly held target view, a list of
 * MediaInputs listeners, and a TouchCallback that is told of the down and of taps. attach must run
 * first, since it sets the target, the callback and touchSlop, which stays 0 until then.
 * touchActive links the events of one gesture: ACTION_DOWN sets it, a move past the slop clears
 * it, and ACTION_UP reports a tap only while it is still set.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaInputs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TouchDispatcher implements View.OnTouchListener {

    public static interface TouchCallback {
        void onTouchDown();

        void onTap(MotionEvent e);
    }

    /**
     * Held weakly so the dispatcher never keeps the view alive; each use checks get() for null.
     */
    private WeakReference<View> viewRef;
    private float downX;
    private float downY;
    private int touchSlop;

    private TouchCallback callback;

    private boolean touchActive;
    /**
     * Duplicates are allowed and null entries are skipped when dispatching; removal drops the
     * first equal entry.
     */
    private final List<MediaInputs.InputListener> listeners = new ArrayList<>();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handle = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                downX = event.getX();
                downY = event.getY();

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onTouchEvent(event);
                }

                for (MediaInputs.InputListener listener : listeners) {
                    if (listener != null) {
                        listener.onTouchEvent(event);
                    }
                }

                if (this.callback != null) this.callback.onTouchDown();
                // Down returns here, so the loop below does not deliver it a second time, and the
                // listeners' results for it are ignored.
                return true;
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                if (touchActive) {
                    // Either axis within the slop counts as a tap. With a slop of 16, down at
                    // (100,100) and up at (150,105), x moved 50 but y moved 5, so onTap fires.
                    if (Math.abs(upX - downX) < touchSlop || Math.abs(upY - downY) < touchSlop) {
                        if (this.callback != null) this.callback.onTap(event);
                    }
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onTouchEvent(event);
                }

                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float curX = event.getX();
                float curY = event.getY();

                // Past the slop on either axis the gesture stops being a tap, but only while the
                // target view still exists; smaller moves are not sent to the view.
                if (Math.abs(curX - downX) > touchSlop || Math.abs(curY - downY) > touchSlop) {
                    if (viewRef != null && viewRef.get() != null) {
                        touchActive = false;
                        viewRef.get().onTouchEvent(event);
                    }
                }
            }
        }

        // 传递给其他监听
        Iterator<MediaInputs.InputListener> iterator = listeners.iterator();
        boolean consumed = false;
        while (iterator.hasNext()) {
            MediaInputs.InputListener inputListener = iterator.next();
            if (inputListener != null) {
                boolean dealed = inputListener.onTouchEvent(event);
                consumed = consumed || dealed;
            }
        }
        // handle is always true, so the result is true when the gesture is still active or any
        // listener consumed the event, and false otherwise.
        return touchActive || consumed ? handle : false;
    }

    public void attach(View view, TouchCallback callback) {
        viewRef = new WeakReference<>(view);
        // The view must not be null, since its context supplies the scaled slop.
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.callback = callback;
    }

    public void addListener(MediaInputs.InputListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MediaInputs.InputListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}

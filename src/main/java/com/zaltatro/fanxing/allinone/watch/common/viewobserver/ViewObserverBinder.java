/*
 * Keeps one ViewTreeObserver listener registered on a view only while the view is attached to a
 * window. bind stores the view and listener and adds an attach-state listener. That listener adds
 * the observer listener on each attach and removes it on each detach, and unbind undoes both. The
 * attached flag makes add and remove idempotent, so an early add in bind and a later attach
 * callback never register twice. A binder holds one view at a time.
 */
package com.zaltatro.fanxing.allinone.watch.common.viewobserver;

import android.os.Build.VERSION;
import android.view.View;
import android.view.View.OnAttachStateChangeListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnDrawListener;
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.view.ViewTreeObserver.OnTouchModeChangeListener;
import android.view.ViewTreeObserver.OnWindowAttachListener;
import android.view.ViewTreeObserver.OnWindowFocusChangeListener;

public class ViewObserverBinder {
    private OnAttachStateChangeListener attachListener;
    private Object listener;
    /**
     * True while the listener is counted as registered; on SDK 18 and up it is set even when the
     * listener matched no interface.
     */
    private boolean attached = false;
    private View view;

    /**
     * Returns false and changes nothing if a view is already bound or holdView is null. On SDK 19+
     * a detached view gets its listener only when onViewAttachedToWindow fires. Older versions,
     * which lack isAttachedToWindow, register at once.
     */
    public boolean bind(View holdView, Object listener) {
        if (this.view != null || holdView == null) {
            return false;
        }
        this.view = holdView;
        this.listener = listener;
        if (VERSION.SDK_INT >= 19) {
            if (holdView.isAttachedToWindow()) {
                addObserverListener(holdView.getViewTreeObserver());
            }
        } else {
            addObserverListener(holdView.getViewTreeObserver());
        }
        this.attachListener = new OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                // The observer is fetched again on each attach, since the one a view returns can
                // change when it joins a window.
                ViewObserverBinder.this.addObserverListener(v.getViewTreeObserver());
            }

            public void onViewDetachedFromWindow(View v) {
                ViewObserverBinder.this.removeObserverListener(v.getViewTreeObserver());
            }
        };
        holdView.addOnAttachStateChangeListener(this.attachListener);
        return true;
    }

    /**
     * If the view is already detached, attached is false and the remove step does nothing. After
     * unbind the binder can bind again.
     */
    public void unbind() {
        if (this.view != null) {
            this.view.removeOnAttachStateChangeListener(this.attachListener);
            removeObserverListener(this.view.getViewTreeObserver());
            this.view = null;
            this.listener = null;
            this.attachListener = null;
        }
    }

    /**
     * Registers only for the first interface matched in this order, so a listener implementing
     * several is added once. Removal uses the same order and so undoes that same registration.
     */
    private void addObserverListener(ViewTreeObserver observer) {
        if (!this.attached) {
            Object listener = this.listener;
            if (listener instanceof OnGlobalFocusChangeListener) {
                observer.addOnGlobalFocusChangeListener((OnGlobalFocusChangeListener) listener);
            } else if (listener instanceof OnGlobalLayoutListener) {
                observer.addOnGlobalLayoutListener((OnGlobalLayoutListener) listener);
            } else if (listener instanceof OnPreDrawListener) {
                observer.addOnPreDrawListener((OnPreDrawListener) listener);
            } else if (listener instanceof OnTouchModeChangeListener) {
                observer.addOnTouchModeChangeListener((OnTouchModeChangeListener) listener);
            } else if (listener instanceof OnScrollChangedListener) {
                observer.addOnScrollChangedListener((OnScrollChangedListener) listener);
            } else if (VERSION.SDK_INT >= 18) {
                listener = this.listener;
                if (listener instanceof OnWindowAttachListener) {
                    observer.addOnWindowAttachListener((OnWindowAttachListener) listener);
                } else if (listener instanceof OnWindowFocusChangeListener) {
                    observer.addOnWindowFocusChangeListener((OnWindowFocusChangeListener) listener);
                } else if (listener instanceof OnDrawListener) {
                    observer.addOnDrawListener((OnDrawListener) listener);
                }
            } else if (VERSION.SDK_INT >= 16) {
                listener = this.listener;
                if (listener instanceof OnDrawListener) {
                    observer.addOnDrawListener((OnDrawListener) listener);
                }
            } else {
                // Below API 16 only the five older interfaces are accepted; anything else throws
                // before attached is set.
                throw new RuntimeException("Should only observe ViewTreeObserver listeners!");
            }
            this.attached = true;
        }
    }

    private void removeObserverListener(ViewTreeObserver observer) {
        if (this.attached) {
            Object listener = this.listener;
            if (listener instanceof OnGlobalFocusChangeListener) {
                observer.removeOnGlobalFocusChangeListener((OnGlobalFocusChangeListener) listener);
            } else if (listener instanceof OnGlobalLayoutListener) {
                // removeGlobalOnLayoutListener is the name of this call before API 16.
                if (VERSION.SDK_INT < 16) {
                    observer.removeGlobalOnLayoutListener((OnGlobalLayoutListener) this.listener);
                } else {
                    observer.removeOnGlobalLayoutListener((OnGlobalLayoutListener) this.listener);
                }
            } else if (listener instanceof OnPreDrawListener) {
                observer.removeOnPreDrawListener((OnPreDrawListener) listener);
            } else if (listener instanceof OnTouchModeChangeListener) {
                observer.removeOnTouchModeChangeListener((OnTouchModeChangeListener) listener);
            } else if (listener instanceof OnScrollChangedListener) {
                observer.removeOnScrollChangedListener((OnScrollChangedListener) listener);
            } else if (VERSION.SDK_INT >= 18) {
                listener = this.listener;
                if (listener instanceof OnWindowAttachListener) {
                    observer.removeOnWindowAttachListener((OnWindowAttachListener) listener);
                } else if (listener instanceof OnWindowFocusChangeListener) {
                    observer.removeOnWindowFocusChangeListener((OnWindowFocusChangeListener) listener);
                } else if (listener instanceof OnDrawListener) {
                    observer.removeOnDrawListener((OnDrawListener) listener);
                }
            } else if (VERSION.SDK_INT >= 16) {
                listener = this.listener;
                if (listener instanceof OnDrawListener) {
                    observer.removeOnDrawListener((OnDrawListener) listener);
                }
            } else {
                throw new RuntimeException("Should only observe ViewTreeObserver listeners!");
            }
            this.attached = false;
        }
    }
}

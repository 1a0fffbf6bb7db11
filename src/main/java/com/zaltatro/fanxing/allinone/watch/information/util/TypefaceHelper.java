/*
 * Loads one font from the app's assets into a lazily created process-wide holder, then hands out
 * that Typeface and applies it to any number of TextViews. Double-checked locking on a volatile
 * field makes only the first getInstance call build the holder, even across threads. Later calls
 * ignore their Context argument.
 */
package com.zaltatro.fanxing.allinone.watch.information.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class TypefaceHelper {
    private static volatile TypefaceHelper instance;
    private Context context;
    private Typeface typeface;

    private TypefaceHelper(Context context) {
        // The application context is kept rather than the caller's, because the singleton outlives
        // any Activity that first requested it.
        this.context = context.getApplicationContext();
        try {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/akrobat-semibold.ttf");
        } catch (Exception e) {
            AppLog.printException(e);
        }
    }

    public static TypefaceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TypefaceHelper.class) {
                if (instance == null) {
                    instance = new TypefaceHelper(context);
                }
            }
        }
        return instance;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public void applyTypeface(Typeface typeFace, TextView... textViews) {
        if (textViews != null && typeFace != null) {
            for (TextView textView : textViews) {
                if (textView != null) {
                    textView.setTypeface(typeFace);
                }
            }
        }
    }
}

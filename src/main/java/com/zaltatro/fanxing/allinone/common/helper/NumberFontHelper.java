/*
 * Shares app-wide typefaces loaded from assets and turns integers into rows of digit images. One
 * instance is created on the first getInstance call, using double-checked locking on a volatile
 * field. It keeps the application context, so asset and resource lookups outlive any single
 * screen. The Futura and Arial fonts load in the constructor; the LCD font and the
 * digit-to-drawable map load on first use.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.widget.DrawableSpan;

import java.util.HashMap;
import java.util.Map;

public class NumberFontHelper {
    private static volatile NumberFontHelper instance;
    private Context context;
    private Typeface futuraTypeface;
    private Typeface lcdTypeface;
    private Map<Character, Integer> digitResMap = null;
    private Typeface arialTypeface = null;

    /**
     * A load failure is printed and leaves the unassigned fields null; if Futura fails, Arial is
     * not tried.
     */
    private NumberFontHelper(Context context) {
        this.context = context.getApplicationContext();
        try {
            this.futuraTypeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Futura-Condensed.otf");
            this.arialTypeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/arial-rounded-mt-bold.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDigitMap() {
        this.digitResMap = new HashMap<>();
        this.digitResMap.put('0', R.drawable.digit0);
        this.digitResMap.put('1', R.drawable.digit1);
        this.digitResMap.put('2', R.drawable.digit2);
        this.digitResMap.put('3', R.drawable.digit3);
        this.digitResMap.put('4', R.drawable.digit4);
        this.digitResMap.put('5', R.drawable.digit5);
        this.digitResMap.put('6', R.drawable.digit6);
        this.digitResMap.put('7', R.drawable.digit7);
        this.digitResMap.put('8', R.drawable.digit8);
        this.digitResMap.put('9', R.drawable.digit9);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static NumberFontHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (NumberFontHelper.class) {
                if (instance == null) {
                    instance = new NumberFontHelper(ctx);
                }
            }
        }
        return instance;
    }

    public Typeface getFuturaTypeface() {
        return this.futuraTypeface;
    }

    /**
     * A failed load is swallowed and leaves the field null, so the next call tries the asset
     * again.
     */
    public Typeface getLcdTypeface() {
        if (this.lcdTypeface == null) {
            try {
                this.lcdTypeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/LCDMB.TTF");
            } catch (Exception e) {
            }
        }
        return this.lcdTypeface;
    }

    public void applyTypeface(Typeface typeface, TextView... textViews) {
        if (textViews != null && typeface != null) {
            for (TextView textView : textViews) {
                if (textView != null) {
                    textView.setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Each character of the decimal string becomes a one-character span drawn by its digit
     * drawable, so 250 yields three spans. A drawable that resolves to null adds an empty string,
     * which drops that digit.
     */
    public SpannableStringBuilder buildNumberSpan(int number, int height) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        if (this.digitResMap == null) {
            initDigitMap();
        }
        String numberStr = String.valueOf(number);
        for (int i = 0; i < numberStr.length(); i++) {
            Character c = numberStr.charAt(i);
            int digitRes = this.digitResMap.get(c).intValue();
            Drawable drawable = this.context.getResources().getDrawable(digitRes);
            SpannableString span = null;
            if (drawable == null) {
                span = new SpannableString("");
            } else {
                // The width keeps the drawable's aspect ratio at the requested height, using
                // integer division: a 30×60 drawable at height 40 gets width 30*40/60 = 20.
                drawable.setBounds(0, 0, (drawable.getIntrinsicWidth() * height) / drawable.getIntrinsicHeight(), height);
                // "1" is only a placeholder character for the span to cover; the drawable is what
                // is shown.
                span = new SpannableString("1");
                DrawableSpan imageSpan = new DrawableSpan(drawable);
                span.setSpan(imageSpan, 0, span.length(), 18);
            }
            spanStr.append(span);
        }
        return spanStr;
    }
}

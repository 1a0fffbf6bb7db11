/*
 * Shares one per-process instance that hands out custom typefaces loaded from app assets and
 * builds image spans that draw an integer with digit drawables. The Futura face is loaded when the
 * instance is created. The other faces and the digit table are loaded the first time they are
 * needed. All loading uses the application context captured on first use.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.widget.CenteredImageSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 自定义字体管理
 */
public class FontManager {

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built
     * instance. The context passed on later calls is ignored.
     */
    private static volatile FontManager instance;
    private Typeface futuraTypeface;
    private Typeface fallbackTypeface;
    private Typeface akrobatTypeface;
    private Context appContext;
    private Map<Character, Integer> digitDrawableIds;

    public static FontManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager(context);
                }
            }
        }
        return instance;
    }

    private FontManager(Context context) {
        // Keeps the application context instead of the caller's context, so the long-lived
        // singleton does not hold on to the caller's context.
        appContext = context.getApplicationContext();
        try {
            // A failed load is only printed. getFuturaTypeface then returns null for the life of
            // the instance, because no later retry is made.
            futuraTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/Futura-Condensed.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Typeface getFuturaTypeface() {
        return futuraTypeface;
    }
    public Typeface getFallbackTypeface() {
        // A failed load is swallowed and the field stays null, so each later call tries to load it
        // again.
        if(fallbackTypeface == null) {
            try {
                fallbackTypeface = Typeface.createFromAsset(appContext.getAssets(), "");
            } catch (Exception e) {
            }
        }
        return fallbackTypeface;
    }

    public Typeface getAkrobatTypeface() {
        if (akrobatTypeface == null) {
            try {
                akrobatTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/akrobat-semibold-number.otf");
            } catch (Exception e) {
                AppLog.warn("FontManager", "getAkrobatTypeFace", e);
            }
        }
        return akrobatTypeface;
    }

    /**
     * Null views in the list are skipped. A null typeface or a null array makes the call do
     * nothing.
     */
    public void applyTypeface(Typeface typeface, TextView... textViews) {
        if (textViews == null || typeface == null) {
            return;
        }

        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * Maps each decimal digit character to its drawable resource. This is the lookup used by
     * createNumberSpans.
     */
    private void initDigitDrawables() {
        digitDrawableIds = new HashMap<Character, Integer>();
        digitDrawableIds.put('0', R.drawable.digit0);
        digitDrawableIds.put('1', R.drawable.digit1);
        digitDrawableIds.put('2', R.drawable.digit2);
        digitDrawableIds.put('3', R.drawable.digit3);
        digitDrawableIds.put('4', R.drawable.digit4);
        digitDrawableIds.put('5', R.drawable.digit5);
        digitDrawableIds.put('6', R.drawable.digit6);
        digitDrawableIds.put('7', R.drawable.digit7);
        digitDrawableIds.put('8', R.drawable.digit8);
        digitDrawableIds.put('9', R.drawable.digit9);
    }

    /**
     * Each digit becomes a one-character span showing its drawable, scaled to desireHeight while
     * keeping its aspect ratio. Example: a 20x30 drawable at height 40 gets width 20*40/30 = 26,
     * using integer division. number must be non-negative, because a '-' character has no entry in
     * the digit map.
     */
    public SpannableStringBuilder createNumberSpans(int number, int desireHeight) {
        Drawable drawable;
        SpannableString spannableString;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (digitDrawableIds == null) {
            initDigitDrawables();
        }
        char[] array = String.valueOf(number).toCharArray();
        for (int i = 0; i < array.length; i++) {
            char n = array[i];
            drawable = appContext.getResources().getDrawable(digitDrawableIds.get(n));
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * desireHeight / drawable.getIntrinsicHeight(), desireHeight);
                // The character is only a placeholder; the CenteredImageSpan covering it is what
                // gets drawn.
                spannableString = new SpannableString("1");
                spannableString.setSpan(new CenteredImageSpan(drawable), 0, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spannableString = new SpannableString("");
            }
            ssb.append(spannableString);
        }
        return ssb;
    }
}

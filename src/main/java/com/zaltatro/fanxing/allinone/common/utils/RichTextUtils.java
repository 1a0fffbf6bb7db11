package com.zaltatro.fanxing.allinone.common.utils;

import android.text.Html;
import android.text.TextUtils;

/** Turns the server's tip text (simple HTML: colour, bold, line breaks) into styled text. */
public class RichTextUtils {

    public static CharSequence format(String text) {
        // Null and empty text both give an empty string without being parsed.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text);
    }
}

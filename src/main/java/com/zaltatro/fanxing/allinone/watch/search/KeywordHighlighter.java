/*
 * Colours the parts of one string that also occur in another, inside a SpannableString.
 * highlightMatches finds the longest piece of text that occurs in query, colours its position
 * within query shifted by start, then repeats on the parts before and after it on both sides;
 * createHighlightedText colours only the first case-insensitive occurrence of a keyword.
 */
package com.zaltatro.fanxing.allinone.watch.search;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class KeywordHighlighter {
    public static void highlightMatches(String text, String query, SpannableString spannable, int start, int color) {
        if (query == null) {
            throw new NullPointerException("match word is null !");
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(query)) {
            return;
        }

        // Longest lengths are tried first, so the biggest shared run wins; example: text "ab",
        // query "xaby", start 0 finds "ab" at 1 and colours 1 to 3.
        for (int len = text.length(); len > 0; len--) {
            for (int i = 0; i + len <= text.length(); i++) {
                String sub = text.substring(i, i + len);
                int idx = query.indexOf(sub);
                if (idx != -1) {
                    idx += start;
                    setColorSpan(spannable, idx, idx + sub.length(), color);
                    // Left part of text is matched only against query before the match, keeping
                    // matches in order; start is unchanged.
                    highlightMatches(text.substring(0, i), query.substring(0, idx - start), spannable, start, color);
                    // Right parts are matched with the offset moved to the end of the match, so
                    // their spans land after it.
                    highlightMatches(text.substring(i + sub.length(), text.length()), query.substring(idx - start + sub.length(), query.length()), spannable, idx + sub.length(), color);
                    return;
                }
            }
        }
    }

    public static void setColorSpan(SpannableString spannable, int start, int end, int color) {
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not coloured.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
    }


    public static SpannableString createHighlightedText(String keyword, String text, int highlightColor) {
        if (TextUtils.isEmpty(text)) {
            // Empty text throws even though the message names the match word; an empty keyword
            // returns the text uncoloured.
            throw new NullPointerException("match word is null !");
        }

        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannableString;
        }

        String lowercaseWord = text.toLowerCase();
        String lowercaseKeyword = keyword.toLowerCase();
        // Comparison is on lowercased copies; example: text "Hello", keyword "LL" colours 2 to 4.
        if (lowercaseWord.equals(lowercaseKeyword)) {
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), 0, lowercaseWord.length(), 33);
        } else if (lowercaseWord.contains(lowercaseKeyword)) {
            int start = lowercaseWord.indexOf(lowercaseKeyword);
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, start + lowercaseKeyword.length(), 33);
        }
        return spannableString;
    }
}

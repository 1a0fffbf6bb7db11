/*
 * Colors the parts of a search result that match the query, either by repeatedly taking the
 * longest common substring of query and text, or by a single case-insensitive containment check.
 * Both paths place ForegroundColorSpans on a SpannableString.
 */
package com.zaltatro.fanxing.allinone.watch.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 统一的高亮处理封装
 * 具体高亮的都使用此类方法进行封装
 */
public class SearchHighlighter {

	/**
	 * 高亮匹配
	 * @param word 需要匹配的单词
	 * @param match 匹配的文本
	 * @param span 高亮的span
	 * @param begin 高亮开始的位置
	 * @param highlightColor 高亮颜色
	 */
	public static void highlightMatches(String word, String match, SpannableString span, int begin,int highlightColor) {
		// A null match is rejected explicitly, while a null or empty word simply returns, so
		// callers must pass non-null text.
		if (match == null) {
			throw new NullPointerException("match word is null !");
		}
		if (TextUtils.isEmpty(word) || TextUtils.isEmpty(match)) {
			return;
		}
		int wordLength = word.length();
		// Tries substring lengths from the whole word downward and, for each length, start
		// positions left to right, so the first hit is the longest piece of word found in match.
		// The search is case-sensitive. Only the first occurrence in match is colored; the pieces
		// on either side are then matched recursively, with begin moved so span positions stay
		// absolute. Example: word "abc", match "xabyc": "abc" is absent, so "ab" is found at 1 and
		// colored 1–3. The left halves "" and "x" stop at once, and the right halves "c" and "yc"
		// with begin 3 color 4–5.
		for (int index = wordLength; index > 0; index--) {
			for (int j = 0; j + index <= word.length(); j++) {
				String shortWord = word.substring(j, j + index);
				String shortMatch = shortWord;
				int x = match.indexOf(shortMatch);
				if (x != -1) {
					setColorSpan(span, x + begin, x + begin + shortMatch.length(),highlightColor);
					String wordGreaterLeft = word.substring(0, j);
					String matchShortLeft = match.substring(0, x);

					highlightMatches(wordGreaterLeft, matchShortLeft, span,begin,highlightColor);

					String wordGreaterRight = word.substring(j + index, word.length());
					String matchShortRight = match.substring(x + shortMatch.length(), match.length());
					highlightMatches(wordGreaterRight, matchShortRight, span, begin+x+shortMatch.length(),highlightColor);
					// Returning here ends both loops, so each call colors at most one piece itself
					// and leaves the rest to the recursive calls.
					return;
				}
			}
		}
	}

	/**高亮匹配
	 * @param mSpan 需要处理的文本
	 * @param from 高亮开始位置
	 * @param to 高亮结束位置
	 * @param colorId 需要显示的颜色
	 */
	public static void setColorSpan(SpannableString mSpan, int from, int to, int colorId) {
		mSpan.setSpan(new ForegroundColorSpan(colorId), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * 单独高亮一个词时使用 改方法
	 * @param key 要高亮的Key部分
	 * @param beSearched 被高亮的词语
	 * @param colorId 高亮的颜色
	 * @return 返回高亮后的词
	 */
	public static SpannableString createHighlight(String key, String beSearched,int colorId) {
		// Empty text throws here just as null does, whereas a null or empty key returns the plain,
		// uncolored span.
		if ( TextUtils.isEmpty(beSearched) ) {
			throw new NullPointerException("match word is null !");
		}
		SpannableString mSpan = new SpannableString(beSearched);
		if ( !TextUtils.isEmpty(key) ) {
			// Unlike highlightMatches, this compares lower-cased copies, so "Abc" matches key
			// "aB". The whole text is colored when the two are equal, otherwise only the first
			// occurrence of key.
			String source = beSearched.toLowerCase();
			key = key.toLowerCase();
			if ( source.equals(key) ) {
				mSpan.setSpan(new ForegroundColorSpan(colorId), 0 ,source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else if ( source.contains(key) ) {
				int start = source.indexOf(key);
				int end = start + key.length();
				mSpan.setSpan(new ForegroundColorSpan(colorId), start ,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return mSpan;
	}
}

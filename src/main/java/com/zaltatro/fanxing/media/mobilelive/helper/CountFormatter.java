/*
 * Formats a display count, treating negatives as 0: below one million it prints the plain number
 * or the given format, below 100,000,000 it divides by 10,000 and appends 万, and above that it
 * divides by 100,000,000 and appends 亿.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

public class CountFormatter {
	public static String formatCount(long count) {
		return formatCount(count, null);
	}

	public static String formatCount(long count, String fmt) {
		String s;
		if (count < 0) {
			count = 0;
		}
		if (count < 1000000) {
			if (fmt == null) {
				s = String.valueOf(count);
			} else {
				// Only a trailing zero fraction is removed, so values such as "10.05" stay whole.
				s = String.format(fmt, count * 1.0f).replaceAll("\\.0+$", "");
			}
		} else if (count < 100000000) {
			if (fmt == null) {
				fmt = "%.1f";
			}
			// With the default format, 1234567 gives 123.4567 and prints "123.5万", while 20000000
			// gives "2000.0", which is stripped to "2000万".
			s = String.format(fmt, count / 10000.0).replaceAll("\\.0+$", "") + "万";
		} else {
			if (fmt == null) {
				fmt = "%.1f";
			}
			s = String.format(fmt, count / 100000000.0).replaceAll("\\.0+$", "") + "亿";
		}
		return s;
	}
}

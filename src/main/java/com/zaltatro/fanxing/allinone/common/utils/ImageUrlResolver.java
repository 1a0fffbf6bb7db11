/*
 * Turns image URLs in several forms into full URLs. Empty input becomes an empty string, and file
 * URLs pass through. Absolute http URLs have a numbered s-host v2 path moved to the p1 host.
 * Relative paths get a host chosen by a path marker. Regex matchers come from a concurrent pool
 * and go back after use, so concurrent calls never share a matcher.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlResolver {

	private static String bssMarker = "/bss/mfx";

	private static String v2Marker = "/v2/";

	private static volatile String fxBaseUrl = "http://bss.images.example";

	private static String p3Url = "http://p3.images.example";

	private static String s3Url = "http://s3.images.example";

	/** Pool of reusable matchers, so that a matcher is not allocated for every call */
	private static final Queue<Matcher> matcherPool = new ConcurrentLinkedQueue<Matcher>();

	/** Matches v2 image URLs on the numbered s-hosts; these are rewritten to the p1 host */
	private static Pattern urlPattern = Pattern.compile("://s\\d+.images.example/v2");

	/**
	 * The Context argument is not used.
	 */
	public static String resolveUrl(Context context, String url) {
		return resolveUrl(url);
	}

	public static String resolveUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			url = "";
		} else if (url.startsWith("http")) {
			Matcher matcher = obtainMatcher(urlPattern, url);
			url = matcher.replaceFirst("://p1.images.example/v2");
			releaseMatcher(matcher);
		} else if (!url.startsWith("file://")) {
			String baseUrl = null;
			if (url.contains(bssMarker)) {
				baseUrl = fxBaseUrl;
			} else if (url.contains(v2Marker)) {
				baseUrl = p3Url;
			} else {
				baseUrl = s3Url;
			}
			if (baseUrl.endsWith("/")) {
				baseUrl = baseUrl.substring(1);
			}
			// Adds the leading slash that joins the path to the host.
			if (!url.startsWith("/")) {
				url = "/" + url;
			}
			url = baseUrl + url;
		}

		return url;
	}

	private static Matcher obtainMatcher(Pattern pattern, String content) {
		Matcher matcher = matcherPool.poll();
		if (matcher == null) {
			matcher = pattern.matcher(content);
		} else {
			// A pooled matcher is rebound to the new input and pattern, so state from its previous
			// use does not carry into this call.
			matcher.reset(content);
			matcher.usePattern(pattern);
		}
		return matcher;
	}

	private static void releaseMatcher(Matcher matcher) {
		// A matcher is only created when the pool is empty, so the unbounded pool grows no larger
		// than the peak number of concurrent calls.
		matcherPool.offer(matcher);
	}

}

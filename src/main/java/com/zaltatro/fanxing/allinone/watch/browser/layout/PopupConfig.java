/*
 * Holds a popup's layout: size, gravity, offsets, dim overlay, modal flag, display, mode, corner
 * radius and destroy time. It builds that layout from JSON or from a URL query string. fromUrl
 * turns query parameters into a JSONObject and hands it to parseWithBase. parseWithBase starts
 * from createDefault and replaces each value present in the JSON, taking missing ones from an
 * optional base config. Size and offset numbers are percentages of the screen, converted to pixels
 * here. For modal popups, scaleToScreen first rewrites the JSON into a full-height, right-anchored
 * layout.
 */
package com.zaltatro.fanxing.allinone.watch.browser.layout;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupConfig {
	public int destroyTime;
	public int display;
	public int gravity;
	public int height;
	public boolean modal;
	public int offsetX;
	public int offsetY;
	public float overlay;
	public int width;
	public int mode;
	public int radius;

	public PopupConfig(int display, int width, int height, int gravity, int offsetX, int offsetY, float overlay, boolean modal) {
		this.display = display;
		this.width = width;
		this.height = height;
		this.gravity = gravity;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.overlay = overlay;
		this.modal = modal;
	}

	public static PopupConfig createDefault(Context context, boolean modal) {
		// Defaults are full screen width, half screen height, gravity 80 (Gravity.BOTTOM), no
		// offsets and a 0.3 overlay.
		return new PopupConfig(0, UiUtils.getScreenWidth(context), (int) (UiUtils.getScreenHeight(context) * 0.5d), 80, 0, 0, 0.3f, modal);
	}

	public static PopupConfig parse(JSONObject config, boolean modal) {
		return parseWithBase(config, modal, null);
	}

	public static PopupConfig parseWithBase(JSONObject config, boolean modal, PopupConfig base) {
		Application application = AppFacade.getApplication();
		// The caller gets this default when config is null or any later step throws, because
		// result is replaced only after every value has been read.
		PopupConfig result = createDefault(application, modal);
		if (config != null) {
			int screenWidth = UiUtils.getScreenWidth(application);
			int screenHeight = UiUtils.getScreenHeight(application);
			// After scaling, width, height and gravity are always present, so base never supplies
			// them for modal popups.
			if (modal) {
				config = scaleToScreen(config, screenWidth, screenHeight);
			}
			try {
				int display = config.optInt("display", 0);
				// values missing from the config are taken from the base, when one is given
				int configWidth;
				if (!config.has("width") && base != null) {
					configWidth = base.width;
				} else {
					// Percent of screen width, capped at the screen. On a 1080 px screen, 50 gives
					// 540 and 150 is capped to 1080; the offsets below are not capped.
					configWidth = (int) (config.optInt("width", 100) / 100.0f * screenWidth);
					if (configWidth > screenWidth) {
						configWidth = screenWidth;
					}
				}
				int configHeight;
				if (!config.has("height") && base != null) {
					configHeight = base.height;
				} else {
					configHeight = (int) (config.optInt("height", 50) / 100.0f * screenHeight);
					if (configHeight > screenHeight) {
						configHeight = screenHeight;
					}
				}
				int configOffsetX = !config.has("offsetX") && base != null ? base.offsetX
						: (int) (screenWidth * (config.optInt("offsetX", 0) / 100.0f));
				int configOffsetY = !config.has("offsetY") && base != null ? base.offsetY
						: (int) (screenHeight * (config.optInt("offsetY", 0) / 100.0f));
				float configOverlay;
				if (!config.has("overlay") && base != null) {
					configOverlay = base.overlay;
				} else {
					// Clamped to 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
					configOverlay = (float) config.optDouble("overlay", 0.30000001192092896d);
					if (configOverlay < 0.0f) {
						configOverlay = 0.0f;
					} else if (configOverlay > 1.0f) {
						configOverlay = 1.0f;
					}
				}
				int configGravity = 80;
				if (!config.has("gravity") && base != null) {
					configGravity = base.gravity;
				} else {
					// Values match the Android Gravity constants: TOP 48, CENTER 17, BOTTOM 80,
					// RIGHT 5. An unknown string keeps the bottom default set above.
					switch (config.optString("gravity", "bottom")) {
						case "top":
							configGravity = 48;
							break;
						case "center":
							configGravity = 17;
							break;
						case "bottom":
							configGravity = 80;
							break;
						case "right":
							configGravity = 5;
							break;
						default:
							break;
					}
				}
				// A missing destroy key reads as 0.
				int destroyTime = config.optInt("destroy");
				result = new PopupConfig(display, configWidth, configHeight, configGravity, configOffsetX, configOffsetY, configOverlay, modal);
				result.mode = config.optInt("mode", 0);
				result.destroyTime = destroyTime;
				result.radius = config.optInt("radius", 0);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// Full-height popup anchored to the right, width scaled by the screen's aspect ratio
	private static JSONObject scaleToScreen(JSONObject config, int screenWidth, int screenHeight) {
		if (config != null) {
			JSONObject result = null;
			try {
				result = new JSONObject(config.toString());
				// Width is multiplied by the height/width ratio. On a 1080x1920 screen, 50 becomes
				// about 88.9, which parseWithBase truncates to 88 percent, or 950 px. A missing
				// width becomes about 177.8 and is later capped to full width.
				result.put("width", (config.has("width") ? config.optInt("width") : 100) * ((float) screenHeight / screenWidth));
				result.put("height", 100);
				result.put("gravity", "right");
			} catch (final JSONException e) {
				e.printStackTrace();
			}
			// If copying fails, an empty object comes back, so every value falls back to its
			// default.
			return result != null ? result : new JSONObject();
		} else {
			return new JSONObject();
		}
	}

	public static boolean isHalfUrl(String url) {
		boolean result = false;
		if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
			Map<String, String> parser = null;
			try {
				parser = parseQuery(url);
			} catch (final Exception e) {
				e.printStackTrace();
			}
			// True only for http(s) URLs whose query has type equal to exactly half.
			if (!(parser == null || !parser.containsKey("type") || !"half".equals(parser.get("type")))) {
				result = true;
			}
		}
		return result;
	}

	public static PopupConfig fromUrl(String url, boolean modal) {
		Context context = AppFacade.getApplication();
		PopupConfig result = null;
		if (!TextUtils.isEmpty(url)) {
			try {
				Map<String, String> parser = parseQuery(url);
				// An empty map or any exception leaves result null, and the default config is
				// returned below.
				if (parser != null && !parser.isEmpty()) {
					result = parse(new JSONObject(GsonUtils.toJsonString(parser)), modal);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return result == null ? createDefault(context, modal) : result;
	}

	// Returns the text after the last '?', or null when there is none
	private static String extractQuery(String url) {
		String trimmed = url.trim();
		String[] splitText = trimmed.split("[?]");
		if (trimmed.length() <= 1 || splitText.length <= 1) {
			return null;
		}
		String result = null;
		// Only the last part is kept, so a?b=1?c=2 returns c=2.
		for (int i = 1; i < splitText.length; i++) {
			result = splitText[i];
		}
		return result;
	}

	public static Map<String, String> parseQuery(String query) {
		Map<String, String> data = new HashMap();
		String text = extractQuery(query);
		if (text != null) {
			// Items are split on '&' and then '=', with no URL decoding. For example,
			// a=1&flag&b=x=y gives a to 1, flag to an empty string, and b to x. Empty items are
			// skipped, and a repeated key keeps its last value.
			for (String item : text.split("[&]")) {
				String[] entry = item.split("[=]");
				if (entry.length > 1) {
					data.put(entry[0], entry[1]);
				} else if (!entry[0].isEmpty()) {
					data.put(entry[0], "");
				}
			}
		}
		return data;
	}

	/**
	 * Joins with '&' when the URL already contains '?', and otherwise starts the query. Key and
	 * value are added unencoded.
	 */
	public static String appendParam(String share_url, String key, String value) {
		if (share_url.contains("?")) {
			return share_url + "&" + key + "=" + value;
		}
		return share_url + '?' + key + "=" + value;
	}
}

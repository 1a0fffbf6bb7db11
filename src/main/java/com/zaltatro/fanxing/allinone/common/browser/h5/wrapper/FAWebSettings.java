/*
 * Gives one settings API over either a TBS WebSettings from com.tencent.smtt.sdk or the platform
 * android.webkit.WebSettings. The choice is made at construction: each package-private constructor
 * fixes useTbs and stores at most one delegate. Every method forwards to the delegate that useTbs
 * selects and does nothing when that delegate is null. So an object built with the no-argument
 * constructor ignores all setters, and getUserAgentString returns an empty string.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper;

import android.annotation.TargetApi;

import com.tencent.smtt.sdk.WebSettings;

/**
 * 代理与X5 Webview可复用的常用配置，{@linkplain WebSettings}
 */
public class FAWebSettings {
	/**
	 * Delegate used only when useTbs is true.
	 */
	private WebSettings tbsSettings;

	private android.webkit.WebSettings systemSettings;

	/**
	 * Chooses which delegate every call goes to. It is true only for objects built from a TBS
	 * WebSettings and never changes after construction.
	 */
	private boolean useTbs;

	public void setSupportZoom(boolean support) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setSupportZoom(support);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setSupportZoom(support);
		}
	}

	public void setBuiltInZoomControls(boolean enabled) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setBuiltInZoomControls(enabled);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setBuiltInZoomControls(enabled);
		}
	}

	public void setDisplayZoomControls(boolean enabled) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setDisplayZoomControls(enabled);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setDisplayZoomControls(enabled);
		}
	}

	public void setAllowFileAccess(boolean allow) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setAllowFileAccess(allow);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setAllowFileAccess(allow);
		}
	}

	@TargetApi(21)
	public void setMixedContentMode(int mode) {
		// @TargetApi only affects lint. On the system path this method needs API 21, so callers
		// must check the version first.
		if (useTbs) {
			if (null != tbsSettings) {
				tbsSettings.setMixedContentMode(mode);
			}
		} else {
			if (null != systemSettings) {
				systemSettings.setMixedContentMode(mode);
			}
		}
	}

	public void setLoadWithOverviewMode(boolean overview) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setLoadWithOverviewMode(overview);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setLoadWithOverviewMode(overview);
		}
	}

	public void setSavePassword(boolean save) {
		if (useTbs) {
			if (null != tbsSettings) {
				tbsSettings.setSavePassword(save);
			}
		} else {
			if (null != systemSettings) {
				systemSettings.setSavePassword(save);
			}
		}
	}

	/**
	 * Returns an empty string rather than null when the selected delegate is missing.
	 */
	public String getUserAgentString() {
		if (useTbs && null != tbsSettings) {
			return tbsSettings.getUserAgentString();
		} else if (!useTbs && null != systemSettings) {
			return systemSettings.getUserAgentString();
		}
		return "";
	}

	public void setUserAgentString(String ua) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setUserAgentString(ua);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setUserAgentString(ua);
		}
	}

	public void setUseWideViewPort(boolean use) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setUseWideViewPort(use);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setUseWideViewPort(use);
		}
	}

	/**
	 * Converts by constant name through valueOf. NARROW_COLUMNS, for example, becomes
	 * WebSettings.LayoutAlgorithm.NARROW_COLUMNS on either path. A name absent from the target
	 * enum throws IllegalArgumentException, and a null argument throws NullPointerException.
	 */
	public void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.valueOf(layoutAlgorithm.name()));
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(layoutAlgorithm.name()));
		}
	}

	@Deprecated
	public void setJavaScriptEnabled(boolean flag) {
		// Unlike the other setters, this one catches and prints any Throwable from the delegate,
		// so a failure here never reaches the caller.
		try {
			if (useTbs && null != tbsSettings) {
				tbsSettings.setJavaScriptEnabled(flag);
			} else if (!useTbs && null != systemSettings) {
				systemSettings.setJavaScriptEnabled(flag);
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	public void setAppCacheEnabled(boolean flag) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setAppCacheEnabled(flag);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setAppCacheEnabled(flag);
		}
	}

	public void setAppCachePath(String appCachePath) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setAppCachePath(appCachePath);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setAppCachePath(appCachePath);
		}
	}

	public void setAppCacheMaxSize(long appCacheMaxSize) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setAppCacheMaxSize(appCacheMaxSize);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setAppCacheMaxSize(appCacheMaxSize);
		}
	}

	public void setDomStorageEnabled(boolean flag) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setDomStorageEnabled(flag);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setDomStorageEnabled(flag);
		}
	}

	/**
	 * This is the only synchronized method, so the lock excludes only concurrent calls to itself.
	 */
	public synchronized void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
		}
	}

	/**
	 * mode is passed through unchanged and must be a constant the selected delegate's WebSettings
	 * accepts.
	 */
	public void setCacheMode(int mode) {
		if (useTbs && null != tbsSettings) {
			tbsSettings.setCacheMode(mode);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setCacheMode(mode);
		}
	}

	/**
	 * Indicate whether the WebView requires user interaction to play media.
	 */
	@TargetApi(17)
	public void setMediaPlaybackRequiresUserGesture(boolean require) {
		// On the system path this method needs API 17; @TargetApi does not guard it at run time.
		if (useTbs && null != tbsSettings) {
			tbsSettings.setMediaPlaybackRequiresUserGesture(require);
		} else if (!useTbs && null != systemSettings) {
			systemSettings.setMediaPlaybackRequiresUserGesture(require);
		}
	}

	/**
	 * With no delegate, useTbs is false and systemSettings is null, so every setter is a no-op.
	 */
	FAWebSettings() {
		tbsSettings = null;
		systemSettings = null;
		useTbs = false;
	}

	/**
	 * Selects the TBS path even if the argument is null, in which case every call does nothing.
	 */
	FAWebSettings(WebSettings tbsSettings) {
		this.tbsSettings = tbsSettings;
		this.systemSettings = null;
		this.useTbs = true;
	}

	/**
	 * Selects the platform path; a null argument again makes every call a no-op.
	 */
	FAWebSettings(android.webkit.WebSettings systemSettings) {
		this.tbsSettings = null;
		this.systemSettings = systemSettings;
		this.useTbs = false;
	}

	/**
	 * Names must match constants in both delegate enums because setLayoutAlgorithm converts by
	 * name.
	 */
	public enum LayoutAlgorithm {
		NORMAL,
		SINGLE_COLUMN,
		NARROW_COLUMNS
	}

}

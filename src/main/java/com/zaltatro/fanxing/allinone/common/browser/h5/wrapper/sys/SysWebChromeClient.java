/*
 * Adapts the platform WebChromeClient callbacks to an FAWebChromeClient listener, so code written
 * against the wrapper types receives browser-chrome events. Each override first checks the
 * listener. When one is set, the event is forwarded with the stored FAWebView in place of the
 * platform WebView, and each platform result object (JsResult, QuotaUpdater, geolocation callback,
 * ValueCallback, CustomViewCallback) is wrapped in the matching wrapper callback interface. When
 * the listener is null, the superclass default runs. Both fields are set once in the constructor,
 * and no method changes them.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.sys;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebChromeClient;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.DialogCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.GeolocationCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.PromptCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResultCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.WebQuota;

public class SysWebChromeClient extends WebChromeClient {
    /**
     * Wrapper view handed to the listener instead of the platform WebView the system passes in;
     * the custom-view, quota and geolocation callbacks do not receive it.
     */
    private FAWebView webView;
    /**
     * Target of every forwarded event; when null, each override falls back to the WebChromeClient
     * default behaviour.
     */
    private FAWebChromeClient listener;

    public SysWebChromeClient(FAWebView webView, FAWebChromeClient listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (listener != null) {
            // newProgress is the platform's 0 to 100 load value, passed through unchanged.
            listener.onProgressChanged(webView, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (listener != null) {
            listener.onReceivedTitle(webView, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (listener != null) {
            listener.onReceivedIcon(webView, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (listener != null) {
            listener.onReceivedTouchIconUrl(webView, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(View view, final CustomViewCallback callback) {
        if (listener != null) {
            // The platform CustomViewCallback is wrapped so the listener can leave full-screen
            // mode through the wrapper interface; a null callback makes onCustomViewHidden do
            // nothing.
            listener.onShowCustomView(view, new FAWebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                }
            });
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, final CustomViewCallback callback) {
        if (listener != null) {
            // Routed to the listener's separate onShowCustomViewWithOrientation method, carrying
            // requestedOrientation along with the same null-tolerant hide callback.
            listener.onShowCustomViewWithOrientation(view, requestedOrientation, new FAWebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                }
            });
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (listener != null) {
            listener.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The boolean tells WebView whether a new window will be supplied; resultMsg goes to the
        // listener as is, not wrapped.
        return listener != null
                ? listener.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
                : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (listener != null) {
            listener.onRequestFocus(webView);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(WebView view) {
        if (listener != null) {
            listener.onCloseWindow(webView);
        } else {
            super.onCloseWindow(view);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Returning true tells WebView the app shows the alert itself, and the page then waits
        // until confirm or cancel reaches the JsResult through the DialogCallback.
        return listener != null
                ? listener.onJsAlert(webView, url, message, new DialogCallback() {
            @Override
            public void confirm() {
                if (result != null) {
                    result.confirm();
                }
            }

            @Override
            public void cancel() {
                if (result != null) {
                    result.cancel();
                }
            }
        })
                : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Confirm and cancel map onto JsResult, so the page's confirm() call yields true or false
        // depending on which one the listener invokes.
        return listener != null
                ? listener.onJsConfirm(webView, url, message, new DialogCallback() {
            @Override
            public void confirm() {
                if (result != null) {
                    result.confirm();
                }
            }

            @Override
            public void cancel() {
                if (result != null) {
                    result.cancel();
                }
            }
        })
                : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        return listener != null
                ? listener.onJsPrompt(webView, url, message, defaultValue, new PromptCallback() {
            @Override
            public void confirm(String value) {
                if (result != null) {
                    result.confirm(value);
                }
            }
        })
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
        // Confirming lets the navigation away from the page go ahead, and cancelling keeps the
        // page loaded.
        return listener != null
                ? listener.onJsBeforeUnload(webView, url, message, new DialogCallback() {
            @Override
            public void confirm() {
                if (result != null) {
                    result.confirm();
                }
            }

            @Override
            public void cancel() {
                if (result != null) {
                    result.cancel();
                }
            }
        })
                : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsTimeout() {
        // With a listener, the answer comes from listener.isDefaultEnabled(); true lets WebView
        // interrupt the long-running script.
        return listener != null
                ? listener.isDefaultEnabled()
                : super.onJsTimeout();
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
        if (listener != null) {
            // The listener grants more database space by calling updateQuota with the new quota
            // size, which is passed straight to the platform QuotaUpdater when one exists.
            listener.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, new WebQuota.QuotaCallback() {
                @Override
                public void updateQuota(long quotaSize) {
                    if (quotaUpdater != null) {
                        quotaUpdater.updateQuota(quotaSize);
                    }
                }
            });
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, final WebStorage.QuotaUpdater quotaUpdater) {
        if (listener != null) {
            // Same quota bridge as for databases: requiredStorage and quota go to the listener,
            // and its updateQuota answer reaches the platform updater.
            listener.onReachedMaxAppCacheSize(requiredStorage, quota, new WebQuota.QuotaCallback() {
                @Override
                public void updateQuota(long quotaSize) {
                    if (quotaUpdater != null) {
                        quotaUpdater.updateQuota(quotaSize);
                    }
                }
            });
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (listener != null) {
            // allow and retain from the listener's update call go unchanged to
            // GeolocationPermissions.Callback.invoke, together with the origin the listener passes
            // back.
            listener.onGeolocationPermissionsShowPrompt(origin, new GeolocationCallback() {
                @Override
                public void update(String origin, boolean allow, boolean retain) {
                    if (callback != null) {
                        callback.invoke(origin, allow, retain);
                    }
                }
            });
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (listener != null) {
            listener.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void getVisitedHistory(final ValueCallback<String[]> callback) {
        if (listener != null) {
            // Visited history is requested from the listener through onPermissionRequest; the
            // String[] it supplies is handed to the platform ValueCallback.
            listener.onPermissionRequest(new ResultCallback<String[]>() {
                @Override
                public void onReceiveValue(String[] values) {
                    if (callback != null) {
                        callback.onReceiveValue(values);
                    }
                }
            });
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Uris chosen by the listener go straight to filePathCallback; the params wrapper exposes
        // only capture and multi-select, read from the platform params on each call.
        return listener != null
                ? listener.onShowFileChooser(webView, new ResultCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] uris) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(uris);
                }
            }
        }, new com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.FileChooserParams() {
            @Override
            public boolean isCaptureEnabled() {
                // Null platform params report capture as disabled.
                if (fileChooserParams != null) {
                    return fileChooserParams.isCaptureEnabled();
                }
                return false;
            }

            @Override
            public boolean isMultiple() {
                // True only for MODE_OPEN_MULTIPLE; MODE_OPEN and MODE_SAVE both report false, as
                // do null params.
                if (fileChooserParams != null) {
                    return fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
                }

                return false;
            }
        }) : super.onShowFileChooser(view, filePathCallback, fileChooserParams);
    }
}

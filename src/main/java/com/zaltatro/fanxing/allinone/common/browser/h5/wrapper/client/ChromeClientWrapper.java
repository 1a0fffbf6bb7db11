/*
 * Adapts the engine's chrome-client callbacks to an app-level FAWebChromeClient, so handlers
 * receive app and platform types instead of engine ones. Each override checks the handler set at
 * construction. If it is present, the handler gets the FAWebView given to the constructor instead
 * of the engine's view argument, and any engine result object is wrapped in a small app callback
 * that forwards to it. If it is absent, the superclass default runs with the original arguments.
 * Both fields are private and set only in the constructor, so an instance takes the same branch
 * for every call, and wrapped callbacks skip forwarding when the engine passed null.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebChromeClient;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.DialogCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.GeolocationCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.PromptCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResultCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.WebQuota;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

public class ChromeClientWrapper extends WebChromeClient {

    /**
     * Handed to the handler in every forwarded call in place of the engine's WebView argument,
     * which only the superclass fallback receives.
     */
    private FAWebView webView;
    /**
     * When null, every override falls back to the superclass; when set, the superclass is not
     * called at all, so the handler alone decides the outcome.
     */
    private FAWebChromeClient handler;

    /**
     * Neither argument is checked, so a null webView reaches the handler as is.
     */
    public ChromeClientWrapper(FAWebView webView, FAWebChromeClient handler) {
        this.webView = webView;
        this.handler = handler;
    }

    /**
     * This and the next three overrides pass their values through unchanged; the handler path
     * differs from the fallback only in which view it receives.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (handler != null) {
            handler.onProgressChanged(webView, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (handler != null) {
            handler.onReceivedTitle(webView, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (handler != null) {
            handler.onReceivedIcon(webView, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (handler != null) {
            handler.onReceivedTouchIconUrl(webView, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    /**
     * The handler gets a callback that hides the engine's custom view when invoked.
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (handler != null) {
            // A fresh adapter is built per call and tied to this call's engine callback; each time
            // the handler invokes it, the hide request is forwarded again.
            handler.onShowCustomView(view, new FAWebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    // A null engine callback turns hiding into a no-op rather than a
                    // NullPointerException.
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                }
            });
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    /**
     * Same as the two-argument form, with the requested orientation.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
        if (handler != null) {
            // Routed to a separate handler method so the orientation reaches the handler; the hide
            // adapter works exactly as in the two-argument form.
            handler.onShowCustomViewWithOrientation(view, requestedOrientation, new FAWebChromeClient.CustomViewCallback() {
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
        // There is no engine object here, so nothing needs wrapping.
        if (handler != null) {
            handler.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // resultMsg goes to the handler untouched, and the handler's boolean goes straight back to
        // the engine.
        return handler != null ? handler.onCreateWindow(webView, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        // Focus and close requests carry no engine object and only swap the view.
        if (handler != null) {
            handler.onRequestFocus(webView);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(WebView view) {
        if (handler != null) {
            handler.onCloseWindow(webView);
        } else {
            super.onCloseWindow(view);
        }
    }

    /**
     * The handler confirms or cancels the engine's result through the callback.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The engine gets the handler's returned boolean. The adapter keeps a reference to the
        // engine result, so a confirm or cancel made after this method returns still reaches it.
        return handler != null ? handler.onJsAlert(webView, url, message, new DialogCallback() {
            @Override
            public void confirm() {
                // A null result makes both confirm and cancel no-ops.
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
        }) : super.onJsAlert(view, url, message, result);
    }

    /**
     * The handler answers the engine's result through the callback.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Same adapter shape as the alert case: confirm and cancel map one-to-one onto the engine
        // result.
        return handler != null ? handler.onJsConfirm(webView, url, message, new DialogCallback() {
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
        }) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The adapter carries only confirm, whose string goes to the engine result as the prompt's
        // answer.
        return handler != null ? handler.onJsPrompt(webView, url, message, defaultValue, new PromptCallback() {

            @Override
            public void confirm(String result2) {
                if (result != null) {
                    result.confirm(result2);
                }
            }
        }) : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * The handler resolves the engine's result through the callback.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // The handler's confirm or cancel reaches the engine result as is, and its returned
        // boolean goes back to the engine.
        return handler != null ? handler.onJsBeforeUnload(webView, url, message, new DialogCallback() {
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
        }) : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsTimeout() {
        return handler != null ? handler.isDefaultEnabled() : super.onJsTimeout();
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (handler != null) {
            // The handler receives the sizes unchanged plus a QuotaCallback; calling updateQuota
            // on it passes the value to the engine's updater.
            handler.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, new WebQuota.QuotaCallback() {

                @Override
                public void updateQuota(long quota) {
                    // With a null updater, a quota the handler chooses is dropped without error.
                    if (quotaUpdater != null) {
                        quotaUpdater.updateQuota(quota);
                    }
                }
            });
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (handler != null) {
            // Same pattern as the database case. Inside the adapter the parameter quota shadows
            // the outer quota argument, so the handler's value, not the current quota, is
            // forwarded.
            handler.onReachedMaxAppCacheSize(requiredStorage, quota, new WebQuota.QuotaCallback() {

                @Override
                public void updateQuota(long quota) {
                    if (quotaUpdater != null) {
                        quotaUpdater.updateQuota(quota);
                    }
                }
            });
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    /**
     * The handler grants or refuses the permission through the callback.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        if (handler != null) {
            // The engine receives whatever origin the handler passes to update, because that
            // parameter shadows the outer origin; it need not match the origin shown to the
            // handler.
            handler.onGeolocationPermissionsShowPrompt(origin, new GeolocationCallback() {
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
        if (handler != null) {
            handler.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (handler != null) {
            handler.onPermissionRequest(new ResultCallback<String[]>() {

                @Override
                public void onReceiveValue(String[] value) {
                    if (callback != null) {
                        callback.onReceiveValue(value);
                    }
                }
            });
        } else {
            super.getVisitedHistory(callback);
        }
    }

    /**
     * The engine's fileChooserParams is not forwarded. The handler always gets an empty
     * FileChooserParams subclass, so it reads isMultiple and isCaptureEnabled as false whatever
     * the page asked for. Chosen URIs go back through the adapter, and a null filePathCallback
     * discards them.
     */
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        // Fully qualified: the simple name resolves to the inherited WebChromeClient.FileChooserParams here
        return handler != null ? handler.onShowFileChooser(webView, new ResultCallback<Uri[]>() {

            @Override
            public void onReceiveValue(Uri[] value) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(value);
                }
            }
        }, new com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.FileChooserParams() {
        }) : super.onShowFileChooser(view, filePathCallback, fileChooserParams);
    }

    /**
     * Tell the host application to open a file chooser.
     * @param uploadFile A ValueCallback to set the URI of the file to upload.
     * @param acceptType The value of the 'accept' attribute of the
     *        input tag associated with this file picker.
     */
    @Override
    public void openFileChooser(final ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        if (handler != null) {
            // acceptType and captureType go through unchanged; the chosen Uri reaches uploadFile
            // only when it is non-null.
            handler.openFileChooser(new ResultCallback<Uri>() {

                @Override
                public void onReceiveValue(Uri value) {
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(value);
                    }
                }
            }, acceptType, captureType);
        } else {
            super.openFileChooser(uploadFile, acceptType, captureType);
        }
    }
}

/*
 * Bridges the platform WebViewClient to an FAWebViewClient listener using the same pattern as the
 * chrome client: each override forwards to the listener with the stored FAWebView, and falls back
 * to the superclass default when no listener is set. The two shouldInterceptRequest overloads
 * convert the listener's ResourceResponse into a WebResourceResponse. Any exception the listener
 * throws there is logged and the method returns null, so WebView loads the resource itself. SSL
 * errors reach the listener only as a cancel hook.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.sys;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebViewClient;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceRequestInfo;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceResponse;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.SslCancelCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.SslErrorAction;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;

public class SysWebViewClient extends WebViewClient {
    /**
     * Wrapper view passed to the listener in place of the platform WebView.
     */
    private FAWebView webView;
    /**
     * Receiver of all forwarded events; null makes every override use the WebViewClient default.
     */
    private FAWebViewClient listener;

    public SysWebViewClient(FAWebView webView, FAWebViewClient listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onPageFinished(webView, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result means the app handled the URL and WebView does not load it.
        return listener != null
                ? listener.shouldOverrideUrlLoading(webView, url)
                : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            listener.onPageStarted(webView, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (listener != null) {
            listener.onLoadResource(webView, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (listener != null) {
            // Stays null unless the listener returns a response, and a null result lets WebView
            // fetch the resource normally.
            ResourceResponse resourceResponse = null;
            try {
                resourceResponse = listener.shouldInterceptUrl(webView, url, null);
            } catch (Exception e) {
                Log.d("SysWebViewClient", "----------SysWebViewClientCrash----------");
                if (e != null) {
                    LogHelper.error("web", "SysWebViewClient", e.toString());
                }
                e.printStackTrace();
            }
            // Only MIME type, encoding and the data stream are copied into the platform response.
            return resourceResponse == null ? null : new WebResourceResponse(resourceResponse.getMimeType(), resourceResponse.getEncoding(), resourceResponse.getData());
        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        if (listener != null) {
            ResourceResponse resourceResponse = null;
            try {
                // Only the URL and main-frame flag are exposed; a null request gives a null URL
                // and false.
                resourceResponse = listener.shouldInterceptRequest(webView, new ResourceRequestInfo() {
                    @Override
                    public Uri getUrl() {
                        return request == null ? null : request.getUrl();
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return request != null && request.isForMainFrame();
                    }
                }, null);
            } catch (Exception e) {
                Log.d("SysWebViewClient", "----------SysWebViewClientCrash----------");
                if (e != null) {
                    LogHelper.error("web", "SysWebViewClient", e.toString());
                }
                e.printStackTrace();
            }

            // Same conversion as the URL overload: a null listener result or a caught exception
            // returns null.
            return resourceResponse == null ? null : new WebResourceResponse(resourceResponse.getMimeType(), resourceResponse.getEncoding(), resourceResponse.getData());
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener != null) {
            // errorCode is one of WebViewClient's ERROR_ constants, passed through unchanged.
            listener.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        if (listener != null) {
            // The listener gets a cancel hook that calls SslErrorHandler.cancel when a handler
            // exists, and an SslErrorAction with no overrides.
            listener.onReceivedSslError(webView, new SslCancelCallback() {
                @Override
                public void cancel() {
                    if (handler != null) {
                        handler.cancel();
                    }
                }
            }, new SslErrorAction() {
            });
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (listener != null) {
            listener.doUpdateVisitedHistory(webView, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}

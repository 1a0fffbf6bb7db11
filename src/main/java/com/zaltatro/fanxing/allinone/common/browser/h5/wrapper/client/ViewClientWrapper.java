/*
 * Adapts the engine's page-loading callbacks to an app-level FAWebViewClient, converting engine
 * request, error and response objects into the small types in the callback package. Each override
 * picks one path. With a listener set at construction, the listener gets the stored FAWebView and
 * the converted values, and its answer is converted back for the engine; without one, the
 * superclass runs with the original arguments. Null engine arguments are absorbed in the adapters,
 * which return null, false or 0 instead of throwing.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.client;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zaltatro.common.datacollect.view.web.DataCollectWebViewClient;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebViewClient;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceErrorInfo;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceRequestInfo;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceResponse;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.SslCancelCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.SslErrorAction;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public class ViewClientWrapper extends DataCollectWebViewClient {

    private FAWebView webView;
    /**
     * When null, every call goes to the superclass; once set, the superclass is never consulted.
     */
    private FAWebViewClient listener;

    public ViewClientWrapper(FAWebView webView, FAWebViewClient listener) {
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
        // The string form goes to shouldOverrideUrlLoading and the request form to
        // shouldOverrideRequest, so a listener that implements only one of them misses loads
        // reported through the other.
        return listener != null ? listener.shouldOverrideUrlLoading(webView, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        // The request is read on demand: getUrl and isForMainFrame consult the engine request on
        // each call, giving null and false if it was null.
        return listener != null ? listener.shouldOverrideRequest(webView, new ResourceRequestInfo() {

            @Override
            public Uri getUrl() {
                return request == null ? null : request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request == null ? false : request.isForMainFrame();
            }
        }) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            // Page start and finish only swap the view; the favicon bitmap is passed as received.
            listener.onPageStarted(webView, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Called per resource; only the view is swapped.
        if (listener != null) {
            listener.onLoadResource(webView, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (listener != null) {
            // The third listener argument is always null here. A null response comes back as null,
            // which by WebView convention leaves loading to the engine. Otherwise the mime type,
            // encoding and stream are handed into a new engine response.
            ResourceResponse response = listener.shouldInterceptUrl(webView, url, null);
            return response == null ? null : new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        if (listener != null) {
            // The request form goes to shouldInterceptRequest with the same null third argument
            // and the same conversion back.
            ResourceResponse response = listener.shouldInterceptRequest(webView, new ResourceRequestInfo() {

                @Override
                public Uri getUrl() {
                    return request == null ? null : request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request == null ? false : request.isForMainFrame();
                }
            }, null);
            return response == null ? null : new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener != null) {
            // The legacy form reports the raw code and strings via onReceivedError; the request
            // form below goes to onReceivedRequestError instead.
            listener.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, final WebResourceRequest request, final WebResourceError error) {
        if (listener != null) {
            listener.onReceivedRequestError(webView, new ResourceRequestInfo() {

                @Override
                public Uri getUrl() {
                    return request == null ? null : request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request == null ? false : request.isForMainFrame();
                }
            }, new ResourceErrorInfo() {

                @Override
                public int getErrorCode() {
                    // A null engine error reads as code 0 with a null description, so the listener
                    // sees 0 whenever the engine supplied no error object.
                    return error == null ? 0 : error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error == null ? null : error.getDescription();
                }
            });
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
        if (listener != null) {
            // The HTTP error response is rebuilt as a ResourceResponse holding the same stream
            // reference that getData returned; a null errorResponse reaches the listener as null.
            listener.onReceivedRequestResponse(webView, new ResourceRequestInfo() {

                @Override
                public Uri getUrl() {
                    return request == null ? null : request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request == null ? false : request.isForMainFrame();
                }
            }, errorResponse == null ? null : new ResourceResponse(errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getData()));
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        if (listener != null) {
            // The SslError itself is not passed on. The listener gets a cancel callback and an
            // empty SslErrorAction, so through these objects the only action it can take is
            // cancel.
            listener.onReceivedSslError(webView, new SslCancelCallback() {

                @Override
                public void cancel() {
                    // A null handler makes cancel a no-op.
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

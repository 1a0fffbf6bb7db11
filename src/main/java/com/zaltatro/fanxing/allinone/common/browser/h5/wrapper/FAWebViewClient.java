package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper;

import android.graphics.Bitmap;

import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceErrorInfo;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceRequestInfo;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResourceResponse;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.SslCancelCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.SslErrorAction;

/**
 * Page events of an FAWebView, whichever engine shows the page. The engine adapters
 * (client.ViewClientWrapper for the X5 view, sys.SysWebViewClient for the system view) turn the
 * engine's callbacks into these calls and pass the FAWebView instead of the engine's view.
 * Each method does what the engine would do by default; override the ones a page needs.
 */
public class FAWebViewClient {

    public void onPageStarted(FAWebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(FAWebView webView, String url) {
    }

    public void onLoadResource(FAWebView webView, String url) {
    }

    /** True when the page handled the URL itself and the view must not load it. */
    public boolean shouldOverrideUrlLoading(FAWebView webView, String url) {
        return false;
    }

    public boolean shouldOverrideRequest(FAWebView webView, ResourceRequestInfo request) {
        return false;
    }

    /** A null response lets the view load the resource itself. */
    public ResourceResponse shouldInterceptUrl(FAWebView webView, String url, Object options) {
        return null;
    }

    public ResourceResponse shouldInterceptRequest(FAWebView webView, ResourceRequestInfo request, Object options) {
        return null;
    }

    public void onReceivedError(FAWebView webView, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedRequestError(FAWebView webView, ResourceRequestInfo request, ResourceErrorInfo error) {
    }

    public void onReceivedRequestResponse(FAWebView webView, ResourceRequestInfo request, ResourceResponse errorResponse) {
    }

    /** The engines cancel a page with a certificate error unless told otherwise. */
    public void onReceivedSslError(FAWebView webView, SslCancelCallback handler, SslErrorAction error) {
        handler.cancel();
    }

    public void doUpdateVisitedHistory(FAWebView webView, String url, boolean isReload) {
    }
}

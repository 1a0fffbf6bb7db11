/*
 * Wraps one FAWebView for a screen. The constructor exposes an "external" JavaScript object, and
 * its client forwards page start, finish and error to the listener and lets UrlSchemeHandler
 * decide each navigation. Page calls arrive at External.superCall, become H5Messages and go
 * through the H5Bridge, whose default handler from registerEventCodes forwards them to the
 * listener. Listener callbacks are skipped while no listener is set. destroy tears the view down,
 * and release then drops the listener, pending bridge messages and the view reference.
 */
package com.zaltatro.fanxing.allinone.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.common.browser.h5.H5Bridge;
import com.zaltatro.fanxing.allinone.common.browser.h5.H5Message;
import com.zaltatro.fanxing.allinone.common.browser.h5.MessageHandler;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebViewClient;
import com.zaltatro.fanxing.allinone.watch.browser.scheme.UrlSchemeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page inside a screen: an FAWebView put into the screen's browser container, whose
 * load progress and H5 events (the page's external.superCall(code, json)) go to the listener.
 * Only the codes given to registerEventCodes reach onEvent; sendEvent answers the page.
 */
public class BrowserDelegate {
    private final Activity activity;
    private FAWebView webView;
    private BrowserListener listener;
    private final H5Bridge bridge = new H5Bridge();

    public BrowserDelegate(Activity activity) {
        this.activity = activity;
        webView = new FAWebView(activity);
        // "external" is the name page script calls, for example external.superCall(5, '{}').
        webView.addJavascriptInterface(new External(), "external");
        webView.setWebViewClient(new FAWebViewClient() {
            @Override
            public void onPageStarted(FAWebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }

            @Override
            public void onPageFinished(FAWebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(FAWebView view, String url) {
                // Returning true means the scheme handler took the URL and the WebView does not
                // load it itself.
                return UrlSchemeHandler.handleUrl(view, url, null);
            }

            @Override
            public void onReceivedError(FAWebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onLoadError(errorCode);
                }
            }
        });
    }

    public void setListener(BrowserListener listener) {
        this.listener = listener;
    }

    /** Puts the page into the view's browser container (the view itself when it has none). */
    public void attachToView(View root) {
        View container = root.findViewById(R.id.fa_browser_container);
        // A missing or non-group container falls back to root, which is then cast. A root that is
        // not a ViewGroup throws ClassCastException.
        ViewGroup parent = (ViewGroup) (container instanceof ViewGroup ? container : root);
        parent.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void registerEventCodes(int[] codes) {
        bridge.registerDefault(new MessageHandler() {
            @Override
            public void handle(H5Message message) {
                // The listener is read when each message arrives, so a later setListener still
                // takes effect for already registered codes.
                if (listener != null) {
                    listener.onEvent(message);
                }
            }
        }, codes);
    }

    public void loadUrl(String url) {
        if (webView != null) {
            // onLoadStart fires here and again from onPageStarted, so a listener may see it twice
            // for one load.
            if (listener != null) {
                listener.onLoadStart();
            }
            webView.loadUrl(url);
        }
    }

    /** Hands an event to the page's onNativeEvent(code, json). */
    public void sendEvent(int code, String json) {
        if (webView != null) {
            // JSONObject.quote makes the payload a JavaScript string literal, so the page gets the
            // JSON as a string. For example, sendEvent(3, "{\"a\":1}") calls
            // onNativeEvent(3,"{\"a\":1}"). A null json becomes "", and the && guard skips pages
            // that lack onNativeEvent.
            webView.loadUrl("javascript:window.onNativeEvent && window.onNativeEvent(" + code + ","
                    + JSONObject.quote(json == null ? "" : json) + ")");
        }
    }

    public void destroy() {
        if (webView != null) {
            // The view leaves its parent before it is destroyed. webView is not nulled here, so
            // release must still follow.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    /**
     * Does not destroy the view. Call destroy first, because after release destroy finds webView
     * null and does nothing.
     */
    public void release() {
        listener = null;
        bridge.clearPending();
        webView = null;
    }

    class External {
        @JavascriptInterface
        public String superCall(int cmd, String json) {
            H5Message message = new H5Message();
            message.setCode(cmd);
            try {
                // Empty and unparsable JSON both become an empty object, so handlers never get
                // null data. The page always receives "".
                message.setData(TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json));
            } catch (JSONException e) {
                message.setData(new JSONObject());
            }
            bridge.dispatch(message);
            return "";
        }

        @JavascriptInterface
        public String superCall(int cmd) {
            return superCall(cmd, "");
        }
    }
}

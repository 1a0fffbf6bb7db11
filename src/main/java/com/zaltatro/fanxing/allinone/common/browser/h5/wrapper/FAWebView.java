/*
 * Hosts either the Tencent X5 (TBS) web view or a system-backed SysWebView inside a FrameLayout
 * and forwards the IFAWebView calls to whichever one exists. The choice is fixed by useTbs. It
 * starts true and no code in this class changes it, so init builds the TBS view and every
 * forwarding method takes the TBS branch. Each method null-checks the inner view. If creation
 * failed, or after destroy, calls become no-ops or return "", false, null or an empty
 * FAWebSettings. Client and chrome callbacks are wrapped in adapter objects that receive this
 * FAWebView, so callers work only with the wrapper type.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.client.ChromeClientWrapper;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.client.ViewClientWrapper;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.sys.SysWebChromeClient;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.sys.SysWebView;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.sys.SysWebViewClient;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.watch.browser.webview.core.WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.DownloadListener;

import java.util.Map;

public class FAWebView extends FrameLayout implements IFAWebView {

    /**
     * The project's core WebView. Since getTbsWebView returns it as com.tencent.smtt.sdk.WebView,
     * it is a subtype of the X5 view.
     */
    private WebView tbsWebView;
    private SysWebView sysWebView;
    /**
     * Selects the backend. It is read once in init to build the view and again on every forwarded
     * call, so both must agree.
     */
    private boolean useTbs = true;

    public FAWebView(Context context) {
        this(context, null);
    }

    public FAWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FAWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        // Construction failures are printed and swallowed. The field stays null and later calls
        // become no-ops.
        try {
            if (useTbs) {
                tbsWebView = new WebView(context);
            } else {
                sysWebView = new SysWebView(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View realWebView = useTbs ? tbsWebView : sysWebView;
        if (realWebView != null) {
            // A view can have only one parent, and addView throws if the child already has one.
            // The view is therefore detached first.
            if ((realWebView.getParent() instanceof ViewGroup)) {
                ((ViewGroup) realWebView.getParent()).removeView(realWebView);
            }
            this.addView(realWebView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    public com.tencent.smtt.sdk.WebView getTbsWebView() {
        return tbsWebView;
    }

    public void loadUrl(String url) {
        // Both loadUrl overloads pass the URL through UrlConverter.convert before loading.
        // loadDataWithBaseURL forwards baseUrl unchanged.
        String coverUrl = com.zaltatro.fanxing.helper.url.UrlConverter.convert(url);
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.loadUrl(coverUrl);
        } else {
            if (sysWebView == null) return;
            sysWebView.loadUrl(coverUrl);
        }
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        String coverUrl = com.zaltatro.fanxing.helper.url.UrlConverter.convert(url);
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.loadUrl(coverUrl, extraHeaders);
        } else {
            if (sysWebView == null) return;
            sysWebView.loadUrl(coverUrl, extraHeaders);
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            if (sysWebView == null) return;
            sysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public String getUrl() {
        if (useTbs) {
            // Returns "" only when the inner view is missing. Otherwise it returns whatever the
            // inner view reports.
            return tbsWebView == null ? "" : tbsWebView.getUrl();
        } else {
            return sysWebView == null ? "" : sysWebView.getUrl();
        }
    }

    public FAWebSettings getSettings() {
        if (useTbs) {
            // A new FAWebSettings is built on every call. Without an inner view it is an unbacked
            // instance, so settings written to it reach no web view.
            return tbsWebView == null ? new FAWebSettings() : new FAWebSettings(tbsWebView.getSettings());
        } else {
            return sysWebView == null ? new FAWebSettings() : new FAWebSettings(sysWebView.getSettings());
        }
    }

    public void setWebViewClient(FAWebViewClient client) {
        if (useTbs) {
            if (tbsWebView == null) return;
            // Each call wraps the client anew and passes this FAWebView, so callbacks can be
            // handed the wrapper rather than the inner view. The same applies to the chrome client
            // below.
            tbsWebView.setWebViewClient(new ViewClientWrapper(this, client));
        } else {
            if (sysWebView == null) return;
            sysWebView.setWebViewClient(new SysWebViewClient(this, client));
        }
    }

    public void setWebChromeClient(FAWebChromeClient chromeClient) {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.setWebChromeClient(new ChromeClientWrapper(this, chromeClient));
        } else {
            if (sysWebView == null) return;
            sysWebView.setWebChromeClient(new SysWebChromeClient(this, chromeClient));
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.addJavascriptInterface(object, name);
        } else {
            if (sysWebView == null) return;
            sysWebView.addJavascriptInterface(object, name);
        }
    }

    public void removeJavascriptInterface(String name) {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.removeJavascriptInterface(name);
        } else {
            if (sysWebView == null) return;
            sysWebView.removeJavascriptInterface(name);
        }
    }

    /**
     * Unlike the other methods, this one checks both fields regardless of useTbs. It destroys each
     * inner view and nulls its field, which turns every later forwarding call into a no-op.
     */
    public void destroy() {
        if (tbsWebView != null) {
            tbsWebView.destroy();
            tbsWebView = null;
        }
        if (sysWebView != null) {
            sysWebView.destroy();
            sysWebView = null;
        }

    }

    public void goBack() {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.goBack();
        } else {
            if (sysWebView == null) return;
            sysWebView.goBack();
        }
    }

    public boolean canGoBack() {
        if (useTbs) {
            return tbsWebView == null ? false : tbsWebView.canGoBack();
        } else {
            return sysWebView == null ? false : sysWebView.canGoBack();
        }
    }

    public boolean canGoForward() {
        if (useTbs) {
            return tbsWebView == null ? false : tbsWebView.canGoForward();
        } else {
            return sysWebView == null ? false : sysWebView.canGoForward();
        }
    }

    /**
     * Consults only the TBS view and returns null when it is absent, whatever useTbs says.
     */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null != tbsWebView ? tbsWebView.getX5WebViewExtension() : null;
    }

    public void setDownloadListener(final DownloadListener downloadListener) {
        if (useTbs) {
            if (tbsWebView != null) {
                tbsWebView.setDownloadListener(downloadListener);
            }
        } else {
            if (sysWebView != null) {
                // The system view takes android.webkit.DownloadListener, whose type differs from
                // the X5 one, so an adapter forwards the five arguments. A null listener is
                // checked when a download starts rather than when it is set.
                sysWebView.setDownloadListener(new android.webkit.DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        if (downloadListener != null) {
                            downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                        }
                    }
                });
            }
        }
    }

    public void onPause() {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.onPause();
        } else {
            if (sysWebView == null) return;
            sysWebView.onPause();
        }
    }

    public void onResume() {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.onResume();
        } else {
            if (sysWebView == null) return;
            sysWebView.onResume();
        }
    }

    public void reload() {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.reload();
        } else {
            if (sysWebView == null) return;
            sysWebView.reload();
        }
    }

    public void stopLoading() {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.stopLoading();
        } else {
            if (sysWebView == null) return;
            sysWebView.stopLoading();
        }
    }

    /**
     * Always returns false without looking at the URL or any state.
     */
    public boolean mayCauseOVWhiteBackground(String url) {
        return false;
    }

    public void clearHistory() {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.clearHistory();
        } else {
            if (sysWebView == null) return;
            sysWebView.clearHistory();
        }
    }

    public String getTitle() {
        if (useTbs) {
            return tbsWebView == null ? "" : tbsWebView.getTitle();
        } else {
            return sysWebView == null ? "" : sysWebView.getTitle();
        }
    }

    public Bitmap getFavicon() {
        if (useTbs) {
            return tbsWebView == null ? null : tbsWebView.getFavicon();
        } else {
            return sysWebView == null ? null : sysWebView.getFavicon();
        }
    }

    @Override
    public void setBackgroundColor(int bg) {
        // The container's own background is set as well, so the frame behind the page shows the
        // same color as the web view.
        super.setBackgroundColor(bg);
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.setBackgroundColor(bg);
        } else {
            if (sysWebView == null) return;
            sysWebView.setBackgroundColor(bg);
        }
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        // If FeatureConfig.isVivoLayerDisabled(layerType) is true, the call returns without
        // applying the layer type anywhere. super is never called, so this container's own layer
        // type is never changed by this method.
        if (FeatureConfig.isVivoLayerDisabled(layerType)) return;
        if (useTbs) {
            if (tbsWebView == null) return;
            // When the X5 extension is present, the layer type is applied only if
            // FeatureConfig.isDisableX5LayerType is false and the API level is above KITKAT (19).
            // Without the extension it is always applied.
            if (tbsWebView.getX5WebViewExtension() != null) {
                if (!FeatureConfig.isDisableX5LayerType() && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    tbsWebView.setLayerType(layerType, paint);
                }
            } else {
                tbsWebView.setLayerType(layerType, paint);
            }
        } else {
            if (sysWebView == null) return;
            sysWebView.setLayerType(layerType, paint);
        }
    }

    @Override
    public void removeAllViews() {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.removeAllViews();
        } else {
            if (sysWebView == null) return;
            sysWebView.removeAllViews();
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        // Scroll-bar settings go only to the inner view. The container's own scroll-bar state is
        // left as it is, and the same holds for the two overrides below.
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.setHorizontalScrollBarEnabled(enabled);
        } else {
            if (sysWebView == null) return;
            sysWebView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.setVerticalScrollBarEnabled(enabled);
        } else {
            if (sysWebView == null) return;
            sysWebView.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setScrollBarStyle(int style) {
        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.setScrollBarStyle(style);
        } else {
            if (sysWebView == null) return;
            sysWebView.setScrollBarStyle(style);
        }
    }

    public void freeMemory() {
        // Exceptions from freeMemory are printed and swallowed. clearView below is guarded the
        // same way, while the other forwarders are not.
        try {
            if (useTbs) {
                if (tbsWebView == null) return;
                tbsWebView.freeMemory();
            } else {
                if (sysWebView == null) return;
                sysWebView.freeMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the drawing cache of the inner web view only. This container's cache is untouched.
     */
    public void destroyDrawingCacheForWeb() {

        if (useTbs) {
            if (tbsWebView == null) return;
            tbsWebView.destroyDrawingCache();
        } else {
            if (sysWebView == null) return;
            sysWebView.destroyDrawingCache();
        }
    }

    public void clearView() {
        try {
            if (useTbs) {
                if (tbsWebView == null) return;
                tbsWebView.clearView();
            } else {
                if (sysWebView == null) return;
                sysWebView.clearView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

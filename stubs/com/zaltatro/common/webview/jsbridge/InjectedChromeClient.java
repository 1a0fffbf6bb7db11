/*
 * Stand-in for the host app's InjectedChromeClient: the host's chrome client for pages that talk
 * to a Java object. The stand-in host does not inject a prompt bridge (Is_Injected_Open is
 * false), so pages reach the object through addJavascriptInterface; removeJavascriptInterface
 * takes away the interfaces the system adds on its own.
 */
package com.zaltatro.common.webview.jsbridge;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class InjectedChromeClient extends WebChromeClient {
    public static boolean Is_Injected_Open = false;

    protected final String interfaceName;
    protected final Class<?> interfaceClass;

    public InjectedChromeClient(String interfaceName, Class<?> interfaceClass) {
        this.interfaceName = interfaceName;
        this.interfaceClass = interfaceClass;
    }

    public static void removeJavascriptInterface(WebView webView) {
        if (webView != null) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }
}

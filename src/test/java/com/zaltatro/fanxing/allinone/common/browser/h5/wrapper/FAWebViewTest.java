/*
 * Checks that FAWebView wraps one engine view as its only child, forwards loading and navigation
 * queries to it, and goes inert after destroy.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAWebViewTest {

    @Test
    public void wrapperHoldsTheEngineViewAndLoadsThroughIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FAWebView webView = new FAWebView(activity);
        assertNotNull(webView.getTbsWebView());
        // The engine view is the wrapper's single child.
        assertEquals(1, webView.getChildCount());
        webView.setWebViewClient(new FAWebViewClient());
        webView.loadUrl("https://h5.example/page");
        assertEquals("https://h5.example/page", webView.getUrl());
        assertFalse(webView.canGoBack());

        // After destroy every call is a no-op with empty answers.
        webView.destroy();
        // After destroy, getUrl answers an empty string instead of the last loaded URL. The
        // following loadUrl must not throw.
        assertEquals("", webView.getUrl());
        webView.loadUrl("https://h5.example/other");
    }
}

/*
 * Checks how the module's browser handles app-scheme URLs by calling shouldOverrideUrlLoading on
 * the engine's WebViewClient directly. setUp opens a browser through AllInOneSdk and takes the
 * engine WebView out of the FAWebView it attached. It also swaps AppFacade's static provider for a
 * proxy that records the JSON passed to openWithParams and forwards every other call; tearDown
 * puts the saved provider back. A true return means the handler took the URL, whether or not
 * anything opened.
 */
package com.zaltatro.fanxing.allinone.watch.browser.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;
import com.zaltatro.fanxing.allinone.core.callback.LiveRoomService;
import com.zaltatro.fanxing.allinone.sdk.AllInOneSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;

/** A page in the module's browser navigates to app schemes; the scheme handler takes them. */
@RunWith(RobolectricTestRunner.class)
public class UrlSchemeHandlerTest {
    private Activity activity;
    private WebView engine;
    private Object hostProvider;
    /**
     * Stays null unless openWithParams is called during the current test.
     */
    private JSONObject sentToHost;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // attachToView adds the browser's FAWebView as the root's first child, which the next line
        // reads.
        AllInOneSdk.getInstance().createBrowser(activity, null).attachToView(root);
        FAWebView page = (FAWebView) root.getChildAt(0);
        engine = (WebView) page.getTbsWebView().getView();
        // the host's side of AppFacade, recording the JSON config the module hands it
        Field field = AppFacade.class.getDeclaredField("provider");
        field.setAccessible(true);
        hostProvider = field.get(null);
        // Only openWithParams is intercepted, and its third argument is the JSON config.
        field.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{LiveRoomService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("openWithParams")) {
                        sentToHost = (JSONObject) args[2];
                        return null;
                    }
                    // Every other call goes to the saved provider with its original arguments.
                    return method.invoke(hostProvider, args);
                }));
    }

    @After
    public void tearDown() throws Exception {
        Field field = AppFacade.class.getDeclaredField("provider");
        field.setAccessible(true);
        // Restores the static provider so later tests do not see the proxy.
        field.set(null, hostProvider);
    }

    private boolean navigate(String url) {
        // Calls the client the browser installed on the engine, as a page navigation would.
        return shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, url);
    }

    @Test
    public void aPageMessageGoesToTheHostAsJsonConfig() throws Exception {
        // The jsonStr value is itself JSON text escaped inside the outer message, so it must be
        // parsed a second time to yield roomId 1001.
        String message = "{\"cmd\":600,\"jsonStr\":\"{\\\"roomId\\\":1001}\"}";
        // The message is URL-encoded and placed after the ? of send.message.
        assertTrue(navigate("fanxing2://send.message/?" + URLEncoder.encode(message, "UTF-8")));
        assertEquals(1001, sentToHost.getInt("roomId"));
    }

    @Test
    public void appActionsOpenInTheAppAndOtherCommandsOrSchemesAreNotTaken() throws Exception {
        assertTrue(navigate("fanxing://app.example?action=openLive&roomId=7"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The opened intent keeps the full scheme URL as its data, targets this app's package, and
        // has extra_homepage false; a missing extra would give the true default.
        assertEquals("fanxing://app.example?action=openLive&roomId=7", opened.getDataString());
        assertEquals(activity.getPackageName(), opened.getPackage());
        assertFalse(opened.getBooleanExtra("extra_homepage", true));

        // another command, or a cmd 600 without its JSON, reaches no host; a bad prefix is not taken
        assertTrue(navigate("fanxing2://send.message/?" + URLEncoder.encode("{\"cmd\":601,\"jsonStr\":\"{}\"}", "UTF-8")));
        assertTrue(navigate("fanxing2://send.message/?" + URLEncoder.encode("{\"cmd\":600}", "UTF-8")));
        assertNull(sentToHost);
        assertFalse(navigate("fanxing2://other/?x"));
        // Neither the wrong host nor the unknown mailto scheme starts an activity.
        assertFalse(navigate("mailto:someone@mail.example"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMessageWithABarePercentSignIsStillTaken() {
        // The message here is not URL-encoded, and 100% is not a valid percent escape, yet the
        // handler still takes the URL.
        assertTrue(navigate("fanxing2://send.message/?{\"cmd\":601,\"jsonStr\":\"100%\"}"));
    }

    @Test
    public void payAndMusicSchemesOpenOnlyAnInstalledApp() {
        // not installed: taken, nothing opens
        assertTrue(navigate("alipays://platformapi/startapp?appId=1"));
        assertTrue(navigate("kugou://start.music?x=1"));
        // Neither URL starts an activity while its app is absent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Installs a package in the shadow package manager so the pay scheme finds its app.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertTrue(navigate("weixin://wap/pay?prepayid=1"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // With the app installed, a VIEW intent opens carrying the URL unchanged.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", opened.getDataString());
    }
}

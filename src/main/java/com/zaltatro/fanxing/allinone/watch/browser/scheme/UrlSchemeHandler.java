/*
 * Routes URLs intercepted from an in-app web view and runs JSON commands sent by pages. handleUrl
 * checks schemes in a fixed order. App action links reopen inside this app through openAppUrl, and
 * fanxing2 send.message links are URL-decoded and passed to handleMessageCommand. Schemes of other
 * apps either start that app or show a toast, and anything unmatched returns false so the web view
 * handles it. handleMessageCommand acts only on cmd 600, opening the target described by its
 * jsonStr.
 */
package com.zaltatro.fanxing.allinone.watch.browser.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.allinone.watch.browser.entity.H5ConfigEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.HomePageLauncher;
import com.zaltatro.fanxing.launcher.IntentLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlSchemeHandler {
    /**
     * Returns true when the URL was consumed here, including when the target app is missing and
     * only a toast is shown. Returns false when nothing matched or when opening an app action link
     * threw.
     */
    public static boolean handleUrl(final FAWebView webView, final String url, final H5ConfigEntity config) {
        final Context ctx = webView.getContext();
        if (TextUtils.isEmpty((CharSequence) url)) {
            return false;
        }
        if (url.startsWith("fanxing://app.example?action=") || url.startsWith("fanxing://app.example/?action=") || url.startsWith("http://app.example/?action=")) {
            try {
                openAppUrl(ctx, false, url);
                return true;
            } catch (final Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (url.startsWith("fanxing2://")) {
            final String MSG_PREFIX = "fanxing2://send.message/?";
            final int index = url.indexOf(MSG_PREFIX);
            if (index == -1) {
                return false;
            }
            // Only the text after the send.message prefix is kept; fanxing2 URLs without that
            // prefix already returned false above.
            String message = url.substring(index + MSG_PREFIX.length());
            try {
                // A malformed percent escape is caught, so the message stays undecoded instead of
                // aborting.
                message = URLDecoder.decode(message, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            AppLog.info("BROWSER", "url message:" + message);
            // The web view's current page URL is passed along, not the intercepted one.
            handleMessageCommand(ctx, false, webView.getUrl(), message);
            return true;
        } else {
            if (url.startsWith("weixin://") || config != null && !TextUtils.isEmpty((CharSequence) config.evokeWX) && url.startsWith(config.evokeWX)) {
                if (AppFacade.canOpenScheme(ctx, "com.tencent.mm")) {
                    IntentLauncher.getInstance().startActivity(ctx, "android.intent.action.VIEW", Uri.parse(url));
                } else {
                    FxToast.showCtxFor(ctx, "\u8fd8\u6ca1\u5b89\u88c5\u5fae\u4fe1\u989d", 1);
                }
                return true;
            }
            if (url.startsWith("alipays://") || config != null && !TextUtils.isEmpty((CharSequence) config.evokeAL) && url.startsWith(config.evokeAL)) {
                if (AppFacade.canOpenScheme(ctx, "com.eg.android.AlipayGphone")) {
                    IntentLauncher.getInstance().startActivity(ctx, "android.intent.action.VIEW", Uri.parse(url));
                } else {
                    FxToast.showCtxFor(ctx, "\u8fd8\u6ca1\u5b89\u88c5\u652f\u4ed8\u5b9d\u989d", 1);
                }
                return true;
            }
            if (!url.startsWith("kugou://") && !url.startsWith("kugouurl://")) {
                return false;
            }
            // Started directly on the web view's context with no extra flags; launch failures are
            // only logged.
            if (AppFacade.canOpenScheme(ctx, "com.zaltatro.android")) {
                try {
                    final Intent kgIntent = new Intent();
                    kgIntent.setAction("android.intent.action.VIEW");
                    kgIntent.setData(Uri.parse(url));
                    ctx.startActivity(kgIntent);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                FxToast.showCtx(ctx, "\u8fd8\u6ca1\u5b89\u88c5\u9177\u72d7\u97f3\u4e50\u54e6");
            }
            return true;
        }
    }

    /**
     * Any JSON error, including a missing or non-integer cmd, is caught and the command is
     * dropped.
     */
    public static void handleMessageCommand(final Context context, final boolean autoJump, final String url, final String message) {
        try {
            final JSONObject json = new JSONObject(message);
            final int cmd = json.getInt("cmd");
            if (cmd == 600) {
                final String jsonStr = json.optString("jsonStr");
                if (TextUtils.isEmpty((CharSequence) jsonStr)) {
                    return;
                }
                // jsonStr is parsed before a path is chosen, so a malformed jsonStr aborts both
                // paths.
                final JSONObject params = new JSONObject(jsonStr);
                // When auto-jumping while the app is in the background, the home page is launched
                // with the raw jsonStr. Otherwise the parsed params are opened directly.
                if (autoJump && !AppFacade.isAppForeground(context)) {
                    HomePageLauncher.launchHomePageWithJson(context, jsonStr);
                } else {
                    AppFacade.openWithParams(context, true, params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a JavaScript call with args inserted as-is, so ("onResult", "1") gives onResult(1).
     */
    public static String wrapJsCall(final String function, final String args) {
        return function + "(" + args + ")";
    }

    public static void openAppUrl(final Context context, final boolean isHomepage, final String url) {
        final Intent intent = new Intent("android.intent.action.VIEW");
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setData(Uri.parse(url));
        // Restricting the intent to this package keeps the link inside this app rather than
        // offering other handlers.
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_homepage", isHomepage);
        context.startActivity(intent);
    }
}

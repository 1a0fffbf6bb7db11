/*
 * Stand-in for the host app's DataCollectWebViewClient: the web view SDK's WebViewClient (the
 * host also counted page loads for its click tracking; the stand-in does not).
 */
package com.zaltatro.common.datacollect.view.web;

import com.tencent.smtt.sdk.WebViewClient;

public class DataCollectWebViewClient extends WebViewClient {
}

/*
 * Hosts a web page in a fragment and lets the page and the app call each other. The page URL and
 * title come from the fragment arguments, and onViewCreated configures the WebView, its view
 * client and its chrome client before loading the page. Requests from the page arrive by three
 * routes: a JavaScript prompt, an intercepted custom-scheme URL, or the superCall methods of the
 * "external" interface. Each route ends in handleWebviewUrlMessage or handleWebviewJsMessage,
 * which switch on a numeric command. Replies are posted to the handler as script strings rather
 * than run directly, and the handler's message codes also show and hide the loading view.
 */
package com.zaltatro.fanxing.livehall.activity;

import com.zaltatro.fanxing.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.view.web.DataCollectJsInterface;
import com.zaltatro.common.datacollect.view.web.DataCollectWebViewClient;
import com.zaltatro.common.entity.FxUserInfoEntity;
import com.zaltatro.common.webview.jsbridge.InjectedChromeClient;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.utils.CommonUiUtils;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.ToastHelper;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.TitleQuickActionWindow;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.allinone.common.user.entity.ExtUserInfo;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.allinone.common.user.entity.LoginUserInfo;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.entrance.FxJsonEntrance;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.util.DialogUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class LiveHallWebFragment extends DelegateFragment {
	/**
	 * Log tag used by every log call in this class, including those made from the inner clients.
	 */
	private String					TAG							= "LiveHallWebFragment";

	private WebView					webView						= null;
	/**
	 * Initial page URL from the "URL" argument. The menu's open and copy actions use this value,
	 * not the page currently shown.
	 */
	private String					webviewUrl					= null;
	private String					title						= null;
	private TextView				mLoadingView				= null;
	private FXWebChromeClient		fxWCClient					= null;

	private TitleQuickActionWindow	mMenuWindow;
	private Menu					mMenu;

	/**
	 * Message codes: 1 shows the loading view and 2 hides it. Code 3 runs the script in obj on any
	 * page, and code 4 runs it only on app pages. The catch keeps a failure such as a null view
	 * from escaping the handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler							handler						= new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
					case 1:
						mLoadingView.setVisibility(View.VISIBLE);
						break;
					case 2:
						mLoadingView.setVisibility(View.GONE);
						break;
					case 3:
						sendMessageToHtml((String) msg.obj);
						break;
					case 4:
						// the user's info and token go only to pages on the app's own hosts
						if (isAppPage(webView.getUrl())) {
							sendMessageToHtml((String) msg.obj);
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				AppLog.printException(e);
			}
		}
	};

	/**
	 * Item ids 0, 1 and 2. These are matched back in onMenuSelected, so they must stay distinct.
	 */
	private final int				MENU_REFRESH				= 0;
	private final int				MENU_OPEN_URL				= MENU_REFRESH + 1;
	private final int				MENU_COPY_URL				= MENU_REFRESH + 2;

	/**
	 * Hooks used by the title-bar menu button. onMenuClick runs first, then onCreateMenu fills a
	 * cleared menu, and onMenuSelected receives the chosen item.
	 */
	public static interface OnMenuClickCallback {
		public abstract void onCreateMenu(Menu menu);

		void onMenuSelected(MenuItem item);

		public abstract void onMenuClick(View view);
	}

	/**
	 * Default callback that supplies refresh, open-in-browser and copy-URL entries. It is public
	 * and non-final, so callers may replace it or set it to null, and the null checks below allow
	 * for that.
	 */
	public OnMenuClickCallback	mOnMenuClickCallback		= new OnMenuClickCallback() {
		@Override
		public void onCreateMenu(Menu menu) {
			menu.add(Menu.NONE, MENU_REFRESH, 0, R.string.web_menu_refresh).setIcon(R.drawable.ic_web_menu_refresh);
			menu.add(Menu.NONE, MENU_OPEN_URL, 0, R.string.web_menu_open_url).setIcon(R.drawable.ic_web_menu_open_url);
			menu.add(Menu.NONE, MENU_COPY_URL, 0, R.string.web_menu_copy_url).setIcon(R.drawable.ic_web_menu_copy_url);
		}

		@Override
		public void onMenuClick(View view) {
		}

		@Override
		public void onMenuSelected(MenuItem item) {
			int id = item.getItemId();
			if (id == MENU_REFRESH) {
				webView.reload();
			} else if (id == MENU_OPEN_URL) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(webviewUrl);
				intent.setData(content_url);
				startActivity(intent);
			} else if (id == MENU_COPY_URL) {
				try {
					// The framework clipboard below API 11 only takes text, while newer levels
					// take a ClipData with a null label.
					if (Build.VERSION.SDK_INT < 11) {
						android.text.ClipboardManager cmb = (android.text.ClipboardManager) getActivity()
								.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(webviewUrl);
					} else {
						android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity()
								.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setPrimaryClip(ClipData.newPlainText((CharSequence) null, webviewUrl));
					}
					ToastHelper.show(getActivity(), R.string.web_url_copied);
				} catch (Exception e) {
					AppLog.printException(e);
				}
			}
		}
	};

	/**
	 * Back-button listener. It is read once in initView, so it takes effect only if it is set
	 * before the view is created.
	 */
	private View.OnClickListener	listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_live_hall_web, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments must be read before the title is set and before initView, because initView
		// loads webviewUrl.
		getIntentData();
		enableTitleDelegate();
		getTitleDelegate().setTitle((CharSequence) title);
		initView(view);
	}

	private void initView(View parentView) {
		webView = (WebView) parentView.findViewById(R.id.live_hall_web_view);
		mLoadingView = (TextView) parentView.findViewById(R.id.live_hall_web_loading);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDomStorageEnabled(true);
		// The interface is added directly only when injection is off. Otherwise the chrome client
		// constructed below is given the same name and class instead.
		if (!InjectedChromeClient.Is_Injected_Open) {
			webView.addJavascriptInterface(new JavaWebExternal(), "external");
		}
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new FXWebViewClient());

		fxWCClient = new FXWebChromeClient("external", JavaWebExternal.class);
		webView.setWebChromeClient(fxWCClient);
		// Every loadUrl in this class is preceded by this call.
		InjectedChromeClient.removeJavascriptInterface(webView);
		webView.loadUrl(webviewUrl);

		// Scratch menu, refilled by the callback on each click and copied into the popup window.
		mMenu = CommonUiUtils.createMenu(getActivity());

		mMenuWindow = new TitleQuickActionWindow(getActivity(), new TitleQuickActionWindow.TitleMenuItemClickListener() {
			@Override
			public void onMenuItemClick(MenuItem item) {
				if (mOnMenuClickCallback != null) {
					mOnMenuClickCallback.onMenuSelected(item);
				}
				mMenuWindow.dismiss();
			}
		});

		// The overflow menu is offered only for URLs with the plain http scheme. Any other scheme,
		// including https, hides the title menu.
		if (webviewUrl.startsWith("http://")) {
			getTitleDelegate().setRightIcon(R.drawable.ic_title_menu_more, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnMenuClickCallback callback = mOnMenuClickCallback;
					if (callback != null) {
						callback.onMenuClick(v);
					}

					if (mMenu != null) {
						mMenu.clear();
						callback = mOnMenuClickCallback;
						if (callback != null) {
							callback.onCreateMenu(mMenu);
						}
						// An empty menu shows no popup. Otherwise the popup's old items are
						// replaced with one ActionItem per menu entry.
						if (mMenu.size() > 0) {
							int size = mMenu.size();
							mMenuWindow.clearAllActionItems();
							for (int i = 0; i < size; i++) {
								mMenuWindow.addActionItem(new ActionItem(mMenu.getItem(i)));
							}
							mMenuWindow.show(v);
						}
					}
				}
			});
		} else {
			getTitleDelegate().setMenuVisible(false);
		}

		if (listener != null) {
			getTitleDelegate().setOnBackClickListener(listener);
		}

		AppLog.info(TAG, "load url: " + webviewUrl);
	}

	public void setOnBackClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Back first walks the page's own history and consumes the key. It reaches the parent only
	 * when there is nothing left to go back to.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && (webView.canGoBack())) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean hasMenu() {
		return false;
	}

	/**
	 * get intent params
	 */
	private void getIntentData() {
		// Without arguments, both the URL and the title stay null.
		if ((getArguments() != null)) {
			webviewUrl = getArguments().getString("URL");
			title = getArguments().getString("TITLE");
		}
	}

	/**
	 * After a login, the page is told by running KgWebMobileCall.functionName with code 201
	 * through message 3. Message 3 has no host check, so the page receives this on any host.
	 */
	public void onEventMainThread(LoginSuccessEvent event) {
		if (event != null) {
			Message message = handler.obtainMessage(3);
			message.obj = "KgWebMobileCall.functionName(201,\"\")";
			message.sendToTarget();
		}
	}

	public class FXWebChromeClient extends InjectedChromeClient {

		public FXWebChromeClient(String interfaceName, @SuppressWarnings("rawtypes") Class objclazz) {
			super(interfaceName, objclazz);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		/**
		 * Prompt text from the page is URL-decoded as UTF-8. If decoding fails, the raw text is
		 * used. The prompt is confirmed before super is called, so the page always gets a
		 * confirmed result.
		 */
		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			try {
				message = URLDecoder.decode(message, "UTF-8");
			} catch (Exception e) {
				AppLog.printException(e);
			}

			AppLog.debug(TAG, "收到网页调用信息message: " + message);
			handleWebviewUrlMessage(message);
			result.confirm();
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Deprecated
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The page's title replaces the one from the arguments. A null title throws on trim,
			// and that exception is only logged.
			super.onReceivedTitle(view, title);
			try {
				title = title.trim();
				getTitleDelegate().setTitle((CharSequence) title);
			} catch (Exception e) {
				AppLog.printException(e);
			}
		}
	}

	public class FXWebViewClient extends DataCollectWebViewClient {

		@Override
		public void onLoadResource(WebView view, String url) {
			AppLog.verbose(TAG, "onLoadResource: " + url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			AppLog.verbose(TAG, "onPageStarted: " + url);
			// Codes 1 and 2 in the handler toggle the loading view around each page load, and an
			// error hides it as well.
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			handler.sendEmptyMessage(2);
			AppLog.debug(TAG, "onPageFinished 加载完成：" + url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The GBK-decoded form is used only for logging and prefix matching. Navigation uses
			// the URL exactly as received.
			String rawUrl = url;
			try {
				url = URLDecoder.decode(url, "GBK");
			} catch (Exception e) {
				AppLog.printException(e);
			}
			Log.v(TAG, "shouldOverrideUrlLoading 加载中：" + url);
			if (url.startsWith("kugouurl://start.music/") || url.startsWith("external.superCall")) {// 收到返回指令,
																					// 做跳转，处理业务逻辑
				handleWebviewUrlMessage(url);
			} else {
				InjectedChromeClient.removeJavascriptInterface(webView);
				webView.loadUrl(rawUrl);
			}
			// Returning true stops the WebView from navigating on its own. Ordinary links are
			// loaded manually above, so they still open in this view.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			handler.sendEmptyMessage(2);
			ToastHelper.show(getActivity().getApplicationContext(), "网页加载失败！");
		}
	}

	private void handleWebviewUrlMessage(String message) {
		AppLog.info(TAG, "handleWebviewUrlMessage-> " + message);
		if (TextUtils.isEmpty(message)) {
			return;
		}
		if (message.startsWith("kugouurl://start.music/")) {
			try {
				// Everything from index 24 onward is parsed as a JSON object. A parse failure or a
				// missing "cmd" falls into the catch below and is only logged.
				String data = message.substring(24);
				AppLog.info(TAG, "收到网页调用请求data=" + data);
				JSONObject jObject = new JSONObject(data);
				int cmd = NumberUtils.parseInt(jObject.getString("cmd"));
				// Only commands 600, 400 and 601 are handled on this route, and any other value is
				// ignored.
				switch (cmd) {
					case 600:
						jumpPage(jObject);
						break;
					case 400:
						// With no login id, the login screen opens. With a login id but no user id
						// in the second check, tryLogin runs instead.
						if(GlobalUser.getKugouId() <= 0){
							startActivity(new Intent(getActivity(),KgUserLoginAndRegActivity.class));
							return;
						}
						if(GlobalUser.getFanxingId() > 0 ){
						FxUserInfoEntity userInfo = GlobalUser.getUserInfo();
						Gson gson = new Gson();
						LoginUserInfo loginUserInfo = userInfo.getUserInfo();
						ExtUserInfo extInfo = userInfo.getExtInfo();
						if (loginUserInfo != null) {
							String userStr = gson.toJson(loginUserInfo);
							JSONObject userJson = new JSONObject(userStr);
							if (extInfo != null) {
								String extStr = gson.toJson(extInfo);
								JSONObject extObj = new JSONObject(extStr);
								// Extension fields are copied over the base user fields, so a key
								// present in both ends with the extension value.
								Iterator<String> it = extObj.keys();
								while (it.hasNext()) {
									String key = it.next();
									userJson.put(key, extObj.opt(key));
								}
							}
							
							// The reply is a call such as cb({...}). It is posted as code 4, so
							// only pages on app hosts run it. A missing "callback" throws here and
							// nothing is sent.
							String js = jObject.getString("callback") + "(" + userJson.toString() + ")";

							Message msg = handler.obtainMessage(4);
							msg.obj = js;
							msg.sendToTarget();
						} else {
							// When the cached user info has no login part, a refresh is requested
							// and the page gets no reply this time.
							com.zaltatro.fanxing.base.global.UserInfoManager.getInstance().refreshUserInfo();
							ToastHelper.show(getActivity(), "用户信息加载失败");
						}
					}else{
						GlobalUser.tryLogin(mActivity);
					}
						break;
					case 601:
						JSONObject htmlMessage = jObject.getJSONObject("jsonStr");
						this.showHtmlMessage(htmlMessage);
						break;
				}
			} catch (Exception e) {
				AppLog.printException(e);
			}
		}
	}

	/**
	 * Dispatch for superCall. The same commands as the URL route are handled here, plus 102, which
	 * opens the login screen unconditionally. For 600, 400 and 601, an empty or invalid json
	 * throws in its try block and is only logged.
	 */
	private void handleWebviewJsMessage(int command, String json) {
		String callback = null;

		switch (command) {
			case 600:
				try {
					JSONObject data = new JSONObject(json);
					jumpPage(data);
				} catch (Exception e) {
					AppLog.printException(e);
				}
				break;
			case 400:
				try {
					if (GlobalUser.getKugouId() > 0) {
						JSONObject jObject = new JSONObject(json);
						if (GlobalUser.getFanxingId() > 0) {
							FxUserInfoEntity userInfo = GlobalUser.getUserInfo();
							int appId = ConfigManager.getInstance().getInt(ConfigKeys.FX_APP_ID);
							Gson gson = new Gson();
							LoginUserInfo loginUserInfo = userInfo.getUserInfo();
							ExtUserInfo extInfo = userInfo.getExtInfo();
							if (loginUserInfo != null) {
								String userStr = gson.toJson(loginUserInfo);

								JSONObject userJson = new JSONObject(userStr);
								// Unlike the URL route, this reply also carries the app id, the
								// token and empty starInfo and richInfo objects. Extension fields
								// copied afterwards can overwrite any of these.
								userJson.put("appID", appId);
								userJson.put("token",GlobalUser.getToken());
								userJson.put("starInfo", new JSONObject());
								userJson.put("richInfo", new JSONObject());
								if (extInfo != null) {
									String extStr = gson.toJson(extInfo);
									JSONObject extObj = new JSONObject(extStr);
									Iterator<String> it = extObj.keys();
									while (it.hasNext()) {
										String key = it.next();
										userJson.put(key, extObj.opt(key));
									}
								}

								// optString yields an empty name when "callback" is absent, so the
								// script still posts, unlike the getString on the URL route.
								callback = jObject.optString("callback") + "(" + userJson.toString() + ")";

								Message msg = handler.obtainMessage(4);
								msg.obj = callback;
								msg.sendToTarget();
							} else {
								com.zaltatro.fanxing.base.global.UserInfoManager.getInstance().refreshUserInfo();
								ToastHelper.show(getActivity(), "用户信息加载失败");
							}
						} else {
							GlobalUser.tryLogin(mActivity);
						}
					} else {
						Intent intent = new Intent(getActivity(), KgUserLoginAndRegActivity.class);
						startActivity(intent);
					}
				} catch (Exception e) {
					AppLog.printException(e);
				}
				break;
			case 102:
				try {
					Intent intent = new Intent(getActivity(), KgUserLoginAndRegActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					AppLog.printException(e);
				}
				break;
			case 601:
				try {
					JSONObject data = new JSONObject(json);
					showHtmlMessage(data);
				} catch (Exception e) {
					AppLog.printException(e);
				}
				break;
		}
	}

	@SuppressLint("JavascriptInterface")
	public class JavaWebExternal extends DataCollectJsInterface {

		/**
		 * Js 调用Java 方法
		 */
		@Override
		@JavascriptInterface
		public String superCall(int cmd, String json) {
			// Calls from JavaScript arrive on a WebView background thread, not the main thread.
			// For that reason, replies travel through the handler rather than touching the WebView
			// here.
			super.superCall(cmd, json);
			if (LogUtil.isDebug) {
				AppLog.debug(TAG, "网页调用  cmd：" + cmd + "    json：" + json);
			}

			handleWebviewJsMessage(cmd, json);
			return "";
		}

		@JavascriptInterface
		public String superCall(int cmd) {
			if (LogUtil.isDebug) {
				AppLog.debug(TAG, "网页调用  cmd：" + cmd);
			}
			// The one-argument form passes an empty json, so only command 102 can succeed through
			// it.
			handleWebviewJsMessage(cmd, "");
			return "";
		}

	}

	private void jumpPage(JSONObject jObject) {
		try {

			// pageType and the "params" object are required, and a missing one aborts the jump
			// through the catch. Every other field falls back to 0 or an empty string.
			int pageType = jObject.getInt("pageType");
			int subPageId = jObject.optInt("subPageId");
			String roomId = jObject.getJSONObject("params").optString("roomId");
			String showId = jObject.getJSONObject("params").optString("showId");
			String tag = jObject.getJSONObject("params").optString("tag");
			String typeName = jObject.getJSONObject("params").optString("typeName");
			int typeId = jObject.getJSONObject("params").optInt("typeId");
			JSONObject params = new JSONObject();
			params.put("kanchangid", pageType);
			params.put("kanchangziid", subPageId);

			// The room id is forwarded only for page type 1002. For example, pageType 1002,
			// subPageId 3 and roomId "88" give extra {kanchangid:1002, kanchangziid:3,
			// kanchangparams:"88", ..., source:18}.
			if (pageType == 1002) {
				params.put("kanchangparams", roomId);
			}

			params.put("kanchangtypeid", typeId);
			params.put("kanchangtag", tag);
			params.put("kanchangtypename", typeName);
			params.put("source", 18);

			JSONObject extra = new JSONObject();
			extra.put("extra", params);

			FxJsonEntrance.handleEnterJson(getActivity(), extra.toString());
		} catch (Exception e) {
			AppLog.printException(e);
		}
	}

	private void showHtmlMessage(JSONObject data) {
		try {
			// A missing "type", or a missing "msg", throws and is only logged, so nothing is
			// shown.
			int type = data.getInt("type");
			if (type == 1) {// 1 toast，其他 dialog
				ToastUtil.makeText(mActivity, data.getString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				// This is a single-button confirm dialog whose OK and cancel handlers both just
				// dismiss it.
				DialogUtils.showConfirmDialog(mActivity, data.getString("msg"), "确定", null, new DialogUtils.OnDialogClickListener() {

					@Override
					public void onOKClick(Dialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void onCancelClick(Dialog dialog) {
						dialog.dismiss();
					}
				});
			}
		} catch (Exception e) {
			AppLog.printException(e);
		}
	}

	private static boolean isAppPage(String url) {
		String host = url == null ? null : Uri.parse(url).getHost();
		return host != null && host.endsWith(".example");
	}

	/**
	 * Turns a call such as cb({...}) into the URL javascript:window.cb({...}), so the target
	 * function must be reachable from window.
	 */
	private void sendMessageToHtml(String message) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("window.");
		stringBuilder.append(message);
		// the script may carry the user's token, so only its length is logged
		AppLog.info(TAG, "sendMessageToHtml ->  javascript, length: " + stringBuilder.length());
		InjectedChromeClient.removeJavascriptInterface(webView);
		webView.loadUrl("javascript:" + stringBuilder);
	}
}

package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zaltatro.common.datacollect.view.web.DataCollectWebViewClient;
import com.zaltatro.fanxing.allinone.browser.h5.wrapper.model.FASslError;
import com.zaltatro.fanxing.allinone.browser.h5.wrapper.model.FASslErrorHandler;
import com.zaltatro.fanxing.allinone.browser.h5.wrapper.model.FAWebResourceError;
import com.zaltatro.fanxing.allinone.browser.h5.wrapper.model.FAWebResourceRequest;
import com.zaltatro.fanxing.allinone.browser.h5.wrapper.model.FAWebResourceResponse;
import com.zaltatro.fanxing.allinone.browser.h5.wrapper.IWebView;
import com.zaltatro.fanxing.allinone.browser.h5.wrapper.WebViewClientCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Turns X5 client callbacks into WebViewClientCallback calls. When a callback is set, it fully
 * replaces the superclass behaviour. When it is null, each method falls back to super.
 */
public class FAWebViewClient
  extends DataCollectWebViewClient
{
  private WebViewClientCallback listener;
  /**
   * The wrapper passed to the callback in place of the X5 view that fired the event, so handlers
   * see a single IWebView type.
   */
  private FAWebView webView;
  
  public FAWebViewClient(FAWebView paramFAWebView, WebViewClientCallback paramCallback)
  {
    webView = paramFAWebView;
    listener = paramCallback;
  }
  
  @Override
  public void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    if (listener != null)
    {
      listener.doUpdateVisitedHistory(webView, paramString, paramBoolean);
      return;
    }
    super.doUpdateVisitedHistory(paramWebView, paramString, paramBoolean);
  }
  
  @Override
  public void onLoadResource(WebView paramWebView, final String paramString)
  {
    if (listener != null)
    {
      listener.onLoadResource(webView, paramString);
      return;
    }
    super.onLoadResource(paramWebView, paramString);
  }
  
  @Override
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    if (listener != null)
    {
      listener.onPageFinished(webView, paramString);
      return;
    }
    super.onPageFinished(paramWebView, paramString);
  }
  
  @Override
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    if (listener != null)
    {
      listener.onPageStarted(webView, paramString, paramBitmap);
      return;
    }
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }
  
  /**
   * The adapters read the X5 request and error lazily and guard against null: the URL becomes
   * null, isForMainFrame false, the error code 0 and the description null.
   */
  @Override
  public void onReceivedError(WebView paramWebView, final WebResourceRequest paramWebResourceRequest, final WebResourceError paramWebResourceError)
  {
    if (listener != null)
    {
      listener.onReceivedError(webView, new FAWebResourceRequest()
      {
        public Uri getUrl()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest == null) {
            return null;
          }
          return localWebResourceRequest.getUrl();
        }
        
        public boolean isForMainFrame()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest != null) {
            return localWebResourceRequest.isForMainFrame();
          }
          return false;
        }
      }, new FAWebResourceError()
      {
        public int getErrorCode()
        {
          WebResourceError localWebResourceError = paramWebResourceError;
          if (localWebResourceError == null) {
            return 0;
          }
          return localWebResourceError.getErrorCode();
        }
        
        public CharSequence getDescription()
        {
          WebResourceError localWebResourceError = paramWebResourceError;
          if (localWebResourceError == null) {
            return null;
          }
          return localWebResourceError.getDescription();
        }
      });
      return;
    }
    super.onReceivedError(paramWebView, paramWebResourceRequest, paramWebResourceError);
  }
  
  @Override
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    if (listener != null)
    {
      listener.onReceivedError(webView, paramInt, paramString1, paramString2);
      return;
    }
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
  }
  
  /**
   * A null X5 response is passed on as null. Otherwise its MIME type, encoding and data are copied
   * into a new FAWebResourceResponse.
   */
  @Override
  public void onReceivedHttpError(WebView paramWebView, final WebResourceRequest paramWebResourceRequest, final WebResourceResponse paramWebResourceResponse)
  {
    if (listener != null)
    {
      listener.onReceivedHttpError(webView, new FAWebResourceRequest()
      {
        public Uri getUrl()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest == null) {
            return null;
          }
          return localWebResourceRequest.getUrl();
        }
        
        public boolean isForMainFrame()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest != null) {
            return localWebResourceRequest.isForMainFrame();
          }
          return false;
        }
      }, paramWebResourceResponse == null ? null : new FAWebResourceResponse(paramWebResourceResponse.getMimeType(), paramWebResourceResponse.getEncoding(), paramWebResourceResponse.getData()));
      return;
    }
    super.onReceivedHttpError(paramWebView, paramWebResourceRequest, paramWebResourceResponse);
  }
  
  /**
   * The FASslError passed on is an empty anonymous object, so no detail from the X5 SslError
   * reaches the callback.
   */
  @Override
  public void onReceivedSslError(WebView paramWebView, final SslErrorHandler paramSslErrorHandler, final SslError paramSslError)
  {
    if (listener != null)
    {
      // The wrapped handler can only cancel the load
      listener.onReceivedSslError(webView, new FASslErrorHandler()
      {
        public void cancel()
        {
          SslErrorHandler localSslErrorHandler = paramSslErrorHandler;
          if (localSslErrorHandler != null) {
            localSslErrorHandler.cancel();
          }
        }
      }, new FASslError() {});
      return;
    }
    super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
  }
  
  /**
   * Intercept options are always null. A null result from the callback means the request is not
   * intercepted, and super is not consulted.
   */
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString)
  {
    if (listener != null)
    {
      FAWebResourceResponse localResponse = listener.shouldInterceptRequest((IWebView) webView, paramString, (WebViewClientCallback.InterceptOptions) null);
      if (localResponse != null) {
        // Rebuilt as an X5 response from only the MIME type, encoding and data, so any status or
        // headers are not carried over.
        return new WebResourceResponse(localResponse.getMimeType(), localResponse.getEncoding(), localResponse.getData());
      }
      return null;
    }
    return super.shouldInterceptRequest(paramWebView, paramString);
  }
  
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView paramWebView, final WebResourceRequest paramWebResourceRequest)
  {
    if (listener != null)
    {
      FAWebResourceResponse localResponse = listener.shouldInterceptRequest((IWebView) webView, new FAWebResourceRequest()
      {
        public Uri getUrl()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest == null) {
            return null;
          }
          return localWebResourceRequest.getUrl();
        }
        
        public boolean isForMainFrame()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest != null) {
            return localWebResourceRequest.isForMainFrame();
          }
          return false;
        }
      }, (WebViewClientCallback.InterceptOptions) null);
      if (localResponse != null) {
        return new WebResourceResponse(localResponse.getMimeType(), localResponse.getEncoding(), localResponse.getData());
      }
      return null;
    }
    return super.shouldInterceptRequest(paramWebView, paramWebResourceRequest);
  }
  
  /**
   * With a callback set, its result alone decides whether the load is overridden.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    if (listener != null) {
      return listener.shouldOverrideUrlLoading(webView, paramString);
    }
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView paramWebView, final WebResourceRequest paramWebResourceRequest)
  {
    if (listener != null) {
      return listener.shouldOverrideUrlLoading(webView, new FAWebResourceRequest()
      {
        public Uri getUrl()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest == null) {
            return null;
          }
          return localWebResourceRequest.getUrl();
        }
        
        public boolean isForMainFrame()
        {
          WebResourceRequest localWebResourceRequest = paramWebResourceRequest;
          if (localWebResourceRequest != null) {
            return localWebResourceRequest.isForMainFrame();
          }
          return false;
        }
      });
    }
    return super.shouldOverrideUrlLoading(paramWebView, paramWebResourceRequest);
  }
}

package com.welnedor.umanner.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
   final ActivityWebView webView;

   WebProgressClient(ActivityWebView webView) {
      this.webView = webView;
   }

   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      this.webView.progressBar.setProgress(newProgress);
      this.webView.progressBar.postInvalidate();
   }
}

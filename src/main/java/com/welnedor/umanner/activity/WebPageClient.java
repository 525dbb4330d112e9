package com.welnedor.umanner.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
   final ActivityWebView webView;

   WebPageClient(ActivityWebView webView) {
      this.webView = webView;
   }

   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.webView.progressBar.setVisibility(8);
   }

   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.webView.progressBar.setVisibility(0);
   }

   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
   }
}

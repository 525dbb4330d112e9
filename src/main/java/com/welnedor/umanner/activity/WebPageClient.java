/*
 * Keeps navigation inside ActivityWebView's WebView and shows its progress bar only while a page
 * is loading.
 */
package com.welnedor.umanner.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
   final ActivityWebView activity;

   WebPageClient(ActivityWebView activity) {
      this.activity = activity;
   }

   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Hiding the bar with GONE also frees its layout space once the page has finished.
      this.activity.progressBar.setVisibility(View.GONE);
   }

   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.activity.progressBar.setVisibility(View.VISIBLE);
   }

   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loads the link in the same view and returns true, so the default handling, which could
      // open another app, is skipped.
      view.loadUrl(url);
      return true;
   }
}

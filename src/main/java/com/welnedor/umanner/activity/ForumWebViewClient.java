/*
 * WebView client installed by CookieLoadTask; its URL override defers to WebViewClient, so link
 * handling is the default behaviour unchanged.
 */
package com.welnedor.umanner.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ForumWebViewClient extends WebViewClient {
   final CookieLoadTask task;

   ForumWebViewClient(CookieLoadTask task) {
      this.task = task;
   }

   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
   }
}

/*
 * Copies the WebView's load progress, reported from 0 to 100, into ActivityWebView's progress bar.
 */
package com.welnedor.umanner.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
   final ActivityWebView activity;

   WebProgressClient(ActivityWebView activity) {
      this.activity = activity;
   }

   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      this.activity.progressBar.setProgress(newProgress);
      // postInvalidate queues a redraw of the bar after each progress update.
      this.activity.progressBar.postInvalidate();
   }
}

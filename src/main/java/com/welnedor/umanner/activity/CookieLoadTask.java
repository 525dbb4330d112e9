/*
 * Prepares the activity's web view for the forum. Before the background step, onPreExecute reads a
 * stored PHPSESSID value and clears session cookies if that value exists. The background step only
 * waits one second. Afterwards, on the UI thread, the stored value is written as a cookie for the
 * forum host and synced, JavaScript and zoom are enabled, and the forum listing page is loaded.
 * The fields carry state from onPreExecute to onPostExecute.
 */
package com.welnedor.umanner.activity;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import cn.com.brisarex.data.CookieData;

class CookieLoadTask extends AsyncTask {
   final WebViewActivity activity;
   CookieManager cookieManager;
   /**
    * Null when no PHPSESSID preference is stored; then no cookie is written and existing session
    * cookies are left in place.
    */
   String sessionId;

   CookieLoadTask(WebViewActivity activity) {
      this.activity = activity;
   }

   protected Boolean delayBackground(Void... params) {
      // Runs off the UI thread, so the one second pause does not block the screen; the false
      // result is never read.
      SystemClock.sleep(1000L);
      return Boolean.valueOf(false);
   }

   /**
    * The result argument is ignored; the cookie is set and synced before loadUrl so the first
    * request already carries it.
    */
   protected void applyCookieAndLoad(Boolean result) {
      if(this.sessionId != null) {
         this.cookieManager.setCookie("http://www.forum.example", this.sessionId);
         CookieSyncManager.getInstance().sync();
      }

      WebSettings webSettings = this.activity.webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setBuiltInZoomControls(true);
      this.activity.webView.setWebViewClient(new ForumWebViewClient(this));
      this.activity.webView.loadUrl("http://www.forum.example/forum.php?mod=forumdisplay&fid=41");
   }

   @Override
   protected Object doInBackground(Object... objects) {
      return delayBackground();
   }

   @Override
   protected void onPostExecute(Object result) {
      applyCookieAndLoad((Boolean) result);
   }

   protected void onPreExecute() {
      // Must run before CookieSyncManager.getInstance() is used in applyCookieAndLoad.
      CookieSyncManager.createInstance(this.activity);
      this.cookieManager = CookieManager.getInstance();
      CookieData.getInstance(this.activity);
      this.sessionId = CookieData.getPreference(this.activity, "PHPSESSID");
      if(this.sessionId != null) {
         // Old session cookies are removed only when a stored value exists to replace them.
         this.cookieManager.removeSessionCookie();
      }

      super.onPreExecute();
   }
}

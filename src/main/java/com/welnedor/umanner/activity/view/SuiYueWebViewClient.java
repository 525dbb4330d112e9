/*
 * Keeps link navigation inside the details WebView: each clicked URL is loaded into the same view,
 * and returning true marks the load as handled.
 */
package com.welnedor.umanner.activity.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SuiYueWebViewClient extends WebViewClient {

    final SuiYueDetailsHeaderView owner;

    SuiYueWebViewClient(SuiYueDetailsHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}

/*
 * Opens a forum page in a WebView with JavaScript, zoom, DOM storage and caching enabled. Before
 * the page loads, it copies a session value saved in CookieData into the WebView cookie store for
 * that same page address. Back steps through the page history before it closes the screen.
 * actionLaunch ignores its typeEntity and only sets the class-name action.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.brisarex.data.CookieData;
import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;

public class ActivityWebView extends BaseActivity implements OnClickListener {

    private WebView webView;
    ProgressBar progressBar;
    /**
     * The same address is used for reading cookies, for setting the session cookie and for the
     * load itself, so the cookie applies to exactly the page that opens.
     */
    private String homeUrl = "http://forum.example/forum.php?mod=forumdisplay&fid=41";
    /**
     * Static so that the static synCookies can read it; onCreate must assign it before synCookies
     * runs.
     */
    static String sessionId;

    public static void actionLaunch(Context context, TypeEntity typeEntity) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.setAction(ActivityWebView.class.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true); // 支持js
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        
        webView.setWebViewClient(new WebPageClient(this));// 跳转监听
        webView.setWebChromeClient(new WebProgressClient(this)); // 进度条设置

        CookieSyncManager.createInstance(this).sync(); // 同步两个cookie
        CookieManager cookieManager = CookieManager.getInstance();

        String cookieString = cookieManager.getCookie(homeUrl);

        CookieData.getInstance(this);
        // Reads the value saved under "PHPSESSID". If nothing is saved, no cookie is set, and the
        // page loads with whatever the cookie store already holds.
        sessionId = CookieData.getPreference(this, "PHPSESSID");

        if (!TextUtils.isEmpty(sessionId)) {
        	// Runs before loadUrl, so the first page request already carries the session cookie.
        	synCookies(this, homeUrl);
        }

        webView.loadUrl(homeUrl);// 加载BBS网址

        CookieSyncManager.createInstance(this).sync(); // 同步两个cookie
        cookieManager = CookieManager.getInstance();
        cookieString = cookieManager.getCookie(homeUrl); // 再次获取cookie
    }

    public static void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared first. setCookie then takes sessionId as a whole cookie
        // string, so the saved value must be in name=value form.
        cookieManager.removeSessionCookie(); // 移除
        cookieManager.setCookie(url, sessionId); // 设置cookie
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView history while any remains, and closes the activity only
        // at the first page.
        if (webView.canGoBack())
            webView.goBack();
        else
            finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        default:
            break;
        }
    }

}

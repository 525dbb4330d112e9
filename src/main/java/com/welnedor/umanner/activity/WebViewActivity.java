/*
 * A plain Activity that inflates the webview layout, keeps its WebView in the webView field and
 * starts a CookieLoadTask for itself. actionLaunch ignores its typeEntity and only sets the
 * class-name action.
 */
package com.welnedor.umanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.R;

public class WebViewActivity extends Activity {

    WebView webView;

    public static void actionLaunch(Context context, TypeEntity typeEntity) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setAction(WebViewActivity.class.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Assigned before the task is created, so webView is already set when CookieLoadTask
        // receives this activity.
        webView = (WebView) findViewById(R.id.web_view);
        new CookieLoadTask(this).execute();
    }
}

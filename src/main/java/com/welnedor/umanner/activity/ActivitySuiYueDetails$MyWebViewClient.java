package com.welnedor.umanner.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnedor.umanner.util.ToolsUtil;

public class ActivitySuiYueDetails$MyWebViewClient extends WebViewClient {
	final ActivitySuiYueDetails activity;

	public ActivitySuiYueDetails$MyWebViewClient(ActivitySuiYueDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		int temp = ToolsUtil.getScreenWidth(activity);
		int screenWidthDip = ToolsUtil.px2dip(activity, temp);
		// Iframes are made square at the screen width less 30 dp. For example, a 360 dp screen
		// gives 330 by 330.
		int width = screenWidthDip - 30;

		// Resize every iframe on the page to fit the screen width
		String initFuncIframe = "var iframeLength=document.getElementsByTagName('iframe').length;"
				+ "for(var i=0;i<iframeLength;i++){"
				+ "document.getElementsByTagName('iframe')[i].width=" + width + ";"
				+ "document.getElementsByTagName('iframe')[i].height=" + width + ";" + "}";

		activity.webView.loadUrl("javascript:" + initFuncIframe);

		if (!TextUtils.isEmpty(activity.article.getCatid())) {
			activity.article.getCatid().equals("9");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads inside this same WebView rather than in an outside browser.
		view.loadUrl(url);
		return true;
	}
}

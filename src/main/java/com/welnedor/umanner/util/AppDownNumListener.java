/*
 * Both callbacks are empty, so success and failure of this request look the same to the app.
 */
package com.welnedor.umanner.util;

import cn.com.brisarex.listener.HttpCallbackListener;

/** The answer to the download count (forum_appgetnum) needs no handling. */
class AppDownNumListener implements HttpCallbackListener {

	public void onFinish(int statusCode, String response, int requestCode) {
	}

	public void onError(int statusCode, String error, int requestCode) {
	}
}

// Stand-in for the ShareSDK vendor SDK (not available): only the members the app calls.
package cn.sharesdk.framework.authorize;

import android.view.View;

/** Hooks into an authorize page; the stand-in signs in without one. */
public class AuthorizeAdapter {

	public void onCreate() {
	}

	public void onResize(int x, int y, int w, int h) {
	}

	public boolean onFinish() {
		return false;
	}

	public void hideShareSDKLogo() {
	}

	public String getPlatformName() {
		return null;
	}

	public View getBodyView() {
		return null;
	}
}

// Stand-in for the ShareSDK vendor SDK (not available): only the members the app calls.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** A sign-in platform; showUser signs in at once and answers on the main thread. */
public class Platform {
	private final String name;
	private PlatformActionListener listener;
	private boolean valid;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return new PlatformDb();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
	}

	public boolean isValid() {
		return valid;
	}

	public void removeAccount(boolean removeCookie) {
		valid = false;
	}

	/** Answers the listener with action 8 (user info) and the user from PlatformDb. */
	public void showUser(String account) {
		// Ignores account and never calls onError or onCancel, unlike ShareSDK, which fetches the
		// user from the platform's server.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				valid = true;
				PlatformDb db = getDb();
				HashMap<String, Object> user = new HashMap<String, Object>();
				user.put("id", db.getUserId());
				user.put("nickname", db.getUserName());
				user.put("icon", db.getUserIcon());
				user.put("gender", db.getUserGender());
				if (listener != null) {
					listener.onComplete(Platform.this, 8, user);
				}
			}
		});
	}
}

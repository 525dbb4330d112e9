// Stand-in for the ShareSDK vendor SDK (not available): only the members the app calls.
package cn.sharesdk.framework;

/** The signed-in user; the stand-in has one user for every platform, set through these fields. */
public class PlatformDb {
	public static String userId = "";
	public static String userName = "";
	public static String userIcon = "";
	public static String userGender = "";

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserGender() {
		return userGender;
	}
}

// Stand-in for the ShareSDK vendor SDK (not available): only the members the app calls.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}

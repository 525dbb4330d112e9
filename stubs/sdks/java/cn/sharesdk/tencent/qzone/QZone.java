// Stand-in for the ShareSDK vendor SDK (not available): only the members the app calls.
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}

// Stand-in for the Baidu ads SDK (not available): only the members the app calls.
package com.baidu.mobads;

public class AdService {

	public static void setChannelId(String channelId) {
	}
}

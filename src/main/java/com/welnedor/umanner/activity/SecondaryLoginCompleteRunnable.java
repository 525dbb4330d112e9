/*
 * Carries the platform from a completed SecondaryLoginPlatformListener callback onto the UI thread
 * and passes it to the login activity's taskOtherLogin, the same call the sina flow makes.
 */
package com.welnedor.umanner.activity;

import cn.sharesdk.framework.Platform;

class SecondaryLoginCompleteRunnable implements Runnable {

    final SecondaryLoginPlatformListener listener;
    private final Platform platform;

    SecondaryLoginCompleteRunnable(SecondaryLoginPlatformListener listener, Platform platform) {
        this.listener = listener;
        this.platform = platform;
    }

    @Override
    public void run() {
        listener.activity.taskOtherLogin(platform);
    }

}

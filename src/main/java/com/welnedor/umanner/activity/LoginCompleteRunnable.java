/*
 * Carries the platform from a completed LoginPlatformListener callback onto the UI thread, and
 * there hands it to the login activity's taskOtherLogin.
 */
package com.welnedor.umanner.activity;

import cn.sharesdk.framework.Platform;

class LoginCompleteRunnable implements Runnable {

    final LoginPlatformListener listener;
    private final Platform platform;

    LoginCompleteRunnable(LoginPlatformListener listener, Platform platform) {

        this.listener = listener;
        this.platform = platform;
    }

    @Override
    public void run() {
        listener.activity.taskOtherLogin(platform);
    }

}

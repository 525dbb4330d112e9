/*
 * Receives platform login callbacks for the qzone flow of ActivityLogin, mirroring
 * LoginPlatformListener. A cancel clears the qzonePlatform account directly on the calling thread.
 * A completion with action 8 and any error are posted to the UI thread through the Secondary
 * runnables, so context must be an Activity.
 */
package com.welnedor.umanner.activity;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class SecondaryLoginPlatformListener implements PlatformActionListener {

    final ActivityLogin activity;
    private final Context context;

    SecondaryLoginPlatformListener(ActivityLogin loginActivity, Context context) {
        this.activity = loginActivity;
        this.context = context;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only the activity's qzonePlatform is cleared here, whichever platform raised the cancel.
        if (activity.qzonePlatform != null && activity.qzonePlatform.isValid()) {
            activity.qzonePlatform.removeAccount(true);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Completions with any action other than 8 are ignored and start no login.
        if (action == 8) {
            ((Activity) context).runOnUiThread(new SecondaryLoginCompleteRunnable(this, platform));
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

        ((Activity) context).runOnUiThread(new SecondaryLoginErrorRunnable(this, context));
    }

}

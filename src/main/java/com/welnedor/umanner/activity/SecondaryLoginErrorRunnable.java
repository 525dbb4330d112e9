/*
 * Runs on the UI thread after an error in the qzone login flow. It clears the qzonePlatform
 * account if that platform is valid, then shows the long request-error toast.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.widget.Toast;

import com.welnedor.umanner.R;

/*** 错误处理*/
class SecondaryLoginErrorRunnable implements Runnable {

    final SecondaryLoginPlatformListener listener;
    private final Context context;

    SecondaryLoginErrorRunnable(SecondaryLoginPlatformListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void run() {

        // Checked for null and validity first, so an unset or already cleared platform is skipped.
        if (listener.activity.qzonePlatform != null && listener.activity.qzonePlatform.isValid()) {
            listener.activity.qzonePlatform.removeAccount(true);

        }

        String errorText = context.getString(R.string.http_resquest_error);
        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();
    }
}

/*
 * Runs on the UI thread after a platform login error. It removes the account from sinaPlatform if
 * that platform is set and valid, then shows the request-error text as a long toast.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.widget.Toast;

import com.welnedor.umanner.R;

class LoginErrorRunnable implements Runnable {

    final LoginPlatformListener listener;
    private final Context context;

    LoginErrorRunnable(LoginPlatformListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void run() {

        if (listener.activity.sinaPlatform != null && listener.activity.sinaPlatform.isValid()) {
            listener.activity.sinaPlatform.removeAccount(true);
        }

        // The text and the toast use the context passed in, which LoginPlatformListener supplies
        // as its own context.
        String errorText = context.getString(R.string.http_resquest_error);
        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();
    }
}

/*
 * Shows message as a short toast on the login activity. LoginToaster posts it with runOnUiThread,
 * so it runs on the UI thread.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class LoginToastRunnable implements Runnable {

    final LoginToaster owner;
    private final String message;

    LoginToastRunnable(LoginToaster owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }

}

/*
 * Lets any thread show a short toast on ActivityLogin by posting a LoginToastRunnable to its UI
 * thread.
 */
package com.welnedor.umanner.activity;

class LoginToaster {

    final ActivityLogin activity;

    LoginToaster(ActivityLogin activity) {
        this.activity = activity;
    }

    public void showToast(String text) {
        activity.runOnUiThread(new LoginToastRunnable(this, text));
    }
}

/*
 * Drives the register screen's one-second countdown. Each message with what 1 lowers countdown,
 * refreshes the validate control as active and sends itself again after 1000 ms; at zero it
 * refreshes the control as inactive and stops.
 */
package com.welnedor.umanner.activity;

import android.os.Handler;
import android.os.Message;

class ValidateCountdownHandler extends Handler {

    final ActivityRegister owner;

    ValidateCountdownHandler(ActivityRegister owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 1:

            // Trace from countdown 2: the first tick moves it to 1 and the second to 0, both with
            // refreshValidate(true). The third tick finds 0, calls refreshValidate(false) and
            // sends no further message.
            if (owner.countdown > 0) {
                owner.countdown -= 1;
                owner.toastHelper.refreshValidate(true);

                Message countdownMsg = new Message();
                countdownMsg.what = 1;
                // Sent through owner.handler, so the countdown only continues while that field
                // routes messages with what 1 back here.
                owner.handler.sendMessageDelayed(countdownMsg, 1000);
            } else {
                owner.toastHelper.refreshValidate(false);
            }
            break;

        default:
            break;
        }
    }

}

/*
 * Calls the image view's showToast on every touch event, down, move and up alike. It returns
 * false, so the event is not consumed.
 */
package com.welnedor.umanner.activity.view;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

    final SuiYueImageView owner;

    ImageTouchListener(SuiYueImageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.owner.showToast();
        return false;
    }
}

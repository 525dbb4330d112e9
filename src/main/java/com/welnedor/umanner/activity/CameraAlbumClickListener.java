/*
 * Dispatches the picture-source dialog: choice 0 starts the camera and choice 1 opens the album on
 * the owning register screen, while any other index does nothing.
 */
package com.welnedor.umanner.activity;

import android.content.DialogInterface;

class CameraAlbumClickListener implements DialogInterface.OnClickListener {

    final ActivityRegister owner;

    CameraAlbumClickListener(ActivityRegister owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
        case 0:
            owner.startCamera();
            break;

        case 1:
            owner.startAlbum();
            break;

        default:
            break;
        }
    }

}

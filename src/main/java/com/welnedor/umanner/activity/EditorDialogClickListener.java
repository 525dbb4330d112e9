/*
 * Routes the chosen entry of a photo-source dialog to the editor. Index 0 starts the camera, index
 * 1 starts the album, and any other index does nothing.
 */
package com.welnedor.umanner.activity;

import android.content.DialogInterface;

class EditorDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityEditor editor;

    EditorDialogClickListener(ActivityEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0: // 拍照
                editor.startCamera();
                break;
            case 1: // 从相册选择
                editor.startAlbum();
                break;
            // Indexes other than 0 and 1 fall through here, so a new dialog entry needs its own
            // case.
            default:
                break;
        }
    }
}

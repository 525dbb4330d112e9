/*
 * UI-thread task that shows its text as a short toast using the Suiyue fragment's root view
 * context.
 */
package com.welnedor.umanner.fragment;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final SuiyueUiUpdater updater;
    private final String text;

    ShowToastTask(SuiyueUiUpdater updater, String text) {
        this.updater = updater;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(updater.fragment.rootView.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}

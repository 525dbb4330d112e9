/*
 * Closes the TextDialog it was built with when clicked, and does nothing else.
 */
package com.welnedor.umanner.util;

import com.welnedor.umanner.dialog.TextDialog;

/** "下次再说": closes the update dialog. */
class NotNowDialogListener implements TextDialog.DialogClickListener {
	private final TextDialog dialog;

	NotNowDialogListener(TextDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick() {
		dialog.dismiss();
	}
}

/*
 * Text watcher for the login form that reacts only to the change itself and ignores the before and
 * after steps.
 */
package com.welnedor.umanner.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Editing the username hides the login tip. */
class UsernameWatcher implements TextWatcher {
	final ActivityLogin activity;

	UsernameWatcher(ActivityLogin activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires on every edit, deletions included; INVISIBLE keeps the space of both views, so the
		// form does not shift.
		activity.tipText.setVisibility(View.INVISIBLE);
		activity.tipImage.setVisibility(View.INVISIBLE);
	}

	public void afterTextChanged(Editable s) {
	}
}

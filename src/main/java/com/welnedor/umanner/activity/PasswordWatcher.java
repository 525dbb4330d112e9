package com.welnedor.umanner.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Editing the password hides the login tip. */
class PasswordWatcher implements TextWatcher {
	final ActivityLogin activity;

	PasswordWatcher(ActivityLogin activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.tipText.setVisibility(View.INVISIBLE);
		activity.tipImage.setVisibility(View.INVISIBLE);
	}

	public void afterTextChanged(Editable s) {
	}
}

/*
 * A plain ProgressDialog under its own name, with no behaviour of its own added.
 */
package com.welnedor.umanner.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog the screens show while a request is loading.
 */
public class ProgressDialogF extends ProgressDialog {

	public ProgressDialogF(Context context) {
		super(context);
	}
}

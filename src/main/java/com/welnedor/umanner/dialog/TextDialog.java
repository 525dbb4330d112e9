/*
 * Wraps the dialog_text layout in a window with no title; callers fill the texts and choose the
 * buttons through the setters. Both buttons report to onClick, which picks the stored listener by
 * the view that was clicked.
 */
package com.welnedor.umanner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnedor.umanner.R;

/**
 * A dialog with a title, a text and up to two buttons. Each button runs its DialogClickListener;
 * a button whose listener is null is hidden.
 */
public class TextDialog extends Dialog implements View.OnClickListener {

	public interface DialogClickListener {
		void onClick();
	}

	private TextView titleText, contentText;
	private Button leftButton, rightButton;
	private DialogClickListener leftCall, rightCall;

	public TextDialog(Context context) {
		super(context);
		// Must come before setContentView, which is why it runs first in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_text);
		titleText = (TextView) findViewById(R.id.tvDialogTitle);
		contentText = (TextView) findViewById(R.id.tvDialogContent);
		leftButton = (Button) findViewById(R.id.btnDialogLeft);
		rightButton = (Button) findViewById(R.id.btnDialogRight);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setContentText(String text) {
		contentText.setText(text);
	}

	public void setLeftText(String text) {
		leftButton.setText(text);
	}

	public void setRightText(String text) {
		rightButton.setText(text);
	}

	public void setLeftCall(DialogClickListener call) {
		leftCall = call;
		// Setting a listener also sets visibility, so passing null both removes the action and
		// frees the button's space with GONE.
		leftButton.setVisibility(call == null ? View.GONE : View.VISIBLE);
	}

	public void setRightCall(DialogClickListener call) {
		rightCall = call;
		rightButton.setVisibility(call == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the left button counts as the right one; only these two are
		// registered here.
		DialogClickListener call = v == leftButton ? leftCall : rightCall;
		if (call != null) {
			call.onClick();
		}
	}
}

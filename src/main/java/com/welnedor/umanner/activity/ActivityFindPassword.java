/*
 * Lets a user ask for a password reset by mobile number. A click on the submit button runs
 * taskFindPwd. It checks the input, builds a form-encoded body with the stored form hash, shows a
 * progress dialog and sends the request through HttpRequest with this activity as the callback.
 * The reply reaches onFinish, which closes the dialog. On a 200 with the find-password tag it
 * shows a success toast and closes the screen; any non-200 state shows a failure toast.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.request.HttpRequest;

/**
 * 找回密码：ActivityFindPassword
 * 
 */
public class ActivityFindPassword extends BaseActivity implements View.OnClickListener{
	/**
	 * Built at field initialization with this activity, so it exists before onCreate and every
	 * callback.
	 */
	private FindPasswordToaster toastHelper = new FindPasswordToaster(this);
	
	private EditText mobileInput;	
	private Button submitButton;
	
	/**
	 * 响应控件事件
	 */
	private void setListeners() {
		// Only the submit button needs a listener; taskFindPwd reads the input field's text only
		// when it runs.
		submitButton.setOnClickListener(this);
	}

	/**
	 * 完成"找回密码"页面的Activity跳转
	 * 
	 * @param context
	 */
	public static void actionLaunch(Context context) {
		Intent intent = new Intent(context, ActivityFindPassword.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交按钮点击
		case R.id.forget_submit:
			taskFindPwd();
			break;

		default:
			break;
		}
	}

	/**
	 * Activity Create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_forgetpwd);
		
		submitButton = (Button) findViewById(R.id.forget_submit);
		mobileInput = (EditText) findViewById(R.id.forget_mobileinput);
		
		setListeners();
	}

	/**
	 * Http Request Finish Callback
	 */
	@Override
	public void onFinish(int state, String httpresult, int tag) {
		super.onFinish(state, httpresult, tag);
		cancelProgress();
		// A 200 with an unknown tag is ignored. Any non-200 state shows the failure toast,
		// whatever the tag.
		if (state == 200) {
			switch (tag) {
			// 找回密码           
			case HttpConfig.FIND_PWD_TYPE:
				toastHelper.showToast(getString(R.string.save_findpwd_success));
				// The screen closes only on success, so after a failure the user can edit the
				// number and submit again.
				finish();
				break;
			default:
				break;
			}
		} else {
			toastHelper.showToast(getString(R.string.error_findpwd_fail));
		}
	}

	/**
	 * 找回密码函数
	 */
	public void taskFindPwd() {
		String mobile = mobileInput.getText().toString();

		// Empty input returns before showProgress, so no dialog is left open. A whitespace-only
		// entry is not empty to TextUtils and is sent.
		if (TextUtils.isEmpty(mobile)) {
			toastHelper.showToast(getString(R.string.error_findpwd_input));
			return;
		}

		// The form hash kept in UserData goes into the body next to the fixed module parameters.
		String fromHash = UserData.getInstance(this).getFormhash();

		StringBuilder data = new StringBuilder();
		data.append("mobile=no&version=4&module=member_lostpasswd");
		data.append("&lostpwsubmit=yes&infloat=yes&inajax=1");
		data.append("&formhash=" + fromHash);

		// The mobile number is appended exactly as typed, with no encoding.
		data.append("&mobiles=" + mobile);
		// The dialog is shown only once the request is certain to be sent; onFinish cancels it for
		// every state.
		showProgress(getString(R.string.sendpwd_progress));
		HttpRequest.findPwdRequest(data.toString(),
				ActivityFindPassword.this, getApplicationContext());
	}

}

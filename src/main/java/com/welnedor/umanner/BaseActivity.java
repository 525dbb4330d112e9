/*
 * Common base for the app's screens. onCreate starts ShareSDK and the crash handler and builds a
 * shared progress dialog, and pause and resume are reported to MobclickAgent. The HTTP callbacks
 * turn login results into toasts, and taskLogin re-sends whichever stored credentials exist.
 * Subclasses that override onFinish call super first so this login handling still runs.
 */
package com.welnedor.umanner;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.UserEntity;
import cn.sharesdk.framework.ShareSDK;

import com.welnedor.umanner.activity.ActivityLogin;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.CrashHandler;
import com.welnedor.umanner.util.ToolsUtil;
import com.welnedor.umanner.view.ProgressDialogF;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity implements HttpCallbackListener {

	/**
	 * Null until onCreate runs, which is why showProgress and cancelProgress check it.
	 */
	public ProgressDialogF mProgressDialog;
	
	public void cancelProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ShareSDK.initSDK(this);
		// Both timeouts are in milliseconds, so 20000 is 20 seconds.
		ShareSDK.setConnTimeout(20000);// 设置连接超时时间
		ShareSDK.setReadTimeout(20000);// 设置读取数据超时时间

		CrashHandler handler = CrashHandler.getInstance();
		handler.init(getApplicationContext(), this);

		mProgressDialog = new ProgressDialogF(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	public void onError(int statusCode, String statusDesc, int procudreCode) {
	}

	@Override
	public void onFinish(int statusCode, String data, int procudreCode) {
		// Only the login and third-party login procedures are handled here; a 200 whose data
		// parses to no user still shows the failure toast.
		if (statusCode == 200) {
			if (procudreCode == HttpConfig.HTTP_REQUEST_TYPE_LOGIN || procudreCode == HttpConfig.HTTP_REQUEST_TYPE_OTHER_LOGIN) {
				DiscuzProtocol protocol = DiscuzProtocol.getInstance();
				protocol.setContext(this.getApplicationContext());
				UserEntity user = (UserEntity) protocol.parseProtocol(procudreCode,
						data);
				showToast(getString(user != null ? R.string.login_succes : R.string.login_failue));
			}
		} else{
			// Any non-200 status on a login procedure counts as failure; other procedures are left
			// to subclasses.
			if (procudreCode == HttpConfig.HTTP_REQUEST_TYPE_LOGIN || procudreCode == HttpConfig.HTTP_REQUEST_TYPE_OTHER_LOGIN) {
				showToast(getString(R.string.login_failue));
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void showProgress(String msg) {
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(msg);
			mProgressDialog.show();
		}
	}

	public void showToast(String str) {
		// Posted through runOnUiThread so it can be called from any thread, including HTTP
		// callbacks.
		runOnUiThread(new ToastRunnable(this, str));
	}

	public void taskLogin() {
		UserData userData = UserData.getInstance(getApplicationContext());
		String loginName = userData.getLoginUserName();
		String loginPass = userData.getLoginPassword();

		String userid = userData.getOtherUserid();
		String usericon = userData.getOtherUsericon();
		String nickname = userData.getOtherNickname();
		String gender = userData.getOtherUsergender();
		String type = userData.getOtherType();

		// A stored username and password take precedence; the third-party path needs both userid
		// and type; with neither, the login screen opens.
		if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPass)) {
			String params = "mobile=no&version=4&module=member_login&loginfield=auto&action=login&loginfield=auto&action=login&loginsubmit=yes&infloat=yes&";
			// The username goes through ToolsUtil.gbkString and the password through
			// ToolsUtil.stringMD5 before both are appended to the fixed parameters.
			String sendStr = params + "username=" + ToolsUtil.gbkString(loginName) + "&" + "password="
					+ ToolsUtil.stringMD5(loginPass);
			HttpRequest.loginRequest(this, sendStr, loginName, loginPass, this);
		} else if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(type)) {
			// Only the nickname passes through ToolsUtil.gbkString; userid, usericon, gender and
			// type are appended unchanged.
			String params = "mobile=no&version=4&module=member_otherlogin&userid="
					+ userid
					+ "&nickname="
					+ ToolsUtil.gbkString(nickname)
					+ "&usericon="
					+ usericon
					+ "&gender=" + gender + "&type=" + type;
			HttpRequest.loginOtherRequest(this, params, this);
		} else {
			ActivityLogin.actionLaunch(this);
		}
	}
}

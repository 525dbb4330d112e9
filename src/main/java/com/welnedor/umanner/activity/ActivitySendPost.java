/*
 * Publishes a new forum thread for the forum id passed at launch. The send button checks that
 * subject and message are non-empty, shows progress, and posts a query carrying the forum id, both
 * texts and the stored formhash. onFinish closes the progress, then either returns RESULT_OK and
 * finishes on a publish answer, or shows the server message or starts a login.
 */
package com.welnedor.umanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ToolsUtil;

public class ActivitySendPost extends BaseActivity implements OnClickListener {
	/**
	 * Request code passed to startActivityForResult, so the launching activity's result callback
	 * gets it back with RESULT_OK after a publish.
	 */
	public static final int REQUEST_SEND_COMMENT = 3;
	private TextView titleView;
	private ImageView backButton;
	private ImageView rightIcon;
	/**
	 * Stays empty unless the intent carries this screen's action.
	 */
	private String forumId = "";
	private EditText subjectEdit;
	private EditText messageEdit;
	private Button sendButton;
	private SendPostUiBridge toastHelper = new SendPostUiBridge(this);
	
	private static final String ACTION = "com.welnedor.umanner.activity.ActivitySendPost";
	private static final String EXTRA_FORUM_ID = "fid";

	/**
	 * The context must be an Activity, since it is cast to start this screen for a result; any
	 * other context throws ClassCastException.
	 */
	public static void actionLaunch(Context context, String fid) {
		Intent i = new Intent(context, ActivitySendPost.class);
		i.setAction(ACTION);
		i.putExtra(EXTRA_FORUM_ID, fid);
		((Activity) context).startActivityForResult(i, REQUEST_SEND_COMMENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_post);
		onNewIntent(getIntent());
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		if (action != null && action.equals(ACTION)) {
			forumId = extras.getString(EXTRA_FORUM_ID);
		}
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText(getString(R.string.add_post_topic));
		titleView.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setOnClickListener(this);
		rightIcon = (ImageView) findViewById(R.id.title_right_btn);
		rightIcon.setVisibility(View.INVISIBLE);
		subjectEdit = (EditText) findViewById(R.id.subject_et);
		messageEdit = (EditText) findViewById(R.id.message_et);
		sendButton = (Button) findViewById(R.id.send_btn);
		sendButton.setOnClickListener(this);
		rightIcon.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
	    // Only the send and back buttons are handled here.
	    if (view.getId() == R.id.send_btn) {
			taskSendPost();
		} else if (view.getId() == R.id.title_left_btn) {
			finish();
		}
	}

	public void taskSendPost() {
		String subject = subjectEdit.getText().toString().trim();
		String message = messageEdit.getText().toString().trim();

		// Each empty field shows its own toast and returns before any progress or request.
		if (TextUtils.isEmpty(subject)) {
			toastHelper.showToast(getString(R.string.title_cannot_be_null));
			return;
		}
		if (TextUtils.isEmpty(message)) {
			toastHelper.showToast(getString(R.string.content_cannot_be_null));
			return;
		}
		showProgress(getString(R.string.sending_data));
		// formhash is read from the shared UserData at send time and goes into the query
		// unchanged, while subject and message pass through ToolsUtil.gbkString.
		UserData userData=UserData.getInstance(this);
		String formhash=userData.getFormhash();
		String query = "mobile=no&module=forum_newthread&topicsubmit=yes&version=4&fid="
				+ forumId
				+ "&message="
				+ ToolsUtil.gbkString(message)
				+ "&formhash="
				+ formhash
				+ "&subject="
				+ ToolsUtil.gbkString(subject);
		HttpRequest.sendPublishPostRequest(query, this,
				getApplicationContext());

	}

	@Override
	public void onFinish(int statusCode, String responseString, int what) {
		super.onFinish(statusCode, responseString, what);
		// Progress is closed before any branch, on success and failure alike.
		cancelProgress();
		if (statusCode == 200) {
			// PUBLISH_POST_TYPE marks a successful publish. RESULT_OK is set before finish() so the launching
			// activity sees it.
			if (what == HttpConfig.PUBLISH_POST_TYPE) {
				toastHelper.showToast(getString(R.string.send_post_success));
				setResult(RESULT_OK, new Intent());
				finish();
			} 
		} else {
			// A failed answer is parsed as a server message: the login-permission value starts
			// taskLogin, every other value shows the server text, and a null parse result falls
			// back to a generic retry message.
			MsgEntity msgEntity = (MsgEntity) DiscuzProtocol.getInstance()
					.parseProtocol(HttpConfig.MESSAGE_TYPE, responseString);
			if (msgEntity != null) {
				// 没有发帖权限，需要登录
				if (msgEntity.getMessageval().equals(
						"postperm_login_nopermission//1")) {
					taskLogin();
				}
				// 没有头像权限
				else if (msgEntity.getMessageval().equals(
						"no_privilege_avatar")) {
					toastHelper.showToast(msgEntity.getMessagestr());
				}
				// 贴子长度最少
				else if (msgEntity.getMessageval().equals(
						"post_message_tooshort")) {
					toastHelper.showToast(msgEntity.getMessagestr());
				}

				else {
					toastHelper.showToast(msgEntity.getMessagestr());
				}
			} else {
				toastHelper.showToast(getString(R.string.send_failure_try_again));
			}
		}
	}
}

/*
 * Screen for replying to an article. actionLaunch starts it for a result with the article id,
 * onNewIntent reads that id, and taskComment checks the input and sends it. On success, onFinish
 * toasts, refreshes the open detail screen, returns RESULT_OK and closes. On failure it shows the
 * server's message or logs in again when asked, then adds a generic failure toast.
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
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ToolsUtil;

/**
 * 随乐回帖
 */
public class ActivityComment extends BaseActivity implements OnClickListener {
	private TextView titleText;
	private ImageView rightIcon;
	private ImageView backButton;
	private EditText commentInput;
	private Button sendButton;

	/**
	 * Request code the caller sees in onActivityResult after a successful post.
	 */
	public static final int REQUEST_SEND_COMMENT = 3;

	private String articleId = "";
	private CommentToaster commentToast = new CommentToaster(this);

	/**
	 * 回帖
	 */
	public static void actionLaunch(Context context, String aid) {
		Intent intent = new Intent(context, ActivityComment.class);
		intent.setAction("com.welnedor.umanner.activity.ActivityComment");
		intent.putExtra("aid", aid);

		((Activity) context).startActivityForResult(intent,
				REQUEST_SEND_COMMENT);
	}

	@Override
	public void onClick(View v) {
		// The send button has id ivAround; the hidden ivfilter icon also routes here but matches
		// neither branch.
		if (v.getId() == R.id.ivAround) {
			taskComment();
		} else if (v.getId() == R.id.ivBack) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_around);
		// Runs the launch intent through the same parsing as later intents, so articleId is set
		// before any send.
		onNewIntent(getIntent());

		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText(getString(R.string.comment_hint));
		titleText.setVisibility(View.VISIBLE);

		backButton = (ImageView) findViewById(R.id.ivBack);
		backButton.setOnClickListener(this);

		rightIcon = (ImageView) findViewById(R.id.ivfilter);
		rightIcon.setVisibility(View.INVISIBLE);

		commentInput = (EditText) findViewById(R.id.etContent);
		sendButton = (Button) findViewById(R.id.ivAround);
		sendButton.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
	}

	@Override
	public void onFinish(int statusCode, String data, int procudreCode) {
		// super runs first so BaseActivity's login handling also applies.
		super.onFinish(statusCode, data, procudreCode);
		cancelProgress();

		if (statusCode == 200) {
			switch (procudreCode) {
			case HttpConfig.SEND_COMMENT_TYPE:
				commentToast.showToast(getString(R.string.comment_succes));
				if (ActivitySuiYueDetails.mAvtivity != null) {
					ActivitySuiYueDetails.mAvtivity.taskArticleDetails();
				}

				Intent resultIntent = new Intent();
				// The result must be set before finish for the caller to receive RESULT_OK.
				ActivityComment.this.setResult(RESULT_OK, resultIntent);
				this.finish();
				break;
			}
		} else {

			DiscuzProtocol protocol = DiscuzProtocol.getInstance();
			MsgEntity msgEntity = (MsgEntity) protocol.parseProtocol(HttpConfig.MESSAGE_TYPE, data);
			if (msgEntity != null) {
				// The value to_login//1 means the session is not logged in, so stored credentials
				// are re-sent instead of showing the text.
				String code = msgEntity.getMessageval();
				// 未登录
				if (code.equals("to_login//1")) {
					taskLogin();
					// 其他错误
				} else {
					commentToast.showToast(msgEntity.getMessagestr());
				}
			}

			switch (procudreCode) {
			// For a failed comment, this toast follows any server message toast shown above.
			case HttpConfig.SEND_COMMENT_TYPE:
				commentToast.showToast(getString(R.string.comment_failure));
				break;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		if (action != null
				&& action.equals("com.welnedor.umanner.activity.ActivityComment")) {
			// articleId keeps its empty default when the action differs.
			articleId = extras.getString("aid");
		}
	}

	/**
	 * 回帖
	 */
	public void taskComment() {
		// Trimming makes whitespace-only input count as empty.
		String comment = commentInput.getText().toString().trim();
		// 空白输入
		if (TextUtils.isEmpty(comment)) {
			commentToast.showToast(getString(R.string.comment_tip_hint));
		} else {
			showProgress(getString(R.string.is_loadding_wait));
			String url = "module=portal_addcomment&version=4&aid=";
			url += articleId;
			url += "&message=";
			// Example: aid 42 and text hi give module=portal_addcomment&version=4&aid=42&message=
			// followed by ToolsUtil.gbkString of hi; the aid is appended unchanged.
			url += ToolsUtil.gbkString(comment);
			HttpRequest.sendCommentRequest(url, this, getApplicationContext());
		}
	}
}

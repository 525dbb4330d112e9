/*
 * Runs the thread-reply screen. The thread id arrives in the launch intent and is read by
 * onNewIntent, which onCreate also calls. Submitting trims the text, refuses empty text and posts
 * it with the tid and formhash. A 200 reply sets RESULT_OK and closes the screen, so the caller
 * that used REQUEST_SEND_COMMENT sees the reply succeed. On failure, a login-permission message
 * triggers taskLogin, any other parsed message is shown, and an unparsable body gets a generic
 * text.
 */
package com.welnedor.umanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class ActivityReplyPost extends BaseActivity implements android.view.View.OnClickListener 
{
	/**
	 * actionLaunch casts its context to Activity, so it must be called from an Activity.
	 */
	public static final int REQUEST_SEND_COMMENT = 3;
	private TextView titleText;
	private ImageView backButton;
	private ImageView rightButton;
	private EditText contentInput;
	private Button submitButton;
	/**
	 * Stays empty unless the intent carries the action set by actionLaunch.
	 */
	private String tid = "";
	private ReplyPostUiBridge toaster = new ReplyPostUiBridge(this);

	public static void actionLaunch(Context context, String tid)
	{
	    Intent intent = new Intent(context, ActivityReplyPost.class);
	    intent.setAction(ActivityReplyPost.class.getName());
	    intent.putExtra("tid", tid);
		((Activity) context).startActivityForResult(intent, REQUEST_SEND_COMMENT);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.button_comment_submit)
		{
			taskComment();
		}
		else if (v.getId() == R.id.back)
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_submit);
		// Called directly so that the launching intent's tid is read on first creation, before any
		// view is used.
		onNewIntent(getIntent());
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getString(R.string.reply_post));
		titleText.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		rightButton = (ImageView) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.INVISIBLE);
		contentInput = (EditText) findViewById(R.id.comment_send_content);
		submitButton = (Button) findViewById(R.id.button_comment_submit);
		submitButton.setOnClickListener(this);
		// onClick matches only submit and back, so taps on this hidden button do nothing.
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onFinish(int statusCode, String result, int requestID)
	{
		super.onFinish(statusCode, result, requestID);
		cancelProgress();
		if (statusCode == 200)
		{
			switch (requestID)
			{
			case HttpConfig.REPLY_COMMENT_TYPE:
				toaster.showToast(getString(R.string.reply_success));
				Intent data=new Intent(); 
				// The empty intent only carries RESULT_OK back to the caller.
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				break;
			}
		}
		else
		{
		    MsgEntity entity = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE, result);
			if (null != entity)
			{
				// Only this value changes behaviour. The remaining branches all show the server's
				// message text.
				if (entity.getMessageval().equals("replyperm_login_nopermission//1"))
				{
					taskLogin();
				}
				else if (entity.getMessageval().equals("post_message_tooshort"))
				{
					toaster.showToast(entity.getMessagestr());
				}
				else if(entity.getMessageval().equals("no_privilege_avatar"))
				{
					toaster.showToast(entity.getMessagestr());
				}
				else
				{
					toaster.showToast(entity.getMessagestr());
				}
			}
			else
			{
				toaster.showToast(getString(R.string.reply_error));
			}

		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		// tid is read only when the action equals the class name, as actionLaunch sets it.
		if (null != action && action.equals(ActivityReplyPost.class.getName()))
		{
			tid = bundle.getString("tid");
		}
	}

	public void taskComment()
	{
		String content = contentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content))
		{
			toaster.showToast(getString(R.string.no_comment));
			return;
		}
		showProgress(getString(R.string.registering));
		String formhash = UserData.getInstance(this).getFormhash();
		// The content goes through gbkString, while tid and formhash are appended as they are. The
		// reply arrives in onFinish as REPLY_COMMENT_TYPE.
		HttpRequest.sendReplyCommentRequest(
				"mobile=no" + "&module=forum_sendreply&replysubmit=yes&version=4&tid=" + tid + "&message="
						+ ToolsUtil.gbkString(content) + "&formhash="+formhash,this,getApplicationContext());
	}
}

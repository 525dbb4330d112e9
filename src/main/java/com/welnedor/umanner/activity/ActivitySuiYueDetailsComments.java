/*
 * Lists the comments of one article and lets a logged-in user open the comment composer.
 * actionLaunch passes the list, the article and its aid through static fields set before the
 * activity starts, and onCreate binds the adapter straight to that list. Because the details
 * screen passes its own comments list, clearing and refilling it here changes that screen's list
 * as well. When the composer returns a result, taskCommentList reloads page 1 and onFinish
 * replaces the list contents.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.CommentEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.adapter.CommentAdapter;
import com.welnedor.umanner.request.HttpRequest;

import java.util.ArrayList;

public class ActivitySuiYueDetailsComments extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private SuiYueCommentsUiBridge uiUpdater = new SuiYueCommentsUiBridge(this);
	private ImageView backButton;
	private ImageView rightIconView;
	private TextView commentEntryView;
	CommentAdapter commentAdapter;
	
	/**
	 * Static fields are filled by actionLaunch, which has to run before onCreate, since the
	 * adapter is bound to commentList there.
	 */
	static ArrayList<CommentEntity> commentList = new ArrayList<CommentEntity>();
	private static String articleAid ;
	private static ArticleEntity currentArticle ;
	
	public static void actionLaunch(Context context, String aid,ArrayList<CommentEntity> comments,ArticleEntity article) {
		Intent intent = new Intent(context, ActivitySuiYueDetailsComments.class);
		intent.setAction("com.welnedor.umanner.activity.ActivitySuiYueDetailsComments");
		// The aid extra is added to the intent but not read here; taskCommentList takes the aid
		// from currentArticle, and the composer gets articleAid.
		intent.putExtra("aid", aid);
		commentList = comments;
		currentArticle = article;
		articleAid = aid;
		context.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case ActivityComment.REQUEST_SEND_COMMENT:
				// Reloads only when the composer returned a result intent.
				if(data != null){
					taskCommentList();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.tvRightIcon:
				// Without a logged-in user id the login screen opens instead of the composer.
				if (TextUtils.isEmpty(UserData.getInstance(getApplicationContext()).getLoginUserId())) {
					ActivityLogin.actionLaunch(this);
					return;
				}
				ActivityComment.actionLaunch(this,articleAid );
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_suiyue_details_comments);
		listView = (ListView) findViewById(R.id.listView);
		commentAdapter = new CommentAdapter(this);
		commentAdapter.setListData(commentList);
		listView.setAdapter(commentAdapter);
		commentEntryView = (TextView) findViewById(R.id.tvRightIcon);
		commentEntryView.setText("点击评论");
		commentEntryView.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.iv_left);
		backButton.setOnClickListener(this);
		commentEntryView.setOnClickListener(this);
		rightIconView = (ImageView) findViewById(R.id.ivRightIcon);
		rightIconView.setVisibility(View.INVISIBLE);
	
	}
	@Override
	public void onFinish(int statusCode, String result, int requestType) {
		// Runs for every reply before the status is checked, as on the details screen.
		uiUpdater.refreshListView();
		if (statusCode == 200) {
			switch (requestType) {
				case HttpConfig.COMMENT_LIST_TYPE:
					BaseEntity commentsEntity = DiscuzProtocol.getInstance().parseProtocol(requestType, result);
						ArrayList<CommentEntity> baseList = commentsEntity.getBaseList();
						// The list is cleared before refilling and redrawn, so an empty reply
						// empties the view too.
						commentList.clear();
						// Entries are copied one by one into the shared list instead of replacing
						// the reference, so the adapter and the details screen still see the same
						// object.
						if(baseList != null && baseList.size() > 0){
							for (CommentEntity commentEntity : baseList) {
								commentList.add(commentEntity);
							}
						}
					if (commentList != null) {
						uiUpdater.refreshList();
					}
					break;
				default:
					break;
			}
		} else {
			MsgEntity msg = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE, result);
			// A body that cannot be parsed as a message shows nothing, unlike the details screen's
			// generic error toast.
			if (msg != null) {
				String messageval = msg.getMessageval();
				if (messageval.equals("to_login//1")) {
					taskLogin();
				} else {
					uiUpdater.showToast(msg.getMessagestr());
				}
			}
		}
	}
	public void taskCommentList() {
		// Always asks for page 1 using the article's aid, e.g. aid "12" gives
		// "...aid=12&mobile=no&version=4&page=1".
		String query = "module=portal_comment&aid=" + currentArticle.getAid() + "&mobile=no&version=4&page="+1;
		HttpRequest.commentListRequest(HttpConfig.COMMENT_LIST_TYPE, query, this, getApplicationContext());
	}
}

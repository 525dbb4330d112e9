/*
 * Header view of a thread details screen. It inflates the layout, sets up the message WebView and
 * the progress dialog, and wires the collect icon and ten related-item labels to onClick. A
 * collect click sends a favourite request whose result comes back in onFinish, which flips
 * postEntity's hasfav flag and asks PostDetailsHeaderBridge to show a toast and redraw the icon.
 * setArticleData must supply postEntity before a collect click, because the request and the reply
 * handling both read it.
 */
package com.welnedor.umanner.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityLogin;
import com.welnedor.umanner.activity.ActivityPostDetails;
import com.welnedor.umanner.listener.RefreshListener;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;

import java.util.ArrayList;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class PostDetailsHeaderView extends LinearLayout implements View.OnClickListener, HttpCallbackListener {
	TextView subjectText;
	ImageView collectIcon;
	LinearLayout infoLayout;
	ImageView avatarImage;
	TextView authorText;
	TextView datelineText;
	LinearLayout attachmentLayout;
	View relateLayout;
	WebView messageWebView;
	TextView relateText1;
	TextView relateText2;
	TextView relateText3;
	TextView relateText4;
	TextView relateText5;
	TextView relateText6;
	TextView relateText7;
	TextView relateText8;
	TextView relateText9;
	TextView relateText10;
	ImageView[] attachmentImages;
	// Holds the thread being shown, set through setArticleData; the collect request and its reply
	// both use its tid and hasfav.
	GameEntity postEntity = null;
	// Backs the ten related-item labels by position; it stays null until it is assigned, and
	// aboutReadGotoDetails ignores clicks while it is null.
	ArrayList<GameEntity.RelateItemEntity> relateItems = null;
	Context context;
	private View contentView;
	private LayoutInflater inflater;
	public ProgressDialogF mProgressDialog;
	private RefreshListener refreshListener = null;
	// Created with this view, so it can reach the package-private fields when redrawing.
	private PostDetailsHeaderBridge uiHelper = new PostDetailsHeaderBridge(this);

	// Order matters: initLayout must find the views before setListener attaches click handlers to
	// them.
	public PostDetailsHeaderView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		initLayout();
		setListener();
	}

	// Indexes past the end of the list are ignored. For example, with 3 related items a click on
	// the fifth label (index 4) does nothing.
	public void aboutReadGotoDetails(int index) {
		if ((this.relateItems != null) && (index < this.relateItems.size())) {
			GameEntity entity = convertEntity(this.relateItems.get(index));
			ActivityPostDetails.actionLaunch(this.context, entity);
		}
	}

	public void cancelProgress() {
		if (this.mProgressDialog != null) {
			this.mProgressDialog.cancel();
		}
	}

	// Builds a new GameEntity holding only the list-level fields of a related item, which is
	// enough to open that thread's details screen.
	public GameEntity convertEntity(GameEntity.RelateItemEntity entity) {
		GameEntity article = new GameEntity();
		article.setTid(entity.getTid());
		article.setSubject(entity.getSubject());
		article.setAvatar(entity.getAvatar());
		article.setAvatar_md5(entity.getAvatar_md5());
		article.setAuthor(entity.getAuthor());
		article.setDateline(entity.getDateline());
		article.setFavtimes(entity.getFavtimes());
		article.setAuthorid(entity.getAuthorid());
		article.setRecommend_add(entity.getRecommend_add());
		article.setRecommend_sub(entity.getRecommend_sub());
		article.setReplies(entity.getReplies());
		article.setTid(entity.getTid());
		article.setViews(entity.getViews());
		return article;
	}

	// Inflates with a null parent and then adds the result with addView, so this LinearLayout
	// wraps the inflated tree.
	public void initLayout() {
		this.contentView = this.inflater.inflate(R.layout.postdetails_header, null);
		this.mProgressDialog = new ProgressDialogF(this.context);
		this.mProgressDialog.setIndeterminate(true);
		this.mProgressDialog.setCanceledOnTouchOutside(false);

		this.subjectText = ((TextView) this.contentView.findViewById(R.id.title_text));
		this.collectIcon = ((ImageView) this.contentView.findViewById(R.id.collect_button));
		this.infoLayout = ((LinearLayout) this.contentView.findViewById(R.id.info_layout));
		this.avatarImage = ((ImageView) this.contentView.findViewById(R.id.avatar_view));
		this.authorText = ((TextView) this.contentView.findViewById(R.id.author_text));
		this.datelineText = ((TextView) this.contentView.findViewById(R.id.date_text));
		this.messageWebView = ((WebView) this.contentView.findViewById(R.id.details_webview));
		WebSettings ws = this.messageWebView.getSettings();

		// JavaScript, DOM storage and the database are enabled so the message HTML can run scripts
		// and keep state.
		ws.setJavaScriptEnabled(true);
		ws.setAppCacheEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		ws.setDefaultTextEncodingName("utf-8");
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
		// goes to the network only on a miss.
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// getDir returns an app-private directory, creating it if needed; the application context
		// is used so the path does not depend on this Activity.
		String dbPath = this.context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		ws.setDatabasePath(dbPath);
		ws.setAppCacheEnabled(true);

		String appCachePath = this.context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		ws.setAppCachePath(appCachePath);

		this.attachmentLayout = ((LinearLayout) this.contentView.findViewById(R.id.web_container));
		this.relateLayout = this.contentView.findViewById(R.id.relate_layout);

		this.relateText1 = ((TextView) this.contentView.findViewById(R.id.related_item_one));
		this.relateText2 = ((TextView) this.contentView.findViewById(R.id.related_item_two));
		this.relateText3 = ((TextView) this.contentView.findViewById(R.id.related_item_three));
		this.relateText4 = ((TextView) this.contentView.findViewById(R.id.related_item_four));
		this.relateText5 = ((TextView) this.contentView.findViewById(R.id.related_item_five));
		this.relateText6 = ((TextView) this.contentView.findViewById(R.id.related_item_six));
		this.relateText7 = ((TextView) this.contentView.findViewById(R.id.related_item_seven));
		this.relateText8 = ((TextView) this.contentView.findViewById(R.id.related_item_eight));
		this.relateText9 = ((TextView) this.contentView.findViewById(R.id.related_item_nine));
		this.relateText10 = ((TextView) this.contentView.findViewById(R.id.related_item_ten));
		addView(this.contentView);
	}

	// The context is cast to Activity to finish it on the back button.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_button:
			// With no logged-in user id, a click opens the login screen and sends no request.
			if (TextUtils.isEmpty(UserData.getInstance(this.context).getLoginUserId())) {
				ActivityLogin.actionLaunch(this.context);
			} else {
				taskIsCollect();
			}
			break;
		case R.id.back_button:
			((Activity) this.context).finish();
			break;
		// Each related label maps to its zero-based position in relateItems, from one through ten
		// to 0 through 9.
		case R.id.related_item_one:
			aboutReadGotoDetails(0);
			break;
		case R.id.related_item_two:
			aboutReadGotoDetails(1);
			break;
		case R.id.related_item_three:
			aboutReadGotoDetails(2);
			break;
		case R.id.related_item_four:
			aboutReadGotoDetails(3);
			break;
		case R.id.related_item_five:
			aboutReadGotoDetails(4);
			break;
		case R.id.related_item_six:
			aboutReadGotoDetails(5);
			break;
		case R.id.related_item_seven:
			aboutReadGotoDetails(6);
			break;
		case R.id.related_item_eight:
			aboutReadGotoDetails(7);
			break;
		case R.id.related_item_nine:
			aboutReadGotoDetails(8);
			break;
		case R.id.related_item_ten:
			aboutReadGotoDetails(9);
		}
	}

	@Override
	public void onError(int statusCode, String result, int requestCode) {
	}

	// The progress dialog is closed first, whatever the outcome, because taskIsCollect opened it.
	@Override
	public void onFinish(int statusCode, String result, int requestCode) {
		cancelProgress();
		// On a 200 reply the stored flag is toggled: "1" becomes "0" with the collect_hasNot
		// toast, and any other value becomes "1" with collect_hasYes.
		if (statusCode == 200) {
			switch (requestCode) {
			case HttpConfig.IS_COLLECT_TYPE:
				if (this.postEntity.getHasfav().equals("1")) {
					uiHelper.showToast("" + this.context.getString(R.string.collect_hasNot));
					this.postEntity.setHasfav("0");
				} else {
					uiHelper.showToast("" + this.context.getString(R.string.collect_hasYes));
					this.postEntity.setHasfav("1");
				}
				uiHelper.refreshCollect();
			}

		} else {
			// On any other status the body is parsed as a message; if parsing yields null, nothing
			// is shown.
			MsgEntity entity = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE, result);
			if (entity != null)
				if (entity.getMessageval().equals("to_login//1")) {
					this.refreshListener.onRefresh();
				} else {
					uiHelper.showToast(entity.getMessagestr());
				}
		}
	}

	// A null entity is stored but triggers no redraw.
	public void setArticleData(GameEntity entity) {
		this.postEntity = entity;
		if (this.postEntity != null)
			uiHelper.refreshUi();
	}

	// The back button gets no listener here, so its case in onClick is reached only if a listener
	// is attached elsewhere.
	public void setListener() {
		this.collectIcon.setOnClickListener(this);

		this.relateText1.setOnClickListener(this);
		this.relateText2.setOnClickListener(this);
		this.relateText3.setOnClickListener(this);
		this.relateText4.setOnClickListener(this);
		this.relateText5.setOnClickListener(this);
		this.relateText6.setOnClickListener(this);
		this.relateText7.setOnClickListener(this);
		this.relateText8.setOnClickListener(this);
		this.relateText9.setOnClickListener(this);
		this.relateText10.setOnClickListener(this);
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void showProgress(String msg) {
		if (this.mProgressDialog != null) {
			this.mProgressDialog.setMessage(msg);
			this.mProgressDialog.show();
		}
	}

	// Shows the loading dialog, then sends the favourite request with this view as the callback,
	// so onFinish receives the reply.
	public void taskIsCollect() {
		showProgress(this.context.getResources().getString(R.string.loading));

		UserData user = UserData.getInstance(this.context);

		StringBuilder sb = new StringBuilder();
		// The current hasfav value is sent as it stands; onFinish flips the local copy only after
		// a 200 reply. Example query:
		// mobile=no&version=4&module=member_addfav&id=42&formhash=<user
		// formhash>&type=thread&hasfav=0.
		sb.append("mobile=no").append("&version=4").append("&module=member_addfav").append("&id=")
				.append(this.postEntity.getTid()).append("&formhash=").append(user.getFormhash()).append("&type=thread")
				.append("&hasfav=").append(this.postEntity.getHasfav());
		HttpRequest.isCollectRequest(sb.toString(), this, this.context);
	}
}

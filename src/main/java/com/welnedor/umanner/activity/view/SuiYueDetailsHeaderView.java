/*
 * Header view of an article details screen. It sets up a wide-viewport, zoomable WebView for the
 * body and wires the collect icon and three related-article labels to onClick. A collect click
 * sends a favourite request for articleEntity, and onFinish flips its hasfav flag and has
 * SuiYueDetailsBridge show a toast and redraw the icon. SuiYueDetailsBridge also draws the entity
 * and the comment count.
 */
package com.welnedor.umanner.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.MsgEntity;
import cn.brisarex.parse.entity.RelatedEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityLogin;
import com.welnedor.umanner.activity.ActivitySuiYueDetails;
import com.welnedor.umanner.listener.RefreshListener;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class SuiYueDetailsHeaderView extends LinearLayout implements View.OnClickListener, HttpCallbackListener {
	TextView titleText;
	ImageView collectIcon;
	LinearLayout infoLayout;
	/**
	 * Public so other classes can load content into the web view directly.
	 */
	public WebView webView;
	TextView relatedText1;
	TextView relatedText2;
	TextView relatedText3;
	TextView infoText;
	TextView hiddenView;
	View relatedLayout;
	View commentLayout;
	/**
	 * Set by setArticleData; taskIsCollect and onFinish read its aid and hasfav, so it must be set
	 * before a collect click.
	 */
	ArticleEntity articleEntity = null;
	/**
	 * Related articles in label order; while it is null, clicks on the labels do nothing.
	 */
	ArrayList<RelatedEntity> relatedList = null;
	Context context;
	private View contentView;
	private LayoutInflater inflater;
	public ProgressDialogF mProgressDialog;
	private RefreshListener refreshListener = null;
	/**
	 * Created with this view; refreshUi, refreshComment and refreshCollect all go through it.
	 */
	private SuiYueDetailsBridge uiHelper = new SuiYueDetailsBridge(this);

	/**
	 * initLayout runs first so the views exist when setListener attaches click handlers.
	 */
	public SuiYueDetailsHeaderView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		initLayout();
		setListener();
	}

	/**
	 * Only indexes inside the list open a screen. With 2 related articles, a click on the third
	 * label (index 2) is ignored.
	 */
	public void aboutReadGotoDetails(int index) {
		if ((this.relatedList != null) && (index < this.relatedList.size())) {
			ArticleEntity entity = convertEntity(this.relatedList.get(index));
			ActivitySuiYueDetails.actionLaunch(this.context, entity);
		}
	}

	public void cancelProgress() {
		if (this.mProgressDialog != null) {
			this.mProgressDialog.cancel();
		}
	}

	/**
	 * Copies the list-level fields, including hasfav, into a fresh ArticleEntity so the details
	 * screen starts with the correct collect state.
	 */
	public ArticleEntity convertEntity(RelatedEntity relatedEntity) {
		ArticleEntity article = new ArticleEntity();
		article.setAid(relatedEntity.getAid());
		article.setCatid(relatedEntity.getCatid());
		article.setBid(relatedEntity.getBid());
		article.setUid(relatedEntity.getUid());
		article.setUsername(relatedEntity.getUsername());
		article.setTitle(relatedEntity.getTitle());
		article.setAuthor(relatedEntity.getAuthor());
		article.setSummary(relatedEntity.getSummary());
		article.setAvatar(relatedEntity.getAvatar());
		article.setAvatar_md5(relatedEntity.getAvatar_md5());
		article.setHasfav(relatedEntity.getHasfav());
		return article;
	}

	/**
	 * The layout is inflated without a parent and added through addView at the end, so this
	 * LinearLayout wraps it.
	 */
	public void initLayout() {
		this.contentView = this.inflater.inflate(R.layout.suiyuedetails_header, null);
		this.mProgressDialog = new ProgressDialogF(this.context);
		this.mProgressDialog.setIndeterminate(true);
		this.mProgressDialog.setCanceledOnTouchOutside(false);

		this.titleText = ((TextView) this.contentView.findViewById(R.id.title_text));
		this.collectIcon = ((ImageView) this.contentView.findViewById(R.id.collect_button));
		this.infoText = ((TextView) this.contentView.findViewById(R.id.author_text));
		this.webView = ((WebView) this.contentView.findViewById(R.id.details_webview));
		WebSettings ws = this.webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAppCacheEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setPluginState(WebSettings.PluginState.ON);
		// Plugins, automatic window opening, overview mode, wide viewport and zoom let the article
		// HTML scale to the screen.
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setDefaultTextEncodingName("UTF-8");
		ws.setLoadWithOverviewMode(true);
		ws.setUseWideViewPort(true);
		ws.setSupportZoom(true);
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		// A cached copy is used whenever one exists; the network is used only when nothing is
		// cached.
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// The app-private "database" and "cache" directories are created by getDir if they are
		// absent.
		String dbPath = this.context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		ws.setDatabasePath(dbPath);
		ws.setAppCacheEnabled(true);

		String appCachePath = this.context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		ws.setAppCachePath(appCachePath);
		// SuiYueWebViewClient receives this view, so page callbacks can reach its fields; a plain
		// WebChromeClient is added for browser UI events.
		this.webView.setWebViewClient(new SuiYueWebViewClient(this));

		this.webView.setWebChromeClient(new WebChromeClient());

		this.infoLayout = ((LinearLayout) this.contentView.findViewById(R.id.web_container));
		this.relatedText1 = ((TextView) this.contentView.findViewById(R.id.related_item_one));
		this.relatedText2 = ((TextView) this.contentView.findViewById(R.id.related_item_two));
		this.relatedText3 = ((TextView) this.contentView.findViewById(R.id.related_item_three));
		this.hiddenView = ((TextView) this.contentView.findViewById(R.id.hidden));
		this.relatedLayout = this.contentView.findViewById(R.id.relate_layout);
		this.commentLayout = this.contentView.findViewById(R.id.comment_layout);
		// This TextView starts hidden.
		this.hiddenView.setVisibility(View.GONE);
		addView(this.contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_button:
			// With an empty login user id, the login screen opens and no request is sent.
			if (TextUtils.isEmpty(UserData.getInstance(this.context).getLoginUserId())) {
				ActivityLogin.actionLaunch(this.context);
			} else {
				taskIsCollect();
			}
			break;
		case R.id.back_button:
			((Activity) this.context).finish();
			break;
		// Only three related labels exist, mapped to indexes 0 to 2.
		case R.id.related_item_one:
			aboutReadGotoDetails(0);
			break;
		case R.id.related_item_two:
			aboutReadGotoDetails(1);
			break;
		case R.id.related_item_three:
			aboutReadGotoDetails(2);
		}

	}

	@Override
	public void onError(int statusCode, String result, int requestCode) {
	}

	@Override
	public void onFinish(int statusCode, String result, int requestCode) {
		// Closes the dialog that taskIsCollect opened, before any branch runs.
		cancelProgress();
		// On a 200 collect reply the flag toggles: "1" becomes "0" with collect_hasNot, and
		// anything else becomes "1" with collect_hasYes.
		if (statusCode == 200) {
			switch (requestCode) {
			case HttpConfig.IS_COLLECT_TYPE:
				if (this.articleEntity.getHasfav().equals("1")) {
					uiHelper.showToast("" + this.context.getString(R.string.collect_hasNot));
					this.articleEntity.setHasfav("0");
				} else {
					uiHelper.showToast("" + this.context.getString(R.string.collect_hasYes));
					this.articleEntity.setHasfav("1");
				}
				uiHelper.refreshCollect();
			}

		} else {
			// On a failure status the body is parsed as a message; a null parse result is ignored.
			MsgEntity entity = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE, result);
			if (entity != null)
				if (entity.getMessageval().equals("to_login//1")) {
					this.refreshListener.onRefresh();
				} else {
					uiHelper.showToast(entity.getMessagestr());
				}
		}
	}

	/**
	 * A null entity is stored without triggering a redraw.
	 */
	public void setArticleData(ArticleEntity entity) {
		this.articleEntity = entity;
		if (this.articleEntity != null)
			uiHelper.refreshUi();
	}

	/**
	 * Passes the count straight to the bridge; this view keeps no copy of it.
	 */
	public void setCommentData(int count) {
		uiHelper.refreshComment(count);
	}

	public void setListener() {
		this.collectIcon.setOnClickListener(this);
		this.relatedText1.setOnClickListener(this);
		this.relatedText2.setOnClickListener(this);
		this.relatedText3.setOnClickListener(this);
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

	/**
	 * The request carries the article's aid, type=article and the current hasfav, e.g.
	 * id=7&...&type=article&hasfav=1; the local flag changes only in onFinish.
	 */
	public void taskIsCollect() {
		showProgress(this.context.getResources().getString(R.string.loading));

		UserData user = UserData.getInstance(this.context);

		StringBuilder sb = new StringBuilder();
		sb.append("mobile=no").append("&version=4").append("&module=member_addfav").append("&id=")
				.append(this.articleEntity.getAid()).append("&formhash=").append(user.getFormhash())
				.append("&type=article").append("&hasfav=").append(this.articleEntity.getHasfav());
		HttpRequest.isCollectRequest(sb.toString(), this, this.context);
	}
}

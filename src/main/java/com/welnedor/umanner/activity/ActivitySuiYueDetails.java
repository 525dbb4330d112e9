/*
 * Shows one article with its comments, related links, vote, collect and share actions, and an ad
 * banner. onCreate takes the ArticleEntity from the launching intent, builds the views, and fires
 * the detail and comment-list requests with this activity as the HttpCallbackListener. onFinish
 * then dispatches each reply by protocol number and updates the shared article, comments and
 * totalPages state before asking uiUpdater to redraw. The order in onCreate matters: onNewIntent
 * must fill article before articleId is read, and initLayout must find the views before any
 * listener is set. The two nested clients move full-screen web video into videoContainer in
 * landscape and restore the content view afterwards.
 */
package com.welnedor.umanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.CommentEntity;
import cn.brisarex.parse.entity.MsgEntity;
import cn.brisarex.parse.entity.RelatedEntity;

import com.galribex.AdViewStream;
import com.galribex.AdViewTargeting;
import com.galribex.AdViewTargeting.BannerSwitcher;
import com.galribex.interfaces.AdViewInterface;
import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.adapter.CommentAdapter;
import com.welnedor.umanner.listener.RefreshListener;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ShareUtil;
import com.welnedor.umanner.util.ToolsUtil;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

public class ActivitySuiYueDetails extends BaseActivity implements View.OnClickListener, HttpCallbackListener, AdViewInterface {

	/**
	 * Request code for startActivityForResult in actionLaunch, so the result of this screen goes
	 * back to the activity that opened it.
	 */
	public static final int REQUEST_SUI_YUE_DETAILS = 30000;
	private XListView listView = null;
	CommentAdapter commentAdapter;

	/**
	 * Built at field initialisation with this activity; onCreate and onFinish call its refresh
	 * methods after state changes.
	 */
	private SuiYueDetailsUiBridge uiUpdater = new SuiYueDetailsUiBridge(this);

	/**
	 * Set in onCreate and set back to null in onDestroy.
	 */
	public static ActivitySuiYueDetails mAvtivity;
	boolean isLoading = false;

	/**
	 * Filled from article.getAid() in onCreate and placed into every detail and comment-list
	 * query.
	 */
	private String articleId = "";
	/**
	 * Recomputed from each comment-list reply by dataPages.
	 */
	private int totalPages = 1;
	/**
	 * Starts at 1 and goes into the page parameter of taskCommentList; at 1 a reply replaces
	 * comments, any other value appends to it.
	 */
	private int currentPage = 1;

	private int reservedCount = 0;
	private int reservedIndex = 0;
	private int reservedOffset = 0;
	private int reservedState = 0;

	/**
	 * Comes from the intent first and is then replaced by each parsed detail reply; share,
	 * comments, vote and collect all read it.
	 */
	ArticleEntity article;
	ArrayList<CommentEntity> comments;
	/**
	 * Starts as null; aboutReadGotoDetails checks for null before indexing, so taps on related
	 * items do nothing until the list is set.
	 */
	ArrayList<RelatedEntity> relatedList = null;
	private RefreshListener refreshListener = null;

	private ImageView backButton;
	private ImageView shareButton;
	private ImageView dingButton;
	private ImageView caiButton;
	private ImageView commentsButton;
	TextView dingCountView;
	public ProgressDialogF mProgressDialog;
	TextView caiCountView;
	TextView commentCountView;
	ImageView avatarView;
	TextView authorView;
	TextView dateView;
	TextView replyButton;
	TextView hitsView;

	ImageView collectButton;
	TextView collectCountView;
	TextView titleView;

	LinearLayout relatedContainer;
	TextView relatedItem0;
	TextView relatedItem1;
	TextView relatedItem2;
	TextView relatedItem3;
	TextView relatedItem4;
	TextView relatedItem5;
	TextView relatedItem6;
	TextView relatedItem7;
	TextView relatedItem8;
	TextView relatedItem9;
	TextView relatedEmptyView;

	public WebView webView;
	ScrollView contentScroll;
	FrameLayout videoContainer;

	View bottomBar;

	// 快友广告相关
	private AdViewStream adStream; 
	private LinearLayout adContainer;

	/**
	 * context is cast to Activity, so a non-activity context throws ClassCastException. The action
	 * string must match the one onNewIntent checks, or article is never read from the extras.
	 */
	public static void actionLaunch(Context context, ArticleEntity ent) {
		Intent intent = new Intent(context, ActivitySuiYueDetails.class);
		intent.setAction("com.welnedor.umanner.activity.ActicleDetails");
		intent.putExtra("entity", ent);
		((Activity) context)
				.startActivityForResult(intent, REQUEST_SUI_YUE_DETAILS);
	}

	/**
	 * position is 0–9 from the llAbout views; a null list or an index past the end is ignored.
	 * Example: with 3 related entries, tapping llAbout5 gives 5 ≥ 3, so nothing opens.
	 */
	public void aboutReadGotoDetails(int position) {
		if (relatedList != null && position < relatedList.size()) {
			RelatedEntity entity = relatedList.get(position);
			ActivitySuiYueDetails.actionLaunch(this, convertEntity(entity));
		}
	}

	@Override
	public void cancelProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 3 reloads both the article and its comments, but only when a result
			// intent came back.
			case 3:
				if(data != null){
					taskArticleDetails();
					taskCommentList();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnBack:
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			case R.id.ivShare:
				// Sharing passes no preselected platform (false, null) along with the title,
				// summary, content URL and picture of the current article.
				boolean isShowPlatform = false;
				String platform = null;
				String title = article.getTitle();
				String summary = article.getSummary();
				String url = article.getContenturl();
				String photoUrl = article.getPic();
				ShareUtil.showShare(this, isShowPlatform, platform, title, summary, url, photoUrl);
				break;
			case R.id.ivCai:
				// Down-vote uses click id "2" and up-vote uses "1"; taskDing sends each id to a
				// different request.
				taskDing("2");
				break;
			case R.id.ivComments:
			case R.id.tvCommentCount:
					// The comments screen gets this same list object through a static field, so
					// changes it makes to the list are seen here too.
					ActivitySuiYueDetailsComments.actionLaunch(this, article.getAid(),comments,article);
				break;
			case R.id.llAbout0:
				aboutReadGotoDetails(0);
				break;
			case R.id.llAbout1:
				aboutReadGotoDetails(1);
				break;
			case R.id.llAbout2:
				aboutReadGotoDetails(2);
				break;
			case R.id.llAbout3:
				aboutReadGotoDetails(3);
				break;
			case R.id.llAbout4:
				aboutReadGotoDetails(4);
				break;
			case R.id.llAbout5:
				aboutReadGotoDetails(5);
				break;
			case R.id.llAbout6:
				aboutReadGotoDetails(6);
				break;
			case R.id.llAbout7:
				aboutReadGotoDetails(7);
				break;
			case R.id.llAbout8:
				aboutReadGotoDetails(8);
				break;
			case R.id.llAbout9:
				aboutReadGotoDetails(9);
				break;
			case R.id.ivCollect:
				// Collecting needs a logged-in user id; without one the login screen opens and no
				// request is sent.
				if (TextUtils.isEmpty(UserData.getInstance(this).getLoginUserId())) {
					ActivityLogin.actionLaunch(this);
					return;
				}else{
					taskIsCollect();
				}
				
				break;
			case R.id.ivDing:
				taskDing("1");
				break;
			default:
				break;
		}
	}

	@Override
	public void onClickAd() {
		
	}

	@Override
	public void onClosedAd() {
		// Marks the current stream closed when the banner's close control is used.
		adStream.setClosed(true);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_suiyue_details);
		mAvtivity = this;
		// Sets the banner mode before kuaiyouLayout creates the stream.
		AdViewTargeting.setBannerSwitcherMode(BannerSwitcher.CANCLOSED);
		kuaiyouLayout();
		// Must run before articleId is read, because only this call fills article from the intent
		// extras.
		onNewIntent(getIntent()); // 先获得文章enity
		// Finds every view and creates the progress dialog; the listener setup and showProgress
		// calls below depend on it.
		initLayout();
		setOnListener();
		setListener();
		articleId = article.getAid();
		uiUpdater.refreshUi();
		showProgress(getString(R.string.waiting));
		taskArticleDetails();
		taskCommentList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAvtivity = null;
		// Detaches any full-screen video, blanks and stops the page, and clears both clients
		// before destroy so later callbacks cannot reach this activity.
		videoContainer.removeAllViews();// 释放内存
		webView.loadUrl("about:blank");
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroy();
		webView = null;
	}

	@Override
	public void onDisplayAd() {
		
	}

	@Override
	public void onError(int statusCode, String errorStr, int protocolNo) {
	}

	@Override
	public void onFinish(int statusCode, String result, int protocolNo) {
		// Runs for every reply, success or failure, before the status is checked.
		uiUpdater.refreshListView();
		if (statusCode == 200) {
			switch (protocolNo) {
				case HttpConfig.ARTICLE_DETAILS_TYPE:
					// A null parse also sets article to null; the UI refresh is skipped in that
					// case.
					article = (ArticleEntity) DiscuzProtocol.getInstance().parseProtocol(protocolNo, result);
					if (article != null) {
						setArticleData(article);
						uiUpdater.refreshUi();
					}
					break;
				case HttpConfig.COMMENT_LIST_TYPE:
					BaseEntity commentList = DiscuzProtocol.getInstance().parseProtocol(protocolNo,result);
					// Page count comes from the reply's per-page and total strings, e.g. perpage
					// "10" and count "25" give 3 pages.
					totalPages = dataPages(commentList.getPerpage(), commentList.getCount());
					// On the first page the field takes the parsed list object itself; on later
					// pages each entry is appended to the existing list.
					if(currentPage == 1){
						comments = commentList.getBaseList();
					}else {
						ArrayList<CommentEntity> baseList = commentList.getBaseList();
						if(baseList != null && baseList.size() > 0){
							for (CommentEntity commentEntity : baseList) {
								comments.add(commentEntity);
							}
						}
					}
					// An empty or null comment list leaves the list view unchanged.
					if (comments != null && comments.size() > 0) {
						uiUpdater.refreshList();
					}
					break;
				case HttpConfig.ARTICLE_DING_TYPE:
					BaseEntity baseEntity = DiscuzProtocol.getInstance().parseProtocol(protocolNo, result);
					// The vote reply's object is a count string, stored as click1 for up-votes and
					// click2 (below) for down-votes.
					String msg = (String)baseEntity.getObj();
					article.setClick1(msg);
					uiUpdater.refreshDing();
					break;
				case HttpConfig.ARTICLE_CAI_TYPE:
					String caiMsg = (String)DiscuzProtocol.getInstance().parseProtocol(protocolNo, result).getObj();
					article.setClick2(caiMsg);
					uiUpdater.refreshCai();
					break;
				case HttpConfig.IS_COLLECT_TYPE: 
					// The collect reply body is not read: the local hasfav flag is flipped from
					// "1" to "0", or from anything else to "1", and the toast follows the old
					// state.
					if(article.getHasfav().equals("1")){
						uiUpdater.showToast(""+getString(R.string.cancel_collect));
						article.setHasfav("0");
					}else{
						uiUpdater.showToast(""+getString(R.string.collect_success));
						article.setHasfav("1");
					}
					uiUpdater.refreshCollect();
					break;
	
				default:
					break;

			}
		} else {
			// Error bodies are parsed with MESSAGE_TYPE into a message. "to_login//1" starts a
			// login; any other message is shown as a toast.
			MsgEntity enty = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(
					HttpConfig.MESSAGE_TYPE, result);
			
			if (enty != null) {
				String messageval = enty.getMessageval();
				if (messageval.equals("to_login//1")) {
					taskLogin();
				} else {
					uiUpdater.showToast(enty.getMessagestr());
				}

			} else {
				// A body that cannot be parsed as a message gets the generic network-error toast.
				uiUpdater.showToast(getString(R.string.error_net_error));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes full-screen video and consumes the key; otherwise the page is blanked
		// and the activity finishes. False is still returned in that case and for every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inCustomView()) {
				hideCustomView();
				return true;
			}
			webView.loadUrl("about:blank");
			finish();
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		String action = newIntent.getAction();
		Bundle extras = newIntent.getExtras();
		// Extras are read only when the action matches; otherwise article keeps its previous
		// value.
		if (action != null && action.equals("com.welnedor.umanner.activity.ActicleDetails")) {
			article = (ArticleEntity) extras.get("entity");
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		// pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
		// process, not only this one.
		webView.pauseTimers();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		webView.resumeTimers();
		// Forces portrait on resume unless landscape was requested, which onShowCustomView does
		// for full-screen video.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public void setArticleData(ArticleEntity article) {
		this.article = article;
		// A null argument clears article and skips the content redraw.
		if (this.article != null) {
			uiUpdater.refreshUiContent();
		}
	}

	public void setCommentData(int commentSize) {
		uiUpdater.refreshComment(commentSize);
	}

	/**
	 * Registers the collect button and the ten related-article items; the toolbar views are
	 * registered in setOnListener.
	 */
	public void setListener() {
		collectButton.setOnClickListener(this);
		relatedItem0.setOnClickListener(this);
		relatedItem1.setOnClickListener(this);
		relatedItem2.setOnClickListener(this);
		relatedItem3.setOnClickListener(this);
		relatedItem4.setOnClickListener(this);
		relatedItem5.setOnClickListener(this);
		relatedItem6.setOnClickListener(this);
		relatedItem7.setOnClickListener(this);
		relatedItem8.setOnClickListener(this);
		relatedItem9.setOnClickListener(this);
		
		
	}

	public void setOnListener() {
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		dingButton.setOnClickListener(this);
		caiButton.setOnClickListener(this);
		commentsButton.setOnClickListener(this);
		commentCountView.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		// The comment list is static here: both pull-to-load-more and pull-to-refresh are turned
		// off.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public boolean inCustomView() {
		// True while onShowCustomView has attached a full-screen view and onHideCustomView has not
		// yet removed it.
		return (customView != null);
	}

	public void hideCustomView() {
		// chromeClient does the teardown, and does nothing if no custom view is attached.
		chromeClient.onHideCustomView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Set by onShowCustomView and cleared by onHideCustomView; inCustomView reads it.
	 */
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	private MyWebChromeClient chromeClient;

	public void taskArticleDetails() {
		// Example: articleId "12" gives "module=portal_view&aid=12&version=4".
		String query = "module=portal_view&aid=" + articleId + "&version=4";
		HttpRequest.articleDetailsRequest(HttpConfig.ARTICLE_DETAILS_TYPE, query, this, getApplicationContext());

	}

	public void taskCommentList() {
		// Example: articleId "12" on page 1 gives "...aid=12&mobile=no&version=4&page=1".
		String query = "module=portal_comment&aid=" + articleId + "&mobile=no&version=4&page="+currentPage;
		HttpRequest.commentListRequest(HttpConfig.COMMENT_LIST_TYPE, query, this, getApplicationContext());
	}

	/**
	 * Needs an article with a non-empty uid; otherwise nothing happens and no progress is shown.
	 * The hash is the MD5 of uid, a tab, and dbdateline, e.g. uid "5" and dbdateline "100" hash
	 * the string "5\t100".
	 */
	public void taskDing(String clickId) {
		if (article != null) {
			String uid = article.getUid();
			if (!TextUtils.isEmpty(uid)) {
				showProgress(getString(R.string.waiting));
				String dbdateline = article.getDbdateline();
				String raw = String.format("%s\t%s", uid, dbdateline);

				String hash = ToolsUtil.stringMD5(raw);
				String id = article.getAid();
				String query = "mobile=no&version=4&module=portal_click&idtype=aid&clickid=" + clickId
						+ "&id=" + id + "&hash=" + hash;
				if (clickId.equals("1")) {
					HttpRequest.articleDingRequest(query, this, getApplicationContext());
				} else if (clickId.equals("2")) {
					HttpRequest.articleCaiRequest(query, this, getApplicationContext());
				}
			}
		}
	}
	public void taskIsCollect(){
		// The query carries the current hasfav value, so the request says which way to toggle the
		// collect state.
		showProgress(getResources().getString(R.string.collect_waiting));
		UserData userData = UserData.getInstance(this);
		String formhash = userData.getFormhash();
		String query = "mobile=no&version=4&module=member_addfav"+"&id="+article.getAid()+"&formhash="+formhash+"&type=article&hasfav="+article.getHasfav();
		HttpRequest.isCollectRequest(query, this, this);
	}


	/**
	 * Copies only the fields a related entry has; the rest stay at their defaults until the new
	 * screen loads details by aid.
	 */
	public ArticleEntity convertEntity(RelatedEntity entity) {
		ArticleEntity article = new ArticleEntity();
		article.setAid(entity.getAid());
		article.setCatid(entity.getCatid());
		article.setBid(entity.getBid());
		article.setUid(entity.getUid());
		article.setUsername(entity.getUsername());
		article.setTitle(entity.getTitle());
		article.setAuthor(entity.getAuthor());
		article.setSummary(entity.getSummary());
		article.setAvatar(entity.getAvatar());
		article.setAvatar_md5(entity.getAvatar_md5());
		article.setHasfav(entity.getHasfav());
		return article;
	}
	
	/**
	 * Replaces the banner: an earlier stream is marked closed and removed before the new one is
	 * added. Nothing happens if the layout has no adstreamLayout.
	 */
	public void kuaiyouLayout(){
		/* 启动kuaiyou广告 */
		adContainer = (LinearLayout) findViewById(R.id.adstreamLayout);
		if (adContainer != null) {
			
			if(adStream != null) adStream.setClosed(true);
			
			adContainer.removeAllViews();
			
			adStream = new AdViewStream(this, "YOUR_ADVIEW_SDK_KEY");
			adStream.setAdViewInterface(this);
			
			adContainer.addView(adStream);
			adContainer.invalidate();
			
		}
	}
	/**
	 * Ceiling division of count by per-page, e.g. "20" and "40" give 2, and "20" and "41" give 3.
	 * Non-numeric strings throw NumberFormatException, and a per-page of "0" throws
	 * ArithmeticException.
	 */
	public int dataPages(String perPage,String commentsCountString){
		int commentsCount = Integer.parseInt(commentsCountString);
		int pageCount = Integer.parseInt(perPage);
		int remainder = commentsCount%pageCount;
		if(remainder>0){
			return (commentsCount/pageCount)+1;
		}else{
			return (commentsCount/pageCount);
		}
	}
	/**
	 * Coordinates of the last touch down and up, kept between events for the swipe check in
	 * dispatchTouchEvent.
	 */
	float downX = 0;
	float downY = 0;
	float upX = 0;
	float upY = 0;
	// Swiping up hides the bottom bar, swiping down shows it again
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float currentX = event.getX();
		float currentY = event.getY();
		// The event is always passed on to super, so the swipe check never stops it from reaching
		// the views.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = currentX;
				downY = currentY;
				break;
			case MotionEvent.ACTION_UP:
				upX = currentX;
				upY = currentY;
				// A down at x or y exactly 0 counts as not recorded; an up at the same height as
				// the down leaves the bar as it is.
				if(downX != 0 && downY != 0){
					if(downY>upY){
						bottomBar.setVisibility(View.GONE);
						return super.dispatchTouchEvent(event);
					}
					if(downY<upY){
						bottomBar.setVisibility(View.VISIBLE);
						return super.dispatchTouchEvent(event);
					}
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}
	@Override
	public void showProgress(String msg) {
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(msg);
			mProgressDialog.show();
		}
	}

	public void initLayout() {
		listView = (XListView) findViewById(R.id.lvContent);
		// The adapter gets the list object created here, before any reply has arrived.
		commentAdapter = new CommentAdapter(this);
		comments = new ArrayList<CommentEntity>();
		commentAdapter.setListData(comments);
		listView.setAdapter(commentAdapter);
		
		bottomBar = findViewById(R.id.bottomBar);
		
		backButton = (ImageView) findViewById(R.id.btnBack);
		shareButton = (ImageView) findViewById(R.id.ivShare);
		shareButton.setVisibility(View.VISIBLE);
		dingButton = (ImageView) findViewById(R.id.ivDing);
		caiButton = (ImageView) findViewById(R.id.ivCai);
		commentsButton = (ImageView) findViewById(R.id.ivComments);
		
		avatarView = (ImageView) findViewById(R.id.ivAvatar);
		authorView = (TextView) findViewById(R.id.tvAuthor);
		dateView = (TextView) findViewById(R.id.tvDate);
		replyButton = (TextView) findViewById(R.id.tv_quan_wen);
		hitsView = (TextView) findViewById(R.id.tvHits);
		dingCountView = (TextView) findViewById(R.id.tvDingCount);
		caiCountView = (TextView) findViewById(R.id.tvCaiCount);
		commentCountView = (TextView) findViewById(R.id.tvCommentCount);
		
		// Created here, so a showProgress call before initLayout finds a null dialog and does
		// nothing.
		mProgressDialog = new ProgressDialogF(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		
		titleView = (TextView) findViewById(R.id.tvTitle);
		
		collectButton = (ImageView) findViewById(R.id.ivCollect);
		collectCountView = (TextView) findViewById(R.id.tvCollectCount);
		relatedContainer = (LinearLayout) findViewById(R.id.llRelateContainer);
		relatedItem0 = (TextView) findViewById(R.id.llAbout0);
		relatedItem1 = (TextView) findViewById(R.id.llAbout1);
		relatedItem2 = (TextView) findViewById(R.id.llAbout2);
		relatedItem3 = (TextView) findViewById(R.id.llAbout3);
		relatedItem4 = (TextView) findViewById(R.id.llAbout4);
		relatedItem5 = (TextView) findViewById(R.id.llAbout5);
		relatedItem6 = (TextView) findViewById(R.id.llAbout6);
		relatedItem7 = (TextView) findViewById(R.id.llAbout7);
		relatedItem8 = (TextView) findViewById(R.id.llAbout8);
		relatedItem9 = (TextView) findViewById(R.id.llAbout9);
		relatedEmptyView = (TextView) findViewById(R.id.tvRelateHint);
		relatedEmptyView.setVisibility(View.GONE);
		
		contentScroll = (ScrollView) findViewById(R.id.llScrollContent);
		webView = (WebView) findViewById(R.id.webContentView);
		videoContainer = (FrameLayout) findViewById(R.id.videoContainer);

		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

		webSettings.setDomStorageEnabled(true);

		webSettings.setSupportMultipleWindows(true);

		webSettings.setAppCacheEnabled(true);
		// Cached copies are used whenever present, even if stale; the network is used only when
		// there is no cached copy.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		
		// Kept in a field so hideCustomView can call its onHideCustomView.
		chromeClient = new MyWebChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new MyWebViewClient(this));
	}

	/**
	 * Static class with an explicit activity reference; it reads the activity's webView and
	 * article directly.
	 */
	public static class MyWebViewClient extends WebViewClient {
		final ActivitySuiYueDetails activity;

		public MyWebViewClient(ActivitySuiYueDetails activity) {
			this.activity = activity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Iframes are sized to the screen width in dip less 30, e.g. a 360dip-wide screen
			// gives 330 for both width and height.
			int screenWidthDip = ToolsUtil.px2dip(activity, ToolsUtil.getScreenWidth(activity));
			int width = screenWidthDip - 30;

			// Resize every iframe on the page to fit the screen width
			String initFuncIframe = "var iframeLength=document.getElementsByTagName('iframe').length;"
					+ "for(var i=0;i<iframeLength;i++){"
					+ "document.getElementsByTagName('iframe')[i].width=" + width + ";"
					+ "document.getElementsByTagName('iframe')[i].height=" + width + ";" + "}";

			// Injected after every page load, so iframes added by later navigation are resized
			// too.
			activity.webView.loadUrl("javascript:" + initFuncIframe);

			if (!TextUtils.isEmpty(activity.article.getCatid())) {
				activity.article.getCatid().equals("9");
			}
		}

		/**
		 * Every link is loaded in this same WebView instead of being handed to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	public static class MyWebChromeClient extends WebChromeClient {

		final ActivitySuiYueDetails activity;

		public MyWebChromeClient(ActivitySuiYueDetails activity) {
			this.activity = activity;
		}

		private View videoLoadingView;

		@Override
		public View getVideoLoadingProgressView() {
			// Inflated on first use and reused on later calls.
			if (videoLoadingView == null) {
				videoLoadingView = LayoutInflater.from(activity).inflate(R.layout.fullscreen_loader_holo_dark, null);
			}
			return videoLoadingView;
		}

		@Override
		public void onHideCustomView() {
			// Does nothing when no full-screen view is attached, so repeated hide calls are
			// harmless.
			if (activity.customView == null)
				return;

			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			activity.customView.setVisibility(View.GONE);
			activity.videoContainer.removeView(activity.customView);
			activity.customView = null;
			activity.videoContainer.setVisibility(View.GONE);
			// Tells WebView the view is gone only after it has been detached and the reference
			// cleared.
			activity.customViewCallback.onCustomViewHidden();

			// Show the content view.
			activity.contentScroll.setVisibility(View.VISIBLE);
			activity.bottomBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Rotation and hiding happen before the duplicate check, so a second request still
			// hides the content while its view is rejected.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			// Hide the content view.
			activity.contentScroll.setVisibility(View.GONE);
			activity.bottomBar.setVisibility(View.GONE);
			// if a view already exists then immediately terminate the new one
			if (activity.customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			activity.videoContainer.addView(view);
			activity.customView = view;
			activity.customViewCallback = callback;
			activity.videoContainer.setVisibility(View.VISIBLE);
		}
	}
}

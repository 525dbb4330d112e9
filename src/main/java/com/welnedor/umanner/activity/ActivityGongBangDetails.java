/*
 * Shows the details of one game that the launching intent carries as a GameEntity. onCreate reads
 * that entity, builds a ViewPager with an intro page and a score page tied to the tab headers,
 * then starts the details and rate-list requests. Every HTTP reply returns through onFinish by
 * tag. There it is parsed with DiscuzProtocol, the shared game field is updated or replaced, and
 * results go to GameDetailsUiUpdater and the page views. Logged-in users rate through a popup with
 * two wheels and a reason field; taskGameScore reads selectedScore and that field. Up and down
 * votes go through taskDingCai.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.MsgEntity;
import cn.brisarex.parse.entity.NewScoreEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.view.GongBangDetailsIntroView;
import com.welnedor.umanner.activity.view.GongBangDetailsScoreView;
import com.welnedor.umanner.adapter.NumberAdapter;
import com.welnedor.umanner.adapter.NumberDecimalAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ToolsUtil;
import com.welnedor.umanner.view.TosAdapterView;
import com.welnedor.umanner.view.WheelView;

import java.util.ArrayList;

public class ActivityGongBangDetails extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,HttpCallbackListener{
	ImageView coverImage;
	TextView titleText;
	private TextView scoreButton;
	TextView gameNameText;
	TextView ratingText;
	
	TextView introTabText;
	TextView rateTabText;
	TextView commentTabText;
	ImageView dingIcon;
	ImageView caiIcon;
	ImageView scoreIcon;
	
	private LinearLayout introTab;
	private LinearLayout rateTab;
	private LinearLayout commentTab;
	private LinearLayout emptyLayout;
	
	private ViewPager viewPager;
	private GameDetailsPagerAdapter pagerAdapter; 
	/**
	 * Holds the intro view at index 0 and the score view at index 1. Those indexes are the tab
	 * numbers passed to changeTab.
	 */
	ArrayList<View> pageViews;
	
	Context context;
	
	private GongBangDetailsIntroView introView;
	private GongBangDetailsScoreView scoreView;
	
	private GameDetailsUiUpdater tabController = new GameDetailsUiUpdater(this);
	
	private ImageView backButton;
	private ImageView shareButton;
	private ImageView dingButton;
	private ImageView caiButton;
	private ImageView reportButton;

	TextView dingCountText;
	TextView caiCountText;
	TextView rateCountText;
	
	RelativeLayout scorePanel;
	WheelView numberWheel;
	WheelView decimalWheel;
	/**
	 * Replaced by a new PopupWindow on every showPopupWindow call.
	 */
	PopupWindow ratePopup = null;
	private EditText scoreInput;
	private Button scoreSubmitButton;
		
	/**
	 * Set from the intent in onNewIntent and replaced by the parsed details. It must be non-null
	 * before taskGameDetails, taskGameRateList or taskGameScore read its tid and pid.
	 */
	GameEntity game = null;
	
	/**
	 * Starts as null; taskGameScore appends whatever it holds at submit time.
	 */
	String selectedScore = null;
	
	/**
	 * Replaced wholesale by each rate-list reply and then handed to scoreView.
	 */
	private ArrayList<NewScoreEntity> scoreList = null;
	
	/**
	 * 初始化布局
	 */
	public void initLayout(){
		coverImage = (ImageView) findViewById(R.id.gameda_pic);
		titleText = (TextView) findViewById(R.id.gameda_title);
		scoreButton = (TextView) findViewById(R.id.gameda_goscore);
		gameNameText = (TextView) findViewById(R.id.gameda_name);
		ratingText = (TextView) findViewById(R.id.gameda_rating);
		
		introTabText = (TextView) findViewById(R.id.gameda_wzjj);
		rateTabText = (TextView) findViewById(R.id.gameda_wzpf);
		commentTabText = (TextView) findViewById(R.id.gameda_wzpl);
		
		dingIcon = (ImageView) findViewById(R.id.gameda_bt1);
		caiIcon = (ImageView) findViewById(R.id.gameda_bt2);
		scoreIcon = (ImageView) findViewById(R.id.gameda_bt3);
		
		introTab = (LinearLayout) findViewById(R.id.gameda_wzjj_ll);
		rateTab = (LinearLayout) findViewById(R.id.gameda_wzpf_ll);
		commentTab = (LinearLayout) findViewById(R.id.gameda_wzpl_ll);
		
		backButton = (ImageView)findViewById(R.id.header_back);
		shareButton = (ImageView)findViewById(R.id.header_share);
		dingButton = (ImageView)findViewById(R.id.gdfun_ding);
		caiButton = (ImageView)findViewById(R.id.gdfun_cai);
		reportButton = (ImageView)findViewById(R.id.gdfun_report);
		
		scorePanel = (RelativeLayout)findViewById(R.id.gameda_gp);
		
		dingCountText = (TextView)findViewById(R.id.gdfun_ding_count);
		caiCountText = (TextView)findViewById(R.id.gdfun_cai_count);
		rateCountText = (TextView)findViewById(R.id.gdfun_report_count);
		
		emptyLayout = (LinearLayout)findViewById(R.id.gdfun_rl_bt4);
		
		// The empty layout stays hidden for the life of the screen; nothing shown here makes it
		// visible again.
		emptyLayout.setVisibility(View.GONE);
		
		// Counts and texts are placeholders until the details reply arrives and tabController
		// refreshes them.
		dingCountText.setText("0");
		caiCountText.setText("0");
		rateCountText.setText("0");
		
		titleText.setText("");
		gameNameText.setText("");
		ratingText.setText(""+getString(R.string.you_score));
		
		// The panel stays hidden; showPopupWindow uses it only as the parent view for
		// showAtLocation.
		scorePanel.setVisibility(View.GONE);
		
		//初始化页面显示情况
		tabController.changeTab(0);
	}
	 
	/**
	 * Start Activity
	 * @param cont
	 */
	public static void actionLaunch(Context cont, GameEntity game) {
		Intent intent = new Intent(cont, ActivityGongBangDetails.class);
		// The action must match the string onNewIntent checks, or the game extra is never read.
		intent.setAction("com.welnedor.umanner.activity.ActivityGongBangDetails");
		// The whole GameEntity is stored under the key "tid", not just its id.
		intent.putExtra("tid", game);
		cont.startActivity(intent);
	}
	
	/**
	 * 点击
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//status bar
		case R.id.header_back:
			finish();
			break;
		case R.id.gameda_goscore:
			//游戏评分
			final String userId = UserData.getInstance(getApplicationContext()).getLoginUserId();
			if(TextUtils.isEmpty(userId)){
				//未登录
				ActivityLogin.actionLaunch(this);
			}else{
				//登录
				showPopupWindow(scorePanel);
			}
			break;
		case R.id.gdfun_ding:
			// "add" and "subtract" are the only strings taskDingCai turns into a request.
			taskDingCai("add");
			break;
		case R.id.gdfun_cai:
			taskDingCai("subtract");
			break;
		//tab
		case R.id.gameda_wzjj_ll:
			// The header is updated before the pager moves. The move then fires onPageSelected,
			// which calls changeTab again with the same index.
			tabController.changeTab(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.gameda_wzpf_ll:
			//进入评分页
			tabController.changeTab(1);
			//set ui
			viewPager.setCurrentItem(1);
			break;
		case R.id.gameda_wzpl_ll:
			tabController.changeTab(2);
			viewPager.setCurrentItem(2);
			break;
		}//switch
	}//onClick

	/**
	 * Activity Create
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read right after the layout so that game holds the launched entity before
        // the two requests at the end of this method. initLayout finds the views before
        // setListener attaches listeners to them, and a single progress dialog covers both
        // requests.
        setContentView(R.layout.layout_gongbangdetails);
        //intent
        onNewIntent(getIntent());
        //上下文
        context=this;
        //初始化view
        introView = new GongBangDetailsIntroView(this);
        scoreView = new GongBangDetailsScoreView(this);
        //view放进adapter
        pageViews=new ArrayList<View>();
        // Insertion order fixes the page indexes: intro is 0 and score is 1.
        pageViews.add(introView);
        pageViews.add(scoreView);
        //viewpager
        viewPager=(ViewPager) findViewById(R.id.gameda_viewpager);
        //viewpager适配器
        pagerAdapter=new GameDetailsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        
        //init to layout
  		initLayout();
        //add listener
  		setListener();
		//show progress bar
		showProgress(getString(R.string.loading_page));
		//send request
		taskGameDetails();
		//get game score 
		taskGameRateList();
    }
	
	/**
	 * callback
	 */
	@Override
	public void onError(int statusCode, String error, int requestCode) {
	}
	
	/**
	 * callback
	 */
	@Override
	public void onFinish(int state, String httpresult, int tag) {
		// Every reply cancels the dialog. onCreate sends two requests, so the first reply closes
		// the dialog both of them share.
		cancelProgress();
		if(state == 200){
			switch(tag){
			case HttpConfig.GAME_DING_TYPE:
				//顶评论
				
				DiscuzProtocol dissAdd = DiscuzProtocol.getInstance();
				// The parsed object is cast to String as the new up-vote count. A null result
				// breaks out and leaves game and the counters unchanged.
				BaseEntity baseAdd = dissAdd.parseProtocol(tag, httpresult);
				String countAdd = (String) baseAdd.getObj();
				if(countAdd == null){
					break;
				}
				// taskDingCai sends nothing while game is null, so game is set here.
				game.setRecommend_add(countAdd);
				
				tabController.refreshDing();
				
				break;
			case HttpConfig.GAME_CAI_TYPE:	
				//踩评论
				
				DiscuzProtocol dissSub = DiscuzProtocol.getInstance();
				BaseEntity baseSub = dissSub.parseProtocol(tag, httpresult);
				
				if(baseSub.getObj() != null){
					String countSub = (String) baseSub.getObj();
					game.setRecommend_sub(countSub);
					
					tabController.refreshCai();
				}
				
				break;
			case HttpConfig.GAME_DETAILS_TYPE:
				//游戏信息
				DiscuzProtocol discuz = DiscuzProtocol.getInstance();
				// The context is given to the parser only before the details are parsed.
				discuz.setContext(getApplicationContext());
	    		BaseEntity details = discuz.parseProtocol(tag,httpresult);
	    		// Only a GameEntity replaces game. Any other result keeps the intent-supplied
	    		// entity and leaves the layout as it was.
	    		if(details instanceof GameEntity){
	    			game = (GameEntity) details;
	    			tabController.refreshLayout(true);
	    			tabController.refreshUi();
	    			
	    			introView.setGameData(game);
	    			
	    		}
				break;
			// After a successful rating the list is requested again, so the score page shows the
			// new entry.
			case HttpConfig.SCORE_GAME_TYPE:
				//评分提交
				tabController.showToast(getString(R.string.publish_success));
				//更新评分
				taskGameRateList();
				break;
			case HttpConfig.GMAE_RATE_LIST_TYPE:
				//评分数据
				
				//获取评分数据
				DiscuzProtocol discuzScore = DiscuzProtocol.getInstance();
				BaseEntity result = discuzScore.parseProtocol(tag, httpresult);
				
				scoreList = result.getBaseList();
				
				scoreView.setGameData(scoreList);
				
				break;
			}//switch
		}else{
			// On a non-200 state the body is parsed as a message entity to find out why.
			DiscuzProtocol discuzLogin = DiscuzProtocol.getInstance();
			MsgEntity loginBase = (MsgEntity) discuzLogin.parseProtocol(HttpConfig.MESSAGE_TYPE, httpresult);
			if(loginBase != null){
				//检查登录
				if(loginBase.getMessageval().equals("to_login//1")){
					//已掉线，执行重新登录
					taskLogin();
				}else{
					// Rate-list failures stay silent here. Ding and cai failures are skipped here
					// because the switch below toasts their message itself, so each gets the
					// message once.
					if(tag != HttpConfig.GMAE_RATE_LIST_TYPE && tag != HttpConfig.GAME_DING_TYPE && tag != HttpConfig.GAME_CAI_TYPE){
						tabController.showToast(loginBase.getMessagestr());
					}
				}
			}
			
			switch(tag){
			case HttpConfig.GAME_DING_TYPE:
				if(loginBase != null){
					tabController.showToast(loginBase.getMessagestr());
				}
				break;
			case HttpConfig.GAME_CAI_TYPE:
				//踩误报
				if(loginBase != null){
					tabController.showToast(loginBase.getMessagestr());	
				}
				break;
			// A details failure always shows the fixed error text and calls refreshLayout(false),
			// whether or not a message was parsed.
			case HttpConfig.GAME_DETAILS_TYPE:
				//游戏信息
				tabController.showToast(context.getString(R.string.info_error1));
				tabController.refreshLayout(false);
				break;
			}//error swithc
			
		}//error
	}
	
	/**
	 * onpage listener
	 */
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab headers in step when the user swipes instead of tapping a tab.
		tabController.changeTab(position);
	}
	
	/**
	 * 当有新intent传入时，activity会重用，这时下面方法被调用
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		// Only intents carrying this action replace game. Any other intent leaves the current
		// entity in place.
		if (action != null && action.equals("com.welnedor.umanner.activity.ActivityGongBangDetails")) {
			game = (GameEntity) bundle.get("tid");
		}
	}

	/**
	 * 初始化监听事件
	 */
	public void setListener(){
		introTab.setOnClickListener(this);
        rateTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        
        // Swipes reach onPageSelected, while header taps reach onClick; both end in changeTab.
        viewPager.setOnPageChangeListener(this);
        
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        dingButton.setOnClickListener(this);
        caiButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化评分窗口
	 * @param parent
	 */
	public void showPopupWindow(View parent){
		// Each call inflates a fresh popup and rebinds the wheel, input and button fields.
		// taskGameScore therefore reads the text field of the latest popup.
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View ratePopupView = inflater.inflate(R.layout.wheel_popup, null);
		numberWheel = (WheelView) ratePopupView.findViewById(R.id.numberWheel);
		decimalWheel = (WheelView) ratePopupView.findViewById(R.id.decimalWheel);
		scoreInput = (EditText) ratePopupView.findViewById(R.id.rate_popup_text);
		scoreSubmitButton = (Button)ratePopupView.findViewById(R.id.rate_popup_publish);
    	
		
		ratePopup = new PopupWindow(ratePopupView,LinearLayout.LayoutParams.MATCH_PARENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);
		// With a background drawable set, touches outside the window dismiss it.
		ratePopup.setBackgroundDrawable(new BitmapDrawable());
		ratePopup.setOutsideTouchable(true);
		
		numberWheel.setAdapter(new NumberAdapter(this));
		decimalWheel.setAdapter(new NumberDecimalAdapter(this));

    	numberWheel.setOnItemSelectedListener(wheelSelectListener);
    	decimalWheel.setOnItemSelectedListener(wheelSelectListener);
    	
    	scoreSubmitButton.setOnClickListener(popupClickListener);
    	
    	ratePopup.setFocusable(true);  //支持返回键按下关闭窗口
    	// The popup is centered at the bottom of the window that holds the parent view.
    	ratePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    	
    }
	
	public void taskDingCai(String type){
		// Voting is a no-op until a game is known.
		if(game == null){
			return;
		}
    	String tid = game.getTid();   	 	
    	
    	showProgress(getString(R.string.loading_page));
    	
    	String formhash = UserData.getInstance(getApplicationContext()).getFormhash();
    	
    	StringBuilder data = new StringBuilder();
	    data.append("mobile=no&version=4&module=forum_recommend");
	    data.append("&tid="+tid);
	    data.append("&do="+type);
	    data.append("&hash="+formhash);
    	
    	// Only "add" and "subtract" send a request; the two use different HttpRequest calls so
    	// replies arrive with different tags.
    	if(type.equals("add")){
    		HttpRequest.gameDingRequest(data.toString(),
			ActivityGongBangDetails.this, getApplicationContext());
    	}else if(type.equals("subtract")){
    		HttpRequest.gameCaiRequest(data.toString(),
			ActivityGongBangDetails.this, getApplicationContext());
    	}
    }
	
	/**
     * 发送游戏信息
     */
    public void taskGameDetails(){
    	StringBuilder data = new StringBuilder();
	    data.append("mobile=no&version=4&module=forum_viewthread");
    	// game must be non-null here; onCreate makes sure of that through onNewIntent.
    	data.append("&tid="+game.getTid());
    	HttpRequest.gameDetailsRequest(HttpConfig.GAME_DETAILS_TYPE,
    			data.toString(), ActivityGongBangDetails.this, context);
    }
    
    /**
     * 获取游戏评分列表
     */
    public void taskGameRateList(){
    	StringBuilder data = new StringBuilder();
	    data.append("mobile=no&version=4&module=forum_ratelog");
    	data.append("&tid="+game.getTid());
    	// The rate log is scoped to both the thread id and the post id of the game.
    	data.append("&pid="+game.getPid());
    	HttpRequest.gameRateListRequest(HttpConfig.GMAE_RATE_LIST_TYPE,
				data.toString(), ActivityGongBangDetails.this, context);
    }
    
    /**
     * 发送游戏评分
     */
    public void taskGameScore(){
    	String score = selectedScore;
    	String reason = scoreInput.getText().toString().trim();
    	
    	// An empty or all-whitespace reason stops before the dialog opens, so nothing is sent.
    	if(TextUtils.isEmpty(reason)){
			tabController.showToast(getString(R.string.error_score_input));
			return;
    	}
    	
    	showProgress(getString(R.string.score_progress));
    	
    	String fromHash = UserData.getInstance(this).getFormhash();
    	
    	StringBuilder data = new StringBuilder();
	    data.append("mobile=no&module=forum_rate");
	    data.append("&ratesubmit=yes&infloat=yes&inajax=1&version=4");
	    data.append("&score1=+"+score);
	    // The reason passes through ToolsUtil.gbkString before being appended; the score and ids
	    // are appended as they are.
	    data.append("&reason="+ToolsUtil.gbkString(reason));
	    data.append("&formhash="+fromHash);
	    data.append("&tid="+game.getTid());
	    data.append("&pid="+game.getPid());
	    
	    HttpRequest.sendGameScoreRequest(data.toString(),
				ActivityGongBangDetails.this, getApplicationContext());
    }
    
    /**
     * Field initializers give both listeners this activity when it is built, before
     * showPopupWindow wires them to the wheels and the button.
     */
    private TosAdapterView.OnItemSelectedListener wheelSelectListener = new GameDetailsSpinnerListener(this);
    
    private View.OnClickListener popupClickListener = new GameScoreSubmitListener(this);
}

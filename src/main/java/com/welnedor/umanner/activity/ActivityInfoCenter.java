/*
 * Hosts the signed-in user's profile screen. A header shows avatar, name and level above a
 * three-page ViewPager of posts, collections and replies, each built with the login user id from
 * UserData. Tab taps and swipes both go through InfoCenterUiUpdater, which also refreshes the UI
 * on create and on every resume. The class uses its own ProgressDialogF for showProgress and
 * cancelProgress. Logout clears the stored login data and cookies, then closes the screen.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.brisarex.data.CookieData;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.UserEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.view.MyCollectView;
import com.welnedor.umanner.activity.view.MyPostView;
import com.welnedor.umanner.activity.view.MyReplyView;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ToolsUtil;
import com.welnedor.umanner.view.ProgressDialogF;

import java.util.ArrayList;

/**
 * 我的界面：ActivityInfoCenter
 * 
 * @see InfoCenterUiUpdater
 * 
 */
public class ActivityInfoCenter extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	// 头像
	ImageView avatarImage;
	// 昵称
	TextView nameText;
	
	// 导航Tab
	ImageView postIcon;
	ImageView collectIcon;
	ImageView replyIcon;
	
	private ImageView backButton;
	
	private TextView titleText;
	
	private ImageView rightIcon;
	
	private ImageView editButton;
	
	// 注销按键
	private TextView logoutButton;
	
	private TextView levelText;
	
	private RelativeLayout postTab;
	private RelativeLayout collectTab;
	private RelativeLayout replyTab;
	
	// 等待窗口
	public ProgressDialogF mProgressDialog;
	
	// 界面视图
	ViewPager viewPager;
	// 界面列表
	ArrayList<View> pageViews;
	// 界面Adapter
	private InfoCenterPagerAdapter pagerAdapter;
	
	/**
	 * Set to this in initViews before any view or UserData lookup uses it.
	 */
	Context context = null;
		
	// 界面Controller
	private InfoCenterUiUpdater controller = new InfoCenterUiUpdater(this);
	// 线程管理线程
	private Handler handler = new Handler();
		
	// 我的界面 - 我的发表
	private MyPostView postView = null;
	// 我的界面 - 我的收藏
	private MyCollectView collectView = null;
	// 我的界面 - 我的回复
	private MyReplyView replyView = null;
	
	UserData userData = null;
	
	/**
	 * 初始化布局
	 */
	private void initViews(){
		// 生成上下文
		context = this;
		// 获得视图
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		// 初始化页面视图列表
		pageViews = new ArrayList<View>();
		
		// The user id is read once here, so the page views keep the id that was current when the
		// screen was created.
		userData = UserData.getInstance(context);
		// 我的发表
		postView = new MyPostView(this, userData.getLoginUserId());
		// 我的收藏
		collectView = new MyCollectView(this, userData.getLoginUserId());
		// 我的回复
		replyView = new MyReplyView(this, userData.getLoginUserId());
		
		// 放入列表
		pageViews.add(postView);
		// The order fixes the pages: posts at 0, collections at 1 and replies at 2, matching the
		// tab indexes in onClick.
		pageViews.add(collectView);
		pageViews.add(replyView);
		
		// 页面适配器
		pagerAdapter = new InfoCenterPagerAdapter(this);
		// 设置适配器
		viewPager.setAdapter(pagerAdapter);
			
		// 视图初始化
		editButton = (ImageView)findViewById(R.id.info_top_edit);
		avatarImage = (ImageView)findViewById(R.id.info_top_avatar);
		nameText =  (TextView)findViewById(R.id.info_top_name);
		levelText =  (TextView)findViewById(R.id.info_top_level);
		logoutButton = (TextView) findViewById(R.id.info_top_logout);
		
		postTab = (RelativeLayout)findViewById(R.id.info_bottom_tab1_relativelayout);
		collectTab = (RelativeLayout)findViewById(R.id.info_bottom_tab2_relativelayout);
		replyTab = (RelativeLayout)findViewById(R.id.info_bottom_tab3_relativelayout);
		
		postIcon = (ImageView)findViewById(R.id.info_bottom_tab1_icon);
		collectIcon = (ImageView)findViewById(R.id.info_bottom_tab2_icon);
		replyIcon = (ImageView)findViewById(R.id.info_bottom_tab3_icon);
		
		backButton = (ImageView)findViewById(R.id.header_back);
		titleText = (TextView)findViewById(R.id.header_title);
		rightIcon = (ImageView)findViewById(R.id.header_right);
		
		// 右标题
		titleText.setVisibility(View.VISIBLE);
		
		// 右侧按键
		Drawable rightDrawable = this.getResources().getDrawable(R.drawable.logo);
		rightIcon.setImageDrawable(rightDrawable);
		
		titleText.setTextColor(this.getResources().getColor(
				R.color.app_blue));
		titleText.setText(""+getString(R.string.titlebar_info));
		// The right icon gets the logo drawable but is left invisible, so its click listener
		// cannot be reached.
		rightIcon.setVisibility(View.INVISIBLE);
		
		// 置空用户资料显示
		nameText.setText("");
		// Name and level start empty until controller.refreshUi fills them.
		levelText.setText("");
		
		// The first tab is marked before the first refresh so both match page 0.
		controller.refreshPageTab(0);
		controller.refreshUi();
	}
		
		
	/**
	 * Start Activity
	 * @param cont
	 */
	public static void actionLaunch(Context cont) {
		Intent intent = new Intent(cont, ActivityInfoCenter.class);
		cont.startActivity(intent);
	}

	/**
	 * 监听函数加入
	 */
	private void bindListeners() {
		viewPager.setOnPageChangeListener(this);
		editButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		postTab.setOnClickListener(this);
		collectTab.setOnClickListener(this);
		replyTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
	}
	
	/**
	 * 关闭等待窗口 
	 */
	@Override
	public void cancelProgress() {
		// mProgressDialog is created in onCreate after initViews and bindListeners, so calls
		// before that point do nothing.
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//注销
		case R.id.info_top_logout:
			//清除COOKIE
			// 提示信息
			showProgress("");
			// 清除缓存中数据
			UserData.getInstance(this).clearLoginInfo();
			// CookieData
			CookieData cookieData = CookieData.getInstance(this);
			// Cookies are cleared after the login info, so both traces of the session are gone
			// before the screen closes.
			cookieData.clearCookie(this);
			cancelProgress();
			controller.showToast(""+this.getString(R.string.info_logout_success));
			// 关闭activity
			finish();
			break;			
		// Header back button
		case R.id.header_back:
			finish();
			break;
		// 底部Tab
		case R.id.info_bottom_tab1_relativelayout:
			// Tabs go through the controller, which can move the pager; onPageSelected then
			// refreshes the tab marks.
			controller.changeCurrentTab(0);
			break;
		case R.id.info_bottom_tab2_relativelayout:
			controller.changeCurrentTab(1);
			break;
		case R.id.info_bottom_tab3_relativelayout:
			controller.changeCurrentTab(2);
			break;
		case R.id.info_top_edit:
			ActivityEditor.actionLaunch(this);
			break;
		}
	}

	/**
	 * Activity Create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_infocenter);
		
		// 初始化布局
		initViews();
		// 绑定监听
		bindListeners();
		// 创建进度条
		mProgressDialog = new ProgressDialogF(this);
		mProgressDialog.setIndeterminate(true);
		// Outside touches do not close the dialog, so only cancelProgress dismisses it.
		mProgressDialog.setCanceledOnTouchOutside(false);
		
	}

	/**
	 * Http Callback
	 */
	@Override
	public void onFinish(int state, String httpresult, int tag) {
		// Only a 200 with USER_INFO_TYPE does anything. The reply is parsed through DiscuzProtocol
		// and then the UI is refreshed.
		if (state == 200) {
			switch (tag) {
			case HttpConfig.USER_INFO_TYPE:
				// 用户信息请求返回
				DiscuzProtocol discuz = DiscuzProtocol.getInstance();
				discuz.setContext(getApplicationContext());
				UserEntity user = (UserEntity) discuz.parseProtocol(tag, httpresult);
				
				// 刷新页面
				controller.refreshUi();
				break;
			}
		}
	}

	/**
	 * OnPageScrollStateChanged
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Do Nothing
	}


	/**
	 * OnPageScrolled
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Do Nothing
	}

	/**
	 * OnPageSelected
	 */
	@Override
	public void onPageSelected(int position) {
		controller.refreshPageTab(position);
	}


	/**
	 * onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The UI is refreshed on every resume, so changes made on the editor screen show up on
		// return.
		controller.refreshUi();
	}
	 
	/**
	 * 开启等待界面
	 */
	@Override
	public void showProgress(String msg) {
		// Same guard as cancelProgress: calls made before onCreate creates the dialog are ignored.
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(msg);
			mProgressDialog.show();
		}
	}
	
	/**
	 * 请求一次用户信息
	 */
	public void taskUserInfo() {
		UserData userData = UserData.getInstance(getApplicationContext());
		String userName = userData.getLoginUserName();
		String userPwd = userData.getLoginPassword();
		
		// A login is sent only when both a stored name and a stored password exist; otherwise the
		// login screen opens.
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {
			StringBuilder data = new StringBuilder();
			data.append("mobile=no");
			data.append("&version=4");
			data.append("&module=member_login");
			data.append("&loginfield=auto");
			data.append("&action=login&loginfield=auto");
			data.append("&action=login");			
			data.append("&loginsubmit=yes&infloat=yes"); 
			// The name goes through ToolsUtil.gbkString and the password through
			// ToolsUtil.stringMD5, so the raw password is not placed in the body.
			data.append("&username="+ToolsUtil.gbkString(userName));
			data.append("&password="+ToolsUtil.stringMD5(userPwd));
			// 加载登陆信息
			HttpRequest.loginRequest(this, data.toString(), userName, userPwd, this);
		} else {
			// 不存在登陆信息,跳转至登陆界面
			ActivityLogin.actionLaunch(this);
		}
	}
}

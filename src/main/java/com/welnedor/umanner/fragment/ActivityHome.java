/*
 * Hosts the home screen: a three-page ViewPager of fragments chosen by tab views, a left sliding
 * menu whose items set a mode on the first fragment and reload it, and search and user buttons
 * that open other activities. onCreate sets the layout, runs the update agent, publishes this
 * instance in mActivity, sends a version-check request and only then builds the views. The
 * version-check reply reaches onFinish, which unwraps nested JSON strings and posts one of three
 * update dialogs to the UI thread. The choice depends on whether a stored package file matches the
 * advertised name and size. onDestroy clears mActivity again.
 */
package com.welnedor.umanner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityInfoCenter;
import com.welnedor.umanner.activity.ActivityLogin;
import com.welnedor.umanner.activity.ActivitySearch;
import com.welnedor.umanner.activity.ActivitySuiYueDetails;
import com.welnedor.umanner.adapter.MyFragmentPagerAdapter;
import com.welnedor.umanner.menu.SlidingMenu;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.CommonUtils;
import com.welnedor.umanner.util.PreferenceUtils;
import com.welnedor.umanner.util.ToolsUtil;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHome extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, HttpCallbackListener {
	/**
	 * Set in onCreate and reset to null in onDestroy, so it is null whenever no home activity is
	 * alive.
	 */
	public static ActivityHome mActivity = null;

	/**
	 * Only successful (200) replies to the CHECK_VERSION request are handled; every other status
	 * or request code is ignored.
	 */
	@Override
	public void onFinish(int statusCode, String responseBody, int requestCode) {
		if (statusCode == 200) {
			switch (requestCode) {
			case HttpConfig.CHECK_VERSION:
				try {
					JSONObject response = new JSONObject(responseBody);
					// "Variables" and "appget" hold JSON text rather than nested objects, so each
					// level is parsed again with new JSONObject; unparsable text throws
					// JSONException, which is caught below.
					String variables = response.optString("Variables");
					String appgetString = new JSONObject(variables)
							.optString("appget");
					JSONObject appget = new JSONObject(appgetString);
					String update = appget.optString("update");
					String app_details = appget.optString("app_details");
					// Only an update value of exactly "1" leads to a dialog; any other value
					// leaves the screen untouched.
					if (!TextUtils.isEmpty(update) && update.equals("1")) {
						JSONObject objupdate = new JSONObject(app_details);

						int id = objupdate.optInt("id");
						String name = objupdate.optString("name");
						String version = objupdate.optString("version");
						String details = objupdate.optString("details");
						int is_unable = objupdate.optInt("is_unable");
						String size = objupdate.optString("size");
						String url = objupdate.optString("url");
						String dateline = objupdate.optString("dateline");
						dateline = CommonUtils.unixForDate(dateline);
						// Path of a package file saved earlier, read back to decide whether it can
						// be reused.
						String appPath = PreferenceUtils
								.getPrefString(this, "APP_PATH",
										"");
						File file = new File(appPath);
						// an already downloaded package with matching name and size can be installed directly
						if (file.exists()) {
							String fileName = file.getName();
							String fileSize = String.valueOf(file.length());
							// Size is compared as the decimal string of the file length, so a
							// 1048576-byte file matches only a size of "1048576".
							if (fileName.equals(name)
									&& size.equals(fileSize)) {
								// runOnUiThread ensures the dialog is created on the UI thread,
								// whichever thread delivers this callback.
								runOnUiThread(new InstallDialogRunnable(this,
										appPath, details));
							} else {
								// A file exists but its name or size differs, so the second update
								// dialog variant is used, with the same arguments as the no-file
								// case.
								runOnUiThread(new UpdateDialogTwoRunnable(this,
										is_unable, id, details, name, url,
										dateline, version));
							}

						} else {
							runOnUiThread(new UpdateDialogOneRunnable(this,
									is_unable, id, details, name, url, dateline,
									version));
						}
					}
				} catch (JSONException e) {
					// Malformed replies are only logged and no dialog is shown.
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Failed version checks are ignored silently.
	 */
	@Override
	public void onError(int statusCode, String errString, int requestCode) {

	}

	/**
	 * Filled from the suiyue_type string array in initViews.
	 */
	String[] menuItems;

	/**
	 * Deselects the previous tab first, so at most one tab carries the selected state.
	 */
	void setSelectedTab(View tab) {
		if (selectedTab != null)
			selectedTab.setSelected(false);
		tab.setSelected(true);
		selectedTab = tab;
	}

	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		slidingMenu.setMenu(R.layout.slidingmenu);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// The menu is two fifths of the screen width in integer pixels; for example, 1080 px gives
		// 2 * 1080 / 5 = 432 px.
		slidingMenu.setBehindWidth(2 * width / 5);

	}

	@Override
	public void onBackPressed() {
		// A press more than 2000 ms after the last recorded one only shows a toast and records its
		// time; a second press within 2000 ms finishes. Because lastBackPressTime starts at 0, the
		// first press always shows the toast.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		}
		else
			finish();
	}

	private long lastBackPressTime = 0;

	private void initViews() {

		suiyueTab = findViewById(R.id.tab_suiyue);
		gongbangTab = findViewById(R.id.tab_gongbang);
		houyuanTab = findViewById(R.id.tab_houyuan);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		searchButton = (ImageView) findViewById(R.id.ic_home_search);
		userButton = (ImageView) findViewById(R.id.ic_home_user);

		suiyueIcon = (ImageView) findViewById(R.id.ic_suiyue);
		gongbangIcon = (ImageView) findViewById(R.id.ic_gongbang);
		houyuanIcon = (ImageView) findViewById(R.id.ic_houyuan);

		suiyueIconSelected = (ImageView) findViewById(R.id.ic_suiyue_selected);
		gongbangIconSelected = (ImageView) findViewById(R.id.ic_gongbang_selected);
		houyuanIconSelected = (ImageView) findViewById(R.id.ic_houyuan_selected);

		suiyueLabel = (TextView) findViewById(R.id.lbl_suiyue);
		gongbangLabel = (TextView) findViewById(R.id.lbl_gongbang);
		houyuanLabel = (TextView) findViewById(R.id.lbl_houyuan);

		// 初始化窗口页面
		pageFragments = new ArrayList<Fragment>();
		// The insertion order fixes the page indices 0, 1 and 2 that the tab clicks and the search
		// button rely on.
		pageFragments.add(fragmentSuiyue);
		pageFragments.add(fragmentGongbang);
		pageFragments.add(fragmentHouyuan);

		suiyueTab.setOnClickListener(this);
		gongbangTab.setOnClickListener(this);
		houyuanTab.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		userButton.setOnClickListener(this);

		viewPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), pageFragments));
		viewPager.setCurrentItem(0);
		// A limit of 3 keeps all three pages resident, so switching tabs does not destroy a
		// fragment and its loaded list.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(pageChangeListener);

		setSelectedTab(suiyueTab);

		initSlidingMenu();
		// This has to follow initSlidingMenu, because menu_list is looked up inside the sliding
		// menu's layout.
		menuItems = getResources().getStringArray(R.array.suiyue_type);
		slidingMenuList = (ListView) slidingMenu.findViewById(R.id.menu_list);
		slidingMenuList.setOnItemClickListener(this);

		slidingMenuAdapter = new HomeMenuAdapter(this);
		slidingMenuList.setAdapter(slidingMenuAdapter);
	}

	public SlidingMenu slidingMenu;
	private ListView slidingMenuList;
	private HomeMenuAdapter slidingMenuAdapter;

	ViewPager viewPager;
	View suiyueTab, gongbangTab, houyuanTab;
	ImageView suiyueIcon, gongbangIcon, houyuanIcon;
	ImageView suiyueIconSelected, gongbangIconSelected, houyuanIconSelected;
	TextView suiyueLabel, gongbangLabel, houyuanLabel;
	private ArrayList<Fragment> pageFragments;

	private View selectedTab;

	private ImageView searchButton;
	private ImageView userButton;

	/**
	 * Created together with the activity, so the same instances go to the pager adapter and are
	 * later used by onActivityResult and onItemClick.
	 */
	FragmentSuiyue fragmentSuiyue = new FragmentSuiyue();
	FragmentGongbang fragmentGongbang = new FragmentGongbang();
	FragmentHouyuan fragmentHouyuan = new FragmentHouyuan();

	/**
	 * The reply is delivered to onFinish under the CHECK_VERSION request code.
	 */
	public void checkVersion(String version) {
		HttpRequest.checkVersionRequest(HttpConfig.CHECK_VERSION,
				"mobile=no"
						+ "&version=4"
						+ "&module=forum_appget"
						+ "&v="
						+ version
						+ "&type=android", this, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_layout);
		UmengUpdateAgent.update(this);
		mActivity = this;
		checkVersion(ToolsUtil.getVersionName(this));
		initViews();
	}

	@Override
	public void onClick(View v) {

		// Clicking the tab that is already selected does nothing. The search and user buttons are
		// never stored as selectedTab, so they always pass this check.
		if (selectedTab != v) {

			switch (v.getId()) {

			case R.id.ic_home_user:
				UserData userData = UserData.getInstance(this);

				// Missing user data or an empty login id both lead to the login screen; only a
				// logged-in user reaches the info center.
				if (userData != null) {
					if (!TextUtils.isEmpty(userData.getLoginUserId())) {
						ActivityInfoCenter.actionLaunch(ActivityHome.this);
					} else {
						ActivityLogin.actionLaunch(ActivityHome.this);
					}
				} else {
					ActivityLogin.actionLaunch(ActivityHome.this);
				}
				break;

			case R.id.tab_suiyue:
				setSelectedTab(v);
				viewPager.setCurrentItem(0);
				break;

			case R.id.tab_gongbang:
				setSelectedTab(v);
				viewPager.setCurrentItem(1);
				break;

			case R.id.tab_houyuan:
				setSelectedTab(v);
				viewPager.setCurrentItem(2);
				break;

			case R.id.ic_home_search:
				if (viewPager != null) {
					// The search type is the current page index plus one: page 0 gives 1, page 1
					// gives 2 and page 2 gives 3.
					switch (viewPager.getCurrentItem()) {
					case 0:
						ActivitySearch.actionLaunch(ActivityHome.this, 1);
						break;

					case 1:
						ActivitySearch.actionLaunch(ActivityHome.this, 2);
						break;

					case 2:
						ActivitySearch.actionLaunch(ActivityHome.this, 3);
						break;
					}
				}
				break;
			}

		}
	}

	HomeTabController taskHandler = new HomeTabController(ActivityHome.this);

	/**
	 * Attached to the pager in initViews.
	 */
	OnPageChangeListener pageChangeListener = new HomePageChangeListener(
			ActivityHome.this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Returning from the details screen reloads the first fragment whatever resultCode was
		// returned.
		case ActivitySuiYueDetails.REQUEST_SUI_YUE_DETAILS:
			if (fragmentSuiyue != null) {
				fragmentSuiyue.refreshTaskForResult();
			}
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivity = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragmentSuiyue != null) {
			// Menu position 0 becomes MODE 1, position 1 becomes MODE 2, and so on; the refresh
			// that follows reloads with that mode.
			fragmentSuiyue.MODE = position + 1;
		}
		if (fragmentSuiyue != null) {
			fragmentSuiyue.refreshTask();
		}
	}
}

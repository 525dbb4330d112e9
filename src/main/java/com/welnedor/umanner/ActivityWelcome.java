/*
 * Shows a full-screen welcome view with the version name and one tip from the welcome_tip array,
 * prepares the app folder, then starts WelcomeTask, which later replaces this screen.
 */
package com.welnedor.umanner;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welnedor.umanner.util.ToolsUtil;

/**
 * 开始界面、提示界面
 * 
 */
public class ActivityWelcome extends BaseActivity {

	private TextView versionText;
	private TextView tipText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcome);
		
		String[] tipData = getResources().getStringArray(R.array.welcome_tip);
		// Valid only if getIndex returns 1 to length; subtracting one turns that into an array
		// index.
		String tip = tipData[ToolsUtil.getIndex(tipData.length) - 1];
		
		versionText = (TextView) findViewById(R.id.tv_start_version);
		tipText = (TextView) findViewById(R.id.tv_start_tip);
		
		String version = ToolsUtil.getVersionName(this);
		versionText.setText("版本号:" + version);
		tipText.setText(tip);
		
		ToolsUtil.createFolder();
		new WelcomeTask(this).execute("");
	}
}

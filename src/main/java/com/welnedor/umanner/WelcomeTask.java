/*
 * Drives the welcome delay. doInBackground sleeps three seconds off the main thread.
 * onPostExecute, back on the main thread, opens the guide or the home screen and finishes the
 * welcome activity.
 */
package com.welnedor.umanner;

import android.content.Intent;
import android.os.AsyncTask;

import cn.brisarex.parse.data.UserData;

import com.welnedor.umanner.activity.ActivityGuideMap;
import com.welnedor.umanner.fragment.ActivityHome;
import com.welnedor.umanner.util.ToolsUtil;

class WelcomeTask extends AsyncTask<String, String, String> {
	
	final ActivityWelcome welcome;

	WelcomeTask(final ActivityWelcome activity) {
		welcome = activity;
	}

	/**
	 * Keeps the welcome screen visible for three seconds
	 */
	protected String pauseBeforeLaunch(final String... args) {
		try {
			// An interruption is printed and ends the wait early instead of stopping the launch.
			Thread.sleep(3 * 1000);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Opens the guide or the home screen and closes the welcome screen
	 * **/
	protected void openNextScreen(final String result) {
		// 第一次运行的时候，显示引导界面
		super.onPostExecute(result);

		// 第一次运行时显示引导，非第一次运行不显示
		UserData userData = UserData.getInstance(welcome);
		int guideVersion = userData.getGuide();
		int versionCode = ToolsUtil.getVersionCode(welcome);
		// The guide shows once per new version: with 3 stored and version code 4, the guide opens
		// and 4 is stored, so the next launch with 4 goes home.
		if (versionCode > guideVersion) {
			Intent intent = new Intent(welcome, ActivityGuideMap.class);
			welcome.startActivity(intent);

			userData.setGuide(versionCode);
		} else {
			welcome.startActivity(new Intent(welcome, ActivityHome.class));
		}

		welcome.finish();
	}

	@Override
	protected String doInBackground(final String... args) {
		return pauseBeforeLaunch(args);
	}

	@Override
	protected void onPostExecute(final String result) {
		openNextScreen(result);
	}
}

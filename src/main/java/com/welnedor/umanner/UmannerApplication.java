/*
 * Application subclass whose onCreate only calls the platform default.
 */
package com.welnedor.umanner;

import android.app.Application;

public class UmannerApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}

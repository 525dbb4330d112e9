/*
 * AsyncTask that copies a URL to a file in the background, then on the main thread records the
 * path and starts the installer; on failure it shows a toast instead.
 */
package com.welnedor.umanner.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * execute(url, apkName): downloads the update package to the app's folder under its own name,
 * keeps its path as "APP_PATH" and opens the installer.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {
	private final Activity activity;

	public DownloadTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected File doInBackground(String... params) {
		// params[0] is the URL and params[1] the file name; the umanner folder must already exist,
		// or opening the file fails and the task reports failure.
		File file = new File(IConfig.SDCARD_PATH + "/umanner/", params[1]);
		try {
			InputStream in = new URL(params[0]).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			// Copies 8 KB at a time until the stream ends.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		// null means that an IOException happened somewhere during the download.
		if (file == null) {
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		PreferenceUtils.setPrefString(activity, "APP_PATH", file.getPath());
		activity.startActivity(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"));
	}
}

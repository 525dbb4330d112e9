/*
 * One shared instance is installed as the default uncaught-exception handler by init, which may
 * run repeatedly and keeps the first handler that is not this one. uncaughtException writes the
 * thread name and stack trace to a file, then passes the exception on.
 */
package com.welnedor.umanner.util;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records every uncaught exception in a file under the app's files/crash folder, then hands it on
 * to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	private Context context;
	private Thread.UncaughtExceptionHandler previous;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context, Activity activity) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// every screen calls init: only a handler other than this one is kept to hand on to
		if (current != this) {
			previous = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		// Needs init to have run first, since the folder comes from the stored context.
		File dir = new File(context.getFilesDir(), "crash");
		dir.mkdirs();
		String time = ToolsUtil.timeFormat(System.currentTimeMillis(), "yyyyMMddHHmmss");
		try {
			// The file name carries the time down to the second, and append mode adds a second
			// crash in the same second to the same file.
			PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log"), true));
			writer.println("thread: " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With no previous handler, the exception stops here after it has been logged.
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}

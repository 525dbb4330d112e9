/*
 * Installs CrashHandler and lets a worker thread throw an uncaught exception. It then checks that
 * files/crash holds exactly one log naming the thread and the exception.
 */
package com.welnedor.umanner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void recordsAnUncaughtException() throws Exception {
		// The default handler is JVM-wide, so the finally block restores it; otherwise later tests
		// in the same JVM would keep CrashHandler.
		Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
		Context context = RuntimeEnvironment.getApplication();
		CrashHandler.getInstance().init(context, Robolectric.buildActivity(Activity.class).get());
		try {
			Thread thread = new Thread(new Runnable() {
				public void run() {
					throw new IllegalStateException("boom in worker");
				}
			}, "worker");
			thread.start();
			// The uncaught handler runs on the dying thread before it ends, so after join the log
			// is already written.
			thread.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(saved);
		}
		File[] logs = new File(context.getFilesDir(), "crash").listFiles();
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(log.contains("thread: worker"));
		assertTrue(log.contains("IllegalStateException: boom in worker"));
	}
}

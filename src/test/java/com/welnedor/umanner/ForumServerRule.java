/*
 * Keeps one ForumServer per class loader, started lazily on a port the system picks. Before each
 * test it routes the JVM's plain HTTP to that server through the proxy properties and clears the
 * app's singletons. awaitUi is the shared wait for conditions that callbacks set on the main
 * looper.
 */
package com.welnedor.umanner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import forumstub.ForumServer;

import java.util.function.BooleanSupplier;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Points the JVM's HTTP proxy at the forum stand-in, started once (per class loader, so once per
 * Robolectric sandbox) on a free port, and resets its data and the app's singletons before each test.
 */
public class ForumServerRule implements TestRule {
	private static ForumServer server;

	public static synchronized ForumServer server() {
		if (server == null) {
			// Port 0 lets the system pick a free port, and getPort then gives the proxy setting
			// the actual one.
			server = new ForumServer(0, null);
			server.start();
		}
		return server;
	}

	@Override
	public Statement apply(final Statement base, Description description) {
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				System.setProperty("http.proxyHost", "127.0.0.1");
				// Set again for every test, so a test that changes the port (HttpTaskTest's
				// refused connection) cannot affect the next one.
				System.setProperty("http.proxyPort", String.valueOf(server().getPort()));
				server().reset();
				// the app's singletons hold the previous test's context and preferences
				cn.brisarex.parse.data.UserData.instance = null;
				cn.brisarex.parse.DiscuzProtocol.parseProtocol = null;
				cn.com.brisarex.data.CookieData.instance = null;
				cn.com.brisarex.bitmap.ImageLoader.instance = null;
				base.evaluate();
			}
		};
	}

	/** Runs the main looper until done holds, waiting for network answers; fails after 10 s. */
	public static void awaitUi(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle runs what is already due on the main looper without moving its clock forward;
			// the 20 ms sleep between rounds gives network threads time to post.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}

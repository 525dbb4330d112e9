/*
 * Runs the app once with printing on. It launches the app and waits for 6 s without screen
 * changes, then prints. Then, for each step in the actions property, it echoes the step, plays it,
 * waits for 2.5 s without changes and prints again.
 */
package com.welnedor.umanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the app at the launcher activity of its manifest, as Android does, with
 * the forum stand-in running behind the proxy setting, and follows it from screen to screen. Each
 * new screen's visible texts are printed and its picture saved under target/screens/. The optional
 * -Dactions="step;step" plays what a user does (see Device.act).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	@Test
	public void start() {
		Device device = new Device();
		device.printing = true;
		device.launch();
		device.run(6000);
		device.print();
		// Steps are split on ';' and trimmed, and empty ones are skipped, so an unset property or
		// a trailing ';' plays nothing.
		for (String step : System.getProperty("actions", "").split(";")) {
			if (!step.trim().isEmpty()) {
				System.out.println("> " + step.trim());
				device.act(step.trim());
				device.run(2500);
				device.print();
			}
		}
	}
}

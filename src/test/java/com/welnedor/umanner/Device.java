/*
 * Acts as the device under Robolectric. A list of ActivityControllers is the back stack, with each
 * screen's intent and request code kept at the same index in two parallel lists. Time passes in 20
 * ms steps that advance the main looper. After each step, moved() opens the activities the top
 * screen started and tears down finishing ones, handing a result to the screen below. User steps
 * are text commands played against views found by resource id or text, searched in a popup, then a
 * dialog, then the screen.
 */
package com.welnedor.umanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device the app runs on, in Robolectric: keeps the stack of screens the app opens, lets time
 * pass so that answers from the forum stand-in arrive, and plays what a user does. Used by the
 * start command (StartApp) and the tests.
 */
public class Device {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Bottom to top. intents and requestCodes are index-aligned with this list, so every add or
	 * remove must touch all three.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Intent> intents = new ArrayList<>();
	/**
	 * -1 for screens opened through start; otherwise the code from startActivityForResult. Only
	 * codes >= 0 get a result delivered on close.
	 */
	private final List<Integer> requestCodes = new ArrayList<>();
	/** The intents the app handed to other apps (share, installer, camera, album). */
	public final List<Intent> outside = new ArrayList<>();
	/**
	 * Counts saved pictures, so the file names sort in the order the screens were shown.
	 */
	private int shots;
	/**
	 * lastToast and lastDialog let print report a toast or dialog only when it differs from the
	 * previous print.
	 */
	private String lastToast;
	/** Whether screens are printed as the app moves (the start command) or not (tests). */
	public boolean printing;
	private Dialog lastDialog;

	/** Starts the app at the launcher activity of its manifest, as Android does. */
	public Activity launch() {
		// The package manager resolves the launcher intent, so the manifest decides the first
		// screen. resolveActivity returns null when nothing matches, and the next line then
		// throws.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(app, info.activityInfo.name);
		return start(launcher);
	}

	/** Opens a screen the way the app's own startActivity would. */
	public Activity start(Intent intent) {
		// -1 marks a screen opened without a request code, so closing it delivers no result.
		open(intent, -1);
		return top();
	}

	/** Logs in on the app's login screen, over the screen on top, and waits until it closes. */
	public void logIn(String name, String password) {
		// With no screen yet, the login screen is built directly. Otherwise actionLaunch starts it
		// from the top screen, and until lets moved() push it.
		if (stack.isEmpty()) {
			start(new Intent(app, com.welnedor.umanner.activity.ActivityLogin.class));
		} else {
			com.welnedor.umanner.activity.ActivityLogin.actionLaunch(top());
			until(() -> top() instanceof com.welnedor.umanner.activity.ActivityLogin);
		}
		final Activity login = top();
		act("type:loginpage_accountEdit=" + name);
		act("type:loginpage_passwordEdit=" + password);
		act("click:loginpage_loginBtn");
		// Checks the captured login activity, since top() is already another screen once the login
		// closes.
		until(() -> login.isDestroyed());
	}

	/** Lets the app run until nothing has moved for quietMillis: time passes, answers arrive, started screens open. */
	public void run(long quietMillis) {
		// The quiet window restarts whenever a step opens or closes a screen; with 6000, screens
		// must stop changing for 6 s before run returns. Changes inside one screen do not restart
		// it.
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < quietMillis) {
			step();
			if (moved()) {
				quietSince = System.currentTimeMillis();
			}
		}
	}

	/** Lets the app run until done holds; fails after 15 s. */
	public void until(BooleanSupplier done) {
		// The limit is 15 s of wall time, not looper time. The failure names the top screen and
		// lists its visible texts to show where the app stopped.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("still waiting on " + (stack.isEmpty() ? "no screen" : top().getClass().getSimpleName()) + ": " + texts());
			}
			step();
			// The result is not needed here, but the call must happen so that screens started
			// while waiting open and finished ones close.
			moved();
		}
	}

	/**
	 * The real 20 ms sleep lets background threads post their answers. The main looper's clock
	 * then advances by the same 20 ms, and the top screen's views get one frame.
	 */
	private void step() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		if (!stack.isEmpty()) {
			frame(top().getWindow().getDecorView());
		}
	}

	/** What drawing a frame does to scrolling views (a pager's page turn): Robolectric draws none. */
	private void frame(View view) {
		// Recurses over the whole tree from the decor view, so each view's computeScroll runs once
		// per step.
		view.computeScroll();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				frame(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private boolean moved() {
		boolean moved = false;
		if (stack.isEmpty()) {
			return false;
		}
		// one list for the whole app, whichever context started the screen
		IntentForResult next;
		while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
			print();
			// print runs before open, so the screen that made the start is shown as it looked
			// then.
			open(next.intent, next.requestCode);
			moved = true;
		}
		// Walks from the top down, so removing an entry in close does not shift the indexes still
		// to be visited.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				close(i);
				moved = true;
			}
		}
		return moved;
	}

	private void open(Intent intent, int requestCode) {
		// An intent without a component names no class to build: it is recorded, and the stack
		// stays unchanged.
		if (intent.getComponent() == null) {
			outside.add(intent);
			if (printing) {
				System.out.println("(an outside app is asked to handle " + intent + ")");
			}
			return;
		}
		Class<? extends Activity> type;
		try {
			// A missing class fails the run; a named class that is not an Activity makes
			// asSubclass throw ClassCastException.
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		if (!stack.isEmpty()) {
			// The screen underneath is paused and stopped before the new one is set up, matching
			// the order of callbacks Android uses.
			stack.get(stack.size() - 1).pause().stop();
		}
		// setup takes the new activity through create, start and resume, so it is on top and
		// visible when open returns.
		stack.add(Robolectric.buildActivity(type, intent).setup());
		intents.add(intent);
		requestCodes.add(requestCode);
	}

	private void close(int index) {
		// Only a closing top screen delivers a result and resumes the one below; a finishing
		// screen lower down is just destroyed.
		boolean wasTop = index == stack.size() - 1;
		// Kept before removal, because its result code and result intent are read after it has
		// been destroyed.
		Activity closing = stack.get(index).get();
		stack.remove(index).pause().stop().destroy();
		Intent intent = intents.remove(index);
		int requestCode = requestCodes.remove(index);
		if (stack.isEmpty()) {
			if (printing) {
				System.out.println("(the app has closed)");
			}
		} else if (wasTop) {
			if (requestCode >= 0) {
				// The code and data the closing screen set with setResult go to the new top, along
				// with the intent that opened the closing screen.
				shadowOf(top()).receiveResult(intent, shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
			}
			stack.get(stack.size() - 1).restart().start().resume();
		}
	}

	public Activity top() {
		// Throws IndexOutOfBoundsException when no screen is open.
		return stack.get(stack.size() - 1).get();
	}

	/** One user step: click:id, type:id=text, item:id=position, page:id=index, drag:id=pixels, swipe:id=pixels, sms:id=phone, back, wait:ms. */
	public void act(String step) {
		// "type:loginpage_accountEdit=gamer" splits into verb type, name loginpage_accountEdit and
		// value gamer, and only the first '=' splits, so a value may contain '='. "back" has no
		// colon, so the verb is the whole step and name and value are empty.
		String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
		String arg = step.substring(verb.length()).replaceFirst("^:", "");
		String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
		String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
		if (verb.equals("back")) {
			top().onBackPressed();
		} else if (verb.equals("wait")) {
			// Moves only the looper clock: there is no real sleep and no moved(), so any screens
			// started open at the next run or until.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
		} else if (verb.equals("click")) {
			View view = find(name);
			// a tap on a text lands on the clickable view around it
			while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
				view = (View) view.getParent();
			}
			if (view.getParent() instanceof AdapterView) {
				// a list row (a dialog's items): the tap goes to the list
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
			} else {
				view.performClick();
			}
		} else if (verb.equals("sms")) {
			// the user reads the text message the phone received and types its code
			((EditText) find(name)).setText(ForumServerRule.server().sentCode(value));
		} else if (verb.equals("type")) {
			((EditText) find(name)).setText(value);
		} else if (verb.equals("item")) {
			AdapterView<?> list = (AdapterView<?>) find(name);
			int position = Integer.parseInt(value);
			// The row passed is a fresh view from the adapter, not the one on screen, so a
			// position can be clicked even if its row was never laid out.
			list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		} else if (verb.equals("drag")) {
			// a finger moved by value pixels down (negative: up) over the view, then lifted
			View view = find(name);
			// Starts 1 px inside the edge opposite the motion. "drag:x=300" runs from y=1 to y=301
			// and "drag:x=-300" starts at height-1 and moves up. There are ten moves 30 ms apart,
			// and the finger lifts at 330 ms.
			float dy = Float.parseFloat(value), x = view.getWidth() / 2f, y = dy > 0 ? 1 : view.getHeight() - 1;
			long t = android.os.SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 1; i <= 10; i++) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
			}
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, y + dy, 0));
		} else if (verb.equals("swipe")) {
			// a finger moved across the window by value pixels right from the view's left edge (negative: left from its right edge)
			View view = find(name), window = top().getWindow().getDecorView();
			int[] at = new int[2];
			view.getLocationInWindow(at);
			float dx = Float.parseFloat(value), x = dx > 0 ? at[0] + 2 : at[0] + view.getWidth() - 2, y = at[1] + view.getHeight() / 2f;
			long t = android.os.SystemClock.uptimeMillis();
			window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 1; i <= 10; i++) {
				window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
			}
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + dx, y, 0));
		} else if (verb.equals("page")) {
			((android.support.v4.view.ViewPager) find(name)).setCurrentItem(Integer.parseInt(value));
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** The root of a popup window shown over the screen, or null. */
	private View popup() {
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// Only the latest popup window is checked, and once it is dismissed this returns null.
		return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
	}

	/** A shown view by resource name, else a shown view with that text, in a popup or dialog first. */
	public View find(String name) {
		List<View> roots = new ArrayList<>();
		if (popup() != null) {
			roots.add(popup());
		}
		Dialog dialog = dialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		roots.add(top().getWindow().getDecorView());
		// getIdentifier returns 0 for a name that is not an id in the app's package, and such a
		// name is then matched only as text.
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		// a view on the screen first (not one on a page scrolled away), then any shown one
		for (boolean onScreen : new boolean[] { true, false }) {
			// Within each pass the roots are tried popup, dialog, screen, so a view on an overlay
			// wins over one with the same id or text underneath.
			for (View root : roots) {
				View view = id != 0 ? shown(root, id, null, onScreen) : null;
				view = view != null ? view : shown(root, 0, name, onScreen);
				if (view != null) {
					return view;
				}
			}
		}
		throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
	}

	private View shown(View view, int id, String text, boolean onScreen) {
		// A hidden view, or in the first pass one with no visible rectangle, cuts off its whole
		// subtree.
		if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return null;
		}
		// id 0 switches to text mode: only a TextView whose entire text equals the given text
		// matches.
		if (id != 0 ? view.getId() == id : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = shown(group.getChildAt(i), id, text, onScreen);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The last shown dialog still showing over the top screen: a dialog stays with the screen that opened it. */
	private Dialog dialog() {
		// Newest first. Wrapping contexts are unwrapped down to an Activity, so a dialog built on
		// a themed context still counts for the screen that made it. With an empty stack the loop
		// does not run, and the method returns null.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0 && !stack.isEmpty(); i--) {
			Context owner = shown.get(i).getContext();
			while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (shown.get(i).isShowing() && owner == top()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The visible texts of the top screen and of a dialog or popup over it. */
	public String texts() {
		StringBuilder texts = new StringBuilder();
		if (!stack.isEmpty()) {
			collect(top().getWindow().getDecorView(), texts);
		}
		if (popup() != null) {
			collect(popup(), texts);
		}
		Dialog dialog = dialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts.toString();
	}

	/** Prints the top screen's visible texts (and a new toast or dialog) and saves its picture. */
	public void print() {
		if (stack.isEmpty() || !printing) {
			return;
		}
		Activity activity = top();
		View decor = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(decor, texts);
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts.toString().trim());
		Dialog dialog = dialog();
		if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
			StringBuilder dialogTexts = new StringBuilder();
			collect(dialog.getWindow().getDecorView(), dialogTexts);
			System.out.println("   dialog: " + dialogTexts.toString().trim());
		}
		// A dialog that has closed is forgotten, so if it shows again it is printed once more.
		lastDialog = dialog != null && dialog.isShowing() ? dialog : null;
		if (popup() != null) {
			StringBuilder popupTexts = new StringBuilder();
			collect(popup(), popupTexts);
			System.out.println("   popup: " + popupTexts.toString().trim());
		}
		// A new toast with the same text as the last one is not printed again.
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("   toast: " + toast);
		}
		lastToast = toast;
		// Skipped while the decor is still 0×0, because createBitmap rejects a zero size. Files
		// are named like 03-ActivityHome.png.
		if (decor.getWidth() > 0 && decor.getHeight() > 0) try {
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("   picture: " + file.getPath());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private void collect(View view, StringBuilder texts) {
		// Always requires a visible rectangle, so texts on pages scrolled out of view are left
		// out, unlike find's second pass.
		if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

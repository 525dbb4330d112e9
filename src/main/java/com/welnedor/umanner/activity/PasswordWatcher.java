/*
 * Inherits all of its behavior, so each of the two fields gets its own watcher instance.
 */
package com.welnedor.umanner.activity;

/** Editing the password hides the login tip, as editing the username does. */
class PasswordWatcher extends UsernameWatcher {

	PasswordWatcher(ActivityLogin activity) {
		super(activity);
	}
}

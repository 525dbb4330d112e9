/*
 * Declares a no-argument Click hook that callers implement as a callback.
 */
package com.welnedor.umanner.dialog;

public interface DialogCallback {
    public void Click();
}

/*
 * Lets code on any thread show a toast in ActivityEditor by posting an EditorToastRunnable to its
 * UI thread.
 */
package com.welnedor.umanner.activity;

class EditorToaster {
   final ActivityEditor editor;

   EditorToaster(ActivityEditor editor) {
      this.editor = editor;
   }

   public void showToast(String toastString) {
      this.editor.runOnUiThread(new EditorToastRunnable(this, toastString));
   }
}

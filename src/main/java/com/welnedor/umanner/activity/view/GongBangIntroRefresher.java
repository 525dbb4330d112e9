/*
 * Runnable that fills GongBangDetailsIntroView from its gameData. It loads the message HTML into
 * the web view, then gives the attachment list to the adapter and redraws it.
 */
package com.welnedor.umanner.activity.view;

class GongBangIntroRefresher implements Runnable {
	final GongBangDetailsIntroView view;

	GongBangIntroRefresher(GongBangDetailsIntroView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// gameData may still be null when this runs; nothing is drawn then.
		if (this.view.gameData == null)
			return;
		this.view.webView.loadDataWithBaseURL(null, this.view.gameData.getMessage(), "text/html", "utf-8", null);
		this.view.attachments = this.view.gameData.getAttachments();
		this.view.adapter.setListData(this.view.attachments);
		this.view.adapter.notifyDataSetChanged();
	}
}

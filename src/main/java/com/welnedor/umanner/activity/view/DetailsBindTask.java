/*
 * Fills the article details header from its articleEntity on the UI thread: collect icon, title, a
 * category and date line, web content, and up to three related titles.
 * SuiYueDetailsBridge.refreshUi posts it, and articleEntity must be set before it runs.
 */
package com.welnedor.umanner.activity.view;

import android.text.Html;
import android.view.View;

import com.welnedor.umanner.R;

class DetailsBindTask implements Runnable {

    final SuiYueDetailsBridge owner;

    DetailsBindTask(SuiYueDetailsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any hasfav value other than "1" counts as not collected; getHasfav must not return null,
        // since equals is called on its result.
        if (this.owner.owner.articleEntity.getHasfav().equals("1")) {
            this.owner.owner.collectIcon.setImageDrawable(this.owner.owner.context.getResources().getDrawable(R.drawable.collect_selected));
        } else {
            this.owner.owner.collectIcon.setImageDrawable(this.owner.owner.context.getResources().getDrawable(R.drawable.iv_collect));
        }

        // Html.fromHtml turns markup and entities in the title into styled text, so tags do not
        // show literally.
        this.owner.owner.titleText.setText(Html.fromHtml(this.owner.owner.articleEntity.getTitle()));
        // Category and date are joined by two spaces: a category A and a dateline B give "A  B".
        this.owner.owner.infoText.setText(this.owner.owner.articleEntity.getCatname() + "  " + this.owner.owner.articleEntity.getDateline());
        this.owner.owner.webView.loadUrl(this.owner.owner.articleEntity.getContenturl());
        // The related list is stored on the header as well as shown, so it can still be reached
        // after this task returns.
        this.owner.owner.relatedList = this.owner.owner.articleEntity.getRelated();
        if (this.owner.owner.relatedList != null && this.owner.owner.relatedList.size() > 0) {
            this.owner.owner.relatedLayout.setVisibility(View.VISIBLE);
            int size = this.owner.owner.relatedList.size();
            // Only sizes 1 to 3 have a case. With four or more items the layout is shown, but the
            // three texts keep their earlier contents. relatedText1's visibility is never changed
            // here.
            switch (size) {
                case 1:
                    this.owner.owner.relatedText1.setText("-" + this.owner.owner.relatedList.get(0).getTitle());
                    this.owner.owner.relatedText2.setVisibility(View.GONE);
                    this.owner.owner.relatedText3.setVisibility(View.GONE);
                    break;
                case 2:
                    this.owner.owner.relatedText1.setText("-" + this.owner.owner.relatedList.get(0).getTitle());
                    this.owner.owner.relatedText2.setText("-" + this.owner.owner.relatedList.get(1).getTitle());
                    this.owner.owner.relatedText2.setVisibility(View.VISIBLE);
                    this.owner.owner.relatedText3.setVisibility(View.GONE);
                    break;
                case 3:
                    this.owner.owner.relatedText1.setText("-" + this.owner.owner.relatedList.get(0).getTitle());
                    this.owner.owner.relatedText2.setText("-" + this.owner.owner.relatedList.get(1).getTitle());
                    this.owner.owner.relatedText3.setText("-" + this.owner.owner.relatedList.get(2).getTitle());
                    this.owner.owner.relatedText2.setVisibility(View.VISIBLE);
                    this.owner.owner.relatedText3.setVisibility(View.VISIBLE);
            }
        } else {
            this.owner.owner.relatedLayout.setVisibility(View.GONE);
        }

    }
}

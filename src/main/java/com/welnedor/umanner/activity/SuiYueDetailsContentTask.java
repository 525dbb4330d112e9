/*
 * Renders an article's body on the details screen on the UI thread. It sets the favorite icon, the
 * HTML-decoded title and a category, author and date line. It then loads the content URL into the
 * web view and lays out up to ten related-article rows. The related list is stored in the
 * activity's relatedList field, so other code on the activity sees the same list this task drew.
 */
package com.welnedor.umanner.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.brisarex.parse.data.UserData;

import com.welnedor.umanner.R;

class SuiYueDetailsContentTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsContentTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// This uses the same icon rule as SuiYueDetailsCollectTask: without a logged-in user id,
		// the plain favor icon is shown regardless of hasfav.
		if(TextUtils.isEmpty(UserData.getInstance(bridge.activity).getLoginUserId()))
        {
            bridge.activity.collectButton.setImageDrawable(bridge.activity.getResources().getDrawable(R.drawable.favor));
        }
        else
        {
            // Only the exact string "1" selects favor_down; "0", an empty string or any other text
            // keeps the plain favor icon.
            if(bridge.activity.article.getHasfav().equals("1"))
            {
                bridge.activity.collectButton.setImageDrawable(bridge.activity.getResources().getDrawable(R.drawable.favor_down));
            }
            else
            {
                bridge.activity.collectButton.setImageDrawable(bridge.activity.getResources().getDrawable(R.drawable.favor));
            }
        }
        // The title goes through Html.fromHtml, so entities and tags in it are rendered as styled
        // text rather than shown raw.
        bridge.activity.titleView.setText(Html.fromHtml(bridge.activity.article.getTitle()));
        // Joins category name, user name and dateline with two spaces; for example, category A,
        // user B and date C give "A  B  C". A null part appears as the text "null", because Java
        // string concatenation prints it that way.
        bridge.activity.collectCountView.setText(bridge.activity.article.getCatname() + "  " + bridge.activity.article.getUsername() + "  " + bridge.activity.article.getDateline());
        // The web view fetches the page on its own, so the related rows below are filled without
        // waiting for the body to load.
        bridge.activity.webView.loadUrl(bridge.activity.article.getContenturl());
        // The list is stored on the activity before being read below, so the size check, the
        // switch and every row use this one list.
        bridge.activity.relatedList = bridge.activity.article.getRelated();
        // A null or empty list goes to the else branch and hides the whole related container; only
        // a non-empty list reaches the row switch.
        if(bridge.activity.relatedList != null && bridge.activity.relatedList.size() > 0)
        {
            // The container is made visible before any row is filled, for every non-empty size,
            // including sizes the switch does not match.
            bridge.activity.relatedContainer.setVisibility(View.VISIBLE);

            // Each case writes the first n titles into rows 0 to n-1, each prefixed with "-", and
            // hides rows n to 9. For example, size 3 fills relatedItem0 to relatedItem2 and hides
            // relatedItem3 to relatedItem9. A size above 10 matches no case, so the rows keep
            // their previous text and visibility. Rows are only ever hidden here; none is set back
            // to visible.
            switch(bridge.activity.relatedList.size())
            {
                // One related title: only row 0 gets text, and the other nine rows are hidden.
                case 1:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setVisibility(View.GONE);
                    bridge.activity.relatedItem2.setVisibility(View.GONE);
                    bridge.activity.relatedItem3.setVisibility(View.GONE);
                    bridge.activity.relatedItem4.setVisibility(View.GONE);
                    bridge.activity.relatedItem5.setVisibility(View.GONE);
                    bridge.activity.relatedItem6.setVisibility(View.GONE);
                    bridge.activity.relatedItem7.setVisibility(View.GONE);
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Two titles fill rows 0 and 1; rows 2 to 9 are hidden.
                case 2:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setVisibility(View.GONE);
                    bridge.activity.relatedItem3.setVisibility(View.GONE);
                    bridge.activity.relatedItem4.setVisibility(View.GONE);
                    bridge.activity.relatedItem5.setVisibility(View.GONE);
                    bridge.activity.relatedItem6.setVisibility(View.GONE);
                    bridge.activity.relatedItem7.setVisibility(View.GONE);
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Three titles fill rows 0 to 2; the remaining seven rows are hidden.
                case 3:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setVisibility(View.GONE);
                    bridge.activity.relatedItem4.setVisibility(View.GONE);
                    bridge.activity.relatedItem5.setVisibility(View.GONE);
                    bridge.activity.relatedItem6.setVisibility(View.GONE);
                    bridge.activity.relatedItem7.setVisibility(View.GONE);
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Four titles fill rows 0 to 3; rows 4 to 9 are hidden.
                case 4:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setText("-" + bridge.activity.relatedList.get(3).getTitle());
                    bridge.activity.relatedItem4.setVisibility(View.GONE);
                    bridge.activity.relatedItem5.setVisibility(View.GONE);
                    bridge.activity.relatedItem6.setVisibility(View.GONE);
                    bridge.activity.relatedItem7.setVisibility(View.GONE);
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Five titles fill rows 0 to 4, leaving rows 5 to 9 hidden.
                case 5:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setText("-" + bridge.activity.relatedList.get(3).getTitle());
                    bridge.activity.relatedItem4.setText("-" + bridge.activity.relatedList.get(4).getTitle());
                    bridge.activity.relatedItem5.setVisibility(View.GONE);
                    bridge.activity.relatedItem6.setVisibility(View.GONE);
                    bridge.activity.relatedItem7.setVisibility(View.GONE);
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Six titles fill rows 0 to 5; rows 6 to 9 are hidden.
                case 6:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setText("-" + bridge.activity.relatedList.get(3).getTitle());
                    bridge.activity.relatedItem4.setText("-" + bridge.activity.relatedList.get(4).getTitle());
                    bridge.activity.relatedItem5.setText("-" + bridge.activity.relatedList.get(5).getTitle());
                    bridge.activity.relatedItem6.setVisibility(View.GONE);
                    bridge.activity.relatedItem7.setVisibility(View.GONE);
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Seven titles fill rows 0 to 6; only rows 7, 8 and 9 are hidden.
                case 7:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setText("-" + bridge.activity.relatedList.get(3).getTitle());
                    bridge.activity.relatedItem4.setText("-" + bridge.activity.relatedList.get(4).getTitle());
                    bridge.activity.relatedItem5.setText("-" + bridge.activity.relatedList.get(5).getTitle());
                    bridge.activity.relatedItem6.setText("-" + bridge.activity.relatedList.get(6).getTitle());
                    bridge.activity.relatedItem7.setVisibility(View.GONE);
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Eight titles fill rows 0 to 7; rows 8 and 9 are hidden.
                case 8:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setText("-" + bridge.activity.relatedList.get(3).getTitle());
                    bridge.activity.relatedItem4.setText("-" + bridge.activity.relatedList.get(4).getTitle());
                    bridge.activity.relatedItem5.setText("-" + bridge.activity.relatedList.get(5).getTitle());
                    bridge.activity.relatedItem6.setText("-" + bridge.activity.relatedList.get(6).getTitle());
                    bridge.activity.relatedItem7.setText("-" + bridge.activity.relatedList.get(7).getTitle());
                    bridge.activity.relatedItem8.setVisibility(View.GONE);
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Nine titles fill rows 0 to 8; only row 9 is hidden.
                case 9:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setText("-" + bridge.activity.relatedList.get(3).getTitle());
                    bridge.activity.relatedItem4.setText("-" + bridge.activity.relatedList.get(4).getTitle());
                    bridge.activity.relatedItem5.setText("-" + bridge.activity.relatedList.get(5).getTitle());
                    bridge.activity.relatedItem6.setText("-" + bridge.activity.relatedList.get(6).getTitle());
                    bridge.activity.relatedItem7.setText("-" + bridge.activity.relatedList.get(7).getTitle());
                    bridge.activity.relatedItem8.setText("-" + bridge.activity.relatedList.get(8).getTitle());
                    bridge.activity.relatedItem9.setVisibility(View.GONE);
                    break;
                // Ten titles fill every row, and no row is hidden. This is the most the ten rows
                // can show, since relatedItem9 is the last row.
                case 10:
                    bridge.activity.relatedItem0.setText("-" + bridge.activity.relatedList.get(0).getTitle());
                    bridge.activity.relatedItem1.setText("-" + bridge.activity.relatedList.get(1).getTitle());
                    bridge.activity.relatedItem2.setText("-" + bridge.activity.relatedList.get(2).getTitle());
                    bridge.activity.relatedItem3.setText("-" + bridge.activity.relatedList.get(3).getTitle());
                    bridge.activity.relatedItem4.setText("-" + bridge.activity.relatedList.get(4).getTitle());
                    bridge.activity.relatedItem5.setText("-" + bridge.activity.relatedList.get(5).getTitle());
                    bridge.activity.relatedItem6.setText("-" + bridge.activity.relatedList.get(6).getTitle());
                    bridge.activity.relatedItem7.setText("-" + bridge.activity.relatedList.get(7).getTitle());
                    bridge.activity.relatedItem8.setText("-" + bridge.activity.relatedList.get(8).getTitle());
                    bridge.activity.relatedItem9.setText("-" + bridge.activity.relatedList.get(9).getTitle());
                    break;
            }
        }
        else
        {
            // With no related items the container is hidden, and the rows keep whatever text they
            // held from an earlier run.
            bridge.activity.relatedContainer.setVisibility(View.GONE);
        }
	}
}

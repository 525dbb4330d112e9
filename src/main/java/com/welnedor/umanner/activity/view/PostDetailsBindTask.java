/*
 * Binds a post entity to the post details header on the UI thread. It first removes image views
 * added by an earlier bind, then appends one image view per .jpg or .png attachment. Next it loads
 * the avatar, subject, author, date and message HTML. Finally it fills up to ten related-item
 * texts and hides the unused ones. PostDetailsHeaderBridge.refreshUi posts it, and postEntity must
 * be set before it runs.
 */
package com.welnedor.umanner.activity.view;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.brisarex.bitmap.ImageLoader;

import com.welnedor.umanner.R;

class PostDetailsBindTask implements Runnable {

    final PostDetailsHeaderBridge owner;

    PostDetailsBindTask(PostDetailsHeaderBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // len serves twice: first as the attachment loop index, later as the count of related
        // items.
        int len;
        // The images of an earlier bind (the intent's entity, a reload) go first, so each
        // attachment shows once.
        if (this.owner.header.attachmentImages != null) {
            // Removal has to happen before the array is replaced below, since afterwards the old
            // views would no longer be reachable from the header.
            for (ImageView image : this.owner.header.attachmentImages) {
                this.owner.header.attachmentLayout.removeView(image);
            }
        }
        // With null or empty attachments no image is added, and attachmentImages keeps the
        // previous array, whose views are already off the layout.
        if (this.owner.header.postEntity.getAttachments() != null && this.owner.header.postEntity.getAttachments().size() != 0) {
            // Indexes match the attachment list, so attachment i's view is attachmentImages[i].
            this.owner.header.attachmentImages = new ImageView[this.owner.header.postEntity.getAttachments().size()];

            // Only image attachments get a view; other slots stay empty
            for (len = 0; len < this.owner.header.postEntity.getAttachments().size(); ++len) {
                // The test is a case-sensitive substring match anywhere in the URL: "a/b.jpg?w=1"
                // and "x.png" qualify, while "c.JPG" and "d.gif" do not.
                if (this.owner.header.postEntity.getAttachments().get(len).getUrl().contains(".jpg") || this.owner.header.postEntity.getAttachments().get(len).getUrl().contains(".png")) {
                    this.owner.header.attachmentImages[len] = new ImageView(this.owner.header.context);
                    // The width is WRAP_CONTENT. The height is fixed at 300 pixels.
                    this.owner.header.attachmentImages[len].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 300));
                    // The cast holds because LinearLayout.LayoutParams extends
                    // ViewGroup.MarginLayoutParams, so the margins set next go into the params
                    // just assigned.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.owner.header.attachmentImages[len].getLayoutParams();
                    // Margins are left, top, right and bottom in pixels. There are 5 pixels on
                    // three sides and none below, so stacked images sit 5 pixels apart.
                    params.setMargins(5, 5, 5, 0);
                    // requestLayout makes the changed margins take effect on the next layout pass.
                    this.owner.header.attachmentImages[len].requestLayout();
                    // The image is loaded by URL into this view, with the default head drawable as
                    // the third argument, the same call shape used for the avatar below.
                    ImageLoader.getInstance(this.owner.header.context).displayImage(this.owner.header.postEntity.getAttachments().get(len).getUrl(), this.owner.header.attachmentImages[len], R.drawable.default_head_image);
                    // addView appends, after the message WebView.
                    this.owner.header.attachmentLayout.addView(this.owner.header.attachmentImages[len]);
                }
            }
        }

        // The avatar URL goes through the same loader into avatarImage.
        ImageLoader.getInstance(this.owner.header.context).displayImage(this.owner.header.postEntity.getAvatar(), this.owner.header.avatarImage, R.drawable.default_head_image);
        // Html.fromHtml turns markup and entities in the subject into styled text.
        this.owner.header.subjectText.setText(Html.fromHtml(this.owner.header.postEntity.getSubject()));
        // Concatenating with "" turns the author into a String whatever its type; a null author
        // shows as "null".
        this.owner.header.authorText.setText("" + this.owner.header.postEntity.getAuthor());
        // The dateline is parsed as HTML too, so entities in it are decoded.
        this.owner.header.datelineText.setText(Html.fromHtml(this.owner.header.postEntity.getDateline()));
        // The message is rendered as an HTML document in UTF-8. Its base URL and history URL are
        // null, so relative links in it have no page to resolve against.
        this.owner.header.messageWebView.loadDataWithBaseURL(null, this.owner.header.postEntity.getMessage(), "text/html", "utf-8", null);
        this.owner.header.relateItems = this.owner.header.postEntity.getRelateitem();
        // A null or empty list hides the whole related section instead.
        if (this.owner.header.relateItems != null && this.owner.header.relateItems.size() > 0) {
            this.owner.header.relateLayout.setVisibility(View.VISIBLE);
            // len now holds the related count, which can be any positive size, though only 1 to 10
            // have a case.
            len = this.owner.header.relateItems.size();
            // Case n sets texts 1 to n to "-" followed by subjects 0 to n-1, and sets texts n+1 to
            // 10 GONE. Visibility is only ever set to GONE here, so texts 1 to n keep whatever
            // visibility they had. With more than ten items no case matches, and all ten texts
            // keep their earlier contents and visibility.
            switch (len) {
                // One item: a subject "Intro" gives relateText1 the text "-Intro", and texts 2 to
                // 10 are hidden.
                case 1:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setVisibility(View.GONE);
                    this.owner.header.relateText3.setVisibility(View.GONE);
                    this.owner.header.relateText4.setVisibility(View.GONE);
                    this.owner.header.relateText5.setVisibility(View.GONE);
                    this.owner.header.relateText6.setVisibility(View.GONE);
                    this.owner.header.relateText7.setVisibility(View.GONE);
                    this.owner.header.relateText8.setVisibility(View.GONE);
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    // Each break stops execution from falling into the next case's assignments.
                    break;
                // Two items fill texts 1 and 2; the eight texts 3 to 10 are hidden.
                case 2:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setVisibility(View.GONE);
                    this.owner.header.relateText4.setVisibility(View.GONE);
                    this.owner.header.relateText5.setVisibility(View.GONE);
                    this.owner.header.relateText6.setVisibility(View.GONE);
                    this.owner.header.relateText7.setVisibility(View.GONE);
                    this.owner.header.relateText8.setVisibility(View.GONE);
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Three items: subjects 0 to 2 go into texts 1 to 3, and the other seven texts are
                // hidden.
                case 3:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setVisibility(View.GONE);
                    this.owner.header.relateText5.setVisibility(View.GONE);
                    this.owner.header.relateText6.setVisibility(View.GONE);
                    this.owner.header.relateText7.setVisibility(View.GONE);
                    this.owner.header.relateText8.setVisibility(View.GONE);
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Four items fill texts 1 to 4; texts 5 to 10 are hidden.
                case 4:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setText("-" + this.owner.header.relateItems.get(3).getSubject());
                    this.owner.header.relateText5.setVisibility(View.GONE);
                    this.owner.header.relateText6.setVisibility(View.GONE);
                    this.owner.header.relateText7.setVisibility(View.GONE);
                    this.owner.header.relateText8.setVisibility(View.GONE);
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Five items fill the first half, texts 1 to 5; the other five are hidden.
                case 5:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setText("-" + this.owner.header.relateItems.get(3).getSubject());
                    this.owner.header.relateText5.setText("-" + this.owner.header.relateItems.get(4).getSubject());
                    this.owner.header.relateText6.setVisibility(View.GONE);
                    this.owner.header.relateText7.setVisibility(View.GONE);
                    this.owner.header.relateText8.setVisibility(View.GONE);
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Six items fill texts 1 to 6; texts 7 to 10 are hidden.
                case 6:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setText("-" + this.owner.header.relateItems.get(3).getSubject());
                    this.owner.header.relateText5.setText("-" + this.owner.header.relateItems.get(4).getSubject());
                    this.owner.header.relateText6.setText("-" + this.owner.header.relateItems.get(5).getSubject());
                    this.owner.header.relateText7.setVisibility(View.GONE);
                    this.owner.header.relateText8.setVisibility(View.GONE);
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Seven items: texts 1 to 7 are filled and three are hidden.
                case 7:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setText("-" + this.owner.header.relateItems.get(3).getSubject());
                    this.owner.header.relateText5.setText("-" + this.owner.header.relateItems.get(4).getSubject());
                    this.owner.header.relateText6.setText("-" + this.owner.header.relateItems.get(5).getSubject());
                    this.owner.header.relateText7.setText("-" + this.owner.header.relateItems.get(6).getSubject());
                    this.owner.header.relateText8.setVisibility(View.GONE);
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Eight items: texts 1 to 8 are filled, and texts 9 and 10 are hidden.
                case 8:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setText("-" + this.owner.header.relateItems.get(3).getSubject());
                    this.owner.header.relateText5.setText("-" + this.owner.header.relateItems.get(4).getSubject());
                    this.owner.header.relateText6.setText("-" + this.owner.header.relateItems.get(5).getSubject());
                    this.owner.header.relateText7.setText("-" + this.owner.header.relateItems.get(6).getSubject());
                    this.owner.header.relateText8.setText("-" + this.owner.header.relateItems.get(7).getSubject());
                    this.owner.header.relateText9.setVisibility(View.GONE);
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Nine items: only relateText10 is hidden.
                case 9:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setText("-" + this.owner.header.relateItems.get(3).getSubject());
                    this.owner.header.relateText5.setText("-" + this.owner.header.relateItems.get(4).getSubject());
                    this.owner.header.relateText6.setText("-" + this.owner.header.relateItems.get(5).getSubject());
                    this.owner.header.relateText7.setText("-" + this.owner.header.relateItems.get(6).getSubject());
                    this.owner.header.relateText8.setText("-" + this.owner.header.relateItems.get(7).getSubject());
                    this.owner.header.relateText9.setText("-" + this.owner.header.relateItems.get(8).getSubject());
                    this.owner.header.relateText10.setVisibility(View.GONE);
                    break;
                // Ten items fill every text and hide none, so this case changes no visibility at
                // all.
                case 10:
                    this.owner.header.relateText1.setText("-" + this.owner.header.relateItems.get(0).getSubject());
                    this.owner.header.relateText2.setText("-" + this.owner.header.relateItems.get(1).getSubject());
                    this.owner.header.relateText3.setText("-" + this.owner.header.relateItems.get(2).getSubject());
                    this.owner.header.relateText4.setText("-" + this.owner.header.relateItems.get(3).getSubject());
                    this.owner.header.relateText5.setText("-" + this.owner.header.relateItems.get(4).getSubject());
                    this.owner.header.relateText6.setText("-" + this.owner.header.relateItems.get(5).getSubject());
                    this.owner.header.relateText7.setText("-" + this.owner.header.relateItems.get(6).getSubject());
                    this.owner.header.relateText8.setText("-" + this.owner.header.relateItems.get(7).getSubject());
                    this.owner.header.relateText9.setText("-" + this.owner.header.relateItems.get(8).getSubject());
                    this.owner.header.relateText10.setText("-" + this.owner.header.relateItems.get(9).getSubject());
            }
        } else {
            // Hiding the container leaves the ten texts as they were; only the section disappears.
            this.owner.header.relateLayout.setVisibility(View.GONE);
        }

    }
}

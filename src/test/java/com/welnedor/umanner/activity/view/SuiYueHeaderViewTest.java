/*
 * Checks SuiYueHeaderView, the banner header, on a bare Activity. The first test lets 4.1 s of
 * main-looper time pass with no banner data. It then gives two titled articles and expects the
 * pager to span the header's width and the title to show the first article. The second test gives
 * two blank articles first, then lets 4.1 s pass and expects exactly one automatic turn whose page
 * view is attached to the pager.
 */
package com.welnedor.umanner.activity.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.brisarex.parse.entity.ArticleEntity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuiYueHeaderViewTest {

	/** The list shows on the first answer: the header lays out (and its turn comes) before or without the banner's answer. */
	@Test
	public void theHeaderLaysOutBeforeTheBannerDataAndShowsItWhenItComes() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SuiYueHeaderView header = new SuiYueHeaderView(activity);
		activity.setContentView(header);
		// Runs any main-looper work due within 4.1 s while the header still has no data, so it
		// must cope with laying out and turning while empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		ArrayList<ArticleEntity> block = new ArrayList<ArticleEntity>();
		for (String title : new String[] { "一", "二" }) {
			ArticleEntity article = new ArticleEntity();
			article.setTitle(title);
			block.add(article);
		}
		header.setArticleTopData(block);
		// Lets the layout and posts caused by the new data run before sizes and the title are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(header.getWidth(), header.viewPager.getWidth());
		assertEquals("一", header.titleText.getText().toString());
	}

	/** A banner of two pages turns on its own: the page it turns to stays in the pager. */
	@Test
	public void aBannerOfTwoPagesKeepsThePageItTurnsTo() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SuiYueHeaderView header = new SuiYueHeaderView(activity);
		activity.setContentView(header);
		ArrayList<ArticleEntity> block = new ArrayList<ArticleEntity>();
		block.add(new ArticleEntity());
		block.add(new ArticleEntity());
		header.setArticleTopData(block);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		// One automatic turn within 4.1 s is expected, landing on item 301.
		assertEquals(301, header.viewPager.getCurrentItem());
		// With two pages, item 301 maps to 301 % 2 = 1, so the second page view must be a child of
		// the pager.
		assertEquals(header.viewPager, header.pageViews.get(1).getParent());
	}
}

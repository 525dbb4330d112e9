/*
 * Pager adapter over a fixed list of page views supplied at construction; each page object is the
 * View itself, which is added to the container when a page is instantiated and removed when it is
 * destroyed.
 */
package com.welnedor.umanner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views = null;

	public ViewPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adding at index 0 puts the page first among the container's children; the same View is
		// returned as the page key.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the View itself as the key.
		return view == object;
	}

}

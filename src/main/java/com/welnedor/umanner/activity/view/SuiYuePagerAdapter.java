package com.welnedor.umanner.activity.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SuiYuePagerAdapter extends PagerAdapter {

    final SuiYueHeaderView owner;

    SuiYuePagerAdapter(SuiYueHeaderView owner) {
        this.owner = owner;
    }

    /**
     * pageViews must not be empty, because position % size throws when size is zero. Removal uses
     * the same modulo mapping as instantiateItem. With one or two pages the position left behind
     * maps to the page now shown, which stays.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = this.owner.pageViews.get(position % owner.pageViews.size());
        if (view != this.owner.pageViews.get(((ViewPager) container).getCurrentItem() % owner.pageViews.size())) {
            ((ViewPager) container).removeView(view);
        }
    }

    // Practically endless paging; positions wrap around the page list
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // addView throws if the view already has a parent. That happens when one page view serves
        // two positions. The exception is ignored and the view is still returned.
        try {
            ((ViewPager) container).addView(this.owner.pageViews.get(position % owner.pageViews.size()), 0);
        } catch (Exception e) {
            ;
        }

        return this.owner.pageViews.get(position % owner.pageViews.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

}

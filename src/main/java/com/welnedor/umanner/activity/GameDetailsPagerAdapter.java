/*
 * Pager adapter serving the pageViews list of ActivityGongBangDetails. Each page object is the
 * view itself, so isViewFromObject compares by identity. The count always follows the current size
 * of that list.
 */
package com.welnedor.umanner.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GameDetailsPagerAdapter extends PagerAdapter {
   final ActivityGongBangDetails activity;

   GameDetailsPagerAdapter(ActivityGongBangDetails activity) {
      this.activity = activity;
   }

   public void destroyItem(View container, int position, Object object) {
      ((ViewPager)container).removeView(this.activity.pageViews.get(position));
   }

   public int getCount() {
      return this.activity.pageViews.size();
   }

   public Object instantiateItem(View container, int position) {
      ((ViewPager)container).addView(this.activity.pageViews.get(position), 0);
      return this.activity.pageViews.get(position);
   }

   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}

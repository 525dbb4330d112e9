package com.welnedor.umanner.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GameDetailsPagerAdapter extends PagerAdapter {
   final ActivityGongBangDetails activity;

   GameDetailsPagerAdapter(ActivityGongBangDetails activity) {
      this.activity = activity;
   }

   public void destroyItem(View arg0, int arg1, Object arg2) {
      ((ViewPager)arg0).removeView((View)this.activity.pageViews.get(arg1));
   }

   public int getCount() {
      return this.activity.pageViews.size();
   }

   public Object instantiateItem(View arg0, int arg1) {
      ((ViewPager)arg0).addView((View)this.activity.pageViews.get(arg1), 0);
      return this.activity.pageViews.get(arg1);
   }

   public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
   }
}

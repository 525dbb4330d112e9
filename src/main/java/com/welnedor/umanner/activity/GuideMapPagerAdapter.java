package com.welnedor.umanner.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuideMapPagerAdapter extends PagerAdapter {
   final ActivityGuideMap activity;
   private List<View> pages;

   public GuideMapPagerAdapter(ActivityGuideMap activity, List pages) {
      this.activity = activity;
      this.pages = pages;
   }

   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)this.pages.get(position));
   }

   public int getCount() {
      return this.pages.size();
   }

   public Object instantiateItem(ViewGroup container, int arg1) {
      View item = (View)this.pages.get(arg1);
      container.addView(item);
      return item;
   }

   public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
   }
}

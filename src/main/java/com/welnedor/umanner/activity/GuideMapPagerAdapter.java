/*
 * Pager adapter over a page list passed in at construction. Each page object is the view itself
 * and is matched by identity in isViewFromObject.
 */
package com.welnedor.umanner.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuideMapPagerAdapter extends PagerAdapter {
   final ActivityGuideMap activity;
   /**
    * The constructor's raw List is stored as given and is read for every count and page lookup.
    */
   private List<View> pages;

   public GuideMapPagerAdapter(ActivityGuideMap activity, List pages) {
      this.activity = activity;
      this.pages = pages;
   }

   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(this.pages.get(position));
   }

   public int getCount() {
      return this.pages.size();
   }

   public Object instantiateItem(ViewGroup container, int position) {
      View item = this.pages.get(position);
      // Appends the page to the container's children rather than inserting it at a fixed index.
      container.addView(item);
      return item;
   }

   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}

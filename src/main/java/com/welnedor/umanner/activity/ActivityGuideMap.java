/*
 * Shows three swipeable guide pages in a ViewPager above a row of indicator dots. Whenever a page
 * is selected, the dot for that page gets the filled drawable and the others the blank one. The
 * third page holds a button wired to a GuideMapEnterListener built with this activity.
 */
package com.welnedor.umanner.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页Activity：ActivityGuideMap
 * 
 */
public class ActivityGuideMap extends BaseActivity 
								implements ViewPager.OnPageChangeListener{
	// 页面滑动控件
	private ViewPager viewPager;
	// 滑动页面
	private List<View> guidePages;
	// 指示器群组控件
	private ViewGroup indicatorGroup;
	// 滑动Adapter
	private GuideMapPagerAdapter guidePagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guidemap);
		
		// 初始化布局
		indicatorGroup = (ViewGroup)findViewById(R.id.guide_indicator);
		// The first dot is marked here because onPageSelected does not fire for the page shown at
		// start.
		indicatorGroup.getChildAt(0).setBackgroundResource(R.drawable.dot_tiled);
		
		viewPager = (ViewPager) findViewById(R.id.guidemap_viewpager);
		guidePages = new ArrayList<View>();		
		LayoutInflater layoutInflater = this.getLayoutInflater();
		
		// 添加滑动页面
		guidePages.add(layoutInflater.inflate(R.layout.view_guidemap_pic_one, null));
		guidePages.add(layoutInflater.inflate(R.layout.view_guidemap_pic_two, null));
		// The pages are added in order, so the third inflated layout, index 2, must hold the
		// finish button.
		guidePages.add(layoutInflater.inflate(R.layout.view_guidemap_pic_three, null));
		
		// 最后一页的开始按钮
		guidePages.get(2).findViewById(R.id.guidemap_finish).
							setOnClickListener(new GuideMapEnterListener(this));
		
		// 设置Adapter
		guidePagerAdapter = new GuideMapPagerAdapter(this, guidePages);
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The bound of 3 matches the three pages, and indicatorGroup needs at least three children
		// or getChildAt returns null.
		for(int i = 0; i < 3; i ++){	
			View child = indicatorGroup.getChildAt(i);		
			if(i == position){
				child.setBackgroundResource(R.drawable.dot_tiled);
			}else{
				child.setBackgroundResource(R.drawable.dot_blank);
			}
		}
		
		if(position == 4){
			indicatorGroup.setVisibility(View.GONE);
		}else{
			indicatorGroup.setVisibility(View.VISIBLE);
		}
	}
}

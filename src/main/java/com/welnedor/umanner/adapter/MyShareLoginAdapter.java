/*
 * Customizes a ShareSDK authorization page and relays platform results to a stored listener.
 * onCreate hides the ShareSDK logo, onResize shows or hides a check box by height, and onFinish
 * slides the page down for Douban. The cancel and error callbacks put the stored listener back on
 * the platform before forwarding.
 */
package com.welnedor.umanner.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import java.util.HashMap;

public class MyShareLoginAdapter extends AuthorizeAdapter implements View.OnClickListener,PlatformActionListener{
	private CheckedTextView checkedView;
	private PlatformActionListener listener;

	boolean finished;

	@Override
	public void onCreate() {
		// 隐藏sharesdk的logo
		hideShareSDKLogo();
	}

	/** 可见高度变化超过100时隐藏勾选框，否则显示 */
	@Override
	public void onResize(int x, int y, int w, int h) {
		if (checkedView == null) {
			return;
		}
		// For example y 300 and h 450 give 150, over 100, so the box is hidden; h 380 gives 80 and
		// it is shown.
		int diff = h - y;
		if (diff > 100) {
			checkedView.setVisibility(View.GONE);
		} else {
			checkedView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 豆瓣平台时为授权页面设置向下滑出的动画
	 * 
	 * @return
	 */
	@Override
	public boolean onFinish() {
		if ("Douban".equals(getPlatformName())) {
			View bodyLayout = (View) getBodyView().getParent();
			bodyLayout.clearAnimation();
			// Y moves from 0 to 1 times the view's own height, so the body slides down by its full
			// height over 500 ms.
			TranslateAnimation downAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			downAnim.setDuration(500);
			downAnim.setAnimationListener(new SlideOutAnimationListener(this));
			bodyLayout.setAnimation(downAnim);
		}
		// Returns the current finished flag at once; the Douban animation has only been set, not
		// run, when this returns.
		return finished;

	}

	
	/** 切换勾选状态 */
	@Override
	public void onClick(View v) {
		CheckedTextView ctv = (CheckedTextView) v;
		ctv.setChecked(!ctv.isChecked());
	}

	@Override
	public void onCancel(Platform platform, int action) {
		platform.setPlatformActionListener(listener);
		// Action 1 is forwarded as a cancel; the completion for other actions carries action 1 and
		// null data.
		if (action == 1) {
			if (listener != null) {
				listener.onCancel(platform, action);
			}
		}else{
			/** 其他情况按完成回调 */
			if (listener != null) {
				listener.onComplete(platform, 1, null);
			}
		}
	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// Same split as onCancel: action 1 forwards the error, other actions report completion
		// with action 1 and null data.
		if (action == 1) {
			platform.setPlatformActionListener(listener);
			if (listener != null) {
				listener.onError(platform, action, throwable);
			}	
		}else{
			
			platform.setPlatformActionListener(listener);
			if (listener != null) {
				listener.onComplete(platform, 1, null);
			}	
		}	
	}
}

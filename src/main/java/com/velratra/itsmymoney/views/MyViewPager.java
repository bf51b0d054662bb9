package com.velratra.itsmymoney.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

/**
 * Pager whose owner can hold a swipe: with free scroll off, lifting the finger brings the current
 * page back whole instead of settling on another one.
 */
public class MyViewPager extends JazzyViewPager {

	/**
	 * Defaults to true, so the pager swipes normally until its owner turns holding on.
	 */
	Boolean mFreeScroll = true;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFreeScroll(Boolean freeScroll) {
		mFreeScroll = freeScroll;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A cancelled drag settles back on the current page.
		if (!mFreeScroll && ev.getActionMasked() == MotionEvent.ACTION_UP) {
			// Only the release is rewritten. Moves still drag the page under the finger, and the
			// same event object reaches any later handler already changed.
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(ev);
	}
}

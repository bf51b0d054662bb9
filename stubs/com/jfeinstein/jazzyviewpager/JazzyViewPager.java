/*
 * Stand-in for the outside JazzyViewPager library, which no package registry serves: a ViewPager
 * with the one transition effect this app asks for. Written here from the app's calls alone.
 */
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class JazzyViewPager extends ViewPager {

	/**
	 * Only Tablet here; the library also offers other effects.
	 */
	public enum TransitionEffect {
		Tablet
	}

	static final float TABLET_MAX_ANGLE = 30.0f;

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Tablet turns each page about its vertical axis as it scrolls, up to 30 degrees at the edge.
	 */
	public void setTransitionEffect(TransitionEffect effect) {
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				page.setPivotX(page.getWidth() * 0.5f);
				page.setPivotY(page.getHeight() * 0.5f);
				page.setRotationY(Math.max(-1.0f, Math.min(1.0f, position)) * TABLET_MAX_ANGLE);
			}
		});
	}
}

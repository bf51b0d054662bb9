package com.velratra.itsmymoney.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar that hands out the thumb it draws, so the slider can place its value label over it.
 */
public class MyMoneySeekBar extends SeekBar {

	public MyMoneySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the drawable in use, so its bounds follow the current progress.
	 */
	public Drawable getSeekBarThumb() {
		return getThumb();
	}
}

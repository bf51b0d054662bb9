/*
 * Scroll view that hides its vertical scroll bar and, on Gingerbread and later, turns off the
 * overscroll effect; both constructors run this same setup after the superclass constructor.
 */
package com.velratra.itsmymoney.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PlainScrollView extends ScrollView 
{
	private void customInit()
	{
		setVerticalScrollBarEnabled(false);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			setOverScrollMode(OVER_SCROLL_NEVER);
		}
	}
	
	public PlainScrollView(Context context) 
	{
		super(context);
		customInit();
	}
	
	public PlainScrollView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		customInit();
	}
}

/*
 * Loads the app's regular and bold font files from assets and applies them to text views.
 */
package com.velratra.itsmymoney.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceManager {
	
	public static Typeface getRegularFont(Context context) {
		  // createFromAsset reads the file and builds a new Typeface on each call, and the add
		  // methods call it once per view.
		  Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/an_regular.ttf");
		  return tf;
	}
	
	public static Typeface getBoldFont(Context context) {
		  Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/an_bold.ttf");
		  return tf;
	}
	
	public static void addTypeface(TextView textView, Typeface tf) {
		textView.setTypeface(tf);
		// Adds the subpixel flag on top of the existing paint flags instead of replacing them.
		textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
	
	public static void addRegularTypeface(TextView textView) {
		TypefaceManager.addTypeface(textView, TypefaceManager.getRegularFont(textView.getContext()));
	}
	
	public static void addBoldTypeface(TextView textView) {
		TypefaceManager.addTypeface(textView, TypefaceManager.getBoldFont(textView.getContext()));
	}

}

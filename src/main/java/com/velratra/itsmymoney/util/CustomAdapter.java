/*
 * Array adapter that restyles each row's text after the base adapter has filled it, giving the
 * whole string the regular font, black color and the menu text size.
 */
package com.velratra.itsmymoney.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velratra.itsmymoney.R;

public class CustomAdapter extends ArrayAdapter<CharSequence> {

	Context context;
	int layoutResourceId;
	CharSequence[] data = null;
	Typeface tf;

	public CustomAdapter(Context context, int layoutResourceId,
			CharSequence[] data, Typeface tf) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.tf = tf;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or reuses the row and sets its text from data; the cast
		// assumes the row layout's root is a TextView.
		TextView v = (TextView) super.getView(position, convertView, parent);

		String title = v.getText().toString();
		SpannableString spannableString = new SpannableString(title);
		Integer start = 0;
		// Each span covers 0 to the title length, so an empty title gets zero-length spans and
		// nothing visible changes.
		Integer end = title.length();
		spannableString.setSpan(new CustomTypefaceSpan(
				TypefaceManager.getRegularFont(getContext())), start, end, 0);
		spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start,
				end, 0);
		// The false flag means the size is taken as raw pixels, which matches
		// getDimensionPixelSize.
		spannableString.setSpan(
				new AbsoluteSizeSpan(context.getResources()
						.getDimensionPixelSize(R.dimen.menu_text_size), false),
				start, end, 0);
		v.setText(spannableString);

		return v;
	}
}

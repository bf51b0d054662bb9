package com.velratra.itsmymoney.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that measures and draws its text with the given typeface.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

	/**
	 * Set both for measuring and for drawing, so the measured widths match the glyphs actually
	 * drawn.
	 */
	private final Typeface mTypeface;

	public CustomTypefaceSpan(Typeface typeface) {
		mTypeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setTypeface(mTypeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(mTypeface);
	}
}

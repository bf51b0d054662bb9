/*
 * Shows one piece of advice as a numbered title over its body text. The advice comes in through
 * the fragment arguments. When it has a non-empty subtitle, the subtitle and the text are joined
 * into one styled string with the subtitle in bold; otherwise only the plain text is shown.
 */
package com.velratra.itsmymoney.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.Advice;
import com.velratra.itsmymoney.util.CustomTypefaceSpan;
import com.velratra.itsmymoney.util.TypefaceManager;

public class SingleAdviceFragment extends Fragment {

	protected Advice mAdvice;
	TextView mTextView, mTitleTextView;
	
	/**
	 * Package-private, so only the fragments in this package build advice pages.
	 */
	static SingleAdviceFragment newInstance(Advice advice) {
		SingleAdviceFragment fragment = new SingleAdviceFragment();
		// The advice travels in the arguments, so it is back if the system recreates the fragment.
		Bundle args = new Bundle();
		args.putSerializable("advice", advice);
		fragment.setArguments(args);
		return fragment;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mAdvice = (Advice) getArguments().getSerializable("advice");
		View v = inflater.inflate(R.layout.fragment_single_advice, container, false);
		
		Typeface regularTypeface = TypefaceManager.getRegularFont(getActivity());
		Typeface boldTypeface = TypefaceManager.getBoldFont(getActivity());
		
		mTitleTextView = (TextView)v.findViewById(R.id.advice_title_text_view);
		// The number is zero-based; the addition runs before concatenation, so advice 0 is titled
		// "1 - ...".
		mTitleTextView.setText(mAdvice.getNumber() + 1 + " - " + mAdvice.getTitle());
		TypefaceManager.addRegularTypeface(mTitleTextView);

		mTextView = (TextView)v.findViewById(R.id.advice_text_view);
		
		String subtitle = mAdvice.getSubtitle();
		String text = mAdvice.getText();
		
		// A null or empty subtitle takes the plain branch, so no empty bold line or leading
		// newline is shown.
		if(subtitle != null && subtitle.length() > 0) {
			SpannableString string = new SpannableString(subtitle + "\n" + text);
			// The regular span covers the whole string and the bold span is laid over the first
			// subtitle.length() characters. For the subtitle "Ahorro", characters 0 to 6 are bold
			// and the newline and the text after it stay regular.
			string.setSpan(new CustomTypefaceSpan(regularTypeface),0, string.length(), 0);
			string.setSpan(new CustomTypefaceSpan(boldTypeface), 0, subtitle.length(), 0);
			mTextView.setText(string);
		} else {
			TypefaceManager.addRegularTypeface(mTextView);
			mTextView.setText(text);
		}
		return v;
	}
}

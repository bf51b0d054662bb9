/*
 * Quiz answer view made of a transparent text button that fills the width and a hidden icon at the
 * bottom right. setAnswer fills in the text and picks a check or wrong icon from the answer. A
 * click anywhere, including on the inner button, reveals the icon and then runs the layout's own
 * click listener.
 */
package com.velratra.itsmymoney.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.Answer;
import com.velratra.itsmymoney.util.TypefaceManager;

public class AnswerButton extends RelativeLayout {
	
	static final Integer TEXT_ID = 231;
	
	TextView mTextView;
	ImageView mImageView;
	Answer mAnswer;
	
	private void commonInit() {
		mTextView = new Button(getContext());
		// Skips loading the font asset in the layout editor preview.
		if(!this.isInEditMode()) {
			TypefaceManager.addRegularTypeface(mTextView);	
		}
		mTextView.setBackgroundColor(Color.TRANSPARENT);
		// The inner button consumes touches, so its clicks are forwarded to this layout to reach
		// revealAnswer and any listener set on the AnswerButton.
		mTextView.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				AnswerButton.this.performClick();
			}
		});
		mTextView.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mTextView.setLayoutParams(buttonParams);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.course_answers_font_size));
		mTextView.setId(TEXT_ID);
		mTextView.setPadding(0, 0, 0, 0);
		this.addView(mTextView);
		
		mImageView = new ImageView(getContext());
		RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Converts 4 dp to pixels with rounding: at density 1.5 this is 6.5, truncated to 6 px,
		// and at density 2 it is 8 px.
		int pixels = (int) (4 * scale + 0.5f);
		imageViewParams.bottomMargin = pixels;
		mImageView.setLayoutParams(imageViewParams);
		mImageView.setVisibility(View.GONE);
		this.addView(mImageView);
	}
	
	public AnswerButton(Context context) {
		super(context);
		commonInit();
	}
	
	public AnswerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		commonInit();
	}
	
	public Answer getAnswer() {
		return mAnswer;
	}

	/**
	 * Requires a non-null answer. Icon visibility is restored from the answer's revealed flag, so
	 * a reused view does not keep showing the previous answer's icon.
	 */
	public void setAnswer(Answer answer) {
		mAnswer = answer;
		
		mTextView.setText(mAnswer.getTitle());
		
		Integer resource = (mAnswer.getRight()) ? R.drawable.check : R.drawable.wrong;
		mImageView.setImageResource(resource);
		
		if(mAnswer.getRevealed()) {
			mImageView.setVisibility(View.VISIBLE);
		} else {
			mImageView.setVisibility(View.GONE);
		}
	}
	
	public void revealAnswer() {
		mImageView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean performClick() {
		this.revealAnswer();
		// The icon is revealed before any click listener runs, so the listener already sees it
		// shown.
		return super.performClick();
	}

}

/*
 * Composite slider with a title, a pair of mutually exclusive toggle buttons, a seek bar between
 * minimum and maximum images, increase and decrease buttons, and a value label that floats above
 * the thumb. mValue holds the current value, and the seek bar's progress is mValue minus the
 * minimum. The label shows mValue rounded by the step, and getValue reads it back. Dragging, the
 * step buttons and the toggle buttons report to an optional OnSliderViewListener. Construction
 * order matters: the range is set before the left button is selected and the value is reset to the
 * minimum.
 */
package com.velratra.itsmymoney.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.util.TypefaceManager;

public class MyMoneySliderView extends FrameLayout {
	
	/**
	 * Tags stored on the toggle buttons and passed back through onSliderButtonClick and
	 * performButtonClick.
	 */
	public static final Integer LEFT_BUTTON_TAG = 0;
	public static final Integer RIGHT_BUTTON_TAG = 1;

	TextView mTitleTextView;
	
	View mButtonsContainer;
	Button mLeftButton;
	Button mRightButton;
	
	ImageView mMinimumImageView;
	ImageView mMaximumImageView;
	MyMoneySeekBar mSeekBar;
	TextView mValueLabel;
	
	/**
	 * Raw current value; setExtremeValues and the step buttons keep it within range, while
	 * setValue stores its argument as is.
	 */
	Integer mValue = 0;
	Integer mMinimumValue = 0;
	Integer mMaximumValue = 100;
	Integer mStep = 1;
	
	OnSliderViewListener onSliderViewListener;
	
	private void privateInit() {
		View v = inflate(this.getContext(), R.layout.view_mymoney_slider, this);
		
		mTitleTextView = (TextView) v.findViewById(R.id.slider_view_title_text_view);
		TypefaceManager.addBoldTypeface(mTitleTextView);
		
		mButtonsContainer = v.findViewById(R.id.slider_view_buttons_container);
		
		mLeftButton = (Button) v.findViewById(R.id.slider_view_left_button);
		mLeftButton.setTag(LEFT_BUTTON_TAG);
		mRightButton = (Button) v.findViewById(R.id.slider_view_right_button);
		mRightButton.setTag(RIGHT_BUTTON_TAG);
		final Button [] buttons = new Button[]{mLeftButton, mRightButton};
		// The selected button gets the primary color as background and white text, and the other
		// goes transparent with primary-colored text; the listener is then told which tag was
		// chosen.
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (Button b : buttons) {
					Integer color = Color.TRANSPARENT;
					Integer textColor = Color.WHITE;
					if(b == v) {
						color = MyMoneySliderView.this.getContext().getResources().getColor(R.color.PRIMARY_COLOR);
					}
					if(b != v) {
						textColor = MyMoneySliderView.this.getContext().getResources().getColor(R.color.PRIMARY_COLOR);
					}
					b.setBackgroundColor(color);
					b.setTextColor(textColor);
				}
				if(MyMoneySliderView.this.getOnSliderViewListener() != null) {
					MyMoneySliderView.this.getOnSliderViewListener().onSliderButtonClick(MyMoneySliderView.this, (Integer)v.getTag());
				}
			}
		};
		for (Button b : buttons) {
			TypefaceManager.addRegularTypeface(b);
			b.setOnClickListener(listener);
		}
		
		mMinimumImageView = (ImageView) v.findViewById(R.id.slider_view_minimum_image_view);
		mMaximumImageView = (ImageView) v.findViewById(R.id.slider_view_maximum_image_view);
		mValueLabel = (TextView) v.findViewById(R.id.slider_view_value_text_view);
		TypefaceManager.addRegularTypeface(mValueLabel);
		
		final Button increaseButton = (Button) v.findViewById(R.id.slider_view_increase_button);
		final Button decreaseButton = (Button) v.findViewById(R.id.image_view_Decrease_button);
		
		Button [] changeValueButton = new Button[]{increaseButton, decreaseButton};
		
		for (Button b : changeValueButton) {
			TypefaceManager.addRegularTypeface(b);
			b.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Steps from the label's shown value, not mValue, and stays within the minimum and
					// maximum.
					Integer factor = (v == increaseButton) ? 1 : -1;
					// With minimum 0, maximum 100, step 5 and a label of 95, increase yields 100
					// and a second increase stays at 100; decrease from 0 stays at 0.
					MyMoneySliderView.this.setValue(Math.min(Math.max(MyMoneySliderView.this.getMinimumValue(), MyMoneySliderView.this.getValue() + (factor * MyMoneySliderView.this.getStep())), MyMoneySliderView.this.getMaximumValue()));
					if(MyMoneySliderView.this.getOnSliderViewListener() != null) {
						MyMoneySliderView.this.getOnSliderViewListener().onSliderViewChangeValue(MyMoneySliderView.this);
					}
				}
			});
		}
		
		mSeekBar = (MyMoneySeekBar) v.findViewById(R.id.slider_view_seek_bar);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress from updateValueLabel also triggers this callback with fromUser
				// false, and this check keeps those programmatic updates from re-notifying the
				// listener. For example, minimum 18 and progress 10 give mValue 28.
				if(fromUser) {
					MyMoneySliderView.this.mValue = MyMoneySliderView.this.getMinimumValue() + progress;
					MyMoneySliderView.this.onSeekBarProgressChanged(progress);
				}
			}
		});
		
		this.setExtremeValues(0, 100);
		// Selects the left button at start; no listener can be set yet during construction, so
		// nothing is notified.
		this.mLeftButton.performClick();
		this.setValue(this.getMinimumValue());

	}
	
	public MyMoneySliderView(Context context) {
		super(context);
		privateInit();
	}
	
	public MyMoneySliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		privateInit();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Thumb bounds and label width are only known after layout, so the label is repositioned
		// here.
		super.onLayout(changed, left, top, right, bottom);
		updateValueLabel();
	}
	
	protected void onSeekBarProgressChanged(Integer progress) {
		this.updateValueLabel();
		if(this.getOnSliderViewListener() != null) {
			this.getOnSliderViewListener().onSliderViewChangeValue(MyMoneySliderView.this);
		}
	}
	
	private void updateValueLabel() {
		Integer intProgress = mValue - this.getMinimumValue();
		// Keeps the thumb in step with mValue after setValue or a range change.
		this.mSeekBar.setProgress(intProgress);
		
		// Integer division drops the remainder before rounding: mValue 27 with step 5 gives 27 / 5
		// = 5, times 5 = 25.
		Integer value = Math.round(mValue / this.getStep()) * this.getStep();
		// This runs from onLayout: setting the same text again would ask for another layout, and so
		// on without end.
		if (!String.valueOf(value).equals(mValueLabel.getText().toString()))
			mValueLabel.setText(String.valueOf(value));

		Rect thumbBounds = this.mSeekBar.getSeekBarThumb().getBounds();
		// Centers the label over the thumb: seek bar left 20, thumb from 100 to 140 and label
		// width 60 give 20 + 100 - 30 + 20 = 110.
		Integer x = (Math.round(this.mSeekBar.getLeft()) + thumbBounds.left) - (this.mValueLabel.getWidth() / 2) + (thumbBounds.right - thumbBounds.left) / 2;
		this.setValueLabelX(x);
	}
	
	private void setValueLabelX(Integer x) {
		// setX exists only from API 11; on older versions the label stays where the layout placed
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			mValueLabel.setX(x);
	}

	public OnSliderViewListener getOnSliderViewListener() {
		return onSliderViewListener;
	}

	public void setOnSliderViewListener(OnSliderViewListener onSliderViewListener) {
		this.onSliderViewListener = onSliderViewListener;
	}

	/**
	 * Parses the label text, so with a step above 1 this can differ from mValue.
	 */
	public Integer getValue() {
		return Integer.parseInt(mValueLabel.getText().toString());
	}

	public void setValue(Integer value) {
		this.mValue = value;
		this.updateValueLabel();
	}

	public Integer getMinimumValue() {
		return mMinimumValue;
	}
	
	public Integer getMaximumValue() {
		return mMaximumValue;
	}

	/**
	 * The seek bar's max progress becomes maximum minus minimum (18 to 67 gives 49), and the
	 * current value is clamped into the new range.
	 */
	public void setExtremeValues(Integer minimumValue, Integer maximumValue) {
		this.mMinimumValue = minimumValue;
		this.mMaximumValue = maximumValue;
		Integer diff = this.mMaximumValue - this.mMinimumValue;
		this.mSeekBar.setMax(diff);
		this.mValue = Math.min(Math.max(minimumValue, mValue), maximumValue);
		this.updateValueLabel();
	}

	public Integer getStep() {
		return mStep;
	}

	/**
	 * Only stores the step; the label picks it up at the next setValue, setExtremeValues or layout
	 * pass.
	 */
	public void setStep(Integer mStep) {
		this.mStep = mStep;
	}
	
	public void setTitle(CharSequence title) {
		mTitleTextView.setText(title);
	}
	
	public void setLeftButtonTitle(CharSequence leftButtonTitle) {
		mLeftButton.setText(leftButtonTitle);
	}

	public void setRightButtonTitle(CharSequence rightButtonTitle) {
		mRightButton.setText(rightButtonTitle);
	}
	
	public void setMinimumImageId(Integer minimumImageId) {
		mMinimumImageView.setImageResource(minimumImageId);
	}
	
	public void setMaximumImageId(Integer maximumImageId) {
		mMaximumImageView.setImageResource(maximumImageId);
	}
	
	/**
	 * Hides both toggle buttons together through their shared container.
	 */
	public void hideButtons() {
		mButtonsContainer.setVisibility(View.GONE);
	}
	
	public void setWrapValueLabel() {
		// Changes the width in place; the change applies at the next layout pass.
		mValueLabel.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
	}
	
	/**
	 * Goes through the same click listener as a tap, so the button colors update and
	 * onSliderButtonClick fires; any other tag is ignored.
	 */
	public void performButtonClick(Integer tag) {
		if(tag == LEFT_BUTTON_TAG) {
			mLeftButton.performClick();
		} else if (tag == RIGHT_BUTTON_TAG) {
			mRightButton.performClick();
		}
	}
	
	/**
	 * onSliderViewChangeValue fires for user drags and step button clicks but not for setValue or
	 * setExtremeValues; onSliderButtonClick fires for toggle selections.
	 */
	public interface OnSliderViewListener {
		public void onSliderViewChangeValue(MyMoneySliderView view);
		public void onSliderButtonClick(MyMoneySliderView view, Integer tag);
	}

}

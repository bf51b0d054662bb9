/*
 * Card showing a character's name in bold capitals together with the image and text of its first
 * status.
 */
package com.velratra.itsmymoney.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CharacterStatus;
import com.velratra.itsmymoney.util.TypefaceManager;

public class CharacterIndexView extends FrameLayout {
	
	com.velratra.itsmymoney.model.Character mCharacter;
	TextView mNameTextView;
	ImageView mImageView;
	TextView mDescriptionView;
	
	private void privateInit() {
		// Inflating with this view as root attaches the layout, so the lookups below search this
		// view's own tree.
		View v = inflate(this.getContext(), R.layout.view_character_index, this);
		mNameTextView = (TextView) v.findViewById(R.id.character_title_text_view);
		TypefaceManager.addBoldTypeface(mNameTextView);
		mImageView = (ImageView) v.findViewById(R.id.character_imageView);
		mDescriptionView = (TextView) v.findViewById(R.id.character_text_view);
		TypefaceManager.addRegularTypeface(mDescriptionView);
	}
	
	public CharacterIndexView(Context context) {
		super(context);
		privateInit();
	}
	
	public CharacterIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		privateInit();
	}

	public com.velratra.itsmymoney.model.Character getCharacter() {
		return mCharacter;
	}

	public void setCharacter(com.velratra.itsmymoney.model.Character mCharacter) {
		this.mCharacter = mCharacter;
		
		// Requires a non-null character whose status list has at least one entry; later statuses
		// are not shown.
		CharacterStatus firstStatus = mCharacter.getStatuses().get(0);
		
		// toUpperCase without a locale uses the device's default locale.
		mNameTextView.setText(mCharacter.getName().toUpperCase());
		// The image resource id is resolved by the status itself using this view's context.
		mImageView.setImageResource(firstStatus.getImageResourceId(this.getContext()));
		mDescriptionView.setText(firstStatus.getText());
	}
	
}

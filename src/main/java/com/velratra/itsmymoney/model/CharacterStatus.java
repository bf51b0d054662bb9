package com.velratra.itsmymoney.model;

import android.content.Context;

import java.io.Serializable;

/**
 * One moment of a character's story: an image, a title and a text.
 */
public class CharacterStatus implements Serializable {

	private Integer number;
	/**
	 * Refers back to the owning character. Serializing a status also writes that character and all
	 * of its statuses.
	 */
	private Character character;
	private String imageName;
	private String title;
	private String text;

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Character getCharacter() {
		return character;
	}

	public void setCharacter(Character character) {
		this.character = character;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	/**
	 * The drawable named by the image name, or 0 when there is none.
	 */
	public Integer getImageResourceId(Context context) {
		// The name is looked up on each call in this app's own package. No id is stored.
		return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

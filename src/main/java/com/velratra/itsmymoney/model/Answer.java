package com.velratra.itsmymoney.model;

import java.io.Serializable;

/**
 * One answer to a course question: a short title, the explanation shown when it is chosen, and
 * whether it is the right one.
 */
public class Answer implements Serializable {

	private String title;
	private String text;
	/**
	 * Both flags start false, not null, so unboxing them on a fresh answer does not throw until a
	 * setter stores null.
	 */
	private Boolean right = false;
	private Boolean revealed = false;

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

	public Boolean getRight() {
		return right;
	}

	public void setRight(Boolean right) {
		this.right = right;
	}

	public Boolean getRevealed() {
		return revealed;
	}

	public void setRevealed(Boolean revealed) {
		this.revealed = revealed;
	}
}

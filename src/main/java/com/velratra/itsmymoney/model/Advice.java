/*
 * Serializable holder for one advice page: a number, a title, an optional subtitle and a text.
 */
package com.velratra.itsmymoney.model;

import java.io.Serializable;

/**
 * One advice page: a title, an optional subtitle and a text.
 */
public class Advice implements Serializable {

	/**
	 * Boxed, so an advice read without a number keeps null here rather than 0.
	 */
	private Integer number;
	private String title;
	private String subtitle;
	private String text;

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

package com.velratra.itsmymoney.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A character of the story, with its statuses in the order they are told.
 */
public class Character implements Serializable {

	private String name;
	private Integer type;
	/**
	 * Starts empty. getStatuses returns this same list, so adding through it or through
	 * addCharacterStatus changes the character, keeping insertion order.
	 */
	private ArrayList<CharacterStatus> statuses = new ArrayList<CharacterStatus>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public ArrayList<CharacterStatus> getStatuses() {
		return statuses;
	}

	public void addCharacterStatus(CharacterStatus status) {
		statuses.add(status);
	}
}

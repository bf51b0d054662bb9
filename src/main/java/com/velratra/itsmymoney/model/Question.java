/*
 * Serializable state of one course question, holding its text, number, answers in insertion order,
 * the selected answer and whether the answer has been revealed.
 */
package com.velratra.itsmymoney.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A course question with its answers; it starts with no answer selected (-1) and none revealed.
 */
public class Question implements Serializable {

	private String text;
	private Integer number;
	/**
	 * getAnswers returns this list itself, so callers that change it change the question.
	 */
	private ArrayList<Answer> answers = new ArrayList<Answer>();
	/**
	 * -1 means no answer selected; other values are read as an index into answers.
	 */
	private Integer selectedAnswer = -1;
	/**
	 * Starts false; setAnswerRevealed is the only way this changes.
	 */
	private Boolean answerRevealed = false;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public ArrayList<Answer> getAnswers() {
		return answers;
	}

	public void addAnswer(Answer answer) {
		answers.add(answer);
	}

	public Integer getSelectedAnswer() {
		return selectedAnswer;
	}

	public void setSelectedAnswer(Integer selectedAnswer) {
		this.selectedAnswer = selectedAnswer;
	}

	public Boolean getAnswerRevealed() {
		return answerRevealed;
	}

	public void setAnswerRevealed(Boolean answerRevealed) {
		this.answerRevealed = answerRevealed;
	}
}

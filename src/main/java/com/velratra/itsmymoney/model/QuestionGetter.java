/*
 * Builds Question objects from the course.txt asset, each numbered by its position in the array
 * and holding its answers in file order.
 */
package com.velratra.itsmymoney.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionGetter extends ItemGetter<Question> {

  public QuestionGetter(Context context) {
    super(context);
  }

  @Override
  protected String getFilename() {
	return "course.txt";
  }

  @Override
  protected Question getItem(JSONObject object, Integer number) {
    Question question = new Question();
    try {
      question.setText(object.getString("text"));
      question.setNumber(number);
      JSONArray answers = object.getJSONArray("answers");
      for (Integer i=0; i<answers.length(); ++i) {
        JSONObject jsonStatus = answers.getJSONObject(i);
        Answer answer = new Answer();
        answer.setText(jsonStatus.getString("text"));
        answer.setTitle(jsonStatus.getString("title"));
        // Only the presence of the right key marks an answer as correct; its value is never read.
        if (jsonStatus.has("right"))
          answer.setRight(true);
        else
          answer.setRight(false);
        question.addAnswer(answer);
      }
    } catch (JSONException e) {
      // A missing text or answers key, or an answer without text or title, discards the whole
      // question as null.
      question = null;
    }
    return question;
  }

}

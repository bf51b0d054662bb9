/*
 * Builds Advice objects from the advices.txt asset, each numbered by its position in the array;
 * title, subtitle and text are copied only when their keys are present.
 */
package com.velratra.itsmymoney.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceGetter extends ItemGetter<Advice> {

  public AdviceGetter(Context context) {
    super(context);
  }

  @Override
  protected String getFilename() {
	return "advices.txt";
  }

  @Override
  protected Advice getItem(JSONObject object, Integer number) {
    Advice advice = new Advice();
    advice.setNumber(number);
    try {
      if (object.has("title")) {
        advice.setTitle(object.getString("title"));
      }
      if (object.has("subtitle")) {
        advice.setSubtitle(object.getString("subtitle"));
      }
      if (object.has("text")) {
        advice.setText(object.getString("text"));
      }
    } catch (JSONException e) {
      // Any JSONException discards the whole advice, so the loader receives null for this entry.
      advice = null;
    }
    return advice;
  }

}

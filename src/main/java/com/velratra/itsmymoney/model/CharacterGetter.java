/*
 * Turns each object in the chars.txt asset into a Character with a name, a type and its statuses
 * in file order; ItemGetter supplies the objects and caches the results.
 */
package com.velratra.itsmymoney.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CharacterGetter extends ItemGetter<Character> {

  public CharacterGetter(Context context) {
    super(context);
  }

  @Override
  protected String getFilename() {
	return "chars.txt";
  }

  @Override
  protected Character getItem(JSONObject object, Integer number) {
    Character character = new Character();
    try {
      character.setName(object.getString("name"));
      character.setType(object.getInt("type"));
      JSONArray statuses = object.getJSONArray("statuses");
      // Each status is numbered by its index in the statuses array and points back to its
      // character; image_name, text and title are optional.
      for (Integer i=0; i<statuses.length(); ++i) {
    	JSONObject jsonStatus = statuses.getJSONObject(i);
    	CharacterStatus status = new CharacterStatus();
      	status.setNumber(i);
      	status.setCharacter(character);
    	if (jsonStatus.has("image_name"))
    	  status.setImageName(jsonStatus.getString("image_name"));
    	if (jsonStatus.has("text"))
    	  status.setText(jsonStatus.getString("text"));
    	if (jsonStatus.has("title"))
    	  status.setTitle(jsonStatus.getString("title"));
    	character.addCharacterStatus(status);
      }
    } catch (JSONException e) {
      // A missing name, type or statuses key, or a bad status entry, yields null for the whole
      // character.
      character = null;
    }
    return character;
  }

}

/*
 * Loads a JSON array from an asset file that a subclass names and turns each element into an item
 * through the subclass's getItem. getItems drives the work: getJSONArray reads and parses the
 * file, then getItemsFromJSON maps each element together with its index, and the list is cached
 * per instance.
 */
package com.velratra.itsmymoney.model;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class ItemGetter<T> {

  protected abstract String getFilename();
  protected abstract T getItem(JSONObject jsonItem, Integer number);

  private Context mContext;
  private ArrayList<T> mItems;

  protected ItemGetter(Context context) {
    mContext = context;
  }

  private JSONArray getJSONArray() {
    JSONArray jsonArray = null;
    try {
      // Read and parse failures are only logged and leave the result null.
      InputStream is = mContext.getAssets().open(getFilename());
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      String json = new String(buffer, "UTF-8");
      try {
        jsonArray = new JSONArray(json);
      } catch (JSONException e) {
        e.printStackTrace();
        Log.d("JSONException", e.toString());
      }
    } catch (IOException e) {
      e.printStackTrace();
      Log.d("JSONException", e.toString());
    }
    return jsonArray;
  }

  public ArrayList<T> getItems() {
    // The asset is read only on the first call, and later calls return the same list.
    if (mItems==null) {
      JSONArray jsonArray = getJSONArray();
      mItems = getItemsFromJSON(jsonArray);
    }
    return mItems;
  }

  private ArrayList<T> getItemsFromJSON(JSONArray jsonArray) {
	ArrayList<T> items = new ArrayList<T>();
	for (Integer i=0; i<jsonArray.length(); ++i) {
	  try {
	    JSONObject object = jsonArray.getJSONObject(i);
	    // The index becomes the item's number; a null from getItem is stored as is, and an element
	    // that is not an object is skipped.
	    items.add(getItem(object, i));
	  } catch (JSONException e) {

	  }
    }
	return items;
  }
}

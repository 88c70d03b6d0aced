/*
 * Builds org.json objects: an empty JSONObject, a JSONObject parsed from a JSON string, or an
 * empty JSONArray. Malformed text makes the parsing constructor throw JSONException.
 */
package com.minonia.mockable.org.json;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class JSONObjectFactory {
  public JSONObject create(String jsonString) throws JSONException {
    return new JSONObject(jsonString);
  }

  public JSONObject create() {
    return new JSONObject();
  }

  @Inject
  public JSONObjectFactory() {}

  public JSONArray createArray() {
    return new JSONArray();
  }
}

/*
 * Wraps a parsed org.json object so callers can read nested sections, arrays of sections, scalar
 * values and string lists by key. Every public reader goes through getToken, which returns null
 * for a null or empty name and otherwise looks the key up. A missing key surfaces as a
 * JSONException that each reader turns into a null result. Nested objects are wrapped in new
 * instances over the same JSON tree, so callers walk it one level at a time.
 */
package com.elmetor.analytics.configuration.json;

import com.elmetor.analytics.framework.configuration.IConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfiguration implements IConfiguration {
 
	/**
	 * The root object for this level, guaranteed non-null by the constructor.
	 */
	private JSONObject store;

	JsonConfiguration(JSONObject store) {
		if (store == null) {
			throw new NullPointerException("The supplied JSON object cannot be null.");
		}

		this.store = store;
	}

	@Override
	public IConfiguration getConfiguration(String name) {
		Object token = null;

		try {
			token = getToken(name);
		} catch (JSONException e) {
			return null;
		}

		// Only an object value yields a section; a string, number or array under the name gives
		// null.
		return token instanceof JSONObject ? new JsonConfiguration((JSONObject)token) : null;
	}

	@Override
	public List<IConfiguration> getConfigurations(String name) {
		Object token = null;

		try {
			 token = getToken(name);
		} catch (JSONException e) {
			return null;
		}
		
		// For {"a":[{"x":1},"s"]}, getConfigurations("a") returns a one-element list, because the
		// string element is skipped during conversion.
		return token instanceof JSONArray ? convertJsonArrayToListOfIConfiguration((JSONArray)token) : null;
	}

	public JSONObject getStore() {
		return this.store;
	}

	public Object getToken(String name) throws JSONException {
		if (name == null || "".equals(name)) {
			return null;
		}
		// org.json's get throws JSONException for an absent key; JSONObject.NULL matches none of
		// the types below and comes back as null.
		Object token = this.store.get(name);
		if (token != null
				&& (token instanceof String || token instanceof JSONArray
						|| token instanceof JSONObject || token instanceof Integer
						|| token instanceof Boolean || token instanceof Double
						|| token instanceof Float || token instanceof Long || token instanceof Character)) {
			return token;
		}
		return null;
	}

	@Override
	public String getValue(String name) {
		Object token = null;
		try {
			token = getToken(name);
		} catch (JSONException e) {
			return null;
		}
		String value = null;
		
		// Character, array and object tokens are not converted, so they yield null here.
		if (token instanceof String || token instanceof Integer || token instanceof Boolean
				|| token instanceof Long || token instanceof Double
				|| token instanceof Float) {
			value = token.toString();
		}

		return value;
	}

	@Override
	public List<String> getValues(String name) {
		Object token = null;

		try {
			 token = getToken(name);
		} catch (JSONException e) {
			return null;
		}

		// An empty array gives an empty list rather than null.
		return token instanceof JSONArray ? convertJsonArrayToListOfString((JSONArray)token) : null;
	}

	private List<IConfiguration> convertJsonArrayToListOfIConfiguration(JSONArray array) {
		List<IConfiguration> list = new ArrayList<IConfiguration>();

		for (int i = 0; i < array.length(); i++) {
			try {
				if (array.get(i) instanceof JSONObject) {
					list.add(new JsonConfiguration(array.getJSONObject(i)));
				}
			} catch (JSONException ignored) { }
		}

		return list;
	}
	
	private List<String> convertJsonArrayToListOfString(final JSONArray array) {
		List<String> list = new ArrayList<String>();
		
		for (int i = 0; i < array.length(); i++) {
			try {
				// Only String elements are kept, so [1,"a",true] becomes ["a"].
				if (array.get(i) instanceof String) {
					list.add(array.getString(i));
				}
			} catch (JSONException ignored) { }
		}
		
		return list;
	}
}

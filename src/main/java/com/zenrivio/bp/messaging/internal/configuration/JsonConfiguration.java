/*
 * Reads values out of a JSONObject by key, returning scalars as strings and nested objects, or
 * arrays of objects, as further JsonConfiguration instances. Every lookup goes through getToken,
 * which limits the raw value to known JSON types. The public getters then turn a missing key, a
 * failed lookup or a value of the wrong type into a default or null instead of throwing. Arrays
 * are read leniently, with elements of the wrong type skipped.
 */
package com.zenrivio.bp.messaging.internal.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfiguration implements IConfiguration {

    private JSONObject store;

    public JsonConfiguration(JSONObject store) {
        super();
        // A null store fails here at once rather than on the first lookup.
        Objects.requireNonNull(store, "The supplied JSON object cannot be null.");
        this.store = store;
    }

    private List<IConfiguration> parseConfigurations(JSONArray jsonArray) {
        List<IConfiguration> configurations = new ArrayList<IConfiguration>();
        // Only object elements are kept: for [{"a":1}, "x", {"b":2}] the result holds two
        // configurations.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                if (jsonArray.get(i) instanceof JSONObject) {
                    JsonConfiguration config = new JsonConfiguration(
                            jsonArray.getJSONObject(i));
                    configurations.add(config);
                }
            } catch (JSONException e) {
                continue;
            }
        }

        return configurations;
    }

    private List<String> parseValues(JSONArray jsonArray) {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // Non-string elements are dropped, not converted: ["a", 1, "b"] gives ["a", "b"].
                if (jsonArray.get(i) instanceof String) {
                    String value = jsonArray.getString(i);
                    values.add(value);
                }
            } catch (JSONException e) {
                continue;
            }
        }

        return values;
    }

    @Override
    public IConfiguration getConfiguration(String key) {
        IConfiguration result = null;

        Object token = null;

        // Null when the key is missing or maps to anything but an object.
        try {
            token = getToken(key);
        } catch (JSONException e) {
            // ignore exception and return default value
            return result;
        }
        if (token instanceof JSONObject) {
            result = new JsonConfiguration((JSONObject) token);
        }

        return result;
    }

    @Override
    public List<IConfiguration> getConfigurations(String key) {
        List<IConfiguration> result = null;

        Object token = null;
        // Null, not an empty list, when the key is missing or is not an array; an array with no
        // object elements gives an empty list.
        try {
            token = getToken(key);
        } catch (JSONException e) {
            // ignore exception and return default value
            return result;
        }
        if (token instanceof JSONArray) {
            result = parseConfigurations((JSONArray) token);
        }

        return result;
    }

    public JSONObject getStore() {
        return store;
    }

    public Object getToken(String key) throws JSONException {
        Object result = null;

        // A null or empty key returns null without touching the store. For other keys
        // JSONObject.get throws JSONException when the key is absent, and each caller treats that
        // as not found.
        if (key != null && !"".equals(key)) {
            result = store.get(key);
            // Anything outside this list, including JSONObject.NULL for a JSON null, is reported
            // as null.
            if (result == null
                    || !(result instanceof String
                    || result instanceof JSONArray
                    || result instanceof JSONObject
                    || result instanceof Integer
                    || result instanceof Boolean
                    || result instanceof Double
                    || result instanceof Float
                    || result instanceof Long || result instanceof Character)) {
                result = null;
            }

        }
        return result;
    }

    @Override
    public String getValue(String key, String defaultValue) {
        String result = defaultValue;

        Object token = null;
        try {
            token = getToken(key);
        } catch (JSONException e) {
            // ignore exception and return default value
            return result;
        }
        // Characters, objects and arrays fall back to the default. Numbers and booleans are
        // rendered with toString, so 60 becomes "60" and true becomes "true".
        if (token instanceof String ||
                token instanceof Integer ||
                token instanceof Boolean ||
                token instanceof Long ||
                token instanceof Double ||
                token instanceof Float) {
            result = token.toString();
        }

        return result;
    }

    @Override
    public List<String> getValues(String key) {
        List<String> result = null;
        Object token = null;
        try {
            token = getToken(key);
        } catch (JSONException e) {
            // ignore exception and return default value
            return result;
        }
        // Null when the key is missing or is not an array.
        if (token instanceof JSONArray) {
            result = parseValues((JSONArray) token);
        }

        return result;
    }
}

package com.dramelin.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON helpers of the SDK bridge.
 */
public final class JsonUtilities {
    private static final Gson GSON = new Gson();

    private JsonUtilities() {
    }

    /** The JSON object as a map; text that is no object ("undefined", a plain value) gives an empty map. */
    public static Map<String, Object> jsonToMap(String json) {
        try {
            Map<String, Object> map = GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
            return map != null ? map : new HashMap<String, Object>();
        } catch (RuntimeException e) {
            return new HashMap<String, Object>();
        }
    }
}

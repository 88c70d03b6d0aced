/*
 * Singleton wrapper around one injected Gson that turns objects into JSON text and turns JSON text
 * or character streams back into typed objects.
 */
package com.minonia.android.appconfigs.utils;

import com.google.gson.Gson;

import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GsonUtils {

    private final Gson gson;

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T>T fromJson(InputStreamReader in, Class<T> type) {
        return gson.fromJson(in, type);
    }

    @Inject
    public GsonUtils(Gson gson) {
        this.gson = gson;
    }

    /**
     * Converts objects Obj into its equivalent JSON representation and returns the JSON to Object
     * representation.
     */
    public <T> T objToJsonClass(Object obj, Class<T> type) {
        // The round trip through a JSON string copies the matching fields into a new object of the
        // target type and leaves the source unchanged.
        String jsonStr = toJson(obj);
        return fromJson(jsonStr, type);
    }

    public String toJson(Object requestObj) {
        return gson.toJson(requestObj);
    }
}

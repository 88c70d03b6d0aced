/*
 * Converts objects to and from JSON with Gson. Serialization uses the shared Gson from the model
 * supplier, while deserialization builds a fresh default Gson on each call.
 */
package com.pelvatix.fintech.atomic.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier;

import java.io.StringReader;

public final class JsonSerializationHelper {
    private static final String REQUEST_PARAMS = "RequestParams";

    public static <T> String serializeObject(T obj) {
        return FTModelSupplier.Companion.GSON().toJson(obj);
    }

    public static <T> T deserializeObject(Class<T> clazz, String jsonStr, String key) {
        Gson gson = new GsonBuilder().create();
        new JsonReader(new StringReader(jsonStr)).setLenient(true);
        // Gson's fromJson returns null for a null or empty string and throws JsonSyntaxException
        // on malformed input.
        return gson.fromJson(jsonStr, clazz);
    }

    /**
     * Convenience overload that delegates to the three-argument form with a null key.
     */
    public static <T> T deserializeObject(Class<T> clazz, String jsonStr) {
        return deserializeObject(clazz, jsonStr, null);
    }
    
    private JsonSerializationHelper() {
        super();
    }

}

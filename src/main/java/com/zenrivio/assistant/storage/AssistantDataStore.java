package com.zenrivio.assistant.storage;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The assistant's configuration and state ("assistant.cfg"): share thresholds, the initial enable
 * state and what the floating widget last showed. Registered by {@link AssistantAgent}.
 */
public class AssistantDataStore extends BrandingStore {

    public static final String NAME = "assistant.cfg";

    /** "last_safe_uri" when no feature is waiting for its share prompt. */
    public static final String DEFAULT_SAFE_URI = "";

    public AssistantDataStore(Context context) {
        super(context, NAME);
    }

    public static int getInt(Context context, String key, int defValue) {
        return new AssistantDataStore(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return new AssistantDataStore(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return new AssistantDataStore(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        new AssistantDataStore(context).edit().putBoolean(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        new AssistantDataStore(context).edit().putString(key, value).commit();
    }
}

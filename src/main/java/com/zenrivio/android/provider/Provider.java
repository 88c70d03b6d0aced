package com.zenrivio.android.provider;

/**
 * A named source of configuration values (device, product, user ...): each getter returns the
 * default value when the key is unknown.
 */
public interface Provider {

    String getName();

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);
}

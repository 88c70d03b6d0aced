/*
 * Wraps one Attributes node and passes each typed read, the key list included, straight to it with
 * the caller's key and default, adding no conversion or caching.
 */
package com.zenrivio.android.attributes;

/**
 * The attributes of one group (one node of the configuration).
 */
public class AttributeGroup {

    /**
     * Set once and never checked for null, so a null node fails on the first read.
     */
    private final Attributes mAttributes;

    public AttributeGroup(Attributes attributes) {
        mAttributes = attributes;
    }

    public boolean getBoolean(String key, boolean def) {
        return mAttributes.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return mAttributes.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return mAttributes.getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return mAttributes.getFloat(key, def);
    }

    public String getString(String key, String def) {
        return mAttributes.getString(key, def);
    }

    public String[] keys() {
        return mAttributes.keys();
    }
}

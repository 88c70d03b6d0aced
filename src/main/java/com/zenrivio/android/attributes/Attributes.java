package com.zenrivio.android.attributes;

/**
 * A node of the configuration attributes: typed values by key, and child nodes by path.
 */
public interface Attributes {

    /** The child node at the path (relative to this node). */
    Attributes child(String path);

    String[] keys();

    boolean getBoolean(String key, boolean def);

    byte[] getByteArray(String key, byte[] def);

    double getDouble(String key, double def);

    float getFloat(String key, float def);

    int getInt(String key, int def);

    long getLong(String key, long def);

    String getString(String key, String def);
}

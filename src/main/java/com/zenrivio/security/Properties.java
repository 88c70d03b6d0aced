package com.zenrivio.security;

/**
 * Defines interface for getting and setting Properties
 */
public interface Properties {
    /**
     * Gets int value for given key.
     *
     * @param key The name of the key to get
     * @return The int value
     */
    public int getInt(String key);

    /**
     * Gets boolean value for given key.
     *
     * @param key The name of the key to get
     * @return The boolean value
     */
    public boolean getBoolean(String key);

    /**
     * Gets string value for given key.
     *
     * @param key The name of the key to get
     * @return The String value
     */
    public String getString(String key);

    /**
     * Gets long value for given key.
     *
     * @param key The name of the key to get
     * @return The long value
     */
    public long getLong(String key);

    /**
     * Sets value for given key.
     *
     * @param key   The name of the key to set
     * @param value The int value
     */
    void setInt(String key, int value);

    /**
     * Sets value for given key.
     *
     * @param key   The name of the key to set
     * @param value The boolean value
     */
    void setBoolean(String key, boolean value);

    /**
     * Sets value for given key.
     *
     * @param key   The name of the key to set
     * @param value The String value
     */
    void setString(String key, String value);

    /**
     * Sets value for given key.
     *
     * @param key   The name of the key to set
     * @param value The long value
     */
    void setLong(String key, long value);
}

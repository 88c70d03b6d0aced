package com.minonia.vzauthentication.dependencies;

/**
 * Stores objects as JSON under string keys.
 */
public interface JsonStore
{

    /**
     * method responsible for storage object in SharedPreferences
     * @param key is a key that value will be stored
     * @param object is an object to be stored
     * @throws IllegalArgumentException if object is null or key is null or is empty
     */
     void putObject(String key, Object object);

    /**
     * method responsible for retrieving object from SharedPreferences
     * @param key is a key that object will be retrieved
     * @param type is a type of object to be retrieved
     * @param <T> is class type of object to be retrieved
     * @return null if is not found
     * @throws IllegalArgumentException if object is other instance
     */
     <T> T getObject(String key, Class<T> type);
}

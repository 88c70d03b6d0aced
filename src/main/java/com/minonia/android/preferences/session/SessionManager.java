package com.minonia.android.preferences.session;

import java.util.Map;

/**
 * Defines common access methods for persisting and retrieving information from application session
 * 
 *
 */
public interface SessionManager {

    /** Name of the shared preferences file used to store the session */
    String SYSTEM_SESSION = "system_session";

    /**
     * Save the supplied key value pair as a String type
     * 
     * @param pKey
     *            Key of the value to save as a string
     * @param pValue
     *            Value
     */
    void save(String pKey, String pValue);

    /**
     * Save the supplied key value pair as a Boolean type
     * 
     * @param pKey
     *            Key of the value to save as a boolean
     * @param pValue
     *            of the value to be saved
     */
    void save(String pKey, boolean pValue);

    /**
     * Save the supplied key value pair as a Long type
     * 
     * @param pKey
     *            Key of the value save as a Long
     * @param pValue
     *            of the value to be saved
     */
    void save(String pKey, long pValue);

    /**
     * Save the supplied key value pair as an int type
     * 
     * @param pKey
     *            Key of the value save as an int
     * @param pValue
     *            of the value to be saved
     */
    void save(String pKey, int pValue);

    /**
     * Save the supplied list of key value pairs as String type
     * 
     * @param pMap
     *            all the key value pairs to be saved
     */
    void save(Map<String, String> pMap);

    /**
     * Get the saved key/value pair
     * 
     * @param pKey
     *            value cannot be null
     * @param pDefaultValue
     * @return String value
     */
    String getString(String pKey, String pDefaultValue);

    /**
     * Get the saved key/value pair
     * 
     * @param pKey
     *            value cannot be null
     * @param pDefaultValue
     * @return boolean value
     */
    Boolean getBoolean(String pKey, boolean pDefaultValue);

    /**
     * Get the saved key/value pair
     * 
     * @param pKey
     *            value cannot be null
     * @param pDefaultValue
     * @return long value
     */
    Long getLong(String pKey, Long pDefaultValue);

    /**
     * Get the saved key/value pair
     * 
     * @param pKey
     *            value cannot be null
     * @param pDefaultValue
     * @return int value
     */
    int getInt(String pKey, int pDefaultValue);

    /**
     * Delete the key/value pair
     * 
     * @param pKey
     *            value cannot be null
     */
    void delete(String pKey);

    /**
     * Reset the session preferences
     */
    void reset();

    /**
     * Returns if system session contains key
     * 
     * @param pKey
     *            value cannot be null
     * @return true if exists in session, false otherwise
     */
    boolean contains(String pKey);
}

/*
 * Holds typed preference values in memory under string keys, keeping each value in one table and
 * its type code in a parallel table that the put, remove and clear methods update together. The
 * typed getters return the stored value only when the key exists with the matching type code, and
 * otherwise fall back to the caller's default, so a key written as an int reads as the default
 * through getLong. Loading and saving go to the PreferencesService given at construction; with
 * none, restore and store do nothing.
 */
package com.torsavio.dsp.service.prefs;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This shall be a wrapper for simple preferences / configuration of type hashtable, which then can be stored on the file system, as per the implementation of the PreferencesService.
 * This is not a thread safe class.
 */

public class Preferences {

    /**
     * These type codes are stored beside each value, and the stream service writes them as ints,
     * so changing a number breaks reading data already stored.
     */
    public static final int TYPE_STRING = 0;
    public static final int TYPE_BYTE_ARRAY = 1;
    public static final int TYPE_BOOLEAN = 2;
    public static final int TYPE_INT = 3;
    public static final int TYPE_LONG = 4;

    private String fName;
    private PreferencesService fFactory;
    private Hashtable<String, Object> fProps;
    private Hashtable<String, Integer> fPropTypes;

    public Preferences() {
        // Gives an empty name and no service, so restore and store do nothing.
        this("", null);
    }

    public Preferences(String psName, PreferencesService factory) {
        fName = psName;
        fFactory = factory;
        fProps = new Hashtable<String, Object>();
        fPropTypes = new Hashtable<String, Integer>();
    }

    public void clear() {
        fProps.clear();
        fPropTypes.clear();
    }

    public boolean containsProperty(String key) {
        return (fProps.containsKey(key));
    }

    public boolean containsPropertyWithType(String key, int type) {
        // The key check runs first, so a missing key yields false instead of the exception from
        // getPropertyType.
        return (containsProperty(key) && (type == getPropertyType(key)));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return (containsPropertyWithType(key, TYPE_BOOLEAN)) ? ((Boolean) getPropertyValue(key)).booleanValue()
                : defaultValue;
    }

    public byte[] getByteArray(String key, byte[] defaultValue) {
        return (containsPropertyWithType(key, TYPE_BYTE_ARRAY)) ? (byte[]) getPropertyValue(key) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return (containsPropertyWithType(key, TYPE_INT)) ? ((Integer) getPropertyValue(key)).intValue() : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return (containsPropertyWithType(key, TYPE_LONG)) ? ((Long) getPropertyValue(key)).longValue() : defaultValue;
    }

    public String getName() {
        return fName;
    }

    public int getPropertyType(String key) {
        Object iobj = fPropTypes.get(key);
        // Throws for a key with no recorded type; callers such as containsPropertyWithType check
        // the key first.
        if (iobj == null) throw new IllegalArgumentException();
        return ((Integer) iobj).intValue();
    }

    public Object getPropertyValue(String key) {
        return fProps.get(key);
    }

    public String getString(String key, String defaultValue) {
        return (containsPropertyWithType(key, TYPE_STRING)) ? (String) getPropertyValue(key) : defaultValue;
    }

    public Enumeration keys() {
        return fProps.keys();
    }

    public void putBoolean(String key, boolean value) {
        putProperty(key, value, TYPE_BOOLEAN);
    }

    public void putByteArray(String key, byte[] value) {
        putProperty(key, value, TYPE_BYTE_ARRAY);
    }

    public void putInt(String key, int value) {
        putProperty(key, value, TYPE_INT);
    }

    public void putLong(String key, long value) {
        putProperty(key, value, TYPE_LONG);
    }

    public void putProperty(String name, Object value, int type) {
        // Replaces any earlier value and type under the name, so writing an int over a string key
        // changes its type too.
        if (fProps != null) fProps.put(name, value);
        if (fPropTypes != null) fPropTypes.put(name, type);
    }

    public void putString(String key, String value) {
        putProperty(key, value, TYPE_STRING);
    }

    public void remove(String key) {
        fProps.remove(key);
        fPropTypes.remove(key);
    }

    public void restore() throws IOException {
        if (fFactory != null)
            fFactory.restore(this);
    }

    public int size() {
        return fProps.size();
    }

    public void store() throws IOException {
        if (fFactory != null)
            fFactory.store(this);
    }

}

/*
 * Defines a key-value store: longs and strings are saved and read with a caller-supplied default,
 * objects are stored by serialize and read back by Class or by reflective Type, one key is removed
 * by delete, and all keys by reset.
 */
package com.minonia.android.preferences;

import java.lang.reflect.Type;

public abstract interface DocumentStore {
    public abstract void delete(String key);

    public abstract long get(String key, long defaultValue);

    public abstract String get(String key, String defaultValue);

    public abstract <T> T get(String key, Class<T> type);

    public abstract <T> T get(String key, Type type);

    public abstract void save(String key, long value);

    public abstract void save(String key, String value);

    public abstract void serialize(String key, Object object);

    public abstract void reset();
}

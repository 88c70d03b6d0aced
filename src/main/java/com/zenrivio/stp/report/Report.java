package com.zenrivio.stp.report;

import android.content.Context;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * A named report made of key-value fields. A read-only report ignores changes.
 */
public interface Report extends Serializable, Cloneable {

    String getName();

    void setName(String name);

    /**
     * After this call the report's name and fields can no longer be changed.
     */
    void setReadOnly();

    Report clone() throws CloneNotSupportedException;

    void putField(String key, String value);

    /** Puts a field whose name and value are string resources. */
    void putField(Context context, int name, int value);

    /** Puts a field whose name is a string resource. */
    void putField(Context context, int name, String value);

    /** Puts a field whose value is a string resource. */
    void putField(Context context, String name, int value);

    String getField(String key);

    Collection<Map.Entry<String, String>> getAllFields();

    void removeField(String key);

    void removeAllField();
}

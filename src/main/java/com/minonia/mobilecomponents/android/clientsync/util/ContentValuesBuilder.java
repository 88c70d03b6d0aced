/*
 * Collects column values for a sync database write through chained with() calls, one overload per
 * boxed type, and hands the gathered ContentValues to the caller through build().
 */
package com.minonia.mobilecomponents.android.clientsync.util;

import android.content.ContentValues;

/**
 * Fluent builder of ContentValues for the sync database writes.
 */
public class ContentValuesBuilder {

    private final ContentValues values = new ContentValues();

    public ContentValuesBuilder with(String key, String value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder with(String key, Long value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder with(String key, Integer value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder with(String key, Boolean value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder with(String key, Double value) {
        values.put(key, value);
        return this;
    }

    /**
     * Returns the builder's own instance rather than a copy, so a later with() on this builder
     * also changes values already handed out.
     */
    public ContentValues build() {
        return values;
    }
}

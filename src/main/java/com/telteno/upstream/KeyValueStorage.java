/*
 * String key-value store used to persist queue state across runs.
 */
package com.telteno.upstream;

public interface KeyValueStorage {
    String get(String key, String fallbackValue);

    void put(String key, String value);
}

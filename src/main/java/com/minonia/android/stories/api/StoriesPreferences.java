/*
 * Key-value store for stories settings with typed save overloads. Int and long reads take a caller
 * default, while string and boolean reads take none. Renamed stories form a separate map that can
 * be listed or cleared.
 */
package com.minonia.android.stories.api;

import java.util.Map;

public interface StoriesPreferences {

    void save(String key, String value);

    void save(String key, boolean value);

    void save(String key, long value);

    void save(String key, int value);

    int getValue(String key, int defaultValue);

    String getValue(String key);

    long getValue(String key, long defaultValue);

    void delete(String key);

    boolean getBooleanValue(String key);

    void clearRenamedStories();

    Map<String, ?> getAllRenamedStories();

}

/*
 * Gives a named storage whose values live only in a string map supplied by the subclass through
 * getConfigurationMap. Reset, backup, restore and upgrade do nothing, so the map is never
 * persisted by this class. Lookups and writes go straight through to whatever map the subclass
 * returns at each call.
 */
package com.zenrivio.stp.storage;

import androidx.annotation.NonNull;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public abstract class InMemoryConfigurationStorage implements Storage {
    @NonNull
    private final String mName;

    public InMemoryConfigurationStorage(@NonNull String name) {
        mName = name;
    }

    @Override
    public boolean isSelfManaged() {
        return false;
    }

    @Override
    public void reset() {
    }

    /**
     * Because backup is reported as unsupported, the empty backup and restore below write and read
     * nothing.
     */
    @Override
    public boolean isBackupable() {
        return false;
    }

    @Override
    public void backup(@NonNull ObjectOutputStream out) {
    }

    @Override
    public void restore(@NonNull ObjectInputStream in, int options) {
    }

    @Override
    public void upgrade(long oldVersion, long newVersion) {
    }

    @NonNull
    @Override
    public String getName() {
        return mName;
    }

    @NonNull
    public abstract Map<String, String> getConfigurationMap();

    public boolean contains(@NonNull String key) {
        return getConfigurationMap().containsKey(key);
    }

    /**
     * Returns null for a missing key. It fetches the map twice, once in contains and once for get,
     * so both calls must see the same map for the check to hold.
     */
    public String getConfigValue(@NonNull String key) {
        String result = null;

        if (contains(key)) {
            result = getConfigurationMap().get(key);
        }

        return result;
    }

    /**
     * The write goes into the map returned at this moment, so it lasts only as long as the
     * subclass keeps returning that same map.
     */
    public void setConfigValue(String key, String value) {
        getConfigurationMap().put(key, value);
    }
}

/*
 * Keeps the configuration in a map that process replaces wholesale with a copy of its input, with
 * both methods synchronized on this instance.
 */
package com.zenrivio.stp.storage;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class PpConfigurationStorage extends InMemoryConfigurationStorage {
    private Map<String, String> mConfigurations = new HashMap<>();

    public PpConfigurationStorage(@NonNull String name) {
        super(name);
    }

    @NonNull
    @Override
    public synchronized Map<String, String> getConfigurationMap() {
        return mConfigurations;
    }

    public synchronized void process(@NonNull Map<String, String> data) {
        // A fresh copy replaces the old map, so values set through setConfigValue are dropped, and
        // later changes to data do not affect stored values.
        mConfigurations = new HashMap<>(data);
    }
}

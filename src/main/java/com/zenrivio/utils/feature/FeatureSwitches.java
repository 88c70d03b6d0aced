package com.zenrivio.utils.feature;

import java.util.concurrent.ConcurrentHashMap;

/**
 * On/off switches of the feature parts, by their URI (a call filter service, for one). The owning
 * component sets them each time it starts and on every license change, so they live in memory.
 */
public final class FeatureSwitches {

    private static final FeatureSwitches sInstance = new FeatureSwitches();

    private final ConcurrentHashMap<String, Boolean> mSwitches = new ConcurrentHashMap<String, Boolean>();

    private FeatureSwitches() {
    }

    public static FeatureSwitches getInstance() {
        return sInstance;
    }

    public void setEnabled(String uri, boolean enabled) {
        mSwitches.put(uri, enabled);
    }

    public boolean isEnabled(String uri) {
        Boolean enabled = mSwitches.get(uri);
        return enabled != null && enabled;
    }
}

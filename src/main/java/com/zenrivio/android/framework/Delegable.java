package com.zenrivio.android.framework;

import androidx.annotation.NonNull;

/**
 * A named service the Framework registers, initializes once and fans lifecycle calls out to.
 */
public interface Delegable {
    /**
     * Registry key; a later service with the same name replaces the earlier one.
     */
    @NonNull String getName();
    void initialize();
    void onConfigurationChanged();
    void onLowMemory();
    void reset();
}

/*
 * A Component with an empty name whose initialize, low-memory, reset and configuration callbacks
 * all do nothing.
 */
package com.zenrivio.sdkfwc;

import androidx.annotation.NonNull;

import com.zenrivio.stp.component.Component;

final class EmptyComponent implements Component {

    @NonNull
    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final void initialize() {

    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void reset() {

    }

    @Override
    public final void onConfigurationChanged() {

    }
}

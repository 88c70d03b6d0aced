// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// How the SDK syncs its data: in the foreground, every periodic interval, in the background.
package com.moengage.core.config;

public class DataSyncConfig {
    public final boolean isForegroundSyncEnabled;
    public final long periodicSyncInterval;
    public final boolean isBackgroundSyncEnabled;

    public DataSyncConfig(boolean isForegroundSyncEnabled, long periodicSyncInterval, boolean isBackgroundSyncEnabled) {
        this.isForegroundSyncEnabled = isForegroundSyncEnabled;
        this.periodicSyncInterval = periodicSyncInterval;
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }
}

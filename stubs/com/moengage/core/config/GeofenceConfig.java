// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
package com.moengage.core.config;

public class GeofenceConfig {
    public final boolean isGeofenceEnabled;

    public GeofenceConfig(boolean isGeofenceEnabled) {
        this.isGeofenceEnabled = isGeofenceEnabled;
    }
}

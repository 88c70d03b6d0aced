// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
package com.moengage.core.config;

public class TrackingOptOutConfig {
    public final boolean isCarrierTrackingOptedOut;
    public final boolean isDeviceAttributeTrackingOptedOut;

    public TrackingOptOutConfig(boolean isCarrierTrackingOptedOut, boolean isDeviceAttributeTrackingOptedOut) {
        this.isCarrierTrackingOptedOut = isCarrierTrackingOptedOut;
        this.isDeviceAttributeTrackingOptedOut = isDeviceAttributeTrackingOptedOut;
    }
}

// Stand-in for the device-reputation SDK's configuration (its maker's SDK is served by no public
// registry). The app builds it with no options; only the members that the app calls.
package com.welrovex.mobile.android;

public final class FraudForceConfiguration {

    private FraudForceConfiguration() {
    }

    public static final class Builder {
        public FraudForceConfiguration build() {
            return new FraudForceConfiguration();
        }
    }
}

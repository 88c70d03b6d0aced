/*
 * Value holder whose id and provider are fixed at creation; only the ad-tracking-limit flag can
 * change afterwards.
 */
package com.elmetor.analytics.clientid;

/**
 * A client id, the provider it came from, and whether the user limited ad tracking.
 */
public class ClientId {

    private final String clientId;
    private final String provider;
    /**
     * Left non-final so a holder can change it after the id was made. There is no synchronization
     * here, so threads sharing one instance must coordinate updates themselves.
     */
    private boolean limitAdTrackingEnabled;

    public ClientId(String clientId, String provider, boolean limitAdTrackingEnabled) {
        this.clientId = clientId;
        this.provider = provider;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getClientId() {
        return clientId;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }

    public void setLimitAdTrackingEnabled(boolean limitAdTrackingEnabled) {
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }
}

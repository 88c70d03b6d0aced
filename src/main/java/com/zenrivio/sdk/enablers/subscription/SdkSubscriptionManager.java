package com.zenrivio.sdk.enablers.subscription;

/**
 * A subscription component that the subscription manager drives; it tells whether it can run on
 * this device.
 */
public interface SdkSubscriptionManager extends SdkSubscription {

    boolean isAvailable();
}

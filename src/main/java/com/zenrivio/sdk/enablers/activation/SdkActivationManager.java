package com.zenrivio.sdk.enablers.activation;

/**
 * An activation component that the quick activation manager drives; it tells whether it can
 * run on this device.
 */
public interface SdkActivationManager extends SdkActivation {

    boolean isAvailable();
}

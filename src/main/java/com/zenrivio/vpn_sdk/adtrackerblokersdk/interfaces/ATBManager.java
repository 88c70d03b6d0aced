package com.zenrivio.vpn_sdk.adtrackerblokersdk.interfaces;

/**
 * Turns ad and tracker blocking on or off for the user's VPN.
 */
public interface ATBManager {

    /** Blocking update; true when the preference was accepted. */
    boolean setATBPreferenceEnabled(boolean enabled);

    /** Asynchronous update; the callback hears whether the preference was accepted. */
    void setATBPreferenceEnabledAsync(boolean enabled, ATBPreferenceCallbacks.Callback callback);
}

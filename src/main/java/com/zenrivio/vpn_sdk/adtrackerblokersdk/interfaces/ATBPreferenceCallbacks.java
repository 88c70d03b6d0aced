package com.zenrivio.vpn_sdk.adtrackerblokersdk.interfaces;

/**
 * Sends the user's ad and tracker blocking preference to the cloud, blocking or with a callback.
 */
public interface ATBPreferenceCallbacks {

    /** Sends the preference and waits; true when the cloud accepted it. */
    boolean a(boolean enabled);

    /** Sends the preference; the callback hears whether the cloud accepted it. */
    void a(boolean enabled, Callback callback);

    /** Result of an asynchronous preference update. */
    interface Callback {
        void onResult(boolean success);
    }
}

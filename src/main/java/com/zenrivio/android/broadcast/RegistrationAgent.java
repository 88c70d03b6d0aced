package com.zenrivio.android.broadcast;

/**
 * Registers a set of receivers with the broadcast manager when it initializes.
 */
public interface RegistrationAgent {

    void load(BroadcastManager manager);
}

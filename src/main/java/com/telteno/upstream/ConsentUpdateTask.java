package com.telteno.upstream;

import java.util.concurrent.Callable;

/**
 * Hands the user's tracking consent to the implementation as configuration. In debug mode the
 * product improvement events are sent whatever the consent.
 */
final class ConsentUpdateTask implements Callable<Object> {
    private final UpstreamImplementation implementation;
    private final boolean consentGiven;
    private final boolean debugMode;

    ConsentUpdateTask(UpstreamImplementation implementation, boolean consentGiven, boolean debugMode) {
        this.implementation = implementation;
        this.consentGiven = consentGiven;
        this.debugMode = debugMode;
    }

    @Override
    public Object call() {
        return new ConsentCallable(implementation::onResponse, consentGiven || debugMode, consentGiven).call();
    }
}

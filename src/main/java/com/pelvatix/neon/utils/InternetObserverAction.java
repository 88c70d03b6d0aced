/*
 * Calls one of two notification helpers on an InternetConnectivityObserver: the connected helper
 * for branch 0, and the disconnected helper for any other value. The observer is passed explicitly
 * because DefaultImpls holds the interface's default methods as static methods.
 */
package com.pelvatix.neon.utils;

import kotlin.jvm.functions.Function0;

public final class InternetObserverAction implements Function0 {

    public final InternetConnectivityObserver observer;

    public final int branch;


    public InternetObserverAction(InternetConnectivityObserver internetConnectivityObserver, int i) {
        this.branch = i;

        this.observer = internetConnectivityObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:

                return InternetConnectivityObserver.DefaultImpls.notifyConnected(
                        this.observer);
            default:

                return InternetConnectivityObserver.DefaultImpls.notifyDisconnected(
                        this.observer);
        }
    }
}

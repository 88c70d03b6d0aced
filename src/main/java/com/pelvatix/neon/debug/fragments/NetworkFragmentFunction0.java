/*
 * Exposes three network-screen actions as a Function0 over one captured NetworkDebugFragment:
 * selector 0 clears logs, 1 refreshes them, and any other value navigates back.
 */
package com.pelvatix.neon.debug.fragments;

import kotlin.jvm.functions.Function0;

public final class NetworkFragmentFunction0 implements Function0 {
    // Selects which case invoke() runs.
    public final int selector;
    public final NetworkDebugFragment popBackStack;

    /**
     * snackbarHostState is the fragment that every case receives, and value is the selector.
     */
    public NetworkFragmentFunction0(NetworkDebugFragment snackbarHostState, int value) {
        this.selector = value;
        this.popBackStack = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        NetworkDebugFragment fragment = this.popBackStack;
        switch (i) {
            case 0:
                return NetworkDebugFragment$NetworkDebugScreen$3$2.clearLogs(fragment);
            case 1:
                return NetworkDebugFragment$NetworkDebugScreen$3$2.refreshLogs(fragment);
            default:
                return NetworkDebugFragment$onCreateView$1$1$1.navigateBack(fragment);
        }
    }
}

/*
 * Lets Instabug pass each captured network log snapshot through
 * NeonApplicationUtils.processNetworkLog. The listener returns whatever snapshot that method
 * produces.
 */
package com.pelvatix.neon.utils;

import com.instabug.library.logging.listeners.networklogs.NetworkLogListener;
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot;

public final class NeonNetworkLogListener implements NetworkLogListener {

    @Override
    public final NetworkLogSnapshot onNetworkLogCaptured(NetworkLogSnapshot networkLogSnapshot) {
        return NeonApplicationUtils.processNetworkLog(networkLogSnapshot);
    }
}

package com.ixsarix.core;

import com.zenrivio.android.logging.Logger;

/**
 * A service that counts its running operations: each started operation is ended once. Services
 * count them; a plain callback only logs them.
 */
public interface ServiceCallback {

    default void operationStart(String tag, String message) {
        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "operation started: " + message);
        }
    }

    default void operationEnded(String tag, String message) {
        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "operation ended: " + message);
        }
    }
}

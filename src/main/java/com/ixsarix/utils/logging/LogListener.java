package com.ixsarix.utils.logging;

/**
 * Told when a support logging session of {@link DebugLogger} ends.
 */
public interface LogListener {
    void onLoggingStopped();
}

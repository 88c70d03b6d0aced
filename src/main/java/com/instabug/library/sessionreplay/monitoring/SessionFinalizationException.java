/*
 * Session replay exception carrying code 571 and a fixed message, wrapping the finalization
 * failure's cause.
 */
package com.instabug.library.sessionreplay.monitoring;

public final class SessionFinalizationException extends SessionReplayException {

    public SessionFinalizationException(Throwable cause) {
        super("571", "Failed to finalized old SR sessions", cause);
    }
}

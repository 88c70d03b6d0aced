/*
 * Session replay exception carrying code 552 and a fixed message, wrapping the compression
 * failure's cause.
 */
package com.instabug.library.sessionreplay.monitoring;

public final class ScreenshotCompressionException extends SessionReplayException {

    public ScreenshotCompressionException(Throwable cause) {
        super("552", "Failed to compress screenshot", cause);
    }

}

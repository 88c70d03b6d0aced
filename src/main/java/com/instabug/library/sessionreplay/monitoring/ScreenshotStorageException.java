/*
 * Session replay exception carrying code 553 and a fixed message, wrapping the storage failure's
 * cause.
 */
package com.instabug.library.sessionreplay.monitoring;

public final class ScreenshotStorageException extends SessionReplayException {

    public ScreenshotStorageException(Throwable cause){
        super("553", "Failed to store SR screenshot.", cause);
    }

}

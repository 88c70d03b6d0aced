package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Downloading an attachment from the storage gateway failed.
 */
public class OSGDownloadException extends MessageException {

    public OSGDownloadException() {
        super();
    }

    public OSGDownloadException(String message) {
        super(message);
    }

    public OSGDownloadException(Throwable cause) {
        super(cause);
    }
}

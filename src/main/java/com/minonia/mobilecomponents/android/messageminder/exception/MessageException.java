package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Failure while backing up or restoring messages. Subclasses mark the causes that stop a backup
 * or restore as a whole.
 */
public class MessageException extends Exception {

    public MessageException() {
        super();
    }

    public MessageException(String message) {
        super(message);
    }

    public MessageException(String message, Throwable cause) {
        super(message, cause);
    }

    public MessageException(Throwable cause) {
        super(cause);
    }
}

package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * There is not enough space, on the device or in the cloud, for the transfer.
 */
public class NotEnoughSpaceException extends MessageException {

    public NotEnoughSpaceException() {
        super();
    }

    public NotEnoughSpaceException(String message) {
        super(message);
    }

    public NotEnoughSpaceException(Throwable cause) {
        super(cause);
    }
}

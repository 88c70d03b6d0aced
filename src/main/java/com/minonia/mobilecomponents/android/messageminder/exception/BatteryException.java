package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * The battery level is too low to go on with the transfer.
 */
public class BatteryException extends MessageException {

    public BatteryException() {
        super();
    }

    public BatteryException(String message) {
        super(message);
    }

    public BatteryException(Throwable cause) {
        super(cause);
    }
}

/*
 * Checked exception holding a short message and a longer description for a failed instrumentation
 * command.
 */
package com.zenrivio.csp.internal.base.ppinstrumentation;

/** A failed instrumentation command: a message and a description of the cause. */
public class CspInstruException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String exceptionMsg;
    private final String exceptionDescription;

    public CspInstruException(String message, String description) {
        // The message also goes to Exception, so getMessage equals getExceptionMsg.
        super(message);
        exceptionMsg = message;
        exceptionDescription = description;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public String getExceptionDescription() {
        return exceptionDescription;
    }
}

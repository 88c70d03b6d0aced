package com.solnovik.plugincsp.token.exception;

/**
 * The Class CspGeneralException.
 */
public class CspGeneralException extends Exception {
    private static final long serialVersionUID = 4646638656598514091L;

    /** The exception msg. */
    private String exceptionMsg;

    /** The exception description. */
    private String exceptionDescription;

    /**
     * Instantiates a new csp general exception.
     *
     * @param message
     *            the message
     * @param description
     *            the description
     */
    public CspGeneralException(String message, String description) {
        super(message);
        this.exceptionMsg = message;
        this.exceptionDescription = description;

    }

    /**
     * Gets the exception msg.
     *
     * @return the exception msg
     */
    public String getExceptionMsg() {
        return this.exceptionMsg;
    }


}

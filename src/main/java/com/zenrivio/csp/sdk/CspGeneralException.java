/*
 * Checked exception pairing a short message with a longer description, as GetAppInfo throws on its
 * failures.
 */
package com.zenrivio.csp.sdk;

public class CspGeneralException extends Exception {

    private static final long serialVersionUID = 4646638656598514091L;
    
    private String exceptionMsg;
    private String exceptionDescription;

    public CspGeneralException(String message, String description) {
        // getMessage returns only the message.
        super(message);
        exceptionMsg = message;
        exceptionDescription = description;
    }
}

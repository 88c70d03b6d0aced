/*
 * Checked exception holding a message and a separate description.
 */
package com.zenrivio.csp.sdk;

public class CdcException extends Exception {

    private static final long serialVersionUID = -7166752628394156462L;
    
    private String exceptionMsg;
    private String exceptionDescription;

    public CdcException(String message, String description) {
        // Only the message reaches getMessage; the description stays in a private field.
        super(message);
        exceptionMsg = message;
        exceptionDescription = description;
    }
}

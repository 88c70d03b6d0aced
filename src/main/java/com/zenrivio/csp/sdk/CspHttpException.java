/*
 * Checked exception for an HTTP failure, holding a message, a description and a response code,
 * each readable through its own getter.
 */
package com.zenrivio.csp.sdk;

public class CspHttpException extends Exception {

    private static final long serialVersionUID = 5225519752004007006L;
    
    private String exceptionMsg;
    private String exceptionDescription;
    private int exceptionResponseCode;

    public CspHttpException(String message, String description, int responseCode) {
        super(message);
        exceptionMsg = message;
        exceptionDescription = description;
        // The response code is stored as given; nothing checks its range.
        exceptionResponseCode = responseCode;
    }    
    
    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public String getExceptionDescription() {
		return exceptionDescription;
	}

	public int getExceptionResponseCode() {
        return exceptionResponseCode;
    }
}

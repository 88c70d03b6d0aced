package com.zenrivio.csp.sdk;

/**
 * CspInitTimeoutException extends Exception Exception class for timeout of core library init
 */
public class CspInitTimeoutException extends Exception {
   
	/**
	 * Thrown when initialization of the core library times out. It carries only a message, unlike
	 * the other SDK exceptions.
	 */
	private static final long serialVersionUID = 1845437001495987260L;

	/**
	 * constructor for passing exception message
	 * @param message : string
	 */
    public CspInitTimeoutException(String message) {
        super(message);
    }
}

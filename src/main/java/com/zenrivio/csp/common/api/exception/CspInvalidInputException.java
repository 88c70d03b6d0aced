/*
 * CspGeneralException subtype for invalid input; its constructor passes the code and message
 * straight to the parent.
 */
package com.zenrivio.csp.common.api.exception;

public class CspInvalidInputException extends CspGeneralException {
    private static final long serialVersionUID = -4468699533730231983L;

    public CspInvalidInputException(String code, String message) {
        super(code, message);
    }
}

/*
 * CspGeneralException subtype for data format failures; it only forwards an error code and message
 * to its parent.
 */
package com.zenrivio.csp.common.api.exception;

public class CspDataFormatException extends CspGeneralException {
    private static final long serialVersionUID = 8882520274922722908L;

    public CspDataFormatException(String code, String message) {
        super(code, message);
    }
}

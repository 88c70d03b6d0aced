/*
 * CspGeneralException subtype for JSON failures that forwards the code and message unchanged. The
 * fixed serialVersionUID keeps serialized forms compatible.
 */
package com.zenrivio.csp.common.api.exception;

public class CspJsonException extends CspGeneralException {
    /**
     * <p/>
     * Class's serialization id.
     */
    private static final long serialVersionUID = 8754439663572848985L;

    public CspJsonException(String code, String message) {
        super(code, message);
    }
}

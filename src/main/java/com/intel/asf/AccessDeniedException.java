package com.intel.asf;

/**
 * An {@link AsfException} of the security server; it carries only its message, so it is rebuilt
 * from a parcel through the String constructor.
 */
public class AccessDeniedException extends AsfException {

    public AccessDeniedException() {
    }

    public AccessDeniedException(String message) {
        super(message);
    }
}

package com.intel.asf;

/**
 * An {@link AsfException} of the security server; it carries only its message, so it is rebuilt
 * from a parcel through the String constructor.
 */
public class UnavailableInterfaceException extends AsfException {

    public UnavailableInterfaceException() {
    }

    public UnavailableInterfaceException(String message) {
        super(message);
    }
}

package com.intel.asf;

/**
 * An {@link AsfException} of the security server; it carries only its message, so it is rebuilt
 * from a parcel through the String constructor.
 */
public class UnsupportedInterfaceException extends AsfException {

    public UnsupportedInterfaceException() {
    }

    public UnsupportedInterfaceException(String message) {
        super(message);
    }
}

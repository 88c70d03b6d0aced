/*
 * Error codes held as numeric strings; toString returns the code, so NoSDError gives "0" and
 * EnrollmentMismatchError gives "1008".
 */
package com.zenrivio.csp.common;

public enum RESTErrors {
    NoSDError("0"),
    ClientIdNonceMistch("1007"),
    ErrorPendingDelivery("2017"),
    EnrollmentMismatchError("1008");

    String RESTError;

    RESTErrors(String s) {
        RESTError = s;
    }

    @Override
    public String toString() {
        return RESTError;
    }
}

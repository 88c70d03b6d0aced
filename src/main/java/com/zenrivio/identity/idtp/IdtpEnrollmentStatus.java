/*
 * Defines two enrollment status codes as negative integers: NO_STATUS maps to -1 and
 * CONNECTIVITY_ERROR to -2.
 */
package com.zenrivio.identity.idtp;

public class IdtpEnrollmentStatus {

    public enum IdtpStatus {

        NO_STATUS(-1),
        CONNECTIVITY_ERROR(-2);

        private final int statusCode;

        IdtpStatus(int statusCode) {
            this.statusCode = statusCode;
        }


        public int getStatusCode() {
            return statusCode;
        }
    }

}

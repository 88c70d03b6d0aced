/*
 * Pairs a numeric status code with a message for an enrollment result; only the code has a getter.
 * The nested enum names two negative codes, NO_STATUS as -1 and CONNECTIVITY_ERROR as -2, read
 * back through its own getStatusCode().
 */
package com.zenrivio.verizonoobe.idtp;

public class IdtpEnrollmentStatus {

    private int statusCode;
    private String message;

    public IdtpEnrollmentStatus(int statusCode,String message){
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public enum IdtpStatus{
        NO_STATUS(-1),
        CONNECTIVITY_ERROR(-2);

        private final int statusCode;

        IdtpStatus(int code){
            this.statusCode = code;
        }

        public int getStatusCode(){
            return this.statusCode;
        }

    }

}

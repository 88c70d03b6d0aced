/*
 * Checked exception that stores its message a second time in exceptionMsg, plus an optional
 * description that is set only by the two-argument constructor.
 */
package com.zenrivio.solnovik.internal.base.exceptions;

public class AnalyticsGeneralException extends Exception {

    /**
     * Exception description
     */
    private String exceptionDescription;

    /**
     * Exception Message
     */
    private String exceptionMsg;

    /**
     * Constructor
     */
    public AnalyticsGeneralException(String exceptionMsg) {
        super(exceptionMsg);
        this.exceptionMsg = exceptionMsg;
    }
    public AnalyticsGeneralException(String exceptionMsg, String exceptionDescription) {
        super(exceptionMsg);
        this.exceptionMsg = exceptionMsg;
        this.exceptionDescription = exceptionDescription;
    }

    /**
     * Returns null when the exception was built with the one-argument constructor.
     */
    public String getExceptionDescription(){
        return  this.exceptionDescription;
    }

    /**
     * Getter method
     */
    public String getExceptionMsg() {
        return this.exceptionMsg;
    }

}

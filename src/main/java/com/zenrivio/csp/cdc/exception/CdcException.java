package com.zenrivio.csp.cdc.exception;

/**
 * Exception is thrown when some error occurs in CDC SDK
 * This class contains information about the exception
 *
 */
public class CdcException extends Exception {
    private static final long serialVersionUID = -7166752628394156462L;
    private String exceptionMsg;
    private String exceptionDescription;

    /**
     * Parameterized Constructor of CdcException
     *
     * @param errMsg message of the exception
     * @param errDesc description of the exception
     */
    public CdcException(String errMsg, String errDesc) {
        // Call exception's constructor.
        super(errMsg);

        // Assign the message and description.
        exceptionMsg = errMsg;
        exceptionDescription = errDesc;
    }


    /**
     * Get method of exceptionDescription
     *
     * @return the exception description
     */
    public String getExceptionDescription() {
        return exceptionDescription;
    }

}

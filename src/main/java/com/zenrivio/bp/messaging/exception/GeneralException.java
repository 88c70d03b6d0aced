package com.zenrivio.bp.messaging.exception;

/**
 * Checked exception with a message and a separate description. The message also goes to super, so
 * getMessage() returns it.
 */
public class GeneralException extends Exception {
    /**
     * Generated Serial Version UID
     */
    private static final long serialVersionUID = 4646638656598514091L;
    
    private String exceptionMsg;
    private String exceptionDescription;
    
    /**
     *  A generic constructor for all supporting different types of exceptions.
     */
    public GeneralException(String exMsg,String exDescription) {
     super(exMsg);
     this.exceptionMsg = exMsg;
     this.exceptionDescription = exDescription;
    }
    
    public String getExceptionMsg() {
        return this.exceptionMsg;
    }
    
    /**
     * The description is not part of getMessage() or toString().
     */
    public String getExceptionDescription() {
        return this.exceptionDescription;
    }
}

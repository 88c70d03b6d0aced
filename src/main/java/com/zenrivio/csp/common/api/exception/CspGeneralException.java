/*
 * A checked exception that carries a short message plus either a text description or a structured
 * error info, depending on which constructor was used; the other field is left null. The message
 * is also passed to Exception, so getMessage and getExceptionMsg return the same text.
 */
package com.zenrivio.csp.common.api.exception;

import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;

public class CspGeneralException extends Exception {


    private static final long serialVersionUID = 4646638656598514091L;
    private String exceptionMsg;
    private String exceptionDescription;
    private CspErrorInfo cspErrorInfo;


    public CspGeneralException(String exceptionMsg, CspErrorInfo cspErrorInfo) {
        super(exceptionMsg);
        this.exceptionMsg = exceptionMsg;
        this.cspErrorInfo = cspErrorInfo;
    }

    public CspGeneralException(String exceptionMsg, String exceptionDescription) {
        super(exceptionMsg);
        this.exceptionMsg = exceptionMsg;
        this.exceptionDescription = exceptionDescription;
    }




    public CspErrorInfo getCspErrorInfo(){
        return this.cspErrorInfo;
    }

    public String getExceptionDescription() {
        return this.exceptionDescription;
    }

    public String getExceptionMsg() {
        return this.exceptionMsg;
    }
}

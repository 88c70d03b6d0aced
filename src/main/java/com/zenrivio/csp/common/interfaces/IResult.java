/*
 * Outcome of an API call: a completion flag, a status, error details, and an IResultCallback that
 * can be attached and read back.
 */
package com.zenrivio.csp.common.interfaces;

public interface IResult {

    public boolean isApiCompleted();

    public IResultStatus getStatus();

    public IErrorInfo getErrorInfo();

    public boolean isResultCallback();

    public void setResultCallback(IResultCallback iResultCallback);


    public IResultCallback getResultCallback();
}

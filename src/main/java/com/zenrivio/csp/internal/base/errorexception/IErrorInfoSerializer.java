package com.zenrivio.csp.internal.base.errorexception;

/** An error body from a server, read into its error code and description. */
public interface IErrorInfoSerializer {
    String getErrorCode();

    String getErrorDescription();
}

/*
 * Describes an error as a CspErrorType category plus a text description.
 */
package com.zenrivio.csp.common.interfaces;

import com.zenrivio.csp.common.constants.CspErrorType;

public interface IErrorInfo {
    public CspErrorType getErrorType();

    public String getErrorDescription();
}

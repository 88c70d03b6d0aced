/*
 * Minimal status that holds only a success flag.
 */
package com.zenrivio.csp.common.interfaces;

public interface IResultStatus {

    public boolean isSuccess();
}

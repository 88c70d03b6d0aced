package com.zenrivio.verizon.web.models;

/**
 * An error code that the partner's web services return.
 */
public interface ErrorCode {

    int getCode();
}

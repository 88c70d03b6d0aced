/*
 * Exception that carries a response code and an optional error body alongside its message.
 */
package com.minonia.android.network.exceptions;

import androidx.annotation.Nullable;

public class RetrofitResponseException extends Exception {

    private final int code;

    /**
     * Error payload of any type. It may be null when no body was available.
     */
    private final Object responseError;

    public RetrofitResponseException(final String message, final int code, @Nullable final Object responseError) {
        super(message);
        this.code = code;
        this.responseError = responseError;
    }

    public int getCode() { return code; }

    @Nullable
    public Object getResponseError() { return responseError; }
}

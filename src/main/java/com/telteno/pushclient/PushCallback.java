package com.telteno.pushclient;

import androidx.annotation.Nullable;

/**
 * Receives exactly one outcome of a push registration request: the result, an HTTP error status
 * with its message, or the failure that kept the request from completing.
 */
public interface PushCallback<T> {
    void onSuccess(@Nullable T result);

    void onFailure(Throwable e);

    void onHttpError(int statusCode, @Nullable String message);
}

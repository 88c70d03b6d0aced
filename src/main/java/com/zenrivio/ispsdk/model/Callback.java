package com.zenrivio.ispsdk.model;

import com.zenrivio.ispsdk.exception.Error;

/**
 * Result of an SDK call: exactly one of the two methods is called.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(Error error);
}

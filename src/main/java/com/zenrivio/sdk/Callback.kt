package com.zenrivio.sdk

import com.zenrivio.stp.exception.Error

/**
 * Result and Error callback interface handlers
 */
interface Callback<T> {

    /**
     * Able to return the success results
     *
     * @param result - Result of type T
     */
    fun onSuccess(result: T)

    /**
     * Able to return the failure results
     *
     * @param error - Error object
     */
    fun onFailure(error: Error)
}

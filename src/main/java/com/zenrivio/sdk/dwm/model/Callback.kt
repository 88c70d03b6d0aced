package com.zenrivio.sdk.dwm.model

import com.zenrivio.sdk.dwm.exception.Error

/**
 * Callback interface contract for SDK operations.
 */
interface Callback<T> {

    /**
     * This method is invoked when operation completes successfully.
     */
    fun onSuccess(result: T)

    /**
     * This method is invoked on operation failure.
     */
    fun onFailure(error: Error)
}

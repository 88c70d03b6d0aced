package com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult

/**
 * Bounded to RequestPreResult.Error subtypes, so each strategy handles one error family; Success
 * never reaches a strategy.
 */
interface RequestErrorStrategy<T: RequestPreResult.Error> {

    /**
     * Decide how to proceed with a request happened with no success.
     *
     * @param error Wrapped error during the request or in its preparation.
     * @param timesRetried Number of times that this request has been retried.
     * @return The resolution for the error.
     */
    fun handleError(error: T, timesRetried: Int): ErrorResolution

}

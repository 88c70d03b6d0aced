package com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.RequestErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult

/**
 * Strategy for one HTTP error code of a request; a request keeps at most one strategy per code and
 * asks it how to resolve a network error with that code.
 */
abstract class NetworkErrorStrategy : RequestErrorStrategy<RequestPreResult.NetworkError> {

    /** The HTTP status code this strategy handles. */
    abstract fun getNetworkErrorCode(): Int
}

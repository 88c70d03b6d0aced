/*
 * Gives InternalCallback implementers defaults, so subclasses need only onFailure. The
 * three-argument onSuccess drops headers and analytics and calls the empty onSuccess(response),
 * and a success without a body is reported as BAD_RESPONSE with null analytics.
 */
package com.zenrivio.stp.network

import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import okhttp3.Headers

/**
 * Base implementation for [GenericApiCallback] that provides an implementation for [onSuccessWithNoContent].
 */
abstract class BaseNetworkCallback<T> : InternalCallback<T> {

    override fun onSuccess(response: T) { }

    override fun onSuccessWithNoContent(headers: Headers) {
        onFailure(Error.BAD_RESPONSE, null)
    }

    override fun onSuccess(response: T, headers: Headers, reportAnalytics: ReportAnalytics?) {
        onSuccess(response)
    }
}

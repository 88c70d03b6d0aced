package com.zenrivio.stp.network

import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import okhttp3.Headers

/**
 * This is an interface with generic implementation of `onSuccess` and `onFailure`, irrespective of API specific data.
 */
interface GenericApiCallback<T> {

    /**
     * Called when an API gives a successful response.
     */
    fun onSuccess(response: T)

    /**
     * Called when an API fails.
     */
    fun onFailure(error: Error, data: ReportAnalytics?)

    /**
     * Called when an API gives a successful response.
     */
    fun onSuccess(response: T, headers: Headers, reportAnalytics: ReportAnalytics?)
}

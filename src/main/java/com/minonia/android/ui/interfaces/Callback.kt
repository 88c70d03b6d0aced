package com.minonia.android.ui.interfaces

/**
 * Callback
 */
interface Callback<in T> {

    /**
     * On data fetch response
     * @param response data response
     */
    fun onResponse(response: T)

    /**
     * On data fetch failure
     * @param t Throwable thrown from reason for failure
     */
    fun onFailure(t: Throwable)
}

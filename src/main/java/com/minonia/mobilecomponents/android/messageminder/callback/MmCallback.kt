package com.minonia.mobilecomponents.android.messageminder.callback

/**
 * Result sink for an asynchronous call; an implementation is notified through onFailure or
 * onSuccess.
 */
interface MmCallback<T> {

    /**
     * Triggered on error
     *
     * @param throwable error
     */
    fun onFailure(throwable: Throwable)

    /**
     * Triggered on success
     *
     * @param response the response
     */
    fun onSuccess(response: T)
}

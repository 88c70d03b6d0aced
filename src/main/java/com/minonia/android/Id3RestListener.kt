package com.minonia.android

/**
 * REST api listener.
 */
interface Id3RestListener {

    /**
     * Callback triggered on success with status code.
     * @code status code.
     */
    fun onSuccess(code: Int)

    /**
     * Callback triggered on failure with error.
     * @message error.
     */
    fun onFailure(message: String)
}

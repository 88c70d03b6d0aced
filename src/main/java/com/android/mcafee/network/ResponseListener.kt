package com.android.mcafee.network

/**
 * Receives the response of a request run in the background.
 */
interface ResponseListener {
    fun onResponse(response: Response)
}

package com.android.mcafee.network

/**
 * Runs HTTP requests built with [RequestBuilder], on the calling thread or in the background.
 */
interface NetworkManager {

    fun enqueue(requestBuilder: RequestBuilder, responseListener: ResponseListener?): Response.HttpResponse

    fun execute(requestBuilder: RequestBuilder): Response

    fun setResponseInterpretor(responseInterpretor: ResponseInterpretor)
}

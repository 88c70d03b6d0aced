/*
 * Holds the outcome of one request: a status code and message, plus the body text on success.
 * Instances come only from the factory methods.
 */
package com.android.mcafee.network

open class Response private constructor(
    private val httpResponse: HttpResponse,
    val response: String? = null
) {
    /**
     * True only for status 200; the body is not checked.
     */
    open val isSuccess: Boolean
        get() = httpResponse.isSuccess

    data class HttpResponse(
        val responseCode: Int = 200,
        val responseMsg: String? = null
    ) {
        val isSuccess: Boolean
            get() = 200 == responseCode
    }

    companion object Factory {
        private fun wrapHttpResponse(httpResponse: HttpResponse): Response {
            return Response(httpResponse)
        }

        fun createResponse(response: String): Response {
            return Response(HttpResponse(), response)
        }

        /**
         * The body stays null here; only createResponse sets one, and it always uses code 200.
         */
        fun createResponseWithError(responseCode: Int, responseMsg: String? = null): Response {
            return wrapHttpResponse(HttpResponse(responseCode, responseMsg))
        }
    }
}

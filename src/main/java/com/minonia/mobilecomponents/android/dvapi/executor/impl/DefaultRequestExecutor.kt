/*
 * Builds one OkHttp request from a Request's path, headers and, for POST, its body, then runs it
 * synchronously on the client taken from DvConnectivity. Each attempt becomes a RequestPreResult:
 * a converted success, an error pre-result produced by the Request, or a LocalError for any thrown
 * exception. Errors go to the Request's handleError together with the retry count so far. A Retry
 * resolution waits and recursively re-runs the same built request, until the global cap is hit and
 * the last error is returned. execute blocks the calling thread throughout, including during retry
 * waits.
 */
package com.minonia.mobilecomponents.android.dvapi.executor.impl

import com.minonia.android.network.utils.NetworkLogger
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity

import okhttp3.OkHttpClient

/**
 * Executes requests with the OkHttpClient provided by [DvConnectivity], retrying failed requests
 * as the [Request] decides, up to a global limit of retries.
 *
 * @see RequestExecutor
 */
class DefaultRequestExecutor<T : Any>(
    request: Request<T>,
    private val connectivity: DvConnectivity,
    private val logger: NetworkLogger
) : RequestExecutor<T>(request) {

    /**
     * The client is read from connectivity on the first request only, then cached for the life of
     * this executor.
     */
    private val okHttpClient : OkHttpClient by lazy {
        connectivity.dvOkHttpClient
    }

    internal fun createOkHttpRequestBuilder() = okhttp3.Request.Builder()

    private fun addHeaders(requestBuilder: okhttp3.Request.Builder): okhttp3.Request.Builder {

        // addHeader appends rather than replaces, so a header already set on the builder stays
        // alongside the same name from the map.
        request.headers.forEach { entry ->
            requestBuilder.addHeader(entry.key, entry.value)
        }

        return requestBuilder
    }

    /**
     * This method builds a OkHttp request.
     */
    private fun buildOkhttpRequest() = createOkHttpRequestBuilder().url(getUrl(request.urlPath)).run {
        (if (request.type == Request.Type.POST) post(request.body.get()) else this).run {

            // Add headers
            addHeaders(this).run {
                // Only POST gets a body; every other type adds none and keeps the builder's
                // default method, GET.
                build()
            }
        }
    }

    private fun getUrl(path: String): String {
        // Example: base "base/" and path "/items" give "base///items", which collapses to
        // "base/items", while the slashes after a scheme's ':' are kept.
        return "${connectivity.apiBaseUrl}/$path".replace(sequentialSlashRegex, "/")
    }

    /**
     * Converts an [okhttp3.Response] into a [RequestPreResult], letting the [Request] convert
     * the body of a successful response or of an error response.
     */
    private fun buildResponse(okResponse: okhttp3.Response): RequestPreResult =
        okResponse.run {
            val statusCode = code
            // isSuccessful means a 200 to 299 code; a null body here throws, and runRequest turns
            // that into a LocalError.
            if (isSuccessful) {
                RequestPreResult.Success(statusCode, this@DefaultRequestExecutor.request.convertResponse(statusCode, body!!))
            } else {
                this@DefaultRequestExecutor.request.convertNetworkErrorResponse(statusCode, body)
            }
        }

    /**
     * Reached only for non-Retry resolutions; any kind other than the two return cases throws
     * IllegalArgumentException.
     */
    private fun convertErrorResolutionToResponseError(errorResolution: ErrorResolution): Response.Error<T> =
        when (errorResolution) {
            is ErrorResolution.ReturnNetworkError -> Response.NetworkError<T>(errorResolution.code, errorResolution.exception)
            is ErrorResolution.ReturnLocalError -> Response.LocalError<T>(errorResolution.exception)
            else -> throw IllegalArgumentException()
        }

    /**
     * Used once retries run out: the last attempt's own error is returned, ignoring the Retry
     * resolution.
     */
    private fun convertPreErrorToResponseError(error: RequestPreResult.Error): Response.Error<T> =
        when (error) {
            is RequestPreResult.LocalError -> Response.LocalError<T>(error.exception)
            is RequestPreResult.NetworkError -> Response.NetworkError<T>(error.code, error.exception)
            else -> throw IllegalArgumentException()
        }

    /**
     * Wraps the code and value of a successful pre-result in a [Response.Success].
     */
    private fun createSuccessResponse(preResult: RequestPreResult.Success): Response.Success<T> = Response.Success<T>(preResult.code, preResult.value as T)


    /**
     * The request is built once, so every retry reuses the same URL, headers and body.
     */
    override fun execute(): Response<T> =
        doExecute(buildOkhttpRequest())

    /**
     * If the Request always answers Retry, calls with timesRetried 0 to 4 retry and the call with
     * 5 returns the error: six attempts in all.
     */
    private fun doExecute(okRequest: okhttp3.Request, timesRetried: Int = 0): Response<T> {
        val result = runRequest(okRequest)
        return when (result) {
            is RequestPreResult.Success -> createSuccessResponse(result)

            else -> {
                val error = result as RequestPreResult.Error
                // The Request gets the retries so far, so it can stop below the global cap.
                when (val errorResolution =
                    request.handleError(error, timesRetried)) {
                    is ErrorResolution.Retry ->
                        if (hasNotReachedGlobalMaxRetries(timesRetried)) {
                            // A waitMillis of zero or less retries at once.
                            waitBeforeRetryingIfNeeded(errorResolution.waitMillis)
                            doExecute(okRequest, timesRetried + 1)
                        } else convertPreErrorToResponseError(error)

                    else -> convertErrorResolutionToResponseError(errorResolution)
                }
            }
        }
    }

    private fun hasNotReachedGlobalMaxRetries(timesExecuted: Int): Boolean =
        timesExecuted < GLOBAL_MAX_AMOUNT_OF_RETRIES

    private fun waitBeforeRetryingIfNeeded(waitMillis: Long) {
        if (waitMillis > 0) {
            threadSleep(waitMillis)
        }
    }

    /**
     * Thread.sleep blocks the caller, and an InterruptedException is not caught here, so it
     * propagates out of execute.
     */
    internal fun threadSleep(waitMillis: Long) = Thread.sleep(waitMillis)

    private fun runRequest(okRequest: okhttp3.Request): RequestPreResult {
        // Declared outside try so finally can close it even when conversion throws.
        var response: okhttp3.Response? = null
        return try {
            // Any exception, from the call or from the Request's conversion, becomes a LocalError.
            response = okHttpClient.newCall(okRequest).execute()
            buildResponse(response)
        } catch (e: Exception) {
            logger.e(LOG_TAG, "Exception when making request", e)
            RequestPreResult.LocalError(e)
        } finally {
            // Closing runs after buildResponse returns, so the conversion reads an open body, but
            // nothing can read it afterwards.
            response?.close()
        }
    }



    companion object{
        /**
         * Counts retries, not attempts: at most six calls reach the network.
         */
        private const val GLOBAL_MAX_AMOUNT_OF_RETRIES : Int = 5

        // Matches runs of two or more slashes that don't follow a ':', so the "://" of a URL is kept
        private val sequentialSlashRegex = Regex("""(?<!:)\/{2,}""")

        private val LOG_TAG = DefaultRequestExecutor::class.simpleName

    }
}

package com.minonia.mobilecomponents.android.dvapi.apis.base.request

import com.minonia.android.network.utils.NetworkUtils
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvapi.helpers.XmlResponseBodyConverter
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors

import okhttp3.ResponseBody

/**
 * Base class for any kind of request to the Dv API. Handles information about the type of request to perform and the
 * data conversion to needed model type from the bytes returned by the API.
 *
 * @param T Type of data expected to be built from the API response.
 */
public abstract class Request<T: Any> {

    /**
     * Type of operation performed by the request with the API.
     */
    enum class Type {
        GET,
        POST
    }

    /**
     * Shared by all requests, so the XML mapper and converter are built once, lazily on first use.
     */
    companion object {
        /**
         * Component used to convert the ResponseBody to data models.
         */
        private val xmlResponseConverter: XmlResponseBodyConverter by lazy {
            XmlResponseBodyConverter(xmlMapper = NetworkUtils.getXmlMapperInstance())
        }
    }

    /**
     * Type of operation performed by the request with the API.
     */
    abstract val type: Type

    /**
     * Path of the request resource to the API.
     */
    abstract val urlPath: String

    /**
     * Body of the request to the API.
     */
    abstract val body: Body

    /**
     * Map containing the list of headers of a request. This is the map that should be accessed by the
     * [com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor] to read the list of headers required by
     * the Request.
     */
    public open val headers: Map<String, String> = mutableMapOf()

    /**
     * Converter used to build data models from a [ResponseBody].
     */
    internal val xmlResponseBodyConverter: XmlResponseBodyConverter
        get() = xmlResponseConverter

    /**
     * Only local and network errors are handled; any other subtype of Error throws
     * IllegalArgumentException, so new subtypes need a branch here.
     */
    fun handleError(
        error: RequestPreResult.Error,
        timesExecuted: Int
    ): ErrorResolution = when (error) {
        is RequestPreResult.LocalError -> handleLocalError(error, timesExecuted)
        is RequestPreResult.NetworkError -> handleNetworkError(error, timesExecuted)
        else -> throw IllegalArgumentException()
    }

    /**
     * By default a local error is returned as is, whatever timesExecuted is; override to add
     * retries.
     */
    open fun handleLocalError(
        error: RequestPreResult.LocalError,
        timesExecuted: Int
    ): ErrorResolution = ErrorResolution.ReturnLocalError(error.exception)

    /**
     * Map handling the different network error strategies from network errors.
     */
    private val networkErrorStrategies: MutableMap<Int, NetworkErrorStrategy> = mutableMapOf()

    /**
     * Handles the corresponding [ErrorResolution] for a given [NetworkErrorStrategy]. If no strategy could be found
     * for a [RequestPreResult.NetworkError], it will use [handleNetworkErrorFallback].
     */
    private fun handleNetworkError(
        error: RequestPreResult.NetworkError,
        timesExecuted: Int
    ): ErrorResolution {
        // Strategies are keyed by network error code, so at most one strategy applies per code.
        val requestErrorStrategy = networkErrorStrategies[error.code]

        // Codes with no registered strategy go to the overridable fallback, which ignores
        // timesExecuted.
        if (requestErrorStrategy == null) {
            return handleNetworkErrorFallback(error)
        } else {
            return requestErrorStrategy.handleError(error, timesExecuted)
        }
    }

    /**
     * Adds a [NetworkErrorStrategy] into the internal map of strategies in order to be used in
     * [handleNetworkError] when handling a [RequestPreResult.NetworkError] error.
     */
    public fun addNetworkErrorStrategy(strategy: NetworkErrorStrategy) {
        // Registering a second strategy for a code already in the map throws instead of replacing
        // the first, so registration order cannot silently change behaviour.
        val networkErrorCode = strategy.getNetworkErrorCode()

        if (networkErrorStrategies.containsKey(networkErrorCode)) {
            throw IllegalArgumentException(
                "There's an existing network error strategy handling the error code: '$networkErrorCode' -> " +
                    "${networkErrorStrategies[networkErrorCode]}"
            )
        } else {
            networkErrorStrategies[networkErrorCode] = strategy
        }
    }

    /**
     * Error message used when a network error response has no body.
     */
    open val defaultErrorMessage: String
        get() = "Unknown Error"

    /**
     * Handles a [RequestPreResult.NetworkError] for which no [NetworkErrorStrategy] was added.
     */
    open fun handleNetworkErrorFallback(error: RequestPreResult.NetworkError): ErrorResolution =
        ErrorResolution.ReturnNetworkError(error.code, error.exception)

    /**
     * Converts a response to the type of data specific to each request implementation.
     */
    public abstract fun convertResponse(code: Int, responseBody: ResponseBody): T

    /**
     * Converter to a [RequestPreResult.NetworkError] instance from a [code] and [ResponseBody].
     */
    public open fun convertNetworkErrorResponse(code: Int, responseBody: ResponseBody?): RequestPreResult.NetworkError {
        // A missing body cannot be parsed, so the error carries defaultErrorMessage instead.
        if (responseBody == null) {
            return RequestPreResult.UnknownNetworkError(
                code = code,
                message = defaultErrorMessage
            )
        } else {
            try {
                // The body is parsed as the Dv Errors model; a non XML or differently shaped body
                // lands in the catch below.
                val errors = xmlResponseBodyConverter
                    .convert(responseBody, Errors::class.java)

                // The outer code is the HTTP code, while the DvException code comes from the
                // parsed body and can differ from it.
                return RequestPreResult.DvError(
                    code = code,
                    exception = errors
                        .let { dvErrors ->
                            DvException(
                                dvErrorCode = dvErrors.code.toInt(),
                                errorMessage = dvErrors.message
                            )
                        }
                )
            } catch (e: Exception) {
                // Any failure, including a non numeric error code in toInt, falls back to the raw
                // body text; this reads the body again after the converter may already have
                // consumed it.
                return RequestPreResult.UnknownNetworkError(
                    code = code,
                    message = responseBody.string(),
                    cause = e
                )
            }
        }
    }
}

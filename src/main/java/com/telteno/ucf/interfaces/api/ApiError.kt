/*
 * Models the failures an API call can report as a closed hierarchy: cases with no transaction id
 * pass null to the base, while the rest require or allow one. Because the class is sealed, a when
 * over ApiError can cover every case without an else branch.
 */
package com.telteno.ucf.interfaces.api

import java.time.Duration

sealed class ApiError (
    open val transactionId: String?,
    open val message: String
) {
    /**
     * The four cases from here to UrlPreparation always give the base a null transactionId.
     */
    data class NotActive(override val message: String) : ApiError(null, message)
    data class NoInternet(override val message: String) : ApiError(null, message)
    data class Configuration(override val message: String) : ApiError(null, message)
    data class UrlPreparation(override val message: String) : ApiError(null, message)

    data class Forbidden(override val transactionId: String, override val message: String) : ApiError(transactionId, message)
    /**
     * Unknown is the only case after them whose transactionId may be null.
     */
    data class Unknown(override val transactionId: String?, override val message: String) : ApiError(transactionId, message)
    data class Unauthorized(override val transactionId: String, override val message: String) : ApiError(transactionId, message)
    data class UrlBeingProcessed(override val transactionId: String, override val message: String, val retryAfter: Duration) : ApiError(transactionId, message)
    data class TooHighRateOfRequests(override val transactionId: String, override val message: String, val retryAfter: Duration) : ApiError(transactionId, message)

    /**
     * Only InternalServerError carries both an httpCode and a retryAfter Duration.
     */
    data class InternalServerError(override val transactionId: String, override val message: String, val httpCode: Int, val retryAfter: Duration) : ApiError(transactionId, message)
    data class HttpResponse(override val transactionId: String, override val message: String, val httpCode: Int) : ApiError(transactionId, message)
}

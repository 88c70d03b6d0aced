package com.telteno.ucf.pedestal.interfaces.model

import java.util.UUID

/** Why a request to the backend did not succeed. */
sealed class Details {

    /** The backend answered with an HTTP error. [workerId] is the work that sent the request, if any. */
    data class Http(
        val workerId: UUID?,
        val message: String?,
        val httpCode: Int,
        val transactionId: String?,
    ) : Details()

    /** The background work that runs the request failed. */
    data class Work(val message: String, val workerId: UUID?) : Details()

    /** The SDK is not configured for the request (a backend URL is missing ...). */
    data class Configuration(val message: String) : Details()

    /** The device is offline. */
    data class Offline(val message: String) : Details()
}

/*
 * Models four separate error outcomes as a sealed hierarchy, so a when over ErrorState can be
 * exhaustive; private fields still count in equals and toString.
 */
package com.telteno.ucf.interfaces.model

import java.util.UUID

sealed class ErrorState {
    data class NetworkOffline(private val message: String) : ErrorState()
    data class BackendURLMissing(val message: String) : ErrorState()
    data class Configuration(val message: String, private val workerId: UUID?) : ErrorState()
    data class HttpResponse(private val workerId: UUID?, val message: String?, val httpCode: Int?, val transactionId: String?) : ErrorState()
}

package com.telteno.ucf.inspection.error

import java.time.Duration

/**
 * Why a call to the inspection service failed. The rate-limit and unavailable cases carry the
 * time the service asked to wait before the next call, when it gave one.
 */
sealed class ApiError(open val message: String?) {

    data class RateLimited(override val message: String?, val retryAfter: Duration?) : ApiError(message) {
        companion object {
            fun withRetryAfter(error: RateLimited, retryAfter: Duration): RateLimited =
                error.copy(retryAfter = retryAfter)
        }
    }

    data class ServiceUnavailable(override val message: String?, val retryAfter: Duration?) : ApiError(message) {
        companion object {
            fun withRetryAfter(error: ServiceUnavailable, retryAfter: Duration): ServiceUnavailable =
                error.copy(retryAfter = retryAfter)
        }
    }

    data class Http(val code: Int, override val message: String?) : ApiError(message)

    data class Network(override val message: String?) : ApiError(message)

    data class Unexpected(override val message: String?) : ApiError(message)
}

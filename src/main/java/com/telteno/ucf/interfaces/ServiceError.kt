package com.telteno.ucf.interfaces

import java.time.Duration

/**
 * Why a protection service call failed. The rate-limit and unavailable cases carry how long the
 * service asked the client to wait ([Duration] null when it did not say).
 */
sealed class ServiceError {
    /** The service as a whole refuses calls for a while. */
    data class RateLimited(val cooldown: Duration?) : ServiceError()

    /** The service is down for a while. */
    data class Unavailable(val cooldown: Duration?) : ServiceError()

    /** This kind of request is refused for a while. */
    data class RequestRateLimited(val cooldown: Duration?) : ServiceError()

    /** The call could not reach the service. */
    object NoNetwork : ServiceError()

    /** Any other failure, with the service's text. */
    data class Other(val message: String?) : ServiceError()
}

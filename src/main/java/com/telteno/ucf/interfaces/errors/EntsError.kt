package com.telteno.ucf.interfaces.errors

/** Why a call to the entitlement service (device registration and unregistration) failed. */
sealed class EntsError {

    /** The service cannot be called: [message] says what is missing. */
    data class Configuration(val message: String) : EntsError()

    /** The call got no HTTP answer. */
    data class Network(val message: String) : EntsError()

    /** The service answered with HTTP status [statusCode]; [body] is its answer. */
    data class Http(val message: String?, val statusCode: Int?, val body: String?) : EntsError() {
        fun message(): String? = message
        fun statusCode(): Int? = statusCode
        fun body(): String? = body
    }

    /** The subscription does not allow the registration; [message] is the service's answer. */
    sealed class Subscription : EntsError() {
        abstract val message: String?

        data class Expired(override val message: String?) : Subscription()
        data class NoFreeSeats(override val message: String?) : Subscription()
        data class Unavailable(override val message: String?) : Subscription()
        data class NotFound(override val message: String?) : Subscription()
    }

    /** The call failed, and the build reports no details of errors. */
    data object Unreported : EntsError()
}

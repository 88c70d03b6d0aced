package com.telteno.ucf.interfaces.registrationerror

/** Why the registration of the device failed. */
sealed class RegistrationError {
    /** The server answered with an error. */
    data class Server(val message: String?, val code: Int?, val details: String?) : RegistrationError()

    /** The server could not be reached. */
    data class Connection(val message: String?) : RegistrationError()

    /** The request could not be made. */
    data class Client(val message: String?) : RegistrationError()

    /** The server refused the activation id. */
    sealed class Refused(open val reason: String?) : RegistrationError() {
        data class Rejected(override val reason: String?) : Refused(reason)
        data class Disabled(override val reason: String?) : Refused(reason)
        data class Expired(override val reason: String?) : Refused(reason)
        data class LimitReached(override val reason: String?) : Refused(reason)
    }

    /** Any other failure. */
    object Other : RegistrationError()
}

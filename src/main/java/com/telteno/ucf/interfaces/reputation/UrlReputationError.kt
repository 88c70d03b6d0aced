package com.telteno.ucf.interfaces.reputation

/** Why the reputation of a URL could not be checked. */
sealed class UrlReputationError {

    /** The device is offline. */
    data object NoConnection : UrlReputationError()

    /** The reputation service answered with an error; [code] is the HTTP status when there was one. */
    data class Service(val message: String?, val code: Int? = null) : UrlReputationError()

    /** Any other failure, with what was thrown. */
    data class Unexpected(val error: Throwable) : UrlReputationError()
}

package com.telteno.ucf.trusted.model

/** Why a trusted-instance request failed. */
public sealed class TrustedInstanceError(public open val message: String?) {
    /** The service could not be reached. */
    public data class Network(override val message: String?) : TrustedInstanceError(message)

    /** The service answered with HTTP status [code]. */
    public data class Server(val code: Int, override val message: String?) : TrustedInstanceError(message)

    /** A parameter of the request was not accepted. */
    public data class InvalidRequest(override val message: String?) : TrustedInstanceError(message)

    public data class Unknown(override val message: String?) : TrustedInstanceError(message)
}

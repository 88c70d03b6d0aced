package com.telteno.ucf.client.error

/** Why a request of the client service failed. */
sealed class ClientError(open val message: String?) {
    data class Http(val code: Int, override val message: String?) : ClientError(message)
    data class Network(override val message: String?) : ClientError(message)
    data class Unexpected(val throwable: Throwable) : ClientError(throwable.message)
}

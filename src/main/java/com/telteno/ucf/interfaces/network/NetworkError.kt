package com.telteno.ucf.interfaces.network

/** Why a backend call failed. */
sealed class NetworkError {

    /** The backend answered with an HTTP error status [code]. */
    data class Http(val code: Int, val message: String?) : NetworkError()

    /** The backend answered with an error of its own. */
    data class Server(val message: String) : NetworkError()

    /** The call failed in an unexpected way. */
    data class Unexpected(val message: String) : NetworkError()

    /** There is no network connection. */
    data object NoConnection : NetworkError()

    /** The call timed out. */
    data object Timeout : NetworkError()
}

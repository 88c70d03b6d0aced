package com.telteno.ucf.account.operation

/** Failures of an account request. */
sealed class RequestException(message: String?) : Exception(message) {
    /** The request failed; [details] says how. */
    class Failed(private val details: String?) : RequestException(details) {
        fun details(): String? = details
    }

    /** The server refused the request. */
    class Rejected : RequestException("request rejected")
}

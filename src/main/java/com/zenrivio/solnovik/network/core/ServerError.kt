package com.zenrivio.solnovik.network.core

/**
 * Failure for an HTTP error reply: its status code and message (or error body).
 */
class ServerError : Failure() {
    var errorCode: String? = null
    var errorMessage: String? = null
}

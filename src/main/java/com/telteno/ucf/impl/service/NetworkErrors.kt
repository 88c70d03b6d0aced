package com.telteno.ucf.impl.service

import java.io.IOException

/** What the identity service's network layer throws. */
object NetworkErrors {
    /** The request did not reach the service or got no answer. */
    class NetworkException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
}

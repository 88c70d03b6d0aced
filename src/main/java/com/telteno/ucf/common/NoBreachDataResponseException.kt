package com.telteno.ucf.common

import com.telteno.ucf.logging.Logger

/** The breach service answered without any breach data. */
class NoBreachDataResponseException @JvmOverloads constructor(
    message: String = "No breach data in the response",
    cause: Throwable? = null,
) : Exception(message, cause) {

    companion object {
        /** Writes a debug line under [tag]. */
        @JvmStatic
        fun log(tag: String, message: String) = Logger.debug(tag, message)
    }
}

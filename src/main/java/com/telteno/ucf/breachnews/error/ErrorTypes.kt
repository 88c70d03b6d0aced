package com.telteno.ucf.breachnews.error

/** Errors of the breach-news feature. */
sealed class ErrorTypes(val message: String) {
    sealed class Feature(message: String) : ErrorTypes(message) {
        /** The feature is off or not in the subscription. */
        class NotActive(message: String) : Feature(message)
    }
}

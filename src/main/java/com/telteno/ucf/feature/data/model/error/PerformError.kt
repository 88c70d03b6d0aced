package com.telteno.ucf.feature.data.model.error

/** Why the feature could not perform the action. */
sealed class PerformError {

    /** The source of the data cannot be used. */
    sealed class Source : PerformError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}

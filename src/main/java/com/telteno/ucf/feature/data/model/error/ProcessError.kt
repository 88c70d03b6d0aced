package com.telteno.ucf.feature.data.model.error

/** Why the feature could not process the entry. */
sealed class ProcessError {

    /** The source of the data cannot be used. */
    sealed class Source : ProcessError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}

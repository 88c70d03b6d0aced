package com.telteno.ucf.feature.data.model.error

/** Why the feature could not submit the entry. */
sealed class SubmitError {

    /** The source of the data cannot be used. */
    sealed class Source : SubmitError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}

package com.telteno.ucf.feature.data.model.error

/** Why the feature could not update the entry. */
sealed class UpdateError {

    /** The source of the data cannot be used. */
    sealed class Source : UpdateError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}

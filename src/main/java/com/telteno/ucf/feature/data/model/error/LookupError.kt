package com.telteno.ucf.feature.data.model.error

/** Why the feature could not look the entry up. */
sealed class LookupError {

    /** The source of the data cannot be used. */
    sealed class Source : LookupError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}
